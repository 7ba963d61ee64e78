/*
 * Binds PubBean items to to-do cells from item_home_app_todo, with an icon, a name and a count
 * badge whose visibility is decided again for each row.
 */
package com.velvolor.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.PubBean;

import java.util.List;

/**
 * 待办事项的应用格子：图标、名称和右上角的数量角标（数量为空或 "0" 时不显示角标）
 */
public class HomeAppToDoAdapter extends BaseQuickAdapter<PubBean, BaseViewHolder> {

    public HomeAppToDoAdapter(List<PubBean> data) {
        super(R.layout.item_home_app_todo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PubBean item) {
        helper.setImageResource(R.id.iv_app_icon, item.getDrawable());
        helper.setText(R.id.tv_app_name, item.getAppname());
        String number = item.getGoods_number();
        // Visibility is set in both branches because a reused view holder keeps the previous row's
        // state. For example, a null count hides the badge, and so does "0", while "3" shows the
        // badge with the text 3.
        if (TextUtils.isEmpty(number) || "0".equals(number)) {
            helper.setVisible(R.id.tv_app_num, false);
        } else {
            helper.setText(R.id.tv_app_num, number);
            helper.setVisible(R.id.tv_app_num, true);
        }
    }
}
