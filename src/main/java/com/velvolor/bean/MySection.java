package com.velvolor.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One entry of the app menu grid: a section header with its title, or one app (AppPathName).
 */
public class MySection extends SectionEntity<AppPathName> {
    /**
     * A header row: header is the section title, and the entry holds no app.
     */
    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * An app row: the entry holds t and isHeader stays false.
     */
    public MySection(AppPathName t) {
        super(t);
    }
}
