/*
 * Holds a list of history entries whose element type declares no fields, so only the number of
 * entries carries information.
 */
package com.velvolor.bean;

import java.util.List;

public class FWHisShenHeBean {
    private List<HistListBean> histList;

    public List<HistListBean> getHistList() {
        return histList;
    }

    public static class HistListBean {
    }
}
