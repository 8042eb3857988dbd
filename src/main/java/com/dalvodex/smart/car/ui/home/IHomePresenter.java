/*
 * Lists the three home-screen loads that HomePresenter runs, on top of the IPresenter lifecycle.
 */
package com.dalvodex.smart.car.ui.home;

import com.dalvodex.smart.car.mvp.IPresenter;

public interface IHomePresenter extends IPresenter {

    void getBannerList(int type);

    void getNoticeList(int pageSize, int pageIndex);

    void getCurrentParking();


}
