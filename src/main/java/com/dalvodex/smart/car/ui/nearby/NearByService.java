/*
 * Retrofit definition of the nearby-lots GET request. The coordinates become the lat and lng query
 * parameters, and the body arrives as an RxJava Observable of a wrapped list.
 */
package com.dalvodex.smart.car.ui.nearby;

import com.dalvodex.smart.car.entity.NearByListResponse;
import com.dalvodex.smart.car.entity.ResponseMessage;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NearByService {
    @GET("park/queryNearbyList")
    Observable<ResponseMessage<List<NearByListResponse>>> getNearBy(@Query("lat") double lat,
                                                                    @Query("lng") double lon);
}
