package com.velvolor.welcome.student.activity;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of the entry "在线答疑": shows the title bar with the title "在线答疑".
 */
public class OnLineAnswerListActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "在线答疑";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
