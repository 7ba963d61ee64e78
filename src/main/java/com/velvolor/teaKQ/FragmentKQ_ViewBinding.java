/*
 * Binds FragmentKQ's annotated fields to views in a given root and wires its seven clickable count
 * rows to FragmentKQ.click, then undoes all of it in unbind. The constructor looks up each id,
 * casts the view to the declared type and stores it directly in the fragment's package-private
 * fields; a missing id or a wrong type fails at once with an error naming the field. Clickable
 * rows are also kept in private fields here, so unbind can remove their listeners after the
 * fragment's own references are cleared. Binding is meant for the UI thread, and each binding can
 * be unbound only once.
 */
package com.velvolor.teaKQ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class FragmentKQ_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private FragmentKQ target;

  private View reStunumView;
  private View reLeavenumView;
  private View reIntonumView;
  private View reUnintonumView;
  private View reLatenumView;
  private View reOutnumView;
  private View reUnoutnumView;

  @UiThread
  public FragmentKQ_ViewBinding(final FragmentKQ target, View source) {
    this.target = target;

    View view;
    target.btn_into = Utils.findRequiredViewAsType(source, R.id.btn_into, "field 'btn_into'", TextView.class);
    target.btn_out = Utils.findRequiredViewAsType(source, R.id.btn_out, "field 'btn_out'", TextView.class);
    target.tv_coursename = Utils.findRequiredViewAsType(source, R.id.tv_coursename, "field 'tv_coursename'", TextView.class);
    target.tv_classroom = Utils.findRequiredViewAsType(source, R.id.tv_classroom, "field 'tv_classroom'", TextView.class);
    target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both; findRequiredView throws if re_stunum is absent from source.
    view = Utils.findRequiredView(source, R.id.re_stunum, "field 're_stunum' and method 'click'");
    target.re_stunum = Utils.castView(view, R.id.re_stunum, "field 're_stunum'", RelativeLayout.class);
    reStunumView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap opens NumListActivity once. Each row forwards the tapped view, so
    // click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only fields use findRequiredViewAsType, which finds and casts in one step because
    // they need no listener.
    target.tv_stunum = Utils.findRequiredViewAsType(source, R.id.tv_stunum, "field 'tv_stunum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_leavenum, "field 're_leavenum' and method 'click'");
    target.re_leavenum = Utils.castView(view, R.id.re_leavenum, "field 're_leavenum'", RelativeLayout.class);
    reLeavenumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_leavenum = Utils.findRequiredViewAsType(source, R.id.tv_leavenum, "field 'tv_leavenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_intonum, "field 're_intonum' and method 'click'");
    target.re_intonum = Utils.castView(view, R.id.re_intonum, "field 're_intonum'", RelativeLayout.class);
    reIntonumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_intonum = Utils.findRequiredViewAsType(source, R.id.tv_intonum, "field 'tv_intonum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_unintonum, "field 're_unintonum' and method 'click'");
    target.re_unintonum = Utils.castView(view, R.id.re_unintonum, "field 're_unintonum'", RelativeLayout.class);
    reUnintonumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_unintonum = Utils.findRequiredViewAsType(source, R.id.tv_unintonum, "field 'tv_unintonum'", TextView.class);
    // Lookups follow the order in which FragmentKQ declares its fields, so tv_latenum comes before
    // re_latenum; each id is found independently, so the order does not change the result.
    target.tv_latenum = Utils.findRequiredViewAsType(source, R.id.tv_latenum, "field 'tv_latenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_latenum, "field 're_latenum' and method 'click'");
    target.re_latenum = Utils.castView(view, R.id.re_latenum, "field 're_latenum'", RelativeLayout.class);
    reLatenumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_outnum, "field 're_outnum' and method 'click'");
    target.re_outnum = Utils.castView(view, R.id.re_outnum, "field 're_outnum'", RelativeLayout.class);
    reOutnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_outnum = Utils.findRequiredViewAsType(source, R.id.tv_outnum, "field 'tv_outnum'", TextView.class);
    target.tv_unoutnum = Utils.findRequiredViewAsType(source, R.id.tv_unoutnum, "field 'tv_unoutnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_unoutnum, "field 're_unoutnum' and method 'click'");
    target.re_unoutnum = Utils.castView(view, R.id.re_unoutnum, "field 're_unoutnum'", RelativeLayout.class);
    reUnoutnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentKQ target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree, so those
    // fields must not be used after unbind.
    target.btn_into = null;
    target.btn_out = null;
    target.tv_coursename = null;
    target.tv_classroom = null;
    target.tv_classname = null;
    target.re_stunum = null;
    target.tv_stunum = null;
    target.re_leavenum = null;
    target.tv_leavenum = null;
    target.re_intonum = null;
    target.tv_intonum = null;
    target.re_unintonum = null;
    target.tv_unintonum = null;
    target.tv_latenum = null;
    target.re_latenum = null;
    target.re_outnum = null;
    target.tv_outnum = null;
    target.tv_unoutnum = null;
    target.re_unoutnum = null;

    // Listeners are removed through the private copies because the target's re_* fields were set
    // to null above; removing them also releases the anonymous listeners' hold on target.
    reStunumView.setOnClickListener(null);
    reStunumView = null;
    reLeavenumView.setOnClickListener(null);
    reLeavenumView = null;
    reIntonumView.setOnClickListener(null);
    reIntonumView = null;
    reUnintonumView.setOnClickListener(null);
    reUnintonumView = null;
    reLatenumView.setOnClickListener(null);
    reLatenumView = null;
    reOutnumView.setOnClickListener(null);
    reOutnumView = null;
    reUnoutnumView.setOnClickListener(null);
    reUnoutnumView = null;
  }
}
