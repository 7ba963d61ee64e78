package com.velvolor.electives;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.velvolor.electives.adapter.StuSginListAdapter;
import com.velvolor.electives.bean.ElectiveBean;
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
 * 选修课 lists, titled by the "title" extra: 选修课报名 and 我开设的课程 show the elective courses (Comm.ALLELECTIVES), 我的选修课 and 选修课打分 the signed-up courses (Comm.GETMYELECTIVES).
 */
public class StuSignListActivity extends BaseListAcitivity {

    List<ElectiveBean> list = new ArrayList<>();
    StuSginListAdapter mAdapter;

    @Override
    public String TAG() {
        return "StuSignListActivity";
    }

    @Override
    public String titleName() {
        return getIntent().getExtras().getString("title");
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StuSginListAdapter(list);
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
                            list.addAll(GsonUtils.jsonToArrayList(data.toString(), ElectiveBean.class));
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
        DataInterface.getInstance().OKHttpPut(this, TAG, TAG, url(), JSON.toJSONString(map));
    }

    private String url() {
        String title = getIntent().getExtras().getString("title");
        if ("选修课报名".equals(title) || "我开设的课程".equals(title)) {
            return Comm.ALLELECTIVES;
        }
        return Comm.GETMYELECTIVES;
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
