package com.velvolor.team.activities;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "社团活动审核": shows the title bar with that title.
 */
public class TeamAduitActivitiesCreateMain extends TitleOnlyActivity {
    public TeamAduitActivitiesCreateMain() {
        // Passed to TitleOnlyActivity as the title-bar text.
        super("社团活动审核");
    }
}
