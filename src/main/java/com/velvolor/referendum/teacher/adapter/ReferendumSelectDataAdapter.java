/*
 * Binds each selectable option to a single text row showing its name, for a post-type picker list.
 */
package com.velvolor.referendum.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.SelectDataBean;

import java.util.List;

public class ReferendumSelectDataAdapter extends BaseQuickAdapter<SelectDataBean, BaseViewHolder> {

    public ReferendumSelectDataAdapter(@Nullable List<SelectDataBean> data) {
        super(R.layout.item_teacher_select_post_type, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDataBean item) {

        // Only the name is bound, so any other bean fields never appear in the row.
        helper.setText(R.id.tv_teacher_select_post_item, item.getName());

    }
}
