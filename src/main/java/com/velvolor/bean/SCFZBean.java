/*
 * Wraps a resultList of ResultListBean entries, each a name and an id string; the list and its
 * fields may be null.
 */
package com.velvolor.bean;

import java.util.List;

public class SCFZBean {
    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {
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
