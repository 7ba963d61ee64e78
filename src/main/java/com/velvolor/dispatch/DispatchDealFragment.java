/*
 * Shows a pull-to-refresh list of dispatch records, fetched from Comm.GetYclList one page at a
 * time. initData and onRefresh call getEntityInfo(true), which restarts at page 1. The load-more
 * listener instead raises the inherited mCurrentCounter and calls getEntityInfo(false). Each
 * request is a PUT whose JSON body carries only pageNum. MyStringCallback replaces the adapter
 * data on page 1 and appends it on later pages, stores the page count in the inherited total, and
 * lets goneOrVisable choose between the list and the rlData empty view.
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

public class DispatchDealFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;

    DispatchNoDealAdapter adapter;
    private List<DispatchBean> list = new ArrayList<>();

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        leftBtnState = 2;
        titleName = "发文处理";
        // Pages are numbered from 1, so the first load-more check compares page 1 with total.
        mCurrentCounter = 1;
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearCampus);
        recyclerView.setAdapter(adapter = new DispatchNoDealAdapter(list));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's own data, which setNewData replaces on page 1 and addData
                // extends on later pages.
                DispatchBean dispatchBean= (DispatchBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // Passes a fixed "已处理" flag to CommitDispatchActivity, with the record's id under
                // "id" and its process id under "orderIdStr".
                bundle.putString("flag","已处理");
                bundle.putString("id",dispatchBean.getId());
                bundle.putString("orderIdStr", dispatchBean.getProcessId());
                startActivity(CommitDispatchActivity.class, bundle);

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses total from the last reply: with total 3 and counter 3 the footer is
                        // hidden; with counter 2 the counter becomes 3 and page 3 is requested.
                        if (mCurrentCounter >= total) {
                            adapter.loadMoreEnd();//数据全部加载完毕
                            adapter.loadMoreEnd(true);//不显示更多加载
                        } else {
                            mCurrentCounter += 1;
                            getEntityInfo(false);
                            // Load-more stays off until MyStringCallback turns it back on, so only
                            // one page request is pending at a time.
                            adapter.loadMoreComplete();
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
        getEntityInfo(true);
    }

    /**
     * true clears list and restarts at page 1; false keeps the page the load-more listener already
     * advanced to. The stored __vt_param__ value goes out as a header. When offline, only a toast
     * is shown and the spinner is stopped.
     */
    public void getEntityInfo(boolean isRefresh) {
        if (Wang.isNetworkConnected(mContext)) {
            if (isRefresh) {
                list.clear();
                mCurrentCounter = 1;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("pageNum", mCurrentCounter);
            Log.e("==========", JSON.toJSONString(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__()).url(Comm.GetYclList).requestBody(body).build().execute(new MyStringCallback());
        } else {
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            Log.e("请求失败", e.toString());
            // Undoes the page advance so the next scroll asks for the same page again: a failed
            // page 3 puts the counter back to 2, and the next load-more requests 3 again. Page 1
            // is never lowered.
            if (mCurrentCounter > 1) {
                mCurrentCounter -= 1;
            }
            adapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @SuppressLint("LongLogTag")
        public void onResponse(Call call, String response) {
            Log.e(Comm.GetYclList + "==", response);
            try {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    String httpCode = jsonObject.optString("httpCode");
                    // The spinner stops for any parsed reply, whatever its httpCode.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if ("200".equals(httpCode)) {
                        adapter.setEnableLoadMore(true);
                        JSONObject jsonGwglDispatchPage = jsonObject.optJSONObject("gwglDispatchPage");
                        // The server's page count becomes total, which the load-more check
                        // compares with mCurrentCounter.
                        total = Integer.parseInt(jsonGwglDispatchPage.optString("pages"));
                        List<DispatchBean> listBeans = GsonUtils.jsonToArrayList(jsonGwglDispatchPage.optJSONArray("records").toString(), DispatchBean.class);
                        // An empty records array leaves the shown rows unchanged.
                        if (listBeans != null && listBeans.size() > 0) {
                            // Page 1 replaces whatever is shown, which also drops rows from before
                            // a refresh; later pages append.
                            if (mCurrentCounter == 1) {
                                adapter.setNewData(listBeans);
                                Log.e("==========", "1");
                            } else {
                                Log.e("==========", "2");
                                adapter.addData(listBeans);
                            }
                        }
                        // Runs only after a 200 reply, so failed replies keep the current
                        // visibility.
                        goneOrVisable();
                    } else if ("401".equals(httpCode)) {
                        // A 401 reply opens the login dialog and leaves the list alone.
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
        // After delayMillis, reloads from page 1 and turns load-more back on in case the end had
        // been reached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getEntityInfo(true);
                adapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }

    /**
     * 判断显示都隐藏布局
     */
    private void goneOrVisable() {
        // Counts the adapter's data rather than list, so the choice matches what is on screen.
        if (adapter.getData().size() > 0) {
            visible(mSwipeRefreshLayout);
            gone(rlData);
        } else {
            gone(mSwipeRefreshLayout);
            visible(rlData);
        }
    }
}
