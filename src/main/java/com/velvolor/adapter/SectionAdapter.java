/*
 * Binds MySection items into a sectioned grid. Header entries fill tv_section_header with their
 * header text, and the other entries show the wrapped item's image name with one fixed icon.
 */
package com.velvolor.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.MySection;

import java.util.List;

/**
 * App menu grid: section headers (title) and apps (icon and name).
 */
public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    /**
     * Both layout ids come from the caller: layoutResId for app cells and sectionHeadResId for
     * headers. Each layout must contain the view ids set below.
     */
    public SectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_section_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_app_name, item.t.getImgName());
        // Every app cell gets the same ic_app_menu icon, whatever the item is.
        helper.setImageResource(R.id.iv_app_icon, R.mipmap.ic_app_menu);
    }
}
