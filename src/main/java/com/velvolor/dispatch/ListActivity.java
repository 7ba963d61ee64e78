/*
 * Shows a single-choice list for whichever of six titles arrives in the "title" extra and returns
 * the picked item to the caller. initData fills one ListBean according to that title and shows it
 * through ListActivityAdapter. A tap sends the bean back as the "detail" extra, with a result code
 * chosen by the same title, and then finishes. The caller therefore tells the choices apart in
 * onActivityResult by result codes 205 to 210.
 */
package com.velvolor.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.adapter.ListActivityAdapter;
import com.velvolor.dispatch.bean.ListBean;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ListViewScroll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_list_dispatch;
    }
    @BindView(R.id.listview)
    ListViewScroll listview;
    /**
     * Backs the adapter; the same ListBean instance is added three times, so every row shows the
     * same name and id "1".
     */
    private List<ListBean> list=new ArrayList<>();
    private ListActivityAdapter adapter;
    @Override
    protected void initView() {
        mContext = this;
        mCurrentCounter = 1;
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
        // titleName drives both the row contents and the result code, so the strings compared here
        // must match those in the click handler exactly; a title matching none leaves the bean's
        // fields unset.
        titleName= getIntent().getExtras().getString("title");
        ListBean bean=new ListBean();
        if(titleName.equals("公文类型")){
            bean.setName("公文类型测试");
            bean.setId("1");
        }else if(titleName.equals("紧急程度")){
            bean.setName("紧急程度测试");
            bean.setId("1");
        }else if(titleName.equals("密级标识")){
            bean.setName("密级标识测试");
            bean.setId("1");
        }else if(titleName.equals("部门选择")){
            bean.setName("部门选择测试");
            bean.setId("1");
        }else if(titleName.equals("是否需要签字")){
            bean.setName("是否需要签字测试");
            bean.setId("1");
        }else if(titleName.equals("阅批类型")){
            bean.setName("阅批类型测试");
            bean.setId("1");
        }
        list.add(bean);
        list.add(bean);
        list.add(bean);
        adapter = new ListActivityAdapter(mContext, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                // The cast requires ListBean to implement Serializable, otherwise the tap throws
                // ClassCastException.
                bundle.putSerializable("detail", (Serializable) list.get(position));
                intent.putExtras(bundle);
                // 按标题返回对应的结果码
                if (titleName.equals("公文类型")){
                    setResult(205, intent);
                    finish();
                }else if(titleName.equals("紧急程度")){
                    setResult(206, intent);
                    finish();
                }else if(titleName.equals("密级标识")){
                    setResult(207, intent);
                    finish();
                }else if(titleName.equals("部门选择")){
                    setResult(208, intent);
                    finish();
                }else if(titleName.equals("是否需要签字")){
                    setResult(209, intent);
                    finish();
                }else if(titleName.equals("阅批类型")){
                    setResult(210, intent);
                    finish();
                }
            }
        });
    }
}
