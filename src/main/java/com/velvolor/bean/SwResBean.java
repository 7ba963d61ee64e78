/*
 * Wraps one entityId string; getEntityId returns null when never filled.
 */
package com.velvolor.bean;

public class SwResBean {
    private String entityId;

    public String getEntityId() {
        return entityId;
    }
}
