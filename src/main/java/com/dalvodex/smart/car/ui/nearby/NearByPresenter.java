/*
 * Fetches nearby parking lots for a coordinate pair and hands them to the view. getNearByList
 * builds the service client and runs the request on an IO thread. The result is delivered on the
 * main thread, where only a response with the expected return code reaches showList. onStart and
 * onDestroy hold no logic, and a failed request leaves the view unchanged.
 */
package com.dalvodex.smart.car.ui.nearby;

import com.blankj.utilcode.util.LogUtils;
import com.dalvodex.smart.car.entity.NearByListResponse;
import com.dalvodex.smart.car.entity.ResponseMessage;
import com.dalvodex.smart.car.utils.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NearByPresenter implements INearByPresenter {
    private  NearByView view;

    public NearByPresenter(NearByView view){
        this.view=view;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void getNearByList(double lat, double lon) {
       // A new service client is created on each call.
       RetrofitHelper.createApi(NearByService.class,"https://parking.example/api/").getNearBy(lat,lon).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseMessage<List<NearByListResponse>>>() {
           @Override
           public void accept(ResponseMessage<List<NearByListResponse>> response) throws Exception {
               LogUtils.dTag("1718","getNearByList"+response.getDoc());
               // Responses with any other return code are dropped without notifying the view.
               if (response.getReturnCode().equals("000000")){
                   view.showList(response.getDoc());
               }

           }
       }, new Consumer<Throwable>() {
           @Override
           public void accept(Throwable throwable) throws Exception {

           }
       });
    }

    @Override
    public void onDestroy() {

    }
}
