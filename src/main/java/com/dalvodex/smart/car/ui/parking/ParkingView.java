/*
 * View contract adding the callback that receives a loaded parking lot.
 */
package com.dalvodex.smart.car.ui.parking;

import com.dalvodex.smart.car.entity.ParkingResponse;
import com.dalvodex.smart.car.mvp.IView;

public interface ParkingView extends IView {

    void showDetail(ParkingResponse doc);
}
