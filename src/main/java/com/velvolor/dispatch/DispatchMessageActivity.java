/*
 * Lists outgoing documents for management page by page and opens DispatchParActivity for a tapped
 * row. initBaseData creates the list and binds the adapter to it. onResume and refresh clear the
 * list and call getData, whose callback appends the records of the returned page. A page with no
 * records sets isEnd, after which loadmore only shows a toast until onResume or refresh clears the
 * flag.
 */
package com.velvolor.dispatch;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.MyDispatchBean;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DispatchMessageActivity extends BaseListAcitivity {

    ArrayList<ReferendumListBean> list;
    ReferendumListAdapter mAdapter;
    /**
     * 1 after an empty page. onResume and refresh set it back to 0.
     */
    int isEnd = 0;

    @Override
    public String TAG() {
        return "DispatchMessageActivity,发文管理";
    }

    @Override
    public String titleName() {
        return "发文管理";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1. This needs list and mAdapter, so
        // initBaseData must have run first.
        num = 1;
        isEnd = 0;
        list.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.OnDataNoChanger(list);
        }
    }


    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Only the page number is sent; unlike the archive list, no user id is added.
        map.put("pageNum", num + "");
        String mapJson = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this, TAG, "发文管理", Comm.Fwglpage, mapJson);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();
                // Only results tagged 发文管理, the name given to OKHttpPut, are handled.
                if ("发文管理".equals(InterfaceName)) {
                    MyDispatchBean databean = gson.fromJson(res, MyDispatchBean.class);
                    // Records sit under getFwpage().getRecords(). An empty page ends paging, and
                    // the empty view is shown only when no rows were loaded before. It is not
                    // hidden here in the other case.
                    if (databean.getFwpage().getRecords().size() == 0) {
                        ToastUtil.showShort(DispatchMessageActivity.this, "已展现全部数据");
                        isEnd = 1;
                        if (list.size() == 0) {
                            showNodata();
                        }
                        mAdapter.OnDataNoChanger(list);
                    } else {
                        for (int i = 0; i < databean.getFwpage().getRecords().size(); i++) {
                            // One row per record: title, update time, disFronts, process type and
                            // id, plus the process id turned into a String by concatenation.
                            list.add(new ReferendumListBean(
                                    databean.getFwpage().getRecords().get(i).getDisTitle(),
                                    databean.getFwpage().getRecords().get(i).getUpdateTime(),
                                    databean.getFwpage().getRecords().get(i).getDisFronts(),
                                    databean.getFwpage().getRecords().get(i).getProcessType(),
                                    databean.getFwpage().getRecords().get(i).getId(),
                                    databean.getFwpage().getRecords().get(i).getProcessId() + ""));
                        }
                        if (list.size() > 0) {
                            hidNodata();
                        } else {
                            showNodata();
                        }
                        mAdapter.OnDataNoChanger(list);
                        // Every row opens the detail screen with its id and type 6, with no check
                        // on the process id. The listener is replaced after each non-empty page
                        // and reads the adapter data at click time.
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                LogUtil.i(TAG, "processId:" + mAdapter.getData().get(position).getFwprocessId());
                                Intent i = new Intent(DispatchMessageActivity.this, DispatchParActivity.class);
                                i.putExtra("id", mAdapter.getData().get(position).getId());
                                i.putExtra("type", 6);
                                startActivity(i);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        // num is left as it is; only the end flag and the rows are reset before requesting again.
        isEnd = 0;
        list.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void loadmore() {
        if (isEnd == 1) {
            ToastUtil.showShort(DispatchMessageActivity.this, "已展现全部数据");
        } else {
            getData();
        }
    }
}
