package com.dalvodex.smart.car.entity;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * The WeChat pay fields of a prepaid order, copied into a PayReq.
 */
public class Order {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    /**
     * The PayReq for WeChat. Every field is copied unchanged from the order the server returned for
     * this prepay, because sign is computed over them and must match what was signed.
     */
    public PayReq toPayReq() {
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packageValue;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        return req;
    }
}
