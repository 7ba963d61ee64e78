package com.velvolor.updateinfo;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Plain screen (outside this code) of the sign-in button "忘记密码": shows the title bar with the title "忘记密码".
 */
public class ForgetPassWordActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        titleName = "忘记密码";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
