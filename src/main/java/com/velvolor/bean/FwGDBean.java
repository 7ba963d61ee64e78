/*
 * Read-only list of entries, each holding process id, title, update time, process type and id
 * strings. Each entry also has two separate fields, disFront and disFronts.
 */
package com.velvolor.bean;

import java.util.List;

public class FwGDBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String processId;
        private String disTitle;
        private String updateTime;
        private String disFronts;
        /**
         * processType is text, so callers branch on it by comparing strings.
         */
        private String processType;
        private String id;
        private String disFront;

        public String getProcessId() {
            return processId;
        }

        public String getDisTitle() {
            return disTitle;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * disFronts and disFront are distinct fields with their own getters; reading one never
         * falls back to the other.
         */
        public String getDisFronts() {
            return disFronts;
        }

        public String getProcessType() {
            return processType;
        }

        public String getId() {
            return id;
        }

        public String getDisFront() {
            return disFront;
        }
    }
}
