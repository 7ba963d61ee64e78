/*
 * Pages through the current user's star-dorm applications. getData sends userId and the page
 * number num to Comm.QueryApply under the reply name TAG. The shared DataInterface listener parses
 * the reply's "data" array into list, and the adapter shows it. refresh and loadmore both call
 * getData, so only num, kept by the base list screen, decides which page they fetch.
 */
package com.velvolor.stardorm;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.velvolor.bean.DormDetailBean;
import com.velvolor.stardorm.adapter.ApplyDormListAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.SPUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宿舍申报记录：the student's own star-dorm applications (Comm.QueryApply) with level, time and status.
 */
public class ActivityDormList extends BaseListAcitivity {

    /**
     * The same list instance is given to the adapter and passed again to setNewData, so it holds
     * every page loaded so far.
     */
    List<DormDetailBean> list = new ArrayList<>();
    ApplyDormListAdapter mAdapter;

    @Override
    public String TAG() {
        return "ActivityDormList";
    }

    @Override
    public String titleName() {
        return "宿舍申报记录";
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ApplyDormListAdapter(list);
        rvData.setAdapter(mAdapter);
        // DataInterface keeps a single listener, so this screen only acts on replies whose name
        // equals its TAG, which is the name getData sends.
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                if (TAG.equals(InterfaceName)) {
                    // Page 1 replaces the list, later pages are appended.
                    if (num == 1) {
                        list.clear();
                    }
                    try {
                        // optJSONArray gives null when "data" is missing or is not an array; the
                        // list then keeps what it had, or stays empty on page 1, and the no-data
                        // view appears.
                        JSONArray data = new JSONObject(res).optJSONArray("data");
                        if (data != null) {
                            list.addAll(GsonUtils.jsonToArrayList(data.toString(), DormDetailBean.class));
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged; the list and no-data
                        // state are still refreshed from what the list already holds.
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
        getData();
    }

    /**
     * The request carries only the user id and the page number num; nothing else filters the
     * applications.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("pageNum", num);
        DataInterface.getInstance().OKHttpPut(this, TAG, TAG, Comm.QueryApply, JSON.toJSONString(map));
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
