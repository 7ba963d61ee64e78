package com.velvolor.dispatch;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 审核详情 — plain screen (outside this code): only the title bar; opened from a row of the 被传阅人
 * list.
 */
public class AppealDetailActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "审核详情";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
