/*
 * Shows a paged list of approval records from the Comm.Wjspglpage endpoint and opens a detail
 * screen for the row tapped. Each request is a PUT whose JSON body holds the page number and an
 * updateTime sort. The reply returns through OnResultData under the label "合同会签管理", is parsed with
 * Gson into MyHTHQBean, and each record becomes a ReferendumListBean appended to list. refresh
 * replaces list and clears isEnd, loadmore keeps adding pages until one comes back empty, and the
 * adapter is given the current list after every reply.
 */
package com.velvolor.oa_contract.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.oa_contract.bean.MyHTHQBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseDataListAcitivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OaContractMessageActivity extends BaseDataListAcitivity {

    /**
     * Rows shown by the adapter; refresh swaps in an empty list, so afterwards it holds only pages
     * fetched since then.
     */
    ArrayList<ReferendumListBean> list;

    ReferendumListAdapter mAdapter;

    /**
     * Set to 1 when a reply holds zero records, which stops loadmore from sending requests;
     * refresh sets it back to 0.
     */
    int isEnd=0;

    @Override
    public Activity getmActivity() {
        return this;
    }

    @Override
    public String TAG() {
        return "OaContractMessageActivity,审批管理";
    }

    /**
     * Runs on every return to this screen, including back from a detail screen, so rows changed
     * there are reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        srlData.autoRefresh();
    }

    @Override
    public String titleName() {
        return "审批管理";
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        // The adapter is created once around the new list; on later calls the same adapter is kept
        // on rvData and only given the new list.
        if(mAdapter == null){
            mAdapter = new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        }else {
            mAdapter.OnDataNoChanger(list);
        }
    }

    @Override
    protected void initBaseEvent() {
        super.initBaseEvent();
    }

    /**
     * The label "合同会签管理" must match the string OnResultData checks, or the reply is not handled.
     */
    private void getData() {
        Map<String,String> map = new HashMap<>();
        map.put("pageNum",""+num);
        map.put("orderBy","updateTime");
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this,TAG,"合同会签管理", Comm.Wjspglpage,mapJson);
    }
    @Override
    public void refresh() {
        isEnd = 0;
        // The list is replaced before the request so the reply fills an empty list instead of
        // adding to the old rows.
        list = new ArrayList<>();
        getData();
    }

    @Override
    public void loadmore() {
        if(isEnd == 1){
            ToastUtil.showShort(this,"已展现全部数据");
        }else {
            getData();
        }
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        super.OnResultData(InterfaceName, res);
        Gson gson = new Gson();
        if("合同会签管理".equals(InterfaceName)){
            MyHTHQBean databean = gson.fromJson(res,MyHTHQBean.class);
            for (int i=0;i<databean.getWjsppage().getRecords().size();i++){
                list.add(new ReferendumListBean(databean.getWjsppage().getRecords().get(i).getName(),databean.getWjsppage().getRecords().get(i).getUpdateTime(), databean.getWjsppage().getRecords().get(i).getOrderType(), databean.getWjsppage().getRecords().get(i).getProcessType(),databean.getWjsppage().getRecords().get(i).getId(), ""+databean.getWjsppage().getRecords().get(i).getOrderId()));
            }
            // This checks the whole accumulated list, not just this page, so an empty third page
            // after two full ones still hides the no-data view.
            if (list.size()>0){
                hidNodata();
            }else {
                showNodata();
            }
            mAdapter.OnDataNoChanger(list);
            if (databean.getWjsppage().getRecords().size()==0){
                ToastUtil.showShort(this,"已展现全部数据");
                isEnd=1;
            }else {
                // The listener is set again on every non-empty reply and reads the row from
                // mAdapter at tap time, so it always sees the latest data.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // getStr4 chooses the screen: each of the three labels opens its own
                        // detail activity with the row id and type 3, and a row with any other
                        // value opens nothing.
                        if ("合同会签".equals(mAdapter.getData().get(position).getStr4())){
                            Intent i = new Intent(OaContractMessageActivity.this, OaContractParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("type", 3);
                            startActivity(i);
                        }
                        if ("通用审批".equals(mAdapter.getData().get(position).getStr4())){
                            Intent i = new Intent(OaContractMessageActivity.this, OaCurrencyParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("type", 3);
                            startActivity(i);
                        }
                        if ("意见采集".equals(mAdapter.getData().get(position).getStr4())){
                            Intent i = new Intent(OaContractMessageActivity.this, OaOpinionParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("type", 3);
                            startActivity(i);
                        }

                    }
                });
            }
        }
    }
}
