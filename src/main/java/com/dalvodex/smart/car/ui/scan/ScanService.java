/*
 * Retrofit endpoint that GETs whatever URL it is given, with a fixed User-Agent, and parses a
 * ResponseMessage<String>.
 */
package com.dalvodex.smart.car.ui.scan;

import com.dalvodex.smart.car.entity.ResponseMessage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface ScanService {

    @Headers({"User-Agent:HARBORGOAPP"})
    @GET
    Observable<ResponseMessage<String>> getScan(@Url String url);
}
