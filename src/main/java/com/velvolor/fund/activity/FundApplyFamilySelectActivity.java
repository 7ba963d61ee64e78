/*
 * A two-row yes/no picker for a family-situation question: the options are built locally and shown
 * through ReferendumSelectDataAdapter with refresh and paging turned off, and a tap returns the
 * chosen option's id together with the caller's "type" extra, so the caller knows which question
 * was answered.
 */
package com.velvolor.fund.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.bean.SelectDataBean;
import com.velvolor.referendum.teacher.adapter.ReferendumSelectDataAdapter;
import com.velvolor.tools.BaseListAcitivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭情况的是/否选择：returns the "type" it was started with and "data" "1" for 是, "2" for 否.
 */
public class FundApplyFamilySelectActivity extends BaseListAcitivity {

    List<SelectDataBean> list = new ArrayList<>();
    ReferendumSelectDataAdapter mAdapter;

    @Override
    public String TAG() {
        return "FundApplyFamilySelectActivity";
    }

    @Override
    public String titleName() {
        // The options are added while the title is produced, not in initBaseData, and each call to
        // this method appends another pair.
        list.add(new SelectDataBean("是", "1"));
        list.add(new SelectDataBean("否", "2"));
        return "请选择";
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        srlData.setEnableRefresh(false);
        srlData.setEnableLoadmore(false);
        mAdapter = new ReferendumSelectDataAdapter(list);
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent();
                i.putExtra("type", getIntent().getExtras().getString("type"));
                // The row position indexes the local list directly, so row 0 yields "1" and row 1
                // yields "2".
                i.putExtra("data", list.get(position).getId());
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadmore() {
    }
}
