/*
 * Paged list of records for the current user in ReferendumListAdapter, loaded through
 * BaseListFragment. getData sends the user id and the page number num through OKHttpPut. It tags
 * the request with a label, and OnResultData matches that label when the reply arrives. Records
 * are appended to list, and isEnd turns to 1 once a page returns no records, which stops loadmore
 * from requesting again. onResume and refresh clear the rows before reloading. A tap opens
 * SwParActivity with type 3, the record id and its cyId.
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

public class SwCYYPFragment extends BaseListFragment {
    /**
     * 0 while more pages may come, 1 after a reply with zero records; only loadmore reads it.
     */
    int isEnd=0;
    @Override
    public String TAG() {
        return "SwCYYPFragment,传阅阅批";
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reads list and mAdapter, so initBaseData must already have created them; the list is
        // cleared and the adapter notified before the request so old rows are not shown next to
        // new ones.
        num=1;
        isEnd=0;
        list.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }
    private void getData() {
        // All values are strings, so the page number goes out as text, e.g. num 2 becomes "2".
        Map<String, String> map=new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
        map.put("pageNum", ""+num);
        String mapJson= JSON.toJSONString(map);
        // The third argument is the label that OnResultData compares; it must stay equal to the
        // string checked there.
        OKHttpPut(getActivity(), TAG, "收文传阅阅批", Comm.SwGetCyToMy,mapJson);
    }
    /**
     * The same instance is given to the adapter in initBaseData, so clearing it here also empties
     * what the adapter holds.
     */
    ArrayList<ReferendumListBean> list;
    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        list=new ArrayList<>();
        // An existing adapter is kept and only receives the new list, so a repeated initBaseData
        // does not replace the adapter on rvData.
        if(mAdapter==null) {
            mAdapter=new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        }else {
            mAdapter.OnDataNoChanger(list);
        }
    }
    @Override
    public void refresh() {
         // Clears rows and the end flag but leaves num unchanged.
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
        // Replies under any other label are left to the super call.
        if ("收文传阅阅批".equals(InterfaceName)) {
            MyChuanYueBean databean=gson.fromJson(res, MyChuanYueBean.class);
            // Both empty cases set isEnd; only an empty first page shows the no-data view, while
            // an empty later page keeps the rows already listed.
            if (databean.getResultPage().getRecords().size()==0 &&num==1) {
                showNodata();
                ToastUtil.showShort(getActivity(), "已展现全部数据");
                isEnd=1;
            }else if(databean.getResultPage().getRecords().size()==0){
                ToastUtil.showShort(getActivity(), "已展现全部数据");
                isEnd=1;
            }else {
                for (int i=0;i<databean.getResultPage().getRecords().size();i++) {
                    // Each record becomes one ReferendumListBean of title, update time, disFront,
                    // cyId, id and the raw record; SwCYYYragment passes getProcessType in the
                    // fourth slot instead.
                    list.add(new ReferendumListBean(databean.getResultPage().getRecords().get(i).getDisTitle(),
                            databean.getResultPage().getRecords().get(i).getUpdateTime(),
                            databean.getResultPage().getRecords().get(i).getDisFront(),
                            databean.getResultPage().getRecords().get(i).getCyId(),databean.getResultPage().getRecords().get(i).getId(),databean.getResultPage().getRecords().get(i)));
                }
                if (list.size()>0){
                    hidNodata();
                }else {
                    showNodata();
                }
                // The adapter receives the whole accumulated list, not just this page.
                mAdapter.OnDataNoChanger(list);
                // The listener is set again for every non-empty page and reads the adapter's data
                // at the tapped position, so it always matches the rows currently shown.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent i = new Intent(getActivity(), SwParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            // type 3 marks this list for SwParActivity; the other list sends 4 and
                            // no cyId.
                            i.putExtra("type", 3);
                            i.putExtra("cyId", mAdapter.getData().get(position).getStr4());
                            startActivity(i);
                        }
                });
            }
        }
    }
}
