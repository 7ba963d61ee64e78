package com.velvolor.oa_leave.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "请假管理": shows the title bar with that title.
 */
public class OALeaveManageActivity extends TitleOnlyActivity {
    public OALeaveManageActivity() {
        // This constructor is the only place where the screen's title is set.
        super("请假管理");
    }
}
