/*
 * Lists notices by reusing the home screen's presenter and HomeView contract. initData sets up a
 * vertical RecyclerView and requests the list, and showNotice stores the result and feeds it to
 * the adapter. Pull-to-refresh repeats the same request. Tapping an item opens
 * NoticeDetailActivity with that notice's id, and the banner and order callbacks do nothing here.
 */
package com.dalvodex.smart.car.ui.noticelist;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.base.BaseActivity;
import com.dalvodex.smart.car.entity.BannersDoc;
import com.dalvodex.smart.car.entity.NeedPayOrderResponse;
import com.dalvodex.smart.car.entity.Notice;
import com.dalvodex.smart.car.ui.home.HomePresenter;
import com.dalvodex.smart.car.ui.home.HomeView;
import com.dalvodex.smart.car.ui.home.IHomePresenter;
import com.dalvodex.smart.car.ui.home.NoticeListAdapter;
import com.dalvodex.smart.car.ui.noticedetail.NoticeDetailActivity;
import com.dalvodex.smart.car.utils.RecyclerViewLayoutUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeListActivity extends BaseActivity<IHomePresenter> implements HomeView {

    @BindView(R.id.rv_notice)
    RecyclerView rv_notice;
    private NoticeListAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private boolean isRefresh = false;
    /**
     * The latest response from showNotice; the click handler indexes its list, which is the same
     * list given to the adapter, so click positions line up with rows.
     */
    private Notice notice;
    private IHomePresenter presenter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new HomePresenter(this);
        RecyclerViewLayoutUtils.setLinearLayoutVertical(this, rv_notice);
        adapter = new NoticeListAdapter(this, R.layout.item_notice_new);
        rv_notice.setAdapter(adapter);
        initListener();

        // These are the same arguments the refresh listener uses, so a refresh reloads exactly
        // what the first load fetched.
        presenter.getNoticeList(5, 1);
    }

    @Nullable
    @Override
    public IHomePresenter obtainPresenter() {
        // Requests go through the presenter field created in initData, not through this hook.
        return null;
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.getNoticeList(5, 1));

        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, NoticeDetailActivity.class);
            // The id extra is what NoticeDetailActivity requires to be positive before it fetches
            // the detail.
            intent.putExtra("id", notice.getList().get(position).getId());
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    public void showBanner(BannersDoc bannersDoc) {

    }

    @Override
    public void showNotice(Notice notice) {
        // Ends the refresh indicator whether this response came from the first load or from a
        // pull-to-refresh.
        refreshLayout.finishRefresh();
        this.notice = notice;
        adapter.setData(notice.getList());
    }

    @Override
    public void showOrder(NeedPayOrderResponse response) {

    }

    @OnClick(R.id.iv_back)
    public void backOnclik(){
        ActivityUtils.finishActivity(this);
    }
}
