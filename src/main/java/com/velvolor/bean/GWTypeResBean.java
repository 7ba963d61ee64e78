/*
 * Read-only list of categories, each an id and name pair of strings; the list may be null.
 */
package com.velvolor.bean;

import java.util.List;

public class GWTypeResBean {
    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public static class CategoryListBean {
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
