package com.velvolor.punch_card.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "教师打卡": shows the title bar with that title.
 */
public class PunchCardActivity extends TitleOnlyActivity {
    public PunchCardActivity() {
        // This constructor is the only place where the screen's title is set.
        super("教师打卡");
    }
}
