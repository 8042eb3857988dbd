/*
 * Declares the HTTP calls the payment presenter uses, each returning an RxJava Observable of the
 * server's ResponseMessage wrapper.
 */
package com.dalvodex.smart.car.ui.pay;

import com.dalvodex.smart.car.entity.PayChannel;
import com.dalvodex.smart.car.entity.ResponseMessage;
import com.dalvodex.smart.car.entity.TotalMoney;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints relative to the base URL set in PayPresenter. Every call sends the login
 * token in the N-Dalvodex-Token header.
 */
public interface PayService {

    /**
     * channelType is sent as a query parameter; the presenter passes along the value it is given.
     */
    @GET("order/getPayChannel")
    Observable<ResponseMessage<List<PayChannel>>> getPayChannel(@Header("N-Dalvodex-Token") String token,
                                                                @Query("channelType") String channelType);

    /**
     * Both prepay methods post to the same path; only the request body built by the presenter
     * tells the channels apart, and both return the prepay payload as a string.
     */
    @POST("order/prepayApp")
    Observable<ResponseMessage<String>> prepayAppWei(@Header("N-Dalvodex-Token") String token,
                                                     @Body RequestBody body);

    @POST("order/prepayApp")
    Observable<ResponseMessage<String>> prepayAppAli(@Header("N-Dalvodex-Token") String token,
                                                     @Body RequestBody body);

    /**
     * Returns the total for the posted order ids, wrapped in TotalMoney.
     */
    @POST("order/getOrderTotalMoney")
    Observable<ResponseMessage<TotalMoney>> getOrderTotalMoney(@Header("N-Dalvodex-Token") String token,
                                                               @Body RequestBody body);
}
