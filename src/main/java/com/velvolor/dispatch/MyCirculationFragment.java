/*
 * Shows a fixed list of four strings in a vertical RecyclerView under the title "我的传阅" and opens
 * CommitDispatchActivity when any row is tapped. All of the setup happens in initView, and
 * initData adds nothing beyond the base class.
 */
package com.velvolor.dispatch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.adapter.DispatchDealAdapter;
import com.velvolor.utils.BaseFragment;
import com.velvolor.utils.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class MyCirculationFragment extends BaseFragment {
    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }
    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    private List<String> list=new ArrayList<>();
    DispatchDealAdapter adapter;
    CustomProgressDialog dialog;
    @Override
    protected void initView(View view) {
        super.initView(view);
        dialog = new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        leftBtnState=2;
        titleName="我的传阅";
        list.add("阿斯达阿三");
        list.add("防守打法");
        list.add("撒大声地");
        list.add("未全额");
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearCampus);
        // The adapter is assigned inline so that the click listener below is registered on the
        // same instance.
        recyclerView.setAdapter(adapter=new DispatchDealAdapter(list));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle =new Bundle();
                // Every row sends the same flag "已处理" whatever its position, so the opened screen
                // cannot tell which row was tapped.
                bundle.putString("flag","已处理");
                startActivity(CommitDispatchActivity.class,bundle);
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
    }
}
