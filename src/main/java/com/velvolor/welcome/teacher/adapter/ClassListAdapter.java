/*
 * Fills one item_class_list row per RSGLBean with its name and its count.
 */
package com.velvolor.welcome.teacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.rsgl.RSGLBean;

import java.util.List;

/**
 * 报到统计的班级（或房间）列表：名称和人数
 */
public class ClassListAdapter extends BaseQuickAdapter<RSGLBean, BaseViewHolder> {

    public ClassListAdapter(List<RSGLBean> data) {
        super(R.layout.item_class_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RSGLBean item) {
        // Both values are written unconverted, so the same row layout serves either classes or
        // rooms.
        helper.setText(R.id.tv_class_name, item.getName());
        helper.setText(R.id.tv_class_num, item.getNum());
    }
}
