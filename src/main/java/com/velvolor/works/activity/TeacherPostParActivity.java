package com.velvolor.works.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "勤工助学": shows the title bar with that title.
 */
public class TeacherPostParActivity extends TitleOnlyActivity {
    public TeacherPostParActivity() {
        super("勤工助学");
    }
}
