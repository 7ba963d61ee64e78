/*
 * Fills each row of item_appeal_histroy with fixed number, person, step, status, star image and
 * people-count values. The string item itself is never read, so every row looks the same except
 * for the divider.
 */
package com.velvolor.dispatch.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;

import java.util.List;

/**
 * 申诉历史适配器
 */

public class AppealHistroyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AppealHistroyAdapter(List<String> data) {
        super(R.layout.item_appeal_histroy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {

        try {
            // Every value is a constant, so changing the data list changes only how many identical
            // rows appear.
            helper.setText(R.id.tv_number, "1");
            helper.setText(R.id.tv_person, "管理员");
            helper.setText(R.id.tv_liucheng, "学生处审核");
            helper.setText(R.id.edit_abstract, "审核中");
            helper.setImageResource(R.id.image_sign, R.mipmap.redstar);
            helper.setText(R.id.tv_peoples, "4人");

        } catch (Exception e) {
            e.getStackTrace();
            Log.e("适配器", e.toString());
        }

        // Hides the divider on the last row only. For example, with 3 items the row at position 2
        // hides R.id.view and positions 0 and 1 show it.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
