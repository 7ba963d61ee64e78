/*
 * Shows the signed-in user's contract countersign items that are in progress, built by joining two
 * server lists on order id. `getData` requests a page of in-progress entities, tagged "办理中". Their
 * order ids go to the workflow endpoint, tagged "流程办理中", and matching entities become list rows.
 * The first reply must arrive before the second, since the second request is only sent from the
 * first reply's handler. Clicking a row opens one of three detail screens with type 4.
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
import com.velvolor.oa_contract.bean.OCBanLingBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 合同会签处理中
 */
public class OaContractCLFragment1 extends BaseListFragment {
    @Override
    public String TAG() {
        return "OaContractCLFragment1,合同会签处理中";
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }

    /**
     * Converts the int id to a string under "typeId", so 7 is saved as "7".
     */
    public static OaContractCLFragment1 newInstance(int postExaminerId) {
        Bundle args = new Bundle();
        OaContractCLFragment1 fragment = new OaContractCLFragment1();
        args.putString("typeId", postExaminerId + "");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the swipe layout to refresh each time the fragment resumes, which rebuilds the list
     * from the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        srlData.autoRefresh();
    }

    ArrayList<ReferendumListBean> list;// 会签列表数据
    ReferendumListAdapter mAdapter;

    /**
     * Reuses the adapter if it already exists and rebinds it to a fresh empty list.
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
     * Held between the two replies because the workflow reply is matched against its entity list.
     */
    OCBanLingBean ocBanLingBean;// 办理中
    private String[] orderIds;

    /**
     * Sends the user id and current page number. The "办理中" tag routes the reply in `OnResultData`.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
        map.put("pageNum", "" + num);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(getActivity(), TAG, "办理中", Comm.GetEntityByOrderIdBLZWcldb, mapJson);
    }

    /**
     * Filters workflow tasks of type "wjsp" down to the order ids taken from the last entity page.
     */
    private void getBanLing() {
        Map<String, Object> map = new HashMap<>();
        map.put("processType", "wjsp");
        map.put("orderIds", orderIds);
        // orderIds already holds only the current page of ids, so the first page of this request covers them.
        map.put("pageNum", 1);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(getActivity(), TAG, "流程办理中", Comm.LC_BanLing, mapJson);
    }


    /**
     * Resets the end flag and starts a new list. The adapter shows it only after the workflow
     * reply arrives.
     */
    @Override
    public void refresh() {
        isEnd = 0;
        list = new ArrayList<>();
        getData();
    }

    /**
     * Once an empty workflow page has set `isEnd`, load-more only shows a toast until the next
     * refresh.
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
     * Both replies are handled here and told apart by the tag given when each request was sent.
     */
    @Override
    public void OnResultData(String InterfaceName, String res) {
        super.OnResultData(InterfaceName, res);
        Gson gson = new Gson();
        if ("办理中".equals(InterfaceName)) {
            ocBanLingBean = gson.fromJson(res, OCBanLingBean.class);

            // One slot per entity. An empty page yields an empty array, but the workflow request
            // is still sent.
            orderIds = new String[ocBanLingBean.getEntityList().size()];
            for (int i = 0; i < ocBanLingBean.getEntityList().size(); i++) {
                orderIds[i] = ocBanLingBean.getEntityList().get(i).getOrderId();
            }
            getBanLing();
        }


        if ("流程办理中".equals(InterfaceName)) {
            LCDBBean dataBean = gson.fromJson(res, LCDBBean.class);

            // Matches entities to workflow results by order id. For example, entities x, y against
            // results y add one row for y. Unlike the pending tab, rows keep no process or task
            // id.
            for (int i = 0; i < ocBanLingBean.getEntityList().size(); i++) {
                for (int j = 0; j < dataBean.getData().getPage().getResult().size(); j++) {
                    if (ocBanLingBean.getEntityList().get(i).getOrderId().equals(dataBean.getData().getPage().getResult().get(j).getOrderId())) {
                        //全部办理中
                        list.add(new ReferendumListBean(
                                ocBanLingBean.getEntityList().get(i).getName(),
                                ocBanLingBean.getEntityList().get(i).getUpdateTime(), "",
                                ocBanLingBean.getEntityList().get(i).getProcessType(),
                                ocBanLingBean.getEntityList().get(i).getId(),
                                ocBanLingBean.getEntityList().get(i).getOrderId() + ""));

                    }
                }
            }


            // `list` keeps rows from earlier pages, so the empty view appears only when none have
            // matched yet.
            if (list.size() > 0) {
                hidNodata();
            } else {
                showNodata();
            }
            mAdapter.OnDataNoChanger(list);

            // An empty workflow page stops paging. Otherwise the click listener is set again,
            // replacing the earlier one.
            if (dataBean.getData().getPage().getResult().size() == 0) {
                ToastUtil.showShort(getActivity(), "已展现全部数据");
                isEnd = 1;
            } else {

                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Routes by the row's `getStr4()` value. Each branch sends the row's
                        // `getFwprocessId()` value as the "orderId" extra with type 4, and a row
                        // with no matching label does nothing.
                        if (mAdapter.getData().get(position).getStr4().equals("合同会签")) {
                            Intent i = new Intent(getActivity(), OaContractParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("orderId", mAdapter.getData().get(position).getFwprocessId() + "");
                            i.putExtra("type", 4);
                            startActivity(i);

                        }
                        if (mAdapter.getData().get(position).getStr4().equals("意见采集")) {
                            Intent i = new Intent(getActivity(), OaOpinionParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("orderId", mAdapter.getData().get(position).getFwprocessId() + "");
                            i.putExtra("type", 4);
                            startActivity(i);
                        }
                        if (mAdapter.getData().get(position).getStr4().equals("通用审批")) {
                            Intent i = new Intent(getActivity(), OaCurrencyParActivity.class);
                            i.putExtra("id", mAdapter.getData().get(position).getId());
                            i.putExtra("orderId", mAdapter.getData().get(position).getFwprocessId() + "");
                            i.putExtra("type", 4);
                            startActivity(i);
                        }
                    }
                });
            }


        }
    }
}
