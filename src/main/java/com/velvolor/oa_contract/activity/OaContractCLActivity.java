/*
 * Hosts three fragments in a ViewPager behind three tab headers, keeping the highlighted header
 * and a sliding indicator line in step with the current page. initView labels the headers,
 * initTabLine then measures the screen width and sizes the line to one third of it, and initPager
 * builds the adapter and a page listener. The listener recolors the headers when a page is
 * selected and moves the line during scrolls between neighbouring pages, using currentIndex from
 * the last selected page. Header taps change the page directly, and resetTextView runs before each
 * highlight so only one header carries the active color.
 */
package com.velvolor.oa_contract.activity;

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
import com.velvolor.oa_contract.fragment.OaContractCLFragment0;
import com.velvolor.oa_contract.fragment.OaContractCLFragment1;
import com.velvolor.oa_contract.fragment.OaContractCLFragment2;
import com.velvolor.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 合同会签审批处理
 **/

public class OaContractCLActivity extends BaseActivity {
    @BindView(R.id.main_tab_1)
    RelativeLayout main_tab_1;
    @BindView(R.id.main_tab_2)
    RelativeLayout main_tab_2;
    @BindView(R.id.main_tab_3)
    RelativeLayout main_tab_3;
    /**
     * The header labels must be found before resetTextView runs, since that method recolors all
     * three.
     */
    private TextView tv_home, tv_app, tv_cir;
    ViewPager viewPager_main;
    ImageView mTabLine;
    public static FragmentManager fm;
    private List<Fragment> fragmentList;

    /**
     * Last selected page, updated in onPageSelected and read by onPageScrolled to know which tab a
     * scroll started from.
     */
    private int currentIndex;
    /**
     * Display width in pixels, set in initTabLine; each tab and the indicator line take one third
     * of it.
     */
    private int screenWidth;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_dispatch_circulation;
    }

    @Override
    protected void initView() {
        tv_home = findViewById(R.id.tv_home);
        tv_app = findViewById(R.id.tv_app);
        tv_cir = findViewById(R.id.tv_cir);
        tv_home.setText("代办事项");
        tv_app.setText("办理中");
        tv_cir.setText("已办事项");


        titleName = "审批处理";
        leftBtnState = 0;

        // Starts with the first header highlighted to match page 0.
        resetTextView();
        tv_home.setTextColor(Color.parseColor("#00aaff"));

        viewPager_main = (ViewPager) findViewById(R.id.pager_party_teacher);
        // initTabLine must run before initPager so that screenWidth is set before any scroll
        // callback computes margins.
        initTabLine();
        initPager();
    }

    @Override
    protected void initData() {

    }

    /**
     * The body is empty and does not call super, so this activity writes nothing to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    /**
     * 初始化ViewPager数据
     */
    private void initPager() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new OaContractCLFragment0());
        fragmentList.add(new OaContractCLFragment1());
        fragmentList.add(new OaContractCLFragment2());

        MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager(), fragmentList);
        viewPager_main.setAdapter(pagerAdapter);
        // A limit of 3 covers every other page of a three-page pager, so all three fragments stay
        // attached while the user switches pages.
        viewPager_main.setOffscreenPageLimit(3);
        viewPager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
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
                }
                currentIndex = position;
            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Four neighbour moves are handled. In each, the margin is the starting tab's
                // offset plus or minus the scrolled fraction of one tab width.
                if (currentIndex == 0 && position == 0)// 0->1
                {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                            .getLayoutParams();
                    // Example with screenWidth 1080: currentIndex 0, position 0 and offset 0.5
                    // give 0.5 * 360 + 0 * 360 = 180 pixels, halfway to tab 1.
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));
                    mTabLine.setLayoutParams(lp);
                } else if (currentIndex == 1 && position == 0)// 1->0
                {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                            .getLayoutParams();
                    // When scrolling back from tab 1, ViewPager reports position 0 with an offset
                    // falling toward 0. With width 1080 and offset 0.25, the margin is -0.75 * 360
                    // + 360 = 90.
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
                    mTabLine.setLayoutParams(lp);

                } else if (currentIndex == 1 && position == 1) // 1->2
                {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                            .getLayoutParams();
                    // This is the 0->1 case shifted by one tab: width 1080 and offset 0.5 give 180
                    // + 360 = 540. The tab start uses integer division, so a width of 1081 gives
                    // 360 there but 360.33 in the fraction term.
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));
                    mTabLine.setLayoutParams(lp);
                } else if (currentIndex == 2 && position == 1) // 2->1
                {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                            .getLayoutParams();
                    // From tab 2 back to tab 1, offset 0.25 with width 1080 gives -0.75 * 360 +
                    // 720 = 450.
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 3) + currentIndex * (screenWidth / 3));
                    mTabLine.setLayoutParams(lp);
                }

            }

            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Selects page 0 and its header explicitly after the listener is attached.
        viewPager_main.setCurrentItem(0);
        tv_home.setTextColor(Color.parseColor("#00aaff"));

    }


    /**
     * ButterKnife binds the three header containers to this handler. Each case clears the colors,
     * switches the page and highlights the tapped header, and onPageSelected also recolors the
     * headers when the page actually changes.
     */
    @OnClick({R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3,})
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
        }
    }

    /**
     * 初始化滑动指针
     *
     */
    private void initTabLine() {
        mTabLine = (ImageView) findViewById(R.id.id_tab_line_party);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine.getLayoutParams();
        // The indicator is one tab wide, for example 360 pixels on a display 1080 pixels wide.
        lp.width = screenWidth / 3;
        mTabLine.setLayoutParams(lp);
    }

    /**
     * 重置颜色
     */
    private void resetTextView() {
        // Sets all three headers to the inactive color; callers then apply the active color to one
        // of them.
        tv_home.setTextColor(Color.parseColor("#323232"));
        tv_app.setTextColor(Color.parseColor("#323232"));
        tv_cir.setTextColor(Color.parseColor("#323232"));

    }

    /**
     * fragment适配器
     */
    class MyAdapter extends FragmentPagerAdapter {
        /**
         * Stays null with the one-argument constructor, so only the two-argument form gives
         * getItem and getCount a list to read.
         */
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
            // Returns the prebuilt fragment for the position instead of creating one, so the
            // instances in fragmentList are reused.
            return fragmentsList.get(position);
        }

        @Override
        public int getCount() {

            return fragmentsList.size();
        }

    }
}
