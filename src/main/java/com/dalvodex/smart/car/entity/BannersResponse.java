package com.dalvodex.smart.car.entity;

/**
 * One banner; showBanner loads srcUrl into the banner.
 */
public class BannersResponse {

    private String srcUrl;

    public String getSrcUrl() {
        return srcUrl;
    }
}
