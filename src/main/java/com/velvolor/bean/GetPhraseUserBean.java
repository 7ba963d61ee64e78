/*
 * Wraps one data object of four account strings, each with its own getter. getData() and any of
 * the accounts may be null.
 */
package com.velvolor.bean;

public class GetPhraseUserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bzrAccount;
        private String xscAccount;
        private String xzrAccount;
        private String xzAccount;

        /**
         * Each getter returns only its own field; a null account never falls back to another one.
         */
        public String getBzrAccount() {
            return bzrAccount;
        }

        public String getXscAccount() {
            return xscAccount;
        }

        public String getXzrAccount() {
            return xzrAccount;
        }

        public String getXzAccount() {
            return xzAccount;
        }
    }
}
