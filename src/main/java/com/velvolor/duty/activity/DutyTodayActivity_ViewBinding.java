/*
 * Connects DutyTodayActivity's view fields to the views inside a source view and routes clicks on
 * the five phone rows to onViewClicked. The constructor looks up every field by view id, casts
 * each to its declared type, and keeps the five clickable views in fields of its own. unbind
 * reverses this: it nulls every field on the activity and detaches the five click listeners.
 * unbind can run only once.
 */
package com.velvolor.duty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.ClearEditText;

/**
 * Acts as the Unbinder for one activity instance. The constructor fills that activity's fields and
 * unbind empties them.
 */
public class DutyTodayActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    private DutyTodayActivity target;

    /**
     * The five phone views, kept so that unbind can remove the click listeners set on them.
     */
    private View view2131231794;
    private View view2131231795;
    private View view2131231796;
    private View view2131231797;
    private View view2131231798;

    @UiThread
    public DutyTodayActivity_ViewBinding(DutyTodayActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DutyTodayActivity_ViewBinding(final DutyTodayActivity target, View source) {
        this.target = target;

        // Reused for each phone view, which is needed both as a field value and as the holder of a
        // listener.
        View view;
        target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
        target.rlLeftIcon = Utils.findRequiredViewAsType(source, R.id.rl_left_icon, "field 'rlLeftIcon'", RelativeLayout.class);
        target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
        target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", ClearEditText.class);
        // Stored as a plain View, so no cast is needed.
        target.titleBline = Utils.findRequiredView(source, R.id.title_bline, "field 'titleBline'");
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        target.tvDutyType1 = Utils.findRequiredViewAsType(source, R.id.tv_duty_type1, "field 'tvDutyType1'", TextView.class);
        target.tvDutyChildType1 = Utils.findRequiredViewAsType(source, R.id.tv_duty_child_type1, "field 'tvDutyChildType1'", TextView.class);
        target.tvDutyChildName1 = Utils.findRequiredViewAsType(source, R.id.tv_duty_child_name1, "field 'tvDutyChildName1'", TextView.class);
        // Found and cast in two steps because the uncast view is also stored here and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_duty_child_mobile1, "field 'tvDutyChildMobile1' and method 'onViewClicked'");
        target.tvDutyChildMobile1 = Utils.castView(view, R.id.tv_duty_child_mobile1, "field 'tvDutyChildMobile1'", TextView.class);
        view2131231794 = view;
        // Forwards the click to onViewClicked, which picks the number to dial from the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDutyType2 = Utils.findRequiredViewAsType(source, R.id.tv_duty_type2, "field 'tvDutyType2'", TextView.class);
        target.tvDutyChildType2 = Utils.findRequiredViewAsType(source, R.id.tv_duty_child_type2, "field 'tvDutyChildType2'", TextView.class);
        target.tvDutyChildName2 = Utils.findRequiredViewAsType(source, R.id.tv_duty_child_name2, "field 'tvDutyChildName2'", TextView.class);
        // The second phone view, wired the same way as the first.
        view = Utils.findRequiredView(source, R.id.tv_duty_child_mobile2, "field 'tvDutyChildMobile2' and method 'onViewClicked'");
        target.tvDutyChildMobile2 = Utils.castView(view, R.id.tv_duty_child_mobile2, "field 'tvDutyChildMobile2'", TextView.class);
        view2131231795 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDutyChildType3 = Utils.findRequiredViewAsType(source, R.id.tv_duty_child_type3, "field 'tvDutyChildType3'", TextView.class);
        target.tvDutyChildName3 = Utils.findRequiredViewAsType(source, R.id.tv_duty_child_name3, "field 'tvDutyChildName3'", TextView.class);
        // The third phone view, with its own stored reference and listener.
        view = Utils.findRequiredView(source, R.id.tv_duty_child_mobile3, "field 'tvDutyChildMobile3' and method 'onViewClicked'");
        target.tvDutyChildMobile3 = Utils.castView(view, R.id.tv_duty_child_mobile3, "field 'tvDutyChildMobile3'", TextView.class);
        view2131231796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDutyType3 = Utils.findRequiredViewAsType(source, R.id.tv_duty_type3, "field 'tvDutyType3'", TextView.class);
        target.tvDutyChildType4 = Utils.findRequiredViewAsType(source, R.id.tv_duty_child_type4, "field 'tvDutyChildType4'", TextView.class);
        target.tvDutyChildName4 = Utils.findRequiredViewAsType(source, R.id.tv_duty_child_name4, "field 'tvDutyChildName4'", TextView.class);
        // The fourth phone view; its listener sends the click to the same handler.
        view = Utils.findRequiredView(source, R.id.tv_duty_child_mobile4, "field 'tvDutyChildMobile4' and method 'onViewClicked'");
        target.tvDutyChildMobile4 = Utils.castView(view, R.id.tv_duty_child_mobile4, "field 'tvDutyChildMobile4'", TextView.class);
        view2131231797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDutyChildType5 = Utils.findRequiredViewAsType(source, R.id.tv_duty_child_type5, "field 'tvDutyChildType5'", TextView.class);
        target.tvDutyChildName5 = Utils.findRequiredViewAsType(source, R.id.tv_duty_child_name5, "field 'tvDutyChildName5'", TextView.class);
        // The last phone view, wired like the others. After this every field that unbind clears
        // has been set.
        view = Utils.findRequiredView(source, R.id.tv_duty_child_mobile5, "field 'tvDutyChildMobile5' and method 'onViewClicked'");
        target.tvDutyChildMobile5 = Utils.castView(view, R.id.tv_duty_child_mobile5, "field 'tvDutyChildMobile5'", TextView.class);
        view2131231798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DutyTodayActivity target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, so this binding drops its reference to the activity even if
        // a later step fails.
        this.target = null;

        // Nulls each bound field so the activity no longer holds the views; any read of them after
        // unbind gives null.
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
        target.tvDutyType1 = null;
        target.tvDutyChildType1 = null;
        target.tvDutyChildName1 = null;
        target.tvDutyChildMobile1 = null;
        target.tvDutyType2 = null;
        target.tvDutyChildType2 = null;
        target.tvDutyChildName2 = null;
        target.tvDutyChildMobile2 = null;
        target.tvDutyChildType3 = null;
        target.tvDutyChildName3 = null;
        target.tvDutyChildMobile3 = null;
        target.tvDutyType3 = null;
        target.tvDutyChildType4 = null;
        target.tvDutyChildName4 = null;
        target.tvDutyChildMobile4 = null;
        target.tvDutyChildType5 = null;
        target.tvDutyChildName5 = null;
        target.tvDutyChildMobile5 = null;

        // Each listener refers to target, so removing it stops the view from keeping the activity
        // reachable. These fields are non-null here because the constructor set all five.
        view2131231794.setOnClickListener(null);
        view2131231794 = null;
        view2131231795.setOnClickListener(null);
        view2131231795 = null;
        view2131231796.setOnClickListener(null);
        view2131231796 = null;
        view2131231797.setOnClickListener(null);
        view2131231797 = null;
        view2131231798.setOnClickListener(null);
        view2131231798 = null;
    }
}
