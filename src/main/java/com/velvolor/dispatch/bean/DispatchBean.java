/*
 * Holds one dispatch entry as plain strings: title, number, process id and type, update time,
 * three id/name pairs for files (filed, pdfFiled, realFiled), disType, the organisation name,
 * yfDate, the main unit, the company and printNum. Each field is private and has only a getter,
 * with no setters and no constructor besides the default one. Values can therefore reach an
 * instance only through reflection, as a JSON library filling fields does; an instance built with
 * new keeps every field null.
 */
package com.velvolor.dispatch.bean;

public class DispatchBean {
    private String id;
    private String processId;
    private String disTitle;
    private String updateTime;
    private String disNumber;
    private String processType;
    private String filedId;
    private String filedName;
    private String pdfFiledId;
    private String pdfFiledName;
    private String realFiledId;
    private String realFiledName;
    private String disType;
    private String orgName;
    private String yfDate;
    private String mainUnit;
    private String company;
    /**
     * Kept as a string like every other field, so any arithmetic on printNum needs the text parsed
     * first.
     */
    private String printNum;

    public String getId() {
        return id;
    }

    public String getProcessId() {
        return processId;
    }

    public String getDisTitle() {
        return disTitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getDisNumber() {
        return disNumber;
    }

    public String getProcessType() {
        return processType;
    }

    public String getFiledId() {
        return filedId;
    }

    public String getFiledName() {
        return filedName;
    }

    public String getPdfFiledId() {
        return pdfFiledId;
    }

    public String getPdfFiledName() {
        return pdfFiledName;
    }

    public String getRealFiledId() {
        return realFiledId;
    }

    public String getRealFiledName() {
        return realFiledName;
    }

    public String getDisType() {
        return disType;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getYfDate() {
        return yfDate;
    }

    public String getMainUnit() {
        return mainUnit;
    }

    public String getCompany() {
        return company;
    }

    public String getPrintNum() {
        return printNum;
    }
}
