/*
 * Renders a teacher's list of star-dorm applications. Each row shows the room name, the creation
 * time, the level name, a status label from the same 1/2/3 codes, and the applicant's avatar,
 * loaded from the FTP host with the tx image as default.
 */
package com.velvolor.stardorm.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.DormDetailBean;
import com.velvolor.utils.CircleImageView;
import com.velvolor.utils.Comm;

import java.util.List;

public class TeaDormApprovedAdapter extends BaseQuickAdapter<DormDetailBean, BaseViewHolder> {

    public TeaDormApprovedAdapter(List<DormDetailBean> data) {
        super(R.layout.item_tea_stardorm_approved, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DormDetailBean item) {
        helper.setText(R.id.tv_item_tea_dorm_approved_title, item.getSchoolRoom().getFjmc());
        helper.setText(R.id.tv_item_tea_dorm_approved_date, item.getCreateTime());
        helper.setText(R.id.tv_item_tea_dorm_approved_content, item.getDormgradeLevel().getName());
        TextView tvStatus = helper.getView(R.id.tv_item_tea_dorm_approved_status);
        // Any status other than "1", "2" or "3" sets no text, and a null status throws.
        if (item.getStatus().equals("1")) {
            tvStatus.setText("审核中");
        } else if (item.getStatus().equals("2")) {
            tvStatus.setText("通过");
        } else if (item.getStatus().equals("3")) {
            tvStatus.setText("未通过");
        }
        CircleImageView imageView = helper.getView(R.id.iv_item_tea_dorm_approved);
        if (item.getSysUser()!=null&&!TextUtils.isEmpty(item.getSysUser().getAvatar())){
            // The pattern matches a single backslash, so a stored path like up\img\a.png becomes
            // up/img/a.png before Comm.REAL_HOST_FTP is prefixed.
            String avatar = item.getSysUser().getAvatar().replaceAll("\\\\","/");
            Glide.with(mContext).load(Comm.REAL_HOST_FTP+avatar).error(R.mipmap.tx).into(imageView);
        }else {
            Glide.with(mContext).load(R.mipmap.tx).into(imageView);
        }
    }
}
