/*
 * Read-only page wrapper: resultPage holds a list of records. Each record has a title, update
 * time, process type, id and cyId, plus the separate strings disFront and disFronts.
 */
package com.velvolor.bean;

import java.util.List;

public class MyChuanYueBean {
    private ResultPageBean resultPage;

    public ResultPageBean getResultPage() {
        return resultPage;
    }

    public static class ResultPageBean {
        /**
         * Records are reached through getResultPage().getRecords(), and both levels may be null.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String disTitle;
            private String updateTime;
            private String disFronts;
            private String processType;
            private String id;
            /**
             * cyId is kept apart from id; each has its own getter and neither is derived from the
             * other.
             */
            private String cyId;
            private String disFront;

            public String getDisTitle() {
                return disTitle;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getDisFronts() {
                return disFronts;
            }

            public String getProcessType() {
                return processType;
            }

            public String getId() {
                return id;
            }

            public String getCyId() {
                return cyId;
            }

            public String getDisFront() {
                return disFront;
            }
        }
    }
}
