/*
 * Binds each PubBean to one grid cell from item_home_app, taking the icon from the item's drawable
 * resource id and the label from its app name.
 */
package com.velvolor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.PubBean;

import java.util.List;

/**
 * 首页应用入口：图标和名称。
 */
public class HomeAppAdapter extends BaseQuickAdapter<PubBean, BaseViewHolder> {

    public HomeAppAdapter(List<PubBean> data) {
        // The base adapter inflates item_home_app for every row and shows the given list as its
        // data.
        super(R.layout.item_home_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PubBean item) {
        helper.setImageResource(R.id.iv_app_icon, item.getDrawable())
                .setText(R.id.tv_app_name, item.getAppname());
    }
}
