package com.velvolor.utils;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;

/**
 * A screen outside this code that the app only opens: the title bar with the title of the entry that
 * opens it, over an empty page.
 */
public class TitleOnlyActivity extends BaseActivity {
    private final String title;

    /**
     * Subclasses pass a fixed title from a public no-arg constructor, which the system needs to
     * create an activity.
     */
    protected TitleOnlyActivity(String title) {
        this.title = title;
    }

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        // The title is fixed at construction, so every instance of a subclass shows the same
        // title.
        titleName = title;
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
