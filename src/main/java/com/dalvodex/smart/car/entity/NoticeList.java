package com.dalvodex.smart.car.entity;

/**
 * One notice row of the home and notice list screens.
 */
public class NoticeList {

    private int id;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
