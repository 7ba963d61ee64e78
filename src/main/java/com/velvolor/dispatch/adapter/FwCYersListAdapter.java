/*
 * Shows each FwCyersListBean's two strings in tv_1 and tv_2. Taps on tv_3 are routed to the
 * adapter's item-child click listener. OnDataNoChanger swaps in a new list.
 */
package com.velvolor.dispatch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.bean.FwCyersListBean;

import java.util.List;

public class FwCYersListAdapter  extends BaseQuickAdapter<FwCyersListBean, BaseViewHolder> {
    public FwCYersListAdapter(@Nullable List<FwCyersListBean> data) {
        super(R.layout.item_fw_cyers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FwCyersListBean item) {
        helper.setText(R.id.tv_1, item.getStr1());
        helper.setText(R.id.tv_2, item.getstr2());
        // Registering the child view means a tap on tv_3 reaches the child-click listener instead
        // of the row-click listener.
        helper.addOnClickListener(R.id.tv_3);
    }

    /**
     * Replaces the backing list through setNewData and then requests a full redraw.
     */
    public void OnDataNoChanger(List<FwCyersListBean> setlist) {
        setNewData(setlist);
        notifyDataSetChanged();
    }
}
