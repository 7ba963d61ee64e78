package com.velvolor.welcome.teacher;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 报到学生列表: opened from a class row of the 报到统计 lists, titled with the class name ("className"); shows the title bar only.
 */
public class StuListWelcomeActivity extends BaseActivity {

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        // The title comes from the "className" extra. Without it the title is null.
        titleName = getIntent().getStringExtra("className");
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
