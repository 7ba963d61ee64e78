/*
 * Shows a paged list of dispatch circulation records for the current user, fetched from
 * Comm.FwGetCyToMy. initBaseData creates the list and adapter once. onResume and refresh clear
 * that list and call getData, which PUTs the user id and the page number num (a field of
 * BaseListFragment) as JSON tagged "发文传阅阅批". OnResultData handles only replies carrying that same
 * tag, appends each record and hands the list to the adapter. When a page comes back empty, isEnd
 * makes loadmore show a toast instead of requesting again; every resume or refresh clears it.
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

public class CYYPFragment extends BaseListFragment {

    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;

    /**
     * 0 means more pages may follow; 1 means the server returned an empty page, and loadmore then
     * stops fetching.
     */
    int isEnd=0;
    @Override
    public String TAG() {
        return "CYYPFragment,传阅阅批";
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts at page 1 and drops old rows, so returning to the screen reloads from scratch;
        // list and mAdapter must already exist from initBaseData.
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
        // The third argument is the tag that OnResultData compares against, so the two strings
        // must stay identical.
        OKHttpPut(getActivity(),TAG,"发文传阅阅批", Comm.FwGetCyToMy,mapJson);
    }
    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));

        list=new ArrayList<>();
        // The adapter is built only once; later calls hand the fresh list to the existing adapter
        // instead of attaching a new one to the RecyclerView.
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
        if ("发文传阅阅批".equals(InterfaceName)){
            MyChuanYueBean databean=gson.fromJson(res,MyChuanYueBean.class);
            // An empty first page means there is nothing at all, so the no-data view is shown; an
            // empty later page only ends paging. Either way isEnd becomes 1 and nothing is
            // appended.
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
            // Each record becomes a row carrying title, update time, fronts, process type, id and
            // cyId, plus the record itself.
            for (int i=0;i<databean.getResultPage().getRecords().size();i++){
                list.add(new ReferendumListBean(
                        databean.getResultPage().getRecords().get(i).getDisTitle(),
                        databean.getResultPage().getRecords().get(i).getUpdateTime(),
                        databean.getResultPage().getRecords().get(i).getDisFronts(),
                        databean.getResultPage().getRecords().get(i).getProcessType(),
                        databean.getResultPage().getRecords().get(i).getId(),
                        databean.getResultPage().getRecords().get(i).getCyId(),
                        databean.getResultPage().getRecords().get(i)
                ));

            }

            // Rows appended by earlier pages keep the no-data view hidden even if this page added
            // few.
            if (list.size()>0){
                hidNodata();
            }else {
                showNodata();
            }
            mAdapter.OnDataNoChanger(list);
            // Tapping a row opens DispatchParActivity with that row's id and cyId and a type of 3;
            // rows are read back from the adapter's data by position.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent i=new Intent(getActivity(), DispatchParActivity.class);
                    i.putExtra("id",mAdapter.getData().get(position).getId());
                    i.putExtra("type",3);
                    i.putExtra("cyId",mAdapter.getData().get(position).getCyId());
                    startActivity(i);
                }
            });
        }
    }
}
