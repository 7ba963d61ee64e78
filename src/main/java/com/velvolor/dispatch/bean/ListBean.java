/*
 * Serializable id and name pair for a selection list; the id can be set but has no getter here,
 * and ListActivityAdapter reads only the name.
 */
package com.velvolor.dispatch.bean;

import java.io.Serializable;

public class ListBean implements Serializable {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
