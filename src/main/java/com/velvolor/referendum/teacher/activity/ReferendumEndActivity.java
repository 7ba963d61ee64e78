package com.velvolor.referendum.teacher.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * 请示办结 — plain screen (outside this code): only the title bar; opened from the 请示办结 menu
 * entry.
 */
public class ReferendumEndActivity extends TitleOnlyActivity {
    /**
     * Fixed title; this screen reads no extras from its caller.
     */
    public ReferendumEndActivity() {
        super("请示办结");
    }
}
