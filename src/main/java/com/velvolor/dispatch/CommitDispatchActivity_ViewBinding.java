/*
 * Looks up every view field of CommitDispatchActivity by id and assigns it directly into the
 * activity, then clears all of them in unbind. The one-argument constructor searches the
 * activity's whole window; the two-argument one searches a given root. Both fill the same fifty
 * fields. Each lookup goes through findRequiredViewAsType, which throws an exception naming the
 * field when the id is absent or the view has another type, so the layout must contain all of
 * these ids before binding.
 */
package com.velvolor.dispatch;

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
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

public class CommitDispatchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind; it is null afterwards, and that is how a
   * repeated unbind is detected.
   */
  private CommitDispatchActivity target;

  @UiThread
  public CommitDispatchActivity_ViewBinding(CommitDispatchActivity target) {
    // getDecorView covers the whole window, so the activity's content view must already be set, or
    // the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitDispatchActivity_ViewBinding(CommitDispatchActivity target, View source) {
    this.target = target;

    // Fields are written directly into the activity, so they cannot be private there. Each lookup
    // casts to the stated class; for example, img_qz_r must be an ImageView or a subclass of it.
    target.imgQzR = Utils.findRequiredViewAsType(source, R.id.img_qz_r, "field 'imgQzR'", ImageView.class);
    target.tvQz = Utils.findRequiredViewAsType(source, R.id.tv_qz, "field 'tvQz'", TextView.class);
    target.imgQzJ = Utils.findRequiredViewAsType(source, R.id.img_qz_j, "field 'imgQzJ'", ImageView.class);
    target.linQz = Utils.findRequiredViewAsType(source, R.id.lin_qz, "field 'linQz'", LinearLayout.class);
    target.ll_gone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'll_gone'", LinearLayout.class);
    target.lin_yuepi_er = Utils.findRequiredViewAsType(source, R.id.lin_yuepi_er, "field 'lin_yuepi_er'", LinearLayout.class);
    target.imgQzyl = Utils.findRequiredViewAsType(source, R.id.img_qzyl, "field 'imgQzyl'", ImageView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", TextView.class);
    // This id comes from the com.jph.takephoto library's R class, not the app's, so the layout
    // must use that library's btn_cancel id for the lookup to succeed.
    target.btn_cancel = Utils.findRequiredViewAsType(source, com.jph.takephoto.R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    target.re_histroy = Utils.findRequiredViewAsType(source, R.id.re_histroy, "field 're_histroy'", RelativeLayout.class);
    target.re_title = Utils.findRequiredViewAsType(source, R.id.re_title, "field 're_title'", RelativeLayout.class);
    target.re_fw_time = Utils.findRequiredViewAsType(source, R.id.re_fw_time, "field 're_fw_time'", RelativeLayout.class);
    target.re_fw_number = Utils.findRequiredViewAsType(source, R.id.re_fw_number, "field 're_fw_number'", RelativeLayout.class);
    // Field and id prefixes differ here: et_fw_number is read from tv_fw_number and must be an
    // EditText. The same holds for et_title, et_company and et_send_company. The quoted string
    // names the Java field, so an error message points at the field rather than the id.
    target.et_fw_number = Utils.findRequiredViewAsType(source, R.id.tv_fw_number, "field 'et_fw_number'", EditText.class);
    target.tv_fw_time = Utils.findRequiredViewAsType(source, R.id.tv_fw_time, "field 'tv_fw_time'", TextView.class);
    target.tv_zhengshi_file_update = Utils.findRequiredViewAsType(source, R.id.tv_zhengshi_file_update, "field 'tv_zhengshi_file_update'", TextView.class);
    target.tv_qianfa_selector = Utils.findRequiredViewAsType(source, R.id.tv_qianfa_selector, "field 'tv_qianfa_selector'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'et_title'", EditText.class);
    target.re_type = Utils.findRequiredViewAsType(source, R.id.re_type, "field 're_type'", RelativeLayout.class);
    target.tv_document_type = Utils.findRequiredViewAsType(source, R.id.tv_document_type, "field 'tv_document_type'", TextView.class);
    target.re_company = Utils.findRequiredViewAsType(source, R.id.re_company, "field 're_company'", RelativeLayout.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'et_company'", EditText.class);
    target.re_send_company = Utils.findRequiredViewAsType(source, R.id.re_send_company, "field 're_send_company'", RelativeLayout.class);
    target.et_send_company = Utils.findRequiredViewAsType(source, R.id.tv_send_company, "field 'et_send_company'", EditText.class);
    target.re_emergency_degree = Utils.findRequiredViewAsType(source, R.id.re_emergency_degree, "field 're_emergency_degree'", RelativeLayout.class);
    target.tv_emergency_degree = Utils.findRequiredViewAsType(source, R.id.tv_emergency_degree, "field 'tv_emergency_degree'", TextView.class);
    target.tv_yuepi_er = Utils.findRequiredViewAsType(source, R.id.tv_yuepi_er, "field 'tv_yuepi_er'", TextView.class);
    target.re_secret_degree = Utils.findRequiredViewAsType(source, R.id.re_secret_degree, "field 're_secret_degree'", RelativeLayout.class);
    target.tv_secret_degree = Utils.findRequiredViewAsType(source, R.id.tv_secret_degree, "field 'tv_secret_degree'", TextView.class);
    target.re_department = Utils.findRequiredViewAsType(source, R.id.re_department, "field 're_department'", RelativeLayout.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    target.tv_content_file = Utils.findRequiredViewAsType(source, R.id.tv_content_file, "field 'tv_content_file'", TextView.class);
    target.re_zhengshi_file_update = Utils.findRequiredViewAsType(source, R.id.re_zhengshi_file_update, "field 're_zhengshi_file_update'", RelativeLayout.class);
    target.re_content_file = Utils.findRequiredViewAsType(source, R.id.re_content_file, "field 're_content_file'", RelativeLayout.class);
    // re_file is filled from the re_img_file id, and its error text follows the field name, not
    // the id.
    target.re_file = Utils.findRequiredViewAsType(source, R.id.re_img_file, "field 're_file'", RelativeLayout.class);
    target.tv_img_file = Utils.findRequiredViewAsType(source, R.id.tv_img_file, "field 'tv_img_file'", TextView.class);
    target.re_pdf_file = Utils.findRequiredViewAsType(source, R.id.re_pdf_file, "field 're_pdf_file'", RelativeLayout.class);
    target.tv_pdf_file = Utils.findRequiredViewAsType(source, R.id.tv_pdf_file, "field 'tv_pdf_file'", TextView.class);
    target.tv_aduit_content = Utils.findRequiredViewAsType(source, R.id.tv_aduit_content, "field 'tv_aduit_content'", TextView.class);
    target.et_rfd_content = Utils.findRequiredViewAsType(source, R.id.et_rfd_content, "field 'et_rfd_content'", EditText.class);
    // The three RecyclerView fields come from three separate selector ids, so each list keeps its
    // own view: recyclerView from recyclerview_selector_class, and recyclerViewQianfa and
    // recyclerViewDepart from their own ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_selector_class, "field 'recyclerView'", RecyclerView.class);
    target.lin_qianfa = Utils.findRequiredViewAsType(source, R.id.lin_qianfa, "field 'lin_qianfa'", LinearLayout.class);
    target.recyclerViewQianfa = Utils.findRequiredViewAsType(source, R.id.recyclerview_selector_qianfa, "field 'recyclerViewQianfa'", RecyclerView.class);
    target.lin_department_chuanyue = Utils.findRequiredViewAsType(source, R.id.lin_department_chuanyue, "field 'lin_department_chuanyue'", LinearLayout.class);
    target.recyclerViewDepart = Utils.findRequiredViewAsType(source, R.id.recyclerview_selector_depart, "field 'recyclerViewDepart'", RecyclerView.class);
    target.tv_chuanyueren = Utils.findRequiredViewAsType(source, R.id.tv_chuanyueren, "field 'tv_chuanyueren'", TextView.class);
    target.tv_department_chuanyue = Utils.findRequiredViewAsType(source, R.id.tv_department_chuanyue, "field 'tv_department_chuanyue'", TextView.class);
    target.ll_shenhe = Utils.findRequiredViewAsType(source, R.id.ll_shenhe, "field 'll_shenhe'", LinearLayout.class);
    target.tv_chuanyueren_er = Utils.findRequiredViewAsType(source, R.id.tv_chuanyueren_er, "field 'tv_chuanyueren_er'", TextView.class);
    target.tv_qz_tag = Utils.findRequiredViewAsType(source, R.id.tv_qz_tag, "field 'tv_qz_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local so the instance field can be cleared at once while the local is
    // still used to null the views.
    CommitDispatchActivity target = this.target;
    // A second call fails here with IllegalStateException, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, so the activity no longer holds
    // views from the old window. A field added to the constructor needs a matching line in this
    // list.
    target.imgQzR = null;
    target.tvQz = null;
    target.imgQzJ = null;
    target.linQz = null;
    target.ll_gone = null;
    target.lin_yuepi_er = null;
    target.imgQzyl = null;
    target.btn_commit = null;
    target.btn_cancel = null;
    target.re_histroy = null;
    target.re_title = null;
    target.re_fw_time = null;
    target.re_fw_number = null;
    target.et_fw_number = null;
    target.tv_fw_time = null;
    target.tv_zhengshi_file_update = null;
    target.tv_qianfa_selector = null;
    target.et_title = null;
    target.re_type = null;
    target.tv_document_type = null;
    target.re_company = null;
    target.et_company = null;
    target.re_send_company = null;
    target.et_send_company = null;
    target.re_emergency_degree = null;
    target.tv_emergency_degree = null;
    target.tv_yuepi_er = null;
    target.re_secret_degree = null;
    target.tv_secret_degree = null;
    target.re_department = null;
    target.tv_department = null;
    target.tv_content_file = null;
    target.re_zhengshi_file_update = null;
    target.re_content_file = null;
    target.re_file = null;
    target.tv_img_file = null;
    target.re_pdf_file = null;
    target.tv_pdf_file = null;
    target.tv_aduit_content = null;
    target.et_rfd_content = null;
    target.recyclerView = null;
    target.lin_qianfa = null;
    target.recyclerViewQianfa = null;
    target.lin_department_chuanyue = null;
    target.recyclerViewDepart = null;
    target.tv_chuanyueren = null;
    target.tv_department_chuanyue = null;
    target.ll_shenhe = null;
    target.tv_chuanyueren_er = null;
    target.tv_qz_tag = null;
  }
}
