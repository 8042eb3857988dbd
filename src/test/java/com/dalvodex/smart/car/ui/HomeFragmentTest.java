/*
 * Drives the home tab of the main screen against the test server: the banner, the notice list with
 * pull to refresh, the unpaid-order card and the shortcut buttons. Data arrives from the server
 * after the activity is set up, so each check waits on the views instead of reading them at once.
 * Order data and shortcut URLs depend on the token in UserConfig, so tests that need a signed-in
 * user call login before start. restartServer replaces the server data to model an account whose
 * orders changed, and a second login then runs against the restarted server.
 */
package com.dalvodex.smart.car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodex.smart.car.AppTestSupport;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.config.UrlConfig;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.ui.home.NoticeListAdapter;
import com.dalvodex.smart.car.ui.login.LoginActivity;
import com.dalvodex.smart.car.ui.main.MainActivity;
import com.dalvodex.smart.car.ui.noticedetail.NoticeDetailActivity;
import com.dalvodex.smart.car.ui.noticelist.NoticeListActivity;
import com.dalvodex.smart.car.ui.scan.ScanActivity;
import com.dalvodex.smart.car.ui.web.WebViewActivity;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestSupport {

    /**
     * Builds MainActivity through create, start and resume, so HomeFragment has sent its requests
     * by the time the caller reads any view.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void bannerShowsOneImagePerServerBanner() {
        MainActivity activity = start();
        Banner banner = activity.findViewById(R.id.banner);
        // The test expects one ImageView child per banner the server returns, three here.
        waitFor(() -> banner.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            ImageView image = (ImageView) banner.getChildAt(i);
            // Images load after their views exist, so each drawable is awaited on its own rather
            // than checked once for all three.
            waitFor(() -> image.getDrawable() != null);
        }
    }

    @Test
    public void noticesLoadRefreshOnPullAndOpenTheirDetail() throws Exception {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.rv_notice);
        // The server returns two notices; the title asserted next belongs to the first row.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("元旦停车收费调整", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        ((NoticeListAdapter) list.getAdapter()).getData().clear();
        list.getAdapter().notifyDataSetChanged();
        pull(refreshLayout);
        // Waits for both the refresh to end and the rows to return, so a pull that finishes with
        // no data would time out here.
        waitFor(() -> !refreshLayout.isRefreshing() && list.getChildCount() == 2);

        list.getChildAt(1).performClick();
        // The second row holds notice 2, and its click passes that id to the detail screen as the
        // int extra "id".
        Intent intent = nextStartedActivity(NoticeDetailActivity.class);
        assertEquals(2, intent.getIntExtra("id", -1));
    }

    @Test
    public void orderCardShowsTheUnpaidOrderAndOpensItsPayPage() throws Exception {
        login("13800138000");
        MainActivity activity = start();
        View card = activity.findViewById(R.id.layout_order);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_order).getVisibility());
        // These values come from the first unpaid order the server holds for this phone; tv_parked
        // shows the parked time in hours and minutes and tv_order_num reports two orders.
        assertEquals("2026-12-17 08:30", text(activity, R.id.tv_start));
        assertEquals("科技园停车场", text(activity, R.id.tv_park));
        assertEquals("粤B12345", text(activity, R.id.tv_car));
        assertEquals("2小时15分", text(activity, R.id.tv_parked));
        assertEquals("您有2笔订单未处理", text(activity, R.id.tv_order_num));

        card.performClick();
        String token = UserConfig.getInstance(app).getToken();
        // The pay page URL is the go-pay base, then the stored token, then the orderId parameter
        // of the shown order, so base + token + "&orderId=P202612170001".
        assertEquals(UrlConfig.URL_GoPay + token + "&orderId=P202612170001",
                nextStartedActivity(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void orderCardHidesOnceTheLastOrderIsPaid() throws Exception {
        login("13800138000");
        // The controller is kept so the same activity can be paused and resumed after the server
        // data changes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View card = main.get().findViewById(R.id.layout_order);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        // The restarted server holds an empty orders array for every user.
        restartServer(data -> data.add("orders", new JsonArray()));
        login("13800138000");
        // The card is expected to hide only after this pause and resume, which is when the home
        // tab asks for orders again.
        main.pause().resume();
        waitFor(() -> card.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_no_order).getVisibility());
        // With no order the count text reads zero rather than keeping the earlier two.
        assertEquals("您有0笔订单未处理", text(main.get(), R.id.tv_order_num));
    }

    @Test
    public void answersAfterHomeIsClosedLeaveItsViewsAlone() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.rv_notice);
        waitFor(() -> list.getChildCount() == 2);
        ((NoticeListAdapter) list.getAdapter()).getData().clear();
        pull(main.get().findViewById(R.id.refreshLayout));
        main.pause().stop().destroy();
        // The sleep gives the server's answer time to come back, and idling the main looper then
        // runs any callback it posted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // A count still at zero shows the late answer did not refill the list of the destroyed
        // screen.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void refusedTokenHidesTheOrderCard() {
        // A token the server refuses must leave the no-order layout showing and the count at zero.
        UserConfig.getInstance(app).setToken("expired");
        MainActivity activity = start();
        waitFor(() -> activity.findViewById(R.id.layout_no_order).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_order).getVisibility());
        assertEquals("您有0笔订单未处理", text(activity, R.id.tv_order_num));
    }

    @Test
    public void shortcutsOpenTheirPagesWithTheTokenOrLogin() throws Exception {
        MainActivity activity = start();
        // These four shortcuts need a login: with no token each opens LoginActivity instead of its
        // page.
        int[] shortcuts = {R.id.layout_find_park, R.id.layout_pay, R.id.layout_pay_license, R.id.layout_order_undeal};
        for (int shortcut : shortcuts) {
            activity.findViewById(shortcut).performClick();
            assertStarted(nextStartedActivity(LoginActivity.class), LoginActivity.class);
        }
        // Scan and the more-notices link open their own screens without a login.
        activity.findViewById(R.id.layout_scan).performClick();
        assertStarted(nextStartedActivity(ScanActivity.class), ScanActivity.class);
        activity.findViewById(R.id.tv_more).performClick();
        assertStarted(nextStartedActivity(NoticeListActivity.class), NoticeListActivity.class);

        login("13900139000");
        String token = UserConfig.getInstance(app).getToken();
        // Indexed in step with shortcuts, so shortcuts[0] opens URL_LookingCar + token and
        // shortcuts[3] opens URL_PakingList + token.
        String[] pages = {UrlConfig.URL_LookingCar, UrlConfig.URL_ParkingNum, UrlConfig.URL_PayForOthers, UrlConfig.URL_PakingList};
        for (int i = 0; i < shortcuts.length; i++) {
            activity.findViewById(shortcuts[i]).performClick();
            assertEquals(pages[i] + token, nextStartedActivity(WebViewActivity.class).getStringExtra("url"));
        }
        // These checks show the URLs above carried a real token and not an empty suffix.
        assertTrue(UserConfig.getInstance(app).isLogin());
        assertFalse(token.isEmpty());
    }
}
