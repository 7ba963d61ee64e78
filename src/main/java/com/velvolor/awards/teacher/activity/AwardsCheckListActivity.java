package com.velvolor.awards.teacher.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "奖项申请审核": shows the title bar with that title.
 */
public class AwardsCheckListActivity extends TitleOnlyActivity {
    /**
     * The title is fixed by this constructor, not read from the intent.
     */
    public AwardsCheckListActivity() {
        super("奖项申请审核");
    }
}
