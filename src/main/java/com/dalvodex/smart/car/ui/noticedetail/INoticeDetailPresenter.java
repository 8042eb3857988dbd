/*
 * Presenter contract adding a request for one notice's detail by id.
 */
package com.dalvodex.smart.car.ui.noticedetail;

import com.dalvodex.smart.car.mvp.IPresenter;

public interface INoticeDetailPresenter extends IPresenter {

    void getDetail(int id);
}
