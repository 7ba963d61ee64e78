/*
 * Read-only list of duty entries. Each entry holds a leader's name and phone, plus the name and
 * phone of a headman and of a member for two groups, all as strings.
 */
package com.velvolor.bean;

import java.util.List;

public class DutyTodayBean {
    private List<DataBean> data;

    /**
     * May be null or empty, so callers check it before reading the first entry.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Names and phones form matching pairs, such as dutyLeaderName with leaderPhone and
         * wusuHeadmanName with wusuheadmanPhone. Each getter's name follows its field's spelling
         * and case exactly.
         */
        private String dutyLeaderName;
        private String leaderPhone;
        private String wusuHeadmanName;
        private String wusuheadmanPhone;
        private String wusuMemberName;
        private String wusumemberPhone;
        private String wenhuaHeadmanName;
        private String wenhuaheadmanPhone;
        private String wenhuaMemberName;
        private String wenhuamenberPhone;

        public String getDutyLeaderName() {
            return dutyLeaderName;
        }

        public String getLeaderPhone() {
            return leaderPhone;
        }

        public String getWusuHeadmanName() {
            return wusuHeadmanName;
        }

        public String getWusuheadmanPhone() {
            return wusuheadmanPhone;
        }

        public String getWusuMemberName() {
            return wusuMemberName;
        }

        public String getWusumemberPhone() {
            return wusumemberPhone;
        }

        public String getWenhuaHeadmanName() {
            return wenhuaHeadmanName;
        }

        public String getWenhuaheadmanPhone() {
            return wenhuaheadmanPhone;
        }

        public String getWenhuaMemberName() {
            return wenhuaMemberName;
        }

        public String getWenhuamenberPhone() {
            return wenhuamenberPhone;
        }
    }
}
