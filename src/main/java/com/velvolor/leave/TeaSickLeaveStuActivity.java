package com.velvolor.leave;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "销假管理": shows the title bar with that title.
 */
public class TeaSickLeaveStuActivity extends TitleOnlyActivity {
    public TeaSickLeaveStuActivity() {
        // Sets only the title-bar text; this class adds no other behaviour.
        super("销假管理");
    }
}
