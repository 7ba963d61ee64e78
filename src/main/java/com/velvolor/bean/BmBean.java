/*
 * Wraps a single string, bmld, exposed by a getter and never assigned here.
 */
package com.velvolor.bean;

public class BmBean {
    private String bmld;

    public String getBmld() {
        return bmld;
    }
}
