/*
 * Wraps one message string, resultmsg, readable only through its getter.
 */
package com.velvolor.bean;

public class CYRYBean {
    private String resultmsg;

    public String getResultmsg() {
        return resultmsg;
    }
}
