/*
 * Holds the fixed address strings that the app combines with runtime values to reach the backend
 * and open web pages. Most page addresses end in an open query parameter, so callers append the
 * cached login token directly, as HomeFragment does with getToken(). The privacy and agreement
 * addresses take nothing appended, and the result page expects an order id instead of a token.
 */
package com.dalvodex.smart.car.config;

public class UrlConfig {

    /**
     * Base address for API calls; it ends in a slash, so relative paths are appended without a
     * leading one.
     */
    public static final String URL = "https://api.cityapp.example/api/";

    public static final String URLPRE = "https://test.cityapp.example/";

    public static final String URL_RechargeList = "https://h5.cityapp.example/front/#/rechargeList?tokenfromandroid=";//充值记录

    public static final String URL_MyCar = "https://h5.cityapp.example/front/#/mycars?tokenfromandroid=";//我的车辆

    public static final String URL_FEEDBACK = "https://h5.cityapp.example/front/#/feedback?tokenfromandroid=";//反馈
    public static final String URL_FEEDBACKRECORD = "https://h5.cityapp.example/front/#/FeedbackRecord?tokenfromandroid="; //反馈记录

    public static final String URL_PAYEDLIST = "https://h5.cityapp.example/front/#/payedList?tokenfromandroid=";//交易记录

    public static final String URL_LookingCar = "https://h5.cityapp.example/front/#/lookingCar?tokenfromandroid="; //找车

    public static final String URL_PRIVACYPOLICY = "https://h5.cityapp.example/front/#/privacyPolicy"; //隐私

    public static final String URL_USERAGREEMENT = "https://h5.cityapp.example/front/#/userAgreement"; //用户协议

    /**
     * Same page as URL_PakingList but with orderType=1 already in the query, so the token follows
     * an ampersand rather than the question mark.
     */
    public static final String URL_Arrears = "https://h5.cityapp.example/front/#/parkingList?orderType=1&tokenfromandroid="; //欠费列表

    public static final String URL_PakingList = "https://h5.cityapp.example/front/#/parkingList?tokenfromandroid="; //停车列表



    public static final String URL_ParkingNum = "https://h5.cityapp.example/front/#/parkingNum?tokenfromandroid="; //输入停车编号缴费

    public static final String URL_InputCarNum = "https://h5.cityapp.example/front/#/inputCarNum?tokenfromandroid="; //输入车牌号缴费


    public static final String URL_PayForOthers = "https://h5.cityapp.example/front/#/payforOthers?tokenfromandroid="; //代缴!

    public static final String URL_GoPay = "https://h5.cityapp.example/front/#/goPay?tokenfromandroid="; //付款

    /**
     * Unlike the other pages, the value appended here is an order id, not a token.
     */
    public static final String URL_ResultPage = "https://h5.cityapp.example/front/#/resultPage?orderId=";//成功页面

    public static final String URL_Recharge = "https://h5.cityapp.example/front/#/recharge?tokenfromandroid=";//充值

}
