/*
 * Binds teacher-side application records to rows: the applicant's avatar as a circular image, user
 * name, post name, record creation time and a status label. One shared type string, set by the
 * constructor or OnNoDataChanger, picks the same status text for every row.
 */
package com.velvolor.works.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QueryTeaPostApplyBean;
import com.velvolor.tools.ImageLoader;
import com.velvolor.utils.Comm;

import java.util.List;

public class TeacherPostCheckAdapter extends BaseQuickAdapter<QueryTeaPostApplyBean.DataBean, BaseViewHolder> {
    /**
     * "0" shows 未处理 and "1" shows 已处理; any other value leaves tv_status as the row had it.
     */
    String type;

    public TeacherPostCheckAdapter(int layoutResId, @Nullable List<QueryTeaPostApplyBean.DataBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * type stays null here until OnNoDataChanger assigns it.
     */
    public TeacherPostCheckAdapter(int item_teacher_post_check) {
        super(item_teacher_post_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeaPostApplyBean.DataBean item) {
        try {
            // replaceAll takes a regex, so the pattern matches one backslash; a path like a\b.jpg
            // becomes a/b.jpg before the host prefix is added.
            ImageLoader.getInstance().displayCricleImage(Comm.REAL_HOST_FTP + item.getSysUser().getAvatar().replaceAll("\\\\", "/"), mContext, (ImageView) helper.getView(R.id.img_icon));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            helper.setText(R.id.tv_title, item.getSysUser().getUserName());
            helper.setText(R.id.tv_post_type, item.getPostInfo().getPostName());
            helper.setText(R.id.tv_price, item.getCreateTime());
            // Reached only after the three texts are set, so an exception here loses just the
            // status.
            if (type.equals("0")) {
                helper.setText(R.id.tv_status, "未处理");
            } else if (type.equals("1")) {
                helper.setText(R.id.tv_status, "已处理");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type is assigned before the final notifyDataSetChanged, so re-bound rows all use the new
     * status text.
     */
    public void OnNoDataChanger(List<QueryTeaPostApplyBean.DataBean> data,String type) {
        setNewData(data);
        this.type=type;
        notifyDataSetChanged();
    }
}
