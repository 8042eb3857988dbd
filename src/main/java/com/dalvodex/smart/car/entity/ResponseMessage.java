package com.dalvodex.smart.car.entity;

/**
 * The envelope of every API answer: returnCode "000000" for success, msg for a failure, doc the
 * payload.
 */
public class ResponseMessage<T> {

    private String returnCode;
    private String msg;
    private T doc;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getDoc() {
        return doc;
    }

    @Override
    public String toString() {
        return "ResponseMessage{" +
                "returnCode='" + returnCode + '\'' +
                ", msg='" + msg + '\'' +
                ", doc=" + doc +
                '}';
    }
}
