/*
 * Binds each post-application record to a list row, showing its review result as a text label
 * followed by the post's name and post type.
 */
package com.velvolor.works.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QueryPostApplyBean;

import java.util.List;

/*
* 申请岗位的adapter
*
* */
public class StudentPostApplyAdapter extends BaseQuickAdapter<QueryPostApplyBean.DataBean, BaseViewHolder> {
    public StudentPostApplyAdapter(int layoutResId, @Nullable List<QueryPostApplyBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryPostApplyBean.DataBean item) {

        try {
            ///0通过1审核中
            if ("-1".equals(item.getResult())) {
                helper.setText(R.id.tv_price, "未通过");
           } else if ("0".equals(item.getResult())) {
                helper.setText(R.id.tv_price, "已通过");
            }else {
                helper.setText(R.id.tv_price, "审核中");
            }

            // If getPostInfo() is null the exception is caught and printed, so the status label
            // stays set but the title and type keep whatever text the row had before.
            helper.setText(R.id.tv_title, item.getPostInfo().getPostName());
            helper.setText(R.id.tv_post_type, item.getPostInfo().getPostTypeText());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps in the new list, then redraws every row.
     */
    public void OnNoDataChanger(List<QueryPostApplyBean.DataBean> data) {
        setNewData(data);
        notifyDataSetChanged();
    }
}
