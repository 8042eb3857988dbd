/*
 * Presenter contract that fetches nearby parking lots for one coordinate pair.
 */
package com.dalvodex.smart.car.ui.nearby;

import com.dalvodex.smart.car.mvp.IPresenter;

public interface INearByPresenter extends IPresenter {
    void getNearByList(double lat,double lon);
}
