/*
 * Two-tab screen whose ViewPager holds SwCirculationDepartmentFragment and SwCirculationZuFragment
 * under the labels set in initView. A half-width underline slides beneath the tabs. Tapping a tab
 * and swiping a page both first reset each label to grey, then color the active one blue.
 * onPageScrolled moves the underline by rewriting its left margin from the scroll offset and
 * currentIndex. initView calls initTabLine before initPager, so screenWidth and mTabLine are set
 * before any scroll callback reads them.
 */
package com.velvolor.shouwen;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SwCirculationActivity extends BaseActivity {
    private TextView tv_home, tv_app;
    @BindView(R.id.main_tab_1)
    RelativeLayout main_tab_1;
    @BindView(R.id.main_tab_2)
    RelativeLayout main_tab_2;
    ImageView mTabLine;
    /**
     * Page last reported by onPageSelected; onPageScrolled compares it with position to tell a
     * 0-to-1 swipe from a 1-to-0 swipe.
     */
    private int currentIndex;
    /**
     * Pixel width of the display, filled by initTabLine; each tab and the underline take half of
     * it.
     */
    private int screenWidth;
    private List<Fragment> fragmentList;
    ViewPager viewPager_main;
    SwCirculationDepartmentFragment fragment1;
    SwCirculationZuFragment fragment2;
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_team_aduit_main;
    }

    @Override
    protected void initView() {
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_app = (TextView) findViewById(R.id.tv_app);
        tv_home.setText("部门");
        tv_app.setText("小组");
        titleName = "传阅";
        leftBtnState = 0;
        rightBtnName="确定";
        // Both labels go grey first so only the home label ends up blue.
        resetTextView();
        tv_home.setTextColor(Color.parseColor("#00aaff"));

        viewPager_main = (ViewPager) findViewById(R.id.pager_party_teacher);

        initTabLine();
        initPager();
    }

    @Override
    protected void initData() {

    }


    /**
     * The body is empty and super is not called, so nothing is written into outState by this
     * activity or its fragments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    private void initPager() {
        fragmentList = new ArrayList<Fragment>();
        fragment1 = new SwCirculationDepartmentFragment();
        fragment2 = new SwCirculationZuFragment();

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager(),
                fragmentList);


        viewPager_main.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches.
        viewPager_main.setOffscreenPageLimit(2);
        viewPager_main.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                resetTextView();
                switch (position) {
                    case 0:
                        tv_home.setTextColor(Color.parseColor("#00aaff"));
                        break;
                    case 1:
                        tv_app.setTextColor(Color.parseColor("#00aaff"));
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // 0 to 1 with screenWidth 1080 and offset 0.5: leftMargin = 0.5 * 540 + 0 * 540 =
                // 270, halfway under the second tab.
                if (currentIndex == 0 && position == 0)// 0->1
                {
                    LayoutParams lp = (LayoutParams) mTabLine
                            .getLayoutParams();
                    lp.leftMargin = (int) (positionOffset
                            * (screenWidth * 1.0 / 2) + currentIndex
                            * (screenWidth / 2));
                    mTabLine.setLayoutParams(lp);
                } else if (currentIndex == 1 && position == 0)// 1->0
                {
                    LayoutParams lp = (LayoutParams) mTabLine
                            .getLayoutParams();
                    // 1 to 0 with screenWidth 1080 and offset 0.25: leftMargin = -(0.75) * 540 + 1
                    // * 540 = 135; other position and index pairs leave the margin as it is.
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 2) + currentIndex
                            * (screenWidth / 2));
                    mTabLine.setLayoutParams(lp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Starts on the first page; the color is set here because onPageSelected may not fire for
        // the page already shown.
        viewPager_main.setCurrentItem(0);
        tv_home.setTextColor(Color.parseColor("#00aaff"));
    }

    @OnClick({R.id.main_tab_1, R.id.main_tab_2})
    void click(View view) {
        switch (view.getId()) {
            case R.id.main_tab_1:
                resetTextView();
                viewPager_main.setCurrentItem(0);
                tv_home.setTextColor(Color.parseColor("#00aaff"));
                break;
            case R.id.main_tab_2:
                resetTextView();
                viewPager_main.setCurrentItem(1);
                tv_app.setTextColor(Color.parseColor("#00aaff"));
                break;
        }
    }

    private void initTabLine() {
        mTabLine = (ImageView) findViewById(R.id.id_tab_line_party);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LayoutParams lp = (LayoutParams) mTabLine.getLayoutParams();
        // Two tabs, so the underline is half the screen wide, e.g. 540 px on a 1080 px display.
        lp.width = screenWidth / 2;
        mTabLine.setLayoutParams(lp);
    }

    private void resetTextView() {
        tv_home.setTextColor(Color.parseColor("#323232"));
        tv_app.setTextColor(Color.parseColor("#323232"));
    }

    /**
     * Returns fragments straight from the given list, so the page order is the order of
     * fragmentList: department first, group second.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentsList = null;

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyAdapter(FragmentManager fm,
                         List<Fragment> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragmentsList.get(arg0);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }
    }
    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
    }

    public static FragmentManager fm;
}
