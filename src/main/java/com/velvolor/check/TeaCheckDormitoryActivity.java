package com.velvolor.check;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "检查宿舍": shows the title bar with that title.
 */
public class TeaCheckDormitoryActivity extends TitleOnlyActivity {
    public TeaCheckDormitoryActivity() {
        // Only the title is set here, and it is the same for every caller.
        super("检查宿舍");
    }
}
