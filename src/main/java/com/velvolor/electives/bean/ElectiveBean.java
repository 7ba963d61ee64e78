package com.velvolor.electives.bean;

public class ElectiveBean {
    private ElectiveCourseBean electiveCourse;
    private String statusText;
    private SchoolYearBean schoolYear;
    private ElectiveRoundBean electiveRound;
    private String stu_name;
    private String stu_className;
    private String stu_head_img;
    private String stu_score;

    public ElectiveCourseBean getElectiveCourse() { return electiveCourse; }
    public String getStatusText() { return statusText; }
    public SchoolYearBean getSchoolYear() { return schoolYear; }
    public ElectiveRoundBean getElectiveRound() { return electiveRound; }
    public String getStu_name() { return stu_name; }
    public String getStu_className() { return stu_className; }
    public String getStu_head_img() { return stu_head_img; }
    public String getStu_score() { return stu_score; }

    public static class ElectiveCourseBean {
        private String courseName;

        public String getCourseName() { return courseName; }
    }

    public static class SchoolYearBean {
        private String name;

        public String getName() { return name; }
    }

    public static class ElectiveRoundBean {
        private String roundName;

        public String getRoundName() { return roundName; }
    }
}
