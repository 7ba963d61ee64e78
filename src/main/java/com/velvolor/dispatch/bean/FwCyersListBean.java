/*
 * Holds three strings, two unnamed texts and an id. The constructor sets all three together, and
 * the getters and setters read or replace them one at a time.
 */
package com.velvolor.dispatch.bean;

public class FwCyersListBean {

    private String str1;
    private String str2;
    private String id;

    public FwCyersListBean(String _str1, String _str2, String _id) {
        this.str1 = _str1;
        this.str2 = _str2;
        this.id = _id;
    }

    public void setStr1(String _str1) {
        this.str1 = _str1;
    }

    public void setstr2(String _str2) {
        this.str2 = _str2;
    }

    public void setId(String _id) {
        this.id = _id;
    }

    public String getStr1() {
        return this.str1;
    }

    public String getstr2() {
        return this.str2;
    }

    public String getId() {
        return this.id;
    }
}
