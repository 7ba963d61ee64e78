/*
 * Holds a response nested four levels deep: data, then page, then a result list of rows that each
 * hold one orderId. Any level may be null, so getData().getPage().getResult() needs a null check
 * at each step.
 */
package com.velvolor.bean;

import java.util.List;

public class QgzxSNAKERBean {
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

                public String getOrderId() {
                    return orderId;
                }
            }
        }
    }
}
