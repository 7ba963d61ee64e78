package com.velvolor.oa_leave.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.velvolor.tools.BaseListFragment;

/**
 * 请假审批列表的一页（"typeId" 为 UserConfig.PostCheckIds 中的值：0 未处理，1 已处理）。
 * The server offers no staff-leave list to this app (Comm has no such path), so the page loads
 * nothing and shows the no-data view.
 */
public class OALeaveCheckListFragment extends BaseListFragment {

    public static OALeaveCheckListFragment newInstance(int postCheckId) {
        Bundle args = new Bundle();
        OALeaveCheckListFragment fragment = new OALeaveCheckListFragment();
        args.putString("typeId", postCheckId + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String TAG() {
        return "OALeaveCheckListFragment,请假审批";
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
