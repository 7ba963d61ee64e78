/*
 * Shows a refreshable, paged list of dispatch entities by joining the results of two server calls.
 * getEntityInfo fetches all entities with a PUT, collects their process ids and hands them to
 * getEntityOrderId. That method asks for one page of order task info for those ids and keeps only
 * the entities whose process id matches a returned order id. Matched entities and their order
 * records are appended together to two parallel lists, so an adapter position indexes both when an
 * item is clicked. Pull-to-refresh restarts from page 1, and load-more requests the next page
 * until the page counter reaches the page total from the last reply.
 */
package com.velvolor.shouwen;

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
import com.velvolor.shouwen.adapter.SwDispatchDealAdapter;
import com.velvolor.shouwen.bean.InCommingDisBean;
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

/**
 * 已处理
 */
public class SwDispatchDealInFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;

    SwDispatchDealAdapter adapter;

    /**
     * Every entity from the first request, unfiltered; each page of order results is matched
     * against this pool.
     */
    private List<InCommingDisBean> list = new ArrayList<>();
    /**
     * Entities that matched an order record, in the order they were matched; the adapter shows
     * this list.
     */
    private List<InCommingDisBean> listInCommingDisBeans = new ArrayList<>();

    /**
     * Order records kept in step with listInCommingDisBeans: getEntityOrderId appends to both
     * together, so index i in one belongs to index i in the other.
     */
    private List<ReportOrderId.PageBean.ResultBean> orderIdList = new ArrayList<>();

    private ReportOrderId orderIdBean;

    /**
     * Process ids of all entities from the first request; the same array is sent with every page
     * request.
     */
    private String[] orderIds;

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
        // The adapter starts with the list that getEntityOrderId appends matched entities to.
        adapter = new SwDispatchDealAdapter(listInCommingDisBeans);
        recyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InCommingDisBean bean = (InCommingDisBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("flag","已处理");
                // The same position is read from both parallel lists: the id comes from the
                // entity, the order id from its matching order record.
                bundle.putString("id",listInCommingDisBeans.get(position).getId());// action id
                bundle.putString("orderIdStr",orderIdList.get(position).getOrderId());//  orderId
                startActivity(SwCommitDispatchActivity.class,bundle);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // total is set from totalPages in the last order reply; with a total of 3,
                        // pages 2 and 3 are requested, and the next load-more after that ends
                        // loading.
                        if (mCurrentCounter >= total) {
                            adapter.loadMoreEnd();
                            adapter.loadMoreEnd(true);
                        } else {
                            mCurrentCounter++;
                            getEntityOrderId();
                            adapter.loadMoreComplete();
                            // Load more stays off until a page request gets a 200 reply, which
                            // turns it back on, so no further page request starts while this one
                            // is pending.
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
     * Reloads from scratch: clears all three lists, resets the page counter to 1, and PUTs an
     * empty JSON object with the stored __vt_param__ header. Without a network connection it only
     * shows a toast.
     */
    public void getEntityInfo() {
        if(Wang.isNetworkConnected(mContext)) {
            list.clear();
            listInCommingDisBeans.clear();
            orderIdList.clear();
            adapter.notifyDataSetChanged();
            mCurrentCounter = 1;
            Map<String, Object> map = new HashMap<>();
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    JSON.toJSONString(map));
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.SWGetEntityByOrderIdBLZ)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            mSwipeRefreshLayout.setRefreshing(false);
                            ToastUtil.showShort(mContext, "请求失败");
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.SWGetEntityByOrderIdBLZ + "==", s);
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        // An absent or empty entityList shows the rl_data
                                        // placeholder instead of the list and stops the refresh
                                        // spinner; no page request follows.
                                        if (jsonObject.optJSONArray("entityList") != null && jsonObject.optJSONArray("entityList").length() > 0) {
                                            gone(rlData);
                                            visible(mSwipeRefreshLayout);
                                            List<InCommingDisBean> listBeans = GsonUtils.jsonToArrayList(jsonObject.optJSONArray("entityList").toString(), InCommingDisBean.class);
                                            if (listBeans != null && listBeans.size() > 0) {
                                                // Each entity contributes its process id in list
                                                // order, so three entities give a three-element
                                                // array for the page request.
                                                orderIds = new String[listBeans.size()];
                                                for (int i = 0; i < listBeans.size(); i++) {
                                                    orderIds[i] = listBeans.get(i).getProcessId();
                                                }
                                                // list keeps every entity; which of them are shown
                                                // is decided only after the order records come back.
                                                list.addAll(listBeans);
                                                getEntityOrderId();// 开始接口请求
                                            }
                                        } else {
                                            visible(rlData);
                                            gone(mSwipeRefreshLayout);
                                            mSwipeRefreshLayout.setRefreshing(false);
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        // A 401 code opens the login dialog instead of showing a
                                        // toast.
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

    /**
     * Requests page mCurrentCounter of order task info for the process ids in orderIds, with
     * processType "gwsw". It must run after getEntityInfo has filled orderIds and list, because
     * the reply is matched against list.
     */
    private void getEntityOrderId() {// 开始接口请求
        if(Wang.isNetworkConnected(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("processType", "gwsw");

            map.put("orderIds", orderIds);
            map.put("pageNum", mCurrentCounter);

            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    JSON.toJSONString(map));
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.GetActivtyOrdersActTaskInfoByOrderIds)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetActivtyOrdersActTaskInfoByOrderIds + "==", s);
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        // Any 200 reply turns load more back on and stops the
                                        // refresh spinner, even if the parsing below then fails.
                                        adapter.setEnableLoadMore(true);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        try {
                                            orderIdBean = GsonUtils.getInstanceByJson(ReportOrderId.class, jsonObject.optJSONObject("data").toString());
                                            // The page total decides when load more ends; a
                                            // missing page or a non-numeric totalPages throws, and
                                            // the catch below then skips this page.
                                            total = Integer.parseInt(orderIdBean.getPage().getTotalPages());
                                            Log.e("===========", orderIdBean.getPage().getResult().size() + "");
                                            if (orderIdBean.getPage().getResult() != null && orderIdBean.getPage().getResult().size() > 0) {
                                                // The nested match keeps the result order. With list
                                                // process ids A, B, C and results C, A, the pairs
                                                // appended are (C, bean C) then (A, bean A), and B
                                                // is left out. A result that matches two entities
                                                // adds two pairs.
                                                for (int i = 0; i < orderIdBean.getPage().getResult().size(); i++) {
                                                    for (int j = 0; j < list.size(); j++) {
                                                        if(list.get(j).getProcessId().equals(orderIdBean.getPage().getResult().get(i).getOrderId())) {
                                                            orderIdList.add(orderIdBean.getPage().getResult().get(i));
                                                            listInCommingDisBeans.add(list.get(j));
                                                        }
                                                    }
                                                }

                                                // The first page replaces the adapter data and shows
                                                // either the placeholder or the list, depending on
                                                // whether anything matched. Later pages only append
                                                // to the same lists, so a data-changed notice is
                                                // enough.
                                                if (mCurrentCounter == 1) {
                                                    adapter.setNewData(listInCommingDisBeans);
                                                    if(listInCommingDisBeans.size() == 0){
                                                        visible(rlData);
                                                        gone(mSwipeRefreshLayout);
                                                    }else{
                                                        gone(rlData);
                                                        visible(mSwipeRefreshLayout);
                                                    }
                                                } else {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            } else {
                                                // An empty result on page 1 shows the placeholder;
                                                // on later pages the list stays as it is.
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
        // After delayMillis, reloads from page 1 and turns load more back on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//这里是重新请求数据
                getEntityInfo();
                adapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

}
