/*
 * Holds a data list of applications, each with its own id, result and createTime plus two nested
 * objects: sysUser with userName and avatar, and postInfo with postName and its own createTime.
 */
package com.velvolor.bean;

import java.util.List;

public class QueryTeaPostApplyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String result;
        /**
         * Either nested object may be null, so check it before reading its fields.
         */
        private SysUserBean sysUser;
        private PostInfoBean postInfo;
        /**
         * The application's own time. postInfo.getCreateTime() is a separate value on the post, so
         * the two must not be swapped.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getResult() {
            return result;
        }

        public SysUserBean getSysUser() {
            return sysUser;
        }

        public PostInfoBean getPostInfo() {
            return postInfo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public static class SysUserBean {
            private String userName;
            private String avatar;

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class PostInfoBean {
            private String postName;
            private String createTime;

            public String getPostName() {
                return postName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
