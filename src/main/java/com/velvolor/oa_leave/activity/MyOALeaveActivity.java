package com.velvolor.oa_leave.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "我的请假": shows the title bar with that title.
 */
public class MyOALeaveActivity extends TitleOnlyActivity {
    public MyOALeaveActivity() {
        // This constructor is the only place where the screen's title is set.
        super("我的请假");
    }
}
