/*
 * Holds a data list in which each entry wraps one DailyIdtypeBean with a createTime and a name.
 * Reading a name takes getData().get(i).getDailyIdtype().getName(), and any link in that chain may
 * be null.
 */
package com.velvolor.bean;

import java.util.List;

public class QueryReplaceStuBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private DailyIdtypeBean dailyIdtype;

        public DailyIdtypeBean getDailyIdtype() {
            return dailyIdtype;
        }

        public static class DailyIdtypeBean {
            private String createTime;
            private String name;

            public String getCreateTime() {
                return createTime;
            }

            public String getName() {
                return name;
            }
        }
    }
}
