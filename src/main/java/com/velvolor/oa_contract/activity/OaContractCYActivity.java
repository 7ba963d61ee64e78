/*
 * Shows three circulation lists in a ViewPager with a custom three-tab header above it. initView
 * finds the tab labels and the pager, then initTabLine sizes the indicator line before initPager
 * installs the pages, because the scroll listener set up there reads mTabLine and screenWidth.
 * Swipes slide the line through onPageScrolled and recolour the labels through onPageSelected,
 * while tab clicks move the pager and recolour directly. currentIndex, written only in
 * onPageSelected, is the state that the scroll math and the selection share.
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
import com.velvolor.oa_contract.fragment.OaContractCYFragment;
import com.velvolor.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批传阅
 */
public class OaContractCYActivity extends BaseActivity {
	public static FragmentManager fm;

	/**
	 * 
	 * 三个TextView，用于自定义ViewPager的页签
	 * */
	private TextView tv_home;
	private TextView tv_app;
	private TextView tv_cir;
	@BindView(R.id.main_tab_1)
	RelativeLayout main_tab_1;
	@BindView(R.id.main_tab_2)
	RelativeLayout main_tab_2;
	@BindView(R.id.main_tab_3)
	RelativeLayout main_tab_3;
	/**
	 * 
	 * 页签下方的指示线
	 * */
	ImageView mTabLine;
	private int screenWidth;
    /**
     * 
     * ViewPager
     * */
	ViewPager viewPager_main;
	/**
	 * 
	 * ViewPager上的页面
	 * */
	private List<Fragment> fragmentList; 

	/**
	 * 
	 * ViewPager当前选中的标签
	 * */
	private int currentIndex;


	@Override
	protected int setLayoutContent(Bundle savedInstanceStat) {
		return R.layout.activity_dispatch_circulation;
	}

	@Override
	protected void initView() {
		tv_home = (TextView) findViewById(R.id.tv_home);
		tv_app = (TextView) findViewById(R.id.tv_app);
		tv_cir = (TextView) findViewById(R.id.tv_cir);
		titleName="审批传阅";
		leftBtnState=0;
		// Greys all three labels first, so only the first tab starts highlighted.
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
	 * 不保存实例状态
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	
	
	/**
	 * 
	 * ViewPager适配器
	 * */
	class MyAdapter extends FragmentPagerAdapter {  
		/**
		 * Only the two-argument constructor fills this list, and initPager uses that one.
		 */
		private List<Fragment> fragmentsList = null;  
		public MyAdapter(FragmentManager fm) {  
			super(fm);
		} 
		public MyAdapter(FragmentManager fm,List<Fragment> fragmentsList){  
			super(fm);  
			this.fragmentsList = fragmentsList;  
		}  

		@Override  
		public Fragment getItem(int arg0) {  
			// Position N maps straight to the fragment at index N of the list.
			return fragmentsList.get(arg0);  
		}  
		@Override  
		public int getCount() {  
			return fragmentsList.size(); 
		}  
	}  

	/**
	 * 
	 * ViewPager实现
	 * */
	private void initPager(){
		fragmentList =new ArrayList<Fragment>();
		
		// Each page gets its own argument from 1 to 3; list order fixes tab order, so argument 1
		// sits under tv_home, 2 under tv_app and 3 under tv_cir.
		fragmentList.add(OaContractCYFragment.newInstance(1));
		fragmentList.add(OaContractCYFragment.newInstance(2));
		fragmentList.add(OaContractCYFragment.newInstance(3));

		
		MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager(),fragmentList);  
    	viewPager_main.setAdapter(pagerAdapter); 
    	
    	// A limit of 3 pages on each side keeps all three fragments alive while swiping.
    	viewPager_main.setOffscreenPageLimit(3);
    	
		viewPager_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
				// Only these four currentIndex/position pairs move the line; any other pair leaves
				// it where it is. With screenWidth 1080, swiping from tab 0 at positionOffset 0.5
				// gives 0.5*360 + 0*360 = 180. screenWidth / 3 is integer division, so a
				// 1081-pixel screen still steps by 360.
				if (currentIndex == 0 && position == 0)// O->1
				{
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
							.getLayoutParams();
					lp.leftMargin = (int) (positionOffset
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
					mTabLine.setLayoutParams(lp);

					
				} else if (currentIndex == 1 && position == 0) // 1->0
				{
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
							.getLayoutParams();
					// Swiping back, position trails currentIndex by one and positionOffset runs
					// from 1 down to 0, so the margin shrinks. With width 1080 and offset 0.25
					// this gives -(0.75)*360 + 1*360 = 90.
					lp.leftMargin = (int) (-(1 - positionOffset)
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
					mTabLine.setLayoutParams(lp);
					
					
				} else if (currentIndex == 1 && position == 1) // 1->2
				{
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
							.getLayoutParams();
					lp.leftMargin = (int) (positionOffset
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
					mTabLine.setLayoutParams(lp);
					
					
				} else if (currentIndex == 2 && position == 1) // 2->1
				{
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
							.getLayoutParams();
					lp.leftMargin = (int) (-(1 - positionOffset)
							* (screenWidth * 1.0 / 3) + currentIndex
							* (screenWidth / 3));
					mTabLine.setLayoutParams(lp);
					
				} 
			}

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
				case 2:
					
					tv_cir.setTextColor(Color.parseColor("#00aaff"));
					break;

				default:
					break;
	
				}
				// Recording the new index here switches onPageScrolled to the next pair of cases.
				currentIndex = position;
			}
			
		});
		
		//初始化到第一页
		viewPager_main.setCurrentItem(0);
		// Colours the first label directly instead of relying on the listener for the starting
		// page.
		tv_home.setTextColor(Color.parseColor("#00aaff"));

	}

	
	
	
	/**
	 * 
	 * 标签点击事件
	 * */
	@OnClick({R.id.main_tab_1,R.id.main_tab_2,R.id.main_tab_3})  
	void click(View view) {

		// Each branch resets the labels, moves the pager and highlights the same label that
		// onPageSelected would, so the colour is right before the page change is reported.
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
	 * 
	 * 初始化页签指示线，宽度为屏幕的三分之一
	 * */
	private void initTabLine() {
		mTabLine= (ImageView) findViewById(R.id.id_tab_line_party);		
		DisplayMetrics outMetrics = new DisplayMetrics();
		// Full display width in pixels; the tab math assumes the three tabs share it equally.
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTabLine
				.getLayoutParams();
		// One third of the width, so with 1080 pixels the line is 360 wide, matching the step used
		// in onPageScrolled.
		lp.width = screenWidth / 3;
		mTabLine.setLayoutParams(lp);	
	}
	
	
	
	/**
	 * 
	 * 重置页签字体颜色
	 * */
	private void resetTextView(){
		// Grey for every label; each caller then turns the one active label blue.
		tv_home.setTextColor(Color.parseColor("#323232"));
		tv_app.setTextColor(Color.parseColor("#323232"));
		tv_cir.setTextColor(Color.parseColor("#323232"));
		
	}

}
