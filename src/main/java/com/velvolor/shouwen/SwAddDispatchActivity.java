package com.velvolor.shouwen;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 添加收文 — plain screen (outside this code): only the title bar; opened from the first row of
 * the 收文办结, 收文归档 and 收文管理 lists.
 */
public class SwAddDispatchActivity extends BaseActivity {

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        // The shared plain layout has nothing of its own, so the title bar set in initView is the
        // whole screen.
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "添加收文";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
