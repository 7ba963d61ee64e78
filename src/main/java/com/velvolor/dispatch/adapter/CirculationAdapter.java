/*
 * Shows each string as a plain name row in the item_selector_chuanyue layout. The check box and
 * job-name view are hidden, and the divider is hidden on the last row.
 */
package com.velvolor.dispatch.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;

import java.util.List;

/**
 * 选择传阅人适配器
 */

public class CirculationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CirculationAdapter(List<String> data) {
        super(R.layout.item_selector_chuanyue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        try {

            helper.setText(R.id.tv_name, item);
            // Hiding the check box and the job name leaves only the name visible, even though the
            // layout is shared with PeopleSelectAdapter.
            helper.setVisible(R.id.id_check_box,false);

            helper.getView(R.id.tv_jobname).setVisibility(View.GONE);

        } catch (Exception e) {
            e.getStackTrace();
            Log.e("适配器", e.toString());
        }

        // Last row check: a position equal to size minus 1 hides the divider. With 4 items, only
        // position 3 hides it.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
