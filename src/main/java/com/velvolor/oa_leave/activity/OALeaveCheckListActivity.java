/*
 * Shows one tab page per entry in UserConfig.PostCheckTypes, each backed by an
 * OALeaveCheckListFragment built from the PostCheckIds entry at the same index. BaseDataActivity
 * supplies the layout, title and back-button state through the overridden hooks, and initData then
 * builds the pages. The fragment list, the tab titles and the adapter are all indexed the same
 * way, so tab i, page i and PostCheckIds[i] always belong together.
 */
package com.velvolor.oa_leave.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.oa_leave.adapter.OALeaveCheckListTabAdapter;
import com.velvolor.oa_leave.fragment.OALeaveCheckListFragment;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.data.UserConfig;

import java.util.ArrayList;

/**
 * 请假审批
 */

public class OALeaveCheckListActivity extends BaseDataActivity {


    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.vp_FindFragment_pager)
    ViewPager vpFindFragmentPager;


    /**
     * Fragments are in the same order as PostCheckTypes, and the adapter depends on that order to
     * match each page to its title.
     */
    ArrayList<OALeaveCheckListFragment> list_fragment;
    OALeaveCheckListTabAdapter fAdapter;

    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_oa_leave_check;
    }

    @Override
    protected Activity activity() {
        return this;
    }

    @Override
    protected String getTAG() {
        return "OALeaveCheckListActivity";
    }

    @Override
    protected void initBaseView() {
        titleName = "请假审批";
        leftBtnState = 0;
    }


    @Override
    protected void initBaseEvent() {

    }

    @Override
    protected void initData() {
        initControls();
    }

    //初始化控件
    private void initControls() {
        list_fragment = new ArrayList<>();
        // The loop is bounded by PostCheckTypes.length but also reads PostCheckIds[i], so
        // PostCheckIds must be at least as long as PostCheckTypes.
        for (int i = 0; i < UserConfig.PostCheckTypes.length; i++) {
            list_fragment.add(OALeaveCheckListFragment.newInstance(UserConfig.PostCheckIds[i]));
        }

        // In fixed mode all tabs share the bar width, so every title stays visible at once.
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < UserConfig.PostCheckTypes.length; i++) {
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(UserConfig.PostCheckTypes[i]));
        }
        fAdapter = new OALeaveCheckListTabAdapter(getSupportFragmentManager(), list_fragment, UserConfig.PostCheckTypes);
        // With the offscreen limit set next to the title count minus 1, every page stays loaded.
        // For example, 3 titles give a limit of 2, so switching tabs never rebuilds a fragment.
        vpFindFragmentPager.setAdapter(fAdapter);
        //ViewPager的缓存为Title数量减1
        vpFindFragmentPager.setOffscreenPageLimit(UserConfig.PostCheckTypes.length - 1);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, replacing the tabs added
        // in the loop above.
        tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);
        //使用viewpage的适配器
        tabFindFragmentTitle.setTabsFromPagerAdapter(fAdapter);
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {

    }

}
