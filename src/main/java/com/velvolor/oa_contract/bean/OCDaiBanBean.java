/*
 * Same five row fields as OCBanLingBean (orderId, name, updateTime, processType and id), but read
 * from a top-level data list instead of entityList. No setters exist, so reflective parsing alone
 * fills them, and an absent data key gives a null list.
 */
package com.velvolor.oa_contract.bean;

import java.util.List;

public class OCDaiBanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        private String name;
        private String updateTime;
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

        public String getProcessType() {
            return processType;
        }

        public String getId() {
            return id;
        }
    }
}
