/*
 * Adapter for the list of fundable items; each row's tv_title shows the item's name.
 */
package com.velvolor.fund.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.AdApplyListBean;

import java.util.List;

/**
 * 可申请的资助项目列表：每行显示项目名称
 */
public class AdApplyListAdapter extends BaseQuickAdapter<AdApplyListBean.DataBean, BaseViewHolder> {

    public AdApplyListAdapter(int layoutResId, @Nullable List<AdApplyListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdApplyListBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getName());
    }

    /**
     * Swaps in the new list, then forces a full redraw of every row rather than a per-item update.
     */
    public void OnDataNoChanger(List<AdApplyListBean.DataBean> data) {
        setNewData(data);
        notifyDataSetChanged();
    }
}
