/*
 * Binds post records to rows showing name, salary as amount and unit, and post type. When the
 * adapter's type is 1 it also shows a publication status from the record's status code; with any
 * other type the status view is never written.
 */
package com.velvolor.works.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QueryPostListBean;

import java.util.List;

/**
 * 审核岗位
 */

public class TeacherPostExaminerAdapter extends BaseQuickAdapter<QueryPostListBean.DataBean, BaseViewHolder> {
    /**
     * Only 1 enables the status label; the constructor always overwrites the default.
     */
    int type=0;

    public TeacherPostExaminerAdapter(int layoutResId, @Nullable List<QueryPostListBean.DataBean> data, int type) {
        super(layoutResId, data);
        this.type=type;

    }

    @Override

    protected void convert(BaseViewHolder helper, QueryPostListBean.DataBean item) {

        try {
            helper.setText(R.id.tv_title, item.getPostName());
            // Amount and unit text are joined by a slash, so 20 with 小时 shows "20/小时".
            helper.setText(R.id.tv_price, item.getSalaryNum()+"/"+item.getSalaryTypeText());
            helper.setText(R.id.tv_post_type, item.getPostTypeText());
            if(type==1){
                // A null status throws here; the catch then leaves the label as it was, after the
                // three texts are already set.
                if(item.getStatus().equals("0")){
                    helper.setText(R.id.tv_status,"未发布");
                }
                if(item.getStatus().equals("1")){
                    helper.setText(R.id.tv_status,"已发布");
                }
                // Codes other than "0", "1" or "2" match none of the checks and leave tv_status
                // unchanged.
                if(item.getStatus().equals("2")){
                    helper.setText(R.id.tv_status,"不通过");
                }

            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list and redraws every row, keeping the type chosen at construction.
     */
    public void OnNoDataChanger(List<QueryPostListBean.DataBean> data) {
        setNewData(data);
        notifyDataSetChanged();
    }
}
