/*
 * Binds each ElectiveBean in a course row: course name, status, school year with "学年" appended,
 * round name, and a one-character badge. The badge background alternates between two tints by
 * position, and the last row hides its divider.
 */
package com.velvolor.electives.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.electives.bean.ElectiveBean;

import java.util.List;

/**
 * 描述：选修课程适配器
 */

public class StuSginListAdapter extends BaseQuickAdapter<ElectiveBean,BaseViewHolder> {
    public StuSginListAdapter(List<ElectiveBean> data) {
        super(R.layout.item_stu_sign_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectiveBean item) {
        try{
            helper.setText(R.id.tv_name,item.getElectiveCourse().getCourseName());
            helper.setText(R.id.tv_start,item.getStatusText());
            helper.setText(R.id.tv_year,item.getSchoolYear().getName()+"学年");
            helper.setText(R.id.tv_lunci,item.getElectiveRound().getRoundName());
            // The badge is the first character of the course name. An empty name or a null nested
            // object throws, which skips the remaining setText calls and is only logged.
            helper.setText(R.id.tv_image,item.getElectiveCourse().getCourseName().substring(0,1));
        }catch (Exception e){
            e.getStackTrace();
            Log.e("适配器",e.toString());
        }


        TextView textView = (TextView)helper.getView(R.id.tv_image);
        //颜色选择器
        if(helper.getAdapterPosition()%2==1){
           textView.getBackground().setColorFilter(mContext.getResources().getColor(R.color.title_color), PorterDuff.Mode.SRC);
        }else {
            textView.getBackground().setColorFilter(Color.parseColor("#ffaa00"), PorterDuff.Mode.SRC);
        }

        //底部分割线
        if(getData().size()-1==helper.getAdapterPosition()){
            helper.setVisible(R.id.view,false);
        }else {
            helper.setVisible(R.id.view,true);
        }
    }
}
