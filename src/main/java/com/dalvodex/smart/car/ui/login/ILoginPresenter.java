/*
 * Asks for a login code for a phone number and logs in with that code.
 */
package com.dalvodex.smart.car.ui.login;

import com.dalvodex.smart.car.mvp.IPresenter;

public interface ILoginPresenter extends IPresenter {
    void getCode(String phone);

    void login(String mobile, String code, String type);
}
