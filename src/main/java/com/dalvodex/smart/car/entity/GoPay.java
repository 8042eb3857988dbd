/*
 * Carries one integer payment type for an order, with accessors and a toString that prints it as
 * GoPay{orderPayType=n}.
 */
package com.dalvodex.smart.car.entity;

public class GoPay {

    private int orderPayType;

    public int getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(int orderPayType) {
        this.orderPayType = orderPayType;
    }

    @Override
    public String toString() {
        return "GoPay{" +
                "orderPayType=" + orderPayType +
                '}';
    }
}
