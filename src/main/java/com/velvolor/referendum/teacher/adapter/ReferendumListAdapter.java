/*
 * Binds referendum list beans into a shared row layout with an alternating round icon, four text
 * fields and a one-character initial taken from the first string. Callers swap in a whole new list
 * through OnDataNoChanger, which hands it to the base adapter and redraws every row.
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

public class ReferendumListAdapter extends BaseQuickAdapter<ReferendumListBean, BaseViewHolder> {

    public ReferendumListAdapter(@Nullable List<ReferendumListBean> data) {
        super(R.layout.item_referendum_data, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReferendumListBean item) {

        // The first row has nothing above it, so its connecting line is hidden.
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.img_line, false);
        }

        // Even positions get the bg_icon_ye drawable and odd positions the blue one, so position 0
        // is ye, 1 is blue, 2 is ye again.
        if (helper.getPosition() % 2 == 0) {
            ImageLoader.getInstance().displayCricleImage(R.drawable.bg_icon_ye, mContext, (ImageView) helper.getView(R.id.img_icon));
        } else if (helper.getPosition() % 2 == 1) {
            ImageLoader.getInstance().displayCricleImage(R.drawable.bg_icon_blue, mContext, (ImageView) helper.getView(R.id.img_icon));
        }

        helper.setText(R.id.tv_1, item.getStr1());
        // The second string goes through StringUtils.clearTimeStr before it is shown.
        helper.setText(R.id.tv_2, StringUtils.clearTimeStr(item.getStr2()));
        helper.setText(R.id.tv_3, item.getStr3());
        helper.setText(R.id.tv_4, item.getStr4());

        // A null or empty first string throws here. The catch prints the trace and leaves the
        // initial untouched rather than failing the whole row.
        try {
            helper.setText(R.id.tv_img_name, item.getStr1().substring(0, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the backing list, then forces a redraw of every visible row.
     */
    public void OnDataNoChanger(List<ReferendumListBean> data) {
        this.setNewData(data);
        notifyDataSetChanged();
    }
}
