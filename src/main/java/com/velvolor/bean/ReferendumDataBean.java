/*
 * Wraps one EntityBean that carries an orgId and a processId; getEntity() may return null, so
 * check it before reading either value.
 */
package com.velvolor.bean;

public class ReferendumDataBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String orgId;
        private String processId;

        public String getOrgId() {
            return orgId;
        }

        public String getProcessId() {
            return processId;
        }
    }
}
