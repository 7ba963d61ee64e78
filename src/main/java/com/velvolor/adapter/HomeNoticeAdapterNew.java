package com.velvolor.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.NoticeBeanNew;
import com.velvolor.news.adapter.NoticeListAdapterNew;

import java.util.List;

/**
 * Notice rows as NoticeListAdapterNew shows them. flag 1: the rows come from the reminder list,
 * whose source is the notice's author (infoSources) rather than a CMS channel.
 */
public class HomeNoticeAdapterNew extends NoticeListAdapterNew {
    /**
     * This is read on every bind. Set it before the rows are bound, or rows already on screen keep
     * the parent's text.
     */
    public int flag;

    public HomeNoticeAdapterNew(List<NoticeBeanNew> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBeanNew item) {
        // The parent binds first. With flag 1 its content text is then overwritten by the author.
        super.convert(helper, item);
        if (flag == 1) {
            helper.setText(R.id.tv_item_notice_content, item.getAuthor());
        }
    }
}
