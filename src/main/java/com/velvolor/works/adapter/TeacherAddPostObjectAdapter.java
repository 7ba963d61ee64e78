/*
 * Fills a selection list where each row shows one option's code text in a single text view;
 * OnDataNoChanger replaces the list and redraws it.
 */
package com.velvolor.works.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.PostSelectObjectBean;

import java.util.List;

public class TeacherAddPostObjectAdapter extends BaseQuickAdapter<PostSelectObjectBean.DataBean, BaseViewHolder> {
    public TeacherAddPostObjectAdapter(int layoutResId, @Nullable List<PostSelectObjectBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostSelectObjectBean.DataBean item) {
        helper.setText(R.id.tv_teacher_select_post_item, item.getCodeText());
    }

    /**
     * The whole backing list is replaced through setNewData, not merged, and every row is then
     * redrawn.
     */
    public void OnDataNoChanger(List<PostSelectObjectBean.DataBean> data) {
        setNewData(data);
        notifyDataSetChanged();
    }
}
