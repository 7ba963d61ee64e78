/*
 * Lists students' post applications for one status at a time and sends the teacher's decision on a
 * pending one. Selecting a tab sets typeId and swaps in the adapter for that id, and getData asks
 * Comm.QueryTeaPostApply for that type. The single answer listener rebuilds the list and hands it
 * to whichever adapter matches typeId. A decision goes to Comm.UpdatePostApply, and its answer
 * triggers getData again, so the current tab refreshes.
 */
package com.velvolor.works.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QueryTeaPostApplyBean;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.tools.data.UserConfig;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.GsonUtils;
import com.velvolor.works.adapter.TeacherPostCheckAdapter;
import com.velvolor.works.adapter.TeacherPostCheckNotAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 勤工申请审核：one tab per UserConfig.PostCheckTypes (未处理 / 已处理); each loads the students'
 * post applications (Comm.QueryTeaPostApply) for its id, shown with TeacherPostCheckNotAdapter
 * (未处理) or TeacherPostCheckAdapter (已处理); a pending one is passed or turned down with
 * Comm.UpdatePostApply.
 */
public class TeacherPostCheckActivity extends BaseActivity {

    private static final String TAG = "TeacherPostCheckActivity";
    TabLayout tabPostCheck;
    RecyclerView rvPostCheck;
    TextView tvNoData;
    /**
     * Each load replaces this with a new ArrayList, so after the first load the adapters no longer
     * share this object; they receive each new list through OnNoDataChanger.
     */
    List<QueryTeaPostApplyBean.DataBean> list = new ArrayList<>();
    TeacherPostCheckNotAdapter notAdapter;
    TeacherPostCheckAdapter checkAdapter;
    /** The id of the selected tab, from UserConfig.PostCheckIds. */
    int typeId = UserConfig.PostCheckIds[0];

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_teacher_post_check;
    }

    @Override
    protected void initView() {
        titleName = "勤工申请审核";
        leftBtnState = 0;
        tabPostCheck = (TabLayout) findViewById(R.id.tab_post_check);
        rvPostCheck = (RecyclerView) findViewById(R.id.rv_post_check);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        rvPostCheck.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start on the same empty list and get typeId as a string; notAdapter is
        // shown first, matching the first tab's id.
        notAdapter = new TeacherPostCheckNotAdapter(R.layout.item_teacher_post_check, list, typeId + "");
        checkAdapter = new TeacherPostCheckAdapter(R.layout.item_teacher_post_check, list, typeId + "");
        rvPostCheck.setAdapter(notAdapter);
        // A pending application is passed ("0") or turned down ("-1") here.
        notAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from notAdapter.getData(), the adapter's current rows. The dialog
                // shows the applicant's user name as its title and the post name as its message;
                // closing it without a button sends nothing.
                final QueryTeaPostApplyBean.DataBean apply = notAdapter.getData().get(position);
                new AlertDialog.Builder(TeacherPostCheckActivity.this).setTitle(apply.getSysUser().getUserName())
                        .setMessage(apply.getPostInfo().getPostName())
                        .setPositiveButton("通过", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                check(apply.getId(), "0");
                            }
                        })
                        .setNegativeButton("不通过", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                check(apply.getId(), "-1");
                            }
                        }).show();
            }
        });
        // The tabs are added before the listener is registered, so TabLayout's automatic selection
        // of the first added tab triggers no load; initData's getData makes the first load with
        // typeId still at PostCheckIds[0].
        for (int i = 0; i < UserConfig.PostCheckTypes.length; i++) {
            tabPostCheck.addTab(tabPostCheck.newTab().setText(UserConfig.PostCheckTypes[i]));
        }
        tabPostCheck.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position maps to an id through PostCheckIds, so PostCheckTypes and PostCheckIds
                // must line up index by index; an id of 0 shows notAdapter and its pass or reject
                // dialog, and any other id shows checkAdapter.
                typeId = UserConfig.PostCheckIds[tab.getPosition()];
                rvPostCheck.setAdapter(typeId == 0 ? notAdapter : checkAdapter);
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                // Any answer to 审核 reloads the current tab, whatever res contains.
                if ("审核".equals(InterfaceName)) {
                    getData();
                }
                if ("QueryTeaPostApply".equals(InterfaceName)) {
                    // The list starts empty on every load; when data is missing or res is not JSON
                    // it stays empty, so tvNoData shows and the adapter receives an empty list.
                    list = new ArrayList<>();
                    try {
                        JSONArray data = new JSONObject(res).optJSONArray("data");
                        if (data != null) {
                            list.addAll(GsonUtils.jsonToArrayList(data.toString(), QueryTeaPostApplyBean.DataBean.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    tvNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    // The adapter is picked by typeId when the answer arrives, so if the tab
                    // changed between request and answer, the list goes to the new tab's adapter.
                    if (typeId == 0) {
                        notAdapter.OnNoDataChanger(list, typeId + "");
                    } else {
                        checkAdapter.OnNoDataChanger(list, typeId + "");
                    }
                }
            }
        });
        getData();
    }

    /**
     * Example: check("12", "0") sends {"id":"12","result":"0"} under the name 审核.
     */
    private void check(String id, String result) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("result", result);
        DataInterface.getInstance().OKHttpPut(this, TAG, "审核", Comm.UpdatePostApply, JSON.toJSONString(map));
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // typeId goes in as an int, so the JSON carries a number, not a string.
        map.put("type", typeId);
        DataInterface.getInstance().OKHttpPut(this, TAG, "QueryTeaPostApply", Comm.QueryTeaPostApply, JSON.toJSONString(map));
    }
}
