/*
 * Shows three pages in a ViewPager under three tab headers, keeping the header colours and a
 * sliding underline in step with the page. initView looks up the header views and colours the
 * first. initTabLine then sizes the underline to a third of the screen width before initPager
 * builds the pages and attaches the page listener, which reads screenWidth and mTabLine. Tab
 * clicks and swipes both end in resetTextView followed by one highlight. currentIndex, written
 * only in onPageSelected, tells onPageScrolled which way the underline is moving.
 */
package com.velvolor.dispatch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发文传阅
 */

public class DispatchCieculatiorActivity extends BaseActivity {

    /**
     * The three tab containers; click maps tab 1, 2 and 3 to pages 0, 1 and 2.
     */
    @BindView(R.id.main_tab_1)
    RelativeLayout main_tab_1;
    @BindView(R.id.main_tab_2)
    RelativeLayout main_tab_2;
    @BindView(R.id.main_tab_3)
    RelativeLayout main_tab_3;
    /**
     * Headers for pages 0, 1 and 2 in that order; resetTextView and every highlight assume all
     * three were found in initView.
     */
    private TextView tv_home, tv_app, tv_cir;
    ViewPager viewPager_main;
    ImageView mTabLine;
    private List<Fragment> fragmentList;
    /**
     * Display width in pixels, set in initTabLine; the underline and each tab span a third of it.
     */
    private int screenWidth;
    /**
     * Page last reported by onPageSelected, starting at 0; onPageScrolled pairs it with the scroll
     * position to tell which two pages the underline moves between.
     */
    private int currentIndex;
    public static FragmentManager fm;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_dispatch_circulation;
    }

    @Override
    protected void initView() {
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_app = (TextView) findViewById(R.id.tv_app);
        tv_cir = (TextView) findViewById(R.id.tv_cir);
        titleName = "发文传阅";
        leftBtnState = 0;
        // Needs the three lookups above, since it sets a colour on each header before the first is
        // highlighted.
        resetTextView();

        tv_home.setTextColor(Color.parseColor("#00aaff"));
        viewPager_main = (ViewPager) findViewById(R.id.pager_party_teacher);
        // initTabLine runs before initPager so that screenWidth and mTabLine are set before any
        // scroll callback reads them.
        initTabLine();
        initPager();
    }

    @Override
    protected void initData() {

    }

    /**
     * Empty body with no super call, so nothing goes into outState and a recreated screen gets no
     * fragments restored from saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    MyChuanYueFragment fragment1;
    CYYPFragment fragment2;
    CYYYragment fragment3;

    private void initPager() {
        fragmentList = new ArrayList<Fragment>();
        fragment1 = new MyChuanYueFragment();
        fragment2 = new CYYPFragment();
        fragment3 = new CYYYragment();
        // Page order is fragment2, fragment3, fragment1, so tab 1 shows CYYPFragment and tab 3
        // shows MyChuanYueFragment; tab indices in click and onPageSelected depend on this
        // order.
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment1);
        // 给ViewPager设置适配器
        MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager(), fragmentList);
        viewPager_main.setAdapter(pagerAdapter);
        // A limit of 3 reaches both other pages from any position, so all three pages stay alive
        // once created.
        viewPager_main.setOffscreenPageLimit(3);
        viewPager_main
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Clears every header first so exactly one stays highlighted: position 0,
                        // 1 or 2 highlights tv_home, tv_app or tv_cir.
                        resetTextView();
                        switch (position) {
                            case 0:
                                tv_home.setTextColor(Color.parseColor("#00aaff"));
                                break;
                            case 1:
                                tv_app.setTextColor(Color.parseColor("#00aaff"));
                                break;
                            case 2:
                                tv_cir.setTextColor(Color.parseColor("#00aaff"));
                                break;
                            default:
                                break;
                        }
                        // Recorded after highlighting; onPageScrolled treats it as the page the
                        // scroll started from.
                        currentIndex = position;
                    }

                    public void onPageScrolled(int position,
                                               float positionOffset, int positionOffsetPixels) {
                        // Only the four pairs tested here move the line, and any other pair leaves
                        // leftMargin as it was. Going forward, the margin is the resting spot
                        // currentIndex * (screenWidth / 3) plus offset times a third. Example with
                        // width 1080: currentIndex 0, position 0 and offset 0.5 give 0.5 * 360 + 0
                        // = 180.
                        if (currentIndex == 0 && position == 0)// 0->1
                        {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine

                                    .getLayoutParams();
                            // The offset term uses double division and the resting spot uses
                            // integer division, then the sum is truncated. With width 1081 a third
                            // is 360.33 but the resting spot for index 1 is 360.
                            lp.leftMargin = (int) (positionOffset
                                    * (screenWidth * 1.0 / 3) + currentIndex
                                    * (screenWidth / 3));
                            mTabLine.setLayoutParams(lp);
                        } else if (currentIndex == 1 && position == 0) // 1->0
                        {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine

                                    .getLayoutParams();
                            // Dragging back from page 1 the pager reports position 0 with offset
                            // falling from 1 toward 0, so a (1 - offset) third is taken off the
                            // resting spot. Example: width 1080 and offset 0.25 give -0.75 * 360 +
                            // 360 = 90.
                            lp.leftMargin = (int) (-(1 - positionOffset)
                                    * (screenWidth * 1.0 / 3) + currentIndex
                                    * (screenWidth / 3));
                            mTabLine.setLayoutParams(lp);
                        } else if (currentIndex == 1 && position == 1) // 1->2
                        {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine

                                    .getLayoutParams();
                            // Same forward formula from resting spot 360 for width 1080, so offset
                            // 0.5 gives 180 + 360 = 540.
                            lp.leftMargin = (int) (positionOffset
                                    * (screenWidth * 1.0 / 3) + currentIndex
                                    * (screenWidth / 3));
                            mTabLine.setLayoutParams(lp);
                        } else if (currentIndex == 2 && position == 1) // 2->1
                        {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine

                                    .getLayoutParams();
                            // Backward from page 2: width 1080 and offset 0.25 give -0.75 * 360 +
                            // 720 = 450.
                            lp.leftMargin = (int) (-(1 - positionOffset)
                                    * (screenWidth * 1.0 / 3) + currentIndex
                                    * (screenWidth / 3));
                            mTabLine.setLayoutParams(lp);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
        // The pager is already at page 0, so this reports no selection, and the first header is
        // coloured directly below instead.
        viewPager_main.setCurrentItem(0);
        tv_home.setTextColor(Color.parseColor("#00aaff"));
    }

    /**
     * Each tab sets its page and highlights its own header; the onPageSelected that follows a page
     * change resets and highlights the same header again and updates currentIndex.
     */
    @OnClick({R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3})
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
            case R.id.main_tab_3:
                resetTextView();
                viewPager_main.setCurrentItem(2);
                tv_cir.setTextColor(Color.parseColor("#00aaff"));
                break;
            default:
                break;
        }
    }

    /**
     * Reads the display width and sizes the underline to a third of it, matching one tab;
     * onPageScrolled divides the same width.
     */
    private void initTabLine() {
        mTabLine = (ImageView) findViewById(R.id.id_tab_line_party);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                .getLayoutParams();
        lp.width = screenWidth / 3;
        mTabLine.setLayoutParams(lp);
    }

    /**
     * Puts all three headers back to the default colour; every caller then highlights the one for
     * the current page.
     */
    private void resetTextView() {
        tv_home.setTextColor(Color.parseColor("#323232"));
        tv_app.setTextColor(Color.parseColor("#323232"));
        tv_cir.setTextColor(Color.parseColor("#323232"));
    }

    /**
     * Serves pages from the list given to the two-argument constructor; getItem and getCount both
     * read that list.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentsList = null;

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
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

}
