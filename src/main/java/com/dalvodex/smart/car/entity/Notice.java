package com.dalvodex.smart.car.entity;

import java.util.List;

/**
 * A page of notices.
 */
public class Notice {

    private List<NoticeList> list;

    public List<NoticeList> getList() {
        return list;
    }
}
