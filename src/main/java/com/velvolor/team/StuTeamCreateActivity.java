package com.velvolor.team;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "申请创建社团": shows the title bar with that title.
 */
public class StuTeamCreateActivity extends TitleOnlyActivity {
    public StuTeamCreateActivity() {
        // Passed to TitleOnlyActivity as the title-bar text.
        super("申请创建社团");
    }
}
