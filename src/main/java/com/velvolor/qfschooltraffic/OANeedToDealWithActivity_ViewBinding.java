/*
 * Generated view binding that looks up the activity's three annotated views in a root view and
 * clears those fields again on unbind.
 */
package com.velvolor.qfschooltraffic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OANeedToDealWithActivity_ViewBinding implements Unbinder {
  private OANeedToDealWithActivity target;

  @UiThread
  public OANeedToDealWithActivity_ViewBinding(OANeedToDealWithActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OANeedToDealWithActivity_ViewBinding(OANeedToDealWithActivity target, View source) {
    this.target = target;

    // A view id missing from the root fails here, and the error message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_selector_class, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_ordata, "field 'rlData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OANeedToDealWithActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rlData = null;
  }
}
