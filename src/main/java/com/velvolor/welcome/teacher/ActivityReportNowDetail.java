package com.velvolor.welcome.teacher;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "学生报到": shows the title bar with that title.
 */
public class ActivityReportNowDetail extends TitleOnlyActivity {
    public ActivityReportNowDetail() {
        super("学生报到");
    }
}
