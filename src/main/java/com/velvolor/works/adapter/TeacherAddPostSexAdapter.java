/*
 * Shows each SelectDataBean option's name in a row, reusing the same text view id as the other
 * single-choice post adapters, and adds no refresh helper of its own.
 */
package com.velvolor.works.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.SelectDataBean;

import java.util.List;

public class TeacherAddPostSexAdapter extends BaseQuickAdapter<SelectDataBean, BaseViewHolder> {
    public TeacherAddPostSexAdapter(int layoutResId, @Nullable List<SelectDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDataBean item) {
        helper.setText(R.id.tv_teacher_select_post_item, item.getName());
    }
}
