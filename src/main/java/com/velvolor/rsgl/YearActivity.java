package com.velvolor.rsgl;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 学生统计: opened from the app menu; shows the title bar only.
 */
public class YearActivity extends BaseActivity {

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        // Fixed title; no extras are read, so the screen can be opened without arguments.
        titleName = "学生统计";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
