/*
 * Activity contract: initView returns an int from the saved state, initData loads data, and
 * obtainPresenter may return null.
 */
package com.dalvodex.smart.car.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalvodex.smart.car.mvp.IPresenter;

public interface IActivity<P extends IPresenter> {

    int initView(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    P obtainPresenter();
}
