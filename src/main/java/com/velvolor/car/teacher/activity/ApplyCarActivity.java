package com.velvolor.car.teacher.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "用车申请": shows the title bar with that title.
 */
public class ApplyCarActivity extends TitleOnlyActivity {
    public ApplyCarActivity() {
        // The title is fixed here, so callers cannot supply their own.
        super("用车申请");
    }
}
