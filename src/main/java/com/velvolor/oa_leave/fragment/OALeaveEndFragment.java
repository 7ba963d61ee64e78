package com.velvolor.oa_leave.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.velvolor.tools.BaseListFragment;

/**
 * 销假列表的一页（"typeId" 为 UserConfig.PostCheckIds 中的值：0 未处理，1 已处理）。
 * The server offers no staff-leave list to this app (Comm has no such path), so the page loads
 * nothing and shows the no-data view.
 */
public class OALeaveEndFragment extends BaseListFragment {

    public static OALeaveEndFragment newInstance(int postCheckId) {
        Bundle args = new Bundle();
        OALeaveEndFragment fragment = new OALeaveEndFragment();
        args.putString("typeId", postCheckId + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String TAG() {
        return "OALeaveEndFragment,销假";
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }

    @Override
    public void initBaseData() {
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        srlData.setEnableLoadmore(false);
        showNodata();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadmore() {
    }
}
