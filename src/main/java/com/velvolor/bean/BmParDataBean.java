/*
 * Wraps one data object whose only value is an id; getData() may return null.
 */
package com.velvolor.bean;

public class BmParDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
