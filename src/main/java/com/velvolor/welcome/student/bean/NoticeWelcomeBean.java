/*
 * Notice holder with getters only. It is Serializable so it can be put into an Intent or Bundle.
 */
package com.velvolor.welcome.student.bean;

import java.io.Serializable;

public class NoticeWelcomeBean implements Serializable {
    private String title;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
