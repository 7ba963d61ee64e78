/*
 * Finds the single re_chuanyue row in the activity's window, or in a given root view, and assigns
 * it to the activity's field. unbind nulls it again. The lookup throws if the id is missing or the
 * view is not a RelativeLayout.
 */
package com.velvolor.dispatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class DispatchAppealActivity_ViewBinding implements Unbinder {
  private DispatchAppealActivity target;

  @UiThread
  public DispatchAppealActivity_ViewBinding(DispatchAppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchAppealActivity_ViewBinding(DispatchAppealActivity target, View source) {
    this.target = target;

    target.re_chuanyue = Utils.findRequiredViewAsType(source, R.id.re_chuanyue, "field 're_chuanyue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchAppealActivity target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_chuanyue = null;
  }
}
