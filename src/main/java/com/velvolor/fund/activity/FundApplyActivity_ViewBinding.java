/*
 * Connects FundApplyActivity's annotated view fields to views in its layout, and clears those
 * fields again later. The one-argument constructor uses the activity window's decor view as the
 * place to search. The two-argument constructor looks up each id under source and casts the view
 * to the field's declared type. unbind sets every field to null and drops the target, so it can
 * succeed only once.
 */
package com.velvolor.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.ClearEditText;

public class FundApplyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses this to detect a second call.
     */
    private FundApplyActivity target;

    @UiThread
    public FundApplyActivity_ViewBinding(FundApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundApplyActivity_ViewBinding(FundApplyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name is used in that error message.
        target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
        target.rlLeftIcon = Utils.findRequiredViewAsType(source, R.id.rl_left_icon, "field 'rlLeftIcon'", RelativeLayout.class);
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // This id is taken from the top.zibin.luban R class, not from the app's own R.
        target.rightIcon = Utils.findRequiredViewAsType(source, top.zibin.luban.R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
        target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", ClearEditText.class);
        // titleBline is declared as a plain View, so it is looked up without a cast.
        target.titleBline = Utils.findRequiredView(source, R.id.title_bline, "field 'titleBline'");
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        target.rvStudentFundApply = Utils.findRequiredViewAsType(source, R.id.rv_student_fund_apply, "field 'rvStudentFundApply'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundApplyActivity target = this.target;
        // A second call to unbind fails here and does not clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null stops the activity from keeping references to its views after
        // unbinding.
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
        target.rvStudentFundApply = null;
    }
}
