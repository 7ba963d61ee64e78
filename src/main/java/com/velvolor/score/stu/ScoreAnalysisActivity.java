package com.velvolor.score.stu;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code): shows the title bar with the title its caller passes as "title".
 */
public class ScoreAnalysisActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        // Without a "title" extra, titleName is null. This screen sets no fallback title.
        titleName = getIntent().getStringExtra("title");
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
