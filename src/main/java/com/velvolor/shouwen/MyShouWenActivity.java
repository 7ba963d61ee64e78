/*
 * Shows the current user's received documents (我的收文) as a paged list, and lets the user open one
 * or add a new one in SwParActivity. getData posts the user id and page number num to Comm.Swpage
 * and registers a listener. That listener appends each returned record to the list field as a
 * ReferendumListBean. refresh resets isEnd and starts from a fresh list, while loadmore fetches
 * again unless an empty page has set isEnd to 1. The top-right button opens a one-item menu, and
 * the chosen item is routed by its text through rightButtonType.
 */
package com.velvolor.shouwen;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.MyShouWenBean;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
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
 * 我的收文
 */
public class MyShouWenActivity extends BaseListAcitivity {

    @Override
    public String TAG() {
        return "MyShouWenActivity,我的收文";
    }


    @Override
    public String titleName() {
        return "我的收文";
    }

    @Override
    protected void onResume() {
        super.onResume();

        srlData.autoRefresh();

    }

    @Override
    protected void initView() {
        super.initView();
        // Chooses the icon for the right-hand title button; tapping that button goes through
        // onRightBtnClick to open the menu below.
        rightBtnIcon = R.mipmap.sxhis;
    }

    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;
    int isEnd = 0;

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
    }

    TopRightMenu mTopRightMenu0;

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        showTopRight0();
    }

    private void showTopRight0(){
        // A new menu is built on each click, so nothing carries over between openings; it drops
        // down from right_btn with no offset.
        mTopRightMenu0 = new TopRightMenu(this);
        final List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("添加收文"));
        mTopRightMenu0
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Passes the label of the tapped entry, not its position, so the case in
                        // rightButtonType must use exactly the same text as the menu item.
                        rightButtonType(menuItems.get(position).getText());

                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

    private void rightButtonType(String type){
        // Trims the label before matching, and an unknown label falls through the switch and does
        // nothing. The add case opens SwParActivity with an empty id and type 0, the same type the
        // list uses for a record without a process id.
        switch (type.trim()){
            case "添加收文":{
                Intent i01 = new Intent(this, SwParActivity.class);
                i01.putExtra("id","");
                i01.putExtra("type",0);
                startActivity(i01);
            }
            break;
        }
    }

    private void getData() {

        Map<String, String> map = new HashMap();
        // The user id comes from stored user info and the page from num, and both go as strings in
        // the JSON body.
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("pageNum", num + "");

        String mapJson = JSON.toJSONString(map);

        DataInterface.getInstance().OKHttpPut(this, TAG, "我的收文", Comm.Swpage, mapJson);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();

                if ("我的收文".equals(InterfaceName)) {
                    MyShouWenBean databean = gson.fromJson(res, MyShouWenBean.class);

                    // Each record's title, update time, front, process type, id and process id
                    // fill one row. A null process id is stored as an empty string so the click
                    // handler can test it with equals(""). Rows are appended, so a load-more reply
                    // adds to what refresh started.
                    for (int i = 0; i < databean.getSwpage().getRecords().size(); i++) {
                        list.add(new ReferendumListBean(databean.getSwpage().getRecords().get(i).getDisTitle(),
                                databean.getSwpage().getRecords().get(i).getUpdateTime(),
                                databean.getSwpage().getRecords().get(i).getDisFront(),
                                databean.getSwpage().getRecords().get(i).getProcessType(),
                                databean.getSwpage().getRecords().get(i).getId(),
                                databean.getSwpage().getRecords().get(i).getProcessId() == null ? "" : databean.getSwpage().getRecords().get(i).getProcessId() + ""));
                    }

                    if (list.size() > 0) {
                        hidNodata();
                    } else {
                        showNodata();
                    }
                    mAdapter.OnDataNoChanger(list);

                    // An empty page marks the end: isEnd becomes 1, and loadmore then only shows
                    // the toast and sends nothing. The click listener is set only when the page
                    // had records.
                    if (databean.getSwpage().getRecords().size() == 0) {
                        ToastUtil.showShort(MyShouWenActivity.this, "已展现全部数据");
                        isEnd = 1;
                    } else {
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // An item with an empty or missing process id opens with type 0.
                                // Any other value opens with type 2.
                                if ("".equals(mAdapter.getData().get(position).getFwprocessId())) {
                                    Intent i = new Intent(MyShouWenActivity.this, SwParActivity.class);
                                    i.putExtra("id", mAdapter.getData().get(position).getId());
                                    i.putExtra("type", 0);
                                    startActivity(i);
                                } else {
                                    Intent i = new Intent(MyShouWenActivity.this, SwParActivity.class);
                                    i.putExtra("id", mAdapter.getData().get(position).getId());
                                    i.putExtra("type", 2);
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
        // A new list object is created rather than clearing the old one. The adapter only receives
        // it when the reply calls OnDataNoChanger, so until then it keeps showing the earlier
        // rows.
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
