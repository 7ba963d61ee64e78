/*
 * Hosts the main screen's four tab fragments in one container and switches between them from a
 * radio-group tab bar. A tab's fragment is created the first time its button is checked and added
 * to R.id.main_content. After that it is only shown or hidden, so the other tabs keep their state.
 * initView installs the check listener before initData checks the starting button, so that first
 * check already runs through showTab.
 */
package com.velvolor.qfschooltraffic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.velvolor.School_GSXY.R;
import com.velvolor.fragment.AppMainFragment;
import com.velvolor.fragment.HomeMainFragmentNew;
import com.velvolor.fragment.NewsMainFragment;
import com.velvolor.teaKQ.FragmentKQ;
import com.velvolor.utils.BaseActivity;

import butterknife.BindView;

/**
 * 主界面：首页、应用、消息、考勤四个页签。
 * A push message opens it with the extra "type" 1, which selects the attendance tab.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tab_bar)
    RadioGroup tabBar;

    /**
     * Index i here matches index i in tabs and case i in newTab, so the three must stay in the
     * same order.
     */
    private final int[] tabIds = {R.id.main_tab_home, R.id.main_tab_app, R.id.main_tab_news, R.id.main_tab_kq};
    private final Fragment[] tabs = new Fragment[tabIds.length];

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        leftBtnState = 1;
        tabBar.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < tabIds.length; i++) {
                if (tabIds[i] == checkedId) {
                    showTab(i);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only the "type" extra 1 starts on the attendance tab; a missing extra or any other value
        // starts on home.
        tabBar.check(getIntent().getIntExtra("type", 0) == 1 ? R.id.main_tab_kq : R.id.main_tab_home);
    }

    private void showTab(int index) {
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            // The new fragment is stored in tabs before the show/hide pass below, so that pass
            // shows it and hides every other created tab.
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, tabs[index]).commitAllowingStateLoss();
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab != null) {
                transaction = tab == tabs[index] ? transaction.show(tab) : transaction.hide(tab);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeMainFragmentNew();
            case 1:
                return new AppMainFragment();
            case 2:
                return new NewsMainFragment();
            default:
                return new FragmentKQ();
        }
    }
}
