/*
 * Read-only pair of an id and a name; without setters, both stay null unless filled from outside.
 */
package com.velvolor.bean;

public class ApplyStarPlanBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
