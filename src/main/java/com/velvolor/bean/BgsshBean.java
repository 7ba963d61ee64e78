/*
 * Holds a list of users, each carrying only an account string. The list and each account may be
 * null.
 */
package com.velvolor.bean;

import java.util.List;

public class BgsshBean {
    private List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean {
        private String account;

        public String getAccount() {
            return account;
        }
    }
}
