/*
 * Renders NoticeBean rows for a notice list. The date, title and content go into three text views,
 * and the integer status picks a colored top shape and a matching tag image for the row's two
 * image views.
 */
package com.velvolor.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.NoticeBean;

import java.util.List;

public class NewsNoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    public NewsNoticeAdapter(List<NoticeBean> data) {
        super(R.layout.item_news_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.tv_rank_name, item.getDate());

        helper.setText(R.id.tv_news_notice_title, item.getTitle());

        helper.setText(R.id.tv_news_notice_content, item.getContent());

        ImageView imgbj = helper.getView(R.id.iv_item_news_notice_status);
        ImageView img = helper.getView(R.id.iv_item_news_notice_status_tag);




        // Status values 1 to 4 each select one shape drawable and one mipmap. Any other value, for
        // example 0, makes this method set no background on either image view.
        if (item.getStatus() == 1) {
            imgbj.setBackgroundResource(R.drawable.shape_notice_top_red);
            img.setBackgroundResource(R.mipmap.yuan);
        }

        if (item.getStatus() == 2) {
            imgbj.setBackgroundResource(R.drawable.shape_notice_top_blue);
            img.setBackgroundResource(R.mipmap.xi);
        }
        if (item.getStatus() == 3) {
            imgbj.setBackgroundResource(R.drawable.shape_notice_top_green);
            img.setBackgroundResource(R.mipmap.ban);
        }
        if (item.getStatus() == 4) {
            imgbj.setBackgroundResource(R.drawable.shape_notice_top_yellow);
            img.setBackgroundResource(R.mipmap.huodong);
        }
    }
}
