/*
 * Retrofit declaration of the parking detail request, exposed as an RxJava Observable.
 */
package com.dalvodex.smart.car.ui.parking;

import com.dalvodex.smart.car.entity.ParkingResponse;
import com.dalvodex.smart.car.entity.ResponseMessage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ParkingService {

    /**
     * Each argument becomes a query parameter, for example park/detail?parkId=7&lat=30.5&lng=114.3
     * relative to the base URL.
     */
    @GET("park/detail")
    Observable<ResponseMessage<ParkingResponse>> getDetail(@Query("parkId") int parkId, @Query("lat") double lat,
                                                           @Query("lng") double lng);
}
