/*
 * Fills item_duty_today rows through BaseQuickAdapter, which inflates each row and calls convert
 * with that row's DutyTodayBean.DataBean.
 */
package com.velvolor.duty.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.DutyTodayBean;

import java.util.List;

/**
 * 今日值班列表：每行显示值班领导及其电话
 */
public class DutyTodayAdapter extends BaseQuickAdapter<DutyTodayBean.DataBean, BaseViewHolder> {

    public DutyTodayAdapter(@Nullable List<DutyTodayBean.DataBean> data) {
        super(R.layout.item_duty_today, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DutyTodayBean.DataBean item) {
        // The leader's name and phone go straight into the two text views, with no formatting or
        // fallback.
        helper.setText(R.id.tv_duty_name, item.getDutyLeaderName());
        helper.setText(R.id.tv_duty_mobile, item.getLeaderPhone());
    }
}
