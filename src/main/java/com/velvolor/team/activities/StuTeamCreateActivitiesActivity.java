package com.velvolor.team.activities;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "申请创建活动": shows the title bar with that title.
 */
public class StuTeamCreateActivitiesActivity extends TitleOnlyActivity {
    public StuTeamCreateActivitiesActivity() {
        // Passed to TitleOnlyActivity as the title-bar text.
        super("申请创建活动");
    }
}
