/*
 * Holds a response's httpCode and msg as strings; compare httpCode with equals.
 */
package com.velvolor.bean;

public class ResMessage {
    private String httpCode;
    private String msg;

    public String getHttpCode() {
        return httpCode;
    }

    public String getMsg() {
        return msg;
    }
}
