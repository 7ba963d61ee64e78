/*
 * Row type shared by the report-link list and the student lists, carrying the link fields and the
 * student fields side by side. It is Serializable, so a List of them can travel as the "list"
 * extra of ActivityJoinArmy.
 */
package com.velvolor.welcome.teacher;

import java.io.Serializable;

public class WelcomBean implements Serializable {
    private String linkName;
    private String remark;
    /**
     * linkId and objTypeText are what a link row passes on to ActivityReportNowDetail.
     */
    private String linkId;
    private String planId;
    private String objTypeText;
    private String isSkip;
    private String isCheckPay;
    /**
     * Gson fills reasonText and userName by field name when a QueryStuReportList reply is parsed,
     * since neither has a setter.
     */
    private String reasonText;
    private String userName;

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getObjTypeText() {
        return objTypeText;
    }

    public void setObjTypeText(String objTypeText) {
        this.objTypeText = objTypeText;
    }

    public void setIsSkip(String isSkip) {
        this.isSkip = isSkip;
    }

    public void setIsCheckPay(String isCheckPay) {
        this.isCheckPay = isCheckPay;
    }

    public String getReasonText() {
        return reasonText;
    }

    public String getUserName() {
        return userName;
    }
}
