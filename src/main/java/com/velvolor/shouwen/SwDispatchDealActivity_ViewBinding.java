package com.velvolor.shouwen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;

/**
 * Connects SwDispatchDealActivity's annotated fields and its click method to views in a layout.
 * The constructor looks up the three tab containers and the in-progress label and stores them into
 * the target. It gives each tab a debouncing listener that passes the tapped view to target.click.
 * unbind later clears those fields and listeners and may run only once.
 */
public class SwDispatchDealActivity_ViewBinding implements Unbinder {
    private SwDispatchDealActivity target;

    private View mainTab1View;
    private View mainTab2View;
    private View mainTab3View;

    @UiThread
    public SwDispatchDealActivity_ViewBinding(SwDispatchDealActivity target) {
        // With only the activity given, the window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwDispatchDealActivity_ViewBinding(final SwDispatchDealActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent, so every bound
        // id must exist in the activity's layout.
        view = Utils.findRequiredView(source, R.id.main_tab_1, "field 'main_tab_1' and method 'click'");
        target.main_tab_1 = Utils.castView(view, R.id.main_tab_1, "field 'main_tab_1'", RelativeLayout.class);
        // The tab view is kept so that unbind can remove its listener.
        mainTab1View = view;
        // DebouncingOnClickListener ignores further clicks until the first has been handled, so
        // rapid taps reach click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_tab_2, "field 'main_tab_2' and method 'click'");
        target.main_tab_2 = Utils.castView(view, R.id.main_tab_2, "field 'main_tab_2'", RelativeLayout.class);
        mainTab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_tab_3, "field 'main_tab_3' and method 'click'");
        target.main_tab_3 = Utils.castView(view, R.id.main_tab_3, "field 'main_tab_3'", RelativeLayout.class);
        mainTab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The in-progress label needs no listener, so only its field is set.
        target.tv_deal = Utils.findRequiredViewAsType(source, R.id.tv_dealwith, "field 'tv_deal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwDispatchDealActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.main_tab_1 = null;
        target.main_tab_2 = null;
        target.main_tab_3 = null;
        target.tv_deal = null;

        // Removing the listeners stops later taps from reaching the released activity.
        mainTab1View.setOnClickListener(null);
        mainTab1View = null;
        mainTab2View.setOnClickListener(null);
        mainTab2View = null;
        mainTab3View.setOnClickListener(null);
        mainTab3View = null;
    }
}
