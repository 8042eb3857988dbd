/*
 * Declares the home screen's HTTP calls for Retrofit. Each path is resolved against the base URL
 * given to RetrofitHelper.createApi, and each returned Observable sends its request when
 * subscribed and wraps the reply in ResponseMessage.
 */
package com.dalvodex.smart.car.ui.home;

import com.dalvodex.smart.car.entity.BannersDoc;
import com.dalvodex.smart.car.entity.NeedPayOrder;
import com.dalvodex.smart.car.entity.NeedPayOrderResponse;
import com.dalvodex.smart.car.entity.Notice;
import com.dalvodex.smart.car.entity.ResponseMessage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface HomeService {

    @GET("banner/getBanners")
    Observable<ResponseMessage<BannersDoc>> getBanners(@Query("pageCount") int pageCount);

    @GET("notice/queryList")
    Observable<ResponseMessage<Notice>> getNotice(@Query("pageSize") int pageSize, @Query("pageNumber") int pageIndex);

    /**
     * Takes the same header token as getNeedPayOrderNew, but with no paging or order type
     * parameters.
     */
    @GET("order/getNeedPayOrder")
    Observable<ResponseMessage<NeedPayOrderResponse>> getNeedPayOrder(@Header("N-Dalvodex-Token") String token);

    /**
     * The token travels in the N-Dalvodex-Token header, not in the query. getCurrentParking uses
     * this call.
     */
    @GET("order/orderList")
    Observable<ResponseMessage<NeedPayOrder>> getNeedPayOrderNew(@Header("N-Dalvodex-Token") String token,@Query("pageCount") int pageCount, @Query("pageIndex") int pageIndex,  @Query("orderType") int orderType);
}
