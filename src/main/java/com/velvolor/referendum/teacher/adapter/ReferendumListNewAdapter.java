/*
 * Binds QSGDBean work items into the shared referendum row layout with an alternating icon, a
 * title initial, the title, cleaned creation time and report number. The fourth field shows gdType
 * when the item has one and otherwise falls back to processType. OnDataNoChanger swaps in a new
 * list and redraws everything.
 */
package com.velvolor.referendum.teacher.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QSGDBean;
import com.velvolor.tools.ImageLoader;
import com.velvolor.tools.StringUtils;

import java.util.List;

public class ReferendumListNewAdapter extends BaseQuickAdapter<QSGDBean, BaseViewHolder> {

    public ReferendumListNewAdapter(@Nullable List<QSGDBean> data) {
        super(R.layout.item_referendum_data, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, QSGDBean item) {

        // Row 0 hides its connecting line, since nothing sits above it.
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.img_line, false);
        }

        // Even positions use bg_icon_ye and odd positions bg_icon_blue, giving alternating icons
        // down the list.
        if (helper.getPosition() % 2 == 0) {
            ImageLoader.getInstance().displayCricleImage(R.drawable.bg_icon_ye, mContext, (ImageView) helper.getView(R.id.img_icon));
        } else if (helper.getPosition() % 2 == 1) {
            ImageLoader.getInstance().displayCricleImage(R.drawable.bg_icon_blue, mContext, (ImageView) helper.getView(R.id.img_icon));
        }

        // A null or empty title leaves the initial blank.
        String title = item.getTitle();
        helper.setText(R.id.tv_img_name, title == null || title.isEmpty() ? "" : title.substring(0, 1));
        helper.setText(R.id.tv_1, item.getTitle());
        helper.setText(R.id.tv_2, StringUtils.clearTimeStr(item.getCreateTime()));
        helper.setText(R.id.tv_3, item.getRepNumber());
        // Only null triggers the fallback: an empty gdType string is still shown in place of
        // processType.
        if (item.getGdType() == null) {
            helper.setText(R.id.tv_4, item.getProcessType());
        } else {
            helper.setText(R.id.tv_4, item.getGdType());
        }

    }


    /**
     * Replaces the data and redraws every row.
     */
    public void OnDataNoChanger(List<QSGDBean> data) {
        this.setNewData(data);
        notifyDataSetChanged();
    }
}
