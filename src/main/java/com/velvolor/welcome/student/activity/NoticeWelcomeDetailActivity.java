package com.velvolor.welcome.student.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of a tapped enrolment notice: shows the title bar with the title "迎新资讯".
 */
public class NoticeWelcomeDetailActivity extends TitleOnlyActivity {
    public NoticeWelcomeDetailActivity() {
        // The system needs a public no-arg constructor to create the activity; the title is fixed.
        super("迎新资讯");
    }
}
