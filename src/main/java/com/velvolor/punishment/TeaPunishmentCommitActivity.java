package com.velvolor.punishment;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "违纪上报": shows the title bar with that title.
 */
public class TeaPunishmentCommitActivity extends TitleOnlyActivity {
    public TeaPunishmentCommitActivity() {
        // This constructor is the only place where the screen's title is set.
        super("违纪上报");
    }
}
