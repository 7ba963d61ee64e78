/*
 * Shows a paged list of the user's finished approval items by chaining two PUT requests. getData
 * sends userId and page number. The reply fills ocYiBanBean and orderIds, and getYiBan then sends
 * those ids to a second endpoint. The second reply is matched back against the stored records, so
 * it must belong to the most recent first reply. Matching records are appended to list, the
 * adapter is updated, and a click listener opens one of three detail activities chosen by each
 * row's process type.
 */
package com.velvolor.oa_contract.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.oa_contract.activity.OaContractParActivity;
import com.velvolor.oa_contract.activity.OaCurrencyParActivity;
import com.velvolor.oa_contract.activity.OaOpinionParActivity;
import com.velvolor.oa_contract.bean.LCDBBean;
import com.velvolor.oa_contract.bean.OCYiBanBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OaContractCLFragment2 extends BaseListFragment {
    String[] processTypes={"wjspSign"};
    /**
     * Stays 0 until a 流程已办 reply comes back with an empty result, which sets it to 1; refresh puts
     * it back to 0 and loadmore reads it.
     */
    int isEnd=0;
    /**
     * postExaminerId is stored as a string under "typeId", but nothing in this class reads it
     * back.
     */
    public static OaContractCLFragment2 newInstance(int postExaminerId) {
        Bundle args = new Bundle();
        OaContractCLFragment2 fragment = new OaContractCLFragment2();
        args.putString("typeId", "" + postExaminerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String TAG() {
        return "OaContractCLFragment0,合同会签未处理";
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        srlData.autoRefresh();//自动刷新;
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on this same list object, so later appends to list and the
        // adapter's data start out as one list until refresh swaps list for a new one.
        list=new ArrayList<>();
        // The adapter is created only once; a later call keeps it and just hands it the new empty
        // list.
        if (mAdapter == null) {
            mAdapter = new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.OnDataNoChanger(list);
        }
    }

    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;
    /**
     * Holds the latest 已办事项 reply; the 流程已办 branch reads its records again to build rows, so it
     * must still describe the page whose orderIds were sent.
     */
    OCYiBanBean ocYiBanBean;
    private String[] orderIds;
    /**
     * First request of the chain; the "已办事项" tag is the name OnResultData checks to start the
     * second request.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
        map.put("pageNum", ""+num);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(getActivity(), TAG, "已办事项", Comm.GetYclListWcldb, mapJson);
    }
    private void getYiBan() {
        Map<String, Object> map = new HashMap<>();
        map.put("processType", "wjsp");
        map.put("orderIds",orderIds);
        // pageNum is fixed at 1 here, while getData sends num.
        map.put("pageNum", 1);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(getActivity(), TAG, "流程已办", Comm.LC_YiBan, mapJson);
    }
    @Override
    public void refresh() {
        // list becomes a new empty list, but the adapter keeps showing the old rows until the 流程已办
        // reply passes it the new list.
        isEnd=0;
        list=new ArrayList<>();
        getData();
    }

    @Override
    public void loadmore() {
        // Once the end flag is set, loadmore only shows a toast and sends no request.
        if (isEnd == 1) {
            ToastUtil.showShort(getActivity(), "已展现全部数据");
        }  else {
            getData();
        }
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        super.OnResultData(InterfaceName, res);
        Gson gson=new Gson();
        if ("已办事项".equals(InterfaceName)) {
            ocYiBanBean=gson.fromJson(res,OCYiBanBean.class);
            // One slot per record, in record order: 3 records give an array of 3 order ids. An
            // empty page gives an empty array, which is still sent.
            orderIds=new String[ocYiBanBean.getWjspApprovalPage().getRecords().size()];
            for (int i = 0; i < ocYiBanBean.getWjspApprovalPage().getRecords().size(); i++) {
                orderIds[i]=ocYiBanBean.getWjspApprovalPage().getRecords().get(i).getOrderId();
            }
            //请求流程查询接口
            getYiBan();
        }
        if ("流程已办".equals(InterfaceName)) {
            LCDBBean dataBean=gson.fromJson(res,LCDBBean.class);
            for (int i = 0; i < ocYiBanBean.getWjspApprovalPage().getRecords().size(); i++) {
                for (int j = 0; j < dataBean.getData().getPage().getResult().size(); j++) {
                    // Keeps only records whose orderId appears in the second reply. For records A,
                    // B, C and a result holding C and B, list gains B then C, in record order. A
                    // record matching two result entries is added twice.
                    if (ocYiBanBean.getWjspApprovalPage().getRecords().get(i).getOrderId().equals(dataBean.getData().getPage().getResult().get(j).getOrderId())) {
                        list.add(new ReferendumListBean(ocYiBanBean.getWjspApprovalPage().getRecords().get(i).getName(),
                                ocYiBanBean.getWjspApprovalPage().getRecords().get(i).getUpdateTime(),
                                "",
                                ocYiBanBean.getWjspApprovalPage().getRecords().get(i).getProcessType(),
                                ocYiBanBean.getWjspApprovalPage().getRecords().get(i).getId(),
                                ""+ocYiBanBean.getWjspApprovalPage().getRecords().get(i).getOrderId()));
                    }
                }
            }
            // The empty view depends on the whole accumulated list, not only on this page.
            if (list.size() > 0) {
                hidNodata();
            } else {
                showNodata();
            }
            mAdapter.OnDataNoChanger(list);
            // An empty result ends paging and skips installing the listener, so any listener set
            // by an earlier page stays in place.
            if (dataBean.getData().getPage().getResult().size()==0) {
                ToastUtil.showShort(getActivity(), "已展现全部数据");
                isEnd=1;
            }else {
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // getStr4 holds the record's processType. The three checks compare against
                        // different strings, so at most one activity starts, and any other value
                        // does nothing. Each activity gets the row id, getFwprocessId as
                        // "orderId", and type 4.
                        if (mAdapter.getData().get(position).getStr4().equals("合同会签")) {
                            Intent i = new Intent(getActivity(), OaContractParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("orderId",""+ mAdapter.getData().get(position).getFwprocessId());
                            i.putExtra("type", 4);
                            startActivity(i);
                        }
                        if (mAdapter.getData().get(position).getStr4().equals("意见采集")) {
                            Intent i = new Intent(getActivity(), OaOpinionParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("orderId",""+ mAdapter.getData().get(position).getFwprocessId());
                            i.putExtra("type", 4);
                            startActivity(i);
                        }
                        if (mAdapter.getData().get(position).getStr4().equals("通用审批")) {
                            Intent i = new Intent(getActivity(), OaCurrencyParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("orderId",""+ mAdapter.getData().get(position).getFwprocessId());
                            i.putExtra("type", 4);
                            startActivity(i);
                        }
                    }
                });
            }

        }
    }
}
