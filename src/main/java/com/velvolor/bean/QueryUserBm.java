/*
 * Holds a data list in which each entry wraps one SysDeptBean with a name and an id. Reading a
 * name goes through getData().get(i).getSysDept().getName(), and any link in that chain may be
 * null.
 */
package com.velvolor.bean;

import java.util.List;

public class QueryUserBm {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private SysDeptBean sysDept;

        public SysDeptBean getSysDept() {
            return sysDept;
        }

        public static class SysDeptBean {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
