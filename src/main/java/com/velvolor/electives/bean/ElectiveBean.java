/*
 * One elective record as read from a "data" array. Course rows carry the course, school year,
 * round and status text; student rows carry the enrolled user (sysUser) and the score. Parsed
 * fields have getters only. The stu_ fields also have setters, and StuSignListActivity fills them
 * from sysUser and score so NowStuListAdapter can read flat values.
 */
package com.velvolor.electives.bean;

public class ElectiveBean {
    private String id;
    /**
     * Sent as electiveInfoId when a teacher opens the students of this course.
     */
    private String electiveInfoId;
    private ElectiveCourseBean electiveCourse;
    private String statusText;
    private SchoolYearBean schoolYear;
    private ElectiveRoundBean electiveRound;
    private SysUserBean sysUser;
    /**
     * Held as text; it is null when the reply has no score.
     */
    private String score;
    private String stu_name;
    private String stu_className;
    private String stu_head_img;
    /**
     * Holds either the server score or the marker "不显示", depending on the list title.
     */
    private String stu_score;

    public String getId() {
        return id;
    }

    public String getElectiveInfoId() {
        return electiveInfoId;
    }

    public ElectiveCourseBean getElectiveCourse() {
        return electiveCourse;
    }

    public String getStatusText() {
        return statusText;
    }

    public SchoolYearBean getSchoolYear() {
        return schoolYear;
    }

    public ElectiveRoundBean getElectiveRound() {
        return electiveRound;
    }

    public SysUserBean getSysUser() {
        return sysUser;
    }

    public String getScore() {
        return score;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getStu_className() {
        return stu_className;
    }

    public void setStu_className(String stu_className) {
        this.stu_className = stu_className;
    }

    public String getStu_head_img() {
        return stu_head_img;
    }

    public void setStu_head_img(String stu_head_img) {
        this.stu_head_img = stu_head_img;
    }

    public String getStu_score() {
        return stu_score;
    }

    public void setStu_score(String stu_score) {
        this.stu_score = stu_score;
    }

    /**
     * Each nested bean holds only the one or three fields the lists read from that JSON object;
     * getters return null for keys the reply leaves out.
     */
    public static class ElectiveCourseBean {
        private String courseName;

        public String getCourseName() {
            return courseName;
        }
    }

    public static class SchoolYearBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ElectiveRoundBean {
        private String roundName;

        public String getRoundName() {
            return roundName;
        }
    }

    public static class SysUserBean {
        private String userName;
        private String className;
        private String avatar;

        public String getUserName() {
            return userName;
        }

        public String getClassName() {
            return className;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
