/*
 * Wraps one message string, bgsMsg, readable only through its getter.
 */
package com.velvolor.bean;

public class CheckQSBean {
    private String bgsMsg;

    public String getBgsMsg() {
        return bgsMsg;
    }
}
