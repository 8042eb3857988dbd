/*
 * Tests the web page screen and the payment screens it opens: goPay, recharge and rechargeWei
 * calls on WebViewActivity start PayActivity, RechargeActivity or a WeChat payment directly. Each
 * pay screen uses the Alipay PayTask, whose result status the tests set, or the WeChat SDK, whose
 * request is read back from the activity it starts. Before each test a user logs in and a package
 * named com.tencent.mm is installed so the SDK finds its app; after each test the Alipay status
 * goes back to 6001. Which page follows a successful payment depends on the pay-to flag in
 * UserConfig, which goPay sets from its second argument.
 */
package com.dalvodex.smart.car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.dalvodex.smart.car.entity.OrderId;
import com.google.gson.reflect.TypeToken;
import com.dalvodex.smart.car.AppTestSupport;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.config.UrlConfig;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.ui.pay.PayActivity;
import com.dalvodex.smart.car.ui.recharge.RechargeActivity;
import com.dalvodex.smart.car.ui.web.WebViewActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPayTest extends AppTestSupport {

    /**
     * Two order ids in the JSON shape that goPay takes and that parses into OrderId entries.
     */
    private static final String TWO_ORDERS = "[{\"orderId\":\"P202612170001\"},{\"orderId\":\"P202612160002\"}]";

    @Before
    public void wechatInstalled() throws Exception {
        login("13800138000");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // Meta-data naming the pay entry class; wechatPayReq later waits for a started activity of
        // exactly this class.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    @After
    public void alipayUnpaid() {
        // The status is static on PayTask, so resetting it to 6001 keeps a 9000 set by one test
        // from turning the next test's first payment into a success.
        PayTask.setResultStatus("6001");
    }

    private WebViewActivity page(String url) {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("url", url)).setup().get();
    }

    /**
     * The PayReq that the WeChat SDK handed to the WeChat app's pay entry.
     */
    private PayReq wechatPayReq() {
        Intent[] sent = new Intent[1];
        // Pulls started activities one by one, holding each in sent[0] so the lambda can assign
        // it, until one targets the WeChat pay entry.
        waitFor(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null
                && "com.tencent.mm.PayEntry".equals(sent[0].getComponent().getClassName()));
        PayReq req = new PayReq();
        // Rebuilds the request from the extras the SDK wrote into that intent.
        req.fromBundle(sent[0].getExtras());
        return req;
    }

    @Test
    public void pageLoadsItsUrlAndBackClosesIt() {
        String url = UrlConfig.URL_Recharge + "token";
        WebViewActivity activity = page(url);
        assertEquals(url, shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payingTwoOrdersOfPayType1OpensThePayScreen() {
        // The arguments are the orders JSON, the pay-to flag "2" and the order id shown on the
        // result page.
        page(UrlConfig.URL_PakingList).goPay(TWO_ORDERS, "2", "P202612170001");
        Intent pay = awaitStarted(PayActivity.class);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // 18.5 is the total the server returns for these two orders.
        waitFor(() -> text(activity, R.id.tv_price).equals("18.5"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_alipay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_weipay).getVisibility());

        tap(activity, R.id.btn_pay);
        // With status 6001 the payment fails and the screen stays open.
        assertEquals("支付失败", latestToast());
        assertFalse(activity.isFinishing());

        PayTask.setResultStatus("9000");
        ShadowToast.reset();
        tap(activity, R.id.btn_pay);
        assertEquals("支付成功", latestToast());
        waitFor(activity::isFinishing);
        // After success the result page for the order opens: URL_ResultPage with h5.cityapp
        // replaced by h5.parking, then the order id.
        assertEquals(UrlConfig.URL_ResultPage.replace("h5.cityapp", "h5.parking") + "P202612170001",
                nextStartedActivity(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void payScreenSwitchesToWechatAndHandsItThePayment() {
        page(UrlConfig.URL_PakingList).goPay("[{\"orderId\":\"P202612170001\"}]", "1", "P202612170001");
        Intent pay = awaitStarted(PayActivity.class);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        ImageView ali = activity.findViewById(R.id.iv_ali);
        ImageView wei = activity.findViewById(R.id.iv_wei);
        // Choosing WeChat swaps the selected and unselected circle icons between the two rows.
        tap(activity, R.id.layout_weipay);
        assertIcon(R.mipmap.btn_circle_sel, ali);
        assertIcon(R.mipmap.btn_circle_seleted, wei);

        tap(activity, R.id.btn_pay);
        // The WeChat payment is started through the SDK, and its fields come from the server's
        // answer.
        PayReq req = wechatPayReq();
        assertEquals("wx0000000000000000", req.appId);
        assertEquals("1900000109", req.partnerId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertTrue(req.prepayId.startsWith("wxT"));
        assertEquals(32, req.sign.length());

        tap(activity, R.id.layout_alipay);
        assertIcon(R.mipmap.btn_circle_seleted, ali);
        assertIcon(R.mipmap.btn_circle_sel, wei);
    }

    @Test
    public void payScreenHidesTheChannelsTheServerDoesNotList() throws Exception {
        // Drops the first pay channel from the server data; the screen must then hide
        // layout_weipay and keep layout_alipay.
        restartServer(data -> data.getAsJsonArray("payChannels").remove(0));
        login("13800138000");

        ArrayList<OrderId> orders = GsonUtils.fromJson(TWO_ORDERS, new TypeToken<ArrayList<OrderId>>() {}.getType());
        // Opens PayActivity straight from an order list extra, without a web page in front.
        PayActivity activity = Robolectric.buildActivity(PayActivity.class,
                new Intent(app, PayActivity.class).putExtra("order", orders)).setup().get();
        waitFor(() -> activity.findViewById(R.id.layout_weipay).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_alipay).getVisibility());
    }

    @Test
    public void ordersOfPayType2GoStraightToWechat() throws Exception {
        login("13900139000");
        // With flag 3 goPay skips PayActivity, hands the payment to WeChat and stores 3 as the
        // pay-to flag.
        page(UrlConfig.URL_PakingList).goPay("[{\"orderId\":\"P202612150003\"}]", "3", "P202612150003");
        PayReq req = wechatPayReq();
        assertEquals("wx0000000000000000", req.appId);
        assertEquals("3", UserConfig.getInstance(app).getPayToFlag());
    }

    @Test
    public void rechargeShowsTheAmountAndPaysWithTheChosenApp() {
        page(UrlConfig.URL_Recharge).recharge("{\"chargeId\":\"R100\",\"rechargeMoney\":\"100\"}");
        Intent open = awaitStarted(RechargeActivity.class);
        // Flag 1 is stored before the screen opens; with it a successful recharge opens no
        // follow-up page.
        UserConfig.getInstance(app).setPayToFlag("1");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
        assertEquals("100", text(activity, R.id.tv_price));

        tap(activity, R.id.btn_pay);
        // The first tap still uses the failing 6001 status, so the success path is only reached
        // after the status is set to 9000.
        assertEquals("支付失败", latestToast());
        PayTask.setResultStatus("9000");
        ShadowToast.reset();
        tap(activity, R.id.btn_pay);
        assertEquals("支付成功", latestToast());
        waitFor(activity::isFinishing);
        assertNull(nextStartedActivity(WebViewActivity.class));

        // A second screen from the same intent covers the WeChat path, since the first one has
        // finished.
        activity = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
        tap(activity, R.id.layout_weipay);
        tap(activity, R.id.btn_pay);
        assertEquals("Sign=WXPay", wechatPayReq().packageValue);
    }

    @Test
    public void alipaySuccessWithPayToFlag4OpensPayForOthersWithTheToken() {
        PayTask.setResultStatus("9000");
        String token = UserConfig.getInstance(app).getToken();
        // Flag 4 makes a successful payment open the pay-for-others page with the token, on the
        // h5.parking host.
        page(UrlConfig.URL_PayForOthers + token).goPay(TWO_ORDERS, "4", "P202612170001");
        tap(Robolectric.buildActivity(PayActivity.class, awaitStarted(PayActivity.class)).setup().get(), R.id.btn_pay);
        assertEquals(UrlConfig.URL_PayForOthers.replace("h5.cityapp", "h5.parking") + token,
                awaitStarted(WebViewActivity.class).getStringExtra("url"));

        page(UrlConfig.URL_Recharge + token).recharge("{\"chargeId\":\"R100\",\"rechargeMoney\":\"100\"}");
        tap(Robolectric.buildActivity(RechargeActivity.class, awaitStarted(RechargeActivity.class)).setup().get(), R.id.btn_pay);
        // With flag 4 stored by the payment above, a successful recharge also ends on the
        // pay-for-others page with the token.
        assertEquals("https://park.carpark.example/front/#/payforOthers?tokenfromandroid=" + token,
                awaitStarted(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void alipayRechargeBeforeAnyOrderWasPaidClosesWithoutAPage() {
        // No goPay runs in this test, so no payment has stored a flag before the recharge.
        PayTask.setResultStatus("9000");
        page(UrlConfig.URL_Recharge).recharge("{\"chargeId\":\"R100\",\"rechargeMoney\":\"100\"}");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, awaitStarted(RechargeActivity.class)).setup().get();
        tap(activity, R.id.btn_pay);
        waitFor(activity::isFinishing);
        // A successful recharge here only closes the screen and starts no web page.
        assertNull(nextStartedActivity(WebViewActivity.class));
    }

    @Test
    public void rechargeAtOnceGoesToWechat() {
        // rechargeWei takes only a charge id and goes to WeChat without a recharge screen.
        page(UrlConfig.URL_Recharge).rechargeWei("R50");
        assertEquals("1900000109", wechatPayReq().partnerId);
    }

    private void assertIcon(int mipmap, ImageView view) {
        // Compares constant states, which drawables loaded from the same resource share.
        assertEquals(app.getDrawable(mipmap).getConstantState(), view.getDrawable().getConstantState());
    }
}
