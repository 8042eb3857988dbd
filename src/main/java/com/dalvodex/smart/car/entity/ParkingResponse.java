/*
 * Read-only holder of one lot's name, address, fee text, free-space count, distance, coordinates
 * and background image URL; no setters or constructor exist, so its fields are filled
 * reflectively.
 */
package com.dalvodex.smart.car.entity;

/**
 * One lot's details; distance is in km from the position sent with the request.
 */
public class ParkingResponse {

    private String name;
    private String addr;
    private String feeDesc;
    /**
     * An int, so it reads 0 when the payload leaves it out.
     */
    private int freeNum;
    /**
     * Kept as text, so the km value is shown exactly as the server formatted it.
     */
    private String distance;
    private double lat;
    private double lng;
    private String bgImgUrl;

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public String getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }
}
