/*
 * Shows a vertical RecyclerView list of four fixed strings through CirculationAdapter and opens
 * SwPeopleSelectActivity when a row is tapped. All setup happens in initView; initData only calls
 * the base version.
 */
package com.velvolor.shouwen;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.adapter.CirculationAdapter;
import com.velvolor.utils.BaseFragment;
import com.velvolor.utils.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class SwCirculationZuFragment extends BaseFragment {
    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    private List<String> list = new ArrayList<String>();
    CustomProgressDialog dialog;
    CirculationAdapter adapter;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        dialog = new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        leftBtnState = 2;
        // Entries are appended to the list field before the adapter wraps it, so the adapter
        // starts with these four rows; a second initView on the same instance would append another
        // four.
        list.add("阿斯达阿三");
        list.add("防守打法");
        list.add("撒大声地");
        list.add("未全额");
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearCampus);
        recyclerView.setAdapter(adapter = new CirculationAdapter(list));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(SwPeopleSelectActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

}
