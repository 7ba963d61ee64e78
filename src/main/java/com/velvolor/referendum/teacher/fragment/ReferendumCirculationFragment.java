/*
 * Shows one of three paged lists of circulated requests, chosen by the "typeId" argument. Each
 * list has its own endpoint and page counter: pages1, pages2 and pages3 for typeId 0, 1 and 2.
 * getData sends userId and that page number through OKHttpPut, using the URL as both address and
 * interface name. OnResultData accepts only responses whose name equals this tab's URL and appends
 * their rows to listBeans. Pull-to-refresh resets the counter and clears the list. Load-more
 * raises the counter and sends a request only while it stays within the server's "pages" total.
 */
package com.velvolor.referendum.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.referendum.teacher.activity.ReferendumCheckActivity;
import com.velvolor.referendum.teacher.activity.YPReferendumCheckActivity;
import com.velvolor.referendum.teacher.adapter.ReferendumListDealAdapter;
import com.velvolor.tools.BaseDataFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.SPUserInfo;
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
 * 请示传阅列表：typeId "0" 我的传阅，"1" 传阅阅批，"2" 传阅已阅
 */
public class ReferendumCirculationFragment extends BaseDataFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.rv_post_examiner)
    RecyclerView rvPostExaminer;
    @BindView(R.id.srl_new_trave)
    SmartRefreshLayout srlNewTrave;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    ReferendumListDealAdapter mAdapter;
    private String TAG = "请示传阅";
    /**
     * Because typeId is fixed per instance, only one of these three counters is read or changed by
     * a given fragment; all three are reset in initBaseDataView.
     */
    public int pages1 = 1;
    public int pages2 = 1;
    public int pages3 = 1;
    /**
     * Total page count from the last response that had a "data" array. It stays 0 before that, so
     * a load-more before the first such response sends nothing.
     */
    private int nums = 0;
    /**
     * Shared with the adapter, and cleared and appended in place rather than replaced.
     */
    private List<ReferendumListBean> listBeans = new ArrayList<>();

    /**
     * @param typeId 列表类型，作为 "typeId" 参数保存
     */
    public static ReferendumCirculationFragment newInstance(int typeId) {
        Bundle args = new Bundle();
        ReferendumCirculationFragment fragment = new ReferendumCirculationFragment();
        // Stored as a string, so all checks compare against "1" and "2". Any other value,
        // including "0", behaves as 我的传阅.
        args.putString("typeId", typeId + "");
        fragment.setArguments(args);
        return fragment;
    }

    public void hidNodata() {
        iv.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
    }

    public void showNodata() {
        visible(iv, tvNoData);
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
        return "ReferendumCirculationFragment";
    }

    @Override
    protected void initBaseDataView(View view) {
        //下拉刷新，加载更多
        srlNewTrave.setOnRefreshListener(this);
        srlNewTrave.setOnLoadmoreListener(this);

        rvPostExaminer.setHasFixedSize(false);
        rvPostExaminer.setLayoutManager(new LinearLayoutManager(getActivity()));
        // If the view is built again, the existing adapter is rebound to the same list.
        if (mAdapter == null) {
            mAdapter = new ReferendumListDealAdapter(listBeans);
        } else {
            mAdapter.OnDataNoChanger(listBeans);
        }
        rvPostExaminer.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent i1;
                if ("1".equals(getArguments().getString("typeId"))) {
                    //传阅阅批：打开阅批页面
                    i1 = new Intent(getActivity(), YPReferendumCheckActivity.class);
                    // The position indexes listBeans, the same list the adapter shows.
                    i1.putExtra("cyId", listBeans.get(i).getCyId());
                    i1.putExtra("id", listBeans.get(i).getId());
                } else {
                    //我的传阅、传阅已阅：只查看详情
                    i1 = new Intent(getActivity(), ReferendumCheckActivity.class);
                    i1.putExtra("type", 3);
                    i1.putExtra("id", listBeans.get(i).getId());
                }
                startActivityForResult(i1, 102);
            }
        });
        // Resets every counter, then fetches page 1 of this tab.
        pages1 = pages2 = pages3 = 1;
        getData("1");
    }

    @Override
    protected void initBaseEvent(View view) {
    }

    /**
     * 当前标签的接口地址
     */
    private String getUrl() {
        if ("1".equals(getArguments().getString("typeId"))) {
            return Comm.LISTCYYP;
        } else if ("2".equals(getArguments().getString("typeId"))) {
            return Comm.LISTCYYY;
        }
        return Comm.LISTWDCY;
    }

    /**
     * 当前标签的页码
     */
    private int getPage() {
        if ("1".equals(getArguments().getString("typeId"))) {
            return pages2;
        } else if ("2".equals(getArguments().getString("typeId"))) {
            return pages3;
        }
        return pages1;
    }

    /**
     * 获取传阅列表
     *
     * @param isFirst "1" 时清空列表，从第一页重新加载
     */
    public void getData(String isFirst) {
        if ("1".equals(isFirst)) {
            listBeans.clear();
            // Clearing happens before the request is sent, so the list shows empty until the
            // response arrives.
            mAdapter.notifyDataSetChanged();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(mContext).getUserId());
        map.put("pageNum", getPage());
        // Passing the URL as the interface name is what OnResultData matches against getUrl().
        OKHttpPut(mContext, TAG, getUrl(), getUrl(), JSON.toJSONString(map));
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        try {
            // Empty responses and responses for other endpoints are ignored.
            if (!TextUtils.isEmpty(res) && InterfaceName.equals(getUrl())) {
                JSONObject jsonData = new JSONObject(res);
                // Without a "data" array, nums is not updated and nothing is appended, but the
                // list view and the empty state are still refreshed below.
                if (jsonData.optJSONArray("data") != null) {
                    nums = jsonData.optInt("pages");
                    List<ReferendumListBean> listBean = GsonUtils.jsonToArrayList(jsonData.optJSONArray("data").toString(), ReferendumListBean.class);
                    for (int i = 0; i < listBean.size(); i++) {
                        this.listBeans.add(listBean.get(i));
                    }
                }
                mAdapter.setNewData(this.listBeans);
                if (this.listBeans.size() > 0) {
                    hidNodata();
                } else {
                    showNodata();
                }
            }
        } catch (JSONException e) {
            // A parse failure is only logged; rows already shown stay.
            e.printStackTrace();
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if ("1".equals(getArguments().getString("typeId"))) {
            pages2++;
        } else if ("2".equals(getArguments().getString("typeId"))) {
            pages3++;
        } else {
            pages1++;
        }
        // Example with "pages" 3: pulls request pages 2 and 3. The next pull raises the counter to
        // 4 and sends nothing, and so does each further pull.
        if (getPage() <= nums) {
            getData("0");
        }
        // Load-more ends at once rather than when the response arrives.
        refreshlayout.finishLoadmore();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if ("1".equals(getArguments().getString("typeId"))) {
            pages2 = 1;
        } else if ("2".equals(getArguments().getString("typeId"))) {
            pages3 = 1;
        } else {
            pages1 = 1;
        }
        getData("1");
        srlNewTrave.setEnableLoadmore(true);
        // Refresh ends at once; the list fills in when OnResultData runs.
        refreshlayout.finishRefresh();
    }
}
