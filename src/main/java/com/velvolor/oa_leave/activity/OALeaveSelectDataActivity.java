/*
 * A one-shot pick list. titleName, which the base class calls, both names the screen and starts
 * the matching request. The reply arrives in the listener that initBaseData registers with
 * DataInterface, and that listener tells replies apart by the label passed as the request's name.
 * Each reply's rows become SelectDataBean entries (name, id) in list, which the adapter shows. A
 * tap returns the chosen row and closes the screen.
 */
package com.velvolor.oa_leave.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.JJGXBean;
import com.velvolor.bean.QueryUserBm;
import com.velvolor.bean.SelectDataBean;
import com.velvolor.referendum.teacher.adapter.ReferendumSelectDataAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假选择页：the "typeCode" extra picks the list ("1" 所在部门 from Comm.QueryUserBm, "2" 请假类型
 * from the dictionary); the chosen row goes back to OALeaveParActivity with "typeCode" and "name".
 */
public class OALeaveSelectDataActivity extends BaseListAcitivity {

    /**
     * Shared by the adapter and the click listener: replies append to it, and a tapped position
     * indexes straight into it.
     */
    List<SelectDataBean> list = new ArrayList<>();
    ReferendumSelectDataAdapter mAdapter;

    @Override
    public String TAG() {
        return "OALeaveSelectDataActivity";
    }

    @Override
    public String titleName() {
        // getExtras() must be non-null, so the screen has to be started with extras. Any typeCode
        // other than "1" or "2" sends no request and leaves the list empty under the title 选择.
        if ("1".equals(getIntent().getExtras().getString("typeCode"))) {
            getQueryUserBm();
            return "所在部门";
        } else if ("2".equals(getIntent().getExtras().getString("typeCode"))) {
            getLeaveType();
            return "请假类型";
        }
        return "选择";
    }

    private void getQueryUserBm() {
        // The department list is keyed by the signed-in user's id from SPUserInfo.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(OALeaveSelectDataActivity.this).getUserId());
        String json = JSON.toJSONString(map);
        // The label 所在部门 is how the listener in initBaseData recognises this reply, so it must
        // match the string checked there exactly.
        DataInterface.getInstance().OKHttpPut(this, TAG, "所在部门", Comm.QueryUserBm, json);
    }

    /** The leave types of the dictionary (Comm.All, type "QJLX"), as the family relations are read for ReferendumSelectDataActivity. */
    private void getLeaveType() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "QJLX");
        map.put("levelType", "1");
        // The label 请假类型 likewise must match the listener's check, or the reply is ignored.
        DataInterface.getInstance().OKHttpPut(this, TAG, "请假类型", Comm.All, JSON.toJSONString(map));
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        // Refresh and load-more are both off, which is why refresh() and loadmore() can stay
        // empty: the list comes from a single request.
        srlData.setEnableLoadmore(false);
        srlData.setEnableRefresh(false);
        mAdapter = new ReferendumSelectDataAdapter(list);
        rvData.setAdapter(mAdapter);
        // list holds only rows that replies have already added, so the no-data view shows until a
        // reply fills it.
        if (list.size() > 0) {
            hidNodata();
        } else {
            showNodata();
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent();
                // typeCode goes back so the caller can tell which field the choice fills. For
                // example, a tap on row 0 after a 请假类型 reply returns that row's codeText as name
                // and its code as id.
                i.putExtra("typeCode", getIntent().getExtras().getString("typeCode"));
                i.putExtra("name", list.get(position).getName());
                i.putExtra("id", list.get(position).getId());
                // The caller receives 1220 as the result code and must check for that value to
                // read the extras.
                setResult(1220, i);
                finish();
            }
        });

        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                // Only the two labels this screen sends add rows; any other label falls through
                // both branches and leaves the list and adapter untouched.
                if ("所在部门".equals(InterfaceName)) {
                    QueryUserBm dataBean = new Gson().fromJson(res, QueryUserBm.class);
                    // Each entry's sysDept supplies the name and id. The + "" turns a null name or
                    // id into the text "null" rather than null.
                    for (int i = 0; i < dataBean.getData().size(); i++) {
                        list.add(new SelectDataBean(dataBean.getData().get(i).getSysDept().getName() + "",
                                dataBean.getData().get(i).getSysDept().getId() + ""));
                    }
                } else if ("请假类型".equals(InterfaceName)) {
                    JJGXBean dataBean = new Gson().fromJson(res, JJGXBean.class);
                    // A dictionary entry's codeText is what the row shows, and its code becomes
                    // the id returned on a tap.
                    for (int i = 0; i < dataBean.getData().size(); i++) {
                        list.add(new SelectDataBean(dataBean.getData().get(i).getCodeText(), dataBean.getData().get(i).getCode()));
                    }
                }
                // Replies are appended without clearing, so a second reply of the same kind would
                // list every row twice.
                if ("所在部门".equals(InterfaceName) || "请假类型".equals(InterfaceName)) {
                    if (list.size() > 0) {
                        hidNodata();
                    } else {
                        showNodata();
                    }
                    // Hands the adapter the same list object again so it redraws with the appended
                    // rows.
                    mAdapter.setNewData(list);
                }
            }
        });
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadmore() {
    }
}
