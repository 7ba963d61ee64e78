/*
 * Binds the fragment's three views by id when constructed and clears them again in unbind, which
 * works only once per binder.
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

public class DispatchDealFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private DispatchDealFragment target;

  @UiThread
  public DispatchDealFragment_ViewBinding(DispatchDealFragment target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type under that id; the quoted field name is used
    // in the failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_news_alert, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchDealFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rlData = null;
  }
}
