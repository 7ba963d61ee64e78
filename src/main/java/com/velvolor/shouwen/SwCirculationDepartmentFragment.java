/*
 * Shows a vertical list of four fixed strings through CirculationAdapter, and tapping any row
 * opens SwPeopleSelectActivity. Everything is built in initView after the base class has bound the
 * views.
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

public class SwCirculationDepartmentFragment extends BaseFragment {

    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;

    /**
     * initView appends to this list, so a second initView call on the same fragment would list
     * each string twice.
     */
    private List<String> list = new ArrayList<String>();
    CirculationAdapter adapter;
    CustomProgressDialog dialog;
    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }

    @Override
    protected void initView(View convertView) {
        super.initView(convertView);
        // Besides the dialog, the left-button state and the title are set on BaseFragment fields.
        dialog=new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        leftBtnState = 2;
        titleName = "收文处理";

        list.add("阿斯达阿三");

        list.add("防守打法");

        list.add("撒大声地");

        list.add("未全额");

        LinearLayoutManager linearCampus=new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearCampus);
        // The adapter is assigned inside setAdapter so the click listener below is added to the
        // instance the RecyclerView uses.
        recyclerView.setAdapter(adapter=new CirculationAdapter(list));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is not read; each row opens the same screen.
                startActivity(SwPeopleSelectActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

}
