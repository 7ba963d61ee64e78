/*
 * Holds one list row, built either from filled fields or by one of four constructors. Every
 * constructor sets str1 to str4 and id, then one extra set of values: fwprocessId, a record, a
 * cyId with a record, or mOrderId, mProcessId and mTaskId. Fields a constructor skips stay null.
 * title, createTime, repNumber, processType and updateTime are never assigned inside the class.
 */
package com.velvolor.bean;

public class ReferendumListBean {
    private String id;
    private String title;
    private String createTime;
    private String repNumber;
    private String processType;
    private String processId;
    private String updateTime;
    private String str1;
    private String str2;
    private String str3;
    private String str4;
    private String fwprocessId;
    private String cyId;
    private String mOrderId;
    private String mProcessId;
    private String mTaskId;
    /**
     * Set only by the two constructors that take it; the class offers no getter for it.
     */
    private MyChuanYueBean.ResultPageBean.RecordsBean record;

    /**
     * Leaves every field null, to be filled by setters or directly.
     */
    public ReferendumListBean() { }

    public ReferendumListBean(String str1, String str2, String str3, String str4, String id, String fwprocessId) {
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
        this.id = id;
        this.fwprocessId = fwprocessId;
    }

    /**
     * If the last argument is a null literal, both this constructor and the fwprocessId one fit,
     * so the call fails to compile; cast the null to String or to RecordsBean to choose one.
     */
    public ReferendumListBean(String str1, String str2, String str3, String str4, String id, MyChuanYueBean.ResultPageBean.RecordsBean record) {
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
        this.id = id;
        this.record = record;
    }

    public ReferendumListBean(String str1, String str2, String str3, String str4, String id, String cyId, MyChuanYueBean.ResultPageBean.RecordsBean record) {
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
        this.id = id;
        this.cyId = cyId;
        this.record = record;
    }

    /**
     * These values are read back through getmOrderId, getmProcessId and getmTaskId, named with a
     * lowercase m after get.
     */
    public ReferendumListBean(String str1, String str2, String str3, String str4, String id, String mOrderId, String mProcessId, String mTaskId) {
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
        this.id = id;
        this.mOrderId = mOrderId;
        this.mProcessId = mProcessId;
        this.mTaskId = mTaskId;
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

    public String getProcessType() {
        return processType;
    }

    public String getProcessId() {
        return processId;
    }

    /**
     * processId is set only here, because no constructor takes it.
     */
    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getStr3() {
        return str3;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }

    public String getStr4() {
        return str4;
    }

    public void setStr4(String str4) {
        this.str4 = str4;
    }

    public String getFwprocessId() {
        return fwprocessId;
    }

    public String getCyId() {
        return cyId;
    }

    public String getmOrderId() {
        return mOrderId;
    }

    public String getmProcessId() {
        return mProcessId;
    }

    public String getmTaskId() {
        return mTaskId;
    }
}
