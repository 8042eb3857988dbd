package com.dalvodex.smart.car.entity;

import java.util.List;

/**
 * A page of unpaid orders.
 */
public class NeedPayOrder {

    private List<NeedPayOrderResponse> list;

    public List<NeedPayOrderResponse> getList() {
        return list;
    }
}
