package com.dalvodex.smart.car.entity;

/**
 * An unpaid order as the home order card shows it.
 */
public class NeedPayOrderResponse {

    private String id;
    private String startTime;
    private String parkName;
    private String carNo;
    private String parkTime;
    private int needPayOrderCount;

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * The start time cut to the minute, as "yyyy-MM-dd HH:mm" of "yyyy-MM-dd HH:mm:ss".
     */
    public String getStartTimeMin() {
        return startTime.length() > 16 ? startTime.substring(0, 16) : startTime;
    }

    public String getParkName() {
        return parkName;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getParkTime() {
        return parkTime;
    }

    public int getNeedPayOrderCount() {
        return needPayOrderCount;
    }
}
