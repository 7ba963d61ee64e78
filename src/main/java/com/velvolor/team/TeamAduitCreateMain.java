package com.velvolor.team;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "社团申请审核": shows the title bar with that title.
 */
public class TeamAduitCreateMain extends TitleOnlyActivity {
    public TeamAduitCreateMain() {
        // Passed to TitleOnlyActivity as the title-bar text.
        super("社团申请审核");
    }
}
