/*
 * Loads the page named by the "url" extra in a WebView with JavaScript on and registers the
 * activity as the "android" object, so the page's goPay, recharge and rechargeWei calls enter
 * here. goPay(String, String, String) stores the two flags in UserConfig, parses the ids into
 * orders and passes them to the presenter; goPay(int) and orderToPay are the WebView callbacks
 * that continue the payment. recharge only opens RechargeActivity, while rechargeWei goes to the
 * presenter. The presenter is built in initData, not through obtainPresenter.
 */
package com.dalvodex.smart.car.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.base.BaseActivity;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.entity.Order;
import com.dalvodex.smart.car.entity.OrderId;
import com.dalvodex.smart.car.entity.RechargeInfo;
import com.dalvodex.smart.car.ui.pay.PayActivity;
import com.dalvodex.smart.car.ui.recharge.RechargeActivity;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * Shows the H5 page of the "url" extra. The page reaches the app through the "android" JavaScript
 * object to pay orders and to recharge.
 */
public class WebViewActivity extends BaseActivity<IWebPresenter> implements WebView {

    /**
     * Separate from BaseActivity's mPresenter, which obtainPresenter leaves null; every presenter
     * call here goes through this field.
     */
    private IWebPresenter presenter;
    /**
     * Created and registered in initData before the page loads, so it exists by the time
     * orderToPay sends a request.
     */
    private IWXAPI api;
    /**
     * The orders the page asked to pay; goPay(int) sends them on once the server tells their pay type.
     */
    private ArrayList<OrderId> orders;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The third argument is the SDK's checkSignature flag, here turned off.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Built directly with this view rather than through obtainPresenter.
        presenter = new WebPresenter(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        android.webkit.WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // Page scripts see this activity as window.android and can call only its
        // @JavascriptInterface methods.
        webView.addJavascriptInterface(this, "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Pays the orders whose ids the page gives as JSON; payToFlag and orderId say which page opens
     * after a successful payment.
     */
    @JavascriptInterface
    public void goPay(String orderIds, String payToFlag, String orderId) {
        // Stored before any request starts, so they are in place whichever pay path goPay(int)
        // later takes.
        UserConfig.getInstance(this).setPayToFlag(payToFlag);
        UserConfig.getInstance(this).setOrderId(orderId);
        // The TypeToken keeps the ArrayList<OrderId> element type that erasure would drop; the
        // page sends, for example, [{"orderId":"a1"}]. orders is replaced on each call, so
        // goPay(int) uses the latest list.
        orders = GsonUtils.fromJson(orderIds, new TypeToken<ArrayList<OrderId>>() {}.getType());
        presenter.goPay(orders);
    }

    /**
     * Opens the recharge screen for a RechargeInfo given as JSON.
     */
    @JavascriptInterface
    public void recharge(String rechargeInfo) {
        // chargeId and rechargeMoney are copied into extras of the same names, which
        // RechargeActivity receives.
        RechargeInfo info = GsonUtils.fromJson(rechargeInfo, RechargeInfo.class);
        Intent intent = new Intent(this, RechargeActivity.class);
        intent.putExtra("chargeId", info.getChargeId());
        intent.putExtra("rechargeMoney", info.getRechargeMoney());
        ActivityUtils.startActivity(intent);
    }

    /**
     * Recharges at once with WeChat.
     */
    @JavascriptInterface
    public void rechargeWei(String activityDetailId) {
        presenter.getRecharge(activityDetailId, "2");
    }

    @Override
    public void goPay(int flag) {
        // Only flag 2 stays on this screen and asks the presenter for a prepaid order; every other
        // value opens PayActivity with the same list that goPay(String, String, String) stored.
        if (flag == 2) {
            presenter.getOrder(orders);
        } else {
            Intent intent = new Intent(this, PayActivity.class);
            // ArrayList and OrderId are both Serializable, so the whole list travels as one extra.
            intent.putExtra("order", orders);
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void orderToPay(Order order) {
        // Each Order field goes into its PayReq counterpart; sendReq then hands the request to the
        // WeChat app.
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

    @Nullable
    @Override
    public IWebPresenter obtainPresenter() {
        return null;
    }

    /**
     * No loading indicator is shown for requests from this screen.
     */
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
}
