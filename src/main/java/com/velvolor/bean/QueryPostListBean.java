/*
 * Holds one list result as plain mutable data. The top level carries a few status strings, two
 * record totals, a timestamp and a list of DataBean rows. Each row carries its own text fields
 * plus three nested objects: a creating user, an updating user and an organization. No type here
 * computes, validates or converts anything: values go in through setters, or for DataBean through
 * its all-argument constructor, and come back unchanged from getters. Every type implements
 * Serializable, so a populated instance can pass through Java serialization provided the list
 * placed in data is itself serializable.
 */
package com.velvolor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder with only the implicit no-argument constructor, so all six fields start null.
 * Java serialization walks every reachable object, which is why each nested bean must also
 * implement Serializable; removing it from any one of them makes serializing a populated instance
 * throw NotSerializableException.
 */
public class QueryPostListBean implements Serializable {

    /**
     * Kept as a String rather than an int, so a caller must compare it as text or parse it;
     * Integer.parseInt throws NumberFormatException for null or for any non-digit content.
     */
    private String httpCode;
    /**
     * Text, not a number: if it holds a count, parse before comparing, since as text
     * "10".compareTo("9") is negative and "10" would sort before "9". Nothing here keeps it in
     * step with iTotalRecords or with the size of data.
     */
    private String iTotalDisplayRecords;
    /**
     * Set independently of the display total and of the list; replacing the rows through setData
     * leaves both totals untouched, so a caller that relies on them has to update them itself.
     */
    private String iTotalRecords;
    /**
     * Free text with no length or content check; null until set.
     */
    private String msg;
    /**
     * Raw text with no parsing or format check; turning it into a time value, and deciding which
     * format to expect, is left to whoever reads it.
     */
    private String timestamp;
    /**
     * Null until setData is called, not an empty list, so a loop over getData() must test for null
     * first; null and an empty list are different states here.
     */
    private List<DataBean> data;

