package com.velvolor.bean;

public class PostSelectObjectBean {

    public static class DataBean {
        private String codeText;

        public String getCodeText() { return codeText; }
    }
}
