/*
 * Binds NoticeBeanNew rows in one of two layouts held inside a single item view. When the image
 * path is null, a text-only block shows the title, origin, date and a tinted icon. Otherwise an
 * image block shows the title, the date and a picture loaded by Glide. Both containers have their
 * visibility set on every bind, so a recycled view shows only the block that matches its current
 * item.
 */
package com.velvolor.news.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.NoticeBeanNew;

import java.util.List;

public class NoticeListAdapterNew extends BaseQuickAdapter<NoticeBeanNew, BaseViewHolder> {
    public NoticeListAdapterNew(List<NoticeBeanNew> data) {
        super(R.layout.item_notice_list_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBeanNew item) {
        LinearLayout ll_img = (LinearLayout) helper.getView(R.id.ll_img);
        LinearLayout ll_noimg = (LinearLayout) helper.getView(R.id.ll_noimg);
        // Only null selects the text layout; an empty-string path still takes the image branch and
        // is handed to Glide.
        if (item.getImgPath() == null) {
            ll_noimg.setVisibility(View.VISIBLE);
            ll_img.setVisibility(View.GONE);

            helper.setText(R.id.tv_item_notice_title, item.getTitle());

            helper.setText(R.id.tv_item_notice_content, item.getOrigin());

            helper.setText(R.id.tv_item_notice_date, item.getCreateTime());

            ImageView img = (ImageView) helper.getView(R.id.iv_ly);
            // The icon is tinted in code with setColorFilter instead of using a separately colored
            // asset.
            img.setColorFilter(Color.parseColor("#F3725F"));

        } else {
            ll_img.setVisibility(View.VISIBLE);
            ll_noimg.setVisibility(View.GONE);
            helper.setText(R.id.tv_item_campus_notice_title, item.getTitle());

            helper.setText(R.id.tv_item_campus_notice_date, item.getCreateTime());

            ImageView img = (ImageView) helper.getView(R.id.iv_item_campus_notice);
            // The same article mipmap is the placeholder while loading and the fallback shown if
            // the load fails.
            Glide.with(mContext)
                    .load(item.getImgPath())
                    .placeholder(R.mipmap.article)
                    .error(R.mipmap.article)   //可选
                    .into(img);
        }


    }


}
