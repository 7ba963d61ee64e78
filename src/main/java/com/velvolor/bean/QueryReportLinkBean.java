/*
 * Holds a report response: a timestamp, plus data with two lists, yuReport and zsReport. Elements
 * of both lists carry the same strings (step, id, reportPlace, isStuSign, remark) and the same
 * three nested objects for plan times, the student report and the link; ZsReportBean adds isEnd.
 * Each list type declares its own nested classes, so YuReportBean.ReportLinkBean and
 * ZsReportBean.ReportLinkBean are separate types even though their fields match. Code that handles
 * both lists must read each field by hand. Nothing here assigns a field, so every getter may
 * return null.
 */
package com.velvolor.bean;

import java.util.List;

public class QueryReportLinkBean {
    private DataBean data;
    /**
     * Kept as a String; nothing in this class parses it.
     */
    private String timestamp;

    public DataBean getData() {
        return data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public static class DataBean {
        /**
         * Either list may be null or empty, independently of the other.
         */
        private List<YuReportBean> yuReport;
        private List<ZsReportBean> zsReport;

        public List<YuReportBean> getYuReport() {
            return yuReport;
        }

        public List<ZsReportBean> getZsReport() {
            return zsReport;
        }

        public static class YuReportBean {
            private ReportPlanObjectBean reportPlanObject;
            private ReportStuReportBean reportStuReport;
            /**
             * step is a String, so any ordering by it is textual unless it is parsed first: "10"
             * sorts before "9".
             */
            private String step;
            private ReportLinkBean reportLink;
            private String id;
            private String reportPlace;
            /**
             * A flag held as text, not as a boolean, so callers compare it as a string.
             */
            private String isStuSign;
            private String remark;

            public ReportPlanObjectBean getReportPlanObject() {
                return reportPlanObject;
            }

            public ReportStuReportBean getReportStuReport() {
                return reportStuReport;
            }

            public String getStep() {
                return step;
            }

            public ReportLinkBean getReportLink() {
                return reportLink;
            }

            public String getId() {
                return id;
            }

            public String getReportPlace() {
                return reportPlace;
            }

            public String getIsStuSign() {
                return isStuSign;
            }

            public String getRemark() {
                return remark;
            }

            public static class ReportPlanObjectBean {
                /**
                 * The name is kept as spelled. If the object is filled by name-based mapping,
                 * renaming the field would leave it null.
                 */
                private String starTime;
                private String endTime;

                public String getStarTime() {
                    return starTime;
                }

                public String getEndTime() {
                    return endTime;
                }
            }

            public static class ReportStuReportBean {
                /**
                 * A confirmation flag kept as text. This id belongs to the student report and is
                 * separate from the row's own id.
                 */
                private String stuIsConfirm;
                private String id;

                public String getStuIsConfirm() {
                    return stuIsConfirm;
                }

                public String getId() {
                    return id;
                }
            }

            public static class ReportLinkBean {
                private String linkUrl;
                private String linkForShort;
                private String explain;

                public String getLinkUrl() {
                    return linkUrl;
                }

                public String getLinkForShort() {
                    return linkForShort;
                }

                public String getExplain() {
                    return explain;
                }
            }
        }

        /**
         * ReportDataBean's constructor takes the link, place, sign and remark values and offers
         * setIsEnd, so a row of this list can be copied into one field by field.
         */
        public static class ZsReportBean {
            private ReportPlanObjectBean reportPlanObject;
            private ReportStuReportBean reportStuReport;
            private String step;
            private ReportLinkBean reportLink;
            private String id;
            private String reportPlace;
            private String isStuSign;
            private String remark;
            /**
             * Present only on ZsReportBean; a YuReportBean row has no such field.
             */
            private String isEnd;

            public ReportPlanObjectBean getReportPlanObject() {
                return reportPlanObject;
            }

            public ReportStuReportBean getReportStuReport() {
                return reportStuReport;
            }

            public String getStep() {
                return step;
            }

            public ReportLinkBean getReportLink() {
                return reportLink;
            }

            public String getId() {
                return id;
            }

            public String getReportPlace() {
                return reportPlace;
            }

            public String getIsStuSign() {
                return isStuSign;
            }

            public String getRemark() {
                return remark;
            }

            public String getIsEnd() {
                return isEnd;
            }

            /**
             * Has the same fields as YuReportBean.ReportPlanObjectBean but is a distinct class, so
             * an object of one cannot be assigned to the other.
             */
            public static class ReportPlanObjectBean {
                private String starTime;
                private String endTime;

                public String getStarTime() {
                    return starTime;
                }

                public String getEndTime() {
                    return endTime;
                }
            }

            public static class ReportStuReportBean {
                private String stuIsConfirm;
                private String id;

                public String getStuIsConfirm() {
                    return stuIsConfirm;
                }

                public String getId() {
                    return id;
                }
            }

            public static class ReportLinkBean {
                private String linkUrl;
                private String linkForShort;
                private String explain;

                public String getLinkUrl() {
                    return linkUrl;
                }

                public String getLinkForShort() {
                    return linkForShort;
                }

                public String getExplain() {
                    return explain;
                }
            }
        }
    }
}
