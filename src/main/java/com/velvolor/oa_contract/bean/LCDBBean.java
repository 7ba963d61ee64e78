/*
 * Read-only shape of a reply nested three deep: data, then page, then a result list whose entries
 * carry orderId, processId and taskId strings. A caller reaches a row through
 * getData().getPage().getResult(). Each missing level returns null, so each step needs a check.
 */
package com.velvolor.oa_contract.bean;

import java.util.List;

public class LCDBBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result;
            }

            public static class ResultBean {
                private String orderId;
                private String processId;
                private String taskId;

                public String getOrderId() {
                    return orderId;
                }

                public String getProcessId() {
                    return processId;
                }

                public String getTaskId() {
                    return taskId;
                }
            }
        }
    }
}
