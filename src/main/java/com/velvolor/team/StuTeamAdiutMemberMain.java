package com.velvolor.team;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "社团成员审核": shows the title bar with that title.
 */
public class StuTeamAdiutMemberMain extends TitleOnlyActivity {
    public StuTeamAdiutMemberMain() {
        // Passed to TitleOnlyActivity as the title-bar text.
        super("社团成员审核");
    }
}
