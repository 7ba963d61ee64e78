/*
 * Lists the current user's archived received documents (收文归档) page by page. A row with a process
 * id opens in SwParActivity with type 1. initBaseData builds the adapter over the list field and
 * registers the DataInterface listener that handles the "收文归档" reply, while getData only sends the
 * user id and page number to Comm.SWGdlist. onResume and refresh empty the list and request again,
 * and loadmore requests again until an empty page sets isEnd to 1.
 */
package com.velvolor.shouwen;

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
 * 收文归档
 */
public class ShouWenGDActivity extends BaseListAcitivity {

    @Override
    public String TAG() {
        return "ShouWenGDActivity,收文归档";
    }


    @Override
    public String titleName() {
        return "收文归档";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting num, isEnd and the list on every resume reloads from page 1 each time the
        // screen returns. The list is created in initBaseData, so that must have run before this
        // point or clear() throws.
        num = 1;
        isEnd = 0;
        list.clear();

        getData();
    }

    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;
    int isEnd = 0;

    private void getData() {

        Map<String, String> map = new HashMap();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("pageNum", num + "");

        String mapJson = JSON.toJSONString(map);

        // No listener is set here; the reply is handled by the one registered in initBaseData.
        DataInterface.getInstance().OKHttpPut(this, TAG, "收文归档", Comm.SWGdlist, mapJson);

    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList();
        if (mAdapter == null) {
            mAdapter = new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.OnDataNoChanger(list);
        }

        // Registered here rather than per request, and it filters replies by the interface name.
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();
                if ("收文归档".equals(InterfaceName)) {
                    FwGDBean databean = gson.fromJson(res, FwGDBean.class);

                    // An empty page sets isEnd; the list is left as it was, so rows loaded
                    // earlier stay on screen.
                    if (databean.getData().size() == 0) {
                        ToastUtil.showShort(ShouWenGDActivity.this, "已展现全部数据");
                        isEnd = 1;
                        if (list.size() > 0) {
                            hidNodata();
                        } else {
                            showNodata();
                        }
                        mAdapter.OnDataNoChanger(list);
                    } else {
                        for (int i = 0; i < databean.getData().size(); i++) {
                            // A null process id becomes the text "null" through string
                            // concatenation, which is not empty, so such rows still open on click.
                            list.add(new ReferendumListBean(databean.getData().get(i).getDisTitle(),
                                    databean.getData().get(i).getUpdateTime(),
                                    databean.getData().get(i).getDisFront(),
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

                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                LogUtil.i(TAG, "processId:" + mAdapter.getData().get(position).getFwprocessId());
                                // A tap on a row with an empty process id does nothing; every
                                // other row opens SwParActivity with type 1.
                                if (!"".equals(mAdapter.getData().get(position).getFwprocessId())) {
                                    Intent i = new Intent(ShouWenGDActivity.this, SwParActivity.class);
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
    public void refresh() {
        isEnd = 0;
        // Clears the existing list instead of replacing it, so the list field stays the same
        // object that initBaseData and earlier replies passed to the adapter.
        list.clear();
        getData();
    }

    @Override
    public void loadmore() {
        // Stops at the end marker without sending a request; only refresh or onResume reset it.
        if (isEnd == 1) {
            ToastUtil.showShort(this, "已展现全部数据");
            return;
        }
        getData();
    }
}
