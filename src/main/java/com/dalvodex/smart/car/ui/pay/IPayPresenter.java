/*
 * Requests a presenter serves for the payment screen: available channels, order total, per-channel
 * prepay and a recharge request.
 */
package com.dalvodex.smart.car.ui.pay;

import com.dalvodex.smart.car.entity.OrderId;
import com.dalvodex.smart.car.mvp.IPresenter;

import java.util.List;

public interface IPayPresenter extends IPresenter {

    void getPayChannel(String channelType);

    void prepayAppWei(List<OrderId> orders);

    void prepayAppAli(List<OrderId> orders);

    void getOrderTotalMoney(List<OrderId> orders);

    void getRecharge(String amount, String payType);
}
