/*
 * Read-only holder for a list of entries, each carrying a name, a process id and an id as strings.
 * No setters exist, so every field stays null unless filled by something outside these methods.
 */
package com.velvolor.bean;

import java.util.List;

public class AdApplyListBean {
    /**
     * Returned as stored, so it can be null; callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String processId;
        private String id;

        public String getName() {
            return name;
        }

        public String getProcessId() {
            return processId;
        }

        public String getId() {
            return id;
        }
    }
}
