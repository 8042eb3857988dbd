/*
 * Shows one parking lot and starts driving navigation to it. initData reads the lot id and a
 * coordinate from the intent and asks the presenter for the detail. showDetail fills the views and
 * keeps the response, which gotoNavi later needs for the destination. The intent coordinate also
 * serves as the navigation start point, and onDestroy cancels any request still pending.
 */
package com.dalvodex.smart.car.ui.parking;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.base.BaseActivity;
import com.dalvodex.smart.car.entity.ParkingResponse;

import java.util.List;

public class ParkingActivity extends BaseActivity<IParkingPresenter> implements ParkingView {
    private IParkingPresenter presenter;
    private int parkId;
    /**
     * Coordinate from the intent, sent with the detail request and reused as the route's start;
     * both default to 0 when the extras are absent.
     */
    private double latitude, longitude;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_free)
    TextView tv_free;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    /**
     * Set by showDetail; its lat and lng are the route's destination.
     */
    private ParkingResponse response;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_parking;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Yields -1 when the extra is missing; the guard below then skips the request and the
        // screen stays empty.
        parkId = getIntent().getIntExtra("parkId", -1);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude",0);

        presenter = new ParkingPresenter(this);
        if (parkId > 0)
        {
            presenter.getDetail(parkId, latitude, longitude);
        }
    }

    @Nullable
    @Override
    public IParkingPresenter obtainPresenter() {
        return null;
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

    @Override
    protected void onDestroy() {
        // Cancels pending requests before teardown, so a late response cannot call showDetail on a
        // destroyed activity.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void backOnclik(){
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void showDetail(ParkingResponse response) {
        this.response = response;
        // When the image load fails, Glide shows ic_parking instead.
        Glide.with(this).load(response.getBgImgUrl())
                .apply(new RequestOptions().error(R.mipmap.ic_parking))
                .into(iv_bg);
        // Concatenation turns the count into a String, so setText receives text rather than an
        // int, which TextView would read as a resource id.
        tv_free.setText(response.getFreeNum()+"");
        tv_name.setText(response.getName());
        // A distance of 1.5 displays as the label followed by 1.5km.
        tv_distance.setText("距离我"+response.getDistance()+"km");
        tv_addr.setText(response.getAddr());
        tv_desc.setText(response.getFeeDesc());
    }

    @OnClick(R.id.tv_navi)
    public void gotoNavi(){
        // 停车场详情尚未加载时无法导航
        if (response == null) {
            return;
        }
        //起点
        Poi start = new Poi("", new LatLng(latitude, longitude), "");
        //终点
        Poi end = new Poi("", new LatLng(response.getLat(), response.getLng()), "");
        // Passed as the way-point list, so no intermediate stops are given.
        List<Poi> poiList = null;

        // DRIVER asks for car routing; the NAVI page type selects AMap's navigation page.
        AmapNaviParams params = new AmapNaviParams(start, poiList, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
        //设置使用内置语音
        params.setUseInnerVoice(true);

        // Every callback is left empty and both custom-view hooks return null, so no custom views
        // are supplied and this activity reacts to none of the navigation page's events.
        AmapNaviPage.getInstance().showRouteActivity(this, params, new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            @Override
            public void onStartNavi(int i) {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int i) {

            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onMapTypeChanged(int i) {

            }
        });
    }
}
