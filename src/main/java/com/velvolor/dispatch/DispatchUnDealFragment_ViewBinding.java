/*
 * Binds three views of a DispatchUnDealFragment layout into the fragment's fields and clears them
 * again in unbind. The binding keeps its target only until the first unbind call.
 */
package com.velvolor.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class DispatchUnDealFragment_ViewBinding implements Unbinder {
  private DispatchUnDealFragment target;

  @UiThread
  public DispatchUnDealFragment_ViewBinding(DispatchUnDealFragment target, View source) {
    this.target = target;

    // If source has no view with this id, or the view is not of the given class, the call throws,
    // and the quoted field name appears in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_news_alert, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchUnDealFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rlData = null;
  }
}
