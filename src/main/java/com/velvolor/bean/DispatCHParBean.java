/*
 * Wraps one detail object made of string fields for organisation, title, type and numbering
 * details. It also holds three parallel pairs of file name and file id.
 */
package com.velvolor.bean;

public class DispatCHParBean {
    private FwdetailBean fwdetail;

    /**
     * Returns null when the detail object is absent, so check it before calling its getters.
     */
    public FwdetailBean getFwdetail() {
        return fwdetail;
    }

    public static class FwdetailBean {
        /**
         * Each id field sits beside its text field (orgId with orgName, disTypeId with disType),
         * but they are independent; nothing here keeps the two in step.
         */
        private String orgId;
        private String orgName;
        private String disTitle;
        private String disTypeId;
        private String disType;
        private String mainUnit;
        private String company;
        /**
         * printNum and disNumber are Strings, so any numeric use means the caller must parse them.
         */
        private String printNum;
        private String disNumber;
        private String yfDate;
        /**
         * filedName, realFiledName and pdfFiledName each match one id field declared below
         * (filedId, realFiledId, pdfFiledId), and each pair is read separately.
         */
        private String filedName;
        private String realFiledName;
        private String pdfFiledName;
        private String processId;
        private String filedId;
        private String realFiledId;
        private String pdfFiledId;

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getDisTitle() {
            return disTitle;
        }

        public String getDisTypeId() {
            return disTypeId;
        }

        public String getDisType() {
            return disType;
        }

        public String getMainUnit() {
            return mainUnit;
        }

        public String getCompany() {
            return company;
        }

        public String getPrintNum() {
            return printNum;
        }

        public String getDisNumber() {
            return disNumber;
        }

        public String getYfDate() {
            return yfDate;
        }

        public String getFiledName() {
            return filedName;
        }

        public String getRealFiledName() {
            return realFiledName;
        }

        public String getPdfFiledName() {
            return pdfFiledName;
        }

        public String getProcessId() {
            return processId;
        }

        public String getFiledId() {
            return filedId;
        }

        public String getRealFiledId() {
            return realFiledId;
        }

        public String getPdfFiledId() {
            return pdfFiledId;
        }
    }
}
