package com.velvolor.dispatch;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 添加发文 — plain screen (outside this code): only the title bar; opened from the first row of
 * the 发文办结, 发文归档 and 发文管理 lists.
 */
public class AddDispatchActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "添加发文";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
