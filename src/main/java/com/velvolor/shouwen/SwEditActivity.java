/*
 * Single-field text editor whose title comes from the launching intent's "title" extra. Pressing
 * the right button returns the entered text under "detail", with a result code chosen by that
 * title: 200, 201, 202 or 203 for the four known document fields. The launching intent must carry
 * extras, and an empty or whitespace-only entry is rejected with a toast.
 */
package com.velvolor.shouwen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ToastUtil;

public class SwEditActivity extends BaseActivity {
    @BindView(R.id.edit_detail)
    EditText edit_detail;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_edit_dispatch;
    }

    @Override
    protected void initView() {
        mContext = this;
        mCurrentCounter = 1;
        leftBtnState = 0;
        rightBtnName = "完成";
    }

    @Override
    protected void initData() {
        // getExtras() is dereferenced directly, so the caller must supply a Bundle containing
        // "title".
        String title = getIntent().getExtras().getString("title");
        titleName = title;
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Only this check trims; the text that is returned keeps its original spaces.
        if (edit_detail.getText().toString().trim().equals("")) {
            ToastUtil.showShort(mContext, "内容不能为空");
        } else if (titleName.equals("收文标题")) {
            Intent intent = new Intent();
            intent.putExtra("detail", edit_detail.getText().toString());
            setResult(200, intent);
            finish();
        } else if (titleName.equals("收文字号")) {
            Intent intent = new Intent();
            intent.putExtra("detail", edit_detail.getText().toString());
            setResult(201, intent);
            finish();
        } else if (titleName.equals("收文编号")) {
            Intent intent = new Intent();
            intent.putExtra("detail", edit_detail.getText().toString());
            setResult(202, intent);
            finish();
        } else if (titleName.equals("收文单位")) {
            Intent intent = new Intent();
            intent.putExtra("detail", edit_detail.getText().toString());
            setResult(203, intent);
            finish();
        }
    }
}
