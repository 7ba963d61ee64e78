/*
 * Pages through the incoming-document list. Each fetch sends only the page number num, and Gson
 * parses the reply into MyShouWenBean. Each record in swpage.records is then copied into a
 * ReferendumListBean so that ReferendumListAdapter can show it. onResume restarts at page 1 with
 * an empty list. refresh clears the list and fetches the current num again.
 */
package com.velvolor.shouwen;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.MyShouWenBean;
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

/**
 * 收文管理: lists incoming documents for management. Tapping a row opens SwParActivity with type 6.
 */
public class ShouWenMessageActivity extends BaseListAcitivity {

    /**
     * Created in initBaseData and shared with the adapter; onResume and refresh clear it in place.
     */
    ArrayList<ReferendumListBean> list;
    ReferendumListAdapter mAdapter;
    /**
     * 1 after the server returns an empty page, which makes load-more show a toast instead of
     * requesting; onResume and refresh reset it to 0.
     */
    int isEnd = 0;

    @Override
    public String TAG() {
        return "ShouWenMessageActivity,收文管理";
    }

    @Override
    public String titleName() {
        return "收文管理";
    }

    @Override
    protected void onResume() {
        super.onResume();
        num = 1;
        isEnd = 0;
        list.clear();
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
        map.put("pageNum", num + "");
        String mapJson = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this, TAG, "收文管理", Comm.Swglpage, mapJson);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();
                if ("收文管理".equals(InterfaceName)) {
                    // The whole reply is parsed into one object; the rows of this page are
                    // swpage.records.
                    MyShouWenBean databean = gson.fromJson(res, MyShouWenBean.class);
                    // An empty page marks the end. The no-data view appears only if nothing was
                    // loaded before, so earlier rows stay visible.
                    if (databean.getSwpage().getRecords().size() == 0) {
                        ToastUtil.showShort(ShouWenMessageActivity.this, "已展现全部数据");
                        isEnd = 1;
                        if (list.size() == 0) {
                            showNodata();
                        }
                        mAdapter.OnDataNoChanger(list);
                    } else {
                        for (int i = 0; i < databean.getSwpage().getRecords().size(); i++) {
                            // Arguments, in order: title, update time, disFront, process type, id,
                            // and process id turned into text.
                            list.add(new ReferendumListBean(
                                    databean.getSwpage().getRecords().get(i).getDisTitle(),
                                    databean.getSwpage().getRecords().get(i).getUpdateTime(),
                                    databean.getSwpage().getRecords().get(i).getDisFront(),
                                    databean.getSwpage().getRecords().get(i).getProcessType(),
                                    databean.getSwpage().getRecords().get(i).getId(),
                                    databean.getSwpage().getRecords().get(i).getProcessId() + ""));
                        }
                        hidNodata();
                        mAdapter.OnDataNoChanger(list);
                        // The click listener is set after every non-empty page. It reads the row
                        // from the adapter's data at tap time, so it always matches the list on
                        // screen.
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                LogUtil.i(TAG, "processId:" + mAdapter.getData().get(position).getFwprocessId());
                                Intent i = new Intent(ShouWenMessageActivity.this, SwParActivity.class);
                                i.putExtra("id", mAdapter.getData().get(position).getId());
                                // Detail opens with the record id and type 6.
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
        // Clears the end flag so load-more requests again after a refresh.
        isEnd = 0;
        list.clear();
        getData();
    }

    @Override
    public void loadmore() {
        // After the end was reached, load-more sends nothing until refresh or onResume resets
        // isEnd.
        if (isEnd == 1) {
            ToastUtil.showShort(ShouWenMessageActivity.this, "已展现全部数据");
        } else {
            getData();
        }
    }
}
