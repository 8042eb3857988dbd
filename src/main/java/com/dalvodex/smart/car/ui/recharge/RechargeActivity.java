/*
 * Lets the user pick Alipay or WeChat Pay for a recharge, shows the amount passed in the launching
 * intent, and asks the presenter for a payment order when the pay button is tapped. The presenter
 * answers through payAli with an order string or through payWei with an Order. A WeChat order goes
 * straight to the WeChat API. An Alipay order is paid on a worker thread, which posts its result
 * to mHandler. On Alipay success the handler reads the stored pay-to flag, may open a web page,
 * and finishes the activity. payFlag is the state that links the two selector clicks to the pay
 * click.
 */
package com.dalvodex.smart.car.ui.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.dalvodex.smart.car.ui.web.WebViewActivity;
import com.dalvodex.smart.car.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class RechargeActivity extends BaseActivity<IRechargePresenter> implements RechargeView {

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
     * Chosen channel, sent as appType: 3 for Alipay, 2 for WeChat. Because it starts at 3, a pay
     * tap with no prior choice sends appType "3" and ends in payAli.
     */
    private int payFlag =3;
    private String rechargeMoney ;

    private String chargeId;

    private IRechargePresenter presenter;

    /**
     * WeChat API handle, created and registered in initData; payWei relies on it being set, so it
     * cannot run before initData.
     */
    private IWXAPI api;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so chargeId would be sent as null and
        // the price text would show empty.
        chargeId = intent.getStringExtra("chargeId");
        rechargeMoney = intent.getStringExtra("rechargeMoney");


        // The app id is registered right after creating the API so that sendReq in payWei can
        // reach the WeChat client.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        tvPrice.setText(rechargeMoney);

        // The presenter is built directly here because obtainPresenter returns null, so this field
        // is the only presenter used for requests and in onDestroy.
        presenter = new RechargePresenter(this);
    }


    @OnClick(R.id.layout_alipay)
    void aliOnClick(){

        // Selects Alipay and swaps the two circle icons so only the Alipay one shows as selected.
        payFlag = 3;
        iv_ali.setImageResource(R.mipmap.btn_circle_seleted);
        iv_wei.setImageResource(R.mipmap.btn_circle_sel);
    }

    @OnClick(R.id.layout_weipay)
    void weiOnClick(){
        payFlag = 2;
        iv_ali.setImageResource(R.mipmap.btn_circle_sel);
        iv_wei.setImageResource(R.mipmap.btn_circle_seleted);
    }

    @OnClick(R.id.btn_pay)
    void payOnClick(){
        // Maps the flag to the appType string the presenter sends; only 2 and 3 are ever assigned,
        // and any other value would send no request.
        if(payFlag == 3){
            presenter.getRecharge(chargeId,"3");
        }
        else if(payFlag == 2){
            presenter.getRecharge(chargeId,"2");
        }
    }

    /*****************************************************************
     * mHandler
     ******************************************************************/
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the main thread with no looper argument, so handleMessage runs there; pay posts
     * the Alipay result from its worker thread, which lets the toast, activity start and finish
     * run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String,String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    LogUtils.dTag("1718", "支付成功");
                    ToastUtils.showShort("支付成功");

                    // The intent is built before the flag is checked but is started only in
                    // branches 2 to 4; the order id or token is read from UserConfig at that
                    // moment, after the payment.
                    Intent intent = new Intent(RechargeActivity.this, WebViewActivity.class);
                    // The stored pay-to flag decides where to go after success. "1", or no flag
                    // stored yet, opens nothing, while "2", "3" and "4" each open a different page.
                    if("1".equals(UserConfig.getInstance(RechargeActivity.this).getPayToFlag())){
                    }
                    else if("2".equals(UserConfig.getInstance(RechargeActivity.this).getPayToFlag())){
                        intent.putExtra("url","https://park.carpark.example/front/#/"+"resultPage?orderId="+
                                UserConfig.getInstance(RechargeActivity.this).getOrderId() );
                        ActivityUtils.startActivity(intent);
                    }
                    else if("3".equals(UserConfig.getInstance(RechargeActivity.this).getPayToFlag())){
                        intent.putExtra("url","https://park.carpark.example/front/#/"+"parkingList?orderType=" + "1"
                                + "&tokenfromandroid=" + UserConfig.getInstance(RechargeActivity.this).getToken());
                        ActivityUtils.startActivity(intent);
                    }
                    else if("4".equals(UserConfig.getInstance(RechargeActivity.this).getPayToFlag())){
                        intent.putExtra("url","https://park.carpark.example/front/#/"+"payforOthers?tokenfromandroid="+
                                UserConfig.getInstance(RechargeActivity.this).getToken());
                        ActivityUtils.startActivity(intent);
                    }

                    // Finishing runs after every successful payment whatever the flag, so the user
                    // leaves this screen even when no page is started.
                    RechargeActivity.this.finish();

                } else {
                    // 其他值判断为支付失败
                    LogUtils.dTag("1718", "支付失败");
                    // Failure keeps the activity open with its selection intact, so the pay button
                    // can be tapped again.
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Clearing the presenter's disposables before super stops a pending order request from
        // calling payAli or payWei on a destroyed activity.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void finished() {
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Nullable
    @Override
    public RechargePresenter obtainPresenter() {
        return null;
    }


    @Override
    public void payAli(String order) {
        pay(order);
    }

    @Override
    public void payWei(Order order) {
        // Copies each field of the server's Order into the WeChat PayReq one to one; nothing in
        // this class handles the WeChat outcome, so the pay-to flag navigation in mHandler applies
        // only to Alipay.
        PayReq request = new PayReq();
        request.appId = order.getAppid();
        request.partnerId = order.getPartnerid();
        request.prepayId = order.getPrepayid();
        request.packageValue = order.getPackageValue();
        request.nonceStr = order.getNoncestr();
        request.timeStamp = order.getTimestamp();
        request.sign = order.getSign();
        api.sendReq(request);
    }

    /*****************************************************************
     * alipay
     ******************************************************************/
    private void pay(final String order) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and true asks the
        // SDK to show its loading view; the raw result map goes to mHandler tagged SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(order, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
