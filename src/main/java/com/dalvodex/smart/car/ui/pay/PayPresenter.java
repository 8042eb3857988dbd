/*
 * Turns PayActivity's requests into calls on PayService, or on OrderService for recharge, and
 * reports results through the PayView given to the constructor. RequestBodyUtils turns the list of
 * order ids into request bodies. The prepay replies carry the channel-specific payload as a
 * string, which the view passes to the matching SDK.
 */
package com.dalvodex.smart.car.ui.pay;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvodex.smart.car.application.MyApplication;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.entity.Order;
import com.dalvodex.smart.car.entity.OrderId;
import com.dalvodex.smart.car.entity.PayChannel;
import com.dalvodex.smart.car.entity.ResponseMessage;
import com.dalvodex.smart.car.entity.TotalMoney;
import com.dalvodex.smart.car.ui.web.OrderService;
import com.dalvodex.smart.car.utils.RequestBodyUtils;
import com.dalvodex.smart.car.utils.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Each call builds a Retrofit client, sends the stored token, subscribes on the io scheduler and
 * delivers on the main thread. Only returnCode "000000" reaches the view; other codes are dropped.
 * A failed channel or prepay request reaches the view as a message; other errors are at most
 * logged.
 */
public class PayPresenter implements IPayPresenter {

    /**
     * Set once in the constructor and called only from the main thread, since every reply is
     * observed there.
     */
    private PayView payView;

    public PayPresenter(PayView payView) {
        this.payView = payView;
    }

    @Override
    public void getPayChannel(String channelType) {
        // createApi is called afresh for each request, and the token is read from UserConfig at
        // that moment, so a changed token takes effect on the next request.
        RetrofitHelper.createApi(PayService.class, "https://api.parking.example/api/")
                .getPayChannel(UserConfig.getInstance(MyApplication.getInstance()).getToken(), channelType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<List<PayChannel>>>() {
                    @Override
                    public void accept(ResponseMessage<List<PayChannel>> data) throws Exception {
                        if (data.getReturnCode().equals("000000")) {

                            // The list goes to the view as returned, and the view decides which
                            // rows to show from it.
                            payView.channel(data.getDoc());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        payView.showMessage("请求失败，请稍后重试");
                    }
                });
    }

    @Override
    public void prepayAppWei(List<OrderId> orders) {
        // Uses the same endpoint as prepayAppAli; the second argument to getRequestBodyList, 1
        // here and 2 there, is the only difference in what is sent.
        RetrofitHelper.createApi(PayService.class, "https://api.parking.example/api/")
                .prepayAppWei(UserConfig.getInstance(MyApplication.getInstance()).getToken(), RequestBodyUtils.getRequestBodyList(orders, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<String>>() {
                    @Override
                    public void accept(ResponseMessage<String> data) throws Exception {
                        if (data.getReturnCode().equals("000000")) {
                            // For WeChat the doc string is itself JSON, and it is parsed into an
                            // Order whose fields the view copies into a PayReq.
                            Order order = GsonUtils.fromJson(data.getDoc(), Order.class);
                            payView.payWei(order);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        payView.showMessage("请求失败，请稍后重试");
                    }
                });
    }

    @Override
    public void prepayAppAli(List<OrderId> orders) {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < orders.size(); i++) {
            stringBuffer.append(orders.get(i).getOrderId() + ",");
        }

        stringBuffer.toString().substring(0, stringBuffer.length() - 1);


        RetrofitHelper.createApi(PayService.class, "https://api.parking.example/api/")
                .prepayAppAli(UserConfig.getInstance(MyApplication.getInstance()).getToken(), RequestBodyUtils.getRequestBodyList(orders, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<String>>() {
                    @Override
                    public void accept(ResponseMessage<String> data) throws Exception {
                        LogUtils.dTag("1718", data.getDoc());
                        if (data.getReturnCode().equals("000000")) {

                            // For Alipay the doc string goes to the view untouched, as the order
                            // info for PayTask.
                            payView.payAli(data.getDoc());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        payView.showMessage("请求失败，请稍后重试");
                    }
                });

    }

    @Override
    public void getOrderTotalMoney(List<OrderId> orders) {
        // Uses the one-argument form of getRequestBodyList; a failure is only logged, so the price
        // text is left unchanged.
        RetrofitHelper.createApi(PayService.class, "https://api.parking.example/api/")
                .getOrderTotalMoney(UserConfig.getInstance(MyApplication.getInstance()).getToken(), RequestBodyUtils.getRequestBodyList(orders))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<TotalMoney>>() {
                    @Override
                    public void accept(ResponseMessage<TotalMoney> data) throws Exception {
                        if (data.getReturnCode().equals("000000")) {

                            // The view shows this double through String.valueOf, so a total of
                            // 12.5 appears as "12.5" and 12 as "12.0".
                            payView.payPrice(data.getDoc().getTotalMoney());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.dTag("1718", throwable.toString());
                    }
                });
    }

    @Override
    public void getRecharge(String amount, String payType) {
        // Recharge goes through OrderService with amount and payType as given; the reply is only
        // logged and nothing reaches the view.
        RetrofitHelper.createApi(OrderService.class, "https://api.parking.example/api/")
                .getRecharge(UserConfig.getInstance(MyApplication.getInstance()).getToken(), amount, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseMessage<String>>() {
                    @Override
                    public void accept(ResponseMessage<String> data) throws Exception {
                        LogUtils.dTag("1718", "getRecharge" + data.toString());
                        data.getReturnCode().equals("000000");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.dTag("1718", "getRecharge throwable" + throwable.toString());
                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}
