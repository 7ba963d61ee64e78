package com.velvolor.car.teacher.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "还车管理": shows the title bar with that title.
 */
public class CarManageActivity extends TitleOnlyActivity {
    public CarManageActivity() {
        // The title string is passed to the base class unchanged.
        super("还车管理");
    }
}
