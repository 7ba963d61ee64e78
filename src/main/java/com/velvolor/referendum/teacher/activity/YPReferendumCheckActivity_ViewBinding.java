/*
 * Connects every `@BindView` field of `YPReferendumCheckActivity` to its view and disconnects them
 * again. The constructor looks up each id in `source` and stores the typed view in the activity's
 * field. `unbind` clears those fields and its own reference to the activity, so it can run only
 * once per binding. Fields must be bound before any listener in `initData` touches them.
 */
package com.velvolor.referendum.teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.ClearEditText;

public class YPReferendumCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`; a null value means the fields were already
   * released.
   */
  private YPReferendumCheckActivity target;

  @UiThread
  public YPReferendumCheckActivity_ViewBinding(YPReferendumCheckActivity target) {
    // With no explicit root given, views are searched under the window's decor view, so the layout
    // must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPReferendumCheckActivity_ViewBinding(YPReferendumCheckActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws when the id is absent from `source` or the view has a
    // different class, and the description string names the field in that error.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.rlLeftIcon = Utils.findRequiredViewAsType(source, R.id.rl_left_icon, "field 'rlLeftIcon'", RelativeLayout.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Looked up with the `top.zibin.luban.R` id, matching the annotation on `rightIcon` in the
    // activity.
    target.rightIcon = Utils.findRequiredViewAsType(source, top.zibin.luban.R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", ClearEditText.class);
    // Only this field is fetched without a type cast, because `titleBline` is declared as a plain
    // `View`.
    target.titleBline = Utils.findRequiredView(source, R.id.title_bline, "field 'titleBline'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.imgQzR = Utils.findRequiredViewAsType(source, R.id.img_qz_r, "field 'imgQzR'", ImageView.class);
    target.tvQz = Utils.findRequiredViewAsType(source, R.id.tv_qz, "field 'tvQz'", TextView.class);
    target.imgQzJ = Utils.findRequiredViewAsType(source, R.id.img_qz_j, "field 'imgQzJ'", ImageView.class);
    target.linQz = Utils.findRequiredViewAsType(source, R.id.lin_qz, "field 'linQz'", LinearLayout.class);
    target.imgQzylR = Utils.findRequiredViewAsType(source, R.id.img_qzyl_r, "field 'imgQzylR'", ImageView.class);
    target.imgQzyl = Utils.findRequiredViewAsType(source, R.id.img_qzyl, "field 'imgQzyl'", ImageView.class);
    target.linQzType = Utils.findRequiredViewAsType(source, R.id.lin_qz_type, "field 'linQzType'", LinearLayout.class);
    target.tvYuepiEr = Utils.findRequiredViewAsType(source, R.id.tv_yuepi_er, "field 'tvYuepiEr'", TextView.class);
    target.linYuepiEr = Utils.findRequiredViewAsType(source, R.id.lin_yuepi_er, "field 'linYuepiEr'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.edit_zyldsp = Utils.findRequiredViewAsType(source, R.id.edit_zyldsp, "field 'edit_zyldsp'", EditText.class);
    target.edit_shbmyj = Utils.findRequiredViewAsType(source, R.id.edit_shbmyj, "field 'edit_shbmyj'", EditText.class);
    target.edit_fgldyj = Utils.findRequiredViewAsType(source, R.id.edit_fgldyj, "field 'edit_fgldyj'", EditText.class);
    target.edit_bljgbz = Utils.findRequiredViewAsType(source, R.id.edit_bljgbz, "field 'edit_bljgbz'", EditText.class);
    target.linShenhe = Utils.findRequiredViewAsType(source, R.id.lin_shenhe_his, "field 'linShenhe'", LinearLayout.class);
    target.linFile = Utils.findRequiredViewAsType(source, R.id.lin_file, "field 'linFile'", LinearLayout.class);
    target.etRfdName = Utils.findRequiredViewAsType(source, R.id.et_rfd_name, "field 'etRfdName'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvCbbm = Utils.findRequiredViewAsType(source, R.id.tv_cbbm, "field 'tvCbbm'", TextView.class);
    target.tvQssj = Utils.findRequiredViewAsType(source, R.id.tv_qssj, "field 'tvQssj'", TextView.class);
    target.etRfdContent = Utils.findRequiredViewAsType(source, R.id.et_rfd_content, "field 'etRfdContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPReferendumCheckActivity target = this.target;
    // A second call to `unbind` fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null so the activity no longer holds these
    // views after unbinding.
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
    target.linQz = null;
    target.imgQzylR = null;
    target.imgQzyl = null;
    target.linQzType = null;
    target.tvYuepiEr = null;
    target.linYuepiEr = null;
    target.tvCommit = null;
    target.edit_zyldsp = null;
    target.edit_shbmyj = null;
    target.edit_fgldyj = null;
    target.edit_bljgbz = null;
    target.linShenhe = null;
    target.linFile = null;
    target.etRfdName = null;
    target.tvFile = null;
    target.tvCbbm = null;
    target.tvQssj = null;
    target.etRfdContent = null;
  }
}
