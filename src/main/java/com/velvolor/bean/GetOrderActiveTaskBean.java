/*
 * Wraps one data object holding an id and a display name. getData() returns null when that object
 * was never set.
 */
package com.velvolor.bean;

public class GetOrderActiveTaskBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String displayName;

        public String getId() {
            return id;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
