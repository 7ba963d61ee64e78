/*
 * Hosts a two-page ViewPager of CirculationDepartmentFragment and CirculationZuFragment, with two
 * tab headers and a sliding underline. initView labels the tabs and highlights the first. It then
 * runs initTabLine, which measures the screen and sizes the underline to half the width, and then
 * initPager, which builds the pages; that order matters because the scroll listener reads mTabLine
 * and screenWidth. Swiping or tapping a header resets both tab texts to #323232 and colors the
 * selected one #00aaff. onPageSelected stores the page in currentIndex, which decides how the
 * underline is placed while scrolling.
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

//传阅
public class CirculationActivity extends BaseActivity {

    private TextView tv_home;
    private TextView tv_app;
    ImageView mTabLine;
    ViewPager viewPager_main;

    private List<Fragment> fragmentList;

    //定义Fragment
    CirculationDepartmentFragment fragment1 ;
    CirculationZuFragment fragment2 ;

    @BindView(R.id.main_tab_1)
    RelativeLayout main_tab_1;
    @BindView(R.id.main_tab_3)
    RelativeLayout main_tab_3;
    /**
     * Display width in pixels, read in initTabLine; the underline and each tab take half of it.
     */
    private int screenWidth;
    /**
     * Page last reported by onPageSelected, starting at 0; the scroll listener uses it to tell
     * which direction a swipe is going.
     */
    private int currentIndex;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_team_aduit_main;
    }

    @Override
    protected void initView() {
        tv_home=(TextView)findViewById(R.id.tv_home);
        tv_app=(TextView)findViewById(R.id.tv_app);
        tv_home.setText("部门");
        tv_app.setText("小组");
        titleName="选择";
        leftBtnState=0;
        resetTextView();
        tv_home.setTextColor(Color.parseColor("#00aaff"));

        viewPager_main = (ViewPager)findViewById(R.id.pager_party_teacher);

        initTabLine();

        initPager();
    }

    @Override
    protected void initData() {

    }

    // 不保存状态
    @Override
    public void onSaveInstanceState(Bundle outState){
    }

    private void initPager(){
        fragmentList = new ArrayList<Fragment>();
        fragment1 = new CirculationDepartmentFragment();
        fragment2 = new CirculationZuFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);

        //给ViewPager添加适配器
        MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager(), fragmentList);
        viewPager_main.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment's view is torn down when the other
        // page is shown.
        viewPager_main.setOffscreenPageLimit(2);
        viewPager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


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
                // Only scrolls reported with position 0 move the underline, with leftMargin =
                // offset × half width + currentIndex × half width; with screenWidth 1080 and
                // offset 0.5 from page 0, leftMargin = 0.5 × 540 + 0 = 270.
                if (currentIndex == 0 && position == 0)// 0--->1
                {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                            .getLayoutParams();
                    lp.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 2) + currentIndex
                            * (screenWidth / 2));
                    mTabLine.setLayoutParams(lp);

                } else if (currentIndex == 1 && position == 0) // 1--->0
                {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                            .getLayoutParams();
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 2) + currentIndex
                            * (screenWidth / 2));
                    mTabLine.setLayoutParams(lp);

                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Starts on the first page and highlights its header, matching the initial currentIndex of
        // 0.
        viewPager_main.setCurrentItem(0);
        tv_home.setTextColor(Color.parseColor("#00aaff"));
    }

    /**
     * Tapping a header recolors the tabs and moves the pager; when the page actually changes,
     * onPageSelected also updates currentIndex.
     */
    @OnClick({R.id. main_tab_1, R.id.main_tab_3})
    void click(View view) {
        switch (view.getId()) {
            case R.id.main_tab_1:
                resetTextView();
                viewPager_main.setCurrentItem(0);
                tv_home.setTextColor(Color.parseColor("#00aaff"));
                break;
            case R.id.main_tab_3:
                resetTextView();
                viewPager_main.setCurrentItem(1);
                tv_app.setTextColor(Color.parseColor("#00aaff"));
                break;
        }
    }

    private void initTabLine()
    {
        mTabLine = (ImageView) findViewById(R.id.id_tab_line_party);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
                .getLayoutParams();
        // The underline spans one tab, half the screen width; integer division drops a pixel when
        // the width is odd.
        lp.width = screenWidth / 2;
        mTabLine.setLayoutParams(lp);
    }

    private void resetTextView(){
        tv_home.setTextColor(Color.parseColor("#323232"));
        tv_app.setTextColor(Color.parseColor("#323232"));
    }


    public static FragmentManager fm;
    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
    }
    /**
     * Serves the list built in initPager, so getItem returns those same two fragment instances and
     * getCount is 2.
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
