/*
 * Callbacks the web screen implements: show an order for payment, or start payment with flag 1 or
 * 2.
 */
package com.dalvodex.smart.car.ui.web;

import com.dalvodex.smart.car.entity.Order;
import com.dalvodex.smart.car.mvp.IView;

public interface WebView extends IView {
    void orderToPay(Order order);
    void goPay(int flag);
}
