package com.velvolor.car.teacher.activity;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of the menu entry "用车申请": shows the title bar with that title.
 */
public class ApplyCarActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "用车申请";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
