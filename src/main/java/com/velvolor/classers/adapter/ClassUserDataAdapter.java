package com.velvolor.classers.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.bean.ClassUserDataBean;

import java.util.List;

/**
 * 班级人员列表（班级学生、荣誉榜、违纪人员、困难人员、班干部）的适配器。
 * ClassUserDataBean carries no field that the first commit reads, so a row shows the item layout
 * only.
 */
public class ClassUserDataAdapter extends BaseQuickAdapter<ClassUserDataBean, BaseViewHolder> {

    public ClassUserDataAdapter(int layoutResId, @Nullable List<ClassUserDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassUserDataBean item) {
    }

    public void OnDataNoChanger(List<ClassUserDataBean> data) {
        setNewData(data);
        notifyDataSetChanged();
    }
}
