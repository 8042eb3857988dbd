/*
 * Presenter contract adding a parking-lot detail request by id and coordinate.
 */
package com.dalvodex.smart.car.ui.parking;

import com.dalvodex.smart.car.mvp.IPresenter;

public interface IParkingPresenter extends IPresenter {

    void getDetail(int parkId, double lat, double lng);
}
