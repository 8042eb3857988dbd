/*
 * Holds a single ContactResult in its result field, with plain get and set access.
 */
package com.dalvodex.smart.car.entity;

public class ContactInfo {

    private ContactResult result;


    public ContactResult getResult() {
        return result;
    }

    public void setResult(ContactResult result) {
        this.result = result;
    }
}
