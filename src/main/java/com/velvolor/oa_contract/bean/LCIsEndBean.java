/*
 * Reads one orderState string from the reply's data object; getData is null when data is absent.
 */
package com.velvolor.oa_contract.bean;

public class LCIsEndBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderState;

        public String getOrderState() {
            return orderState;
        }
    }
}
