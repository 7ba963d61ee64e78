/*
 * Connects SwDispatchDealInFragment's view fields to its layout: the constructor looks up the
 * list, the swipe layout and the placeholder by id, and unbind clears them again.
 */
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

public class SwDispatchDealInFragment_ViewBinding implements Unbinder {
    private SwDispatchDealInFragment target;

    @UiThread
    public SwDispatchDealInFragment_ViewBinding(SwDispatchDealInFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from the view tree
        // or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_news_alert, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwDispatchDealInFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, the fragment holds no references to these views.
        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.rlData = null;
    }
}
