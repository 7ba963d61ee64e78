/*
 * Holds the entityId string returned by a reply; only reflective parsing fills it.
 */
package com.velvolor.oa_contract.bean;

public class OCAddResBean {
    private String entityId;

    public String getEntityId() {
        return entityId;
    }
}
