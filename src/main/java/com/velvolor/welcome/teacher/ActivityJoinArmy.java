package com.velvolor.welcome.teacher;

import android.support.v7.widget.LinearLayoutManager;

import com.velvolor.tools.BaseListAcitivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 迎新名单（绿色通道、延缓缴费、保留入学资格、应征入伍）and 选择报到环节: the title comes in the
 * "title" extra. The 报到环节 list arrives in the "list" extra and shows the link names; the other
 * lists have no path in Comm to load them from, so they show the no-data view.
 */
public class ActivityJoinArmy extends BaseListAcitivity {

    List<WelcomBean> list = new ArrayList<>();
    JoinArmyAdapter mAdapter;

    @Override
    public String TAG() {
        return "ActivityJoinArmy";
    }

    @Override
    public String titleName() {
        return getIntent().getExtras().getString("title");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        srlData.setEnableRefresh(false);
        srlData.setEnableLoadmore(false);
        // The reason column only applies to the student lists, not to the report links.
        boolean isLinkList = getIntent().getExtras().getSerializable("list") != null;
        if (isLinkList) {
            list = (List<WelcomBean>) getIntent().getExtras().getSerializable("list");
        }
        mAdapter = new JoinArmyAdapter(list, isLinkList);
        rvData.setAdapter(mAdapter);
        if (list.size() > 0) {
            hidNodata();
        } else {
            showNodata();
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadmore() {
    }
}
