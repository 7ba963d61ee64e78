package com.velvolor.updateinfo;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of the enrolment home's settings button: shows the title bar with the title "设置".
 */
public class MySettingActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "设置";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
