/*
 * Binds each InCommingDisBean to an item_mydispatch row for the 收文 lists. The row shows the title,
 * the shortened creation time and the number, with the status label hidden and the title's first
 * character as a badge. The badge colour alternates by row position.
 */
package com.velvolor.shouwen.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.shouwen.bean.InCommingDisBean;

import java.util.List;

/**
 * 收文处理 待处理、已处理适配器
 */

public class SwDispatchDealAdapter extends BaseQuickAdapter<InCommingDisBean, BaseViewHolder> {
    public SwDispatchDealAdapter(List<InCommingDisBean> data) {
        super(R.layout.item_mydispatch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InCommingDisBean item) {
        // Any exception in these setters, such as substring(0, 1) on an empty or null title, skips
        // the rest of them for that row and is only logged; the colouring below still runs.
        try {
            helper.setText(R.id.tv_name, item.getDisTitle());
            // A missing time or one of 12 characters or fewer shows blank; a longer one loses its
            // last three characters, so a 19-character value shows its first 16.
            if (TextUtils.isEmpty(item.getCreateTime()) || item.getCreateTime().length() <= 12) {
                helper.setText(R.id.tv_time, "");
            } else {
                String strTime = item.getCreateTime().substring(0, item.getCreateTime().length() - 3);
                helper.setText(R.id.tv_time, strTime);
            }
            helper.setText(R.id.tv_number, item.getGwNum());
            helper.setVisible(R.id.tv_status, false);
            helper.setText(R.id.tv_image, item.getDisTitle().substring(0, 1));

        } catch (Exception e) {
            e.getStackTrace();
            Log.e("适配器", e.toString());
        }

        TextView textView = (TextView) helper.getView(R.id.tv_image);
        // Odd positions take title_color and even ones #ffaa00, so neighbouring rows differ.
        if (helper.getAdapterPosition() % 2 == 1) {
            textView.getBackground().setColorFilter(mContext.getResources().getColor(R.color.title_color), PorterDuff.Mode.SRC);
        } else {
            textView.getBackground().setColorFilter(Color.parseColor("#ffaa00"), PorterDuff.Mode.SRC);
        }
        // Only the row whose position equals the last data index hides R.id.view.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
