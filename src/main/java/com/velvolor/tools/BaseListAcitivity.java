package com.velvolor.tools;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

/**
 * Paged list screen (layout base_list): a RecyclerView rvData in a SmartRefreshLayout srlData.
 * num is the page to ask for: pulling to refresh sets it to 1 and calls refresh(), scrolling to
 * the end adds 1 and calls loadmore(); the subclass requests page num and keeps its own end-of-data
 * flag. The subclass gives TAG(), titleName() (called first, when rvData and srlData already
 * exist) and sets up the list in initBaseData().
 */
public abstract class BaseListAcitivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    protected String TAG;
    protected int num = 1;
    protected RecyclerView rvData;
    protected SmartRefreshLayout srlData;
    private View ivNoData;
    private View tvNoData;

    public abstract String TAG();

    public abstract String titleName();

    public abstract void initBaseData();

    public abstract void refresh();

    public abstract void loadmore();

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.base_list;
    }

    @Override
    protected void initView() {
        rvData = (RecyclerView) findViewById(R.id.rv_data);
        srlData = (SmartRefreshLayout) findViewById(R.id.srl_data);
        ivNoData = findViewById(R.id.iv_no_data);
        tvNoData = findViewById(R.id.tv_no_data);
        srlData.setOnRefreshListener(this);
        srlData.setOnLoadmoreListener(this);
        // TAG and titleName are filled before initBaseData() so the subclass can use them there.
        TAG = TAG();
        titleName = titleName();
        initBaseData();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Subclasses can tell a fresh first page from an appended one by num == 1.
        num = 1;
        refresh();
        finishLater();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // num is raised before loadmore() so the request asks for the next page.
        num++;
        loadmore();
        finishLater();
    }

    /** Ends the refresh / load-more indicator a moment after the request went out. */
    private void finishLater() {
        // The indicator ends 1000 ms after the request went out, whatever the reply does. A reply
        // that comes earlier ends it sooner through finishLoading().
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
    protected void finishLoading() {
        srlData.finishRefresh();
        srlData.finishLoadmore();
    }

    /**
     * Only the placeholder views change; rvData stays as it is.
     */
    public void showNodata() {
        ivNoData.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.VISIBLE);
    }

    public void hidNodata() {
        ivNoData.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
    }
}
