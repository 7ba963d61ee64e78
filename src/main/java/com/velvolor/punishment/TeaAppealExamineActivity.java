package com.velvolor.punishment;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "申诉审核": shows the title bar with that title.
 */
public class TeaAppealExamineActivity extends TitleOnlyActivity {
    public TeaAppealExamineActivity() {
        // This constructor is the only place where the screen's title is set.
        super("申诉审核");
    }
}
