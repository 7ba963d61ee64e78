/*
 * Lists the user's circulated dispatch documents page by page and opens one in DispatchParActivity
 * when tapped. getData sends the user id and page number as JSON through the base class's
 * OKHttpPut under the interface name "我的发文传阅". The reply comes back in OnResultData, is matched on
 * that same name, parsed with Gson and appended to list. onResume and refresh both clear list and
 * refetch, while loadmore refetches only until an empty page has set isEnd.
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

public class MyChuanYueFragment extends BaseListFragment {
    @Override
    public String TAG() {
        return "MyChuanYueFragment,我的传阅";
    }
    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;
    /**
     * Set to 1 once a response has no records, after which loadmore only toasts instead of
     * requesting again; onResume and refresh reset it to 0.
     */
    int isEnd=0;
    @Override
    public Activity getThisActivity() {
        return getActivity();
    }
    @Override
    public void onResume() {
        // Each return to the fragment resets num to 1 and rebuilds the list, so it relies on list
        // and mAdapter already existing from initBaseData.
        super.onResume();
        num=1;
        isEnd=0;
        list.clear();
        mAdapter.notifyDataSetChanged();
        getData();

    }
    private void getData(){
        Map<String, String> map=new HashMap<>();

        map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
        // pageNum is sent as a string because the map is String-to-String; this method does not
        // change num itself.
        map.put("pageNum",num+"");

        String mapJson = JSON.toJSONString(map);
        OKHttpPut(getActivity(), TAG, "我的发文传阅", Comm.FwGetMyCy,mapJson);
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        list=new ArrayList<>();
        if (mAdapter==null){
            mAdapter=new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        }else {
            // An existing adapter is pointed at the fresh list instead of being recreated.
            mAdapter.OnDataNoChanger(list);
        }
    }

    @Override
    public void refresh() {
        isEnd = 0;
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
        Gson gson = new Gson();

        if ("我的发文传阅".equals(InterfaceName)){

            MyChuanYueBean databean = gson.fromJson(res, MyChuanYueBean.class);
            // An empty first page shows the no-data view, while an empty later page keeps the rows
            // already shown; both set isEnd so loadmore stops.
            if (databean.getResultPage().getRecords().size()==0&&num==1){
                showNodata();
                ToastUtil.showShort(getActivity(),"已展现全部数据");
                isEnd = 1;
            }else if(databean.getResultPage().getRecords().size()==0){
                ToastUtil.showShort(getActivity(),"已展现全部数据");
                isEnd = 1;
            }else {
                // Each record becomes a ReferendumListBean holding the title, update time,
                // getDisFronts value, process type, id and the record itself, appended after the
                // rows already loaded.
                for (int i=0;i<databean.getResultPage().getRecords().size();i++){
                    list.add(new ReferendumListBean(databean.getResultPage().getRecords().get(i).getDisTitle(),
                            databean.getResultPage().getRecords().get(i).getUpdateTime(),
                            databean.getResultPage().getRecords().get(i).getDisFronts(),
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
                // The listener is reattached on every non-empty page; a tap opens
                // DispatchParActivity with the row's id and type 5.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent i01 = new Intent(getActivity(),DispatchParActivity.class);
                        i01.putExtra("id",mAdapter.getData().get(position).getId());
                        i01.putExtra("type",5);
                        startActivity(i01);
                    }
                });
            }
        }
    }
}
