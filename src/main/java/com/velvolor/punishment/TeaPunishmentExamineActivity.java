package com.velvolor.punishment;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "违纪审核": shows the title bar with that title.
 */
public class TeaPunishmentExamineActivity extends TitleOnlyActivity {
    /**
     * Passes the fixed title 违纪审核 to the title-only base screen; no extras are read.
     */
    public TeaPunishmentExamineActivity() {
        super("违纪审核");
    }
}
