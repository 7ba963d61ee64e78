package com.velvolor.team;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of the menu entry "申请创建社团": shows the title bar with that title.
 */
public class StuTeamCreateActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "申请创建社团";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
