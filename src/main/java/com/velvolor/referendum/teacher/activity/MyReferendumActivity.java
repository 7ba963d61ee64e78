/*
 * Lists the current user's requests page by page and opens a detail screen for each one. onResume
 * builds a fresh adapter over an empty list and asks srlData to refresh. refresh empties the list
 * and fetches, while loadmore fetches again unless isEnd is 1. Each fetch sends the user id and
 * page number through DataInterface, and the listener it sets turns the JSON data array into
 * ReferendumListBean rows appended to listBeans. The top-right menu offers adding a new request.
 */
package com.velvolor.referendum.teacher.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListUpdateAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请示列表
 */

public class MyReferendumActivity extends BaseListAcitivity {


    @Override
    public String TAG() {
        return "MyReferendumActivity";
    }

    @Override
    public String titleName() {
        return  "我的请示";
    }

    TopRightMenu mTopRightMenu0;
    List<ReferendumListBean> listBeans=new ArrayList<>();
    ReferendumListUpdateAdapter mAdapter;


    @Override
    public void initBaseData() {
        // The right-button icon is set both here and in initView.
        rightBtnIcon = R.mipmap.sxhis;
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * When isEnd is 1, loadmore only shows the end-of-data toast; refresh resets it to 0.
     */
    int isEnd=0;
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts from a new empty list and a new adapter, so coming back from the
        // detail screen reloads the rows from scratch.
        listBeans=new ArrayList<>();
        mAdapter=null;
        if(mAdapter==null) {
            mAdapter = new ReferendumListUpdateAdapter(listBeans);
            rvData.setAdapter(mAdapter);
        }else{
            mAdapter.OnDataNoChanger(listBeans);
        }
        srlData.autoRefresh();
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        showTopRight0();
    }

    //获取我的请示
    private void getMyReferendum(){
        // The request body is JSON holding userId and pageNum; num is sent unchanged by this
        // method.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userId",SPUserInfo.getInstance(mContext).getUserId());
        map.put("pageNum",num);

        Log.e("======",""+num);
        // The string "我的请示" tags this call, and the listener set below acts only on responses
        // carrying that same name.
        DataInterface.getInstance().OKHttpPut(mContext,TAG,"我的请示",Comm.QSPAGEPORT, JSON.toJSONString(map));

        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase(){
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                if("我的请示".equals(InterfaceName)){
                    try {
                        JSONObject jsonData = new JSONObject(res);

                        // A response with no data array leaves both the list and the adapter
                        // untouched.
                        if(jsonData.optJSONArray("data")!=null) {

                            // Results are appended to listBeans; refresh starts it from an empty list.
                            List<ReferendumListBean> beans = GsonUtils.jsonToArrayList(jsonData.optJSONArray("data").toString(), ReferendumListBean.class);

                            if(beans!=null&&beans.size()>0) {
                                for (int i = 0; i < beans.size(); i++) {
                                    // Title, update time, rep number and process type are copied
                                    // into the generic str1 to str4 fields before each bean is
                                    // appended.
                                    beans.get(i).setStr1(beans.get(i).getTitle());
                                    beans.get(i).setStr2(beans.get(i).getUpdateTime());
                                    beans.get(i).setStr3(beans.get(i).getRepNumber());
                                    beans.get(i).setStr4(beans.get(i).getProcessType());
                                    beans.get(i).setProcessId(beans.get(i).getProcessId());
                                    listBeans.add(beans.get(i));
                                }
                            }

                            if(mAdapter==null) {
                                mAdapter = new ReferendumListUpdateAdapter(listBeans);
                                rvData.setAdapter(mAdapter);
                            }else{
                                // The list is passed in again because refresh swaps in a new list
                                // object, which the adapter would not otherwise hold.
                                mAdapter.OnDataNoChanger(listBeans);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The click listener is set again after every response, whether or not parsing
                    // succeeded.
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent i=new Intent(MyReferendumActivity.this, ReferendumParActivity.class);
                            // A row without a process id opens the detail screen as type 6, the
                            // same type used when adding; a row with one opens as type 3. Both
                            // pass the row id.
                            if(TextUtils.isEmpty( ((ReferendumListBean)mAdapter.getData().get(position)).getProcessId())){
                                //没有流程ID
                                i.putExtra("type",6);
                                i.putExtra("id",((ReferendumListBean)mAdapter.getData().get(position)).getId());
                            }else {
                                //已有流程ID
                                i.putExtra("type",3);
                                i.putExtra("id",((ReferendumListBean)mAdapter.getData().get(position)).getId());
                            }
                            startActivity(i);
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        rightBtnIcon = R.mipmap.sxhis;
    }

    /**
     * 右上角菜单
     */
    private void showTopRight0() {
        // A new menu is built on each right-button tap and shown as a drop-down below right_btn.
        mTopRightMenu0 = new TopRightMenu(this);

        final List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem( "添加请示" ));

        mTopRightMenu0
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        rightButtonType( menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

    private void rightButtonType(String type){
        // This dispatches on the trimmed menu text. Only "添加请示" has a case, so any other text does
        // nothing.
        switch (type.trim()){

            case "添加请示":
                Intent i=new Intent(this, ReferendumParActivity.class);
                // An empty id with type 6 and addtype 0 opens the detail screen for a new request.
                i.putExtra("id","");
                i.putExtra("type",6);
                i.putExtra("addtype",0);
                startActivity(i);

                break;
        }
    }

    @Override
    public void refresh() {
        // isEnd is reset and listBeans replaced before fetching, so the response fills an empty
        // list instead of adding to old rows.
        isEnd=0;
        listBeans=new ArrayList<>();
        getMyReferendum();
    }

    @Override
    public void loadmore() {
        if(isEnd==1){
            ToastUtil.showShort(this,"已展现全部数据");
        }else {
            getMyReferendum();
        };
    }
}
