/*
 * Pages through records for the id passed in the "id" extra and shows each record's user name, org
 * name and id through FwCYersListAdapter. A tap on a row's tv_3 child sends a revoke request for
 * that row. Both requests go through DataInterface.OKHttpPut with a name string. The listener
 * registered on DataInterface's shared instance receives the replies and branches on that name.
 * list, num and isEnd are shared by onResume, refresh, loadmore and that listener.
 */
package com.velvolor.dispatch;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.CYRYBean;
import com.velvolor.dispatch.adapter.FwCYersListAdapter;
import com.velvolor.dispatch.bean.FwCyersBean;
import com.velvolor.dispatch.bean.FwCyersListBean;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FwCYersListActivity extends BaseListAcitivity {
    /**
     * Rows shown by mAdapter; new pages are appended to it and it is cleared on resume and
     * refresh.
     */
    ArrayList<FwCyersListBean> list;
    FwCYersListAdapter mAdapter;

    @Override
    public String TAG() {
        return "传阅查询列表";
    }

    @Override
    public String titleName() {
        return "传阅查询";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts at page 1 with an empty list, so returning to this screen reloads
        // from the start. list and mAdapter must already exist here.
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
        // The first call creates the adapter on the new list. A later call keeps the adapter and
        // hands it the fresh list.
        if (mAdapter == null) {
            mAdapter = new FwCYersListAdapter(list);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.OnDataNoChanger(list);
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_3:
                        // position indexes the adapter's own data, so the revoke uses the tapped
                        // row's id.
                        Cxcy(mAdapter.getData().get(position).getId());
                        break;
                    default:
                        break;
                }
            }
        });
        // One listener on the shared DataInterface handles both request names. A reply under any
        // other name is ignored.
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();
                if ("传阅查询".equals(InterfaceName)) {
                    FwCyersBean databean = gson.fromJson(res, FwCyersBean.class);

                    // An empty page means there are no more records. isEnd becomes 1 so loadmore
                    // stops requesting. The no-data view appears only when no rows were loaded at
                    // all. Example: an empty third page after two full pages keeps those rows and
                    // only shows the toast.
                    if (databean.getUserInfoPage().getRecords().size() == 0) {
                        ToastUtil.showShort(FwCYersListActivity.this, "已展现全部数据");
                        isEnd = 1;
                        if (list.size() == 0) {
                            showNodata();
                        }
                        mAdapter.OnDataNoChanger(list);
                        return;
                    }
                    // Appends one row per record, so the list grows page by page.
                    for (int i = 0; i < databean.getUserInfoPage().getRecords().size(); i++) {
                        list.add(new FwCyersListBean(
                                databean.getUserInfoPage().getRecords().get(i).getUserName(),
                                databean.getUserInfoPage().getRecords().get(i).getOrgName(),
                                databean.getUserInfoPage().getRecords().get(i).getId()));
                    }
                    // After a non-empty page list.size() is above 0, so this branch always hides
                    // the no-data view.
                    if (list.size() > 0) {
                        hidNodata();
                    } else {
                        showNodata();
                    }
                    mAdapter.OnDataNoChanger(list);
                }
                if ("传阅人员撤销".equals(InterfaceName)) {
                    CYRYBean cyryBean = gson.fromJson(res, CYRYBean.class);
                    // The toast appends the server's result message to the revoke text. The
                    // refresh layout is then told to refresh.
                    ToastUtil.showShort(FwCYersListActivity.this, "撤销" + cyryBean.getResultmsg());
                    srlData.autoRefresh();
                }

            }
        });

    }

    private void Cxcy(String id) {
        ToastUtil.showShort(this, "撤销");
        // The request body is the single-key JSON object {"id": id}.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String mapJson = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this, TAG, "传阅人员撤销", Comm.Cxcy, mapJson);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();

        // target is the launching intent's "id" extra; the intent must carry it or this line
        // throws. pageNum is sent as text, e.g. num 2 becomes "pageNum":"2".
        map.put("target", getIntent().getExtras().getString("id"));
        map.put("pageNum", "" + num);
        String mapJson = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this, TAG, "传阅查询", Comm.GetCyYcy, mapJson);
    }


    /**
     * 0 means more pages may follow; 1 is set after an empty page and cleared by refresh and
     * onResume.
     */
    int isEnd = 0;

    @Override
    public void refresh() {
        // Refresh clears the rows and the end flag, then requests page num again.
        isEnd = 0;
        list.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void loadmore() {
        // Once an empty page has set isEnd, further load-more gestures only show the toast and
        // send nothing.
        if (isEnd == 1) {
            ToastUtil.showShort(FwCYersListActivity.this, "已展现全部数据");
        } else {
            getData();
        }
    }
}
