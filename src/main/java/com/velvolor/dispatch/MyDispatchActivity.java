/*
 * Lists the documents the current user has issued and lets them open one, or start a new one, in
 * DispatchParActivity. Resuming calls srlData.autoRefresh. refresh and loadmore go through
 * getData, which posts the user id and page number via the DataInterface singleton and then
 * registers the listener that parses the reply and appends rows. The right title button opens a
 * one-item drop-down menu that starts DispatchParActivity with an empty id. list, isEnd and
 * mAdapter are shared between the fetch callback, the paging methods and the row click handler.
 */
package com.velvolor.dispatch;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.MyDispatchBean;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.LogUtil;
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

public class MyDispatchActivity extends BaseListAcitivity {

    @Override
    public String TAG() {
        return "MyDispatchActivity,我的发文";
    }

    @Override
    public String titleName() {
        return "我的发文";
    }

    @Override
    protected void initView() {
        super.initView();
        // initBaseData assigns the same icon resource as well.
        rightBtnIcon=R.mipmap.sxhis;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from DispatchParActivity, so the refresh layout
        // reloads then too.
        srlData.autoRefresh();
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        showTopRight0();
    }

    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;
    /**
     * Set to 1 after a reply with no records, after which loadmore only shows a toast; refresh
     * sets it back to 0.
     */
    int isEnd=0;
    @Override
    public void initBaseData() {
        rightBtnIcon=R.mipmap.sxhis;
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        list=new ArrayList<>();
        if (mAdapter==null){
            mAdapter=new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        }else {
            mAdapter.OnDataNoChanger(list);
        }
    }


    TopRightMenu mTopRightMenu0;

    private void showTopRight0(){
        // A new menu is built on each tap; the item handler looks up the tapped text in menuItems
        // and hands it to rightButtonType.
        mTopRightMenu0 = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();

        menuItems.add(new MenuItem("添加发文"));

        mTopRightMenu0.showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        rightButtonType(menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

    /**
     * 右侧按钮逻辑
     * @param type 菜单项文字
     */
    private void rightButtonType(String type){
        Intent i01;
        // The text is trimmed before matching, and only "添加发文" does anything: it opens
        // DispatchParActivity with an empty id and type 0, the same type used for rows without a
        // process id.
        switch (type.trim()){
            case "添加发文":
                i01 = new Intent(this,DispatchParActivity.class);
                i01.putExtra("id","");
                i01.putExtra("type",0);
                startActivity(i01);
                break;
            default:
                break;
        }
    }
    private void getData(){
        Map<String, String> map=new HashMap<>();

        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("pageNum",num+"");

        String mapJson = JSON.toJSONString(map);
        // The request is sent before the listener is set just below; the reply is handled there
        // only when its interface name is "我的发文".
        DataInterface.getInstance().OKHttpPut(this,TAG,"我的发文", Comm.Fwpage,mapJson);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();
                if ("我的发文".equals(InterfaceName)){
                    MyDispatchBean databean = gson.fromJson(res, MyDispatchBean.class);
                    // Each record becomes a ReferendumListBean whose last argument is the
                    // processId as text, or "" when processId is null, so 12 becomes "12".
                    for (int i=0;i<databean.getFwpage().getRecords().size();i++){
                        list.add(new ReferendumListBean(databean.getFwpage().getRecords().get(i).getDisTitle(),
                                databean.getFwpage().getRecords().get(i).getUpdateTime(),
                                databean.getFwpage().getRecords().get(i).getDisFronts(),
                                databean.getFwpage().getRecords().get(i).getProcessType(),
                                databean.getFwpage().getRecords().get(i).getId(),databean.getFwpage().getRecords().get(i).getProcessId() == null ? "" : "" + databean.getFwpage().getRecords().get(i).getProcessId()));
                    }

                    // The no-data view depends on the whole accumulated list, not on this page: an
                    // empty first page shows it, while an empty later page arriving after, say,
                    // ten rows keeps it hidden.
                    if (list.size()>0){
                        hidNodata();
                    }else {
                        showNodata();
                    }
                    // Hands list to the adapter, which matters after refresh because refresh swaps
                    // in a new ArrayList rather than clearing the old one.
                    mAdapter.OnDataNoChanger(list);
                    // An empty page ends paging, and the click listener is attached again only
                    // when the page had records.
                    if (databean.getFwpage().getRecords().size()==0){
                        ToastUtil.showShort(MyDispatchActivity.this,"已展现全部数据");
                        isEnd = 1;
                    }else {


                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                LogUtil.i(TAG,"processId:"+mAdapter.getData().get(position).getFwprocessId());
                                // A row with a non-empty process id opens DispatchParActivity in
                                // type 2; a row without one opens type 0, the same mode used for
                                // adding a new document.
                                if(!"".equals(mAdapter.getData().get(position).getFwprocessId())){
                                    Intent i = new Intent(MyDispatchActivity.this, DispatchParActivity.class);
                                    i.putExtra("id",mAdapter.getData().get(position).getId());
                                    i.putExtra("type",2);
                                    startActivity(i);
                                }else {
                                    Intent i = new Intent(MyDispatchActivity.this, DispatchParActivity.class);
                                    i.putExtra("id",mAdapter.getData().get(position).getId());
                                    i.putExtra("type",0);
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
        // A new list object replaces the old one, and the adapter keeps showing the old rows until
        // the reply passes the new list through OnDataNoChanger.
        list =new ArrayList<>();
        getData();
    }

    @Override
    public void loadmore() {
        if (isEnd==1){
            ToastUtil.showShort(this,"已展现全部数据");
        }else {
            getData();
        }
    }
}
