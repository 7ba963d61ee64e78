package com.velvolor.bean;

public class ApplyStarPlanBean {
    private String name;

    public String getName() { return name; }
}
