/*
 * Exercises the nearby tab: location permission, the GPS requests the fragment makes, the lots the
 * server returns around each fix, and their markers and list rows. locatedMap grants permission,
 * opens the tab and feeds one fix, after which the map holds one marker child per lot. Marker
 * colour is read from a pixel of each marker bitmap, which needs native graphics. Tapping a marker
 * selects it and fills the info panel, and the panel or a list row opens ParkingActivity with the
 * lot id and the fix.
 */
package com.dalvodex.smart.car.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.dalvodex.smart.car.AppTestSupport;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.ui.main.MainActivity;
import com.dalvodex.smart.car.ui.nearby.NearByFragment;
import com.dalvodex.smart.car.ui.nearby.ParkingListAdapter;
import com.dalvodex.smart.car.ui.parking.ParkingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearByFragmentTest extends AppTestSupport {

    /**
     * Expected marker colours: blue for lots not selected, red for the selected one.
     */
    private static final int BLUE = Color.rgb(30, 110, 230);
    private static final int RED = Color.rgb(220, 40, 40);

    /**
     * Root view of NearByFragment, set by openNearby; every lookup below goes through it.
     */
    private View nearby;

    private void openNearby() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_nearby).performClick();
        waitFor(() -> fragment(activity, NearByFragment.class) != null);
        // The fragment is awaited first because the tab switch may add it after the click returns.
        nearby = fragment(activity, NearByFragment.class).getView();
    }

    /**
     * Allows location, opens the tab and lets the device report a fix between the lots.
     */
    private MapView locatedMap() {
        // Permissions are granted before the tab opens, so the fragment asks for updates instead
        // of showing the no-location layout.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        openNearby();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // The fragment requests GPS updates at a 2000 ms interval.
        assertEquals(2000, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        // A fix between the lots; the server answers with three lots and the map gets one marker
        // child for each.
        fix(22.53, 113.94);
        MapView map = nearby.findViewById(R.id.map_view);
        waitFor(() -> map.getChildCount() == 3);
        return map;
    }

    private void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Stamped with the current elapsed time, so the fix has no age when it is delivered.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private static int color(View marker) {
        // Samples pixel (24, 24) of the marker bitmap; real pixel values need the native graphics
        // mode set on the class.
        return ((BitmapDrawable) ((ImageView) marker).getDrawable()).getBitmap().getPixel(24, 24);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void allowedLocationListsTheLotsNearEachFixWithBlueMarkers() {
        MapView map = locatedMap();
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.layout_has_location).getVisibility());
        assertEquals(View.GONE, nearby.findViewById(R.id.layout_no_location).getVisibility());
        for (int i = 0; i < 3; i++) {
            assertEquals(BLUE, color(map.getChildAt(i)));
        }
        RecyclerView list = nearby.findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        tap(nearbyActivity(), R.id.rb_list);
        View first = list.getChildAt(0);
        assertEquals("科技园停车场", text(first, R.id.tv_name));
        // Distance is shown in kilometres with two decimals, for example 1.30KM; tv_num is the
        // free space count.
        assertEquals("距离我1.30KM", text(first, R.id.tv_des));
        assertEquals("36", text(first, R.id.tv_num));

        ParkingListAdapter lots = (ParkingListAdapter) list.getAdapter();
        String distance = lots.getData().get(0).getDistance();
        // Advances the main looper by the 2000 ms request interval before the second fix, so that
        // fix arrives as a new update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        fix(22.52, 113.93);
        // A changed distance on the first row shows the lots were fetched again for the new fix,
        // and the marker count stays three.
        waitFor(() -> !distance.equals(lots.getData().get(0).getDistance()));
        assertEquals(3, map.getChildCount());
    }

    private android.app.Activity nearbyActivity() {
        return (android.app.Activity) nearby.getContext();
    }

    @Test
    public void refusedLocationShowsTheSettingsButtonWhichAsksAgain() {
        openNearby();
        // Refuses the runtime request the fragment made when the tab opened.
        answerPermissions(false);
        waitFor(() -> nearby.findViewById(R.id.layout_no_location).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, nearby.findViewById(R.id.layout_has_location).getVisibility());

        // tv_setting asks for the permissions again, and granting them this time switches to the
        // located layout.
        nearby.findViewById(R.id.tv_setting).performClick();
        answerPermissions(true);
        waitFor(() -> nearby.findViewById(R.id.layout_has_location).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, nearby.findViewById(R.id.layout_no_location).getVisibility());
    }

    @Test
    public void listAndMapSwitch() {
        locatedMap();
        ((MapView) nearby.findViewById(R.id.map_view)).getChildAt(0).performClick();
        tap(nearbyActivity(), R.id.rb_list);
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.rv_list).getVisibility());
        assertEquals(View.GONE, nearby.findViewById(R.id.map_view).getVisibility());
        assertEquals(View.GONE, nearby.findViewById(R.id.layout_parking_info).getVisibility());
        tap(nearbyActivity(), R.id.rb_map);
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.map_view).getVisibility());
        assertEquals(View.GONE, nearby.findViewById(R.id.rv_list).getVisibility());
    }

    @Test
    public void tappingMarkersPicksALotAndItsPanelOrRowOpensIt() {
        MapView map = locatedMap();
        // Tapping marker 1 and then marker 2 must leave only the last tapped marker red.
        map.getChildAt(1).performClick();
        map.getChildAt(2).performClick();
        assertEquals(BLUE, color(map.getChildAt(1)));
        assertEquals(RED, color(map.getChildAt(2)));
        assertEquals("深圳湾停车场", text(nearby, R.id.tv_park_name));
        // The panel's distance text uses a plain M suffix, for example 2.07M, unlike the KM text
        // of the list rows.
        assertEquals("2.07M", text(nearby, R.id.tv_park_desc));
        assertEquals("80", text(nearby, R.id.tv_pot));
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.layout_parking_info).getVisibility());

        tap(nearbyActivity(), R.id.layout_parking_info);
        Intent lot = nextStartedActivity(ParkingActivity.class);
        // Marker 2 opens lot 3, and the intent carries the fix coordinates 22.53 and 113.94 as the
        // user's position.
        assertEquals(3, lot.getIntExtra("parkId", -1));
        assertEquals(22.53, lot.getDoubleExtra("latitude", 0), 0);
        assertEquals(113.94, lot.getDoubleExtra("longitude", 0), 0);

        tap(nearbyActivity(), R.id.rb_list);
        ((RecyclerView) nearby.findViewById(R.id.rv_list)).getChildAt(1).performClick();
        // The second list row opens lot 2.
        assertEquals(2, nextStartedActivity(ParkingActivity.class).getIntExtra("parkId", -1));
    }
}
