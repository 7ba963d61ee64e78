/*
 * Holds one 收文 record, with every value a string. It has only getters and no setters or
 * constructor, so its private fields can only be filled from outside by reflection, as a JSON
 * parser does.
 */
package com.velvolor.shouwen.bean;

public class InCommingDisBean {
    private String id;
    private String processId;
    /**
     * SwDispatchDealAdapter shows it as the row title and uses its first character as the badge.
     */
    private String disTitle;
    /**
     * SwDispatchDealAdapter shows it only when it is longer than 12 characters, and then without
     * its last three.
     */
    private String createTime;
    private String gwNum;
    private String filedId;
    private String filedRealName;
    private String disType;
    private String orgName;
    private String disFront;
    private String disAbstract;
    private String company;
    private String filedName;
    private String parentId;
    private String type;
    private String orgId;

    public String getId() {
        return id;
    }

    public String getProcessId() {
        return processId;
    }

    public String getDisTitle() {
        return disTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGwNum() {
        return gwNum;
    }

    public String getFiledId() {
        return filedId;
    }

    public String getFiledRealName() {
        return filedRealName;
    }

    public String getDisType() {
        return disType;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDisFront() {
        return disFront;
    }

    public String getDisAbstract() {
        return disAbstract;
    }

    public String getCompany() {
        return company;
    }

    public String getFiledName() {
        return filedName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getType() {
        return type;
    }

    public String getOrgId() {
        return orgId;
    }
}
