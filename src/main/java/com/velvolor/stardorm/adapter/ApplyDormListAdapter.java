/*
 * Binds each DormDetailBean to an item_dorm_list row in a list of dorm applications, showing the
 * level name, the creation time and a status label mapped from a status code.
 */
package com.velvolor.stardorm.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.DormDetailBean;

import java.util.List;

public class ApplyDormListAdapter extends BaseQuickAdapter<DormDetailBean, BaseViewHolder> {
    List<DormDetailBean> list;

    public ApplyDormListAdapter(List<DormDetailBean> data) {
        super(R.layout.item_dorm_list, data);
        list = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, DormDetailBean item) {
        helper.setText(R.id.tv_stu_leave_class, item.getDormgradeLevel().getName());
        TextView tvStatus = helper.getView(R.id.tv_stu_apply_status);
        // The time is written only when it is present and non-empty as text; otherwise the row
        // keeps whatever the view already holds.
        if (item.getCreateTime() != null && !TextUtils.isEmpty(item.getCreateTime().toString())) {
            helper.setText(R.id.tv_stu_apply_time, item.getCreateTime().toString());
        }
        // Status must be non-null: "1" shows under review (审核中), "2" passed, "3" not passed, and
        // any other code leaves the label unchanged.
        if (item.getStatus().equals("1")) {
            tvStatus.setText("审核中");
        } else if (item.getStatus().equals("2")) {
            tvStatus.setText("通过");
        } else if (item.getStatus().equals("3")) {
            tvStatus.setText("未通过");
        }
    }
}
