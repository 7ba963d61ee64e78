package com.velvolor.welcome.student.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of a student's open loan record: shows the title bar with the title "助贷办理".
 */
public class StuDK2WActivity extends TitleOnlyActivity {
    public StuDK2WActivity() {
        // The system needs a public no-arg constructor to create the activity; the title is fixed.
        super("助贷办理");
    }
}
