/*
 * Shows the signed-in user's paged list of file approvals and lets the user open one or create a
 * new one. Both refresh and loadmore call getData, which sends the userId, the page number num
 * held by the base class and an updateTime sort key as JSON through OKHttpPut. The reply reaches
 * OnResultData, which parses it with Gson, appends each record to list as a ReferendumListBean and
 * pushes the list into the adapter. refresh swaps in a new empty list and clears isEnd, loadmore
 * stops once isEnd is 1, and onResume triggers a refresh each time the screen comes back. The
 * top-right menu and item taps start the three editor activities with an id and a type extra.
 */
package com.velvolor.oa_contract.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.oa_contract.bean.MyHTHQBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseDataListAcitivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能： 我的文件审批
 **/

public class MyOaContractActivity extends BaseDataListAcitivity {
    /**
     * Created once in initBaseData; later data changes reach it through OnDataNoChanger with the
     * current list.
     */
    ReferendumListAdapter mAdapter;

    TopRightMenu mTopRightMenu0;
    /**
     * Set to 1 only when a reply brings zero records, and reset to 0 by refresh.
     */
    int isEnd = 0;//是否在最后一页 1 是，0不是

    /**
     * Accumulates records across pages. refresh replaces this list with a new instance instead of
     * clearing it, and the adapter receives that instance with the next reply.
     */
    ArrayList<ReferendumListBean> list;

    @Override
    public Activity getmActivity() {
        return this;
    }

    @Override
    public String TAG() {
        return "MyOaContractActivity,我的文件审批";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again whenever the user returns from the
        // editor screens.
        srlData.autoRefresh();
    }

    @Override
    public String titleName() {
        return "我的文件审批";
    }

