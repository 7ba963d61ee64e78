/*
 * Links the banner image view and the two recycler views of StuWelcomeMianActivity to their layout
 * ids and clears them again on unbind. Binding with only the activity searches its window decor
 * view, and each lookup casts to the field's type. unbind nulls the stored target first, so it can
 * succeed only once.
 */
package com.velvolor.welcome.student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class StuWelcomeMianActivity_ViewBinding implements Unbinder {
  private StuWelcomeMianActivity target;

  @UiThread
  public StuWelcomeMianActivity_ViewBinding(StuWelcomeMianActivity target) {
    // Binds against the decor view, so the activity's layout must be set before this runs or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuWelcomeMianActivity_ViewBinding(StuWelcomeMianActivity target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.home_main_banner, "field 'ivBanner'", ImageView.class);
    target.appRecyler = Utils.findRequiredViewAsType(source, R.id.recyler_app_function, "field 'appRecyler'", RecyclerView.class);
    target.noticeRecyler = Utils.findRequiredViewAsType(source, R.id.recyler_home_notice, "field 'noticeRecyler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuWelcomeMianActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.appRecyler = null;
    target.noticeRecyler = null;
  }
}
