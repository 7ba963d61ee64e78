/*
 * Connects SwEditActivity's edit_detail field to the layout's EditText by id, and unbind clears
 * it. A second call to unbind throws.
 */
package com.velvolor.shouwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class SwEditActivity_ViewBinding implements Unbinder {
  private SwEditActivity target;

  @UiThread
  public SwEditActivity_ViewBinding(SwEditActivity target) {
    // With no root view given, the search starts from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwEditActivity_ViewBinding(SwEditActivity target, View source) {
    this.target = target;

    target.edit_detail = Utils.findRequiredViewAsType(source, R.id.edit_detail, "field 'edit_detail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_detail = null;
  }
}
