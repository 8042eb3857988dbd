/*
 * Lifecycle hooks a presenter exposes: onStart for setup and onDestroy for cleanup.
 */
package com.dalvodex.smart.car.mvp;

public interface IPresenter {

    void onStart(); // 可做初始化操作

    void onDestroy(); // 可做一些资源释放操作
}
