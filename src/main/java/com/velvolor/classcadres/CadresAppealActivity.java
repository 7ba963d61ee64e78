package com.velvolor.classcadres;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of the menu entry "申请学生干部": shows the title bar with that title.
 */
public class CadresAppealActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "申请学生干部";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
