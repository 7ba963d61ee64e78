/*
 * Read-only holder for a list of entries, each pairing a creation time string with a nested plan
 * that carries a name.
 */
package com.velvolor.bean;

import java.util.List;

public class AidApplyListBean1 {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        private AidPlanBean aidPlan;

        public String getCreateTime() {
            return createTime;
        }

        /**
         * May be null, so getAidPlan().getName() needs a null check first.
         */
        public AidPlanBean getAidPlan() {
            return aidPlan;
        }

        public static class AidPlanBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
