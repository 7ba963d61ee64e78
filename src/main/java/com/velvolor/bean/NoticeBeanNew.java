/*
 * Holds one notice or content item as text fields with getters and setters, plus a nested
 * CmsContenttxtBean whose reads value stands in for the read count when the item's own reads is
 * missing. Both classes implement Serializable, so an instance serializes together with its nested
 * object.
 */
package com.velvolor.bean;

import java.io.Serializable;

public class NoticeBeanNew implements Serializable {
    private String id;
    private String title;
    private String author;
    private String origin;
    private String abstracts;
    private String content;
    private String createTime;
    private String reads;
    private String imgPath;
    /**
     * Optional; getReads falls back to it and also handles the case where it is null.
     */
    private CmsContenttxtBean cmsContenttxt;
    /**
     * Only a setter exists, so the stored value has no getter in this class.
     */
    private int red;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /** An OA notice's count, else the CMS count (cmsContentextend.reads) that the lists put in cmsContenttxt. */
    public String getReads() {
        // Trace: if reads is "12", the result is "12" whatever the nested object holds. If reads
        // is null and the nested reads is "5", the result is "5". If reads is null and there is no
        // nested object, the result is null, so callers must handle null.
        return reads != null || cmsContenttxt == null ? reads : cmsContenttxt.reads;
    }

    public void setReads(String reads) {
        this.reads = reads;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public CmsContenttxtBean getCmsContenttxt() {
        return cmsContenttxt;
    }

    public void setCmsContenttxt(CmsContenttxtBean cmsContenttxt) {
        this.cmsContenttxt = cmsContenttxt;
    }

    public void setRed(int red) {
        this.red = red;
    }

    /**
     * Its reads field has no getter of its own; the outer getReads reads it directly, which Java
     * allows between an outer class and its nested class.
     */
    public static class CmsContenttxtBean implements Serializable {
        private String txt;
        private String reads;
        private String introduce;

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setReads(String reads) {
            this.reads = reads;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
