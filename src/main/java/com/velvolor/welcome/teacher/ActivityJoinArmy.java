package com.velvolor.welcome.teacher;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 迎新名单（绿色通道、延缓缴费、保留入学资格、应征入伍）and 选择报到环节: the title comes in the
 * "title" extra. The 报到环节 list arrives in the "list" extra and shows the link names; the student
 * lists are loaded from Comm.QueryStuReportList by their title and show each student with the reason.
 * A link's row opens 学生报到 (ActivityReportNowDetail) for it.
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
        // Fails if the screen is started without extras. The title is also sent as the request
        // "type" in getStudents.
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
            // Unchecked cast. The extra must be a serialized List of WelcomBean.
            list = (List<WelcomBean>) getIntent().getExtras().getSerializable("list");
        }
        // The adapter gets the same list object that getStudents later clears and refills.
        mAdapter = new JoinArmyAdapter(list, isLinkList);
        rvData.setAdapter(mAdapter);
        if (isLinkList) {
            // A report link opens 学生报到 for that link.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // list is the adapter's data in link mode, so position indexes it directly.
                    bundle.putString("linkId", list.get(position).getLinkId());
                    bundle.putString("objTypeText", list.get(position).getObjTypeText());
                    startActivity(ActivityReportNowDetail.class, bundle);
                }
            });
        }
        if (!isLinkList) {
            getStudents();
        } else if (list.size() > 0) {
            hidNodata();
        } else {
            showNodata();
        }
    }

    private void getStudents() {
        Map<String, String> map = new HashMap<>();
        map.put("teaId", SPUserInfo.getInstance(this).getUserId());
        // type is the screen title, so titles must match the list names the server accepts.
        map.put("type", titleName());
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                // The shared DataInterface delivers replies by name, so this only handles
                // QueryStuReportList.
                if ("QueryStuReportList".equals(InterfaceName)) {
                    List<WelcomBean> data = new Gson().fromJson(res, ListBean.class).data;
                    list.clear();
                    // A reply without data is treated as an empty list.
                    if (data != null) {
                        list.addAll(data);
                    }
                    if (list.size() > 0) {
                        hidNodata();
                    } else {
                        showNodata();
                    }
                    mAdapter.setNewData(list);
                }
            }
        });
        DataInterface.getInstance().OKHttpPut(this, TAG, "QueryStuReportList", Comm.QueryStuReportList, JSON.toJSONString(map));
    }

    /** The reply of QueryStuReportList: data is the students {userName, reasonText}. */
    static class ListBean {
        List<WelcomBean> data;
    }

    /**
     * Refresh and load-more are disabled in initBaseData, so these do nothing.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void loadmore() {
    }
}
