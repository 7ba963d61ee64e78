package com.velvolor.tools;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velvolor.School_GSXY.R;

/**
 * Paged list fragment (layout base_list): a RecyclerView rvData in a SmartRefreshLayout srlData.
 * num is the page to ask for: pulling to refresh sets it to 1 and calls refresh(), scrolling to
 * the end adds 1 and calls loadmore(). Requests go through OKHttpPut and replies come back to
 * OnResultData, which also ends the refresh indicator. The subclass gives TAG(), its activity
 * (getThisActivity) and sets up the list in initBaseData().
 */
public abstract class BaseListFragment extends BaseDataFragment implements OnRefreshListener, OnLoadmoreListener {
    protected int num = 1;
    protected RecyclerView rvData;
    protected SmartRefreshLayout srlData;
    private View ivNoData;
    private View tvNoData;

    public abstract String TAG();

    public abstract Activity getThisActivity();

    public abstract void initBaseData();

    public abstract void refresh();

    public abstract void loadmore();

    @Override
    protected int setBaseLayoutContent() {
        return R.layout.base_list;
    }

    /**
     * BaseDataFragment gets its activity and tag from the subclass's abstract answers.
     */
    @Override
    protected Activity activity() {
        return getThisActivity();
    }

    @Override
    protected String getTAG() {
        return TAG();
    }

    @Override
    protected void initBaseDataView(View view) {
        // Views are looked up in the fragment's own view, not in the activity.
        rvData = (RecyclerView) view.findViewById(R.id.rv_data);
        srlData = (SmartRefreshLayout) view.findViewById(R.id.srl_data);
        ivNoData = view.findViewById(R.id.iv_no_data);
        tvNoData = view.findViewById(R.id.tv_no_data);
        srlData.setOnRefreshListener(this);
        srlData.setOnLoadmoreListener(this);
        // Runs last, so the subclass finds the views and both listeners already in place.
        initBaseData();
    }

    @Override
    protected void initBaseEvent(View view) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page restarts at 1; subclasses tell a fresh first page from an appended one by num == 1.
        num = 1;
        refresh();
        finishLater();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before loadmore() so the request asks for the next page.
        num++;
        loadmore();
        finishLater();
    }

    private void finishLater() {
        // The indicator ends 1000 ms later even when no reply arrives.
        srlData.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoading();
            }
        }, 1000);
    }

    /**
     * Ends both indicators, because the callers do not track which one is running.
     */
    private void finishLoading() {
        srlData.finishRefresh();
        srlData.finishLoadmore();
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        finishLoading();
    }

    public void showNodata() {
        ivNoData.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.VISIBLE);
    }

    public void hidNodata() {
        ivNoData.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
    }
}