    public String getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(String httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * Under JavaBeans naming this getter and its setter describe a property spelled
     * ITotalDisplayRecords, because a name whose first two letters are capitals is not
     * decapitalized, while the field is iTotalDisplayRecords. Binding by accessor and binding by
     * field therefore use different keys, so renaming either the field or the accessor can break
     * one style of mapping.
     */
    public String getITotalDisplayRecords() {
        return iTotalDisplayRecords;
    }

    public void setITotalDisplayRecords(String iTotalDisplayRecords) {
        this.iTotalDisplayRecords = iTotalDisplayRecords;
    }

    /**
     * Same split as the display total: accessor-based binding sees ITotalRecords, field-based
     * binding sees iTotalRecords.
     */
    public String getITotalRecords() {
        return iTotalRecords;
    }

    public void setITotalRecords(String iTotalRecords) {
        this.iTotalRecords = iTotalRecords;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored list itself, not a copy, so add or remove calls on the result change this
     * bean for every other holder of it.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference: the caller's later edits to that list show through
     * getData(), and passing null returns the bean to its unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the list. It declares only a 44-parameter constructor, so Java supplies no
     * no-argument constructor for it: every creation site must pass all values, and code that
     * creates an empty row to fill through setters will not compile. Being a static nested type,
     * it needs no enclosing QueryPostListBean instance and is written as
     * QueryPostListBean.DataBean.
     */
    public static class DataBean implements Serializable {

        /**
         * Stored as one string; nothing here splits, counts or validates its content.
         */
        private String attachment;
        /**
         * A plain string, not linked to createSysUser: nothing here ties it to
         * createSysUser.getId() or to any other field of that object, so the two can disagree when
         * only one is set.
         */
        private String createBy;
        /**
         * May be null, since the constructor and setter accept null like any reference; callers
         * must guard before reading its fields.
         */
        private CreateSysUserBean createSysUser;
        private String createTime;
        /**
         * deptName is not derived from this id; the two are stored exactly as passed, and changing
         * one leaves the other as it was.
         */
        private String departmentId;
        private String deptName;
        /**
         * Held as text, so a flag test must use equals against the value the producer sends; == on
         * Strings compares references and can be false for equal text.
         */
        private String enable;
        /**
         * Text, not a number, so arithmetic needs parsing first: "3" + "2" concatenates to "32",
         * while parsing each with Integer.parseInt and adding gives 5.
         */
        private String fillNum;
        private String flowIdApple;
        private String flowIdPost;
        private String flowStatus;
        private String flowif;
        private String gradeId;
        private String gradeName;
        /**
         * Identifier of the row as text. DataBean inherits equals and hashCode from Object, so two
         * rows with the same id are still unequal to List.contains, HashSet or HashMap; matching
         * rows by id means comparing getId() values directly.
         */
        private String id;
        private String keyword;
        private String linkCall;
        private String linkName;
        /**
         * Separate from sysOrganization; no code here checks it against sysOrganization.getId().
         */
        private String organId;
        /**
         * Like startTime, a string. Ordering the two with compareTo matches time order only if
         * both use the same fixed-width format written most significant part first, and nothing
         * here checks that.
         */
        private String overTime;
        private String postName;
        /**
         * postObj, postObjName and postObjText are three independent fields: setting the first
         * fills neither of the others, so a caller changing one must update the rest itself.
         */
        private String postObj;
        private String postObjName;
        private String postObjText;
        /**
         * The same holds for this field and the two that follow: postTypeName and postTypeText are
         * not looked up from postType.
         */
        private String postType;
        private String postTypeName;
        private String postTypeText;
        private String remark;
        /**
         * Text, so textual order differs from numeric order: "1200".compareTo("900") is negative
         * because '1' comes before '9', putting 1200 ahead of 900 in an ascending text sort. Parse
         * before sorting or comparing amounts.
         */
        private String salaryNum;
        /**
         * salaryTypeName and salaryTypeText are stored beside this value, not derived from it.
         */
        private String salaryType;
        private String salaryTypeName;
        private String salaryTypeText;
        /**
         * The same name appears in SysOrganizationBean and in both user beans; those are separate
         * fields with no check that they agree.
         */
        private String schoolId;
        private String sex;
        private String startTime;
        /**
         * statusText is its own field; setStatus does not change it.
         */
        private String status;
        private String statusText;
        /**
         * Held by reference, so one organization object passed to several rows is shared; editing
         * it through one row changes what every such row returns.
         */
        private SysOrganizationBean sysOrganization;
        /**
         * Like createBy, independent of the nested updateSysUser object.
         */
        private String updateBy;
        private UpdateSysUserBean updateSysUser;
        private String updateTime;
        private String workAdd;
        private String workDem;
        private String workIntro;

        /**
         * Assigns each parameter to the field of the same name, in declaration order, with no
         * checks, so null is accepted anywhere. Since 41 of the 44 parameters are Strings, and
         * most sit next to one another, swapping two arguments still compiles: passing postName
         * where postObj is expected just stores each value in the other's field. The three nested
         * beans are stored by reference, not copied.
         */
        public DataBean(String attachment, String createBy, CreateSysUserBean createSysUser, String createTime, String departmentId, String deptName, String enable, String fillNum, String flowIdApple, String flowIdPost, String flowStatus, String flowif, String gradeId, String gradeName, String id, String keyword, String linkCall, String linkName, String organId, String overTime, String postName, String postObj, String postObjName, String postObjText, String postType, String postTypeName, String postTypeText, String remark, String salaryNum, String salaryType, String salaryTypeName, String salaryTypeText, String schoolId, String sex, String startTime, String status, String statusText, SysOrganizationBean sysOrganization, String updateBy, UpdateSysUserBean updateSysUser, String updateTime, String workAdd, String workDem, String workIntro) {
            this.attachment = attachment;
            this.createBy = createBy;
            // The caller keeps its own reference to this object, so its later setter calls on that
            // object change this row too.
            this.createSysUser = createSysUser;
            this.createTime = createTime;
            this.departmentId = departmentId;
            this.deptName = deptName;
            this.enable = enable;
            this.fillNum = fillNum;
            this.flowIdApple = flowIdApple;
            this.flowIdPost = flowIdPost;
            this.flowStatus = flowStatus;
            this.flowif = flowif;
            this.gradeId = gradeId;
            this.gradeName = gradeName;
            this.id = id;
            this.keyword = keyword;
            this.linkCall = linkCall;
            this.linkName = linkName;
            this.organId = organId;
            this.overTime = overTime;
            this.postName = postName;
            this.postObj = postObj;
            this.postObjName = postObjName;
            this.postObjText = postObjText;
            this.postType = postType;
            this.postTypeName = postTypeName;
            this.postTypeText = postTypeText;
            this.remark = remark;
            this.salaryNum = salaryNum;
            this.salaryType = salaryType;
            this.salaryTypeName = salaryTypeName;
            this.salaryTypeText = salaryTypeText;
            this.schoolId = schoolId;
            this.sex = sex;
            this.startTime = startTime;
            this.status = status;
            this.statusText = statusText;
            this.sysOrganization = sysOrganization;
            this.updateBy = updateBy;
            this.updateSysUser = updateSysUser;
            this.updateTime = updateTime;
            this.workAdd = workAdd;
            this.workDem = workDem;
            this.workIntro = workIntro;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        /**
         * Returns the nested object itself; setting a field on the result updates this row in
         * place, with no need to call setCreateSysUser again.
         */
        public CreateSysUserBean getCreateSysUser() {
            return createSysUser;
        }

        /**
         * Replaces only the reference; createBy keeps whatever value it had.
         */
        public void setCreateSysUser(CreateSysUserBean createSysUser) {
            this.createSysUser = createSysUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getFillNum() {
            return fillNum;
        }

        public void setFillNum(String fillNum) {
            this.fillNum = fillNum;
        }

        public String getFlowIdApple() {
            return flowIdApple;
        }

        public void setFlowIdApple(String flowIdApple) {
            this.flowIdApple = flowIdApple;
        }

        public String getFlowIdPost() {
            return flowIdPost;
        }

        public void setFlowIdPost(String flowIdPost) {
            this.flowIdPost = flowIdPost;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getFlowif() {
            return flowif;
        }

        public void setFlowif(String flowif) {
            this.flowif = flowif;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getId() {
            return id;
        }

        /**
         * Changing the id after the row is in a HashSet does not lose it there, since the
         * inherited hashCode depends on object identity and not on any field.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getLinkCall() {
            return linkCall;
        }

        public void setLinkCall(String linkCall) {
            this.linkCall = linkCall;
        }

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getPostObj() {
            return postObj;
        }

        public void setPostObj(String postObj) {
            this.postObj = postObj;
        }

        public String getPostObjName() {
            return postObjName;
        }

        public void setPostObjName(String postObjName) {
            this.postObjName = postObjName;
        }

        public String getPostObjText() {
            return postObjText;
        }

        public void setPostObjText(String postObjText) {
            this.postObjText = postObjText;
        }

        public String getPostType() {
            return postType;
        }

        /**
         * Leaves postTypeName and postTypeText as they were.
         */
        public void setPostType(String postType) {
            this.postType = postType;
        }

        public String getPostTypeName() {
            return postTypeName;
        }

        public void setPostTypeName(String postTypeName) {
            this.postTypeName = postTypeName;
        }

        public String getPostTypeText() {
            return postTypeText;
        }

        public void setPostTypeText(String postTypeText) {
            this.postTypeText = postTypeText;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSalaryNum() {
            return salaryNum;
        }

        public void setSalaryNum(String salaryNum) {
            this.salaryNum = salaryNum;
        }

        public String getSalaryType() {
            return salaryType;
        }

        /**
         * Does not touch salaryTypeName or salaryTypeText.
         */
        public void setSalaryType(String salaryType) {
            this.salaryType = salaryType;
        }

        public String getSalaryTypeName() {
            return salaryTypeName;
        }

        public void setSalaryTypeName(String salaryTypeName) {
            this.salaryTypeName = salaryTypeName;
        }

        public String getSalaryTypeText() {
            return salaryTypeText;
        }

        public void setSalaryTypeText(String salaryTypeText) {
            this.salaryTypeText = salaryTypeText;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStatus() {
            return status;
        }

        /**
         * statusText keeps its old value; update it separately if the two must match.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        /**
         * Returns the reference held by this row, possibly shared with other rows, or null if none
         * was given.
         */
        public SysOrganizationBean getSysOrganization() {
            return sysOrganization;
        }

        /**
         * Only the reference changes; organId is not updated from the new object.
         */
        public void setSysOrganization(SysOrganizationBean sysOrganization) {
            this.sysOrganization = sysOrganization;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public UpdateSysUserBean getUpdateSysUser() {
            return updateSysUser;
        }

        /**
         * Replaces the reference only; updateBy is left unchanged.
         */
        public void setUpdateSysUser(UpdateSysUserBean updateSysUser) {
            this.updateSysUser = updateSysUser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getWorkAdd() {
            return workAdd;
        }

        public void setWorkAdd(String workAdd) {
            this.workAdd = workAdd;
        }

        public String getWorkDem() {
            return workDem;
        }

        public void setWorkDem(String workDem) {
            this.workDem = workDem;
        }

        public String getWorkIntro() {
            return workIntro;
        }

        /**
         * Like every setter in DataBean, stores the value as given with no trimming, so an empty
         * string and null remain distinct values.
         */
        public void setWorkIntro(String workIntro) {
            this.workIntro = workIntro;
        }

        /**
         * Static nested type with only the implicit no-argument constructor, so an instance starts
         * with all 64 fields null and is filled through setters. Its fields, their order and their
         * accessors match UpdateSysUserBean one for one, yet the two share no supertype. A value
         * of one cannot be assigned to a variable of the other, and moving data between them means
         * copying each field.
         */
        public static class CreateSysUserBean implements Serializable {

            private String account;
            private String address;
            private String avatar;
            private String bankAddress;
            private String bankName;
            /**
             * The accessors are getCSDM and setCSDM, which under JavaBeans naming describe a
             * property spelled CSDM rather than cSDM. The same split holds for every field here
             * that starts with one lowercase letter followed by a capital.
             */
            private String cSDM;
            /**
             * Stored apart from cSDM; nothing fills one from the other.
             */
            private String cSDMTEXT;
            private String cSRQ;
            private String cYM;
            private String className;
            /**
             * Belongs to this user object and is separate from the createBy of the DataBean row
             * that references it.
             */
            private String createBy;
            private String createTime;
            private String deptName;
            private String email;
            private String enable;
            private String gATQWM;
            private String gATQWMTEXT;
            private String gJDQM;
            private String gJDQMTEXT;
            private String hYZKM;
            private String hYZKMTEXT;
            /**
             * Not linked to the row's createBy string; comparing them is up to the caller.
             */
            private String id;
            private String isAccount;
            private String isNewStu;
            private String jG;
            private String jGTEXT;
            private String jKZKM;
            private String jKZKMTEXT;
            private String keyword;
            /**
             * A text flag like enable; test it with equals.
             */
            private String locked;
            private String loginId;
            private String mZM;
            private String mZMTEXT;
            private String namePinyin;
            private String oldPassword;
            private String password;
            private String permission;
            private String phone;
            private String position;
            private String proName;
            private String rYH;
            private String remark;
            private String sFDSZN;
            private String sFZJH;
            private String sFZJLXM;
            private String sFZJLXMTEXT;
            private String schoolId;
            private String sexName;
            private String updateBy;
            private String updateTime;
            private String userName;
            /**
             * userTypeText is a separate field and is not derived from this value.
             */
            private String userType;
            private String userTypeText;
            private String xBM;
            private String xBMTEXT;
            private String xJH;
            private String xXM;
            private String xXMTEXT;
            private String xYZJM;
            private String xYZJMTEXT;
            private String yWXM;
            private String zP;
            private String zZMMM;
            private String zZMMMTEXT;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getBankAddress() {
                return bankAddress;
            }

            public void setBankAddress(String bankAddress) {
                this.bankAddress = bankAddress;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getCSDM() {
                return cSDM;
            }

            public void setCSDM(String cSDM) {
                this.cSDM = cSDM;
            }

            public String getCSDMTEXT() {
                return cSDMTEXT;
            }

            public void setCSDMTEXT(String cSDMTEXT) {
                this.cSDMTEXT = cSDMTEXT;
            }

            public String getCSRQ() {
                return cSRQ;
            }

            public void setCSRQ(String cSRQ) {
                this.cSRQ = cSRQ;
            }

            public String getCYM() {
                return cYM;
            }

            public void setCYM(String cYM) {
                this.cYM = cYM;
            }

            /**
             * An ordinary getter for the className field, unrelated to Object.getClass(); it
             * returns only the stored text.
             */
            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getEnable() {
                return enable;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public String getGATQWM() {
                return gATQWM;
            }

            public void setGATQWM(String gATQWM) {
                this.gATQWM = gATQWM;
            }

            public String getGATQWMTEXT() {
                return gATQWMTEXT;
            }

            public void setGATQWMTEXT(String gATQWMTEXT) {
                this.gATQWMTEXT = gATQWMTEXT;
            }

            public String getGJDQM() {
                return gJDQM;
            }

            public void setGJDQM(String gJDQM) {
                this.gJDQM = gJDQM;
            }

            public String getGJDQMTEXT() {
                return gJDQMTEXT;
            }

            public void setGJDQMTEXT(String gJDQMTEXT) {
                this.gJDQMTEXT = gJDQMTEXT;
            }

            public String getHYZKM() {
                return hYZKM;
            }

            public void setHYZKM(String hYZKM) {
                this.hYZKM = hYZKM;
            }

            public String getHYZKMTEXT() {
                return hYZKMTEXT;
            }

            public void setHYZKMTEXT(String hYZKMTEXT) {
                this.hYZKMTEXT = hYZKMTEXT;
            }

            /**
             * Like DataBean, this type inherits equals and hashCode from Object, so two instances
             * with the same id are still unequal.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsAccount() {
                return isAccount;
            }

            public void setIsAccount(String isAccount) {
                this.isAccount = isAccount;
            }

            public String getIsNewStu() {
                return isNewStu;
            }

            public void setIsNewStu(String isNewStu) {
                this.isNewStu = isNewStu;
            }

            public String getJG() {
                return jG;
            }

            public void setJG(String jG) {
                this.jG = jG;
            }

            public String getJGTEXT() {
                return jGTEXT;
            }

            public void setJGTEXT(String jGTEXT) {
                this.jGTEXT = jGTEXT;
            }

            public String getJKZKM() {
                return jKZKM;
            }

            public void setJKZKM(String jKZKM) {
                this.jKZKM = jKZKM;
            }

            public String getJKZKMTEXT() {
                return jKZKMTEXT;
            }

            public void setJKZKMTEXT(String jKZKMTEXT) {
                this.jKZKMTEXT = jKZKMTEXT;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getLocked() {
                return locked;
            }

            public void setLocked(String locked) {
                this.locked = locked;
            }

            public String getLoginId() {
                return loginId;
            }

            public void setLoginId(String loginId) {
                this.loginId = loginId;
            }

            public String getMZM() {
                return mZM;
            }

            public void setMZM(String mZM) {
                this.mZM = mZM;
            }

            public String getMZMTEXT() {
                return mZMTEXT;
            }

            public void setMZMTEXT(String mZMTEXT) {
                this.mZMTEXT = mZMTEXT;
            }

            public String getNamePinyin() {
                return namePinyin;
            }

            public void setNamePinyin(String namePinyin) {
                this.namePinyin = namePinyin;
            }

            public String getOldPassword() {
                return oldPassword;
            }

            public void setOldPassword(String oldPassword) {
                this.oldPassword = oldPassword;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getPermission() {
                return permission;
            }

            public void setPermission(String permission) {
                this.permission = permission;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public String getRYH() {
                return rYH;
            }

            public void setRYH(String rYH) {
                this.rYH = rYH;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSFDSZN() {
                return sFDSZN;
            }

            public void setSFDSZN(String sFDSZN) {
                this.sFDSZN = sFDSZN;
            }

            public String getSFZJH() {
                return sFZJH;
            }

            public void setSFZJH(String sFZJH) {
                this.sFZJH = sFZJH;
            }

            public String getSFZJLXM() {
                return sFZJLXM;
            }

            public void setSFZJLXM(String sFZJLXM) {
                this.sFZJLXM = sFZJLXM;
            }

            public String getSFZJLXMTEXT() {
                return sFZJLXMTEXT;
            }

            public void setSFZJLXMTEXT(String sFZJLXMTEXT) {
                this.sFZJLXMTEXT = sFZJLXMTEXT;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getSexName() {
                return sexName;
            }

            public void setSexName(String sexName) {
                this.sexName = sexName;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getUserTypeText() {
                return userTypeText;
            }

            public void setUserTypeText(String userTypeText) {
                this.userTypeText = userTypeText;
            }

            /**
             * Accessor-based binding sees this pair as the property XBM, while the field name is
             * xBM.
             */
            public String getXBM() {
                return xBM;
            }

            public void setXBM(String xBM) {
                this.xBM = xBM;
            }

            public String getXBMTEXT() {
                return xBMTEXT;
            }

            public void setXBMTEXT(String xBMTEXT) {
                this.xBMTEXT = xBMTEXT;
            }

            public String getXJH() {
                return xJH;
            }

            public void setXJH(String xJH) {
                this.xJH = xJH;
            }

            public String getXXM() {
                return xXM;
            }

            public void setXXM(String xXM) {
                this.xXM = xXM;
            }

            public String getXXMTEXT() {
                return xXMTEXT;
            }

            public void setXXMTEXT(String xXMTEXT) {
                this.xXMTEXT = xXMTEXT;
            }

            public String getXYZJM() {
                return xYZJM;
            }

            public void setXYZJM(String xYZJM) {
                this.xYZJM = xYZJM;
            }

            public String getXYZJMTEXT() {
                return xYZJMTEXT;
            }

            public void setXYZJMTEXT(String xYZJMTEXT) {
                this.xYZJMTEXT = xYZJMTEXT;
            }

            public String getYWXM() {
                return yWXM;
            }

            public void setYWXM(String yWXM) {
                this.yWXM = yWXM;
            }

            public String getZP() {
                return zP;
            }

            public void setZP(String zP) {
                this.zP = zP;
            }

            public String getZZMMM() {
                return zZMMM;
            }

            public void setZZMMM(String zZMMM) {
                this.zZMMM = zZMMM;
            }

            /**
             * Last accessor pair in this type; as with the others, the text comes back exactly as
             * stored, null included.
             */
            public String getZZMMMTEXT() {
                return zZMMMTEXT;
            }

            public void setZZMMMTEXT(String zZMMMTEXT) {
                this.zZMMMTEXT = zZMMMTEXT;
            }
        }

        /**
         * Static nested type for the organization attached to a row. It has 28 String fields, the
         * implicit no-argument constructor, and a plain getter and setter for each field with no
         * checks, so every field starts null.
         */
        public static class SysOrganizationBean implements Serializable {

            /**
             * Separate from the createBy fields of the row and of both user objects; none of them
             * is copied into another.
             */
            private String createBy;
            private String createTime;
            private String dWBBM;
            private String dWBBMTEXT;
            private String dWDZ;
            private String dWFZRH;
            private String dWH;
            private String dWJC;
            private String dWJP;
            private String dWLBM;
            private String dWLBMTEXT;
            /**
             * Stored apart from name; neither is filled from the other.
             */
            private String dWMC;
            private String dWYWJC;
            private String dWYWMC;
            private String dWYXBS;
            private String details;
            private String enable;
            /**
             * Not checked against the organId of any row that holds this object.
             */
            private String id;
            private String keyword;
            private String lSDWH;
            private String name;
            /**
             * Holds only a name, not a reference to a parent SysOrganizationBean, so there is no
             * tree to walk from an instance.
             */
            private String parentName;
            private String remark;
            private String sFST;
            private String schoolId;
            /**
             * Text, so sorting with compareTo puts "10" before "2"; parse the values to order them
             * numerically.
             */
            private String sortNo;
            private String updateBy;
            private String updateTime;

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Under JavaBeans naming this pair describes the property DWBBM, while the field is
             * dWBBM.
             */
            public String getDWBBM() {
                return dWBBM;
            }

            public void setDWBBM(String dWBBM) {
                this.dWBBM = dWBBM;
            }

            public String getDWBBMTEXT() {
                return dWBBMTEXT;
            }

            public void setDWBBMTEXT(String dWBBMTEXT) {
                this.dWBBMTEXT = dWBBMTEXT;
            }

            public String getDWDZ() {
                return dWDZ;
            }

            public void setDWDZ(String dWDZ) {
                this.dWDZ = dWDZ;
            }

            public String getDWFZRH() {
                return dWFZRH;
            }

            public void setDWFZRH(String dWFZRH) {
                this.dWFZRH = dWFZRH;
            }

            public String getDWH() {
                return dWH;
            }

            public void setDWH(String dWH) {
                this.dWH = dWH;
            }

            public String getDWJC() {
                return dWJC;
            }

            public void setDWJC(String dWJC) {
                this.dWJC = dWJC;
            }

            public String getDWJP() {
                return dWJP;
            }

            public void setDWJP(String dWJP) {
                this.dWJP = dWJP;
            }

            public String getDWLBM() {
                return dWLBM;
            }

            public void setDWLBM(String dWLBM) {
                this.dWLBM = dWLBM;
            }

            public String getDWLBMTEXT() {
                return dWLBMTEXT;
            }

            public void setDWLBMTEXT(String dWLBMTEXT) {
                this.dWLBMTEXT = dWLBMTEXT;
            }

            public String getDWMC() {
                return dWMC;
            }

            public void setDWMC(String dWMC) {
                this.dWMC = dWMC;
            }

            public String getDWYWJC() {
                return dWYWJC;
            }

            public void setDWYWJC(String dWYWJC) {
                this.dWYWJC = dWYWJC;
            }

            public String getDWYWMC() {
                return dWYWMC;
            }

            public void setDWYWMC(String dWYWMC) {
                this.dWYWMC = dWYWMC;
            }

            public String getDWYXBS() {
                return dWYXBS;
            }

            public void setDWYXBS(String dWYXBS) {
                this.dWYXBS = dWYXBS;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getEnable() {
                return enable;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getLSDWH() {
                return lSDWH;
            }

            public void setLSDWH(String lSDWH) {
                this.lSDWH = lSDWH;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentName() {
                return parentName;
            }

            public void setParentName(String parentName) {
                this.parentName = parentName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSFST() {
                return sFST;
            }

            public void setSFST(String sFST) {
                this.sFST = sFST;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            /**
             * Returns the raw text; Integer.parseInt on it throws NumberFormatException when it is
             * null or holds non-digits.
             */
            public String getSortNo() {
                return sortNo;
            }

            public void setSortNo(String sortNo) {
                this.sortNo = sortNo;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * Overwrites the stored text; nothing here sets this field automatically when other
             * fields change.
             */
            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * A separate type with the same 64 fields, order and accessors as CreateSysUserBean.
         * Because the two are not linked, a field added to or removed from one class is not
         * reflected in the other, and code written against one type will not accept the other.
         */
        public static class UpdateSysUserBean implements Serializable {

            private String account;
            private String address;
            private String avatar;
            private String bankAddress;
            private String bankName;
            private String cSDM;
            private String cSDMTEXT;
            private String cSRQ;
            private String cYM;
            private String className;
            private String createBy;
            private String createTime;
            private String deptName;
            private String email;
            private String enable;
            /**
             * Each field here ending in TEXT is stored independently of the field before it;
             * nothing in this type pairs them or fills one from the other.
             */
            private String gATQWM;
            private String gATQWMTEXT;
            private String gJDQM;
            private String gJDQMTEXT;
            private String hYZKM;
            private String hYZKMTEXT;
            /**
             * Not tied to the row's updateBy string.
             */
            private String id;
            private String isAccount;
            private String isNewStu;
            private String jG;
            private String jGTEXT;
            private String jKZKM;
            private String jKZKMTEXT;
            private String keyword;
            private String locked;
            private String loginId;
            private String mZM;
            private String mZMTEXT;
            private String namePinyin;
            private String oldPassword;
            private String password;
            private String permission;
            private String phone;
            private String position;
            private String proName;
            private String rYH;
            private String remark;
            private String sFDSZN;
            private String sFZJH;
            private String sFZJLXM;
            private String sFZJLXMTEXT;
            private String schoolId;
            private String sexName;
            /**
             * Belongs to this user object and is unrelated to the updateBy of the row holding it.
             */
            private String updateBy;
            private String updateTime;
            private String userName;
            private String userType;
            private String userTypeText;
            private String xBM;
            private String xBMTEXT;
            private String xJH;
            private String xXM;
            private String xXMTEXT;
            private String xYZJM;
            private String xYZJMTEXT;
            private String yWXM;
            private String zP;
            private String zZMMM;
            private String zZMMMTEXT;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getBankAddress() {
                return bankAddress;
            }

            public void setBankAddress(String bankAddress) {
                this.bankAddress = bankAddress;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getCSDM() {
                return cSDM;
            }

            public void setCSDM(String cSDM) {
                this.cSDM = cSDM;
            }

            public String getCSDMTEXT() {
                return cSDMTEXT;
            }

            public void setCSDMTEXT(String cSDMTEXT) {
                this.cSDMTEXT = cSDMTEXT;
            }

            public String getCSRQ() {
                return cSRQ;
            }

            public void setCSRQ(String cSRQ) {
                this.cSRQ = cSRQ;
            }

            public String getCYM() {
                return cYM;
            }

            public void setCYM(String cYM) {
                this.cYM = cYM;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getEnable() {
                return enable;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public String getGATQWM() {
                return gATQWM;
            }

            public void setGATQWM(String gATQWM) {
                this.gATQWM = gATQWM;
            }

            public String getGATQWMTEXT() {
                return gATQWMTEXT;
            }

            public void setGATQWMTEXT(String gATQWMTEXT) {
                this.gATQWMTEXT = gATQWMTEXT;
            }

            public String getGJDQM() {
                return gJDQM;
            }

            public void setGJDQM(String gJDQM) {
                this.gJDQM = gJDQM;
            }

            public String getGJDQMTEXT() {
                return gJDQMTEXT;
            }

            public void setGJDQMTEXT(String gJDQMTEXT) {
                this.gJDQMTEXT = gJDQMTEXT;
            }

            public String getHYZKM() {
                return hYZKM;
            }

            public void setHYZKM(String hYZKM) {
                this.hYZKM = hYZKM;
            }

            public String getHYZKMTEXT() {
                return hYZKMTEXT;
            }

            public void setHYZKMTEXT(String hYZKMTEXT) {
                this.hYZKMTEXT = hYZKMTEXT;
            }

            /**
             * Two UpdateSysUserBean instances with equal ids are still distinct objects to equals,
             * which this type does not override.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsAccount() {
                return isAccount;
            }

            public void setIsAccount(String isAccount) {
                this.isAccount = isAccount;
            }

            public String getIsNewStu() {
                return isNewStu;
            }

            public void setIsNewStu(String isNewStu) {
                this.isNewStu = isNewStu;
            }

            public String getJG() {
                return jG;
            }

            public void setJG(String jG) {
                this.jG = jG;
            }

            public String getJGTEXT() {
                return jGTEXT;
            }

            public void setJGTEXT(String jGTEXT) {
                this.jGTEXT = jGTEXT;
            }

            public String getJKZKM() {
                return jKZKM;
            }

            public void setJKZKM(String jKZKM) {
                this.jKZKM = jKZKM;
            }

            public String getJKZKMTEXT() {
                return jKZKMTEXT;
            }

            public void setJKZKMTEXT(String jKZKMTEXT) {
                this.jKZKMTEXT = jKZKMTEXT;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getLocked() {
                return locked;
            }

            public void setLocked(String locked) {
                this.locked = locked;
            }

            public String getLoginId() {
                return loginId;
            }

            public void setLoginId(String loginId) {
                this.loginId = loginId;
            }

            public String getMZM() {
                return mZM;
            }

            public void setMZM(String mZM) {
                this.mZM = mZM;
            }

            public String getMZMTEXT() {
                return mZMTEXT;
            }

            public void setMZMTEXT(String mZMTEXT) {
                this.mZMTEXT = mZMTEXT;
            }

            public String getNamePinyin() {
                return namePinyin;
            }

            public void setNamePinyin(String namePinyin) {
                this.namePinyin = namePinyin;
            }

            public String getOldPassword() {
                return oldPassword;
            }

            public void setOldPassword(String oldPassword) {
                this.oldPassword = oldPassword;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getPermission() {
                return permission;
            }

            public void setPermission(String permission) {
                this.permission = permission;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public String getRYH() {
                return rYH;
            }

            public void setRYH(String rYH) {
                this.rYH = rYH;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSFDSZN() {
                return sFDSZN;
            }

            public void setSFDSZN(String sFDSZN) {
                this.sFDSZN = sFDSZN;
            }

            public String getSFZJH() {
                return sFZJH;
            }

            public void setSFZJH(String sFZJH) {
                this.sFZJH = sFZJH;
            }

            public String getSFZJLXM() {
                return sFZJLXM;
            }

            public void setSFZJLXM(String sFZJLXM) {
                this.sFZJLXM = sFZJLXM;
            }

            public String getSFZJLXMTEXT() {
                return sFZJLXMTEXT;
            }

            public void setSFZJLXMTEXT(String sFZJLXMTEXT) {
                this.sFZJLXMTEXT = sFZJLXMTEXT;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public String getSexName() {
                return sexName;
            }

            public void setSexName(String sexName) {
                this.sexName = sexName;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getUserTypeText() {
                return userTypeText;
            }

            public void setUserTypeText(String userTypeText) {
                this.userTypeText = userTypeText;
            }

            /**
             * Accessor-based binding again uses the capitalized spelling, XBM, not the field name
             * xBM.
             */
            public String getXBM() {
                return xBM;
            }

            public void setXBM(String xBM) {
                this.xBM = xBM;
            }

            public String getXBMTEXT() {
                return xBMTEXT;
            }

            public void setXBMTEXT(String xBMTEXT) {
                this.xBMTEXT = xBMTEXT;
            }

            public String getXJH() {
                return xJH;
            }

            public void setXJH(String xJH) {
                this.xJH = xJH;
            }

            public String getXXM() {
                return xXM;
            }

            public void setXXM(String xXM) {
                this.xXM = xXM;
            }

            public String getXXMTEXT() {
                return xXMTEXT;
            }

            public void setXXMTEXT(String xXMTEXT) {
                this.xXMTEXT = xXMTEXT;
            }

            public String getXYZJM() {
                return xYZJM;
            }

            public void setXYZJM(String xYZJM) {
                this.xYZJM = xYZJM;
            }

            public String getXYZJMTEXT() {
                return xYZJMTEXT;
            }

            public void setXYZJMTEXT(String xYZJMTEXT) {
                this.xYZJMTEXT = xYZJMTEXT;
            }

            public String getYWXM() {
                return yWXM;
            }

            public void setYWXM(String yWXM) {
                this.yWXM = yWXM;
            }

            public String getZP() {
                return zP;
            }

            public void setZP(String zP) {
                this.zP = zP;
            }

            public String getZZMMM() {
                return zZMMM;
            }

            public void setZZMMM(String zZMMM) {
                this.zZMMM = zZMMM;
            }

            public String getZZMMMTEXT() {
                return zZMMMTEXT;
            }

            /**
             * Last setter in the file; it stores the given reference, null included, without any
             * check.
             */
            public void setZZMMMTEXT(String zZMMMTEXT) {
                this.zZMMMTEXT = zZMMMTEXT;
            }
        }
    }
}
