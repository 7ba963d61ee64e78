package com.velvolor.welcome.student.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the entry "信息完善": shows the title bar with the title "信息完善".
 */
public class StuUserDataParActivity extends TitleOnlyActivity {
    public StuUserDataParActivity() {
        // The system needs a public no-arg constructor to create the activity; the title is fixed.
        super("信息完善");
    }
}
