/*
 * Connects the fragment's three view fields to views in the inflated layout by id. unbind clears
 * them again, and calling unbind a second time throws.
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

public class SwDispatchUnDealFragment_ViewBinding implements Unbinder {
  private SwDispatchUnDealFragment target;

  @UiThread
  public SwDispatchUnDealFragment_ViewBinding(SwDispatchUnDealFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the field name
    // in the message identifies which field failed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_news_alert, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwDispatchUnDealFragment target = this.target;
    // target doubles as the bound flag; it is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rlData = null;
  }
}
