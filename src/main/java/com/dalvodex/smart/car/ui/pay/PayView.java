/*
 * Callbacks the presenter makes on the main thread to show channels and the total price, and to
 * start a payment.
 */
package com.dalvodex.smart.car.ui.pay;

import com.dalvodex.smart.car.entity.Order;
import com.dalvodex.smart.car.entity.PayChannel;
import com.dalvodex.smart.car.mvp.IView;

import java.util.List;

public interface PayView extends IView {

    void channel(List<PayChannel> list);

    void payWei(Order order);

    void payPrice(double totalMoney);

    void payAli(String orderInfo);
}
