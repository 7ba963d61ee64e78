/*
 * Binds WelcomBean items to item_join_army rows. flag decides whether the right-hand text is
 * hidden or shows the item's reason text. The first row shows its top view, and the last row hides
 * its divider and shows its bottom view.
 */
package com.velvolor.welcome.teacher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;

import java.util.List;

public class JoinArmyAdapter extends BaseQuickAdapter<WelcomBean, BaseViewHolder> {
    private Boolean flag;

    public JoinArmyAdapter(List<WelcomBean> data, Boolean flag) {
        super(R.layout.item_join_army, data);
        this.flag = flag;

    }

    @Override
    protected void convert(BaseViewHolder helper, WelcomBean item) {
        // The last row is found by comparing its adapter position with size minus one. For
        // example, with 3 items, position 2 gets the bottom view.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view, false);
            helper.setVisible(R.id.view_bottom, true);
        }
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.view_top, true);
        }
        // When flag is true, the reason text is never set.
        if (flag) {
            helper.setVisible(R.id.tv_right, false);
        } else {
            helper.setText(R.id.tv_right, item.getReasonText());
        }

        if (item.getLinkName() != null) {
            helper.setText(R.id.tv_name, item.getLinkName());
        }

        // userName is written after linkName, so when both are non-null the row shows userName.
        if (item.getUserName() != null) {
            helper.setText(R.id.tv_name, item.getUserName());
        }
    }
}
