/*
 * Wraps the user-info payload in a single result field with plain get and set access.
 */
package com.dalvodex.smart.car.entity;

public class UserInfoDoc {

    private UserInfoResponse result;


    public UserInfoResponse getResult() {
        return result;
    }

    public void setResult(UserInfoResponse result) {
        this.result = result;
    }
}
