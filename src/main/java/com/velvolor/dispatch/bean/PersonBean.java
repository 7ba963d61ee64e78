/*
 * Mutable person entry for pickers: name, account and id, job and organisation ids and names, the
 * check and one flags, notDelect, and a drawable resource id for entries that carry only an icon.
 * Equality and hashing use id alone, so two beans with the same id count as one person in
 * contains, in hash sets and as map keys, whatever their names or flags. Fields left unset keep
 * Java defaults: null strings, false flags, drawable 0.
 */
package com.velvolor.dispatch.bean;

public class PersonBean {
    private String name;
    private String account;
    private String id;
    private String jobId;
    private String orgId;
    private String orgName;
    private String jobName;
    private boolean check;
    private boolean one;
    private boolean notDelect;
    private int drawable;

    public PersonBean() { }

    /**
     * Only drawable is set, so the id stays null; since equality is by id, any two entries built
     * this way are equal to each other.
     */
    public PersonBean(int drawable) {
        this.drawable = drawable;
    }

    /**
     * check and one start false here, because primitive booleans default to false.
     */
    public PersonBean(String name, String account, String id, boolean notDelect) {
        this.name = name;
        this.account = account;
        this.id = id;
        this.notDelect = notDelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isOne() {
        return one;
    }

    public void setOne(boolean one) {
        this.one = one;
    }

    public boolean isNotDelect() {
        return notDelect;
    }

    public int getDrawable() {
        return drawable;
    }

    /** Same person when the ids match (Code.personBeanList.contains skips people already chosen). */
    @Override
    public boolean equals(Object o) {
        return o instanceof PersonBean && (id == null ? ((PersonBean) o).id == null : id.equals(((PersonBean) o).id));
    }

    /**
     * Kept in step with equals: equal ids give equal hashes, and a null id hashes to 0, the same
     * value for every entry without an id.
     */
    @Override
    public int hashCode() { return id == null ? 0 : id.hashCode(); }
}
