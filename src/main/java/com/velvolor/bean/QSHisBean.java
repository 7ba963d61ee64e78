/*
 * Wraps a hisList whose HisListBean elements declare no fields and carry no data.
 */
package com.velvolor.bean;

import java.util.List;

public class QSHisBean {
    private List<HisListBean> hisList;

    public List<HisListBean> getHisList() {
        return hisList;
    }

    public static class HisListBean {
    }
}
