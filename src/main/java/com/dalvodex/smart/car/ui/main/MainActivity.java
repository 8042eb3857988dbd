/*
 * Hosts two tab fragments in layout_content: initData adds Home, and each RadioGroup change runs
 * one transaction that hides the other fragment and shows or adds the chosen one. Both fragments
 * are created with the activity, so each tab keeps a single instance and its state while hidden.
 * The activity registers with EventBus in initData and unregisters in onDestroy, toasting each
 * MessageEvent on the main thread; it uses no presenter.
 */
package com.dalvodex.smart.car.ui.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.base.BaseActivity;
import com.dalvodex.smart.car.entity.MessageEvent;
import com.dalvodex.smart.car.mvp.IPresenter;
import com.dalvodex.smart.car.ui.home.HomeFragment;
import com.dalvodex.smart.car.ui.nearby.NearByFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the Home and Nearby tabs, switched by hiding one fragment and showing the other.
 * Nearby is added the first time its tab is chosen.
 */
public class MainActivity extends BaseActivity<IPresenter> {

    /**
     * Created once per activity, so switchTo always sees the same objects and isAdded reflects
     * earlier adds.
     */
    private final Fragment homeFragment = HomeFragment.newInstance();
    private final Fragment nearByFragment = NearByFragment.newInstance();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Home is added without a tab change, so the first choice of Nearby hides Home and adds
        // Nearby.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_content, homeFragment).commit();
        RadioGroup rg_tab = findViewById(R.id.rg_tab);
        rg_tab.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than rb_home selects Nearby.
            if (checkedId == R.id.rb_home) {
                switchTo(homeFragment, nearByFragment);
            } else {
                switchTo(nearByFragment, homeFragment);
            }
        });
    }

    private void switchTo(Fragment shown, Fragment hidden) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(hidden);
        // Adding an already added fragment throws, so a fragment is added only on its first
        // selection and shown after that.
        if (shown.isAdded()) {
            transaction.show(shown);
        } else {
            transaction.add(R.id.layout_content, shown);
        }
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        ToastUtils.showLong(event.getMessage());
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Returning null leaves BaseActivity's mPresenter null.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
