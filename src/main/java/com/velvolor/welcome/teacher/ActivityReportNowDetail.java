package com.velvolor.welcome.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 学生报到: for the report link it is opened with (extras linkId, objTypeText ... from the app menu's 学生报到
 * or a row of 选择报到环节), offers 应报到, 已报到 and 未报到; each opens DepartmentWelcomeActivity, the link's
 * departments (objTypeText 院系) or buildings (宿舍) in that state.
 */
public class ActivityReportNowDetail extends BaseActivity implements View.OnClickListener {

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_report_now_detail;
    }

    @Override
    protected void initView() {
        titleName = "学生报到";
        leftBtnState = 0;
        // All three rows share one handler; onClick tells them apart by their text.
        findViewById(R.id.tv_report_all).setOnClickListener(this);
        findViewById(R.id.tv_report_yes).setOnClickListener(this);
        findViewById(R.id.tv_report_no).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /** The tapped row's text is the bdType the list is drawn for. */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // linkId and objTypeText are passed on unchanged from this screen's extras, and are null
        // if absent.
        bundle.putString("linkId", getIntent().getStringExtra("linkId"));
        // Every clicked view must be a TextView. Changing a label's text in the layout changes the
        // bdType sent.
        bundle.putString("bdType", ((TextView) v).getText().toString());
        bundle.putString("objTypeText", getIntent().getStringExtra("objTypeText"));
        startActivity(DepartmentWelcomeActivity.class, bundle);
    }
}
