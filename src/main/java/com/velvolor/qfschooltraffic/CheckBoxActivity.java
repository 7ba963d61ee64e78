package com.velvolor.qfschooltraffic;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 评奖评优: opened from the 待办 tiles; shows the title bar only.
 */
public class CheckBoxActivity extends BaseActivity {

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        // Fixed title; no extras are read, so any caller can open this screen without arguments.
        titleName = "评奖评优";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
