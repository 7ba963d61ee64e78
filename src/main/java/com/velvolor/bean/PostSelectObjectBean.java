/*
 * Wraps a data list of DataBean code and codeText string pairs; nothing here assigns them, so each
 * getter may return null.
 */
package com.velvolor.bean;

import java.util.List;

public class PostSelectObjectBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String codeText;

        public String getCode() {
            return code;
        }

        public String getCodeText() {
            return codeText;
        }
    }
}
