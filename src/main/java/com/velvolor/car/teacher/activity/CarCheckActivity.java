package com.velvolor.car.teacher.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "用车审核": shows the title bar with that title.
 */
public class CarCheckActivity extends TitleOnlyActivity {
    public CarCheckActivity() {
        // The title is fixed, so no extra from the caller changes it.
        super("用车审核");
    }
}
