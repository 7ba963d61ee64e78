/*
 * Connects ClassDataListActivity's rvClassData field to the R.id.rv_class_data view and clears it
 * again on unbind.
 */
package com.velvolor.classers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class ClassDataListActivity_ViewBinding implements Unbinder {
  private ClassDataListActivity target;

  @UiThread
  public ClassDataListActivity_ViewBinding(ClassDataListActivity target) {
    // Looks up views under the activity window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDataListActivity_ViewBinding(ClassDataListActivity target, View source) {
    this.target = target;

    target.rvClassData = Utils.findRequiredViewAsType(source, R.id.rv_class_data, "field 'rvClassData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDataListActivity target = this.target;
    // target is nulled before the field, so a second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClassData = null;
  }
}
