/*
 * Read-only record holding id, creation time and status strings. It also holds three nested
 * objects: a grade level with a name, a room with fjmc and a user with an avatar.
 */
package com.velvolor.bean;

public class DormDetailBean {
    private String id;
    private DormgradeLevelBean dormgradeLevel;
    private String createTime;
    /**
     * status is a String, so callers compare its text rather than a number.
     */
    private String status;
    private SchoolRoomBean schoolRoom;
    private SysUserBean sysUser;

    public String getId() {
        return id;
    }

    /**
     * Each nested object may be null, so chains such as getDormgradeLevel().getName() need a null
     * check at every step.
     */
    public DormgradeLevelBean getDormgradeLevel() {
        return dormgradeLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public SchoolRoomBean getSchoolRoom() {
        return schoolRoom;
    }

    public SysUserBean getSysUser() {
        return sysUser;
    }

    public static class DormgradeLevelBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class SchoolRoomBean {
        private String fjmc;

        public String getFjmc() {
            return fjmc;
        }
    }

    public static class SysUserBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
