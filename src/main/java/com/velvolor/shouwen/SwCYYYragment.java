/*
 * Paged list of records for the current user, built the same way as SwCYYPFragment but against
 * Comm.SwGetCyHis under its own label. getData sends the user id and page number num through
 * OKHttpPut, and OnResultData appends each page's records to list. A page with no records sets
 * isEnd to 1, and loadmore then only shows a toast. Tapping a row opens SwParActivity with the
 * record id and type 4.
 */
package com.velvolor.shouwen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.MyChuanYueBean;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SwCYYYragment extends BaseListFragment {
    /**
     * 0 while more pages may come, 1 once a reply had no records; loadmore stops requesting at 1.
     */
    int isEnd=0;
    @Override
    public String TAG() {
        return "SwCYYYragment,传阅已阅";
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Needs list and mAdapter from initBaseData; resetting num, isEnd and the rows before
        // getData makes each return to the screen start again from the first page.
        num=1;
        isEnd=0;
        list.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }
    private void getData() {
        Map<String, String> map=new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
        // Sent as text: num 1 becomes "1".
        map.put("pageNum", ""+num);
        String mapJson= JSON.toJSONString(map);
        // The label "收文传阅已阅" must match the check in OnResultData or the reply is ignored here.
        OKHttpPut(getActivity(), TAG, "收文传阅已阅", Comm.SwGetCyHis,mapJson);
    }
    /**
     * Shared with the adapter since initBaseData passes this same list, so clear and add here
     * change what is shown once the adapter is told.
     */
    ArrayList<ReferendumListBean> list;
    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        list=new ArrayList<>();
        // Only the first call creates and attaches the adapter; later calls swap in the fresh
        // list.
        if(mAdapter==null) {
            mAdapter=new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        }else {
            mAdapter.OnDataNoChanger(list);
        }
    }
    @Override
    public void refresh() {
         // Resets the end flag and rows but not num.
         isEnd=0;
        list.clear();
        getData();
    }

    @Override
    public void loadmore() {
        if(isEnd==1){
            ToastUtil.showShort(getActivity(),"已展现全部数据");
        }else {
            getData();
        }
    }
    ReferendumListAdapter mAdapter;
    @Override
    public void OnResultData(String InterfaceName, String res) {
        super.OnResultData(InterfaceName, res);
        Gson gson=new Gson();
        if ("收文传阅已阅".equals(InterfaceName)) {
            MyChuanYueBean databean=gson.fromJson(res, MyChuanYueBean.class);
            // An empty first page shows the no-data view; an empty later page only toasts. Both
            // stop further loading through isEnd.
            if (databean.getResultPage().getRecords().size()==0 &&num==1) {
                showNodata();
                ToastUtil.showShort(getActivity(), "已展现全部数据");
                isEnd=1;
            }else if(databean.getResultPage().getRecords().size()==0){
                ToastUtil.showShort(getActivity(), "已展现全部数据");
                isEnd=1;
            }else {
                for (int i=0;i<databean.getResultPage().getRecords().size();i++) {
                    // The fourth argument here is getProcessType, where the other list uses
                    // getCyId.
                    list.add(new ReferendumListBean(databean.getResultPage().getRecords().get(i).getDisTitle(),
                            databean.getResultPage().getRecords().get(i).getUpdateTime(),
                            databean.getResultPage().getRecords().get(i).getDisFront(),
                            databean.getResultPage().getRecords().get(i).getProcessType(),databean.getResultPage().getRecords().get(i).getId(),databean.getResultPage().getRecords().get(i)));
                }
                if (list.size()>0){
                    hidNodata();
                }else {
                    showNodata();
                }
                // Hands the full list collected so far to the adapter after each page.
                mAdapter.OnDataNoChanger(list);
                // Replaced on every non-empty page; the position indexes the adapter's current
                // data.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent i = new Intent(getActivity(), SwParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            // type 4 tells SwParActivity which list the tap came from; no cyId is
                            // passed.
                            i.putExtra("type", 4);
                            startActivity(i);
                        }
                });
            }
        }
    }
}
