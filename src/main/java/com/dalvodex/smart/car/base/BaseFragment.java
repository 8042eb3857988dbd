/*
 * Base fragment that asks the subclass for its root view, binds ButterKnife fields to it, and
 * then, once the host activity is created, obtains the presenter and runs initData. The context is
 * held only between onAttach and onDetach, so mContext is null outside that window.
 */
package com.dalvodex.smart.car.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvodex.smart.car.mvp.IPresenter;
import com.dalvodex.smart.car.ui.login.LoginActivity;

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IFragment<P> {

    protected Context mContext;
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view from initView is both bound and returned to the framework.
        View rootView = initView(inflater, container, savedInstanceState);

        if (rootView != null) {
            // A null root skips binding and leaves mUnbinder null.
            mUnbinder = ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is created once per instance, before initData, so initData can use it.
        if (this.mPresenter == null) {
            this.mPresenter = obtainPresenter();
        }
        initData(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    public void goLogin() {
        // getContext is null when the fragment is detached, and startActivity needs an attached
        // host.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }
}
