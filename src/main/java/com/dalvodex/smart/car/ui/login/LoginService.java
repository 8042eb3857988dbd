/*
 * Declares the Retrofit calls for the login flow. The form-encoded methods send each Field as a
 * form pair, while loginBody posts a body that the caller builds.
 */
package com.dalvodex.smart.car.ui.login;

import com.dalvodex.smart.car.entity.LoginResponse;
import com.dalvodex.smart.car.entity.ResponseMessage;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @FormUrlEncoded
    @POST("msg/sendMsg")
    Observable<ResponseMessage<Object>> getCode(@Field("operType") int type, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("auth/login/verifySmsCode")
    Observable<ResponseMessage<LoginResponse>> login(@Field("mobile") String mobile, @Field("vertifyCode") String code, @Field("type") String loginType);

    /**
     * Uses the same path as login, and LoginPresenter calls this one.
     */
    @POST("auth/login/verifySmsCode")
    Observable<ResponseMessage<LoginResponse>> loginBody(@Body RequestBody requestBody);
}
