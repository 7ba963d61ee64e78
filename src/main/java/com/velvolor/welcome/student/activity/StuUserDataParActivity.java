package com.velvolor.welcome.student.activity;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of the entry "信息完善": shows the title bar with the title "信息完善".
 */
public class StuUserDataParActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "信息完善";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
