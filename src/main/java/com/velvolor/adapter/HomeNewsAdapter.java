/*
 * Binds NoticeBean items to item_home_news rows with an icon, title, content and date. The
 * titleClick flag chosen at construction decides whether the title view also reports taps as child
 * clicks.
 */
package com.velvolor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.NoticeBean;

import java.util.List;

/**
 * Message rows (NoticeBean): icon, title, content and date.
 */
public class HomeNewsAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {
    /** true: taps on the title go to the OnItemChildClickListener (home page list). */
    private boolean titleClick;

    /**
     * Defaults titleClick to false, so taps on the title are not registered as child clicks.
     */
    public HomeNewsAdapter(List<NoticeBean> data) {
        this(data, false);
    }

    public HomeNewsAdapter(List<NoticeBean> data, boolean titleClick) {
        super(R.layout.item_home_news, data);
        this.titleClick = titleClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        helper.setImageResource(R.id.iv_home_news_icon, item.getDrawable());
        helper.setText(R.id.tv_jiangxiang_name, item.getTitle());
        helper.setText(R.id.tv_home_news_content, item.getContent());
        helper.setText(R.id.tv_home_news_date, item.getDate());
        // The listener is added only when titleClick is true. The child-click listener then
        // receives tv_jiangxiang_name as the tapped view's id.
        if (titleClick) {
            helper.addOnClickListener(R.id.tv_jiangxiang_name);
        }
    }
}
