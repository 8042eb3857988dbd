/*
 * Minimal view contract a presenter drives: show or hide progress, and display a non-null message.
 */
package com.dalvodex.smart.car.mvp;

import androidx.annotation.NonNull;

public interface IView {

    void showLoading(); // 显示进度条

    void hideLoading(); // 隐藏进度条

    void showMessage(@NonNull String message); // 显示信息

}
