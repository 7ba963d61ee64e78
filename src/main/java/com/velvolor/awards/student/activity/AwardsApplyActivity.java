package com.velvolor.awards.student.activity;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of the menu entry "奖项申请": shows the title bar with that title.
 */
public class AwardsApplyActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "奖项申请";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
