/*
 * Presenter contract for payment actions: prepay an order list, start payment for it, or fetch a
 * recharge order.
 */
package com.dalvodex.smart.car.ui.web;

import com.dalvodex.smart.car.entity.OrderId;
import com.dalvodex.smart.car.mvp.IPresenter;

import java.util.List;

public interface IWebPresenter extends IPresenter {

    void getOrder(List<OrderId> list);
    void goPay(List<OrderId> list);
    void getRecharge(String activityDetailId,String appType);
}
