/*
 * Callbacks through which the presenter delivers a server order for Alipay or WeChat payment.
 */
package com.dalvodex.smart.car.ui.recharge;

import com.dalvodex.smart.car.entity.Order;
import com.dalvodex.smart.car.mvp.IView;

public interface RechargeView extends IView {
    void payAli(String order);

    void payWei(Order order);
}
