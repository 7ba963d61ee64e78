/*
 * Read-only shape of a detail reply. wjspdetail holds one record's strings (name, orgId, orgName,
 * orderId, id, number, money, the three parties and content) and three lists: two of files and one
 * of users. FileListBean and FileList1Bean declare the same three fields (fileName, filePath and
 * id), yet they are distinct types, so a list of one cannot be passed where the other is expected.
 * No field has a setter, so only reflective parsing fills them, and a key missing from the reply
 * leaves that field null.
 */
package com.velvolor.oa_contract.bean;

import java.util.List;

public class OCParBean {
    private WjspdetailBean wjspdetail;

    public WjspdetailBean getWjspdetail() {
        return wjspdetail;
    }

    public static class WjspdetailBean {
        private String name;
        private String orgId;
        private String orgName;
        private String orderId;
        private String id;
        private List<FileListBean> fileList;
        private String content;
        private List<FileList1Bean> fileList1;
        private List<SysuerListBean> sysuerList;
        private String number;
        /**
         * money is kept as text, so any sum or comparison needs parsing first, and the caller must
         * handle a value that is null or not a number.
         */
        private String money;
        private String partyA;
        private String partyB;
        /**
         * partyC is a plain field like partyA and partyB. It is null whenever the reply has no
         * such key, so callers showing it need a null check.
         */
        private String partyC;

        public String getName() {
            return name;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getId() {
            return id;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public String getContent() {
            return content;
        }

        public List<FileList1Bean> getFileList1() {
            return fileList1;
        }

        public List<SysuerListBean> getSysuerList() {
            return sysuerList;
        }

        public String getNumber() {
            return number;
        }

        public String getMoney() {
            return money;
        }

        public String getPartyA() {
            return partyA;
        }

        public String getPartyB() {
            return partyB;
        }

        public String getPartyC() {
            return partyC;
        }

        public static class FileListBean {
            private String fileName;
            private String filePath;
            private String id;

            public String getFileName() {
                return fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getId() {
                return id;
            }
        }

        public static class FileList1Bean {
            private String fileName;
            private String filePath;
            private String id;

            public String getFileName() {
                return fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Each user entry holds userName, account and id strings, the same three that
         * TYSPCheckerBean's wjspList entries carry.
         */
        public static class SysuerListBean {
            private String userName;
            private String account;
            private String id;

            public String getUserName() {
                return userName;
            }

            public String getAccount() {
                return account;
            }

            public String getId() {
                return id;
            }
        }
    }
}
