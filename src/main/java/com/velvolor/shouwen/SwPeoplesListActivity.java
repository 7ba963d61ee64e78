package com.velvolor.shouwen;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 被传阅人 — plain screen (outside this code): only the title bar; opened from the rows of the
 * 收文 audit history.
 */
public class SwPeoplesListActivity extends BaseActivity {

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "被传阅人";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
