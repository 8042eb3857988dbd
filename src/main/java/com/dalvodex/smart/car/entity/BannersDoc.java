/*
 * Wraps the banner list found under the result key; HomeFragment.showBanner reads getResult() and
 * takes each item's image address for the carousel.
 */
package com.dalvodex.smart.car.entity;

import java.util.List;

public class BannersDoc {
    @Override
    public String toString() {
        return "BannersDoc{" +
                "result=" + result +
                '}';
    }

    private List<BannersResponse> result;

    public List<BannersResponse> getResult() {
        return result;
    }

    public void setResult(List<BannersResponse> result) {
        this.result = result;
    }
}
