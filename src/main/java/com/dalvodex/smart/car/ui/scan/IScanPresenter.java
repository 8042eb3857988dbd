/*
 * Presenter contract that takes a decoded scan string and starts a server lookup for it.
 */
package com.dalvodex.smart.car.ui.scan;

import com.dalvodex.smart.car.mvp.IPresenter;

public interface IScanPresenter extends IPresenter {

    void getScanResult(String result);
}
