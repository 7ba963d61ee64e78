/*
 * Shows the handled incoming documents as a paged list with pull-to-refresh and load-more.
 * getEntityInfo sends a PUT carrying the page number and the stored "__vt_param__" header. On a
 * "200" reply it reads the total page count and the records, replacing the rows for page 1 and
 * appending them for later pages. mCurrentCounter is the page number shared by the refresh,
 * load-more and error paths: refresh resets it to 1, load-more raises it before fetching, and a
 * failed load-more lowers it again. Tapping a row opens SwCommitDispatchActivity with that row's
 * id and process id.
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
 * 收文管理--收文处理--已处理
 */
public class SwDispatchDealFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwDispatchDealAdapter adapter;
    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;

    /**
     * Backing list given to the adapter at creation; a refresh clears it before fetching page 1.
     */
    private List<InCommingDisBean> list = new ArrayList<>();

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        leftBtnState = 2;
        titleName = "发文处理";
        // Page numbers start at 1, matching the reset done by a refresh.
        mCurrentCounter = 1;
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearCampus);
        adapter = new SwDispatchDealAdapter(list);
        recyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InCommingDisBean dispatchBean = (InCommingDisBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // Extras passed to SwCommitDispatchActivity are the fixed flag "已处理" for this
                // list, the record id, and the process id under the key "orderIdStr".
                bundle.putString("flag","已处理");
                bundle.putString("id",dispatchBean.getId());
                bundle.putString("orderIdStr",dispatchBean.getProcessId());
                startActivity(SwCommitDispatchActivity.class,bundle);

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The decision whether to fetch runs after delayMillis, not at once.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // total holds the page count from the last reply. For example, with total
                        // 3, once page 3 is loaded the footer is ended and hidden; before that the
                        // counter moves to the next page and that page is fetched.
                        if (mCurrentCounter >= total) {
                            adapter.loadMoreEnd();
                            adapter.loadMoreEnd(true);//true is gone,false is visible
                            //加载完毕isGone,设置为true
                            //设置此属性后，下次拉动就不会出现这个加载更多
                        } else {
                            mCurrentCounter = mCurrentCounter + 1;
                            getEntityInfo(false);
                            // Load-more stays disabled while the request runs, and onResponse or
                            // onError turns it back on, so a second page request cannot start
                            // before the first returns.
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
        // The first load is a refresh, so the list starts empty from page 1.
        getEntityInfo(true);
    }

    /**
     * isRefresh true starts over from page 1. False fetches page mCurrentCounter, which the caller
     * has already advanced. When offline, nothing is sent and the refresh spinner is stopped.
     */
    public void getEntityInfo(final boolean isRefresh) {

        if (Wang.isNetworkConnected(mContext)) {
            if (isRefresh) {
                list.clear();
                mCurrentCounter = 1;
            }
            Map<String, Object> map = new HashMap<>();
            // The body is a JSON object holding only the page number, for example {"pageNum":2}.
            map.put("pageNum", mCurrentCounter);
            Log.e("==========", JSON.toJSONString(map));

            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.SWGetYclList)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            mSwipeRefreshLayout.setRefreshing(false);
                            // A failed load-more gives its page number back, so the next attempt
                            // asks for the same page. A failed refresh leaves the counter at 1.
                            if (!isRefresh) {
                                mCurrentCounter = mCurrentCounter - 1;
                            }
                            adapter.setEnableLoadMore(true);
                            ToastUtil.showShort(mContext, "请求失败");
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String response) {
                            Log.e(Comm.SWGetYclList + "==", response);
                            try {
                                // An empty reply is ignored. A reply that fails to parse as JSON
                                // is also dropped, and its exception is only printed.
                                if (!TextUtils.isEmpty(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String httpCode = jsonObject.optString("httpCode");
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    if ("200".equals(httpCode)) {
                                        adapter.setEnableLoadMore(true);
                                        JSONObject jsonGwglDispatchPage = jsonObject.optJSONObject("gwglIncomingPage");
                                        // "pages" is the total page count and becomes the limit
                                        // the load-more check compares against.
                                        total = Integer.parseInt(jsonGwglDispatchPage.optString("pages"));
                                        List<InCommingDisBean> listBeans = GsonUtils.jsonToArrayList(jsonGwglDispatchPage.optJSONArray("records").toString(), InCommingDisBean.class);
                                        // An empty page changes nothing in the adapter, but the
                                        // empty-state view is still updated below.
                                        if (listBeans != null && listBeans.size() > 0) {
                                            // Page 1 replaces the adapter's data, so a refresh
                                            // shows only fresh rows; later pages are appended.
                                            if (mCurrentCounter == 1) {
                                                adapter.setNewData(listBeans);
                                            } else {
                                                adapter.addData(listBeans);
                                            }
                                        }
                                        goneOrVisable();
                                    } else if ("401".equals(httpCode)) {
                                        // 401 shows the login dialog.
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
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The refresh runs after delayMillis on a Handler created on this thread. Load-more is
        // re-enabled because the fetch restarts at page 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getEntityInfo(true);
                adapter.setEnableLoadMore(true);
            }
        }, delayMillis);
    }



    //有数据显示列表，无数据显示空数据提示
    private void goneOrVisable() {
        // The check uses the adapter's whole current data, not just the last page, so an empty
        // later page keeps the list shown.
        if (adapter.getData().size() > 0) {
            visible(mSwipeRefreshLayout);
            gone(rlData);
        }else {
            gone(mSwipeRefreshLayout);
            visible(rlData);
        }
    }
}
