/*
 * Declares the presenter call that fetches a payment order for a charge.
 */
package com.dalvodex.smart.car.ui.recharge;

import com.dalvodex.smart.car.mvp.IPresenter;

public interface IRechargePresenter extends IPresenter {
    void getRecharge(String chargeId, String appType);
}
