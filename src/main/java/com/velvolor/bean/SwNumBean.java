/*
 * Wraps one maxNum string; getMaxNum returns null when never filled.
 */
package com.velvolor.bean;

public class SwNumBean {
    private String maxNum;

    public String getMaxNum() {
        return maxNum;
    }
}
