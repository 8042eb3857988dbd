/*
 * Shows parking lots near the device as a list and as map markers, with a radio group switching
 * between the two. initData starts the map, asks for location permission and wires the listeners.
 * Once permission is granted, locate turns on location updates. Each location change stores the
 * coordinates and asks the presenter for nearby lots, which come back through showList into the
 * shared list, the adapter and the markers. Marker clicks and list-item clicks both look a lot up
 * in that shared list and open the parking detail screen. The fragment forwards its own lifecycle
 * calls to the map view.
 */
package com.dalvodex.smart.car.ui.nearby;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.base.BaseFragment;
import com.dalvodex.smart.car.entity.NearByListResponse;
import com.dalvodex.smart.car.ui.parking.ParkingActivity;
import com.dalvodex.smart.car.utils.RecyclerViewLayoutUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class NearByFragment extends BaseFragment<INearByPresenter> implements NearByView {

    @BindView(R.id.layout_no_location)
    LinearLayout layout_no_location;
    @BindView(R.id.layout_has_location)
    FrameLayout layout_has_location;
    @BindView(R.id.rg_parking)
    RadioGroup rg_parking;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.layout_parking_info)
    LinearLayout layout_parking_info;
    @BindView(R.id.tv_park_name)
    TextView tv_park_name;
    @BindView(R.id.tv_park_desc)
    TextView tv_park_desc;
    @BindView(R.id.tv_pot)
    TextView tv_pot;
    private INearByPresenter presenter;
    /**
     * 地图对象
     */
    private AMap aMap;
    /**
     * 地图样式
     */
    private MyLocationStyle locationStyle;
    /**
     * Last coordinates reported by the map's location callback, zero until the first fix. They are
     * sent to the presenter, compared against clicked markers and put into every detail-screen
     * intent.
     */
    private double latitude;
    private double longitude;
    /**
     * Kept as the same instance throughout and refilled by showList. Its positions therefore match
     * both the adapter positions and the order in which markers were added.
     */
    private List<NearByListResponse> list = new ArrayList<>();
    private ParkingListAdapter adapter;
    /**
     * Marker selected by the last click; it is turned blue again when another marker is selected.
     */
    private Marker previousMarker;
    /**
     * Position in list of the lot matched by the last marker click, read by infoOnclick; it starts
     * at 0.
     */
    private int index;

    public NearByFragment() {
        // Required empty public constructor
    }

    public static NearByFragment newInstance() {
        return new NearByFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The map view receives onCreate with the saved state before its map is fetched and used
        // below.
        mapView.onCreate(savedInstanceState);
        // The map object is fetched once, and later calls keep the one already held.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // The permission result decides which layout is shown and, when granted, starts locating.
        requestPermission();

        RecyclerViewLayoutUtils.setLinearLayoutVertical(getContext(), rv_list);
        adapter = new ParkingListAdapter(getContext(), R.layout.item_parking);
        rv_list.setAdapter(adapter);
        // This presenter is the one that the location callback in initListener calls.
        presenter = new NearByPresenter(this);

        // Listeners go on last because they use aMap and adapter, which are both set above.
        initListener();
    }

    private void initListener() {
        rg_parking.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // List mode hides the map and the info card. Map mode only shows the map, so the
                // card stays hidden until a marker click matches a lot.
                switch (checkedId) {
                    case R.id.rb_list:
                        rv_list.setVisibility(View.VISIBLE);
                        mapView.setVisibility(View.GONE);
                        layout_parking_info.setVisibility(View.GONE);
                        break;
                    case R.id.rb_map:
                        rv_list.setVisibility(View.GONE);
                        mapView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        aMap.setOnMarkerClickListener(marker -> {
            LogUtils.dTag("1718", "setOnMarkerClickListener");
            // A marker lying exactly on the device's last coordinates is ignored. Any other marker
            // turns red, and the previously selected one goes back to blue.
            if (marker.getPosition().latitude != latitude || marker.getPosition().longitude != longitude) {
                if (previousMarker != null) {
                    previousMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_location_blue)));
                }
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_location_red)));
                // Lots are matched by exact double equality with the marker position. The loop
                // does not break, so if lots 2 and 5 share coordinates, index ends at 5 and the
                // card shows lot 5.
                for (int i = 0; i < list.size(); i++) {
                    if (marker.getPosition().latitude == list.get(i).getLat() && marker.getPosition().longitude == list.get(i).getLng()) {
                        index = i;
                        tv_park_name.setText(list.get(i).getName());
                        tv_park_desc.setText(list.get(i).getDistance() + "M");
                        tv_pot.setText("" + list.get(i).getPotNum());
                        layout_parking_info.setVisibility(View.VISIBLE);
                    }
                }

                previousMarker = marker;
            }
            // Returning false leaves the map's default marker-click handling in place.
            return false;
        });

        // Every location update, at the 2000 ms interval set in locate, stores the new coordinates
        // and triggers a new nearby request.
        aMap.setOnMyLocationChangeListener(location -> {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            LogUtils.dTag("1718", "latitude" + latitude + "longitude" + longitude);
            presenter.getNearByList(latitude, longitude);
        });

        // The adapter position i indexes the shared list. This holds because showList fills both
        // from the same data.
        adapter.setOnItemClickListener((view, i) -> {
            Intent intent = new Intent(getContext(), ParkingActivity.class);
            intent.putExtra("parkId", list.get(i).getId());
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            ActivityUtils.startActivity(intent);
        });
    }

    /**
     * Runs only from the permission-granted callback. It sets the zoom and the location style,
     * then turns on the location layer, whose change callbacks drive the requests in initListener.
     */
    private void locate() {
        locationStyle = new MyLocationStyle();
        // 连续定位
        locationStyle.interval(2000);
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // 设置地图显示大小
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // 设置地图样式
        aMap.setMyLocationStyle(locationStyle);
        // 显示定位蓝点
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Creates a presenter bound to this fragment for the caller.
     */
    @Nullable
    @Override
    public INearByPresenter obtainPresenter() {
        return new NearByPresenter(this);
    }

    /**
     * Loading and message callbacks have no effect in this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    /**
     * The map view is destroyed together with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 视图销毁时的操作
        mapView.onDestroy();
    }

    /**
     * Resume, pause and save-state calls are each passed on to the map view after the fragment's
     * own handling, so the map follows the fragment's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Requests both coarse and fine location. If granted, the map layout is shown and locating
     * starts. If denied, the no-location layout is shown, whose settings text calls this method
     * again.
     */
    private void requestPermission() {
        AndPermission.with(getContext())
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .onGranted(permissions -> {
                    layout_has_location.setVisibility(View.VISIBLE);
                    layout_no_location.setVisibility(View.GONE);
                    locate();
                })
                .onDenied(permissions -> {
                    layout_has_location.setVisibility(View.GONE);
                    layout_no_location.setVisibility(View.VISIBLE);
                })
                .start();
    }

    /**
     * Adds a flat blue marker at the given point. Markers are not stored, so clicks find their lot
     * by position instead.
     */
    private void addMarker(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(),
                        R.mipmap.icon_map_location_blue)));
        //扁平
        options.setFlat(true);
        aMap.addMarker(options);
    }

    /**
     * Retries the permission request from the no-location layout.
     */
    @OnClick(R.id.tv_setting)
    public void openLocation() {
        requestPermission();
    }

    /**
     * Opens the lot chosen by the last matching marker click. The card is only made visible after
     * such a match has set index.
     */
    @OnClick(R.id.layout_parking_info)
    public void infoOnclick() {
        Intent intent = new Intent(getContext(), ParkingActivity.class);
        intent.putExtra("parkId", list.get(index).getId());
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void showList(List<NearByListResponse> list) {
        // An empty result leaves the current list and markers as they are. Otherwise the stored
        // list and the adapter both take the new data, and the old markers give way to a blue
        // marker for each lot.
        if (list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
            adapter.setData(list);
            // Passing true clears the old markers while keeping the location layer, before the new
            // markers are added in list order.
            aMap.clear(true);
            for (int i = 0; i < list.size(); i++) {
                addMarker(list.get(i).getLat(), list.get(i).getLng());
            }
        }
    }

    /**
     * Adds nothing beyond the base handling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
