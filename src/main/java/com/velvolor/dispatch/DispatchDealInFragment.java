/*
 * Shows dispatch records matched to their workflow task results, built from two chained PUT
 * requests. getEntityInfo clears all state and asks Comm.GetEntityByOrderIdBLZ for the whole
 * entity list. MyStringCallback collects the entities' process ids into orderIds and calls
 * getEntityOrderId, which asks Comm.GetActivtyOrdersActTaskInfoByOrderIds for one page of task
 * results for those ids. OrderIdCallBack keeps only entities whose process id equals a result's
 * orderId, appending them to listDispatchBeans and the results to orderIdList in step. Load-more
 * repeats only the second request with the next page, and refresh restarts both.
 */
package com.velvolor.dispatch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ReportOrderId;
import com.velvolor.dispatch.adapter.DispatchNoDealAdapter;
import com.velvolor.dispatch.bean.DispatchBean;
import com.velvolor.utils.BaseFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchDealInFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;

    /**
     * Built on listDispatchBeans, the same list OrderIdCallBack fills and later passes to
     * setNewData, so appending to it and notifying is enough to show new rows.
     */
    DispatchNoDealAdapter adapter;
    /**
     * Every entity from the first request, searched when matching task results; only getEntityInfo
     * clears it.
     */
    private List<DispatchBean> list = new ArrayList<>();
    /**
     * Entities that matched a task result, kept index for index in step with orderIdList.
     */
    private List<DispatchBean> listDispatchBeans = new ArrayList<>();

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        leftBtnState = 2;
        titleName = "发文处理";
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearCampus);
        recyclerView.setAdapter(adapter = new DispatchNoDealAdapter(listDispatchBeans));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DispatchBean dispatchBean = (DispatchBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("flag", "已处理");
                // position indexes both parallel lists, which is why they are always filled
                // together in OrderIdCallBack.
                bundle.putString("id", listDispatchBeans.get(position).getId());
                bundle.putString("orderIdStr", orderIdList.get(position).getOrderId());
                startActivity(CommitDispatchActivity.class, bundle);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the footer once the counter reaches total; otherwise it moves to
                        // the next task page.
                        if (mCurrentCounter >= total) {
                            adapter.loadMoreEnd();//数据全部加载完毕
                            adapter.loadMoreEnd(true);//不显示更多加载
                        } else {
                            mCurrentCounter += 1;
                            // Only the second request runs here; the entities and orderIds from
                            // the last refresh are reused.
                            getEntityOrderId();
                            adapter.loadMoreComplete();
                            // Off until OrderIdCallBack answers, so only one page request is
                            // pending at a time.
                            adapter.setEnableLoadMore(false);
                        }
                    }
                }, delayMillis);

            }
        }, recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        getEntityInfo();
    }

    /**
     * Clears all three lists and notifies the adapter before sending, so old rows vanish at once,
     * and restarts at page 1. The body is an empty JSON object; only the __vt_param__ header goes
     * with it.
     */
    public void getEntityInfo() {
        if (Wang.isNetworkConnected(mContext)) {
            this.list.clear();
            this.listDispatchBeans.clear();
            this.orderIdList.clear();
            adapter.notifyDataSetChanged();
            mCurrentCounter = 1;
            Map<String, Object> map = new HashMap<>();
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__()).url(Comm.GetEntityByOrderIdBLZ).requestBody(body).build().execute(new MyStringCallback());

        } else {
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
        }
    }

    /**
     * Process ids from the last first-stage reply, one per entity in the same order, sent
     * unchanged with every page request.
     */
    private String[] orderIds;

    class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            Log.e("请求失败", e.toString());
            // No page rollback here, since this request is not paged.
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @SuppressLint("LongLogTag")
        public void onResponse(Call call, String response) {
            Log.e(Comm.GetEntityByOrderIdBLZ + "==", response);
            try {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    String httpCode = jsonObject.optString("httpCode");
                    if ("200".equals(httpCode)) {
                        // A missing or empty entityList shows the empty view and stops the
                        // spinner. Otherwise the list is shown and the second request follows, and
                        // that request's callback stops the spinner.
                        if (jsonObject.optJSONArray("entityList") != null && jsonObject.optJSONArray("entityList").length() > 0) {
                            gone(rlData);
                            visible(mSwipeRefreshLayout);
                            List<DispatchBean> listBeans = GsonUtils.jsonToArrayList(jsonObject.optJSONArray("entityList").toString(), DispatchBean.class);
                            if (listBeans != null && listBeans.size() > 0) {
                                // For 3 entities this builds a new 3-element array of their
                                // process ids, replacing any earlier one.
                                orderIds = new String[listBeans.size()];
                                for (int i = 0; i < listBeans.size(); i++) {
                                    orderIds[i] = listBeans.get(i).getProcessId();
                                }
                                list.addAll(listBeans);
                                getEntityOrderId();
                            }
                        } else {
                            visible(rlData);
                            gone(mSwipeRefreshLayout);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                    } else if ("401".equals(httpCode)) {
                        DialogLoginUtil.initShow(mContext);
                    } else {
                        ToastUtil.showShort(mContext, "请求失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /* 根据orderIds 集合查询流程问题的id  */
    private void getEntityOrderId() {
        // The body holds processType "gwfw", orderIds serialized as a JSON array, and the current
        // page number.
        if (Wang.isNetworkConnected(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("processType", "gwfw");
            map.put("orderIds", orderIds);
            map.put("pageNum", mCurrentCounter);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__()).url(Comm.GetActivtyOrdersActTaskInfoByOrderIds).requestBody(body).build().execute(new OrderIdCallBack());

        } else {
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
        }
    }

    /**
     * The last parsed task page; its result list is matched against list.
     */
    private ReportOrderId orderIdBean;
    private List<ReportOrderId.PageBean.ResultBean> orderIdList = new ArrayList<>();

    /**
     * Parses data.page, stores totalPages in total and merges matching results into the two
     * parallel lists.
     */
    class OrderIdCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            Log.e("请求失败", e.toString());
            // A failed page is undone so the next load-more asks for it again; for example, a
            // failed page 2 puts the counter back to 1.
            if (mCurrentCounter > 1) {
                mCurrentCounter -= 1;
            }
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @SuppressLint("LongLogTag")
        public void onResponse(Call call, String response) {
            Log.e(Comm.GetActivtyOrdersActTaskInfoByOrderIds + "==", response);
            try {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    String httpCode = jsonObject.optString("httpCode");
                    if ("200".equals(httpCode)) {
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);

                        try {
                            orderIdBean = (ReportOrderId) GsonUtils.getInstanceByJson(ReportOrderId.class, jsonObject.optJSONObject("data").toString());
                            // totalPages drives the load-more end check.
                            total = Integer.parseInt(orderIdBean.getPage().getTotalPages());
                            Log.e("===========", orderIdBean.getPage().getResult().size() + "");
                            if (orderIdBean.getPage().getResult() != null && orderIdBean.getPage().getResult().size() > 0) {
                                // Matches on processId equal to orderId. With results [A, B] and
                                // entities whose process ids are [B, C, A], orderIdList gets A
                                // then B and listDispatchBeans gets entity A then entity B, so
                                // order follows the results. Entities sharing a process id each
                                // add the result again, so both lists always grow together.
                                for (int i = 0; i < orderIdBean.getPage().getResult().size(); i++) {
                                    for (int j = 0; j < list.size(); j++) {
                                        if (list.get(j).getProcessId().equals(orderIdBean.getPage().getResult().get(i).getOrderId())) {
                                            orderIdList.add(orderIdBean.getPage().getResult().get(i));
                                            listDispatchBeans.add(list.get(j));
                                        }
                                    }
                                }
                            } else {
                                // An empty result page shows the empty view only on page 1; later
                                // empty pages leave the list as it is.
                                if (mCurrentCounter == 1) {
                                    visible(rlData);
                                    gone(mSwipeRefreshLayout);
                                }
                                return;
                            }
                            // Page 1 hands the adapter the same listDispatchBeans it was built on;
                            // later pages only notify, because the matches were already appended
                            // to that list.
                            if (mCurrentCounter == 1) {
                                adapter.setNewData(listDispatchBeans);
                                if (listDispatchBeans.size() == 0) {
                                    visible(rlData);
                                    gone(mSwipeRefreshLayout);
                                } else {
                                    gone(rlData);
                                    visible(mSwipeRefreshLayout);
                                }
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("401".equals(httpCode)) {
                        DialogLoginUtil.initShow(mContext);
                    } else {
                        ToastUtil.showShort(mContext, "请求失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        // After delayMillis, runs the whole two-stage load again from page 1 and turns load-more
        // back on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getEntityInfo();
                adapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }
}
