/*
 * Shows three pages in a ViewPager under the headers 待办事项, 办理中 and 已办事项, with a sliding underline
 * a third of the screen wide that follows swipes. initView relabels and colours the headers.
 * initTabLine then sets screenWidth and the underline width before initPager attaches the pages
 * and the page listener that reads them. Header colours change through resetTextView and then one
 * highlight, from a tab click or onPageSelected, while currentIndex records the selected page for
 * the underline maths. A returned result code of 200 makes onActivityResult call getEntityInfo on
 * all three pages.
 */
package com.velvolor.dispatch;

import android.content.Intent;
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
 * 发文管理--发文处理
 */
public class DispatchDealActivity extends BaseActivity {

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
     * Page last reported by onPageSelected, starting at 0; onPageScrolled pairs it with position
     * to pick the direction of the underline.
     */
    private int currentIndex;
    public static FragmentManager fm;
    private List<Fragment> fragmentList;
    ViewPager viewPager_main;
    ImageView mTabLine;
    @BindView(R.id.tv_dealwith)
    TextView tv_deal;
    private TextView tv_home, tv_app;
    private int screenWidth;
    /**
     * Kept as fields because onActivityResult calls these same instances; initPager places them as
     * pages 0, 1 and 2.
     */
    DispatchUnDealFragment fragment1;
    DispatchDealInFragment fragment2;
    DispatchDealFragment fragment3;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_team_aduit_main;
    }


    @Override
    protected void initView() {
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_app = (TextView) findViewById(R.id.tv_app);
        // Labels must match the page order in initPager: 待办事项 for page 0, 办理中 for page 1, 已办事项 for
        // page 2.
        tv_home.setText("待办事项");
        tv_deal.setText("办理中");
        tv_app.setText("已办事项");
        titleName = "发文处理";
        leftBtnState = 0;
        visible(main_tab_2);
        // Needs tv_home and tv_app looked up above and tv_deal bound, since every header gets a
        // colour.
        resetTextView();
        tv_home.setTextColor(Color.parseColor("#00aaff"));
        viewPager_main =  findViewById(R.id.pager_party_teacher);
        // initTabLine comes first so that screenWidth and mTabLine are set before any scroll
        // callback.
        initTabLine();
        initPager();
    }


    @Override
    protected void initData() {


    }
    /**
     * Empty body with no super call, so nothing is saved and a recreated screen gets no fragments
     * restored from saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    private void initPager() {
        fragmentList = new ArrayList<Fragment>();
        fragment1 = new DispatchUnDealFragment();
        fragment2 = new DispatchDealInFragment();
        fragment3 = new DispatchDealFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager(), fragmentList);
        viewPager_main.setAdapter(pagerAdapter);
        // With three pages a limit of 2 still reaches every other page from any position, so all
        // pages stay alive once created.
        viewPager_main.setOffscreenPageLimit(2);
        viewPager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0, 1 or 2 highlights tv_home, tv_deal or tv_app after the reset; the
                // pager has no other positions.
                resetTextView();
                switch (position) {
                    case 0:
                        tv_home.setTextColor(Color.parseColor("#00aaff"));
                        break;
                    case 1:
                        tv_deal.setTextColor(Color.parseColor("#00aaff"));
                        break;
                    case 2:
                        tv_app.setTextColor(Color.parseColor("#00aaff"));
                        break;
                }
                currentIndex = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only these four pairs move the line, and any other pair leaves leftMargin
                // unchanged. Forward: resting spot currentIndex * (screenWidth / 3) plus offset
                // times a third. Example with width 720: offset 0.5 from page 0 gives 0.5 * 240 +
                // 0 = 120.
                if (currentIndex == 0 && position == 0) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                            .getLayoutParams();
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));
                    mTabLine.setLayoutParams(lp);
                } else if (currentIndex == 1 && position == 0) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                            .getLayoutParams();
                    // Back from page 1 the offset falls from 1 toward 0; width 720 and offset 0.25
                    // give -0.75 * 240 + 240 = 60.
                    lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));
                    mTabLine.setLayoutParams(lp);
                } else if (currentIndex == 1 && position == 1) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                            .getLayoutParams();
                    // Forward from page 1: width 720 and offset 0.5 give 120 + 240 = 360.
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));
                    mTabLine.setLayoutParams(lp);
                } else if (currentIndex == 2 && position == 1) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                            .getLayoutParams();
                    // Back from page 2: width 720 and offset 0.25 give -0.75 * 240 + 480 = 300.
                    lp.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));
                    mTabLine.setLayoutParams(lp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager is already at page 0, so no selection is reported, and the first header is
        // coloured directly below.
        viewPager_main.setCurrentItem(0);
        tv_home.setTextColor(Color.parseColor("#00aaff"));
    }


    /**
     * Each tab sets its page and highlights its own header; the onPageSelected that follows a page
     * change repeats the same highlight and updates currentIndex.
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
                tv_deal.setTextColor(Color.parseColor("#00aaff"));
                break;
            case R.id.main_tab_3:
                resetTextView();
                viewPager_main.setCurrentItem(2);
                tv_app.setTextColor(Color.parseColor("#00aaff"));

                break;

            default:
                break;
        }
    }


    /**
     * Reads the display width and makes the underline one third of it, the same third
     * onPageScrolled uses.
     */
    private void initTabLine() {
        mTabLine = (ImageView) findViewById(R.id.id_tab_line_party);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine.getLayoutParams();
        lp.width = screenWidth / 3;
        mTabLine.setLayoutParams(lp);

    }

    /**
     * Resets all three headers to the default colour; callers then highlight exactly one.
     */
    private void resetTextView() {

        tv_home.setTextColor(Color.parseColor("#323232"));
        tv_deal.setTextColor(Color.parseColor("#323232"));
        tv_app.setTextColor(Color.parseColor("#323232"));

    }

    /**
     * super runs first so FragmentActivity can pass results of requests started by a fragment on
     * to that fragment. Only result code 200 triggers getEntityInfo on the three page instances,
     * with fragment3 called with true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            fragment1.getEntityInfo();
            fragment2.getEntityInfo();
            fragment3.getEntityInfo(true);
        }
    }

    /**
     * Serves pages from the list given to the two-argument constructor; getItem and getCount both
     * read it.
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
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }
    }
}
