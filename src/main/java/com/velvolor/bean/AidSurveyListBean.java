/*
 * Read-only holder for a list of survey entries. Each DataBean carries an id and a long set of
 * answer fields, all typed as String and exposed only through getters.
 */
package com.velvolor.bean;

import java.util.List;

public class AidSurveyListBean {
    /**
     * getData() returns this as stored, so it may be null or empty; callers handle both cases
     * before indexing.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each field is private, has no setter and is never assigned here, so an unset field reads as
     * null. Every value is a String, so callers compare or parse the text themselves.
     */
    public static class DataBean {
        private String id;
        private String sfwbh;
        private String sfdb;
        private String sfge;
        private String sfdqjtzn;
        private String sfcjrzn;
        private String sfcj;
        /**
         * cjlbText and cjlb are separate fields with separate getters; one being set says nothing
         * about the other.
         */
        private String cjlbText;
        private String cjlb;
        private String sffmssldl;
        private String jzsfydbhz;
        private String sfjdlkdpkh;
        private String sfdsrjt;
        private String sfjlshyfzn;
        private String jtrjnsr;
        private String jtsfzstrywsj;
        private String jtqzje;
        private String jtcysyrs;
        private String jtsfzszrzh;
        private String sfncdbh;
        private String sfnctkgy;
        private String jtqzyy;
        private String zrzhjtqkms;
        private String tfyyssjtms;
        private String qtxx;

        /**
         * Each getter returns its field unchanged, with no trimming, default value or conversion.
         */
        public String getId() {
            return id;
        }

        public String getSfwbh() {
            return sfwbh;
        }

        public String getSfdb() {
            return sfdb;
        }

        public String getSfge() {
            return sfge;
        }

        public String getSfdqjtzn() {
            return sfdqjtzn;
        }

        public String getSfcjrzn() {
            return sfcjrzn;
        }

        public String getSfcj() {
            return sfcj;
        }

        public String getCjlbText() {
            return cjlbText;
        }

        public String getCjlb() {
            return cjlb;
        }

        public String getSffmssldl() {
            return sffmssldl;
        }

        public String getJzsfydbhz() {
            return jzsfydbhz;
        }

        public String getSfjdlkdpkh() {
            return sfjdlkdpkh;
        }

        public String getSfdsrjt() {
            return sfdsrjt;
        }

        public String getSfjlshyfzn() {
            return sfjlshyfzn;
        }

        public String getJtrjnsr() {
            return jtrjnsr;
        }

        public String getJtsfzstrywsj() {
            return jtsfzstrywsj;
        }

        public String getJtqzje() {
            return jtqzje;
        }

        public String getJtcysyrs() {
            return jtcysyrs;
        }

        public String getJtsfzszrzh() {
            return jtsfzszrzh;
        }

        public String getSfncdbh() {
            return sfncdbh;
        }

        public String getSfnctkgy() {
            return sfnctkgy;
        }

        public String getJtqzyy() {
            return jtqzyy;
        }

        public String getZrzhjtqkms() {
            return zrzhjtqkms;
        }

        public String getTfyyssjtms() {
            return tfyyssjtms;
        }

        public String getQtxx() {
            return qtxx;
        }
    }
}
