/*
 * Lists, page by page, the records returned for the signed-in user by the 我的收文传阅 request inside
 * BaseListFragment's RecyclerView, and opens SwParActivity for a tapped record. getData sends
 * userId and pageNum as JSON through OKHttpPut. OnResultData matches the same interface name,
 * parses the reply with Gson into MyChuanYueBean, appends one ReferendumListBean per record and
 * hands the list to the adapter. onResume and refresh clear the list and fetch again, while
 * loadmore fetches only while isEnd is 0.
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

public class SwMyChuanYueFragment extends BaseListFragment {
    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;
    /**
     * Becomes 1 once a reply comes back empty, making loadmore show a toast instead of requesting;
     * onResume and refresh put it back to 0.
     */
    int isEnd=0;//是否到底数据
    @Override
    public String TAG(){
        return "SwMyChuanYueFragment,我的传阅";
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1 with an empty list, so returning to the screen reloads
        // it from the start.
        num=1;
        isEnd=0;
        list.clear();
        getData();
    }

    private void getData() {
        Map<String,String> map=new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
        map.put("pageNum",num+"");
        String mapJson = JSON.toJSONString(map);
        // The name 我的收文传阅 is the key OnResultData matches on, so the two strings must stay equal.
        OKHttpPut(getActivity(),TAG,"我的收文传阅",Comm. SwGetMyCy,mapJson);
    }

    @Override
    public void initBaseData() {
            rvData.setHasFixedSize(false);
        // 设置布局管理器
            rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list exists only after this runs; onResume, refresh and OnResultData all use it.
        list=new ArrayList<>();
        // A second call keeps the existing adapter and hands it the new empty list.
        if( mAdapter == null){
            mAdapter= new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);

        }else{
            mAdapter.OnDataNoChanger(list);
        }
    }
    @Override
    public void refresh(){
        isEnd=0;
        list.clear();
        getData();
    }
    @Override
    public void loadmore() {
        if (isEnd==1){
            ToastUtil.showShort(getActivity(),"已展现全部数据");
        }else {
            getData();
        }
    }
    @Override
    public void OnResultData(String InterfaceName, String res) {
        super.OnResultData(InterfaceName, res);
        Gson gson = new Gson();
        if ("我的收文传阅".equals(InterfaceName)){
            MyChuanYueBean databean=gson.fromJson(res, MyChuanYueBean.class);
            // An empty first page shows the no-data view; an empty later page only ends paging and
            // keeps the rows already shown.
            if (databean.getResultPage().getRecords().size()==0&&num==1){
                showNodata();
                ToastUtil.showShort(getActivity(),"已展现全部数据");
                isEnd=1;
            }else if (databean.getResultPage().getRecords().size()==0){
                ToastUtil.showShort(getActivity(),"已展现全部数据");
                isEnd=1;
            }else {
                for (int i=0;i<databean.getResultPage().getRecords().size();i++){
                    // Each record supplies title, update time, disFront, processType and id, with
                    // the record itself passed as the last argument.
                    list.add(new ReferendumListBean(databean.getResultPage().getRecords().get(i).getDisTitle(),
                            databean.getResultPage().getRecords().get(i).getUpdateTime(),
                            databean.getResultPage().getRecords().get(i).getDisFront(),
                            databean.getResultPage().getRecords().get(i).getProcessType(),
                            databean.getResultPage().getRecords().get(i).getId(),
                            databean.getResultPage().getRecords().get(i)));
                }
                if (list.size()>0){
                    hidNodata();
                }else {
                    showNodata();
                }
                mAdapter.OnDataNoChanger(list);
                //item点击监听
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent i = new Intent(getActivity(), SwParActivity.class);
                        i.putExtra("id", mAdapter.getData().get(position).getId());
                        i.putExtra("type", 5);
                        startActivity(i);
                    }
                });
            }
        }

    }
}
