package com.velvolor.teaKQ;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 学生考勤 (teacher): hosts FragmentKQ under the title bar with the title its caller passes as
 * "title".
 */
public class TeaKQActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_tea_kq;
    }

    @Override
    protected void initView() {
        // The title comes from the caller's "title" extra.
        titleName = getIntent().getStringExtra("title");
        leftBtnState = 0;
        // replace rather than add, so each initView leaves exactly one FragmentKQ in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_tea_kq, new FragmentKQ()).commit();
    }

    @Override
    protected void initData() {
    }
}
