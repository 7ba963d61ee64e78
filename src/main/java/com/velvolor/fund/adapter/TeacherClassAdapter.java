/*
 * Generic single-line list adapter: each User is drawn by writing its name into tv_canji_type, so
 * any layout passed to the constructor must contain a view with that id.
 */
package com.velvolor.fund.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.User;

import java.util.List;

/**
 * 名称列表（班主任的班级、残疾类别等）：每行显示一个名称
 */
public class TeacherClassAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    public TeacherClassAdapter(int layoutResId, @Nullable List<User> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        helper.setText(R.id.tv_canji_type, item.getName());
    }
}
