/*
 * Tapping the type row opens ListActivity for a result, passing the title text in the "title"
 * extra and using request code 100. When ListActivity returns result code 210, the Serializable
 * "detail" extra is read as a ListBean and its name is shown in tv_type.
 */
package com.velvolor.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.bean.ListBean;
import com.velvolor.utils.BaseActivity;

/**
 * 阅批详情
 */

public class YuePiDetailActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.re_type)
    RelativeLayout re_type;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_piyue_detail;
    }

    @Override
    protected void initView() {
        mContext=this;
        mCurrentCounter=1;
        titleName="阅批";
        leftBtnState=0;

        // Only this row starts the picker. The chosen value comes back through onActivityResult.
        re_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,ListActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("title","阅批类型");
                intent.putExtras(bundle);
                startActivityForResult(intent,100);
            }
        });
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not the request code. A 210 result must carry extras
        // holding a ListBean under "detail"; otherwise the cast or getName call fails.
        if(resultCode==210){
            Bundle extras = data.getExtras();
            ListBean bean= (ListBean) extras.getSerializable("detail");
            tv_type.setText(bean.getName());
        }
    }
}
