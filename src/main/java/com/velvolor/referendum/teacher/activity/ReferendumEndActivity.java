package com.velvolor.referendum.teacher.activity;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 请示办结 — plain screen (outside this code): only the title bar; opened from the 请示办结 menu
 * entry.
 */
public class ReferendumEndActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "请示办结";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
