/*
 * Nests the rows two levels down: the outer data is one DataBean whose own data field holds the
 * DataBeanX rows, so rows are read with getData().getData(). Each row carries an id, a startTime
 * and a taskTitle.
 */
package com.velvolor.bean;

import java.util.List;

public class QueryTeacherTaskBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            private String id;
            private String startTime;
            private String taskTitle;

            public String getId() {
                return id;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getTaskTitle() {
                return taskTitle;
            }
        }
    }
}
