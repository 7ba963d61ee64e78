/*
 * Binds DispatchBean items into item_mydispatch. Each row shows the title, the number, the process
 * type as status and the title's first character as a badge. The update time is shortened by
 * dropping its last three characters. The badge colour alternates by row position, and the divider
 * is hidden on the last row.
 */
package com.velvolor.dispatch.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.bean.DispatchBean;

import java.util.List;

/**
 * 待处理、待办理适配器
 */

public class DispatchNoDealAdapter extends BaseQuickAdapter<DispatchBean, BaseViewHolder> {
    public DispatchNoDealAdapter(List<DispatchBean> data) {
        super(R.layout.item_mydispatch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DispatchBean item) {
        // Any exception thrown while binding is logged and the remaining set calls are skipped,
        // but the colour and divider steps below still run.
        try {
            helper.setText(R.id.tv_name, item.getDisTitle());

            // Times that are empty or at most 12 characters long show blank instead of being
            // trimmed.
            if(TextUtils.isEmpty(item.getUpdateTime())||item.getUpdateTime().length()<=12){
                helper.setText(R.id.tv_time, "");
            }else {
                // Drops the last 3 characters. For example, a 19-character value is shown as its
                // first 16 characters.
                String strTime=item.getUpdateTime().substring(0,item.getUpdateTime().length()-3);
                helper.setText(R.id.tv_time, strTime);
            }
            helper.setText(R.id.tv_number, item.getDisNumber());
            helper.setText(R.id.tv_status, item.getProcessType());
            // An empty or null title makes this line throw. Because it is the last step in the try
            // block, only the badge text is lost.
            helper.setText(R.id.tv_image, item.getDisTitle().substring(0, 1));

        } catch (Exception e) {
            e.getStackTrace();
            Log.e("适配器", e.toString());
        }

        TextView textView = (TextView) helper.getView(R.id.tv_image);
        // Even positions get the fixed hex colour and odd positions get title_color, so adjacent
        // badges differ.
        if (helper.getAdapterPosition() % 2 == 1) {
            textView.getBackground().setColorFilter(mContext.getResources().getColor(R.color.title_color), PorterDuff.Mode.SRC);
        } else {
            textView.getBackground().setColorFilter(Color.parseColor("#ffaa00"), PorterDuff.Mode.SRC);
        }
        // Only the final row, at position size minus 1, hides its divider.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
