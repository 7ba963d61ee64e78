/*
 * Fills a 我的传阅 tab with four fixed labels in a vertical RecyclerView through DispatchDealAdapter,
 * all set up in initView; initData adds nothing beyond the base class.
 */
package com.velvolor.shouwen;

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

public class SwMyCirculationFragment extends BaseFragment {
    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    DispatchDealAdapter adapter;
    CustomProgressDialog dialog;
    private List<String> list=new ArrayList<>();

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        dialog=new CustomProgressDialog(getActivity(),"",R.drawable.frame);
        // Inherited fields; leftBtnState is 2 here, where the activities in this package set 0.
        leftBtnState=2;
        titleName="我的传阅";

        list.add("阿斯达阿三");
        list.add("防守打法");
        list.add("撒大声地");
        list.add("未全额");
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearCampus);
        // The adapter is assigned inside the setAdapter call, so the listener below attaches to
        // that same instance.
        recyclerView.setAdapter(adapter = new DispatchDealAdapter(list));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                bundle.putString("flag","已处理");
                // Position is ignored: every row opens SwCommitDispatchActivity with flag 已处理.
                startActivity(SwCommitDispatchActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
