/*
 * Collects one piece of text under a title taken from the launching intent and hands it back to
 * the caller with a result code chosen by that title. initView sets the base activity's button
 * state and the right button label. initData stores the incoming title in titleName. The
 * right-button handler checks the text and finishes with the result.
 */
package com.velvolor.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ToastUtil;

public class EditActivity extends BaseActivity {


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
rightBtnName="完成";
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras with a "title" entry. Without extras, bundle is
        // null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        titleName=title;
    }
    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Blank or whitespace-only input only shows a toast and keeps the screen open with no
        // result set.
        if (edit_detail.getText().toString().trim().equals("")){
            ToastUtil.showShort(mContext,"内容不能为空");
        }else if (titleName.equals("公文标题")){
            Intent intent = new Intent();
            intent.putExtra("detail",edit_detail.getText().toString());
            setResult(200,intent);
            finish();
        }else if (titleName.equals("发文字号")){
            Intent intent = new Intent();
            intent.putExtra("detail",edit_detail.getText().toString());
            setResult(201,intent);
            finish();
        }else if (titleName.equals("公文编号")){
            Intent intent = new Intent();
            intent.putExtra("detail",edit_detail.getText().toString());
            setResult(202,intent);
            finish();
        }else if (titleName.equals("发文单位")){
            Intent intent = new Intent();
            intent.putExtra("detail",edit_detail.getText().toString());
            setResult(203,intent);
            finish();
        }else if (titleName.equals("主送单位")){
            Intent intent = new Intent();
            intent.putExtra("detail",edit_detail.getText().toString());
            setResult(204,intent);
            finish();
        }
    }
}
