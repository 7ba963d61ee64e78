package com.velvolor.shouwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

/**
 * Fills SwDispatchDealFragment's list, swipe-refresh container and empty-state layout from its
 * inflated view, and unbind sets the same fields back to null. Each lookup is required, so an
 * absent id fails at bind time with the field's description, and a second unbind throws an
 * IllegalStateException.
 */
public class SwDispatchDealFragment_ViewBinding implements Unbinder {
    private SwDispatchDealFragment target;

    @UiThread
    public SwDispatchDealFragment_ViewBinding(SwDispatchDealFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_news_alert, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwDispatchDealFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the null check above.
        this.target = null;

        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.rlData = null;
    }
}