    @Override
    public void initBaseData() {
        rightBtnIcon = R.mipmap.jhoa;
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));

        list = new ArrayList<>();

        // The else branch hands the fresh empty list to an adapter that already exists.
        if (mAdapter == null) {
            mAdapter = new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.OnDataNoChanger(list);
        }

    }

    @Override
    protected void initBaseEvent() {
        super.initBaseEvent();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        // num is concatenated with an empty string because the map holds only strings.
        map.put("pageNum", num + "");
        map.put("orderBy", "updateTime");//updateTime上次操作时间

        String mapJson = JSON.toJSONString(map);
        // The label passed here must equal the string checked in OnResultData, because that label
        // is how the reply is routed back.
        OKHttpPut(this, TAG, "我的合同会签", Comm.Wjsppage, mapJson);
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        showTopRight0();
    }

    private void showTopRight0() {
        // Builds a new menu on every click, listing three create options.
        mTopRightMenu0 = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();

        menuItems.add(new MenuItem("添加合同会签"));
        menuItems.add(new MenuItem("添加意见采集"));
        menuItems.add(new MenuItem("添加通用审批"));


        mTopRightMenu0
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Dispatches by the item's label text, so these labels must match the
                        // cases in rightButtonType exactly.
                        rightButtonType(menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);

    }

    private void rightButtonType(String type) {
        // Each case opens its editor with an empty id and type 1; a label with no matching case
        // does nothing.
        switch (type.trim()) {
            case "添加合同会签":
                Intent i01 = new Intent(this, OaContractParActivity.class);
                i01.putExtra("id", "");
                i01.putExtra("type", 1);
                startActivity(i01);
                break;
            case "添加意见采集":
                Intent i11 = new Intent(this, OaOpinionParActivity.class);
                i11.putExtra("id", "");
                i11.putExtra("type", 1);
                startActivity(i11);
                break;

            case "添加通用审批":
                Intent i = new Intent(this, OaCurrencyParActivity.class);
                i.putExtra("id", "");
                i.putExtra("type", 1);
                startActivity(i);
                break;


        }
    }

    @Override
    public void refresh() {
        // Clearing the end flag and starting a new list makes the next reply replace the shown
        // rows instead of extending them.
        isEnd = 0;
        list = new ArrayList<>();
        getData();
    }

    @Override
    public void loadmore() {
        // After an empty page has been received, further load-more calls only show the all-loaded
        // toast and send no request.
        if (isEnd == 1) {
            ToastUtil.showShort(this, "已展现全部数据");
        } else {
            getData();
        }

    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        super.OnResultData(InterfaceName, res);
        Gson gson = new Gson();
        if ("我的合同会签".equals(InterfaceName)) {
            // Gson maps the raw JSON into MyHTHQBean; each row is read from
            // getWjsppage().getRecords().
            MyHTHQBean databean = gson.fromJson(res, MyHTHQBean.class);

            // Each record becomes a ReferendumListBean built from its name, update time, order
            // type, process type, id and order id, with the order id turned into a string.
            for (int i = 0; i < databean.getWjsppage().getRecords().size(); i++) {
                list.add(new ReferendumListBean(
                                databean.getWjsppage().getRecords().get(i).getName(),
                                databean.getWjsppage().getRecords().get(i).getUpdateTime(),
                                databean.getWjsppage().getRecords().get(i).getOrderType(),//审批类型
                                databean.getWjsppage().getRecords().get(i).getProcessType(),
                                databean.getWjsppage().getRecords().get(i).getId(),
                                databean.getWjsppage().getRecords().get(i).getOrderId() + ""
                        )
                );
            }
            // The no-data view depends on the whole accumulated list, not on this page alone, so
            // an empty later page keeps earlier rows visible.
            if (list.size() > 0) {
                hidNodata();
            } else {
                showNodata();
            }
            mAdapter.OnDataNoChanger(list);
            // An empty page marks the end. For example, if page 3 returns zero records, isEnd
            // becomes 1 and later loadmore calls stop sending requests.
            if (databean.getWjsppage().getRecords().size() == 0) {
                ToastUtil.showShort(this, "已展现全部数据");
                isEnd = 1;
            } else {
                // The click listener is installed again on each non-empty reply. It reads rows
                // from mAdapter.getData() at tap time, so it follows whatever list the adapter
                // currently holds.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // getStr4 chooses among three editors by label. Within each label, a
                        // non-empty getFwprocessId opens the editor with type 2 and an empty one
                        // opens it with type 1, and both pass the row's id. A value that matches
                        // none of the labels opens nothing.
                        if ("合同会签".equals(mAdapter.getData().get(position).getStr4())) {
                            if (!"".equals(mAdapter.getData().get(position).getFwprocessId())) {
                                Intent i = new Intent(MyOaContractActivity.this, OaContractParActivity.class);
                                i.putExtra("id", mAdapter.getData().get(position).getId());
                                i.putExtra("type", 2);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(MyOaContractActivity.this, OaContractParActivity.class);
                                i.putExtra("id", mAdapter.getData().get(position).getId());
                                i.putExtra("type", 1);
                                startActivity(i);
                            }
                        }

                        if ("意见采集".equals(mAdapter.getData().get(position).getStr4())) {
                            if (!"".equals(mAdapter.getData().get(position).getFwprocessId())) {
                                Intent i = new Intent(MyOaContractActivity.this, OaOpinionParActivity.class);
                                i.putExtra("id", mAdapter.getData().get(position).getId());
                                i.putExtra("type", 2);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(MyOaContractActivity.this, OaOpinionParActivity.class);
                                i.putExtra("id", mAdapter.getData().get(position).getId());
                                i.putExtra("type", 1);
                                startActivity(i);
                            }


                        }

                        if ("通用审批".equals(mAdapter.getData().get(position).getStr4())) {
                            if (!"".equals(mAdapter.getData().get(position).getFwprocessId())) {
                                Intent i = new Intent(MyOaContractActivity.this, OaCurrencyParActivity.class);
                                i.putExtra("id", mAdapter.getData().get(position).getId());
                                i.putExtra("type", 2);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(MyOaContractActivity.this, OaCurrencyParActivity.class);
                                i.putExtra("id", mAdapter.getData().get(position).getId());
                                i.putExtra("type", 1);
                                startActivity(i);
                            }

                        }

                    }
                });
            }

        }

    }
}
