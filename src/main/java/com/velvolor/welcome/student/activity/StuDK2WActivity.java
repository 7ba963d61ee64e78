package com.velvolor.welcome.student.activity;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of a student's open loan record: shows the title bar with the title "助贷办理".
 */
public class StuDK2WActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "助贷办理";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
