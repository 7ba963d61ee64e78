/*
 * Holds one notice for display: four text fields and an int drawable, each with a getter and a
 * setter, plus an int status that has only a getter.
 */
package com.velvolor.bean;

public class NoticeBean {
    private String title;
    private String date;
    private String content;
    private String str_type;
    /**
     * With no setter, status keeps its default of 0 unless the private field is written directly.
     */
    private int status;
    private int drawable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStr_type() {
        return str_type;
    }

    public void setStr_type(String str_type) {
        this.str_type = str_type;
    }

    public int getStatus() {
        return status;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
