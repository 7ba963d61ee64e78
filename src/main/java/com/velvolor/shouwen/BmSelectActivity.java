/*
 * Lists the people of one organisation, whose id arrives in the launching intent's "id" extra, in
 * a refreshable list titled 传阅. initBaseData wires the RecyclerView to a ReferendumListAdapter
 * over the list field. refresh swaps in a new empty list and requests data, and loadmore requests
 * again unless isEnd is 1. Each request sends orgId and the page number to Comm.GetOrgUser through
 * the shared DataInterface, then registers a listener that reacts only to the "获取本部门人员" reply.
 */
package com.velvolor.shouwen;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.BmSelectBean;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 本部门人员
 */
public class BmSelectActivity extends BaseListAcitivity {

    @Override
    public String TAG() {
        return "BmSelectActivity,传阅";
    }

    @Override
    public String titleName() {
        return "传阅";
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, so the refresh layout's automatic refresh fires each time the
        // screen comes back, not only on first creation.
        srlData.autoRefresh();

    }

    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;
    int isEnd = 0;

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList();

        // Keeps an existing adapter and only hands it the new empty list, so running this again
        // does not create a second adapter.
        if (mAdapter == null) {
            mAdapter = new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.OnDataNoChanger(list);
        }
    }

    private void getData() {

        Map<String, String> map = new HashMap();
        // getExtras() must be non-null and hold an "id" entry. The page number num comes from the
        // base class and is sent as text.
        map.put("orgId", getIntent().getExtras().getString("id"));
        map.put("userOrgPage", num + "");

        String mapJson = JSON.toJSONString(map);

        DataInterface.getInstance().OKHttpPut(this, TAG, "获取本部门人员", Comm.GetOrgUser, mapJson);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();

                // The listener sees every reply the DataInterface delivers, so the interface name
                // is compared before anything is handled.
                if ("获取本部门人员".equals(InterfaceName)) {
                    BmSelectBean bean = gson.fromJson(res, BmSelectBean.class);

                    // Toggles the empty-state view by the size of the list field, then passes that
                    // same list object to the adapter.
                    if (list.size() > 0) {
                        hidNodata();
                    } else {
                        showNodata();
                    }
                    mAdapter.OnDataNoChanger(list);


                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        }
                    });

                }
            }
        });
    }

    @Override
    public void refresh() {
        isEnd = 0;
        list = new ArrayList();
        getData();
    }

    @Override
    public void loadmore() {
        if (isEnd == 1) {
            ToastUtil.showShort(this, "已展现全部数据");
            return;
        }
        getData();
    }
}
