/*
 * Shows a tabbed list of finished leave records, with one OALeaveEndFragment per entry in
 * UserConfig.PostCheckTypes. Each page is built from the PostCheckIds entry at the same index. It
 * uses the same layout, title text and log tag as the check-list screen, and it builds its pager
 * the same way once BaseDataActivity calls initData.
 */
package com.velvolor.oa_leave.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.oa_leave.adapter.OALeaveEndTabAdapter;
import com.velvolor.oa_leave.fragment.OALeaveEndFragment;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.data.UserConfig;

import java.util.ArrayList;

/**
 * 请假结束
 */

public class OALeaveEndActivity extends BaseDataActivity {


    @BindView(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;
    @BindView(R.id.vp_FindFragment_pager)
    ViewPager vpFindFragmentPager;


    /**
     * Page order follows PostCheckTypes, and the adapter relies on it to pair each page with its
     * title.
     */
    ArrayList<OALeaveEndFragment> list_fragment;
    OALeaveEndTabAdapter fAdapter;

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
        // PostCheckIds is indexed by the PostCheckTypes bound, so it needs at least that many
        // entries.
        for (int i = 0; i < UserConfig.PostCheckTypes.length; i++) {
            list_fragment.add(OALeaveEndFragment.newInstance(UserConfig.PostCheckIds[i]));
        }

        tabFindFragmentTitle.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < UserConfig.PostCheckTypes.length; i++) {
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(UserConfig.PostCheckTypes[i]));
        }
        // The adapter gets the same fragment list and titles array, so page i is shown under
        // PostCheckTypes[i].
        fAdapter = new OALeaveEndTabAdapter(getSupportFragmentManager(), list_fragment, UserConfig.PostCheckTypes);
        vpFindFragmentPager.setAdapter(fAdapter);
        // Title count minus 1 keeps every page loaded. For example, 4 tabs give a limit of 3.
        vpFindFragmentPager.setOffscreenPageLimit(UserConfig.PostCheckTypes.length - 1);
        tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);
        // Tabs are rebuilt from the adapter's titles, replacing the ones added by hand above.
        tabFindFragmentTitle.setTabsFromPagerAdapter(fAdapter);
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {

    }
}
