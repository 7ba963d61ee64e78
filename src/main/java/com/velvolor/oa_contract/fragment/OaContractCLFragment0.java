/*
 * Shows the signed-in user's pending contract countersign items by joining two server lists on
 * order id. Each resume requests a refresh, and `getData` sends a PUT with the user id and page
 * number. Its reply, tagged "待办事项", is parsed and its order ids are sent to the workflow endpoint.
 * That second reply, tagged "流程待办", is matched against the first, and each match becomes a list
 * row. The first reply must always arrive before the second, which the call chain guarantees: the
 * second request is only sent from the first reply's handler.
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
import com.velvolor.oa_contract.bean.OCDaiBanBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 合同会签
 * 未处理
 */
public class OaContractCLFragment0 extends BaseListFragment {
    @Override
    public String TAG() {
        return "OaContractCLFragment0,合同会签未处理";
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }

    /**
     * Stores the int id under "typeId" as a string, so 5 is saved as "5".
     */
    public static OaContractCLFragment0 newInstance(int postExaminerId) {
        Bundle args = new Bundle();
        OaContractCLFragment0 fragment = new OaContractCLFragment0();
        args.putString("typeId", postExaminerId + "");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the swipe layout to refresh on every resume, so the list is rebuilt each time the user
     * returns from a detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        srlData.autoRefresh();
    }

    ArrayList<ReferendumListBean> list;// 会签列表数据
    ReferendumListAdapter mAdapter;

    /**
     * Builds the list view. The adapter is created once and then reused, so a second call only
     * rebinds it to a new empty list.
     */
    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.OnDataNoChanger(list);
        }

    }

    /**
     * Kept after the first reply because the second reply's handler joins against it.
     */
    OCDaiBanBean ocDaiBanBean;// 待办事项数据
    /**
     * Order ids of the current page of pending items, in server order, sent as the filter in
     * `getDaiBanLiucheng`.
     */
    String[] orderIds;

    /**
     * The response tag "待办事项" is what `OnResultData` uses to route this reply.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
        map.put("pageNum", "" + num);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(getActivity(), TAG, "待办事项", Comm.ListWcldbHT, mapJson);
    }


    /**
     * Asks for the workflow tasks that belong to the collected order ids. Each result row carries
     * the process id and task id that a click passes on.
     */
    private void getDaiBanLiucheng() {
        Map<String, Object> map = new HashMap<>();
        map.put("processType", "wjsp");
        map.put("orderIds", orderIds);
        map.put("pageNum", 1);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(getActivity(), TAG, "流程待办", Comm.LC_DaiBan, mapJson);
    }


    /**
     * Starts a new list and clears the end flag, but the adapter only gets the new list once the
     * second reply has been handled.
     */
    @Override
    public void refresh() {
        isEnd = 0;
        list = new ArrayList<>();
        getData();
    }

    /**
     * After an empty workflow page has set `isEnd`, further load-more gestures only show a toast.
     */
    @Override
    public void loadmore() {
        if (isEnd == 1) {
            ToastUtil.showShort(getActivity(), "已展现全部数据");
        } else {
            getData();
        }
    }

    int isEnd = 0;// 判断数据是否加载完成 0否 1是

    String[] s = {"wjspSign"};

    /**
     * Both network replies arrive here, told apart by the tag given when the request was sent.
     */
    @Override
    public void OnResultData(String InterfaceName, String res) {
        super.OnResultData(InterfaceName, res);
        Gson gson = new Gson();
        if ("待办事项".equals(InterfaceName)) {
            ocDaiBanBean = gson.fromJson(res, OCDaiBanBean.class);
            // Sized to the pending count, so an empty page sends an empty array to the workflow
            // request.
            orderIds = new String[ocDaiBanBean.getData().size()];
            for (int i = 0; i < ocDaiBanBean.getData().size(); i++) {
                orderIds[i] = ocDaiBanBean.getData().get(i).getOrderId();
            }
            getDaiBanLiucheng();
        }



        // Nested join on order id. With pending ids a, b and workflow results b, c, only b adds a
        // row, and an id that appears twice in the results adds two rows.
        if ("流程待办".equals(InterfaceName)) {
            LCDBBean dataBean = gson.fromJson(res, LCDBBean.class);

            for (int i = 0; i < ocDaiBanBean.getData().size(); i++) {
                for (int j = 0; j < dataBean.getData().getPage().getResult().size(); j++) {
                    if (ocDaiBanBean.getData().get(i).getOrderId().equals(dataBean.getData().getPage().getResult().get(j).getOrderId())) {
                        //全部待处理
                        list.add(new ReferendumListBean(ocDaiBanBean.getData().get(i).getName(),
                                ocDaiBanBean.getData().get(i).getUpdateTime(), "",
                                ocDaiBanBean.getData().get(i).getProcessType(),
                                ocDaiBanBean.getData().get(i).getId(),
                                dataBean.getData().getPage().getResult().get(j).getOrderId() + "",
                                dataBean.getData().getPage().getResult().get(j).getProcessId() + "",
                                dataBean.getData().getPage().getResult().get(j).getTaskId() + ""));

                    }
                }
            }


            // Rows from earlier pages stay in `list`, so the empty view shows only when no page so
            // far has produced a match.
            if (list.size() > 0) {
                hidNodata();
            } else {
                showNodata();
            }
            mAdapter.OnDataNoChanger(list);

            // An empty workflow page ends paging. Otherwise the click handler is installed again,
            // replacing the one set on the previous page.
            if (dataBean.getData().getPage().getResult().size() == 0) {
                ToastUtil.showShort(getActivity(), "已展现全部数据");
                isEnd = 1;
            } else {

                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Routes by the row's `getStr4()` value. The three checks are independent,
                        // and a row matching none of the three labels opens nothing.
                        if (mAdapter.getData().get(position).getStr4().equals("合同会签")) {
                            Intent i = new Intent(getActivity(), OaContractParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("orderId", mAdapter.getData().get(position).getmOrderId() + "");
                            i.putExtra("processId", mAdapter.getData().get(position).getmProcessId() + "");
                            i.putExtra("taskId", mAdapter.getData().get(position).getmTaskId() + "");
                            // Each branch passes the row's id, order id, process id and task id
                            // along with the fixed type 6.
                            i.putExtra("type", 6);
                            startActivity(i);

                        }
                        if (mAdapter.getData().get(position).getStr4().equals("意见采集")) {
                            Intent i = new Intent(getActivity(), OaOpinionParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("orderId", mAdapter.getData().get(position).getmOrderId() + "");
                            i.putExtra("processId", mAdapter.getData().get(position).getmProcessId() + "");
                            i.putExtra("taskId", mAdapter.getData().get(position).getmTaskId() + "");
                            i.putExtra("type", 6);
                            startActivity(i);
                        }
                        if (mAdapter.getData().get(position).getStr4().equals("通用审批")) {
                            Intent i = new Intent(getActivity(), OaCurrencyParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("orderId", mAdapter.getData().get(position).getmOrderId() + "");
                            i.putExtra("processId", mAdapter.getData().get(position).getmProcessId() + "");
                            i.putExtra("taskId", mAdapter.getData().get(position).getmTaskId() + "");
                            i.putExtra("type", 6);
                            startActivity(i);
                        }

                    }
                });
            }
        }
    }
}
