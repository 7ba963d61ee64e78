/*
 * Shows one tab per request type listed in UserConfig, where each tab pages to its own
 * ReferendumCirculationFragment built from the matching type id. When a started activity returns
 * result code 200, every fragment reloads. initData builds the fragment list, the tabs and the
 * adapter, then links the TabLayout and the ViewPager. onActivityResult depends on that list
 * already being filled.
 */
package com.velvolor.referendum.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.referendum.teacher.adapter.ReferendumCirculationTabAdapter;
import com.velvolor.referendum.teacher.fragment.ReferendumCirculationFragment;
import com.velvolor.tools.data.UserConfig;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ClearEditText;

import java.util.ArrayList;

/**
 * 请示传阅
 */
public class ReferendumCirculationActivity extends BaseActivity {

  public String resultData = "";

  @BindView(R.id.left_icon)
  TextView leftIcon;
  @BindView(R.id.rl_left_icon)
  RelativeLayout rlLeftIcon;
  @BindView(R.id.left_tv)
  TextView leftTv;
  @BindView(R.id.left_btn)
  RelativeLayout leftBtn;
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(top.zibin.luban.R.id.right_icon)
  ImageView rightIcon;
  @BindView(R.id.right_tv)
  TextView rightTv;
  @BindView(R.id.right_btn)
  RelativeLayout rightBtn;
  @BindView(R.id.searchET)
  ClearEditText searchET;
  @BindView(R.id.title_bline)
  View titleBline;
  @BindView(R.id.ll_title)
  RelativeLayout llTitle;
  @BindView(R.id.tab_FindFragment_title)
  TabLayout tabFindFragmentTitle;
  @BindView(R.id.vp_FindFragment_pager)
  ViewPager vpFindFragmentPager;
  ReferendumCirculationTabAdapter fAdapter;
  ArrayList<ReferendumCirculationFragment> list_fragment;/*fragment列表*/


  @Override
  protected int setLayoutContent(Bundle savedInstanceStat) {
    return R.layout.activity_referendum_circulation;
  }

  @Override
  protected void initView() {
    titleName = "请示传阅";
    leftBtnState = 0;
  }

  @Override
  protected void initData() {
    initControls();
  }

  private void initControls() {

    /*为ViewPager准备的数据*/

    list_fragment = new ArrayList<>();

    /*每个请示类型对应一个Fragment页面*/
    for (int i = 0; i < UserConfig.RfdTypeNames.length; i++) {
      // RfdTypeIds is indexed with the bound of RfdTypeNames, so it must be at least as long.
      // Fragment i pairs with tab name i.
      list_fragment.add(ReferendumCirculationFragment.newInstance(UserConfig.RfdTypeIds[i]));
    }

    /*给TabLayout添加TAB的选项，直接代码添加，指定文字*/
    tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式

    for (int i = 0; i < UserConfig.RfdTypeNames.length; i++) {
      tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(UserConfig.RfdTypeNames[i]));
    }

    fAdapter = new ReferendumCirculationTabAdapter(getSupportFragmentManager(), list_fragment, UserConfig.RfdTypeNames);

    vpFindFragmentPager.setAdapter(fAdapter);
    // A limit of count minus one keeps every page alive. With four types the limit is 3, so no
    // fragment is torn down while the user swipes.
    vpFindFragmentPager.setOffscreenPageLimit(UserConfig.RfdTypeNames.length - 1);//设置最大缓存的页面数
    // setupWithViewPager couples tab taps with page swipes and rebuilds the tab list from the
    // adapter's page titles.
    tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);
    tabFindFragmentTitle.setTabsFromPagerAdapter(fAdapter);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any request code that comes back with 200 triggers the refresh. Each fragment's three page
    // counters return to 1 before getData runs, so every list restarts from its first page.
    if (resultCode == 200) {
      for (int i = 0; i < UserConfig.RfdTypeNames.length; i++) {
        list_fragment.get(i).pages1 = 1;
        list_fragment.get(i).pages2 = 1;
        list_fragment.get(i).pages3 = 1;
        list_fragment.get(i).getData("1");
      }
    }
  }
}
