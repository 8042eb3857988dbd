/*
 * Home screen that shows a banner carousel, a notice list and a summary of the user's current
 * parking order, plus shortcuts that open web pages. initData sets up the list, hides the order
 * panel and asks the presenter for banners and notices. The current parking order is fetched on
 * every resume, whenever the fragment is shown again after being hidden, and on pull-to-refresh.
 * The presenter answers through showBanner, showNotice and showOrder, which fill the views and end
 * a pending refresh. Most shortcuts check the cached token and either open WebViewActivity with
 * the token appended to a page address or call goLogin().
 */
package com.dalvodex.smart.car.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.base.BaseFragment;
import com.dalvodex.smart.car.config.UrlConfig;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.entity.BannersDoc;
import com.dalvodex.smart.car.entity.NeedPayOrderResponse;
import com.dalvodex.smart.car.entity.Notice;
import com.dalvodex.smart.car.ui.noticedetail.NoticeDetailActivity;
import com.dalvodex.smart.car.ui.noticelist.NoticeListActivity;
import com.dalvodex.smart.car.ui.scan.ScanActivity;
import com.dalvodex.smart.car.ui.web.WebViewActivity;
import com.dalvodex.smart.car.utils.RecyclerViewLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<IHomePresenter> implements HomeView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_notice)
    RecyclerView rv_notice;
    @BindView(R.id.layout_order)
    LinearLayout layout_order;
    @BindView(R.id.layout_no_order)
    LinearLayout layout_no_order;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_park)
    TextView tv_park;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_parked)
    TextView tv_parked;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view)
    NestedScrollView view;


    private NoticeListAdapter adapter;

    private IHomePresenter presenter;

    /**
     * Set when a pull-to-refresh starts; whichever of showNotice or showOrder runs first
     * afterwards stops the refresh animation and clears the flag, so the second one leaves the
     * refresh layout alone.
     */
    private boolean isRefresh = false;
    /**
     * Last notice page shown; item clicks index into its list, so click positions must match the
     * list that was passed to the adapter.
     */
    private Notice notice;
    /**
     * Last non-null order shown, read by orderOnclick for its id; a later null from showOrder
     * leaves it unchanged.
     */
    private NeedPayOrderResponse order;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.fragment_home_new, container, false);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The scroll view takes focus and the list is made non-focusable, so focus starts on the
        // page rather than on the list.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        rv_notice.setFocusable(false);
        // This fragment's own calls go to the presenter built here; obtainPresenter builds a
        // separate instance for the base class.
        presenter = new HomePresenter(this);
        RecyclerViewLayoutUtils.setLinearLayoutVertical(getContext(), rv_notice);
        adapter = new NoticeListAdapter(getContext(),R.layout.item_notice_new);
        rv_notice.setAdapter(adapter);
        // The order panel starts hidden with a zero count until showOrder reports a pending order.
        layout_order.setVisibility(View.GONE);
        tv_order_num.setText("您有0笔订单未处理");
        // Runs after the adapter is set, because showNotice writes into that adapter.
        init();
        initListener();

    }

    @Nullable
    @Override
    public IHomePresenter obtainPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.dTag("1718", "HomeFragment onHiddenChanged--" + hidden);
        // hidden is false when the fragment becomes visible again, so the parking order is
        // refetched here as well as in onResume.
        if (!hidden){
            presenter.getCurrentParking();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.dTag("1718", "HomeFragment onResume--");
        // Only the parking order is refetched on resume; banners load once in initData, and
        // notices reload only in initData and on refresh.
        presenter.getCurrentParking();
    }

    @Override
    public void showBanner(BannersDoc doc) {

        // Collects each banner's image address in list order; the loader below hands each path to
        // Glide, which loads it into that slide's ImageView.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < doc.getResult().size(); i++) {
            paths.add(doc.getResult().get(i).getSrcUrl());

        }

        banner.setImages(paths).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        }).start();

    }

    @Override
    public void showNotice(Notice notice) {
        if (isRefresh){
            refreshLayout.finishRefresh();
            isRefresh = false;
        }
        this.notice = notice;
        // Replaces the adapter's contents with this page's list.
        adapter.setData(notice.getList());

    }

    @Override
    public void showOrder(NeedPayOrderResponse order) {
        if (isRefresh){
            refreshLayout.finishRefresh();
            isRefresh = false;
        }
        // A null order means nothing is pending: the empty panel is shown and the count reads
        // zero.
        if (order != null) {
            this.order = order;
            layout_order.setVisibility(View.VISIBLE);
            layout_no_order.setVisibility(View.GONE);
            // Start time and park name are only written when non-empty, so a blank value leaves
            // the previous text in place; car number and parked time are always written.
            if (!StringUtils.isEmpty(order.getStartTime()))
                tv_start.setText(order.getStartTimeMin());
            if (!StringUtils.isEmpty(order.getParkName()))
                tv_park.setText(order.getParkName());
            tv_car.setText(order.getCarNo());
            tv_parked.setText(order.getParkTime());

            // For example, a count of 3 displays as 您有3笔订单未处理.
            tv_order_num.setText("您有" + order.getNeedPayOrderCount() + "笔订单未处理");

        } else {
            layout_order.setVisibility(View.GONE);
            layout_no_order.setVisibility(View.VISIBLE);
            tv_order_num.setText("您有" + 0 + "笔订单未处理");
        }
    }

    private void init() {
        presenter.getBannerList(5);
        presenter.getNoticeList(2,1);
    }

    public void initListener(){

        // Opens the detail page for the clicked notice, passing its id under the key "id".
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(),NoticeDetailActivity.class);
            intent.putExtra("id",notice.getList().get(position).getId());
            ActivityUtils.startActivity(intent);
        });

        // Pull-to-refresh reloads the parking order and the notice list; the first response to
        // arrive stops the animation through isRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                presenter.getCurrentParking();
                presenter.getNoticeList(2,1);

            }
        });

    }

    /**
     * 找车
     */
    @OnClick(R.id.layout_find_park)
    public void parkOnclick(){
        // Login is judged by a non-empty cached token, and that same token is appended so it
        // reaches the web page as the tokenfromandroid parameter.
        if (UserConfig.getInstance(getContext()).isLogin()){
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", UrlConfig.URL_LookingCar + UserConfig.getInstance(getContext()).getToken());
            ActivityUtils.startActivity(intent);
        }else {
            goLogin();
        }
    }

    /**
     * 扫一扫
     */
    @OnClick(R.id.layout_scan)
    public void scanOnclick(){
        // Scanning opens without a login check, unlike the web shortcuts.
        ActivityUtils.startActivity(new Intent(getActivity(),ScanActivity.class));

    }

    /**
     * 停车缴费
     */
    @OnClick(R.id.layout_pay)
    public void payOnclick(){
        if (UserConfig.getInstance(getContext()).isLogin()){
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", UrlConfig.URL_ParkingNum + UserConfig.getInstance(getContext()).getToken());
            ActivityUtils.startActivity(intent);
        }else {
            goLogin();
        }
    }

    /**
     * 代缴
     */
    @OnClick(R.id.layout_pay_license)
    public void licensePayOnclick(){
        if (UserConfig.getInstance(getContext()).isLogin()){
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", UrlConfig.URL_PayForOthers + UserConfig.getInstance(getContext()).getToken());
            ActivityUtils.startActivity(intent);
        }else {
            goLogin();
        }
    }

    /**
     * 支付
     */
    @OnClick(R.id.layout_order)
    public void orderOnclick(){
        if (UserConfig.getInstance(getContext()).isLogin()){
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // The order id is added as a second query parameter after the token, taken from the
            // order last passed to showOrder; this panel only becomes visible once a non-null
            // order has arrived.
            intent.putExtra("url", UrlConfig.URL_GoPay + UserConfig.getInstance(getContext()).getToken() + "&orderId=" + order.getId());
            ActivityUtils.startActivity(intent);
        }else {
            goLogin();
        }
    }

    /**
     * 停车列表
     */
    @OnClick(R.id.layout_order_undeal)
    public void unDealOnclick(){
        if (UserConfig.getInstance(getContext()).isLogin()){
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", UrlConfig.URL_PakingList + UserConfig.getInstance(getContext()).getToken());
            ActivityUtils.startActivity(intent);
        }else {
            goLogin();
        }


    }


    /**
     * 更多
     */
    @OnClick(R.id.tv_more)
    public void moreNotice(){
        // Opens the full notice list without a login check.
        ActivityUtils.startActivity(new Intent(getContext(), NoticeListActivity.class));
    }

}
