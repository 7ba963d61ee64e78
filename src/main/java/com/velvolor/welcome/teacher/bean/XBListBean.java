/*
 * Reply shape of the report statistics: data holds three lists of one entry type, qbdata, ybddata
 * and wbddata. Each entry carries name, num and id strings for five levels: dept, build, cla,
 * floor and room. Any field or list not filled stays null.
 */
package com.velvolor.welcome.teacher.bean;

import java.util.List;

public class XBListBean {
    /**
     * Null when the reply has no data object, so check it before reading the lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All three lists share YbddataBean. Each can be null, so check it before iterating.
         */
        private List<YbddataBean> qbdata;
        private List<YbddataBean> ybddata;
        private List<YbddataBean> wbddata;

        public List<YbddataBean> getQbdata() {
            return qbdata;
        }

        public List<YbddataBean> getYbddata() {
            return ybddata;
        }

        public List<YbddataBean> getWbddata() {
            return wbddata;
        }

        /**
         * Fields come as name/num/id triples per level. The callers pick the triple for the level
         * they display.
         */
        public static class YbddataBean {
            private String deptName;
            /**
             * The num fields are strings, so a count must be parsed before any arithmetic, and
             * Integer.parseInt throws on null or non-digits.
             */
            private String deptNum;
            private String deptId;
            private String buildName;
            private String buildNum;
            private String buildId;
            private String claName;
            private String claNum;
            private String claId;
            private String floorName;
            private String floorNum;
            private String floorId;
            private String roomName;
            private String roomNum;
            private String roomId;

            public String getDeptName() {
                return deptName;
            }

            public String getDeptNum() {
                return deptNum;
            }

            public String getDeptId() {
                return deptId;
            }

            public String getBuildName() {
                return buildName;
            }

            public String getBuildNum() {
                return buildNum;
            }

            public String getBuildId() {
                return buildId;
            }

            public String getClaName() {
                return claName;
            }

            public String getClaNum() {
                return claNum;
            }

            public String getClaId() {
                return claId;
            }

            public String getFloorName() {
                return floorName;
            }

            public String getFloorNum() {
                return floorNum;
            }

            public String getFloorId() {
                return floorId;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRoomNum() {
                return roomNum;
            }

            public String getRoomId() {
                return roomId;
            }
        }
    }
}
