/*
 * Describes one item by an int drawable and an app name, both fixed at construction because
 * neither has a setter; goods_number and img_url start null and are filled later through their
 * setters.
 */
package com.velvolor.bean;

public class PubBean {
    private int drawable;
    private String appname;
    private String goods_number;
    private String img_url;

    public PubBean(int drawable, String appname) {
        this.drawable = drawable;
        this.appname = appname;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getAppname() {
        return appname;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
