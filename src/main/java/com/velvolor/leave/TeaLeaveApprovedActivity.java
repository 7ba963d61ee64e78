package com.velvolor.leave;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "请假批复": shows the title bar with that title.
 */
public class TeaLeaveApprovedActivity extends TitleOnlyActivity {
    public TeaLeaveApprovedActivity() {
        // Sets only the title-bar text; this class adds no other behaviour.
        super("请假批复");
    }
}
