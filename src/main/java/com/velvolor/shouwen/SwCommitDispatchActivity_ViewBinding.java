/*
 * Connects the fields of SwCommitDispatchActivity to views looked up by id under a root view, and
 * detaches them again in unbind. Construction does every lookup at once, so each listed id must
 * exist in the layout with the stated type before any field is used. unbind then nulls the same
 * fields and marks the binder spent. The field-name string passed with each lookup only names the
 * field when a view is missing or has the wrong type.
 */
package com.velvolor.shouwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class SwCommitDispatchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  private SwCommitDispatchActivity target;

  /**
   * With no root given, the activity's window decor view is used as the root, so the content view
   * must already be set when this runs.
   */
  @UiThread
  public SwCommitDispatchActivity_ViewBinding(SwCommitDispatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the view with the given id under source and casts it to
   * the given class. It throws when the view is absent or of another type, so one bad id stops the
   * whole binding.
   */
  @UiThread
  public SwCommitDispatchActivity_ViewBinding(SwCommitDispatchActivity target, View source) {
    this.target = target;

    target.imgQzR = Utils.findRequiredViewAsType(source, R.id.img_qz_r, "field 'imgQzR'", ImageView.class);
    target.tvQz = Utils.findRequiredViewAsType(source, R.id.tv_qz, "field 'tvQz'", TextView.class);
    target.imgQzJ = Utils.findRequiredViewAsType(source, R.id.img_qz_j, "field 'imgQzJ'", ImageView.class);
    target.linQz = Utils.findRequiredViewAsType(source, R.id.lin_qz, "field 'linQz'", LinearLayout.class);
    target.ll_gone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'll_gone'", LinearLayout.class);
    target.imgQzyl = Utils.findRequiredViewAsType(source, R.id.img_qzyl, "field 'imgQzyl'", ImageView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", TextView.class);
    // This id comes from the takephoto library's R class rather than the app's, so the layout must
    // contain a view carrying that library id.
    target.btn_cancel = Utils.findRequiredViewAsType(source, com.jph.takephoto.R.id.btn_cancel, "field 'btn_cancel'", TextView.class);

    target.re_histroy = Utils.findRequiredViewAsType(source, R.id.re_histroy, "field 're_histroy'", RelativeLayout.class);

    target.re_title = Utils.findRequiredViewAsType(source, R.id.re_title, "field 're_title'", RelativeLayout.class);
    target.tv_sw_front = Utils.findRequiredViewAsType(source, R.id.tv_sw_front, "field 'tv_sw_front'", TextView.class);
    // Field names and ids do not always match: et_title is bound to tv_title, et_company and
    // et_send_company to tv_company and tv_send_company, and re_file to re_img_file, each read as
    // the type given here.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'et_title'", TextView.class);

    target.tv_document_type = Utils.findRequiredViewAsType(source, R.id.tv_document_type, "field 'tv_document_type'", TextView.class);

    target.re_company = Utils.findRequiredViewAsType(source, R.id.re_company, "field 're_company'", RelativeLayout.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'et_company'", TextView.class);

    target.re_send_company = Utils.findRequiredViewAsType(source, R.id.re_send_company, "field 're_send_company'", RelativeLayout.class);
    target.et_send_company = Utils.findRequiredViewAsType(source, R.id.tv_send_company, "field 'et_send_company'", TextView.class);

    target.tv_yuepi_er = Utils.findRequiredViewAsType(source, R.id.tv_yuepi_er, "field 'tv_yuepi_er'", TextView.class);

    target.re_secret_degree = Utils.findRequiredViewAsType(source, R.id.re_secret_degree, "field 're_secret_degree'", RelativeLayout.class);
    target.tv_secret_degree = Utils.findRequiredViewAsType(source, R.id.tv_secret_degree, "field 'tv_secret_degree'", TextView.class);

    target.re_department = Utils.findRequiredViewAsType(source, R.id.re_department, "field 're_department'", RelativeLayout.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);

    target.re_file = Utils.findRequiredViewAsType(source, R.id.re_img_file, "field 're_file'", RelativeLayout.class);
    target.tv_img_file = Utils.findRequiredViewAsType(source, R.id.tv_img_file, "field 'tv_img_file'", TextView.class);

    target.tv_aduit_content = Utils.findRequiredViewAsType(source, R.id.tv_aduit_content, "field 'tv_aduit_content'", TextView.class);

    // et_rfd_content, tv_leader_pishi, tv_leader_shows and et_make_result are bound as EditText,
    // so the activity gets them as editable text fields.
    target.et_rfd_content = Utils.findRequiredViewAsType(source, R.id.et_rfd_content, "field 'et_rfd_content'", EditText.class);

    target.lin_department_chuanyue = Utils.findRequiredViewAsType(source, R.id.lin_department_chuanyue, "field 'lin_department_chuanyue'", LinearLayout.class);
    target.tv_department_chuanyue = Utils.findRequiredViewAsType(source, R.id.tv_department_chuanyue, "field 'tv_department_chuanyue'", TextView.class);
    // recyclerViewDepart is only found here; its layout manager and adapter are left for the
    // activity to set.
    target.recyclerViewDepart = Utils.findRequiredViewAsType(source, R.id.recyclerview_selector_depart, "field 'recyclerViewDepart'", RecyclerView.class);

    target.ll_shenhe = Utils.findRequiredViewAsType(source, R.id.ll_shenhe, "field 'll_shenhe'", LinearLayout.class);
    target.re_circulation_depart = Utils.findRequiredViewAsType(source, R.id.re_circulation_depart, "field 're_circulation_depart'", RelativeLayout.class);
    // The radio group and its two buttons are bound separately, so the activity can check either
    // button directly or listen on the group.
    target.rg_circulation_depart = Utils.findRequiredViewAsType(source, R.id.rg_circulation_depart, "field 'rg_circulation_depart'", RadioGroup.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);

    target.re_department_transfer = Utils.findRequiredViewAsType(source, R.id.re_department_transfer, "field 're_department_transfer'", RelativeLayout.class);
    target.tv_department_transfer = Utils.findRequiredViewAsType(source, R.id.tv_department_transfer, "field 'tv_department_transfer'", TextView.class);

    target.re_leader_pishi = Utils.findRequiredViewAsType(source, R.id.re_leader_pishi, "field 're_leader_pishi'", RelativeLayout.class);
    target.tv_leader_shows_tag = Utils.findRequiredViewAsType(source, R.id.tv_leader_shows_tag, "field 'tv_leader_shows_tag'", TextView.class);
    target.tv_leader_pishi = Utils.findRequiredViewAsType(source, R.id.tv_leader_pishi, "field 'tv_leader_pishi'", EditText.class);

    target.re_leader_shows = Utils.findRequiredViewAsType(source, R.id.re_leader_shows, "field 're_leader_shows'", RelativeLayout.class);
    target.tv_leader_shows = Utils.findRequiredViewAsType(source, R.id.tv_leader_shows, "field 'tv_leader_shows'", EditText.class);

    target.re_make_result = Utils.findRequiredViewAsType(source, R.id.re_make_result, "field 're_make_result'", RelativeLayout.class);
    target.et_make_result = Utils.findRequiredViewAsType(source, R.id.et_make_result, "field 'et_make_result'", EditText.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    SwCommitDispatchActivity target = this.target;
    // A second call finds target already null and throws, so unbind can run only once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and the field cleared before the views are nulled, so the binder
    // no longer holds the activity while the local is used below.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; code that reads
    // these fields after unbind sees null.
    target.imgQzR = null;
    target.tvQz = null;
    target.imgQzJ = null;
    target.linQz = null;
    target.ll_gone = null;
    target.imgQzyl = null;
    target.btn_commit = null;
    target.btn_cancel = null;

    target.re_histroy = null;

    target.re_title = null;
    target.tv_sw_front = null;
    target.et_title = null;

    target.tv_document_type = null;

    target.re_company = null;
    target.et_company = null;

    target.re_send_company = null;
    target.et_send_company = null;

    target.tv_yuepi_er = null;

    target.re_secret_degree = null;
    target.tv_secret_degree = null;

    target.re_department = null;
    target.tv_department = null;

    target.re_file = null;
    target.tv_img_file = null;

    target.tv_aduit_content = null;

    target.et_rfd_content = null;

    target.lin_department_chuanyue = null;
    target.tv_department_chuanyue = null;
    target.recyclerViewDepart = null;

    target.ll_shenhe = null;
    target.re_circulation_depart = null;
    target.rg_circulation_depart = null;
    target.rb_no = null;
    target.rb_yes = null;

    target.re_department_transfer = null;
    target.tv_department_transfer = null;

    target.re_leader_pishi = null;
    target.tv_leader_shows_tag = null;
    target.tv_leader_pishi = null;

    target.re_leader_shows = null;
    target.tv_leader_shows = null;

    target.re_make_result = null;
    target.et_make_result = null;

  }
}
