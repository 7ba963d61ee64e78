/*
 * Connects a family-details form activity to the views in its inflated layout, then disconnects it
 * again. The two-argument constructor looks up every view by resource id, assigns it to a field on
 * the activity, and wires 20 clickable rows so that a tap calls the matching handler method on
 * that activity. unbind reverses this by nulling the activity's view fields and removing those 20
 * click listeners. The constructor must run after the activity's layout is in place. unbind may be
 * called only once per instance.
 */
package com.velvolor.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Holds the activity, plus private copies of the clickable rows, so that unbind can detach the
 * listeners after the activity's own fields have been cleared.
 */
public class FundApplyFamilyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value is how unbind detects that it
   * has already run.
   */
  private FundApplyFamilyActivity target;

  /**
   * Each of the 20 View fields from here down stores a clickable row as a plain View. unbind uses
   * these to clear the row's listener without reading back through the activity, whose fields it
   * has already nulled by then.
   */
  private View linFamilyUsernameView;

  private View linFamilyIs5baoView;

  private View linFamilyIsDibaoView;

  private View linFamilyIsNongcundibaoView;

  private View linFamilyIsNongcuntekunView;

  private View linFamilyIsLikatekunView;

  private View linFamilyIsOnerView;

  private View linFamilyIsDanqinView;

  private View linFamilyIsCanjiChildView;

  private View linFamilyIsCanjiView;

  private View linFamilyCanjiTypeView;

  private View linFamilyIsFmNoLaodongView;

  private View linFamilyIsHomeHaveDabingView;

  private View linFamilyIsJunlieView;

  private View linFamilyIsDishouruView;

  private View linFamilyShouruView;

  private View linFamilyShiyerenshuView;

  private View linFamilyQianzaiView;

  private View linFamilyIsForZiranzaihaiView;

  private View linFamilyIsForYiwaiView;

  /**
   * Convenience entry point that searches the whole window by using the decor view as the root. If
   * the activity's content has not been set yet, the required lookups below fail.
   */
  @UiThread
  public FundApplyFamilyActivity_ViewBinding(FundApplyFamilyActivity target) {
    // Passing the decor view means ids are resolved anywhere in the window, including in the title
    // bar area.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in a fixed order and stops at the first required view that is absent or
   * of the wrong type. A failure throws IllegalStateException, whose message includes the quoted
   * description string, so the activity is left only partly bound.
   */
  @UiThread
  public FundApplyFamilyActivity_ViewBinding(final FundApplyFamilyActivity target, View source) {
    // Stored before any lookup, so the binding already refers to the activity even if a later
    // lookup throws.
    this.target = target;

    // findRequiredViewAsType both finds the view and checks that it is the given class. The quoted
    // text only names the field in the error message and does not affect the lookup.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.rlLeftIcon = Utils.findRequiredViewAsType(source, R.id.rl_left_icon, "field 'rlLeftIcon'", RelativeLayout.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, top.zibin.luban.R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", ClearEditText.class);
    // No type argument is given here, so the target field receives the plain View with no class
    // check.
    target.titleBline = Utils.findRequiredView(source, R.id.title_bline, "field 'titleBline'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    // Each form row pairs a TextView that shows the row's value with a clickable LinearLayout
    // around it. The text view is bound first, and the row and its listener follow.
    target.tvFamilyUsername = Utils.findRequiredViewAsType(source, R.id.tv_family_username, "field 'tvFamilyUsername'", TextView.class);
    // Only the presence of the view is checked at this step. The description mentions both the
    // field and the handler method, so an error names both.
    View view = Utils.findRequiredView(source, R.id.lin_family_username, "field 'linFamilyUsername' and method 'onLinFamilyUsernameClicked'");
    // castView checks that the view found above is a LinearLayout before it is stored. The same
    // View object is kept in the private field on the next line.
    target.linFamilyUsername = Utils.castView(view, R.id.lin_family_username, "field 'linFamilyUsername'", LinearLayout.class);
    // Kept so that unbind can later call setOnClickListener(null) on this exact view.
    linFamilyUsernameView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a rapid double tap calls the handler once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so it holds the activity for as long as it stays
        // attached. This is why unbind must remove it.
        target.onLinFamilyUsernameClicked();
      }
    });
    // The same find, cast, store and listen sequence repeats below for each clickable row, each
    // time with its own ids and its own handler method on the activity.
    target.tvFamilyIs5bao = Utils.findRequiredViewAsType(source, R.id.tv_family_is5bao, "field 'tvFamilyIs5bao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is5bao, "field 'linFamilyIs5bao' and method 'onLinFamilyIs5baoClicked'");
    target.linFamilyIs5bao = Utils.castView(view, R.id.lin_family_is5bao, "field 'linFamilyIs5bao'", LinearLayout.class);
    linFamilyIs5baoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIs5baoClicked();
      }
    });
    target.tvFamilyIsDibao = Utils.findRequiredViewAsType(source, R.id.tv_family_is_dibao, "field 'tvFamilyIsDibao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_dibao, "field 'linFamilyIsDibao' and method 'onLinFamilyIsDibaoClicked'");
    target.linFamilyIsDibao = Utils.castView(view, R.id.lin_family_is_dibao, "field 'linFamilyIsDibao'", LinearLayout.class);
    linFamilyIsDibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsDibaoClicked();
      }
    });
    target.tvFamilyIsNongcundibao = Utils.findRequiredViewAsType(source, R.id.tv_family_is_nongcundibao, "field 'tvFamilyIsNongcundibao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_nongcundibao, "field 'linFamilyIsNongcundibao' and method 'onLinFamilyIsNongcundibaoClicked'");
    target.linFamilyIsNongcundibao = Utils.castView(view, R.id.lin_family_is_nongcundibao, "field 'linFamilyIsNongcundibao'", LinearLayout.class);
    linFamilyIsNongcundibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsNongcundibaoClicked();
      }
    });
    target.tvFamilyIsNongcuntekun = Utils.findRequiredViewAsType(source, R.id.tv_family_is_nongcuntekun, "field 'tvFamilyIsNongcuntekun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_nongcuntekun, "field 'linFamilyIsNongcuntekun' and method 'onLinFamilyIsNongcuntekunClicked'");
    target.linFamilyIsNongcuntekun = Utils.castView(view, R.id.lin_family_is_nongcuntekun, "field 'linFamilyIsNongcuntekun'", LinearLayout.class);
    linFamilyIsNongcuntekunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsNongcuntekunClicked();
      }
    });
    target.tvFamilyIsLikaTekun = Utils.findRequiredViewAsType(source, R.id.tv_family_is_lika_tekun, "field 'tvFamilyIsLikaTekun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_likatekun, "field 'linFamilyIsLikatekun' and method 'onLinFamilyIsLikatekunClicked'");
    target.linFamilyIsLikatekun = Utils.castView(view, R.id.lin_family_is_likatekun, "field 'linFamilyIsLikatekun'", LinearLayout.class);
    linFamilyIsLikatekunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsLikatekunClicked();
      }
    });
    target.tvFamilyIsOner = Utils.findRequiredViewAsType(source, R.id.tv_family_is_oner, "field 'tvFamilyIsOner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_oner, "field 'linFamilyIsOner' and method 'onLinFamilyIsOnerClicked'");
    target.linFamilyIsOner = Utils.castView(view, R.id.lin_family_is_oner, "field 'linFamilyIsOner'", LinearLayout.class);
    linFamilyIsOnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsOnerClicked();
      }
    });
    target.tvFamilyIsDanqin = Utils.findRequiredViewAsType(source, R.id.tv_family_is_danqin, "field 'tvFamilyIsDanqin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_danqin, "field 'linFamilyIsDanqin' and method 'onLinFamilyIsDanqinClicked'");
    target.linFamilyIsDanqin = Utils.castView(view, R.id.lin_family_is_danqin, "field 'linFamilyIsDanqin'", LinearLayout.class);
    linFamilyIsDanqinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsDanqinClicked();
      }
    });
    // The text view id and the row id in this pair do not share a stem. Renaming one of them in
    // the layout will break only its own lookup.
    target.tvFamilyIsChild = Utils.findRequiredViewAsType(source, R.id.tv_family_is_child, "field 'tvFamilyIsChild'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_canji_child, "field 'linFamilyIsCanjiChild' and method 'onLinFamilyIsCanjiChildClicked'");
    target.linFamilyIsCanjiChild = Utils.castView(view, R.id.lin_family_is_canji_child, "field 'linFamilyIsCanjiChild'", LinearLayout.class);
    linFamilyIsCanjiChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsCanjiChildClicked();
      }
    });
    target.tvFamilyIsCanji = Utils.findRequiredViewAsType(source, R.id.tv_family_is_canji, "field 'tvFamilyIsCanji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_canji, "field 'linFamilyIsCanji' and method 'onLinFamilyIsCanjiClicked'");
    target.linFamilyIsCanji = Utils.castView(view, R.id.lin_family_is_canji, "field 'linFamilyIsCanji'", LinearLayout.class);
    linFamilyIsCanjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsCanjiClicked();
      }
    });
    target.tvFamilyCanjiType = Utils.findRequiredViewAsType(source, R.id.tv_family_canji_type, "field 'tvFamilyCanjiType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_canji_type, "field 'linFamilyCanjiType' and method 'onLinFamilyCanjiTypeClicked'");
    target.linFamilyCanjiType = Utils.castView(view, R.id.lin_family_canji_type, "field 'linFamilyCanjiType'", LinearLayout.class);
    linFamilyCanjiTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyCanjiTypeClicked();
      }
    });
    target.tvFamilyIsFmNoLaodong = Utils.findRequiredViewAsType(source, R.id.tv_family_is_fm_no_laodong, "field 'tvFamilyIsFmNoLaodong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_fm_no_laodong, "field 'linFamilyIsFmNoLaodong' and method 'onLinFamilyIsFmNoLaodongClicked'");
    target.linFamilyIsFmNoLaodong = Utils.castView(view, R.id.lin_family_is_fm_no_laodong, "field 'linFamilyIsFmNoLaodong'", LinearLayout.class);
    linFamilyIsFmNoLaodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsFmNoLaodongClicked();
      }
    });
    target.tvFamilyIsHomeHaveDabing = Utils.findRequiredViewAsType(source, R.id.tv_family_is_home_have_dabing, "field 'tvFamilyIsHomeHaveDabing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_home_have_dabing, "field 'linFamilyIsHomeHaveDabing' and method 'onLinFamilyIsHomeHaveDabingClicked'");
    target.linFamilyIsHomeHaveDabing = Utils.castView(view, R.id.lin_family_is_home_have_dabing, "field 'linFamilyIsHomeHaveDabing'", LinearLayout.class);
    linFamilyIsHomeHaveDabingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsHomeHaveDabingClicked();
      }
    });
    target.tvFamilyIsJunlie = Utils.findRequiredViewAsType(source, R.id.tv_family_is_junlie, "field 'tvFamilyIsJunlie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_junlie, "field 'linFamilyIsJunlie' and method 'onLinFamilyIsJunlieClicked'");
    target.linFamilyIsJunlie = Utils.castView(view, R.id.lin_family_is_junlie, "field 'linFamilyIsJunlie'", LinearLayout.class);
    linFamilyIsJunlieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsJunlieClicked();
      }
    });
    target.tvFamilyIsDishouru = Utils.findRequiredViewAsType(source, R.id.tv_family_is_dishouru, "field 'tvFamilyIsDishouru'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_dishouru, "field 'linFamilyIsDishouru' and method 'onLinFamilyIsDishouruClicked'");
    target.linFamilyIsDishouru = Utils.castView(view, R.id.lin_family_is_dishouru, "field 'linFamilyIsDishouru'", LinearLayout.class);
    linFamilyIsDishouruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsDishouruClicked();
      }
    });
    target.tvFamilyShouru = Utils.findRequiredViewAsType(source, R.id.tv_family_shouru, "field 'tvFamilyShouru'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_shouru, "field 'linFamilyShouru' and method 'onLinFamilyShouruClicked'");
    target.linFamilyShouru = Utils.castView(view, R.id.lin_family_shouru, "field 'linFamilyShouru'", LinearLayout.class);
    linFamilyShouruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyShouruClicked();
      }
    });
    target.tvFamilyShiyerenshu = Utils.findRequiredViewAsType(source, R.id.tv_family_shiyerenshu, "field 'tvFamilyShiyerenshu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_shiyerenshu, "field 'linFamilyShiyerenshu' and method 'onLinFamilyShiyerenshuClicked'");
    target.linFamilyShiyerenshu = Utils.castView(view, R.id.lin_family_shiyerenshu, "field 'linFamilyShiyerenshu'", LinearLayout.class);
    linFamilyShiyerenshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyShiyerenshuClicked();
      }
    });
    // The text view here and its row use different spellings in their ids and field names. Each
    // spelling must match the layout and the activity exactly as written.
    target.tvFamilyQianzhai = Utils.findRequiredViewAsType(source, R.id.tv_family_qianzhai, "field 'tvFamilyQianzhai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_qianzai, "field 'linFamilyQianzai' and method 'onLinFamilyQianzaiClicked'");
    target.linFamilyQianzai = Utils.castView(view, R.id.lin_family_qianzai, "field 'linFamilyQianzai'", LinearLayout.class);
    linFamilyQianzaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyQianzaiClicked();
      }
    });
    // From here on, some views are bound without any listener: image views and EditText fields are
    // assigned only to the activity's fields.
    target.imgRedstar1 = Utils.findRequiredViewAsType(source, R.id.img_redstar1, "field 'imgRedstar1'", ImageView.class);
    // This EditText is looked up as a required view, so removing it from the layout makes binding
    // fail, even if the activity never reads it.
    target.etFamilyQianzhaiyuanyin = Utils.findRequiredViewAsType(source, R.id.et_family_qianzhaiyuanyin, "field 'etFamilyQianzhaiyuanyin'", EditText.class);
    target.tvFamilyIsForZiranzaihai = Utils.findRequiredViewAsType(source, R.id.tv_family_is_for_ziranzaihai, "field 'tvFamilyIsForZiranzaihai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_for_ziranzaihai, "field 'linFamilyIsForZiranzaihai' and method 'onLinFamilyIsForZiranzaihaiClicked'");
    target.linFamilyIsForZiranzaihai = Utils.castView(view, R.id.lin_family_is_for_ziranzaihai, "field 'linFamilyIsForZiranzaihai'", LinearLayout.class);
    linFamilyIsForZiranzaihaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsForZiranzaihaiClicked();
      }
    });
    target.imgRedstar2 = Utils.findRequiredViewAsType(source, R.id.img_redstar2, "field 'imgRedstar2'", ImageView.class);
    target.etFamilyZiranziahaiMiaosu = Utils.findRequiredViewAsType(source, R.id.et_family_ziranziahai_miaosu, "field 'etFamilyZiranziahaiMiaosu'", EditText.class);
    target.tvFamilyIsForYiwai = Utils.findRequiredViewAsType(source, R.id.tv_family_is_for_yiwai, "field 'tvFamilyIsForYiwai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_family_is_for_yiwai, "field 'linFamilyIsForYiwai' and method 'onLinFamilyIsForYiwaiClicked'");
    target.linFamilyIsForYiwai = Utils.castView(view, R.id.lin_family_is_for_yiwai, "field 'linFamilyIsForYiwai'", LinearLayout.class);
    linFamilyIsForYiwaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFamilyIsForYiwaiClicked();
      }
    });
    target.imgRedstar3 = Utils.findRequiredViewAsType(source, R.id.img_redstar3, "field 'imgRedstar3'", ImageView.class);
    target.etFamilyYiwaimiaosu = Utils.findRequiredViewAsType(source, R.id.et_family_yiwaimiaosu, "field 'etFamilyYiwaimiaosu'", EditText.class);
    // This image view and the text field after it are not tied to any clickable row above. They
    // are bound the same way as the other plain fields.
    target.imgRedstar = Utils.findRequiredViewAsType(source, R.id.img_redstar, "field 'imgRedstar'", ImageView.class);
    target.etOtherData = Utils.findRequiredViewAsType(source, R.id.et_other_data, "field 'etOtherData'", EditText.class);
    // The commit TextView is assigned here without any click listener. Any tap handling for it has
    // to be set up by the activity itself.
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the activity into a local variable so that the field can be nulled at once, while the
    // activity's view fields are still cleared through the local reference.
    FundApplyFamilyActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice is reported instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent before any other work, which lets the check
    // above catch a repeat call.
    this.target = null;

    // Nulls every field that the constructor assigned on the activity, in the same order. Any code
    // in the activity that reads these fields afterwards sees null.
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
    target.tvFamilyUsername = null;
    target.linFamilyUsername = null;
    target.tvFamilyIs5bao = null;
    target.linFamilyIs5bao = null;
    target.tvFamilyIsDibao = null;
    target.linFamilyIsDibao = null;
    target.tvFamilyIsNongcundibao = null;
    target.linFamilyIsNongcundibao = null;
    target.tvFamilyIsNongcuntekun = null;
    target.linFamilyIsNongcuntekun = null;
    target.tvFamilyIsLikaTekun = null;
    target.linFamilyIsLikatekun = null;
    target.tvFamilyIsOner = null;
    target.linFamilyIsOner = null;
    target.tvFamilyIsDanqin = null;
    target.linFamilyIsDanqin = null;
    target.tvFamilyIsChild = null;
    target.linFamilyIsCanjiChild = null;
    target.tvFamilyIsCanji = null;
    target.linFamilyIsCanji = null;
    target.tvFamilyCanjiType = null;
    target.linFamilyCanjiType = null;
    target.tvFamilyIsFmNoLaodong = null;
    target.linFamilyIsFmNoLaodong = null;
    target.tvFamilyIsHomeHaveDabing = null;
    target.linFamilyIsHomeHaveDabing = null;
    target.tvFamilyIsJunlie = null;
    target.linFamilyIsJunlie = null;
    target.tvFamilyIsDishouru = null;
    target.linFamilyIsDishouru = null;
    target.tvFamilyShouru = null;
    target.linFamilyShouru = null;
    target.tvFamilyShiyerenshu = null;
    target.linFamilyShiyerenshu = null;
    target.tvFamilyQianzhai = null;
    target.linFamilyQianzai = null;
    target.imgRedstar1 = null;
    target.etFamilyQianzhaiyuanyin = null;
    target.tvFamilyIsForZiranzaihai = null;
    target.linFamilyIsForZiranzaihai = null;
    target.imgRedstar2 = null;
    target.etFamilyZiranziahaiMiaosu = null;
    target.tvFamilyIsForYiwai = null;
    target.linFamilyIsForYiwai = null;
    target.imgRedstar3 = null;
    target.etFamilyYiwaimiaosu = null;
    target.imgRedstar = null;
    target.etOtherData = null;
    target.tvCommit = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity.
    // Each private field is then nulled so the binding no longer holds the view.
    linFamilyUsernameView.setOnClickListener(null);
    linFamilyUsernameView = null;
    linFamilyIs5baoView.setOnClickListener(null);
    linFamilyIs5baoView = null;
    linFamilyIsDibaoView.setOnClickListener(null);
    linFamilyIsDibaoView = null;
    linFamilyIsNongcundibaoView.setOnClickListener(null);
    linFamilyIsNongcundibaoView = null;
    linFamilyIsNongcuntekunView.setOnClickListener(null);
    linFamilyIsNongcuntekunView = null;
    linFamilyIsLikatekunView.setOnClickListener(null);
    linFamilyIsLikatekunView = null;
    linFamilyIsOnerView.setOnClickListener(null);
    linFamilyIsOnerView = null;
    linFamilyIsDanqinView.setOnClickListener(null);
    linFamilyIsDanqinView = null;
    linFamilyIsCanjiChildView.setOnClickListener(null);
    linFamilyIsCanjiChildView = null;
    linFamilyIsCanjiView.setOnClickListener(null);
    linFamilyIsCanjiView = null;
    linFamilyCanjiTypeView.setOnClickListener(null);
    linFamilyCanjiTypeView = null;
    linFamilyIsFmNoLaodongView.setOnClickListener(null);
    linFamilyIsFmNoLaodongView = null;
    linFamilyIsHomeHaveDabingView.setOnClickListener(null);
    linFamilyIsHomeHaveDabingView = null;
    linFamilyIsJunlieView.setOnClickListener(null);
    linFamilyIsJunlieView = null;
    linFamilyIsDishouruView.setOnClickListener(null);
    linFamilyIsDishouruView = null;
    linFamilyShouruView.setOnClickListener(null);
    linFamilyShouruView = null;
    linFamilyShiyerenshuView.setOnClickListener(null);
    linFamilyShiyerenshuView = null;
    linFamilyQianzaiView.setOnClickListener(null);
    linFamilyQianzaiView = null;
    linFamilyIsForZiranzaihaiView.setOnClickListener(null);
    linFamilyIsForZiranzaihaiView = null;
    // This is the last of the 20 rows. A row added to the constructor needs a matching pair of
    // lines here, or its listener stays attached.
    linFamilyIsForYiwaiView.setOnClickListener(null);
    linFamilyIsForYiwaiView = null;
  }
}
