/*
 * Read-only list of companies, each an id and name pair of strings. It has the same shape as
 * GWTypeResBean under a different list name.
 */
package com.velvolor.bean;

import java.util.List;

public class LWTypeResBean {
    private List<CompanyListBean> companyList;

    public List<CompanyListBean> getCompanyList() {
        return companyList;
    }

    public static class CompanyListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
