package com.velvolor.check;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "检查班级": shows the title bar with that title.
 */
public class TeaCheckClassActivity extends TitleOnlyActivity {
    public TeaCheckClassActivity() {
        // The title is fixed, and callers cannot override it.
        super("检查班级");
    }
}
