/*
 * Wraps a histList whose HistListBean elements declare no fields and hold no data.
 */
package com.velvolor.bean;

import java.util.List;

public class SWHisShenHeBean {
    private List<HistListBean> histList;

    public List<HistListBean> getHistList() {
        return histList;
    }

    public static class HistListBean {
    }
}
