/*
 * Shows one tab per handling type from UserConfig, where each tab pages to a
 * ReferendumDisposeFragment built from the matching id. When a started activity returns result
 * code 200, the first three fragments are refreshed. initData assembles the fragments, tabs and
 * adapter and links them together. onActivityResult relies on that list and addresses the
 * fragments by fixed position.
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
import com.velvolor.referendum.teacher.adapter.ReferendumDisposeTabAdapter;
import com.velvolor.referendum.teacher.fragment.ReferendumDisposeFragment;
import com.velvolor.tools.data.UserConfig;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ClearEditText;

import java.util.ArrayList;

/**
 * 请示处理
 */
public class ReferendumDisposeAcitvity extends BaseActivity {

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
  ReferendumDisposeTabAdapter fAdapter;
  ArrayList<ReferendumDisposeFragment> list_fragment;/*fragment列表*/

  @Override
  protected int setLayoutContent(Bundle savedInstanceStat) {
    return R.layout.activity_referendum_dispose_acitvity;
  }

  @Override
  protected void initView() {
    titleName = "请示处理";
    leftBtnState = 0;
  }


  @Override
  protected void initData() {
    initControls();
  }

  private void initControls() {

    /*为ViewPager准备的数据*/

    list_fragment = new ArrayList<>();

    /*每个处理类型对应一个Fragment页面*/
    for (int i = 0; i < UserConfig.RfdTypeDealNames.length; i++) {
      // RfdTypeDealIds is read with the bound of RfdTypeDealNames, so it must have at least that
      // many entries.
      list_fragment.add(ReferendumDisposeFragment.newInstance(UserConfig.RfdTypeDealIds[i]));
    }

    /*给TabLayout添加TAB的选项，直接代码添加，指定文字*/
    tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，默认为fixed

    for (int i = 0; i < UserConfig.RfdTypeDealNames.length; i++) {
      tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(UserConfig.RfdTypeDealNames[i]));
    }

    fAdapter = new ReferendumDisposeTabAdapter(getSupportFragmentManager(), list_fragment, UserConfig.RfdTypeDealNames);

    vpFindFragmentPager.setAdapter(fAdapter);
    // Count minus one keeps all pages alive. For three types the limit is 2, so each fragment
    // stays created while the user swipes.
    vpFindFragmentPager.setOffscreenPageLimit(UserConfig.RfdTypeDealNames.length - 1);//设置最大缓存的页面数。
    // Links tab selection and paging both ways, and repopulates the tabs from the adapter's
    // titles.
    tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);
    tabFindFragmentTitle.setTabsFromPagerAdapter(fAdapter);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any request code returning 200 triggers the refresh. Each position resets only its own
    // counter and calls its own loader: position 0 resets pages1, position 1 resets pages2 and
    // position 2 resets pages3. Because the positions are fixed, there must be at least three
    // handling types, or get throws IndexOutOfBoundsException.
    if (resultCode == 200) {
      list_fragment.get(0).pages1 = 1;
      list_fragment.get(1).pages2 = 1;
      list_fragment.get(2).pages3 = 1;

      /*待我处理列表加载*/
      list_fragment.get(0).getNoDealwithLISTWCL();
      /*进行中-订单列表加载*/
      list_fragment.get(1).getEntityByOrderIdBLZNew();
      /*已完成列表加载*/
      list_fragment.get(2).getDealwithLISTWCL();
    }
  }
}
