/*
 * Binds each ClassUserDataBean in a RecyclerView list to one row that shows only its name; callers
 * replace the whole list through OnDataNoChanger.
 */
package com.velvolor.classers.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ClassUserDataBean;

import java.util.List;

/**
 * 班级人员列表（班级学生、荣誉榜、违纪人员、困难人员、班干部）的适配器：每行显示一个人的姓名。
 */
public class ClassUserDataAdapter extends BaseQuickAdapter<ClassUserDataBean, BaseViewHolder> {

    /**
     * The row layout passed in must contain a view with id tv_name, because convert writes into
     * it.
     */
    public ClassUserDataAdapter(int layoutResId, @Nullable List<ClassUserDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassUserDataBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }

    public void OnDataNoChanger(List<ClassUserDataBean> data) {
        // Replaces the adapter's list with the given one; notifyDataSetChanged then redraws every
        // row.
        setNewData(data);
        notifyDataSetChanged();
    }
}
