/*
 * Holds one report step as flat values for display. The constructor sets ten of them, and isEnd is
 * set afterwards through setIsEnd.
 */
package com.velvolor.bean;

public class ReportDataBean {
    private int isSelect;
    private String linkForShort;
    private String explain;
    private String linkUrl;
    private String title;
    private String id;
    private String stuReportId;
    private String reportPlace;
    private String isStuSign;
    private String remark;
    /**
     * Starts null; only setIsEnd assigns it.
     */
    private String isEnd;

    /**
     * Nine of the ten arguments are Strings in a row, so swapping two of them, such as explain and
     * linkUrl, still compiles; pass them in the declared order.
     */
    public ReportDataBean(int isSelect, String linkForShort, String explain, String linkUrl, String title, String id, String stuReportId, String reportPlace, String isStuSign, String remark) {
        this.isSelect = isSelect;
        this.linkForShort = linkForShort;
        this.explain = explain;
        this.linkUrl = linkUrl;
        this.title = title;
        this.id = id;
        this.stuReportId = stuReportId;
        this.reportPlace = reportPlace;
        this.isStuSign = isStuSign;
        this.remark = remark;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getLinkForShort() {
        return linkForShort;
    }

    public String getExplain() {
        return explain;
    }

    public String getReportPlace() {
        return reportPlace;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }
}
