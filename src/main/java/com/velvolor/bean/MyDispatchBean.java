/*
 * Read-only page wrapper: fwpage holds a list of records with process id, title, update time,
 * disFronts, process type and id strings.
 */
package com.velvolor.bean;

import java.util.List;

public class MyDispatchBean {
    private FwpageBean fwpage;

    /**
     * May return null, so reach the records through getFwpage().getRecords() with a check at each
     * level.
     */
    public FwpageBean getFwpage() {
        return fwpage;
    }

    public static class FwpageBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String processId;
            private String disTitle;
            private String updateTime;
            private String disFronts;
            private String processType;
            /**
             * Unlike the records in FwGDBean and MyChuanYueBean, these have disFronts but no
             * disFront field.
             */
            private String id;

            public String getProcessId() {
                return processId;
            }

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
        }
    }
}
