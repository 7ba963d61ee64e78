/*
 * Pages through archived requests for the logged-in user. Each fetch sends userId and the current
 * page number num as a JSON PUT, then registers a listener on DataInterface.getInstance(). That
 * listener parses the "data" array into QSGDBean rows and appends them to list, which the adapter
 * displays. onResume clears the list and restarts at page 1, so coming back from a detail screen
 * reloads from the start. Tapping a row opens ReferendumParActivity with that row's id and type 1.
 */
package com.velvolor.referendum.teacher.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.bean.QSGDBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListNewAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 请示归档
 */
public class ReferendumPigeonholeActivity extends BaseListAcitivity {

    ReferendumListNewAdapter mAdapter;
    /**
     * Created in initBaseData and handed to the adapter; onResume and refresh clear it in place,
     * so initBaseData must have run before them.
     */
    ArrayList<QSGDBean> list;
    /**
     * 服务器返回空页后置 1，之后加载更多只提示不再请求；刷新和 onResume 时复位
     */
    int isEnd = 0;

    @Override
    public String TAG() {
        return "ReferendumPigeonholeActivity,请示归档";
    }

    @Override
    public String titleName() {
        return "请示归档";
    }

    @Override
    protected void onResume() {
        super.onResume();
        num = 1;
        isEnd = 0;
        list.clear();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("pageNum", num + "");
        String mapJson = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this, TAG, "请示归档", Comm.LISTOFQSGD, mapJson);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                // Only the response tagged "请示归档", the interface name passed to OKHttpPut above,
                // is handled.
                if ("请示归档".equals(InterfaceName)) {
                    try {
                        JSONObject jsonData = new JSONObject(res);
                        List<QSGDBean> data = new ArrayList<>();
                        // A missing "data" array leaves data empty, which is then treated as the
                        // end of the list.
                        if (jsonData.optJSONArray("data") != null) {
                            data = GsonUtils.jsonToArrayList(jsonData.optJSONArray("data").toString(), QSGDBean.class);
                        }
                        // After an empty page the rows already loaded are kept. For example, with
                        // two full pages loaded and an empty third, those two pages still show.
                        if (data.size() == 0) {
                            ToastUtil.showShort(ReferendumPigeonholeActivity.this, "已展现全部数据");
                            isEnd = 1;
                        } else {
                            list.addAll(data);
                        }
                        // The empty state depends on the whole accumulated list, not just this
                        // page.
                        if (list.size() > 0) {
                            hidNodata();
                        } else {
                            showNodata();
                        }
                        mAdapter.OnDataNoChanger(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(ReferendumPigeonholeActivity.this));
        list = new ArrayList<>();
        // On a repeat call the existing adapter is rebound to the new list instead of being
        // replaced.
        if (mAdapter == null) {
            mAdapter = new ReferendumListNewAdapter(list);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.OnDataNoChanger(list);
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(ReferendumPigeonholeActivity.this, ReferendumParActivity.class);
                // The row is read from the adapter's data at tap time, so it matches what is on
                // screen.
                i.putExtra("id", mAdapter.getData().get(position).getId());
                i.putExtra("type", 1);
                startActivity(i);
            }
        });
    }

    @Override
    public void refresh() {
        // Clears the end flag so that load-more works again after a refresh.
        isEnd = 0;
        list.clear();
        getData();
    }

    @Override
    public void loadmore() {
        // Once an empty page has arrived, load-more only shows the toast and sends no request
        // until refresh or onResume clears isEnd.
        if (isEnd == 1) {
            ToastUtil.showShort(ReferendumPigeonholeActivity.this, "已展现全部数据");
        } else {
            getData();
        }
    }
}
