/*
 * Read-only list of users from a reply's wjspList, each with userName, account and id strings. It
 * is filled only reflectively and is null when the key is absent.
 */
package com.velvolor.oa_contract.bean;

import java.util.List;

public class TYSPCheckerBean {
    private List<WjspListBean> wjspList;

    public List<WjspListBean> getWjspList() {
        return wjspList;
    }

    public static class WjspListBean {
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
