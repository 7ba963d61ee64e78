/*
 * Lets the user pick one option for the field named by the "title" extra and returns it to the
 * caller through setResult. initData builds one ListBean whose name depends on that title and
 * shows it in three rows of a ListViewScroll via ListActivityAdapter. On a tap, it puts the row's
 * bean in the result under "detail" with a result code chosen by the same title.
 */
package com.velvolor.shouwen;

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

import java.util.ArrayList;
import java.util.List;

public class SwListActivity extends BaseActivity{
    @BindView(R.id.listview)
    ListViewScroll listview;
    private ListActivityAdapter adapter;
    /**
     * Three references to one bean, so every row carries the same name and id "1".
     */
    private List<ListBean> list=new ArrayList<>();

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_list_dispatch;
    }

    @Override
    protected void initView() {
        mContext=this;
        mCurrentCounter=1;
        leftBtnState=0;
    }

    @Override
    protected void initData() {
        // Callers must pass a "title" extra: getExtras() is null when no extras were given, and a
        // null title fails at titleName.equals below.
        String title = getIntent().getExtras().getString("title");
        titleName=title;

        ListBean bean=new ListBean();
        // Six titles are recognised; for any other, the bean's name and id stay unset.
        if (titleName.equals("收文类型")){
            bean.setName("收文类型测试");
            bean.setId("1");
        }else if (titleName.equals("紧急程度")){
            bean.setName("紧急程度测试");
            bean.setId("1");
        }else if (titleName.equals("密级标识")){
            bean.setName("密级标识测试");
            bean.setId("1");
        }else if (titleName.equals("部门选择")){
            bean.setName("部门选择测试");
            bean.setId("1");
        }else if (titleName.equals("是否需要签字")){
            bean.setName("是否需要签字测试");
            bean.setId("1");
        }else if (titleName.equals("阅批类型")){
            bean.setName("阅批类型测试");
            bean.setId("1");
        }
        list.add(bean);
        list.add(bean);
        list.add(bean);
        adapter=new ListActivityAdapter(mContext,list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("detail",list.get(position));
                intent.putExtras(bundle);
                // The result code names the field: 收文类型 gives 205, then one more per title in this
                // order up to 阅批类型 at 210. An unrecognised title sets no result and does not
                // finish.
                if (titleName.equals("收文类型")){
                    setResult(205,intent);
                    finish();
                }else if (titleName.equals("紧急程度")){
                    setResult(206,intent);
                    finish();
                }else if (titleName.equals("密级标识")){
                    setResult(207,intent);
                    finish();
                }else if (titleName.equals("部门选择")){
                    setResult(208,intent);
                    finish();
                }else if (titleName.equals("是否需要签字")){
                    setResult(209,intent);
                    finish();
                }else if (titleName.equals("阅批类型")){
                    setResult(210,intent);
                    finish();
                }
            }
        });
    }
}
