package com.velvolor.welcome.student.activity;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of a tapped enrolment notice: shows the title bar with the title "迎新资讯".
 */
public class NoticeWelcomeDetailActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "迎新资讯";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
