/*
 * Binds each ElectiveBean in a student list row: name, class, a round avatar loaded with Glide,
 * and a score cell whose state depends on the score string. Binding errors are caught and logged,
 * and the divider step after the try still runs. The last row hides its bottom divider.
 */
package com.velvolor.electives.adapter;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.electives.bean.ElectiveBean;
import com.velvolor.utils.CircleImageView;
import com.velvolor.utils.Comm;

import java.util.List;

/**
 * 描述：设置选修详情适配器
 */

public class NowStuListAdapter extends BaseQuickAdapter<ElectiveBean,BaseViewHolder> {
    public NowStuListAdapter(List<ElectiveBean> data) {
        super(R.layout.item_now_stu_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectiveBean item) {
        try{
            helper.setText(R.id.tv_name,item.getStu_name());
            helper.setText(R.id.tv_class,item.getStu_className());


            CircleImageView imageView = (CircleImageView)helper.getView(R.id.tv_image);
            //学生头像
            String photo = item.getStu_head_img().replaceAll("\\\\","/");
            Glide.with(mContext).load(Comm.REAL_HOST_FTP+photo).error(R.mipmap.person_touxiang).into(imageView);

            //分数
            if(item.getStu_score().equals("")){
                helper.setText(R.id.tv_score,"打分");
                helper.setVisible(R.id.tv_score,true);
                helper.setVisible(R.id.view_right,true);
            }else if(item.getStu_score().equals("不显示")){
                helper.setVisible(R.id.tv_score,false);
                helper.setVisible(R.id.view_right,true);
            }else{
                helper.setText(R.id.tv_score,item.getStu_score()+"分");
                helper.setVisible(R.id.tv_score,true);
                helper.setVisible(R.id.view_right,false);
            }


        }catch (Exception e){
            e.getStackTrace();
            Log.e("适配器",e.toString());
        }

        //底部分割线
        if(getData().size()-1==helper.getAdapterPosition()){
            helper.setVisible(R.id.view,false);
        }else {
            helper.setVisible(R.id.view,true);
        }
    }
}
