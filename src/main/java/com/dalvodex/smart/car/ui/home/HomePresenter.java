/*
 * Loads the home screen's banners, notices and current order for a HomeView. Each method
 * subscribes to one HomeService request and adds that subscription to a shared
 * CompositeDisposable, so onDestroy can cut off every pending callback at once. Results reach the
 * view only when the return code is "000000", and getCurrentParking also clears the order when it
 * is not.
 */
package com.dalvodex.smart.car.ui.home;

import com.dalvodex.smart.car.application.MyApplication;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.entity.BannersDoc;
import com.dalvodex.smart.car.entity.NeedPayOrder;
import com.dalvodex.smart.car.entity.NeedPayOrderResponse;
import com.dalvodex.smart.car.entity.Notice;
import com.dalvodex.smart.car.entity.ResponseMessage;
import com.dalvodex.smart.car.utils.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the home screen. Each call builds its own service client, runs the request on the
 * io scheduler and delivers the result to HomeView on the main thread, until onDestroy.
 */
public class HomePresenter implements IHomePresenter {

    /**
     * Set once in the constructor; the result callbacks call it on the main thread.
     */
    private HomeView view;
    /**
     * Holds every request started here until onDestroy clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    @Override
    public void getBannerList(int type) {

        // The type argument goes out as the pageCount query parameter.
        disposables.add(RetrofitHelper.createApi(HomeService.class, "https://api.carpark.example/api/").getBanners(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<BannersDoc>>() {
                    @Override
                    public void accept(ResponseMessage<BannersDoc> responseMessage) throws Exception {
                        // Any other return code leaves the banners as they were.
                        if (responseMessage.getReturnCode().equals("000000")) {
                            view.showBanner(responseMessage.getDoc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void getNoticeList(int pageSize, int pageIndex) {

        // pageSize is sent as is, and pageIndex goes out as the pageNumber query parameter.
        disposables.add(RetrofitHelper.createApi(HomeService.class, "https://api.carpark.example/api/").getNotice(pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<Notice>>() {
                    @Override
                    public void accept(ResponseMessage<Notice> responseMessage) throws Exception {
                        // Any other return code leaves the notices untouched.
                        if (responseMessage.getReturnCode().equals("000000")) {
                            view.showNotice(responseMessage.getDoc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void getCurrentParking() {
        // Sends the stored login token with fixed values: pageCount 10, pageIndex 1 and orderType
        // 1. If that page holds three orders, only list.get(0) reaches the view.
        disposables.add(RetrofitHelper.createApi(HomeService.class, "https://api.carpark.example/api/").getNeedPayOrderNew(UserConfig.getInstance(MyApplication.getInstance()).getToken(), 10, 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<NeedPayOrder>>() {
                    @Override
                    public void accept(ResponseMessage<NeedPayOrder> responseMessage) throws Exception {
                        if (responseMessage.getReturnCode().equals("000000")) {
                            // An empty list, like a code other than "000000", clears the order
                            // with null.
                            if (responseMessage.getDoc().getList().size() > 0) {
                                // The first entry of the returned page stands for the current
                                // order.
                                view.showOrder(responseMessage.getDoc().getList().get(0));
                            } else {
                                view.showOrder(null);
                            }
                        } else {
                            view.showOrder(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        // clear disposes every request still in the container, so no result reaches the view after
        // this. Unlike dispose, it leaves the container usable if new requests are added later.
        disposables.clear();
    }


}
