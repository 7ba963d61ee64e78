/*
 * Reply shape whose data object holds a single string ts. It has getters only.
 */
package com.velvolor.welcome.teacher.bean;

public class BDTimeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ts;

        public String getTs() {
            return ts;
        }
    }
}
