/*
 * The outer class has no members and only groups DataBean, which holds a remark and a nested
 * RuleItemBean with a title and a treatment.
 */
package com.velvolor.bean;

import java.io.Serializable;

public class QueryDailyCxjcJcjlListBean {

    /**
     * DataBean and RuleItemBean both implement Serializable, so a DataBean serializes along with
     * its ruleItem; the outer class is not Serializable.
     */
    public static class DataBean implements Serializable {
        private RuleItemBean ruleItem;
        private String remark;

        public RuleItemBean getRuleItem() {
            return ruleItem;
        }

        public String getRemark() {
            return remark;
        }

        public static class RuleItemBean implements Serializable {
            private String title;
            private String treatment;

            public String getTitle() {
                return title;
            }

            public String getTreatment() {
                return treatment;
            }
        }
    }
}
