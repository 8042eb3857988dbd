/*
 * Opens the lot detail screen with a lot id and the user's position, checks the lot data from the
 * server, and checks the route activity that navigation starts. Navigation needs the loaded lot:
 * with the server stopped no route opens. The route intent carries the passed position as start
 * and the lot's coordinates as end.
 */
package com.dalvodex.smart.car.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.amap.api.navi.AmapRouteActivity;
import com.dalvodex.smart.car.AppTestSupport;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.ui.parking.ParkingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingActivityTest extends AppTestSupport {

    private ParkingActivity open() {
        Intent intent = new Intent(app, ParkingActivity.class)
                .putExtra("parkId", 2).putExtra("latitude", 22.5405).putExtra("longitude", 113.9345);
        return Robolectric.buildActivity(ParkingActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheLotFromTheServer() {
        ParkingActivity activity = open();
        waitFor(() -> !text(activity, R.id.tv_name).isEmpty());
        assertEquals("120", text(activity, R.id.tv_free));
        assertEquals("海岸城停车场", text(activity, R.id.tv_name));
        // Distance from the passed position to the lot, in km with two decimals, for example
        // 2.62km.
        assertEquals("距离我2.62km", text(activity, R.id.tv_distance));
        assertEquals("深圳市南山区文心五路33号", text(activity, R.id.tv_addr));
        assertEquals("每小时6元", text(activity, R.id.tv_desc));
    }

    @Test
    public void navigatesFromHereToTheLotOnceItHasLoaded() {
        // With the server stopped the lot never loads, so tapping navigation must start no route
        // activity.
        server.stop();
        ParkingActivity activity = open();
        activity.findViewById(R.id.tv_navi).performClick();
        assertNull(nextStartedActivity(AmapRouteActivity.class));
    }

    @Test
    public void navigationOpensTheRouteFromHereToTheLot() {
        ParkingActivity activity = open();
        waitFor(() -> !text(activity, R.id.tv_name).isEmpty());
        activity.findViewById(R.id.tv_navi).performClick();
        Intent route = nextStartedActivity(AmapRouteActivity.class);
        assertArrayEquals(new double[]{22.5405, 113.9345}, route.getDoubleArrayExtra("start"), 0);
        // Start is the intent's position and end is the lot's coordinates from the server,
        // compared exactly with delta 0.
        assertArrayEquals(new double[]{22.5170, 113.9360}, route.getDoubleArrayExtra("end"), 0);
        // Building the route activity from this intent checks that it can start with these extras.
        Robolectric.buildActivity(AmapRouteActivity.class, route).setup();
    }
}
