package com.velvolor.classcadres;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code): shows the title bar titled "申请记录"; opened after a
 * student-cadre application was submitted.
 */
public class CadresAppealHistoryActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "申请记录";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
