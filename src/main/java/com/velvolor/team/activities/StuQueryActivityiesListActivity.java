package com.velvolor.team.activities;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of the menu entry "社团活动报名": shows the title bar with that title.
 */
public class StuQueryActivityiesListActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "社团活动报名";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
