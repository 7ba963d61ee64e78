/*
 * Read-only shape of a reply whose resultPage holds a records list. Each record carries the six
 * string fields of HTHQGDBean's rows plus cyId. Only reflective parsing fills them, and each
 * missing level of the nesting returns null, so callers must check resultPage and records before
 * looping.
 */
package com.velvolor.oa_contract.bean;

import java.util.List;

public class OCMyCYBean {
    private ResultPageBean resultPage;

    public ResultPageBean getResultPage() {
        return resultPage;
    }

    public static class ResultPageBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String orderId;
            private String name;
            private String updateTime;
            private String orderType;
            private String processType;
            private String id;
            /**
             * A second id beside id itself; the two are separate fields, so code that needs one
             * must not read the other in its place.
             */
            private String cyId;

            public String getOrderId() {
                return orderId;
            }

            public String getName() {
                return name;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getProcessType() {
                return processType;
            }

            public String getId() {
                return id;
            }

            public String getCyId() {
                return cyId;
            }
        }
    }
}
