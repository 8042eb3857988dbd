/*
 * Fragment contract used by BaseFragment: initView builds and returns the root view, initData runs
 * after the presenter is obtained, and obtainPresenter may return null.
 */
package com.dalvodex.smart.car.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvodex.smart.car.mvp.IPresenter;

public interface IFragment<P extends IPresenter> {

    View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    P obtainPresenter();
}
