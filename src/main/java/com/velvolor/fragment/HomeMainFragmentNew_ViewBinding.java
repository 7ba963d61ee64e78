/*
 * Binds the views of an inflated home-screen layout into fields of a HomeMainFragmentNew and
 * routes two "more" rows to its click method, then releases all of it on unbind. The constructor
 * looks up each view by resource id under the source view, failing at once if one is absent or of
 * the wrong type. It keeps its own references to the two clickable rows so their listeners can be
 * detached later. unbind may run only once per binding; a second call throws.
 */
package com.velvolor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.AutoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeMainFragmentNew_ViewBinding
  implements Unbinder
{
  /**
   * Non-null from construction until unbind, whose null check uses it to detect a repeated call.
   */
  private HomeMainFragmentNew target;
  /**
   * Held apart from target.rlNoticeMore so unbind can still reach the view after the fragment's
   * fields are nulled.
   */
  private View rlNoticeMoreView;
  private View rlCampusMoreView;
  
  @UiThread
  public HomeMainFragmentNew_ViewBinding(final HomeMainFragmentNew target, View source)
  {
    this.target = target;
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.home_main_banner, "field 'ivBanner'", ImageView.class);
    target.appRecyler = Utils.findRequiredViewAsType(source, R.id.recyler_app_function, "field 'appRecyler'", RecyclerView.class);
    target.noticeRecyler = Utils.findRequiredViewAsType(source, R.id.recyler_home_notice, "field 'noticeRecyler'", RecyclerView.class);
    target.campusRecyler = Utils.findRequiredViewAsType(source, R.id.recyler_home_campus_notice, "field 'campusRecyler'", RecyclerView.class);
    target.trendsRecyler = Utils.findRequiredViewAsType(source, R.id.recyler_home_app_trends, "field 'trendsRecyler'", RecyclerView.class);
    // Fetched as a plain View first so a listener can be attached and later removed; the
    // description string names both the field and the click method for the lookup's error message.
    this.rlNoticeMoreView = Utils.findRequiredView(source, R.id.rl_app_notice_more, "field 'rlNoticeMore' and method 'click'");
    target.rlNoticeMore = Utils.castView(this.rlNoticeMoreView, R.id.rl_app_notice_more, "field 'rlNoticeMore'", RelativeLayout.class);
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one.
    this.rlNoticeMoreView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // Both rows call the same click method, which must tell them apart by the view passed in.
        target.click(view);
      }
    });
    target.tvNoticeTag = Utils.findRequiredViewAsType(source, R.id.tv_notice_tag, "field 'tvNoticeTag'", TextView.class);
    this.rlCampusMoreView = Utils.findRequiredView(source, R.id.rl_campus_notice_more, "field 'rlCampusMore' and method 'click'");
    target.rlCampusMore = Utils.castView(this.rlCampusMoreView, R.id.rl_campus_notice_more, "field 'rlCampusMore'", RelativeLayout.class);
    this.rlCampusMoreView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.click(view);
      }
    });
    target.rvWorksContent = Utils.findRequiredViewAsType(source, R.id.rv_works_content, "field 'rvWorksContent'", RecyclerView.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.linQg = Utils.findRequiredViewAsType(source, R.id.lin_qg, "field 'linQg'", LinearLayout.class);
    target.av_pager = Utils.findRequiredViewAsType(source, R.id.av_pager, "field 'av_pager'", AutoScrollViewPager.class);
    target.srlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srlData'", SmartRefreshLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Clearing target before the fields makes any later unbind throw rather than run again.
    HomeMainFragmentNew boundTarget = this.target;
    if (boundTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    boundTarget.ivBanner = null;
    boundTarget.appRecyler = null;
    boundTarget.noticeRecyler = null;
    boundTarget.campusRecyler = null;
    boundTarget.trendsRecyler = null;
    boundTarget.rlNoticeMore = null;
    boundTarget.tvNoticeTag = null;
    boundTarget.rlCampusMore = null;
    boundTarget.rvWorksContent = null;
    boundTarget.leftIcon = null;
    boundTarget.linQg = null;
    boundTarget.av_pager = null;
    boundTarget.srlData = null;
    // Detaching the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    this.rlNoticeMoreView.setOnClickListener(null);
    this.rlNoticeMoreView = null;
    this.rlCampusMoreView.setOnClickListener(null);
    this.rlCampusMoreView = null;
  }
}
