/*
 * Binds teacher-side application records to grid rows: avatar as a circular image, user name, post
 * name, the post's creation time and a status label. A single type string, set by the constructor
 * or OnNoDataChanger, chooses the status text for all rows. Errors in the text part are printed
 * and also logged through LogUtil.
 */
package com.velvolor.works.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QueryTeaPostApplyBean;
import com.velvolor.tools.ImageLoader;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.Comm;

import java.util.List;

/*
* 未审核gv的adapter
*
* */
public class TeacherPostCheckNotAdapter extends BaseQuickAdapter<QueryTeaPostApplyBean.DataBean, BaseViewHolder> {
    /**
     * Shared by all rows: "0" gives 未处理, "1" gives 已处理, other values leave tv_status unchanged.
     */
    String type;

    public TeacherPostCheckNotAdapter(int layoutResId, @Nullable List<QueryTeaPostApplyBean.DataBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeaPostApplyBean.DataBean item) {
        try {
            // The avatar has its own try, so a missing avatar or user does not skip the text
            // fields of the row.
            ImageLoader.getInstance().displayCricleImage(Comm.REAL_HOST_FTP + item.getSysUser().getAvatar().replaceAll("\\\\", "/"), mContext, (ImageView) helper.getView(R.id.img_icon));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {


        // A missing user yields an empty title instead of an exception, so the post name, time and
        // status are still filled.
        helper.setText(R.id.tv_title, item.getSysUser() == null ? "" : item.getSysUser().getUserName());
        helper.setText(R.id.tv_post_type, item.getPostInfo().getPostName());
        // The time comes from the post info, not from the application record, unlike
        // TeacherPostCheckAdapter.
        helper.setText(R.id.tv_price, item.getPostInfo().getCreateTime());

        // The status is set last, so a failure in the lines above also skips it.
        if (type.equals("0")) {
            helper.setText(R.id.tv_status, "未处理");
        } else if (type.equals("1")) {
            helper.setText(R.id.tv_status, "已处理");
        }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("TeacherPostCheckNotAdapter错误",e.getMessage());
        }
    }

    /**
     * type is changed before the closing notifyDataSetChanged, so each re-bound row reads the new
     * value.
     */
    public void OnNoDataChanger(List<QueryTeaPostApplyBean.DataBean> data, String type) {
        setNewData(data);
        this.type = type;
        notifyDataSetChanged();
    }
}
