package com.velvolor.score.stu;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "代课教师": shows the title bar with that title.
 */
public class MyTeacherActivity extends TitleOnlyActivity {
    /**
     * Passes the fixed title 代课教师 to the title-only base screen; no extras are read.
     */
    public MyTeacherActivity() {
        super("代课教师");
    }
}
