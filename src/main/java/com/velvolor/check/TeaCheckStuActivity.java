package com.velvolor.check;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "检查学生": shows the title bar with that title.
 */
public class TeaCheckStuActivity extends TitleOnlyActivity {
    public TeaCheckStuActivity() {
        // The title is fixed, so no extra from the caller changes it.
        super("检查学生");
    }
}
