/*
 * Binds referendum beans into the shared row layout, filling in title, cleaned creation time,
 * report number and process type. Each row gets an alternating round icon and the title's first
 * character as its initial. OnDataNoChanger replaces the list wholesale and triggers a full
 * redraw.
 */
package com.velvolor.referendum.teacher.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.tools.ImageLoader;
import com.velvolor.tools.StringUtils;

import java.util.List;

public class ReferendumListDealAdapter extends BaseQuickAdapter<ReferendumListBean, BaseViewHolder> {

    public ReferendumListDealAdapter(@Nullable List<ReferendumListBean> data) {
        super(R.layout.item_referendum_data, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReferendumListBean item) {

        // The top row's connecting line is hidden because no row precedes it.
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.img_line, false);
        }

        // The icon alternates by parity: position 0 shows bg_icon_ye and position 1 shows
        // bg_icon_blue.
        if (helper.getPosition() % 2 == 0) {
            ImageLoader.getInstance().displayCricleImage(R.drawable.bg_icon_ye, mContext, (ImageView) helper.getView(R.id.img_icon));
        } else if (helper.getPosition() % 2 == 1) {
            ImageLoader.getInstance().displayCricleImage(R.drawable.bg_icon_blue, mContext, (ImageView) helper.getView(R.id.img_icon));
        }

        helper.setText(R.id.tv_1, item.getTitle());
        // The creation time is passed through StringUtils.clearTimeStr before display.
        helper.setText(R.id.tv_2, StringUtils.clearTimeStr(item.getCreateTime()));
        helper.setText(R.id.tv_3, item.getRepNumber());
        helper.setText(R.id.tv_4, item.getProcessType());

        // A null or empty title throws here. The exception is printed, and the row still shows its
        // other four fields.
        try {
            helper.setText(R.id.tv_img_name, item.getTitle().substring(0, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands the new list to the base adapter and redraws all rows.
     */
    public void OnDataNoChanger(List<ReferendumListBean> data) {
        this.setNewData(data);
        notifyDataSetChanged();
    }
}
