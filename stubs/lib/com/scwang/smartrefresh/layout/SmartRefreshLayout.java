// Stand-in replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for
// this project from the calls the app makes: a pull-to-refresh layout around one content view,
// built on the support SwipeRefreshLayout, that also asks for more when a RecyclerView content
// is scrolled to its end (load more).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // named in full: SwipeRefreshLayout has a nested OnRefreshListener of its own
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean loadingMore;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(getChildCount() - 1);
        // Load more works only when the last child is a RecyclerView; SmartRefreshLayout also
        // finds the end of other scrolling content.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && enableLoadmore && !loadingMore
                            && !isRefreshing() && loadmoreListener != null) {
                        loadingMore = true;
                        loadmoreListener.onLoadmore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    /** Shows the refresh indicator and calls the refresh listener, as a pull would. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadmore() {
        loadingMore = false;
    }
}
