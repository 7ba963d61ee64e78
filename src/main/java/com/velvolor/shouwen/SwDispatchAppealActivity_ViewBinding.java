/*
 * Looks up the re_chuanyue row for SwDispatchAppealActivity by id under a root view and stores it
 * in the activity's field, then clears that field on unbind.
 */
package com.velvolor.shouwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class SwDispatchAppealActivity_ViewBinding implements Unbinder {
  private SwDispatchAppealActivity target;

  @UiThread
  public SwDispatchAppealActivity_ViewBinding(SwDispatchAppealActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwDispatchAppealActivity_ViewBinding(SwDispatchAppealActivity target, View source) {
    this.target = target;

    target.re_chuanyue = Utils.findRequiredViewAsType(source, R.id.re_chuanyue, "field 're_chuanyue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwDispatchAppealActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_chuanyue = null;
  }
}
