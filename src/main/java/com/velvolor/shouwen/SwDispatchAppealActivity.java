/*
 * Review screen titled 审核 whose only action is the re_chuanyue row, which opens
 * SwCirculationActivity; initData does nothing.
 */
package com.velvolor.shouwen;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

public class SwDispatchAppealActivity extends BaseActivity {
    @BindView(R.id.re_chuanyue)
    RelativeLayout re_chuanyue;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_dispatch_appeal;
    }

    @Override
    protected void initView() {
        mContext = this;
        mCurrentCounter = 1;
        titleName = "审核";
        leftBtnState = 0;
        // re_chuanyue must already be bound when initView runs, or this call fails on a null
        // field.
        re_chuanyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SwCirculationActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }


}
