/*
 * Wraps one SwdetailBean under swdetail that holds fourteen string fields with getters only.
 * Nothing in the class assigns them, so each reads null until filled directly. Several of the
 * names also appear on MyShouWenBean's RecordsBean rows: id, processId, disTitle and disFront.
 */
package com.velvolor.bean;

public class ShouWenParBean {
    private SwdetailBean swdetail;

    /**
     * May be null, so check it before calling any getter on the detail.
     */
    public SwdetailBean getSwdetail() {
        return swdetail;
    }

    public static class SwdetailBean {
        private String orgId;
        private String parentId;
        private String id;
        private String orgName;
        private String gwNum;
        private String disTypeId;
        private String disType;
        private String company;
        private String disFront;
        private String disTitle;
        private String disAbstract;
        /**
         * filedName and filedId are kept as spelled. If the object is filled by name-based
         * mapping, renaming either field would leave it null.
         */
        private String filedName;
        private String processId;
        private String filedId;

        public String getOrgId() {
            return orgId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getGwNum() {
            return gwNum;
        }

        public String getDisTypeId() {
            return disTypeId;
        }

        public String getDisType() {
            return disType;
        }

        public String getCompany() {
            return company;
        }

        public String getDisFront() {
            return disFront;
        }

        public String getDisTitle() {
            return disTitle;
        }

        public String getDisAbstract() {
            return disAbstract;
        }

        public String getFiledName() {
            return filedName;
        }

        public String getProcessId() {
            return processId;
        }

        public String getFiledId() {
            return filedId;
        }
    }
}
