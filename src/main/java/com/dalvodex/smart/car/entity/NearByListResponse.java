package com.dalvodex.smart.car.entity;

/**
 * A lot near the user, listed and marked on the map; lat and lng also identify its marker.
 */
public class NearByListResponse {

    private int id;
    private String name;
    private String distance;
    private int potNum;
    private int freePsNum;
    private double lat;
    private double lng;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDistance() {
        return distance;
    }

    public int getPotNum() {
        return potNum;
    }

    public int getFreePsNum() {
        return freePsNum;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
