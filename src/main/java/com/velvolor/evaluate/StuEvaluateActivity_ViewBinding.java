/*
 * ButterKnife binding for StuEvaluateActivity. It finds webview_stu_ecaluate as a WebView and
 * assigns it to target.webView, failing if the view is absent. The one-argument constructor
 * searches the window's decor view.
 */
package com.velvolor.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class StuEvaluateActivity_ViewBinding implements Unbinder {
  private StuEvaluateActivity target;

  @UiThread
  public StuEvaluateActivity_ViewBinding(StuEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuEvaluateActivity_ViewBinding(StuEvaluateActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_stu_ecaluate, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuEvaluateActivity target = this.target;
    // unbind clears the field and the stored target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
