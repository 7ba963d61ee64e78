/*
 * Pairs a name and an id, both set once by the constructor in that order and read-only afterward.
 */
package com.velvolor.bean;

public class SelectDataBean {
    private String name;
    private String id;

    public SelectDataBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
