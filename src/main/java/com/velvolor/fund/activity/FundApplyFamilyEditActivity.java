/*
 * A single text-input screen for one family-situation figure: the caller's "name" extra becomes
 * both the title and the input hint, and the confirm button hands back the caller's "type" extra
 * unchanged along with the entered text, so the caller can tell which field the value belongs to.
 */
package com.velvolor.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * 家庭情况的填写项（人均收入、失业人数、欠债金额）：titled with the "name" extra; 确定 returns the
 * "type" it was started with and the typed text as "data".
 */
public class FundApplyFamilyEditActivity extends BaseActivity {

    EditText etFundEdit;
    TextView tvCommit;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_fund_apply_family_edit;
    }

    @Override
    protected void initView() {
        titleName = getIntent().getExtras().getString("name");
        leftBtnState = 0;
        etFundEdit = (EditText) findViewById(R.id.et_fund_edit);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        // With the title 人均收入 the hint reads 请输入人均收入.
        etFundEdit.setHint("请输入" + titleName);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("type", getIntent().getExtras().getString("type"));
                // The text is returned exactly as typed, including an empty string; no check or
                // number parsing happens here.
                i.putExtra("data", etFundEdit.getText().toString());
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }
}
