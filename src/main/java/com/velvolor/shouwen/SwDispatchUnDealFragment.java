/*
 * Shows the current user's incoming documents that still await handling, as a paged list with
 * pull-to-refresh. Loading takes two requests in a fixed order. getEntityInfo first fetches every
 * document and collects their process ids into orderIds. getEntityOrderId then sends those ids
 * with a page number and keeps only the documents whose process id matches an order id in the
 * returned page. Each match goes into two parallel lists: listDispatchBeans feeds the adapter, and
 * orderIdList holds the order records that a tap passes on to SwCommitDispatchActivity. The page
 * counter mCurrentCounter and the page count total are shared by the load-more listener, both
 * requests and their error paths.
 */
package com.velvolor.shouwen;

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
import com.velvolor.shouwen.adapter.SwDispatchDealAdapter;
import com.velvolor.shouwen.bean.InCommingDisBean;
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

/**
 * 收文受理未处理的
 */
public class SwDispatchUnDealFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The no-data view; every place that shows it also hides the swipe layout, and the reverse, so
     * exactly one of the two is visible after each toggle.
     */
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    /**
     * Built over listDispatchBeans itself, so appending to that list and notifying is enough to
     * show new rows.
     */
    SwDispatchDealAdapter adapter;
    /**
     * Shown when each request starts and cancelled on its response or error; a successful list
     * fetch cancels it and getEntityOrderId shows it again.
     */
    CustomProgressDialog dialog;
    /**
     * Holds only the latest page of order results and is replaced on each successful page
     * response.
     */
    private ReportOrderId orderIdBean; //查询的订单Id
    /**
     * Every page of order results is matched against this whole list, not against a slice of it.
     */
    private List<InCommingDisBean> list = new ArrayList<>();   //获取的所有的列表数据
    /**
     * Rows on screen, growing across pages; the entry at index i always pairs with orderIdList at
     * index i, because both lists are appended in the same step.
     */
    private List<InCommingDisBean> listDispatchBeans = new ArrayList<>();
    /**
     * Rebuilt on each successful list fetch and sent unchanged with every page request; only
     * pageNum changes between pages.
     */
    private String[] orderIds; //所有收文的流程id
    private List<ReportOrderId.PageBean.ResultBean> orderIdList = new ArrayList<>();  //与收文匹配的订单数据

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        dialog = new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        leftBtnState = 2;
        titleName = "收文处理";
        // Paging starts at page 1, which is the first page of order results requested after the
        // list fetch.
        mCurrentCounter = 1;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SwDispatchDealAdapter(listDispatchBeans);
        recyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, SwCommitDispatchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("flag", "未处理");
                // Relies on orderIdList and listDispatchBeans being aligned index by index. The
                // cast needs ResultBean to be Serializable at runtime, otherwise it throws
                // ClassCastException.
                bundle.putSerializable("orderId", (Serializable) orderIdList.get(position));
                bundle.putSerializable("id", listDispatchBeans.get(position).getId());
                Log.e("==============", listDispatchBeans.get(position).getProcessId()+"==="+ orderIdList.get(position).getOrderId());
                intent.putExtras(bundle);
                // Request code 10011 lets the detail screen's result be routed back to this
                // fragment.
                startActivityForResult(intent, 10011);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check runs after the inherited delayMillis on the RecyclerView's UI thread,
                // so it reads the counter and total on the same thread that the response callbacks
                // update.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example with total 3: the first scroll moves the counter from 1 to 2,
                        // the next from 2 to 3, and the third finds 3 >= 3 and marks the end.
                        if (mCurrentCounter >= total) {
                            adapter.loadMoreEnd();//将上拉加载更多显示为“没有更多数据”
                            adapter.loadMoreEnd(true);
                        } else {
                            // The counter is incremented before the request, so the pageNum sent
                            // is the next page; the error path of getEntityOrderId rolls it back.
                            mCurrentCounter++;
                            getEntityOrderId();
                            adapter.loadMoreComplete();//本次数据加载完成
                            // Load-more stays off until the page response or its error turns it
                            // back on, which stops further scrolls from firing while this page is
                            // in flight.
                            adapter.setEnableLoadMore(false);//设置能否上拉加载更多
                        }
                    }
                }, delayMillis);
            }
        }, recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs as a full reload, which also sets up orderIds before any page can be
        // requested.
        getEntityInfo();
    }

    /**
     * 获取当前用户所有的收文信息
     */
    public void getEntityInfo() {
        // When offline, only a toast is shown and the current lists and views are left as they
        // were.
        if (Wang.isNetworkConnected(mContext)) {
            // Everything is reset before the request and the counter goes back to 1, so a refresh
            // rebuilds the rows from page one. The adapter is notified at once so the emptied list
            // shows while waiting.
            list.clear();
            listDispatchBeans.clear();
            orderIdList.clear();
            adapter.notifyDataSetChanged();
            mCurrentCounter = 1;
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            // fastjson turns the empty map into the body "{}", so the list request carries no
            // filters.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.SWListWcldb)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        @SuppressLint("LongLogTag")
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.SWListWcldb + "==", s);
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        JSONArray dataArray = jsonObject.optJSONArray("data");
                                        // A missing data array is treated as empty, so the parse
                                        // gets "[]" and the code falls into the no-data branch.
                                        List<InCommingDisBean> listBeans = GsonUtils.jsonToArrayList((dataArray == null ? new JSONArray() : dataArray).toString(), InCommingDisBean.class);
                                        // On an empty list no lookup is made, so the no-data view
                                        // is shown and the refresh spinner is stopped here.
                                        if (listBeans != null && listBeans.size() > 0) {
                                            // One process id per document, in list order; for
                                            // example, three documents give a three-element array.
                                            orderIds = new String[listBeans.size()];
                                            for (int i = 0; i < listBeans.size(); i++) {
                                                orderIds[i] = listBeans.get(i).getProcessId();
                                            }
                                            list.addAll(listBeans);
                                            // Matching starts only after the full document list is
                                            // in list, because each page is compared against all
                                            // of it.
                                            getEntityOrderId();
                                        } else {
                                            mSwipeRefreshLayout.setRefreshing(false);
                                            adapter.notifyDataSetChanged();
                                            visible(rlData);
                                            gone(mSwipeRefreshLayout);
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        // A 401 opens the login dialog instead of changing the
                                        // list.
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged; the lists keep whatever the reset
                                // left in them.
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
        }
    }

    //获取流程中所有的orderId
    private void getEntityOrderId() {
        if (Wang.isNetworkConnected(mContext)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("processType", "gwsw");
            // fastjson writes the String array as a JSON array, so the whole id set goes out with
            // every page.
            map.put("orderIds", orderIds);
            map.put("pageNum", mCurrentCounter);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.GetOrderActiveTaskActive)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                            // The rollback makes the next scroll ask for the same page again, and
                            // the floor at 1 keeps the first page from being skipped.
                            if (mCurrentCounter > 1) {
                                mCurrentCounter--;
                            }
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        @SuppressLint("LongLogTag")
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetOrderActiveTaskActive + "==", s);
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        // These two calls come before parsing, so the spinner
                                        // stops and load-more comes back even if the parsing below
                                        // throws.
                                        adapter.setEnableLoadMore(true);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        try {
                                            orderIdBean = (ReportOrderId) GsonUtils.getInstanceByJson(ReportOrderId.class,
                                                    jsonObject.optJSONObject("data").toString());
                                            // The value is parsed from a string; a non-numeric
                                            // value throws before total changes, so total keeps
                                            // its previous page count.
                                            total = Integer.parseInt(orderIdBean.getPage().getTotalPages());
                                            if (orderIdBean.getPage().getResult() != null && orderIdBean.getPage().getResult().size() > 0) {
                                                for (int i = 0; i < orderIdBean.getPage().getResult().size(); i++) {
                                                    // Each result is compared with every document, and
                                                    // the output follows the result order. For example,
                                                    // documents with process ids A, B, C and results C,
                                                    // A give the rows C then A. A result that matches
                                                    // two documents adds two rows that share one order
                                                    // record.
                                                    for (int j = 0; j < list.size(); j++) {
                                                        if (list.get(j).getProcessId().equals(orderIdBean.getPage().getResult().get(i).getOrderId())) {
                                                            orderIdList.add(orderIdBean.getPage().getResult().get(i));
                                                            listDispatchBeans.add(list.get(j));
                                                        }
                                                    }
                                                }
                                                // Page 1 replaces the adapter data and chooses
                                                // between the list and the no-data view; later pages
                                                // only notify, because their rows were appended to
                                                // the same list.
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
                                                // A later page with no results leaves the views as
                                                // they are, so rows that are already loaded stay
                                                // visible.
                                                if (mCurrentCounter == 1) {
                                                    visible(rlData);
                                                    gone(mSwipeRefreshLayout);
                                                }
                                            }
                                        } catch (Exception ex) {
                                            // On any parse failure, rows added before the
                                            // exception stay on screen and the error is only
                                            // logged.
                                            ex.printStackTrace();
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
        } else {
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
        }
    }

    @Override
    public void onRefresh() {
        // The Handler is created on the thread that calls onRefresh, and the delayed reload runs
        // there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //重新加载
                getEntityInfo();
                // Turns load-more back on, in case an earlier scroll had marked the end.
                adapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the dialog so it does not stay on screen after the fragment is destroyed.
        dialog.cancel();
    }
}
