/*
 * Read-only menu group with a name, an enable flag held as a string, and a list of child menus.
 * Each child menu gives a name and an icon class string.
 */
package com.velvolor.bean;

import java.util.List;

public class MenusBean {
    private String menuName;
    /**
     * enable is a String, not a boolean, so callers test it by comparing text.
     */
    private String enable;
    private List<MenuBeansBean> menuBeans;

    public String getMenuName() {
        return menuName;
    }

    public String getEnable() {
        return enable;
    }

    public List<MenuBeansBean> getMenuBeans() {
        return menuBeans;
    }

    public static class MenuBeansBean {
        private String menuName;
        private String frontIconcls;

        public String getMenuName() {
            return menuName;
        }

        public String getFrontIconcls() {
            return frontIconcls;
        }
    }
}
