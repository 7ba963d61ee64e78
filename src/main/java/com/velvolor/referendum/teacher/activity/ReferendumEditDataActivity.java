/*
 * Lets the user edit one text value and hand it back to the caller. The "title" extra becomes both
 * the screen title and the input hint, and "data" prefills the box. The "class" extra serves only
 * as the target component of the result Intent.
 */
package com.velvolor.referendum.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ToastUtil;

/**
 * 请示字段编辑：调用方传入 "title"（字段名）、"data"（当前内容）和 "class"（返回的页面），
 * 点击完成后以结果码 1217 返回 "title" 和编辑后的 "data"
 */
public class ReferendumEditDataActivity extends BaseActivity {

    @BindView(R.id.edit_detail)
    EditText edit_detail;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_edit_dispatch;
    }

    @Override
    protected void initView() {
        leftBtnState = 0;
        rightBtnName = "完成";
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        titleName = bundle.getString("title");
        edit_detail.setHint("请输入" + titleName);
        edit_detail.setText(bundle.getString("data"));
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Trimming is used only for this check, so "  abc " passes and is returned with its
        // spaces; "   " is refused.
        if (edit_detail.getText().toString().trim().equals("")) {
            ToastUtil.showShort(this, "内容不能为空");
        } else {
            // The "class" extra must hold a Class object, or this cast throws.
            Intent i = new Intent(this, (Class<?>) getIntent().getExtras().get("class"));
            i.putExtra("title", titleName);
            i.putExtra("data", edit_detail.getText().toString());
            setResult(1217, i);
            finish();
        }
    }
}
