/*
 * Holds one record's id, name and num as strings; id can be set through these accessors but not
 * read.
 */
package com.velvolor.rsgl;

public class RSGLBean {
    private String id;
    private String name;
    private String num;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
