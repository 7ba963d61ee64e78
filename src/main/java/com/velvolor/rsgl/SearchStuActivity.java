package com.velvolor.rsgl;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 学生搜索: opened with the query in the "data" extra; shows the title bar only.
 */
public class SearchStuActivity extends BaseActivity {

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "学生搜索";
        leftBtnState = 0;
    }

    /**
     * The "data" extra is not read here, so the screen shows only its fixed title.
     */
    @Override
    protected void initData() {
    }
}
