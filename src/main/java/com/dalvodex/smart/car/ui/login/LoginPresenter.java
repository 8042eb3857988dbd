/*
 * Sends code requests and logins for a LoginView. Both calls run on the io scheduler and report
 * back on the main thread. getCode only shows toasts. login saves the token in UserConfig and
 * tells the view the outcome through showLoginResponse, with a type of 0, 1 or 2.
 */
package com.dalvodex.smart.car.ui.login;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvodex.smart.car.application.MyApplication;
import com.dalvodex.smart.car.config.UserConfig;
import com.dalvodex.smart.car.entity.LoginResponse;
import com.dalvodex.smart.car.entity.ResponseMessage;
import com.dalvodex.smart.car.utils.RequestBodyUtils;
import com.dalvodex.smart.car.utils.RetrofitHelper;
import com.dalvodex.smart.car.utils.VersionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class LoginPresenter implements ILoginPresenter {


    /**
     * Receives login results; getCode does not use it.
     */
    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getCode(String phone) {

        // Sends operType 1 together with the phone number as form fields.
        RetrofitHelper.createApi(LoginService.class, "https://api.carpark.example/api/").getCode(1, phone)
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程中执行
                .subscribe(new Consumer<ResponseMessage<Object>>() {
                    @Override
                    public void accept(ResponseMessage<Object> responseMessage) throws Exception {
                        // Only a code other than "000000" is shown, as a toast of the server
                        // message. Success shows nothing; a failed request says so.
                        if (!responseMessage.getReturnCode().equals("000000")) {
                            ToastUtils.showShort(responseMessage.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort("验证码发送失败");
                    }
                });
    }


    //登录网络请求
    @Override
    public void login(String phoneNum,String code,String type) {

        // The map becomes the request body: smsCode carries the code, channelType is fixed at "2",
        // and appVersion is the app's version name.
        Map<String,String> map = new HashMap<>();
        map.put("mobile",phoneNum);
        map.put("smsCode",code);
        map.put("type",type);
        map.put("channelType","2");
        map.put("appVersion", VersionUtils.getVersionName(MyApplication.getInstance()));
        RequestBody requestBody = RequestBodyUtils.getRequestBody(map);
        // Goes through loginBody rather than the form-encoded login method, so the field names are
        // the keys in the map.
        RetrofitHelper.createApi(LoginService.class,  "https://api.carpark.example/api/").loginBody(requestBody)
                .subscribeOn(Schedulers.io()) //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程中执行
                .subscribe(new Consumer<ResponseMessage<LoginResponse>>() {
                    @Override
                    public void accept(ResponseMessage<LoginResponse> responseMessage) throws Exception {
                        // The empty check keeps equals from running on a null code, so a null or
                        // "" code goes to the failure branch.
                        if (!StringUtils.isEmpty(responseMessage.getReturnCode()) && responseMessage.getReturnCode().equals("000000")) {
                            String token = responseMessage.getDoc().getToken();
                            // The token is saved before the view is told, so screens opened on
                            // success find it in UserConfig, as the home order request does.
                            UserConfig.getInstance(MyApplication.getInstance()).setToken(token);
                            // A non-empty loginMes gives type 2 with that message, and an empty
                            // one gives type 1 with a fixed success text.
                            if(responseMessage.getDoc().getLoginMes().length()>0){
                                view.showLoginResponse(responseMessage.getDoc().getLoginMes(),2);
                            }else{
                                view.showLoginResponse("登录成功",1);
                            }
                        } else {
                            // Sends type 0 with the server's message, which LoginActivity shows as
                            // a toast.
                            view.showLoginResponse(responseMessage.getMsg(),0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A network error, or one thrown above, reaches the view as a failed login.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showLoginResponse("登录失败",0);
                    }
                });

    }



    @Override
    public void onDestroy() {

    }


}
