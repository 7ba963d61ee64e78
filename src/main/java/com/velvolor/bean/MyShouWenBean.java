/*
 * Holds a parsed response in three levels: the outer object wraps one SwpageBean, which holds a
 * list of RecordsBean rows made of plain string fields. Nothing in these classes assigns a field,
 * so each getter returns null until the private field is filled directly.
 */
package com.velvolor.bean;

import java.util.List;

public class MyShouWenBean {
    private SwpageBean swpage;

    public SwpageBean getSwpage() {
        return swpage;
    }

    public static class SwpageBean {
        /**
         * May be null rather than empty, so check it before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String processId;
            private String disTitle;
            private String updateTime;
            private String disFront;
            private String processType;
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

            public String getDisFront() {
                return disFront;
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
