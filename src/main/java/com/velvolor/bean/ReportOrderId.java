/*
 * Holds one page of results: a totalPages count and a result list of rows, each with an orderId,
 * processId, taskId and taskKey.
 */
package com.velvolor.bean;

import java.io.Serializable;
import java.util.List;

public class ReportOrderId {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        /**
         * Held as a String, so paging arithmetic needs Integer.parseInt, which throws on null or
         * on non-numeric text.
         */
        private String totalPages;
        private List<ResultBean> result;

        public String getTotalPages() {
            return totalPages;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Only ResultBean is Serializable, so a single row can be serialized on its own.
         */
        public static class ResultBean implements Serializable {
            private String orderId;
            private String processId;
            private String taskId;
            private String taskKey;

            public String getOrderId() {
                return orderId;
            }

            public String getProcessId() {
                return processId;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getTaskKey() {
                return taskKey;
            }
        }
    }
}
