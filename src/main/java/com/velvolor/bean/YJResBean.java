/*
 * Holds a response's list of entries, each with an id, title and createTime kept as strings.
 */
package com.velvolor.bean;

import java.util.List;

public class YJResBean {
    /**
     * Null when the response had no list filled, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
