/*
 * Shows the current user's archived outgoing documents page by page and opens a detail screen for
 * a tapped row. initBaseData creates the shared list and binds the adapter to it. onResume and
 * refresh clear that list and call getData, which sends a PUT with the user id and page number and
 * appends the returned rows in its callback. The isEnd flag, set by an empty page, makes loadmore
 * show a toast instead of requesting again.
 */
package com.velvolor.dispatch;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.FwGDBean;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发文归档
 */
public class DispatchGDActivity extends BaseListAcitivity {

    /**
     * Built in initBaseData over the same list instance that getData appends to.
     */
    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;
    /**
     * Becomes 1 after a response with no rows and is reset to 0 by onResume and refresh.
     */
    int isEnd = 0;

    @Override
    public String TAG() {
        return "DispatchGDActivity,发文归档";
    }

    @Override
    public String titleName() {
        return "发文归档";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads from page 1 with an empty list. list and mAdapter
        // must already exist, so initBaseData has to have run before this.
        num = 1;
        isEnd = 0;
        list.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    /**
     * The callback acts only on results tagged 发文归档, the name passed to OKHttpPut, and ignores any
     * other name delivered to the same listener.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("pageNum", num + "");
        String mapJson = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this, TAG, "发文归档", Comm.FWGdlist, mapJson);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();
                if ("发文归档".equals(InterfaceName)) {
                    FwGDBean databean = gson.fromJson(res, FwGDBean.class);
                    // An empty page marks the end of the data. The list is left as it was, so
                    // rows loaded earlier stay on screen.
                    if (databean.getData().size() == 0) {
                        ToastUtil.showShort(DispatchGDActivity.this, "已展现全部数据");
                        isEnd = 1;
                        // Example: an earlier page added 3 rows and this page is empty, so
                        // list.size() is 3, the empty view stays hidden and the toast still shows.
                        if (list.size() > 0) {
                            hidNodata();
                        } else {
                            showNodata();
                        }
                        mAdapter.OnDataNoChanger(list);
                    } else {
                        for (int i = 0; i < databean.getData().size(); i++) {
                            // Each record becomes one row from its title, update time, disFronts,
                            // process type and id, plus the process id turned into a String by
                            // concatenation.
                            list.add(new ReferendumListBean(
                                    databean.getData().get(i).getDisTitle(),
                                    databean.getData().get(i).getUpdateTime(),
                                    databean.getData().get(i).getDisFronts(),
                                    databean.getData().get(i).getProcessType(),
                                    databean.getData().get(i).getId(),
                                    databean.getData().get(i).getProcessId() + ""));
                        }
                        if (list.size() > 0) {
                            hidNodata();
                        } else {
                            showNodata();
                        }
                        mAdapter.OnDataNoChanger(list);
                        // The listener is set again after every non-empty page. It reads
                        // mAdapter.getData() at click time, so position is looked up in the rows
                        // shown then.
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                LogUtil.i(TAG, "processId:" + mAdapter.getData().get(position).getFwprocessId());
                                // Rows whose getFwprocessId is the empty string open nothing.
                                // Other rows open DispatchParActivity with their id and type 1.
                                if (!"".equals(mAdapter.getData().get(position).getFwprocessId())) {
                                    Intent i = new Intent(DispatchGDActivity.this, DispatchParActivity.class);
                                    i.putExtra("id", mAdapter.getData().get(position).getId());
                                    i.putExtra("type", 1);
                                    startActivity(i);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(DispatchGDActivity.this));
        list = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.OnDataNoChanger(list);
        }
    }

    @Override
    public void refresh() {
        // Unlike onResume, this leaves num unchanged and only clears the end flag and the rows.
        isEnd = 0;
        list.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void loadmore() {
        if (isEnd == 1) {
            ToastUtil.showShort(DispatchGDActivity.this, "已展现全部数据");
        } else {
            getData();
        }

    }
}
