package com.dalvodex.smart.car.entity;

/**
 * The token to store after login, and loginMes, the message handed to MainActivity (empty for none).
 */
public class LoginResponse {

    private String token;
    private String loginMes;

    public String getToken() {
        return token;
    }

    public String getLoginMes() {
        return loginMes;
    }
}
