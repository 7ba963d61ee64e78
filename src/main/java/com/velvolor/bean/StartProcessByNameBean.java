/*
 * Holds a response whose data part carries two ids, id and processId; each getter returns null for
 * a field never filled.
 */
package com.velvolor.bean;

public class StartProcessByNameBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String processId;

        public String getId() {
            return id;
        }

        public String getProcessId() {
            return processId;
        }
    }
}
