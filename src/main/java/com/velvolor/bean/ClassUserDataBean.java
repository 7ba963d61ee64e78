/*
 * Serializable holder of one name, so it can be put into an Intent extra or a Bundle.
 */
package com.velvolor.bean;

import java.io.Serializable;

public class ClassUserDataBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
