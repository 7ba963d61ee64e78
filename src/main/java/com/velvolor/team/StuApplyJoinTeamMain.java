package com.velvolor.team;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.SPUserInfo;

/**
 * Plain screen (outside this code) of the menu entries "申请加入社团" (students) and "社团管理"
 * (teachers): shows the title bar with the entry's title.
 */
public class StuApplyJoinTeamMain extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        // User type "1" gets the student title. Every other type, including none, gets the teacher
        // title.
        titleName = "1".equals(SPUserInfo.getInstance(this).getUserType()) ? "申请加入社团" : "社团管理";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
