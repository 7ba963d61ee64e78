/*
 * Feeds a ViewPager one fixed fragment per page from the caller's list and names each tab from the
 * caller's title array. Both are kept as references, so the caller's list decides the page count.
 */
package com.velvolor.referendum.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velvolor.referendum.teacher.fragment.ReferendumCirculationFragment;

import java.util.List;

/**
 * 请示传阅的分页适配器：每个标签对应一个 ReferendumCirculationFragment
 */
public class ReferendumCirculationTabAdapter extends FragmentPagerAdapter {

    private List<ReferendumCirculationFragment> list_fragment;//fragment列表
    private String[] list_Title;//tab名的列表

    public ReferendumCirculationTabAdapter(FragmentManager fm, List<ReferendumCirculationFragment> list_fragment, String[] list_Title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    //此方法用来显示tab上的名字
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are picked modulo the array length, so the array must not be empty. With 3
        // titles, a fourth page would reuse title 0.
        return list_Title[position % list_Title.length];
    }
}
