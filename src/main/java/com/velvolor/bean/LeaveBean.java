/*
 * Holds a creation time string and a nested user whose only value is a user name; getSysUser() may
 * be null.
 */
package com.velvolor.bean;

public class LeaveBean {
    private String createTime;
    private SysUserBean sysUser;

    public String getCreateTime() {
        return createTime;
    }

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
