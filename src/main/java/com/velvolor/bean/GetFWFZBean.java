/*
 * Wraps one string, resultX, exposed only through its getter.
 */
package com.velvolor.bean;

public class GetFWFZBean {
    private String resultX;

    public String getResultX() {
        return resultX;
    }
}
