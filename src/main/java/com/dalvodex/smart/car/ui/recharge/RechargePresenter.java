/*
 * Fetches a payment order for a charge from the server and hands it to the view in the form the
 * chosen channel needs. getRecharge runs the request off the main thread and delivers the outcome
 * on the main thread. onDestroy cancels any request still in flight by clearing the shared
 * CompositeDisposable, after which the view gets no further callbacks from those requests.
 */
package com.dalvodex.smart.car.ui.recharge;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvodex.smart.car.application.MyApplication;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.entity.Order;
import com.dalvodex.smart.car.entity.ResponseMessage;
import com.dalvodex.smart.car.ui.web.OrderService;
import com.dalvodex.smart.car.utils.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RechargePresenter implements IRechargePresenter {

    private RechargeView rechargeView;
    /**
     * Holds every request started by getRecharge; clear disposes them but leaves the container
     * usable, so the presenter could still issue requests after onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RechargePresenter(RechargeView rechargeView) {
        this.rechargeView = rechargeView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }


    @Override
    public void getRecharge(String chargeId, final String appType) {
        // A service is built on each call against the fixed base URL, and the token comes from
        // UserConfig through the application context rather than the view.
        OrderService orderService =
                RetrofitHelper.createApi(OrderService.class, "https://api.carpark.example/api/");
        // subscribeOn moves the network call to the io pool and observeOn brings both consumers
        // back to the main thread, where the view may touch widgets.
        disposables.add(orderService.getRecharge(UserConfig.getInstance(MyApplication.getInstance()).getToken(),chargeId,appType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseMessage<String>>() {
                            @Override
                            public void accept(ResponseMessage<String> message) throws Exception {
                                LogUtils.dTag("1718","getRecharge"+message.toString());

                                // Only return code "000000" leads to a payment. Any other code is
                                // only logged, and the view gets no callback; an error below
                                // reaches the view as a message.
                                if(message.getReturnCode().equals("000000")){
                                    // appType decides how doc is read: for "2" it is parsed as
                                    // JSON into an Order for WeChat, for "3" it is passed
                                    // unchanged as the Alipay order string, and any other value
                                    // produces no callback.
                                    if(appType.equals("2")){
                                        Order order = GsonUtils.fromJson(message.getDoc(), Order.class);
                                        rechargeView.payWei(order);

                                    }else if(appType.equals("3")){
                                        rechargeView.payAli(message.getDoc());
                                    }

                                }

                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.dTag("1718","getRecharge throwable"+throwable.toString());
                                // Request failures end here, and so do exceptions thrown inside
                                // the success consumer, such as a failed Order parse; both reach
                                // the user as a toast through showMessage.
                                rechargeView.showMessage("请求失败，请稍后重试");
                            }
                        }
                ));
    }

}
