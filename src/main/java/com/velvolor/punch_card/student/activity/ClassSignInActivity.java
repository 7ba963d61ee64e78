package com.velvolor.punch_card.student.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "学生考勤": shows the title bar with that title.
 */
public class ClassSignInActivity extends TitleOnlyActivity {
    public ClassSignInActivity() {
        // This constructor is the only place where the screen's title is set.
        super("学生考勤");
    }
}
