/*
 * Shows a paged list of the user's circulation history, fetched from Comm.FwGetCyHis. The flow
 * matches the to-read list: initBaseData builds the list and adapter once, and onResume and
 * refresh clear the rows and call getData. getData PUTs the user id and page number num tagged
 * "发文传阅已阅", and OnResultData handles only replies with that tag. An empty page sets isEnd, which
 * turns loadmore into a toast. Rows carry no cyId here, and opening one passes type 4.
 */
package com.velvolor.dispatch;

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

public class CYYYragment extends BaseListFragment {

    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;

    /**
     * Set to 1 once an empty page arrives; loadmore reads it, and onResume and refresh reset it to
     * 0.
     */
    int isEnd=0;
    @Override
    public String TAG() {
        return "CYYYragment,传阅已阅";
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is requested again with an emptied list each time the fragment becomes visible.
        num=1;
        isEnd=0;
        list.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    private void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
        map.put("pageNum",""+num);
        String mapJson = JSON.toJSONString(map);
        // OnResultData matches on this tag string, so both places must use the same text.
        OKHttpPut(getActivity(),TAG,"发文传阅已阅", Comm.FwGetCyHis,mapJson);
    }
    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));

        list=new ArrayList<>();
        // The first call creates and attaches the adapter; a repeat call only hands it the new
        // list.
        if (mAdapter==null){
            mAdapter=new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        }else {
            mAdapter.OnDataNoChanger(list);
        }
    }

    @Override
    public void refresh() {
        isEnd=0;
        list.clear();
        mAdapter.notifyDataSetChanged();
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
        Gson gson=new Gson();
        if ("发文传阅已阅".equals(InterfaceName)){
            MyChuanYueBean databean=gson.fromJson(res,MyChuanYueBean.class);
            // Page 1 empty shows the no-data view; any later empty page just ends paging. Both set
            // isEnd and return before touching the list.
            if (databean.getResultPage().getRecords().size()==0&&num==1){
                showNodata();
                ToastUtil.showShort(getActivity(),"已展现全部数据");
                isEnd=1;
                return;
            }else if (databean.getResultPage().getRecords().size()==0){
                ToastUtil.showShort(getActivity(),"已展现全部数据");
                isEnd=1;
                return;
            }
            // Rows use the six-argument constructor: title, update time, fronts, process type, id
            // and the record, with no cyId.
            for (int i=0;i<databean.getResultPage().getRecords().size();i++){
                list.add(new ReferendumListBean(
                        databean.getResultPage().getRecords().get(i).getDisTitle(),
                        databean.getResultPage().getRecords().get(i).getUpdateTime(),
                        databean.getResultPage().getRecords().get(i).getDisFronts(),
                        databean.getResultPage().getRecords().get(i).getProcessType(),
                        databean.getResultPage().getRecords().get(i).getId(),
                        databean.getResultPage().getRecords().get(i)
                ));

            }

            // The check covers all accumulated rows, not just this page.
            if (list.size()>0){
                hidNodata();
            }else {
                showNodata();
            }
            mAdapter.OnDataNoChanger(list);
            // Opening a row sends its id and type 4 to DispatchParActivity, the same screen the
            // to-read list uses with type 3.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent i=new Intent(getActivity(), DispatchParActivity.class);
                    i.putExtra("id",mAdapter.getData().get(position).getId());
                    i.putExtra("type",4);
                    startActivity(i);
                }
            });
        }
    }
}
