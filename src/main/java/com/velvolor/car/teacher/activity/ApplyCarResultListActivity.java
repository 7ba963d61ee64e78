package com.velvolor.car.teacher.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "用车申请结果": shows the title bar with that title.
 */
public class ApplyCarResultListActivity extends TitleOnlyActivity {
    public ApplyCarResultListActivity() {
        // Only the title is set here, and it is the same for every caller.
        super("用车申请结果");
    }
}
