/*
 * Holds a data list of check rows, each with a taskId, a checkStatus string and a nested
 * WorkCheckteachertaskBean that gives the task's startTime and taskTitle.
 */
package com.velvolor.bean;

import java.util.List;

public class QueryTeaCheckBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String taskId;
        private String checkStatus;
        /**
         * May be null. Reading the title takes getWorkCheckteachertask().getTaskTitle() and needs
         * a null check first.
         */
        private WorkCheckteachertaskBean workCheckteachertask;

        public String getTaskId() {
            return taskId;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public WorkCheckteachertaskBean getWorkCheckteachertask() {
            return workCheckteachertask;
        }

        public static class WorkCheckteachertaskBean {
            private String startTime;
            private String taskTitle;

            public String getStartTime() {
                return startTime;
            }

            public String getTaskTitle() {
                return taskTitle;
            }
        }
    }
}
