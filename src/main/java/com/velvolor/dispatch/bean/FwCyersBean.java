/*
 * Mirrors a paged user listing in three levels: the outer object holds userInfoPage, which holds
 * the records list, and each record gives a user's id, name and organisation name. There are only
 * getters, so the values come from reflection-based parsing; when a level is missing from the
 * input, its getter returns null rather than an empty object.
 */
package com.velvolor.dispatch.bean;

import java.util.List;

public class FwCyersBean {
    private UserInfoPageBean userInfoPage;

    public UserInfoPageBean getUserInfoPage() {
        return userInfoPage;
    }

    public static class UserInfoPageBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String userName;
            private String orgName;
            private String id;

            public String getUserName() {
                return userName;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getId() {
                return id;
            }
        }
    }
}
