package com.velvolor.punishment;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "我的违纪": shows the title bar with that title.
 */
public class MyPunishmentActivity extends TitleOnlyActivity {
    public MyPunishmentActivity() {
        // This constructor is the only place where the screen's title is set.
        super("我的违纪");
    }
}
