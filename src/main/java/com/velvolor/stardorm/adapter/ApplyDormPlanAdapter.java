/*
 * Shows star-dorm plan options as item_selector_dorm_plan rows, writing each plan's name and
 * marking the first row.
 */
package com.velvolor.stardorm.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ApplyStarPlanBean;

import java.util.List;

public class ApplyDormPlanAdapter extends BaseQuickAdapter<ApplyStarPlanBean, BaseViewHolder> {
    List<ApplyStarPlanBean> list;

    public ApplyDormPlanAdapter(List<ApplyStarPlanBean> data) {
        super(R.layout.item_selector_dorm_plan, data);
        list = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyStarPlanBean item) {

        // Only position 0 has its status view set visible; no branch here hides it, so rows at
        // other positions are not touched.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.tv_item_class_status).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_item_class_name, item.getName());
    }
}
