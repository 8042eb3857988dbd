package com.dalvodex.smart.car.entity;

import java.io.Serializable;

/**
 * An order picked on an H5 page; PayActivity gets a list of them in its intent.
 */
public class OrderId implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
