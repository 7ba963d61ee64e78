/*
 * Read-only shape of a reply whose userAccount object carries four account holders: fddb and
 * flgwlxr as single objects, flgw and zjl as lists. Each nested class keeps just an account
 * string. No setter or constructor sets any field, so only reflective parsing such as Gson fills
 * them, and a key the reply lacks leaves its field null.
 */
package com.velvolor.oa_contract.bean;

import java.util.List;

public class GetHTSHBean {
    private UserAccountBean userAccount;

    public UserAccountBean getUserAccount() {
        return userAccount;
    }

    public static class UserAccountBean {
        private FddbBean fddb;
        /**
         * A list, unlike fddb and flgwlxr, so callers must handle null, an empty list and several
         * accounts, not just one.
         */
        private List<FlgwBean> flgw;
        private FlgwlxrBean flgwlxr;
        /**
         * Also a list: each ZjlBean holds one account, and the list is null when the reply omits
         * zjl.
         */
        private List<ZjlBean> zjl;

        public FddbBean getFddb() {
            return fddb;
        }

        public List<FlgwBean> getFlgw() {
            return flgw;
        }

        public FlgwlxrBean getFlgwlxr() {
            return flgwlxr;
        }

        public List<ZjlBean> getZjl() {
            return zjl;
        }

        public static class FddbBean {
            private String account;

            public String getAccount() {
                return account;
            }
        }

        public static class FlgwBean {
            private String account;

            public String getAccount() {
                return account;
            }
        }

        public static class FlgwlxrBean {
            private String account;

            public String getAccount() {
                return account;
            }
        }

        public static class ZjlBean {
            private String account;

            public String getAccount() {
                return account;
            }
        }
    }
}
