package com.velvolor.datastatistics;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of the statistics menu entries: shows the title bar with the
 * entry's title, picked by the caller's "flag" (1 教学统计, 2 资助统计, 3 财务统计, 4 资产统计, 5 人事统计).
 */
public class HeadJiaoWuTongji extends BaseActivity {
    private static final String[] TITLES = {"教学统计", "资助统计", "财务统计", "资产统计", "人事统计"};

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        // flag 1 to 5 maps to index flag - 1, so 3 gives 财务统计. A missing flag counts as 1, and any
        // other value throws ArrayIndexOutOfBoundsException.
        titleName = TITLES[getIntent().getIntExtra("flag", 1) - 1];
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
