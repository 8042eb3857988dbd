/*
 * Shows one notice fetched by the id extra. A positive id triggers a presenter request whose
 * result comes back on the main thread through showDetail or showMessage. onDestroy cancels
 * whatever request is still pending.
 */
package com.dalvodex.smart.car.ui.noticedetail;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.base.BaseActivity;
import com.dalvodex.smart.car.entity.NoticeDetail;

public class NoticeDetailActivity extends BaseActivity<NoticeDetailPresenter> implements NoticeDetailView {
    private int id;
    /**
     * The presenter that serves requests and is released in onDestroy; obtainPresenter hands out a
     * separate instance.
     */
    private INoticeDetailPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra yields -1, and the guard below skips the request for that value and for
        // 0, leaving the views empty.
        id = getIntent().getIntExtra("id", -1);
        presenter = new NoticeDetailPresenter(this);
        if (id > 0)
        {
            presenter.getDetail(id);
        }
    }

    @Nullable
    @Override
    public NoticeDetailPresenter obtainPresenter() {
        return new NoticeDetailPresenter(this);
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
    public void showDetail(NoticeDetail doc) {
        tv_title.setText(doc.getTitle());
        tv_time.setText(doc.getCreateTime());
        // Content is parsed as HTML, so markup such as <b>x</b> shows as a bold x rather than as
        // literal tags.
        tv_content.setText(Html.fromHtml(doc.getContent()));
    }

    @Override
    protected void onDestroy() {
        // Disposes in-flight requests before teardown, so a late response cannot call showDetail
        // on a destroyed activity.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void backOnclick(){
        ActivityUtils.finishActivity(this);
    }
}
