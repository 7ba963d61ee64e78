package com.velvolor.bean;

public class PostSelectTypeBean {

    public static class DataBean {
        private String codeText;

        public String getCodeText() { return codeText; }
    }
}
