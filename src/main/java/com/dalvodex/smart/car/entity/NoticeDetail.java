/*
 * Read-only holder of one notice's title, creation time and HTML content; with no setters or
 * constructor, its fields are filled reflectively.
 */
package com.dalvodex.smart.car.entity;

/**
 * A whole notice; content holds HTML.
 */
public class NoticeDetail {

    private String title;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
