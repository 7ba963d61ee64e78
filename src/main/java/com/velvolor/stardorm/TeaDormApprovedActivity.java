/*
 * Pages through star-dorm applications for review. getData sends the page number num to
 * Comm.QueryDormgradeApply under the reply name TAG, and the listener fills list from the reply's
 * "data" array. Tapping an application with status "1" opens a pass or reject dialog. check then
 * sends the new status to Comm.Checkupdate, and the "审核" reply reloads from page 1.
 */
package com.velvolor.stardorm;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.bean.DormDetailBean;
import com.velvolor.stardorm.adapter.TeaDormApprovedAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宿舍申报审核：the star-dorm applications to review (Comm.QueryDormgradeApply) with room, level, status and applicant;
 * one under review is passed or turned down with Comm.Checkupdate.
 */
public class TeaDormApprovedActivity extends BaseListAcitivity {

    /**
     * Shared with the adapter and passed again to setNewData, so it holds every page loaded since
     * the last page-1 load.
     */
    List<DormDetailBean> list = new ArrayList<>();
    TeaDormApprovedAdapter mAdapter;

    @Override
    public String TAG() {
        return "TeaDormApprovedActivity";
    }

    @Override
    public String titleName() {
        return "宿舍申报审核";
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeaDormApprovedAdapter(list);
        rvData.setAdapter(mAdapter);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                // After a review, num goes back to 1 so the reload replaces the whole list and
                // shows the new status; pages loaded beyond the first are dropped until loaded
                // again.
                if ("审核".equals(InterfaceName)) {
                    num = 1;
                    getData();
                }
                if (TAG.equals(InterfaceName)) {
                    // Page 1 replaces the list, later pages are appended.
                    if (num == 1) {
                        list.clear();
                    }
                    // A missing "data" array leaves the list as it is, and a malformed reply is
                    // only logged; the no-data view and adapter are still refreshed.
                    try {
                        JSONArray data = new JSONObject(res).optJSONArray("data");
                        if (data != null) {
                            list.addAll(GsonUtils.jsonToArrayList(data.toString(), DormDetailBean.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
        // An application under review (status "1") is passed ("2") or turned down ("3") here.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DormDetailBean apply = list.get(position);
                // Any other status, null included, ignores the tap, so handled applications cannot
                // be reviewed again from here.
                if (!"1".equals(apply.getStatus())) {
                    return;
                }
                // The dialog title is the room's getFjmc() and the message is the level name,
                // taken from the application's nested objects.
                new AlertDialog.Builder(TeaDormApprovedActivity.this).setTitle(apply.getSchoolRoom().getFjmc())
                        .setMessage(apply.getDormgradeLevel().getName())
                        .setPositiveButton("通过", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Status "2" is the pass result.
                                check(apply.getId(), "2");
                            }
                        })
                        .setNegativeButton("不通过", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Status "3" is the reject result.
                                check(apply.getId(), "3");
                            }
                        }).show();
            }
        });
        getData();
    }

    /**
     * Sends only the application id and the new status; the reply comes back under "审核" and
     * triggers the page-1 reload.
     */
    private void check(String id, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        DataInterface.getInstance().OKHttpPut(this, TAG, "审核", Comm.Checkupdate, JSON.toJSONString(map));
    }

    /**
     * Unlike the student's own record list, no user id is sent: the page is chosen by num alone.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", num);
        DataInterface.getInstance().OKHttpPut(this, TAG, TAG, Comm.QueryDormgradeApply, JSON.toJSONString(map));
    }

    @Override
    public void refresh() {
        getData();
    }

    @Override
    public void loadmore() {
        getData();
    }
}
