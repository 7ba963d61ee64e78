/*
 * Renders strings in item_mydispatch with the item as the title, a fixed time, number and status,
 * and the first character as a badge. The badge colour alternates between two colours by position,
 * and the divider is hidden on the last row.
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
 * 我的收文适配器
 */

public class MyDispatchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MyDispatchAdapter(List<String> data) {
        super(R.layout.item_mydispatch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        try {

            helper.setText(R.id.tv_name, item);
            helper.setText(R.id.tv_time, "下午5点");
            helper.setText(R.id.tv_number, "CJ9322");
            helper.setText(R.id.tv_status, "审核中");
            // An empty string throws here. The exception is logged, and the colour and divider
            // steps below still run.
            helper.setText(R.id.tv_image, item.substring(0, 1));

        } catch (Exception e) {
            e.getStackTrace();
            Log.e("适配器", e.toString());
        }

        TextView textView = (TextView) helper.getView(R.id.tv_image);
        // Position parity picks the colour: odd rows use title_color and even rows use the fixed
        // hex colour.
        if (helper.getAdapterPosition() % 2 == 1) {
            textView.getBackground().setColorFilter(mContext.getResources().getColor(R.color.title_color), PorterDuff.Mode.SRC);
        } else {
            textView.getBackground().setColorFilter(Color.parseColor("#ffaa00"), PorterDuff.Mode.SRC);
        }
        // For example, with 5 items only the row at position 4 hides R.id.view.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
