/*
 * Holds one recharge's order number and amount, both as strings, so the amount is carried as text
 * and must be parsed before any arithmetic.
 */
package com.dalvodex.smart.car.entity;

public class RechargeInfo {

    /**
     * 充值单号
     */

    private String chargeId;

    /**
     * 充值金额
     */

    private String rechargeMoney;

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }
}
