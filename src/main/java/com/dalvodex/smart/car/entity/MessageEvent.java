package com.dalvodex.smart.car.entity;

/**
 * The login message that LoginActivity posts over EventBus for MainActivity.
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
