/*
 * Binds the views of OaOpinionParActivity's layout to its fields through ButterKnife, and clears
 * them again on unbind. The constructor looks up each field by id in a source view and casts it to
 * the field's type, and unbind sets each bound field back to null. An instance is bound once and
 * unbound once, in that order; a second unbind throws because target is already null.
 */
package com.velvolor.oa_contract.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

/**
 * used by OaOpinionParActivity
 */
public class OaOpinionParActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state is the test for whether the
   * bindings were already cleared.
   */
  private OaOpinionParActivity target;

  /**
   * For an activity target the decor view is the lookup root, so the layout must be set as the
   * content view before binding.
   */
  @UiThread
  public OaOpinionParActivity_ViewBinding(OaOpinionParActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is absent from source or its view is not the class
   * given, and the quoted text names the field in the message. Removing or changing the type of
   * any of these views in the layout therefore stops the screen from binding.
   */
  @UiThread
  public OaOpinionParActivity_ViewBinding(OaOpinionParActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvAduitContent = Utils.findRequiredViewAsType(source, R.id.tv_aduit_content, "field 'tvAduitContent'", TextView.class);
    target.imgShR = Utils.findRequiredViewAsType(source, R.id.img_sh_r, "field 'imgShR'", ImageView.class);
    target.etRfdContent = Utils.findRequiredViewAsType(source, R.id.et_rfd_content, "field 'etRfdContent'", EditText.class);
    target.llShenhe = Utils.findRequiredViewAsType(source, R.id.ll_shenhe, "field 'llShenhe'", LinearLayout.class);
    target.tvQzTag = Utils.findRequiredViewAsType(source, R.id.tv_qz_tag, "field 'tvQzTag'", TextView.class);
    target.imgQzR = Utils.findRequiredViewAsType(source, R.id.img_qz_r, "field 'imgQzR'", ImageView.class);
    target.tvQz = Utils.findRequiredViewAsType(source, R.id.tv_qz, "field 'tvQz'", TextView.class);
    target.imgQzJ = Utils.findRequiredViewAsType(source, R.id.img_qz_j, "field 'imgQzJ'", ImageView.class);
    target.linQz = Utils.findRequiredViewAsType(source, R.id.lin_qz, "field 'linQz'", LinearLayout.class);
    target.imgQzylR = Utils.findRequiredViewAsType(source, R.id.img_qzyl_r, "field 'imgQzylR'", ImageView.class);
    target.imgQzyl = Utils.findRequiredViewAsType(source, R.id.img_qzyl, "field 'imgQzyl'", ImageView.class);
    target.linQzType = Utils.findRequiredViewAsType(source, R.id.lin_qz_type, "field 'linQzType'", LinearLayout.class);
    target.llGone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
    target.tvDepartmentChuanyue = Utils.findRequiredViewAsType(source, R.id.tv_department_chuanyue, "field 'tvDepartmentChuanyue'", TextView.class);
    target.tvYuepiEr = Utils.findRequiredViewAsType(source, R.id.tv_yuepi_er, "field 'tvYuepiEr'", TextView.class);
    target.linDepartmentChuanyue = Utils.findRequiredViewAsType(source, R.id.lin_department_chuanyue, "field 'linDepartmentChuanyue'", LinearLayout.class);
    // The department selector lists, plain and with a 2 suffix, each get their own field apart
    // from the main rvData list.
    target.recyclerviewSelectorDepart = Utils.findRequiredViewAsType(source, R.id.recyclerview_selector_depart, "field 'recyclerviewSelectorDepart'", RecyclerView.class);
    target.tvDepartmentChuanyue2 = Utils.findRequiredViewAsType(source, R.id.tv_department_chuanyue2, "field 'tvDepartmentChuanyue2'", TextView.class);
    target.tvYuepiEr2 = Utils.findRequiredViewAsType(source, R.id.tv_yuepi_er2, "field 'tvYuepiEr2'", TextView.class);
    target.linDepartmentChuanyue2 = Utils.findRequiredViewAsType(source, R.id.lin_department_chuanyue2, "field 'linDepartmentChuanyue2'", LinearLayout.class);
    target.recyclerviewSelectorDepart2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_selector_depart2, "field 'recyclerviewSelectorDepart2'", RecyclerView.class);
    target.linSelectMan = Utils.findRequiredViewAsType(source, R.id.lin_select_man, "field 'linSelectMan'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // tvCancel1 has its own id and is bound separately from tvCancel.
    target.tvCancel1 = Utils.findRequiredViewAsType(source, R.id.tv_cancel1, "field 'tvCancel1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OaOpinionParActivity target = this.target;
    // Throwing here rather than returning quietly makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding drops its reference to the activity
    // first.
    this.target = null;

    // The fields here match the constructor one for one. Keep the two lists in step when views are
    // added or removed, or a view stays referenced after unbind.
    target.rvData = null;
    target.tvAduitContent = null;
    target.imgShR = null;
    target.etRfdContent = null;
    target.llShenhe = null;
    target.tvQzTag = null;
    target.imgQzR = null;
    target.tvQz = null;
    target.imgQzJ = null;
    target.linQz = null;
    target.imgQzylR = null;
    target.imgQzyl = null;
    target.linQzType = null;
    target.llGone = null;
    target.tvDepartmentChuanyue = null;
    target.tvYuepiEr = null;
    target.linDepartmentChuanyue = null;
    target.recyclerviewSelectorDepart = null;
    target.tvDepartmentChuanyue2 = null;
    target.tvYuepiEr2 = null;
    target.linDepartmentChuanyue2 = null;
    target.recyclerviewSelectorDepart2 = null;
    target.linSelectMan = null;
    target.tvCommit = null;
    target.tvCancel = null;
    target.tvCancel1 = null;
  }
}
