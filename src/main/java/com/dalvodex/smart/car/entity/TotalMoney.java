package com.dalvodex.smart.car.entity;

/**
 * The sum the server computed for the orders sent.
 */
public class TotalMoney {

    private double totalMoney;

    public double getTotalMoney() {
        return totalMoney;
    }
}
