/*
 * An activity titled "审核" whose only action is opening CirculationActivity when the re_chuanyue
 * row is tapped.
 */
package com.velvolor.dispatch;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

public class DispatchAppealActivity extends BaseActivity {
    @BindView(R.id.re_chuanyue)
    RelativeLayout re_chuanyue;
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_dispatch_appeal;
    }

    @Override
    protected void initView() {
        mContext=this;
        mCurrentCounter=1;
        titleName="审核";
        leftBtnState=0;
        re_chuanyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CirculationActivity.class);
            }
        });
    }

    /**
     * Left empty: this screen fetches nothing and keeps no data of its own.
     */
    @Override
    protected void initData() {

    }
}
