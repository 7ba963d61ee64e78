/*
 * Binds each NoticeBeanNew to one row of a BaseQuickAdapter list. The row shows the item's title
 * and creation time as text, and Glide loads the item's image path into the row's image view.
 */
package com.velvolor.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.NoticeBeanNew;

import java.util.List;

public class CampusNewsListAdapter extends BaseQuickAdapter<NoticeBeanNew, BaseViewHolder> {
    public CampusNewsListAdapter(List<NoticeBeanNew> data) {
        super(R.layout.item_campus_news_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBeanNew item) {
        helper.setText(R.id.tv_item_campus_notice_title, item.getTitle());
        helper.setText(R.id.tv_item_campus_notice_date, item.getCreateTime());

        ImageView img = helper.getView(R.id.iv_item_campus_notice);

        // Glide shows the article mipmap as a placeholder until the load finishes; mContext is the
        // context field supplied by BaseQuickAdapter.
        Glide.with(mContext).load(item.getImgPath()).placeholder(R.mipmap.article).into(img);
    }
}
