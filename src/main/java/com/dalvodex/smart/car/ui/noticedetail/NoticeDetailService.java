/*
 * Retrofit declaration of the notice detail request, returned as an RxJava Observable.
 */
package com.dalvodex.smart.car.ui.noticedetail;

import com.dalvodex.smart.car.entity.NoticeDetail;
import com.dalvodex.smart.car.entity.ResponseMessage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoticeDetailService {

    /**
     * Resolved against the base URL, so id 42 is sent as notice/detail?id=42.
     */
    @GET("notice/detail")
    Observable<ResponseMessage<NoticeDetail>> getDetail(@Query("id") int id);
}
