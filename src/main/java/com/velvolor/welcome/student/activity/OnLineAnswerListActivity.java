package com.velvolor.welcome.student.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the entry "在线答疑": shows the title bar with the title "在线答疑".
 */
public class OnLineAnswerListActivity extends TitleOnlyActivity {
    public OnLineAnswerListActivity() {
        // The system needs a public no-arg constructor to create the activity; the title is fixed.
        super("在线答疑");
    }
}
