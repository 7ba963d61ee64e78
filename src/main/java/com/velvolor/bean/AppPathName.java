/*
 * Holds an image name and an image path, both set once in the constructor and never changed
 * afterwards.
 */
package com.velvolor.bean;

public class AppPathName {
    private String imgName;
    private String imgPath;

    public AppPathName(String imgName, String imgPath) {
        this.imgName = imgName;
        this.imgPath = imgPath;
    }

    public String getImgName() {
        return imgName;
    }
}
