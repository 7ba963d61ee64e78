/*
 * Holds a grade name, an organisation name, a user id and an organisation id. The one-argument
 * constructor sets only gradeName and leaves the other three null.
 */
package com.velvolor.bean;

public class AwardGradeList {
    private String gradeName;
    private String orgName;
    private String userId;
    private String orgId;

    /**
     * Leaves all four fields null.
     */
    public AwardGradeList() { }

    public AwardGradeList(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrgId() {
        return orgId;
    }
}
