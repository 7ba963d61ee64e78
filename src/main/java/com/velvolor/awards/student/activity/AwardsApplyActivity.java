package com.velvolor.awards.student.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "奖项申请": shows the title bar with that title.
 */
public class AwardsApplyActivity extends TitleOnlyActivity {
    /**
     * The title is fixed by this constructor, not read from the intent.
     */
    public AwardsApplyActivity() {
        super("奖项申请");
    }
}
