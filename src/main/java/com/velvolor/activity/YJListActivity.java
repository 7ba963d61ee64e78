package com.velvolor.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "未读邮件": shows the title bar with that title.
 */
public class YJListActivity extends TitleOnlyActivity {
    /**
     * The title is fixed by this constructor, not read from the intent.
     */
    public YJListActivity() {
        super("未读邮件");
    }
}
