/*
 * Renders strings in item_mydispatch. Each row shows the item as the title and its first character
 * in a round badge, plus a fixed time and number; the status view is hidden. The badge colour
 * alternates by row position, and the divider is hidden on the last row.
 */
package com.velvolor.dispatch.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;

import java.util.List;

/**
 * 已处理、已办理适配器
 */

public class DispatchDealAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DispatchDealAdapter(List<String> data) {
        super(R.layout.item_mydispatch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        try {

            helper.setText(R.id.tv_name, item);
            helper.setText(R.id.tv_time, "下午5点");
            helper.setText(R.id.tv_number, "CJ9322");
            helper.setText(R.id.tv_status, "审核中");
            // An empty string makes substring throw. The catch then skips the setVisible call
            // below, so that row's status text stays visible.
            helper.setText(R.id.tv_image, item.substring(0, 1));

            // The status text is set above and then hidden, so it never shows for a non-empty
            // item.
            helper.setVisible(R.id.tv_status,false);

        } catch (Exception e) {
            e.getStackTrace();
            Log.e("适配器", e.toString());
        }

        TextView textView = (TextView) helper.getView(R.id.tv_image);
        // Odd positions use R.color.title_color and even positions use a fixed hex colour. For
        // example, position 0 gets the hex colour and position 1 gets title_color. SRC mode
        // replaces the background's pixels with the chosen colour.
        if (helper.getAdapterPosition() % 2 == 1) {
            textView.getBackground().setColorFilter(mContext.getResources().getColor(R.color.title_color), PorterDuff.Mode.SRC);
        } else {
            textView.getBackground().setColorFilter(Color.parseColor("#ffaa00"), PorterDuff.Mode.SRC);
        }
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
