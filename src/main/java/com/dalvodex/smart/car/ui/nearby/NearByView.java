/*
 * View contract through which the presenter delivers the nearby-lot list.
 */
package com.dalvodex.smart.car.ui.nearby;

import com.dalvodex.smart.car.entity.NearByListResponse;
import com.dalvodex.smart.car.mvp.IView;

import java.util.List;

public interface NearByView extends IView {
    void showList(List<NearByListResponse> list);
}
