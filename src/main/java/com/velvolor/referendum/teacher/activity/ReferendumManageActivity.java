package com.velvolor.referendum.teacher.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * 请示管理 — plain screen (outside this code): only the title bar; opened from the 请示管理 menu
 * entry.
 */
public class ReferendumManageActivity extends TitleOnlyActivity {
    /**
     * Fixed title; this screen reads no extras from its caller.
     */
    public ReferendumManageActivity() {
        super("请示管理");
    }
}
