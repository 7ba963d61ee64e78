package com.velvolor.makeup;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "补办": shows the title bar with that title.
 */
public class StuMakeUpDocumentsActivity extends TitleOnlyActivity {
    public StuMakeUpDocumentsActivity() {
        // Sets only the title-bar text; this class adds no other behaviour.
        super("补办");
    }
}
