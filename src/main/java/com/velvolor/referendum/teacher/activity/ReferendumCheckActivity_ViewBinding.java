/*
 * Looks up every view that ReferendumCheckActivity needs from a root view, stores each in the
 * activity's fields, and connects seven clickable views to the activity's single onClick(View)
 * handler. The constructor must run after the activity's layout is inflated, because each lookup
 * throws when its id is absent or the view has an unexpected type. unbind() reverses this work by
 * clearing the activity's fields and detaching the listeners. It may be called only once per
 * binding.
 */
package com.velvolor.referendum.teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.ClearEditText;

public class ReferendumCheckActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind() sets it to null, which is how a second unbind call
   * is detected.
   */
  private ReferendumCheckActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind() can still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View linCodeView;
  private View linYuepiErView;
  private View tvCommitView;
  private View tvCancelView;
  private View tvAddReaderView;
  private View linFileView;
  private View linShenheHisView;

  @UiThread
  public ReferendumCheckActivity_ViewBinding(ReferendumCheckActivity target) {
    // Uses the window's decor view as the search root, so this form works only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferendumCheckActivity_ViewBinding(final ReferendumCheckActivity target, View source) {
    this.target = target;

    // Each required lookup checks both that the view is present and that it has the expected type.
    // If either check fails, the quoted description names the field in the exception message, so a
    // layout mismatch shows up at binding time rather than as a later NullPointerException.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.rlLeftIcon = Utils.findRequiredViewAsType(source, R.id.rl_left_icon, "field 'rlLeftIcon'", RelativeLayout.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // This id is taken from another package's R class rather than the app's. The layout must still
    // contain a view with that id for the lookup to succeed.
    target.rightIcon = Utils.findRequiredViewAsType(source, top.zibin.luban.R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", ClearEditText.class);
    // Bound as a plain View because no specific type is required, so no type check applies.
    target.titleBline = Utils.findRequiredView(source, R.id.title_bline, "field 'titleBline'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.imgQzR = Utils.findRequiredViewAsType(source, R.id.img_qz_r, "field 'imgQzR'", ImageView.class);
    target.tvQz = Utils.findRequiredViewAsType(source, R.id.tv_qz, "field 'tvQz'", TextView.class);
    target.imgQzJ = Utils.findRequiredViewAsType(source, R.id.img_qz_j, "field 'imgQzJ'", ImageView.class);
    target.iv_line_2 = Utils.findRequiredViewAsType(source, R.id.iv_line_2, "field 'iv_line_2'", ImageView.class);
    target.linQz = Utils.findRequiredViewAsType(source, R.id.lin_qz, "field 'linQz'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast into the field,
    // remembered for unbind(), and then given a listener. The description mentions both uses, so a
    // failure message covers either one.
    View view = Utils.findRequiredView(source, R.id.lin_rfd_code, "field 'linCode' and method 'onClick'");
    target.linCode = Utils.castView(view, R.id.lin_rfd_code, "field 'linCode'", LinearLayout.class);
    linCodeView = view;
    // The debouncing listener drops a further click that arrives before the main thread's next
    // pass, so a double tap does not run onClick twice. Every bound view forwards to the same
    // onClick, which must tell the views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLine1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'ivLine1'", ImageView.class);
    target.imgQzylR = Utils.findRequiredViewAsType(source, R.id.img_qzyl_r, "field 'imgQzylR'", ImageView.class);
    target.imgQzyl = Utils.findRequiredViewAsType(source, R.id.img_qzyl, "field 'imgQzyl'", ImageView.class);
    target.linQzType = Utils.findRequiredViewAsType(source, R.id.lin_qz_type, "field 'linQzType'", LinearLayout.class);
    target.imgShR = Utils.findRequiredViewAsType(source, R.id.img_sh_r, "field 'imgShR'", ImageView.class);
    target.imgJT = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'imgJT'", ImageView.class);
    // Bound as TextView, so any TextView subclass in the layout, EditText included, passes the
    // type check.
    target.etRfdContent = Utils.findRequiredViewAsType(source, R.id.et_rfd_content, "field 'etRfdContent'", TextView.class);
    target.tvYuepiEr = Utils.findRequiredViewAsType(source, R.id.tv_yuepi_er, "field 'tvYuepiEr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_yuepi_er, "field 'linYuepiEr' and method 'onClick'");
    target.linYuepiEr = Utils.castView(view, R.id.lin_yuepi_er, "field 'linYuepiEr'", LinearLayout.class);
    linYuepiErView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChuanyueren = Utils.findRequiredViewAsType(source, R.id.tv_chuanyueren, "field 'tvChuanyueren'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_reader, "field 'tvAddReader' and method 'onClick'");
    target.tvAddReader = Utils.castView(view, R.id.tv_add_reader, "field 'tvAddReader'", TextView.class);
    tvAddReaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field requires an EditText or a subclass, which is narrower than the TextView fields
    // around it.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_rfd_code, "field 'tvCode'", EditText.class);
    target.tvCbbm = Utils.findRequiredViewAsType(source, R.id.tv_cbbm, "field 'tvCbbm'", TextView.class);
    target.tvQssj = Utils.findRequiredViewAsType(source, R.id.tv_qssj, "field 'tvQssj'", TextView.class);
    target.etRfdName = Utils.findRequiredViewAsType(source, R.id.et_rfd_name, "field 'etRfdName'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tv_aduit_content = Utils.findRequiredViewAsType(source, R.id.tv_aduit_content, "field 'tv_aduit_content'", TextView.class);
    // The lookup goes by the layout id, which differs from the field's name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_selector_class, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_file, "field 'linFile' and method 'onClick'");
    target.linFile = Utils.castView(view, R.id.lin_file, "field 'linFile'", LinearLayout.class);
    linFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_shenhe = Utils.findRequiredViewAsType(source, R.id.ll_shenhe, "field 'll_shenhe'", LinearLayout.class);
    // This view has no field on the activity. It is located only to attach the click listener, so
    // unbind() only detaches it.
    view = Utils.findRequiredView(source, R.id.lin_shenhe_his, "method 'onClick'");
    linShenheHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferendumCheckActivity target = this.target;
    // A null target means unbind() already ran, and failing loudly prevents the bindings from
    // being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer holds the activity even
    // if a later step throws.
    this.target = null;

    target.leftIcon = null;
    target.rlLeftIcon = null;
    target.leftTv = null;
    target.leftBtn = null;
    target.titleTv = null;
    target.rightIcon = null;
    target.rightTv = null;
    target.rightBtn = null;
    target.searchET = null;
    target.titleBline = null;
    target.llTitle = null;
    target.imgQzR = null;
    target.tvQz = null;
    target.imgQzJ = null;
    target.iv_line_2 = null;
    target.linQz = null;
    target.linCode = null;
    target.ivLine1 = null;
    target.imgQzylR = null;
    target.imgQzyl = null;
    target.linQzType = null;
    target.imgShR = null;
    target.imgJT = null;
    target.etRfdContent = null;
    target.tvYuepiEr = null;
    target.linYuepiEr = null;
    target.llCommit = null;
    target.tvCommit = null;
    target.tvCancel = null;
    target.tvChuanyueren = null;
    target.tvAddReader = null;
    target.tvCode = null;
    target.tvCbbm = null;
    target.tvQssj = null;
    target.etRfdName = null;
    target.tvFile = null;
    target.tv_aduit_content = null;
    target.recyclerView = null;
    target.linFile = null;
    target.ll_shenhe = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // views that outlive the activity do not keep it reachable.
    linCodeView.setOnClickListener(null);
    linCodeView = null;
    linYuepiErView.setOnClickListener(null);
    linYuepiErView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvAddReaderView.setOnClickListener(null);
    tvAddReaderView = null;
    linFileView.setOnClickListener(null);
    linFileView = null;
    linShenheHisView.setOnClickListener(null);
    linShenheHisView = null;
  }
}
