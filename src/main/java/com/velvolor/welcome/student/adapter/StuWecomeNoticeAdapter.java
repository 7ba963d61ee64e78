/*
 * Fills one item_stu_welcome_notice row per notice with its title and creation time, shown as
 * given.
 */
package com.velvolor.welcome.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.welcome.student.bean.NoticeWelcomeBean;

import java.util.List;

/**
 * 迎新通知列表：标题和发布时间。
 */
public class StuWecomeNoticeAdapter extends BaseQuickAdapter<NoticeWelcomeBean, BaseViewHolder> {

    public StuWecomeNoticeAdapter(List<NoticeWelcomeBean> data) {
        super(R.layout.item_stu_welcome_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeWelcomeBean item) {
        // createTime is displayed as the raw string with no date formatting. A null value leaves
        // the text empty.
        helper.setText(R.id.tv_notice_title, item.getTitle())
                .setText(R.id.tv_notice_time, item.getCreateTime());
    }
}
