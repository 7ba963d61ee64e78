/*
 * Wraps a single string, bgszr, readable only through its getter.
 */
package com.velvolor.bean;

public class BgszrBean {
    private String bgszr;

    public String getBgszr() {
        return bgszr;
    }
}
