/*
 * Fills a selection list of post-type options, each row showing the option's code text;
 * OnDataNoChanger replaces the list and redraws all rows.
 */
package com.velvolor.works.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.PostSelectTypeBean;

import java.util.List;

public class TeacherAddPostTypeAdapter extends BaseQuickAdapter<PostSelectTypeBean.DataBean, BaseViewHolder> {
    public TeacherAddPostTypeAdapter(int layoutResId, @Nullable List<PostSelectTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostSelectTypeBean.DataBean item) {
        helper.setText(R.id.tv_teacher_select_post_item, item.getCodeText());
    }

    /**
     * setNewData replaces the list, and notifyDataSetChanged then redraws every row.
     */
    public void OnDataNoChanger(List<PostSelectTypeBean.DataBean> data) {
        setNewData(data);
        notifyDataSetChanged();
    }
}
