/*
 * Parsed category list under categoryList, each entry an id and a name; with getters only, a
 * response without categoryList leaves a null list, not an empty one.
 */
package com.velvolor.dispatch.bean;

import java.util.List;

public class WJTypeBean {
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
