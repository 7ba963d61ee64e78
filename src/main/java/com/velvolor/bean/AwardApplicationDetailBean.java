/*
 * Read-only holder for a list of entries, each with a creation time and an application whose
 * nested user carries a user name.
 */
package com.velvolor.bean;

import java.util.List;

public class AwardApplicationDetailBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        private ApplicationBean application;

        public String getCreateTime() {
            return createTime;
        }

        public ApplicationBean getApplication() {
            return application;
        }

        public static class ApplicationBean {
            private SysUserBean sysUser;

            /**
             * The full path to the name is
             * getData().get(i).getApplication().getSysUser().getUserName(). Any link in that chain
             * may be null, so check each step.
             */
            public SysUserBean getSysUser() {
                return sysUser;
            }

            public static class SysUserBean {
                private String userName;

                public String getUserName() {
                    return userName;
                }
            }
        }
    }
}
