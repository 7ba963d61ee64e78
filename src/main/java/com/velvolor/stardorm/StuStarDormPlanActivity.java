package com.velvolor.stardorm;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.velvolor.bean.ApplyStarPlanBean;
import com.velvolor.stardorm.adapter.ApplyDormPlanAdapter;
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
 * 申报星级宿舍：the star-dorm plans open for application (Comm.DormgradePlanPAGE); the first row is marked as the current plan.
 */
public class StuStarDormPlanActivity extends BaseListAcitivity {

    List<ApplyStarPlanBean> list = new ArrayList<>();
    ApplyDormPlanAdapter mAdapter;

    @Override
    public String TAG() {
        return "StuStarDormPlanActivity";
    }

    @Override
    public String titleName() {
        return "申报星级宿舍";
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ApplyDormPlanAdapter(list);
        rvData.setAdapter(mAdapter);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                if (TAG.equals(InterfaceName)) {
                    // Page 1 replaces the list, later pages are appended.
                    if (num == 1) {
                        list.clear();
                    }
                    try {
                        JSONArray data = new JSONObject(res).optJSONArray("data");
                        if (data != null) {
                            list.addAll(GsonUtils.jsonToArrayList(data.toString(), ApplyStarPlanBean.class));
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
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", num);
        DataInterface.getInstance().OKHttpPut(this, TAG, TAG, Comm.DormgradePlanPAGE, JSON.toJSONString(map));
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
