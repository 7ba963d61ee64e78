/*
 * Shows the user's unprocessed outgoing-document tasks by combining two requests. getEntityInfo
 * clears all state and fetches the full to-do list. It keeps the list's process ids in orderIds
 * and then calls getEntityOrderId, which asks for one page of active tasks for those ids and keeps
 * only the to-do items whose process id matches a returned order id. listDispatchBeans, the
 * adapter's data, and orderIdList grow in step, index for index, and the item click relies on that
 * to send both halves of a row to CommitDispatchActivity. mCurrentCounter is the page sent with
 * the second request; load more advances it and checks it against total from the last successful
 * response.
 */
package com.velvolor.dispatch;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchUnDealFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Every to-do item from the first request. It is not paged and is only searched when task
     * results are matched.
     */
    private List<DispatchBean> list = new ArrayList<>();
    private List<DispatchBean> listDispatchBeans = new ArrayList<>();//合并以后的正确list
    /**
     * Task results kept parallel to listDispatchBeans: entry i belongs to row i.
     */
    private List<ReportOrderId.PageBean.ResultBean> orderIdList = new ArrayList<>();
    DispatchNoDealAdapter adapter;
    /**
     * Shown only while the to-do list request runs; getEntityOrderId does not show it.
     */
    CustomProgressDialog dialog;
    private ReportOrderId orderIdBean;
    /**
     * Process ids of all to-do items. It is built once per getEntityInfo call and sent unchanged
     * with every page of the task request.
     */
    private String[] orderIds;
    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        dialog = new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        leftBtnState = 2;
        titleName = "发文处理";
        // The page counter starts at 1, so the first task request asks for page 1.
        mCurrentCounter = 1;
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearCampus);
        // The adapter holds listDispatchBeans, so a row appears only after it is matched with a
        // task result, not when the to-do list arrives.
        adapter = new DispatchNoDealAdapter(listDispatchBeans);
        recyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, CommitDispatchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("flag","未处理");
                // position indexes both lists. This works because each match adds to orderIdList
                // and listDispatchBeans together.
                bundle.putSerializable("orderId",(Serializable) orderIdList.get(position));
                bundle.putSerializable("id",listDispatchBeans.get(position).getId());
                Log.e("==============", listDispatchBeans.get(position).getProcessId() + "===" + orderIdList.get(position).getOrderId());
                intent.putExtras(bundle);
                startActivityForResult(intent, 10011);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check runs after delayMillis. Example: with total 3 and mCurrentCounter 3,
                // loading ends; with mCurrentCounter 2, it becomes 3 and page 3 is requested.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCounter >= total) {
                            adapter.loadMoreEnd();
                            adapter.loadMoreEnd(true);
                        } else {
                            mCurrentCounter++;
                            getEntityOrderId();
                            adapter.loadMoreComplete();
                            // Load more is switched off while the page request is pending and
                            // switched back on by onError or a 200 response.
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

    //获取待办列表
    public void getEntityInfo() {
        // When offline only a toast is shown, and the lists and page counter are left untouched.
        if (Wang.isNetworkConnected(mContext)) {
            // All three lists are cleared and the counter is reset together, so the parallel
            // indexing starts fresh from page 1.
            list.clear();
            listDispatchBeans.clear();
            orderIdList.clear();
            adapter.notifyDataSetChanged();
            mCurrentCounter = 1;
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            // The body is an empty JSON object. The request is identified by the URL and by the
            // __vt_param__ header taken from stored user info.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    JSON.toJSONString(map));
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.ListWcldb)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            // After a network error the dialog is closed and the swipe refresh
                            // indicator is stopped.
                            dialog.cancel();
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.ListWcldb + "==", s);
                            // The dialog closes on every response, before the body is checked.
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        JSONArray dataArray = jsonObject.optJSONArray("data");
                                        // A missing data array is treated as an empty one, which
                                        // leads to the empty view below.
                                        List<DispatchBean> listBeans = GsonUtils.jsonToArrayList((dataArray == null ? new JSONArray() : dataArray).toString(), DispatchBean.class);
                                        // When the to-do list is empty, getEntityOrderId is never
                                        // called, so the empty view is shown and the refresh
                                        // spinner is stopped here.
                                        if (listBeans != null && listBeans.size() > 0) {
                                            // Example: items with process ids A, B and C give
                                            // orderIds [A, B, C].
                                            orderIds = new String[listBeans.size()];
                                            for (int i = 0; i < listBeans.size(); i++) {
                                                orderIds[i] = listBeans.get(i).getProcessId();
                                            }
                                            list.addAll(listBeans);
                                            getEntityOrderId();
                                        } else {
                                            mSwipeRefreshLayout.setRefreshing(false);
                                            visible(rlData);
                                            gone(mSwipeRefreshLayout);
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        // A 401 status opens the login dialog. Any other code
                                        // shows a failure toast.
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }else{
            ToastUtil.showShort(mContext,"网络已断开，请重新连接");
        }
    }

    private void getEntityOrderId(){
        if (Wang.isNetworkConnected(mContext)) {
            Map<String, Object> map = new HashMap<>();
            // Each page request sends the fixed process type gwfw, every stored process id and the
            // current page number.
            map.put("processType","gwfw");
            map.put("orderIds", orderIds);
            map.put("pageNum", mCurrentCounter);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    JSON.toJSONString(map));
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.GetOrderActiveTaskActive)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            // The counter was advanced before a later page was requested, so a
                            // failure steps it back for a retry. It is never lowered below 1.
                            if (mCurrentCounter > 1) {
                                mCurrentCounter--;
                            }
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetOrderActiveTaskActive + "==", s);
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        // Load more and the spinner are reset before parsing, so
                                        // they recover even if the parsing below throws.
                                        adapter.setEnableLoadMore(true);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        try {
                                            orderIdBean = (ReportOrderId) GsonUtils.getInstanceByJson(ReportOrderId.class,
                                                    jsonObject.optJSONObject("data").toString());
                                            // totalPages arrives as a string. total is the bound
                                            // that load more compares mCurrentCounter against.
                                            total = Integer.parseInt(orderIdBean.getPage().getTotalPages());
                                            if (orderIdBean.getPage().getResult() != null && orderIdBean.getPage().getResult().size() > 0) {
                                                for (int i = 0; i < orderIdBean.getPage().getResult().size(); i++) {
                                                    // Every to-do item whose process id equals a
                                                    // result's order id is added together with that
                                                    // result, so duplicates produce one row each.
                                                    // Example: with orderIds [A, B, C] and results for C
                                                    // then A, the rows are C then A, and B is not shown
                                                    // from this page. Results with no matching item are
                                                    // dropped.
                                                    for (int j = 0; j < list.size(); j++) {
                                                        if (list.get(j).getProcessId().equals(orderIdBean.getPage().getResult().get(i).getOrderId())) {
                                                            orderIdList.add(orderIdBean.getPage().getResult().get(i));
                                                            listDispatchBeans.add(list.get(j));
                                                        }
                                                    }
                                                }
                                                // Page 1 replaces the adapter's data and chooses
                                                // between the list and the empty view. Later pages
                                                // only append, so the choice made on page 1 stands.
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
                                            } else {
                                                // A page with no results switches to the empty view
                                                // only on page 1. A later empty page leaves the
                                                // existing rows shown.
                                                if (mCurrentCounter == 1) {
                                                    visible(rlData);
                                                    gone(mSwipeRefreshLayout);
                                                }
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
                    });
        }else{
            ToastUtil.showShort(mContext,"网络已断开，请重新连接");
        }
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After delayMillis, getEntityInfo clears everything and starts again from page 1,
                // and then load more is turned back on.
                getEntityInfo();
                adapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog in case the to-do list request is still pending when the
        // fragment is destroyed.
        dialog.cancel();
    }
}
