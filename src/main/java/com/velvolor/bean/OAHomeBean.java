/*
 * Holds one row of a merged list as string fields read through getters, and orders rows by
 * createTime through compareTo.
 */
package com.velvolor.bean;

public class OAHomeBean implements Comparable<OAHomeBean> {
    private String processType;
    private String id;
    private String orderId;
    private String orderType;
    private String cyId;
    private String name;
    private String createTime;

    public String getProcessType() {
        return processType;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getCyId() {
        return cyId;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    /** Newest first by createTime ("yyyy-MM-dd HH:mm:ss" compares as text); rows without a time go last. */
    @Override
    public int compareTo(OAHomeBean o) {
        // A null time compares equal to another null and sorts after any time that is set.
        if (createTime == null) return o.createTime == null ? 0 : 1;
        // The comparison is reversed (o against this) so the order is descending. If this is at
        // "…10:00:00" and o is at "…09:00:00" on the same day, the result is negative, so this
        // comes first.
        return o.createTime == null ? -1 : o.createTime.compareTo(createTime);
    }
}
