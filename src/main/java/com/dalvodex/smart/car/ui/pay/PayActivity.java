/*
 * Shows the payment screen for the order ids passed in the intent. It asks the presenter for the
 * total and for which channels to offer, lets the user pick Alipay or WeChat, and on pay asks the
 * server for a prepay payload. An Alipay payload goes to the Alipay SDK on a worker thread, and
 * the result comes back through mHandler. A WeChat payload becomes a PayReq sent to the WeChat
 * app.
 */
package com.dalvodex.smart.car.ui.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.base.BaseActivity;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.entity.Order;
import com.dalvodex.smart.car.entity.OrderId;
import com.dalvodex.smart.car.entity.PayChannel;
import com.dalvodex.smart.car.ui.web.WebViewActivity;
import com.dalvodex.smart.car.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class PayActivity extends BaseActivity< PayPresenter> implements PayView {

    private int payFlag = 3; //3 支付宝  2 微信
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_alipay)
    RelativeLayout layout_alipay;
    @BindView(R.id.layout_weipay)
    RelativeLayout layout_weipay;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.iv_wei)
    ImageView iv_wei;

    /**
     * Order ids from the launching intent, filled once in initData and sent unchanged with every
     * presenter request.
     */
    private List<OrderId> order=new ArrayList<>();


    private IWXAPI api;

    /**
     * Created in initData rather than obtainPresenter, so every handler below relies on initData
     * having run first.
     */
    private IPayPresenter payPresenter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Nullable
    @Override
    public PayPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The "order" extra must hold a serializable collection of OrderId; a missing extra makes
        // addAll throw a NullPointerException.
        order.addAll((Collection<? extends OrderId>) intent.getSerializableExtra("order"));
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The app id must be registered with the WeChat API before payWei can send requests
        // through it.
        api.registerApp("YOUR_WECHAT_APP_ID");
        payPresenter=new PayPresenter(this);
        // Both requests run concurrently, and their replies fill the price and the channel rows in
        // whichever order they return.
        payPresenter.getOrderTotalMoney(order);
        payPresenter.getPayChannel("2");
    }

    @OnClick(R.id.layout_alipay)
    void aliOnClick() {
        payFlag = 3;
        iv_ali.setImageResource(R.mipmap.btn_circle_seleted);
        iv_wei.setImageResource(R.mipmap.btn_circle_sel);
    }

    @OnClick(R.id.layout_weipay)
    void weiOnClick() {
        payFlag = 2;
        iv_ali.setImageResource(R.mipmap.btn_circle_sel);
        iv_wei.setImageResource(R.mipmap.btn_circle_seleted);
    }

    /**
     * Prepays with whichever channel payFlag holds; the flow continues in payAli or payWei when
     * the server replies.
     */
    @OnClick(R.id.btn_pay)
    void payOnClick() {
        if (payFlag == 3) {
            payPresenter.prepayAppAli(order);
        } else if (payFlag == 2) {
            payPresenter.prepayAppWei(order);
        }
    }

    @Override
    public void payAli(String orderInfo) {
        pay(orderInfo);
    }

    /**
     * Copies the server's prepay fields one to one into a WeChat PayReq and hands it to the WeChat
     * app; this screen neither finishes nor reports a result on this path.
     */
    @Override
    public void payWei(Order order) {
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        api.sendReq(req);
    }

    @Override
    public void payPrice(double totalMoney) {
        tvPrice.setText(String.valueOf(totalMoney));
    }

    /**
     * Shows the WeChat row only if the list contains a channel equal to PayChannel(1), and the
     * Alipay row only if it contains PayChannel(2), so matching depends on PayChannel.equals.
     */
    @Override
    public void channel(List<PayChannel> channelList) {
        if (channelList.contains(new PayChannel(1))) {
            layout_weipay.setVisibility(View.VISIBLE);
        } else {
            layout_weipay.setVisibility(View.GONE);
        }


        if (channelList.contains(new PayChannel(2))) {
            layout_alipay.setVisibility(View.VISIBLE);
        } else {
            layout_alipay.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void finished() {
        finish();
    }

    /**
     * Created on the main thread when the activity is constructed, so handleMessage runs there and
     * may touch views and start activities even though pay posts from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.dTag("1718", "支付成功");
                        ToastUtils.showShort("支付成功");
                        Intent intent = new Intent(PayActivity.this, WebViewActivity.class);
                        // After a successful Alipay payment, the stored pay-to flag picks the next
                        // web page: "2" opens the result page with the stored order id, "3" and
                        // "4" open pages carrying the login token, and "1" or any other value
                        // opens nothing. The activity finishes in every success case.
                        if (!UserConfig.getInstance(PayActivity.this).getPayToFlag().equals("1")){
                            if (UserConfig.getInstance(PayActivity.this).getPayToFlag().equals("2")){
                                intent.putExtra("url","https://h5.parking.example/front/#/resultPage?orderId="
                                        +UserConfig.getInstance(PayActivity.this).getOrderId());
                                ActivityUtils.startActivity(intent);
                            }else if (UserConfig.getInstance(PayActivity.this).getPayToFlag().equals("3")){
                                intent.putExtra("url","https://h5.parking.example/front/#/parkingList?orderType=1&tokenfromandroid="
                                        +UserConfig.getInstance(PayActivity.this).getToken());
                                ActivityUtils.startActivity(intent);
                            }else if (UserConfig.getInstance(PayActivity.this).getPayToFlag().equals("4")){
                                intent.putExtra("url","https://h5.parking.example/front/#/payforOthers?tokenfromandroid="
                                        +UserConfig.getInstance(PayActivity.this).getToken());
                                ActivityUtils.startActivity(intent);
                            }
                        }

                        finish();


                    } else {
                        // On failure the activity stays open so the user can try again.
                        LogUtils.dTag("1718", "支付失败");
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map
     * is posted to mHandler under SDK_PAY_FLAG so it is handled on the main thread.
     */
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The presenter uses this to report failed channel and prepay requests.
     */
    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }
}
