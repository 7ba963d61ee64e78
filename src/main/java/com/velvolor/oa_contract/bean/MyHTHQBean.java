/*
 * Read-only shape of a reply whose wjsppage object holds a records list. Each record has the same
 * six string fields as HTHQGDBean's rows (orderId, name, updateTime, orderType, processType and
 * id) under a different nesting. Only reflective parsing fills the fields, and getWjsppage or
 * getRecords return null when the reply omits them.
 */
package com.velvolor.oa_contract.bean;

import java.util.List;

public class MyHTHQBean {
    private WjsppageBean wjsppage;

    public WjsppageBean getWjsppage() {
        return wjsppage;
    }

    public static class WjsppageBean {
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
        }
    }
}
