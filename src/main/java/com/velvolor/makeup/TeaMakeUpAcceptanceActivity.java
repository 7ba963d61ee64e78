package com.velvolor.makeup;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "补办受理": shows the title bar with that title.
 */
public class TeaMakeUpAcceptanceActivity extends TitleOnlyActivity {
    public TeaMakeUpAcceptanceActivity() {
        // Sets only the title-bar text; this class adds no other behaviour.
        super("补办受理");
    }
}
