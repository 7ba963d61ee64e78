/*
 * Shows each string as a name in item_peoples_list with the same fixed status text on every row,
 * and hides the divider only on the last row.
 */
package com.velvolor.dispatch.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;

import java.util.List;

/**
 * 被传阅人适配器
 */

public class PeoplesListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PeoplesListAdapter(List<String> data) {
        super(R.layout.item_peoples_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        try {

            helper.setText(R.id.tv_name, item);
            // The status is a constant, so every listed person shows the same status whatever the
            // data says.
            helper.setText(R.id.tv_status, "已批阅");

        } catch (Exception e) {
            e.getStackTrace();
            Log.e("适配器", e.toString());
        }

        // With 2 items, position 1 hides the divider and position 0 keeps it.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
