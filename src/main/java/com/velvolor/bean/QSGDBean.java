/*
 * Holds one record as fourteen string fields, with no constructor logic or checks. taskName and
 * bjyj have setters only. sign, checkState, checkOpinion, shmc, userName and time have both
 * getters and setters. The last six fields, from id to processType, have getters only and are
 * never assigned inside the class, so they read null until the private fields are filled directly.
 */
package com.velvolor.bean;

public class QSGDBean {
    private String taskName;
    private String sign;
    /**
     * checkState is text, not a boolean or an enum, so callers compare it as a string.
     */
    private String checkState;
    private String checkOpinion;
    private String shmc;
    private String userName;
    /**
     * time and createTime are separate fields, and setTime changes only time.
     */
    private String time;
    private String bjyj;
    private String id;
    private String title;
    private String createTime;
    private String repNumber;
    private String gdType;
    private String processType;

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getCheckOpinion() {
        return checkOpinion;
    }

    public void setCheckOpinion(String checkOpinion) {
        this.checkOpinion = checkOpinion;
    }

    public String getShmc() {
        return shmc;
    }

    public void setShmc(String shmc) {
        this.shmc = shmc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setBjyj(String bjyj) {
        this.bjyj = bjyj;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRepNumber() {
        return repNumber;
    }

    public String getGdType() {
        return gdType;
    }

    public String getProcessType() {
        return processType;
    }
}
