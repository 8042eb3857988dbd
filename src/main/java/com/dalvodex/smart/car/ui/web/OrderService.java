/*
 * Retrofit endpoints for the order API, each sending the user token in the N-Dalvodex-Token
 * header. The two POST calls take a prebuilt request body holding the order IDs. The recharge GET
 * passes its two values as query parameters instead. All three wrap their payload in
 * ResponseMessage.
 */
package com.dalvodex.smart.car.ui.web;

import com.dalvodex.smart.car.entity.GoPay;
import com.dalvodex.smart.car.entity.ResponseMessage;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderService {
    @POST("order/prepayApp")
    Observable<ResponseMessage<String>> getOrderInfo(@Header("N-Dalvodex-Token") String token, @Body RequestBody body);

    @POST("order/goPay")
    Observable<ResponseMessage<GoPay>> getGoPay(@Header("N-Dalvodex-Token") String token, @Body RequestBody body);

    @GET("order/recharge")
    Observable<ResponseMessage<String>> getRecharge(@Header("N-Dalvodex-Token") String token,@Query("activityDetailId") String activityDetailId, @Query("appType") String appType);
}
