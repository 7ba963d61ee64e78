// Stand-in for the QR code scanner screen (zbar camera scanner), written for this project: a plain
// screen with the title its caller passes as "title"; no camera, nothing is scanned.
package com.velvolor.utils.zbar;

import android.os.Bundle;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

public class CaptureActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        // Uses the same plain page layout as the other title-only screens.
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initView() {
        // The title comes from the "title" extra. Without it the title is null.
        titleName = getIntent().getStringExtra("title");
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
    }
}
