/*
 * Runs three order-API calls for the web screen and reports results to a WebView callback. Each
 * method builds an OrderService on the same base URL and reads the token from UserConfig through
 * the application instance at call time. Each subscribes on the IO scheduler and observes on the
 * main thread. Return code "000000" leads to orderToPay with the document parsed as an Order, or
 * to goPay with flag 1 or 2. A thrown error logs and shows a retry message.
 */
package com.dalvodex.smart.car.ui.web;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvodex.smart.car.application.MyApplication;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.entity.GoPay;
import com.dalvodex.smart.car.entity.Order;
import com.dalvodex.smart.car.entity.OrderId;
import com.dalvodex.smart.car.entity.ResponseMessage;
import com.dalvodex.smart.car.utils.RequestBodyUtils;
import com.dalvodex.smart.car.utils.RetrofitHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WebPresenter implements IWebPresenter {

    /**
     * Receives every success and error callback; only the one-argument constructor sets it.
     */
    private WebView view;
    public WebPresenter(){}
    public WebPresenter(WebView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getOrder(List<OrderId> ids) {
        // The ID list becomes the POST body through RequestBodyUtils. The token is read on each
        // call, so a token saved later is used by the next request.
        Observable<ResponseMessage<String>> observable = RetrofitHelper.createApi(OrderService.class, "https://parking.example/api/")
                .getOrderInfo(UserConfig.getInstance(MyApplication.getInstance()).getToken(), RequestBodyUtils.getRequestBodyList(ids));
        // The network call runs on an IO thread. Results are switched to the main thread because
        // the callbacks touch the view. The returned Disposable is not kept.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<String>>() {
                    @Override
                    public void accept(ResponseMessage<String> response) throws Exception {
                        LogUtils.dTag("1718","getOrder"+response.toString());
                        // Any other return code ends here without calling the view or showing a
                        // message.
                        if (response.getReturnCode().equals("000000")) {
                            // The document arrives as a JSON string and Gson parses it into an
                            // Order for the view.
                            Order order = GsonUtils.fromJson(response.getDoc(), Order.class);
                            view.orderToPay(order);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.dTag("1718","getOrder throwable"+throwable.toString());
                        view.showMessage("请求失败，请稍后重试");
                    }
                });
    }

    @Override
    public void goPay( List<OrderId> ids) {
        Observable<ResponseMessage<GoPay>> observable = RetrofitHelper.createApi(OrderService.class, "https://parking.example/api/")
                .getGoPay(UserConfig.getInstance(MyApplication.getInstance()).getToken(),RequestBodyUtils.getRequestBodyList(ids));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<GoPay>>() {
                    @Override
                    public void accept(ResponseMessage<GoPay> response) throws Exception {
                        LogUtils.dTag("1718","goPay"+response.toString());
                        if (response.getReturnCode().equals("000000")) {
                            // Payment type 2 maps to goPay(2); every other value maps to goPay(1),
                            // so for example an orderPayType of 3 yields goPay(1).
                            if (response.getDoc().getOrderPayType()==2)
                            {
                                view.goPay(2);
                            }else {
                                view.goPay(1);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.dTag("1718","getOrder throwable"+throwable.toString());
                        view.showMessage("请求失败，请稍后重试");
                    }
                });
    }

    @Override
    public void getRecharge(String activityDetailId, String appType)
    {
        // Unlike the other two calls, this one sends the ID and app type as query parameters with
        // no body. A successful reply is handled exactly like getOrder's.
        Observable<ResponseMessage<String>> observable = RetrofitHelper.createApi(OrderService.class, "https://parking.example/api/")
                .getRecharge(UserConfig.getInstance(MyApplication.getInstance()).getToken(),activityDetailId,appType);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<String>>() {
                    @Override
                    public void accept(ResponseMessage<String> response) throws Exception {
                        LogUtils.dTag("1718","getRecharge"+response.toString());
                        // The same "000000" rule applies; the document is parsed as an Order and
                        // sent to orderToPay.
                        if (response.getReturnCode().equals("000000")) {
                            Order order = GsonUtils.fromJson(response.getDoc(), Order.class);
                            view.orderToPay(order);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.dTag("1718","getRecharge throwable"+throwable.toString());
                        view.showMessage("请求失败，请稍后重试");
                    }
                });
    }
}
