/*
 * A picker whose rows are fetched from the dictionary endpoint Comm.All. initBaseData builds an
 * empty list with refresh and paging off, registers a response listener on the shared
 * DataInterface and sends the request. The reply fills the list from each item's codeText and
 * code. A tap returns that entry with the caller's "type" so the caller can route it. The list
 * field is shared by the adapter, the response handler and the click handler.
 */
package com.velvolor.fund.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.User;
import com.velvolor.fund.adapter.TeacherClassAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 残疾类别选择：the categories come from the dictionary (Comm.All) under the "name" the caller
 * gives (残疾类别); the chosen one goes back with the "type" it was started with, its "name" and its "id".
 */
public class FundApplySelectCanJiActivity extends BaseListAcitivity {

    List<User> list = new ArrayList<>();
    TeacherClassAdapter mAdapter;

    @Override
    public String TAG() {
        return "FundApplySelectCanJiActivity";
    }

    @Override
    public String titleName() {
        return getIntent().getExtras().getString("name");
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        srlData.setEnableRefresh(false);
        srlData.setEnableLoadmore(false);
        mAdapter = new TeacherClassAdapter(R.layout.item_canji_type, list);
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent();
                i.putExtra("type", getIntent().getExtras().getString("type"));
                i.putExtra("name", list.get(position).getName());
                i.putExtra("id", list.get(position).getId());
                setResult(RESULT_OK, i);
                finish();
            }
        });
        // The request is sent only after the adapter exists, because the response handler writes
        // into the list and hands it to the adapter.
        getCanJiType();
    }

    private void getCanJiType() {
        Map<String, String> map = new HashMap<>();
        // The caller's "name" extra also serves as the dictionary key; with 残疾类别 the body carries
        // type 残疾类别 and levelType 1.
        map.put("type", getIntent().getExtras().getString("name"));
        map.put("levelType", "1");
        // The listener is set before the request goes out so that the reply can reach it; it
        // ignores replies under any interface name other than the one passed to OKHttpPut below.
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                if ("残疾类别".equals(InterfaceName)) {
                    // Because the list is cleared first, a failed parse keeps only the entries
                    // read before the error, and a reply with no readable "data" shows the no-data
                    // view.
                    list.clear();
                    try {
                        JSONArray data = new JSONObject(res).optJSONArray("data");
                        for (int i = 0; data != null && i < data.length(); i++) {
                            JSONObject json = data.optJSONObject(i);
                            list.add(new User(json.optString("codeText"), json.optString("code"), false));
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
        DataInterface.getInstance().OKHttpPut(this, TAG, "残疾类别", Comm.All, JSON.toJSONString(map));
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadmore() {
    }
}
