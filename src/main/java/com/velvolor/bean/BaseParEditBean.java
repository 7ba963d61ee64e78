/*
 * Mutable pair of two strings, first given in the constructor and changeable later through
 * setters. Either value is null if null was passed in.
 */
package com.velvolor.bean;

public class BaseParEditBean {
    private String edti_data1;
    private String edti_data2;

    public BaseParEditBean(String edti_data1, String edti_data2) {
        this.edti_data1 = edti_data1;
        this.edti_data2 = edti_data2;
    }

    public String getEdti_data1() {
        return edti_data1;
    }

    /**
     * The setters change the object in place, so every holder of a reference to it sees the new
     * value.
     */
    public void setEdti_data1(String edti_data1) {
        this.edti_data1 = edti_data1;
    }

    public String getEdti_data2() {
        return edti_data2;
    }

    public void setEdti_data2(String edti_data2) {
        this.edti_data2 = edti_data2;
    }
}
