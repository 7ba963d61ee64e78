/*
 * Reply shape: data is a list of loan entries, each with a loanStatus and an id. There are no
 * setters.
 */
package com.velvolor.welcome.student.bean;

import java.util.List;

public class StuDKBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String loanStatus;
        private String id;

        public String getLoanStatus() {
            return loanStatus;
        }

        public String getId() {
            return id;
        }
    }
}
