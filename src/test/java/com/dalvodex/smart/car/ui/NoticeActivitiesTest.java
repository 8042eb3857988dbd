/*
 * Tests the full notice list and the notice detail screen against the test server. The list loads
 * a page, keeps its size on pull to refresh, opens a detail by row and closes on back. The detail
 * screen loads the notice named by its "id" extra, and an id of 0 must send no request at all,
 * which is proved with a loopback socket that nothing may connect to.
 */
package com.dalvodex.smart.car.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvodex.smart.car.AppTestSupport;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.ui.noticedetail.NoticeDetailActivity;
import com.dalvodex.smart.car.ui.noticelist.NoticeListActivity;
import com.dalvodex.smart.car.utils.RetrofitHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivitiesTest extends AppTestSupport {

    @Test
    public void noticeListLoadsRefreshesOpensADetailAndCloses() throws Exception {
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_notice);
        // The list screen shows three notices, one more than the home tab's two.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        pull(refreshLayout);
        // A refresh replaces the page rather than adding to it: appended rows would make six, not
        // three.
        waitFor(() -> !refreshLayout.isRefreshing());
        assertEquals(3, list.getAdapter().getItemCount());

        list.getChildAt(2).performClick();
        // The third row opens notice 3.
        assertEquals(3, nextStartedActivity(NoticeDetailActivity.class).getIntExtra("id", -1));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailShowsTheNoticeOfItsId() {
        Intent intent = new Intent(app, NoticeDetailActivity.class).putExtra("id", 2);
        NoticeDetailActivity activity = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        // The title starts empty and fills when the detail request returns.
        waitFor(() -> !text(activity, R.id.tv_title).isEmpty());
        assertEquals("新增停车场开放", text(activity, R.id.tv_title));
        assertEquals("2026-12-05 10:30:00", text(activity, R.id.tv_time));
        // The content is compared after trim, so whitespace around the rendered text does not
        // matter.
        assertEquals("科技园停车场已开放。", text(activity, R.id.tv_content).trim());
    }

    @Test
    public void detailWithoutAnIdSendsNoRequest() throws Exception {
        // Port 0 binds a free loopback port with a backlog of one; pointing the API server
        // property at it makes any request show up as a connection on the probe.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(RetrofitHelper.API_SERVER, "http://127.0.0.1:" + probe.getLocalPort());
            NoticeDetailActivity activity = Robolectric.buildActivity(NoticeDetailActivity.class,
                    new Intent(app, NoticeDetailActivity.class).putExtra("id", 0)).setup().get();
            probe.setSoTimeout(500);
            // No connection within 500 ms means the screen with id 0 sent nothing, and its title
            // stays empty.
            assertThrows(SocketTimeoutException.class, probe::accept);
            assertEquals("", text(activity, R.id.tv_title));
        }
    }
}
