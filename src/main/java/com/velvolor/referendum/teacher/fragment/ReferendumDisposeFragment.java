/*
 * A fragment that shows one of three lists of 请示 items, chosen by the "typeId" argument that
 * newInstance stores, with pull-to-refresh and load-more. For typeId "0" and "1", a first request
 * returns items whose processId values are gathered into orderIds. A second request then returns
 * task pages, and only items whose processId equals a task's orderId are appended to the shown
 * list, with the task appended to orderIdList at the same time. For typeId "2", one paged request
 * fills the list directly. All responses come back through OnResultData keyed by interface name,
 * and the page counters are compared with nums to decide whether load-more sends another request.
 */
package com.velvolor.referendum.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.bean.ReportOrderId;
import com.velvolor.referendum.teacher.activity.ReferendumCheckActivity;
import com.velvolor.referendum.teacher.adapter.ReferendumListDealAdapter;
import com.velvolor.tools.BaseDataFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 请示待处理列表
 */

public class ReferendumDisposeFragment extends BaseDataFragment implements OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.rv_post_examiner)
    RecyclerView rvPostExaminer;
    Unbinder unbinder;

    ReferendumListDealAdapter mAdapter;
    /**
     * processId values from the latest first-stage response, sent as "orderIds" in the task
     * request; each first-stage response replaces the array rather than adding to it.
     */
    private String[] orderIds;
    private String TAG = "请示处理";
    /**
     * Page counters: pages1 for typeId "0" task pages, pages2 for typeId "1", pages3 for typeId
     * "2"; initBaseDataView and onRefresh set them back to 1.
     */
    public int pages1 = 1;
    public int pages2 = 1;
    public int pages3 = 1;
    /**
     * Tasks matched to shown items; because the match loop appends a task and its item together,
     * entry i here pairs with entry i of listBeans, which the click handler relies on for typeId
     * "0".
     */
    private List<ReportOrderId.PageBean.ResultBean> orderIdList = new ArrayList<>();
    private int num = 1;
    /**
     * Total page count from the most recent paged response; it starts at 0, so load-more sends
     * nothing until a response has set it.
     */
    private int nums = 0;
    /**
     * Every item from first-stage responses since the last reset; it is searched during matching
     * and is not handed to the adapter.
     */
    private List<ReferendumListBean> list = new ArrayList<>();//缓存
    private ReportOrderId orderIdBean = new ReportOrderId();
    /**
     * The list the adapter displays, handed to it at creation and again through setNewData after
     * each append.
     */
    private List<ReferendumListBean> listBeans = new ArrayList<>();
    @BindView(R.id.srl_new_trave)
    SmartRefreshLayout srlNewTrave;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_ordata)
    RelativeLayout rlOrdata;


    /**
     * @param postExaminerId 列表类型，作为 "typeId" 参数保存
     * @return
     */
    public static ReferendumDisposeFragment newInstance(int postExaminerId) {
        // typeId is stored as a String, so later checks compare against "0", "1" and "2"; any
        // other number gives a fragment that loads nothing and ignores taps.
        Bundle args = new Bundle();
        ReferendumDisposeFragment fragment = new ReferendumDisposeFragment();
        args.putString("typeId",postExaminerId+"");
        fragment.setArguments(args);

        return fragment;

    }

    public void hidNodata() {
        iv.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
    }

    public void showNodata() {
        visible(iv,tvNoData);
    }



    @Override
    protected int setBaseLayoutContent() {
        return R.layout.fragment_list_data;
    }

    @Override
    protected Activity activity() {
        return getActivity();
    }

    @Override
    protected String getTAG() {
        return "ReferendumDisposeFragment";
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initBaseDataView(View view) {
        //下拉刷新，加载更多
        srlNewTrave.setOnRefreshListener(this);
        srlNewTrave.setOnLoadmoreListener(this);

        //初始化视图
        rvPostExaminer.setHasFixedSize(false);
        rvPostExaminer.setLayoutManager(new LinearLayoutManager(getActivity()));
        //初始化适配器
        if (mAdapter == null) {
            // When the view is rebuilt while the adapter still exists, the existing adapter is
            // given listBeans instead of being replaced.
            mAdapter = new ReferendumListDealAdapter(listBeans);
        }else {
            mAdapter.OnDataNoChanger(listBeans);
        }
        rvPostExaminer.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter chatMessageBeanBaseQuickAdapter, View view, int i) {


                // Position i indexes listBeans; for typeId "0" it also indexes orderIdList, which
                // holds the task paired with that item.
                Intent i1 = new Intent(getActivity(), ReferendumCheckActivity.class);
                if ("0".equals(getArguments().getString("typeId"))) {
                    Log.e("============", listBeans.get(i).getProcessId() + "" + "==" + orderIdList.get(i).getOrderId());
                    // Pending items open the check screen as type 2 with the task's process,
                    // order, task id and key; typeIds "1" and "2" open it as type 3 with only the
                    // item id.
                    i1.putExtra("type", 2);

                    i1.putExtra("processId", orderIdList.get(i).getProcessId());
                    i1.putExtra("orderId", orderIdList.get(i).getOrderId());
                    i1.putExtra("taskId", orderIdList.get(i).getTaskId());
                    i1.putExtra("taskKey", orderIdList.get(i).getTaskKey());
                    i1.putExtra("id", listBeans.get(i).getId());

                } else if ("1".equals(getArguments().getString("typeId"))) {

                    i1.putExtra("type", 3);
                    i1.putExtra("id", listBeans.get(i).getId());
                } else if ("2".equals(getArguments().getString("typeId"))) {
                    i1.putExtra("type", 3);
                    i1.putExtra("id", listBeans.get(i).getId());
                }
                startActivityForResult(i1, 102);

            }
        });
        // Start every list from its first page whenever the view is built.
        pages1 = pages2 = pages3 = 1;
        if ("0".equals(getArguments().getString("typeId"))) {

            getNoDealwithLISTWCL();
        } else if ("1".equals(getArguments().getString("typeId"))) {
            getEntityByOrderIdBLZNew();
        } else if ("2".equals(getArguments().getString("typeId"))) {

            getDealwithLISTWCL();
        }

    }

    @Override
    protected void initBaseEvent(View view) {
    }


    @Override
    public void OnResultData(String InterfaceName, String res) {
        // Empty responses are ignored, and any exception is printed and swallowed, so a malformed
        // response leaves the current list unchanged.
        try {
            if (!TextUtils.isEmpty(res)) {
                JSONObject jsonData = new JSONObject(res);
                //        *  待办理的数据
                if (InterfaceName.equals(Comm.LISTWCLDB)) {
                    // First stage for typeId "0": collect the items, record their processIds and
                    // ask for the matching tasks.
                    if (jsonData.optJSONArray("data") != null && jsonData.optJSONArray("data").length() > 0) {
                        List<ReferendumListBean> listBeans = GsonUtils.jsonToArrayList(jsonData.optJSONArray("data").toString(), ReferendumListBean.class);
                        if (listBeans != null && listBeans.size() > 0) {
                            orderIds = new String[listBeans.size()];
                            for (int i = 0; i < listBeans.size(); i++) {
                                orderIds[i] = listBeans.get(i).getProcessId();
                            }
                            list.addAll(listBeans);
                            getNoDealwithOrderId();
                        }
                    }
                    // list holds every item gathered since the last reset, so the empty view
                    // appears only when no item has arrived at all.
                    if (list.size()==0){
                        showNodata();
                        mAdapter.notifyDataSetChanged();

                    }
                } else if (InterfaceName.equals(Comm.GetOrderActiveTaskActive)) {
                    try {


                        // The inner catch keeps a failure here, such as a missing "data" object or
                        // a non-numeric totalPages, from reaching the outer handler.
                        orderIdBean = (ReportOrderId) GsonUtils.getInstanceByJson(ReportOrderId.class, jsonData.optJSONObject("data").toString());
                        nums = Integer.parseInt(orderIdBean.getPage().getTotalPages());
                        Log.e("===========", orderIdBean.getPage().getResult().size() + "");
                        if (orderIdBean.getPage().getResult() != null && orderIdBean.getPage().getResult().size() > 0) {

                            // Items appear in task-response order, not item order. For example, if
                            // list has processIds A, B, C and the tasks have orderIds C, A, then
                            // listBeans gains C then A and orderIdList gains task C then task A; B
                            // is left out. An item matched by two tasks is added twice.
                            for (int i = 0; i < orderIdBean.getPage().getResult().size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getProcessId().equals(orderIdBean.getPage().getResult().get(i).getOrderId())) {
                                        orderIdList.add(orderIdBean.getPage().getResult().get(i));
                                        this.listBeans.add(list.get(j));
                                    }
                                }
                            }
                            mAdapter.setNewData(this.listBeans);
                            if (this.listBeans.size() > 0) {
                                hidNodata();
                            }
                        } else {
                            if (this.listBeans.size() == 0) {
                                showNodata();
                                mAdapter.notifyDataSetChanged();

                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (InterfaceName.equals(Comm.GetEntityByOrderId)) {
                    if (jsonData.optJSONArray("entity") != null) {
                        List<ReferendumListBean> listBean = GsonUtils.jsonToArrayList(jsonData.optJSONArray("entity").toString(), ReferendumListBean.class);
                        for (int i = 0; i < listBean.size(); i++) {
                            this.listBeans.add(listBean.get(i));
                        }
                        mAdapter.setNewData(this.listBeans);
                        if (this.listBeans.size() > 0) {
                            hidNodata();
                        }
                    }

                } else if (InterfaceName.equals(Comm.YclList)) {
                    if (jsonData.optJSONArray("data") != null) {
                        // For typeId "2" the total page count comes from "pages" at the top level
                        // of the response, not from a nested page object.
                        nums = jsonData.optInt("pages");
                        List<ReferendumListBean> listBean = GsonUtils.jsonToArrayList(jsonData.optJSONArray("data").toString(), ReferendumListBean.class);
                        for (int i = 0; i < listBean.size(); i++) {
                            this.listBeans.add(listBean.get(i));
                        }
                        mAdapter.setNewData(this.listBeans);
                        if (this.listBeans.size() > 0) {
                            hidNodata();
                        }
                    }
//                获取待办理的连链接ID集合
                } else if (InterfaceName.equals(Comm.GetEntityByOrderIdBLZNew)) {

                    // First stage for typeId "1": the same as the typeId "0" branch, but the items
                    // are read from "entityList" and the task request uses pages2.
                    if (jsonData.optJSONArray("entityList") != null && jsonData.optJSONArray("entityList").length() > 0) {
                        List<ReferendumListBean> listBeans = GsonUtils.jsonToArrayList(jsonData.optJSONArray("entityList").toString(), ReferendumListBean.class);
                        if (listBeans != null && listBeans.size() > 0) {
                            orderIds = new String[listBeans.size()];
                            for (int i = 0; i < listBeans.size(); i++) {
                                orderIds[i] = listBeans.get(i).getProcessId();
                            }
                            list.addAll(listBeans);
                            //获取待办理的数据
                            getActivtyOrdersActTaskInfoByOrderIds();
                        }
                    }
                    if (list.size() == 0) {
                        showNodata();
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (InterfaceName.equals(Comm.GetActivtyOrdersActTaskInfoByOrderIds)) {
                    //* 待办理的数据
                    orderIdBean = (ReportOrderId) GsonUtils.getInstanceByJson(ReportOrderId.class, jsonData.optJSONObject("data").toString());
                    nums = Integer.parseInt(orderIdBean.getPage().getTotalPages());
                    Log.e("===========", orderIdBean.getPage().getResult().size() + "");
                    if (orderIdBean.getPage().getResult() != null && orderIdBean.getPage().getResult().size() > 0) {

                        for (int i = 0; i < orderIdBean.getPage().getResult().size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getProcessId().equals(orderIdBean.getPage().getResult().get(i).getOrderId())) {
                                    orderIdList.add(orderIdBean.getPage().getResult().get(i));
                                    this.listBeans.add(list.get(j));
                                }
                            }
                        }
                        mAdapter.setNewData(this.listBeans);
                        if (this.listBeans.size() > 0) {
                            hidNodata();
                        }
                    } else {
                        if (this.listBeans.size() == 0) {
                            showNodata();
                            mAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //    获取已处理的分页数据，第一页时清空列表
    public void getDealwithLISTWCL() {
        // Only page 1 clears the shown list, so later pages are appended to what is already
        // displayed.
        if (pages3 == 1) {
            listBeans.clear();
            mAdapter.notifyDataSetChanged();
        }

        Map<String, Object> map = new HashMap<>();

        map.put("pageNum", pages3);
        // The interface constant is passed as both name and path, and OnResultData uses it to pick
        // the branch that parses the reply.
        OKHttpPut(mContext, TAG, Comm.YclList, Comm.YclList, JSON.toJSONString(map));

    }


    //        获取待办理的连链接ID集合
    public void getEntityByOrderIdBLZNew() {
        // Clearing all three lists keeps items, tasks and their pairing from a previous load from
        // mixing with the new one.
        list.clear();
        listBeans.clear();
        orderIdList.clear();
        mAdapter.notifyDataSetChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pages2);
        OKHttpPut(mContext, TAG, Comm.GetEntityByOrderIdBLZNew, Comm.GetEntityByOrderIdBLZNew, JSON.toJSONString(map));


    }

    //获取待办理的数据
    public void getNoDealwithLISTWCL() {
        list.clear();
        listBeans.clear();
        orderIdList.clear();
        mAdapter.notifyDataSetChanged();
        Map<String, Object> map = new HashMap<>();
        // No page number is sent here; paging for typeId "0" applies only to the task request that
        // follows.
        OKHttpPut(mContext, TAG, Comm.LISTWCLDB, Comm.LISTWCLDB, JSON.toJSONString(map));

    }

    /**
     * 根据请示的订单Id 获取个人待办理任务
     */
    public void getNoDealwithOrderId() {
        // Depends on orderIds having been set by the first-stage response; pages1 pages through
        // tasks for those ids, not through items.
        Map<String, Object> map = new HashMap<>();
        map.put("processType", "qsbg");
        map.put("orderIds", orderIds);
        map.put("pageNum", pages1);
        OKHttpPut(mContext, TAG, Comm.GetOrderActiveTaskActive, Comm.GetOrderActiveTaskActive, JSON.toJSONString(map));
    }

    //获取待办理的数据
    public void getActivtyOrdersActTaskInfoByOrderIds() {
        Map<String, Object> map = new HashMap<>();
        map.put("processType", "qsbg");
        map.put("orderIds", orderIds);
        map.put("pageNum", pages2);
        OKHttpPut(mContext, TAG, Comm.GetActivtyOrdersActTaskInfoByOrderIds, Comm.GetActivtyOrdersActTaskInfoByOrderIds, JSON.toJSONString(map));
    }


    public void getNoDealwithBean(String strOderId) {
        Map<String, Object> map = new HashMap<>();
        // Looks up entities by a single processId; the reply is handled in the GetEntityByOrderId
        // branch.
        map.put("processId", strOderId);
        OKHttpPut(mContext, TAG, Comm.GetEntityByOrderId, Comm.GetEntityByOrderId, JSON.toJSONString(map));
    }


    /**
     * 上拉加载更多
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The counter is raised before it is checked, so once it passes nums nothing is sent, yet
        // it keeps growing on each pull. For example, with nums 3 and pages1 at 3, a pull sets
        // pages1 to 4 and sends no request; a refresh sets it back to 1.
        if ("0".equals(getArguments().getString("typeId"))) {
            pages1++;
            if (pages1 <= nums) {
                getNoDealwithOrderId();
            }
        } else if ("1".equals(getArguments().getString("typeId"))) {
            pages2++;
            if (pages2 <= nums) {
                getActivtyOrdersActTaskInfoByOrderIds();
            }
        } else if ("2".equals(getArguments().getString("typeId"))) {
            pages3++;
            if (pages3 <= nums) {
                getDealwithLISTWCL();
            }
        }

        // Load-more is marked finished at once rather than when the response arrives.
        srlNewTrave.finishLoadmore();
        refreshlayout.finishLoadmore();
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh reloads from page 1 through the same first-stage call that initBaseDataView
        // uses, and it also ends the refresh indicator at once.
        if ("0".equals(getArguments().getString("typeId"))) {
            pages1 = 1;
            getNoDealwithLISTWCL();
        } else if ("1".equals(getArguments().getString("typeId"))) {
            pages2 = 1;
            getEntityByOrderIdBLZNew();
        } else if ("2".equals(getArguments().getString("typeId"))) {
            pages3 = 1;
            getDealwithLISTWCL();
        }
        srlNewTrave.setEnableLoadmore(true);
        srlNewTrave.finishRefresh();
        refreshlayout.finishRefresh();
    }
}
