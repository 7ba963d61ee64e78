/*
 * Shows each SelectDataBean option's name in its row, using a view id separate from the
 * single-choice adapters. It has no refresh helper, so data changes go through BaseQuickAdapter's
 * own methods.
 */
package com.velvolor.works.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.SelectDataBean;

import java.util.List;

public class TeacherAddPostSelectMoreItemAdapter extends BaseQuickAdapter<SelectDataBean, BaseViewHolder> {
    public TeacherAddPostSelectMoreItemAdapter(int layoutResId, @Nullable List<SelectDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDataBean item) {
        helper.setText(R.id.tv_select_post_more_item, item.getName());
    }
}
