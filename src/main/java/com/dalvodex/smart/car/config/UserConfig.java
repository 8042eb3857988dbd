/*
 * Keeps per-user values in the utilcode disk cache rather than in fields, so each getter reads
 * back whatever was last stored, even after the app restarts. Login state is derived: isLogin() is
 * true exactly when the cached token string is non-empty.
 */
package com.dalvodex.smart.car.config;

import android.content.Context;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.StringUtils;

public class UserConfig {

    private static UserConfig mInstance;
    private static Context mContext;

    //用户
    private String token;
    private boolean isLogin = false;

    private UserConfig(Context context) {
        mContext = context;
    }

    /**
     * Creates the single instance lazily; later calls ignore the context they pass and return the
     * first instance.
     */
    public static UserConfig getInstance(Context context) {
        if (mInstance != null) {
            return mInstance;
        }
        mInstance = new UserConfig(context);
        return mInstance;
    }

    public void setToken(String token) {
        CacheDiskUtils.getInstance().put("token", token);
    }

    public String getToken() {
        return CacheDiskUtils.getInstance().getString("token");
    }

    public void setPayToFlag(String payFlag) {
        CacheDiskUtils.getInstance().put("payFlag", payFlag);
    }

    public String getPayToFlag() {
        return CacheDiskUtils.getInstance().getString("payFlag");
    }

    public void setOrderId(String orderId) {
        CacheDiskUtils.getInstance().put("orderId", orderId);
    }

    public String getOrderId() {
        return CacheDiskUtils.getInstance().getString("orderId");
    }


    public boolean isLogin() {
        // A missing token and an empty one both count as logged out, so storing "" through
        // setToken also logs the user out.
        return !StringUtils.isEmpty(CacheDiskUtils.getInstance().getString("token"));
    }

    public void setIsFirstUse() {
        CacheDiskUtils.getInstance().put("isFirstUse", "false");
    }

    /**
     * Returns true until setIsFirstUse() has stored a value under this key.
     */
    public boolean getIsFirstUse() {
        return StringUtils.isEmpty(CacheDiskUtils.getInstance().getString("isFirstUse"));
    }

    /**
     * Clears the whole cache, not just these keys, so the token, pay flag, order id and first-use
     * marker all go at once and isLogin() becomes false.
     */
    public void clean() {
        CacheDiskUtils.getInstance().clear();
    }


}
