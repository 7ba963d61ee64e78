/*
 * Connects the twenty-four @BindView fields of TeacherClassCheckParActivity to views found by id
 * and clears them all on unbind. The title-bar ids shared with TeacherClassActivity's binding are
 * looked up first, followed by the detail rows. A lookup that finds no view, or one of another
 * type, throws with the quoted field description, so any layout change must keep these ids and
 * types.
 */
package com.velvolor.classers.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.ClearEditText;

public class TeacherClassCheckParActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null afterwards.
   */
  private TeacherClassCheckParActivity target;

  @UiThread
  public TeacherClassCheckParActivity_ViewBinding(TeacherClassCheckParActivity target) {
    // Delegates with the window's decor view as the search root, which holds the layout only after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherClassCheckParActivity_ViewBinding(TeacherClassCheckParActivity target, View source) {
    this.target = target;

    // The string argument appears in the error message when a lookup fails.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.rlLeftIcon = Utils.findRequiredViewAsType(source, R.id.rl_left_icon, "field 'rlLeftIcon'", RelativeLayout.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", ClearEditText.class);
    // No type is checked for titleBline because its field type is View.
    target.titleBline = Utils.findRequiredView(source, R.id.title_bline, "field 'titleBline'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.recyclerviewSelectorClass = Utils.findRequiredViewAsType(source, R.id.recyclerview_selector_class, "field 'recyclerviewSelectorClass'", RecyclerView.class);
    target.tvStuLeaveStarttimeTag = Utils.findRequiredViewAsType(source, R.id.tv_stu_leave_starttime_tag, "field 'tvStuLeaveStarttimeTag'", TextView.class);
    // tvTeaCheckClass, tvTeaCheckType, tvTeaCheckDealMethods and tvStuLeaveContent are the four
    // views the activity fills from the record.
    target.tvTeaCheckClass = Utils.findRequiredViewAsType(source, R.id.tv_tea_check_class, "field 'tvTeaCheckClass'", TextView.class);
    target.rlTeaCheckClass = Utils.findRequiredViewAsType(source, R.id.rl_tea_check_class, "field 'rlTeaCheckClass'", RelativeLayout.class);
    target.tvStuLeaveNumberTag = Utils.findRequiredViewAsType(source, R.id.tv_stu_leave_number_tag, "field 'tvStuLeaveNumberTag'", TextView.class);
    target.tvTeaCheckType = Utils.findRequiredViewAsType(source, R.id.tv_tea_check_type, "field 'tvTeaCheckType'", TextView.class);
    target.rlTeaCheckType = Utils.findRequiredViewAsType(source, R.id.rl_tea_check_type, "field 'rlTeaCheckType'", RelativeLayout.class);
    target.tvTeaCheckDealMethodsTag = Utils.findRequiredViewAsType(source, R.id.tv_tea_check_deal_methods_tag, "field 'tvTeaCheckDealMethodsTag'", TextView.class);
    target.tvTeaCheckDealMethods = Utils.findRequiredViewAsType(source, R.id.tv_tea_check_deal_methods, "field 'tvTeaCheckDealMethods'", TextView.class);
    target.rlTeaCheckDealMethods = Utils.findRequiredViewAsType(source, R.id.rl_tea_check_deal_methods, "field 'rlTeaCheckDealMethods'", RelativeLayout.class);
    // The id tv_123 must exist in the detail layout and be a TextView, like the other text rows
    // here.
    target.tv123 = Utils.findRequiredViewAsType(source, R.id.tv_123, "field 'tv123'", TextView.class);
    target.tvStuLeaveContent = Utils.findRequiredViewAsType(source, R.id.tv_stu_leave_content, "field 'tvStuLeaveContent'", TextView.class);
    // llListHis is the only LinearLayout lookup, so the view with this id must be a LinearLayout
    // or a subclass of it.
    target.llListHis = Utils.findRequiredViewAsType(source, R.id.ll_list_his, "field 'llListHis'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherClassCheckParActivity target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind throw instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-four fields are cleared in declaration order; after this the activity sees null
    // in each.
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
    target.recyclerviewSelectorClass = null;
    target.tvStuLeaveStarttimeTag = null;
    target.tvTeaCheckClass = null;
    target.rlTeaCheckClass = null;
    target.tvStuLeaveNumberTag = null;
    target.tvTeaCheckType = null;
    target.rlTeaCheckType = null;
    target.tvTeaCheckDealMethodsTag = null;
    target.tvTeaCheckDealMethods = null;
    target.rlTeaCheckDealMethods = null;
    target.tv123 = null;
    target.tvStuLeaveContent = null;
    target.llListHis = null;
  }
}
