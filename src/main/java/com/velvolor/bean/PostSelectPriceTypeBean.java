package com.velvolor.bean;

public class PostSelectPriceTypeBean {

    public static class DataBean {
        private String codeText;

        public String getCodeText() { return codeText; }
    }
}
