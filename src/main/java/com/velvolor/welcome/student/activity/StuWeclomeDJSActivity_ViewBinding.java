/*
 * Links the activity's view fields to the views with matching ids and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view. findRequiredViewAsType
 * looks up each id and casts the view to the field's type, and the quoted field name is used in
 * its error message. unbind nulls the target first, so a second call throws instead of running
 * again.
 */
package com.velvolor.welcome.student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class StuWeclomeDJSActivity_ViewBinding implements Unbinder {
  private StuWeclomeDJSActivity target;

  @UiThread
  public StuWeclomeDJSActivity_ViewBinding(StuWeclomeDJSActivity target) {
    // Uses the decor view as the search root, so the layout must already be set before binding or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuWeclomeDJSActivity_ViewBinding(StuWeclomeDJSActivity target, View source) {
    this.target = target;

    target.tvStuWelcomeDateB = Utils.findRequiredViewAsType(source, R.id.tv_stu_welcome_date_b, "field 'tvStuWelcomeDateB'", TextView.class);
    target.tvStuWelcomeDateS = Utils.findRequiredViewAsType(source, R.id.tv_stu_welcome_date_s, "field 'tvStuWelcomeDateS'", TextView.class);
    target.tvStuWelcomeDateG = Utils.findRequiredViewAsType(source, R.id.tv_stu_welcome_date_g, "field 'tvStuWelcomeDateG'", TextView.class);
    target.llDjsTag = Utils.findRequiredViewAsType(source, R.id.ll_djs_tag, "field 'llDjsTag'", LinearLayout.class);
    target.tvStuWelcomeDate = Utils.findRequiredViewAsType(source, R.id.tv_stu_welcome_date, "field 'tvStuWelcomeDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuWeclomeDJSActivity target = this.target;
    // Clearing this.target before the fields makes unbind single-use: a repeat call hits this
    // check and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStuWelcomeDateB = null;
    target.tvStuWelcomeDateS = null;
    target.tvStuWelcomeDateG = null;
    target.llDjsTag = null;
    target.tvStuWelcomeDate = null;
  }
}
