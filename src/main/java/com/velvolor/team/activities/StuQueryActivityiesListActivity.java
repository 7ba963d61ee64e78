package com.velvolor.team.activities;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "社团活动报名": shows the title bar with that title.
 */
public class StuQueryActivityiesListActivity extends TitleOnlyActivity {
    public StuQueryActivityiesListActivity() {
        // Passed to TitleOnlyActivity as the title-bar text.
        super("社团活动报名");
    }
}
