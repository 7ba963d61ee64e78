/*
 * Binds referendum list beans into the shared row layout. It shows four strings, with the second
 * passed through StringUtils.clearTimeStr, plus an alternating round icon and the first string's
 * initial. OnDataNoChanger replaces the list and forces a full redraw.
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

public class ReferendumListUpdateAdapter extends BaseQuickAdapter<ReferendumListBean, BaseViewHolder> {

    public ReferendumListUpdateAdapter(@Nullable List<ReferendumListBean> data) {
        super(R.layout.item_referendum_data, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReferendumListBean item) {

        // The top row has no predecessor, so its connecting line is hidden.
        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.img_line, false);
        }

        // Icon choice follows parity: position 0 is ye, position 1 is blue, and so on.
        if (helper.getPosition() % 2 == 0) {
            ImageLoader.getInstance().displayCricleImage(R.drawable.bg_icon_ye, mContext, (ImageView) helper.getView(R.id.img_icon));
        } else if (helper.getPosition() % 2 == 1) {
            ImageLoader.getInstance().displayCricleImage(R.drawable.bg_icon_blue, mContext, (ImageView) helper.getView(R.id.img_icon));
        }


        helper.setText(R.id.tv_1, item.getStr1());
        helper.setText(R.id.tv_2, StringUtils.clearTimeStr(item.getStr2()));
        helper.setText(R.id.tv_3, item.getStr3());
        helper.setText(R.id.tv_4, item.getStr4());

        // A null or empty first string makes substring throw. The catch prints it, and the row
        // keeps its other text.
        try {
            helper.setText(R.id.tv_img_name, item.getStr1().substring(0, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Installs the new list in the base adapter and redraws all rows.
     */
    public void OnDataNoChanger(List<ReferendumListBean> data) {
        this.setNewData(data);
        notifyDataSetChanged();
    }
}
