/*
 * showLoginResponse type: 0 failure, 1 success, 2 success with message.
 */
package com.dalvodex.smart.car.ui.login;

import com.dalvodex.smart.car.mvp.IView;

public interface LoginView extends IView {
    void showResponse(String response);

    void showLoginResponse(String response,int loginType);
}
