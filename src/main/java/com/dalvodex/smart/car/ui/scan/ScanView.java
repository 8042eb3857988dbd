/*
 * View callback that receives the URL returned for a successful scan lookup.
 */
package com.dalvodex.smart.car.ui.scan;

import com.dalvodex.smart.car.mvp.IView;

public interface ScanView extends IView {

    void showResponse(String url);
}
