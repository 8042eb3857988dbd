/*
 * Runs the phone-and-code login screen. Pressing tv_code checks the number, starts a countdown and
 * asks the presenter to send a code. The login button checks that both fields are filled and then
 * calls login with type "1". The presenter answers through showLoginResponse, whose type chooses
 * between an error toast and opening MainActivity.
 */
package com.dalvodex.smart.car.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvodex.smart.car.R;
import com.dalvodex.smart.car.base.BaseActivity;
import com.dalvodex.smart.car.entity.MessageEvent;
import com.dalvodex.smart.car.ui.main.MainActivity;
import com.dalvodex.smart.car.utils.CountDownTimerUtils;
import com.dalvodex.smart.car.utils.RegEx;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView{


    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * 用于倒计时
     */
    private CountDownTimerUtils count;

    /**
     * Created in initData, and both click handlers send their requests through it.
     */
    private ILoginPresenter presenter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Nullable
    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Runs 60000 ms in all, ticking every 1000 ms, and drives tv_code.
        count = new CountDownTimerUtils(tv_code, 60000, 1000);
        presenter = new LoginPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {


    }

    @Override
    protected void onDestroy() {
        count.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.tv_code)
    public void codeClick() {
        // The trimmed number must be 11 digits starting with 1. "13800138000" passes, while
        // "1380013800" (10 digits) or "23800138000" fails and only gets a toast.
        if (RegEx.check("^1[0-9]{10}$", edt_phone.getText().toString().trim())) {
            // The countdown starts before the request is made, so it runs whether or not the code
            // is sent.
            count.start();
            presenter.getCode(edt_phone.getText().toString().trim());
        } else {
            ToastUtils.showShort("请输入正确的号码");
        }

    }

    @OnClick(R.id.btn_login)
    public void loginClick() {
        // Both fields are trimmed first, so input made only of spaces counts as empty. Unlike
        // codeClick, this does not check the number's format.
        if (StringUtils.isEmpty(edt_phone.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if (StringUtils.isEmpty(edt_code.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        presenter.login(edt_phone.getText().toString().trim(), edt_code.getText().toString().trim(), "1");
    }

    @Override
    public void showResponse(String response) {

    }

    @Override
    public void showLoginResponse(String response, int type) {
        // Type 1 means success with no server message: it toasts the text, opens MainActivity and
        // closes this screen.
        if (type == 1) {
            ToastUtils.showShort(response);
            ActivityUtils.startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else if (type == 2) {
            // Type 2 posts the server's login message on EventBus instead of showing a toast, then
            // opens MainActivity.
            EventBus.getDefault().post(new MessageEvent(response));
            ActivityUtils.startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else {
            // Any other type, such as the 0 the presenter sends on failure, only shows the text
            // and keeps this screen open.
            ToastUtils.showShort(response);
        }


    }
}
