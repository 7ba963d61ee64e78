/*
 * Fills a selection list of pay-type options, each row showing the option's code text;
 * OnDataNoChanger replaces the list and redraws all rows.
 */
package com.velvolor.works.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.PostSelectPriceTypeBean;

import java.util.List;

public class TeacherAddPostPriceTypeAdapter extends BaseQuickAdapter<PostSelectPriceTypeBean.DataBean, BaseViewHolder> {
    public TeacherAddPostPriceTypeAdapter(int layoutResId, @Nullable List<PostSelectPriceTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostSelectPriceTypeBean.DataBean item) {
        helper.setText(R.id.tv_teacher_select_post_item, item.getCodeText());
    }

    /**
     * Replaces rather than appends, so a caller passing a partial list loses the earlier options
     * from the display.
     */
    public void OnDataNoChanger(List<PostSelectPriceTypeBean.DataBean> data) {
        setNewData(data);
        notifyDataSetChanged();
    }
}
