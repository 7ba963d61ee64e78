/*
 * Binds each OAHomeBean to an item_mydispatch row. The row shows the name, a shortened creation
 * time, the process type and the order type. It also shows the first character of the name as an
 * avatar letter, tinted by row parity, and hides the divider on the last row.
 */
package com.velvolor.qfschooltraffic.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.bean.OAHomeBean;
import com.velvolor.qfschooltraffic.R;

import java.util.List;

public class OADispatchDealAdapter extends BaseQuickAdapter<OAHomeBean,BaseViewHolder>{
    public OADispatchDealAdapter(List<OAHomeBean> data) {
        super(R.layout.item_mydispatch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OAHomeBean item) {
        try{
            helper. setText(R.id.tv_name,item.getName())
                    ;
            // A time longer than 12 characters loses its last three, so 19 characters become 16. A
            // shorter or empty time leaves tv_time unset for this row.
            if(!TextUtils.isEmpty(item.getCreateTime()) &&item. getCreateTime().length()>12){
                String  strTime = item.getCreateTime().substring(0,item.getCreateTime().length()-3);
                helper. setText(R.id.tv_time,strTime) ;
            }
            helper.setText(R.id.tv_number,item.getProcessType());
            helper.setText(R.id.tv_status,item.getOrderType());
            // An empty or null name throws here; the catch logs it, and the tint and divider code
            // below still runs.
            helper. setText(R.id.tv_image,item.getName().substring(0,1));//取第一个字
            helper.setVisible( R.id.tv_number,true);
        }catch (Exception e){
            e.getStackTrace();
            Log.e("适配器",e.toString());
        }

        //处理修改图片背景
        TextView tv_image = helper.getView(R.id.tv_image);
        // Odd positions use title_color and even ones #ffaa00, so position 3 gets title_color and
        // position 4 gets yellow.
        if(helper.getAdapterPosition()%2==1){
            tv_image.getBackground().setColorFilter(mContext.getResources().getColor(R.color.title_color), PorterDuff.Mode.SRC);
        }else{//黄色
            tv_image.getBackground().setColorFilter(Color.parseColor("#ffaa00"), PorterDuff.Mode.SRC);
        }
        //处理下划线
        if(getData().size()-1 ==helper.getAdapterPosition()){
            // With 5 items, only position 4 matches size minus one and hides its divider.
            helper.setVisible(R.id.view,false);
        }else{
            helper.setVisible(R.id.view,true);
        }
    }
}
