/*
 * Lets the user pick one item from a list whose source depends on the "typeCode" intent extra, and
 * hands the choice back to the calling activity. titleName() picks the title and also starts the
 * matching load. Some codes add fixed entries to list at once; others send a PUT through the
 * DataInterface singleton, tagged with an interface name string. initBaseData() binds list to the
 * adapter and registers a listener that turns each tagged response into SelectDataBean name/id
 * pairs in that same list. Tapping a row returns it with result code 1218 and finishes the
 * activity.
 */
package com.velvolor.referendum.teacher.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.BmSelectBean;
import com.velvolor.bean.GWTypeResBean;
import com.velvolor.bean.JJGXBean;
import com.velvolor.bean.LWTypeResBean;
import com.velvolor.bean.QueryUserBm;
import com.velvolor.bean.SelectDataBean;
import com.velvolor.dispatch.bean.WJTypeBean;
import com.velvolor.referendum.teacher.adapter.ReferendumSelectDataAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The starting intent must carry extras, at least "typeCode", because every branch and the click
 * handler read them through getExtras() without a check.
 */
public class ReferendumSelectDataActivity extends BaseListAcitivity {

    /**
     * Shared by titleName(), both response handlers and the click handler, and click positions
     * index straight into it. Entries are only appended, never cleared here, so a tag answered
     * twice lists its items twice.
     */
    List<SelectDataBean> list = new ArrayList<>();
    ReferendumSelectDataAdapter mAdapter;
    @Override
    public String TAG() {
        return "ReferendumSelectDataActivity";
    }

    @Override
    public String titleName() {
        // Load more is turned off before any branch runs, and initBaseData turns it off again.
        srlData.setEnableLoadmore(false);
        // The branches test the same extra in order, and the first equal string wins. An unmatched
        // code returns the generic title with an empty list. Codes "1" and "所在部门" both fetch the
        // user's departments, so both answers arrive under the "选择呈报部门" tag.
        if ("1".equals(getIntent().getExtras().getString("typeCode"))){
            getQueryUserBm();
            return "呈报部门";
        }
        else if ("2".equals(getIntent().getExtras().getString("typeCode"))){
            // Codes "2" and "3" send no request: fixed entries go straight into list, with id "1"
            // for all four people and "1"/"0" for the two answers.
            list.add(new SelectDataBean("部门人1","1"));
            list.add(new SelectDataBean("部门人2","1"));
            list.add(new SelectDataBean("部门人3","1"));
            list.add(new SelectDataBean("部门人4","1"));
            return "呈报部门负责人";
        }
        else if ("3".equals(getIntent().getExtras().getString("typeCode"))){
            list.add(new SelectDataBean("是","1"));
            list.add(new SelectDataBean("否","0"));
            return "是否签字";
        }
        else if ("所在部门".equals(getIntent().getExtras().getString("typeCode"))){
            getQueryUserBm();
            return "所在部门";
        }else
            if ("公文类型".equals(getIntent().getExtras().getString("typeCode"))){
                // The "BmId" extra is sent as orgId, so the types offered depend on a department
                // chosen earlier.
                getGWType(getIntent().getExtras().getString("BmId"));
                return "公文类型";
        }else if ("文件类型".equals(getIntent().getExtras().getString("typeCode"))){
            getWJType();
            return "文件类型";
        }
        else if ("来文单位".equals(getIntent().getExtras().getString("typeCode"))){
            getSWCompanyList();
            return "来文单位";
        }
        else if ("传阅人员".equals(getIntent().getExtras().getString("typeCode"))){
            GetOrgUser();
            return "传阅人员";
        }
        else if ("关系".equals(getIntent().getExtras().getString("typeCode"))){
            GetUserFamilyMember();
            return "关系";
        }
        return "选择";
    }

    /**
     * Requests code entries of type JTGXLBM at level 1 from Comm.All. The reply is read as
     * JJGXBean, and each entry's codeText and code become a row's name and id.
     */
    private void GetUserFamilyMember() {
        Map<String,String> map = new HashMap<>();
        map.put("type","JTGXLBM");
        map.put("levelType","1");
        String json = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this,TAG,"关系",Comm.All,json);
    }

    /**
     * Sends the "id" extra as orgId and the inherited num as userOrgPage. Load more is disabled,
     * so this code requests only that one page.
     */
    private void GetOrgUser() {
        Map<String,String> map = new HashMap<>();
        map.put("orgId",getIntent().getExtras().getString("id"));
        map.put("userOrgPage",num+"");
        String json = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this,TAG,"获取本部门人员",Comm.GetOrgUser,json);
    }
    private void getSWCompanyList() {
        // The empty map serialises to "{}", so the company list is requested with no filter.
        Map<String,Object> map = new HashMap<>();
        String json = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this,TAG,"来文单位",Comm.GetSWCompanyList,json);
    }
    private void getWJType() {
        Map<String,Object> map = new HashMap<>();
        map.put("fltyle","SWFL");
        String json = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this,TAG,"文件类型",Comm.Getcategory,json);
    }

    private void getGWType(String BmId) {
        Map<String,Object> map = new HashMap<>();
        map.put("orgId",BmId);
        String json = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this,TAG,"公文类型",Comm.GetcategoryByOrgId,json);
    }

    private void getQueryUserBm() {
        Map<String,String> map = new HashMap<>();
        // The user id stored by SPUserInfo decides which departments the server returns.
        map.put("userId", SPUserInfo.getInstance(ReferendumSelectDataActivity.this).getUserId());
        String json = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this,TAG,"选择呈报部门",Comm.QueryUserBm,json);
    }

    @Override
    public void initBaseData() {
        // Both pull gestures are off, so rows come only from titleName() and from the tagged
        // responses handled below.
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        srlData.setEnableLoadmore(false);
        srlData.setEnableRefresh(false);
        mAdapter = new ReferendumSelectDataAdapter(list);
        rvData.setAdapter(mAdapter);
        // This covers fixed entries already in list at this point. For codes that load by request,
        // the same check runs again after each response.
        if (list.size() > 0) {
            hidNodata();
        } else {
            showNodata();
        }

        // Each response reaches this listener with the tag given in its request. The checks below
        // are independent ifs, so a tag matching none of them only refreshes the no-data state and
        // the adapter.
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();
                if ("选择呈报部门".equals(InterfaceName)){
                    QueryUserBm dataBean = gson.fromJson(res,QueryUserBm.class);
                    for (int i=0;i < dataBean.getData().size();i++){
                        // String concatenation turns a null name or id into the text "null"
                        // instead of throwing.
                        list.add(new SelectDataBean(dataBean.getData().get(i).getSysDept().getName()+"",
                                dataBean.getData().get(i).getSysDept().getId()+""));
                    }

                }
                if ("公文类型".equals(InterfaceName)){
                    GWTypeResBean dataBean = gson.fromJson(res,GWTypeResBean.class);
                    for (int i=0;i < dataBean.getCategoryList().size();i++){
                        list.add(new SelectDataBean(dataBean.getCategoryList().get(i).getName(),
                                dataBean.getCategoryList().get(i).getId()+""));
                    }

                }
                if ("文件类型".equals(InterfaceName)){
                    WJTypeBean dataBean = gson.fromJson(res,WJTypeBean.class);
                    for (int i=0;i < dataBean.getCategoryList().size();i++){
                        list.add(new SelectDataBean(dataBean.getCategoryList().get(i).getName(),
                                dataBean.getCategoryList().get(i).getId()+""));
                    }

                }
                if ("来文单位".equals(InterfaceName)){
                    LWTypeResBean dataBean = gson.fromJson(res,LWTypeResBean.class);
                    for (int i=0;i < dataBean.getCompanyList().size();i++){
                        list.add(new SelectDataBean(dataBean.getCompanyList().get(i).getName(),
                                dataBean.getCompanyList().get(i).getId()+""));
                    }

                }
                if ("获取本部门人员".equals(InterfaceName)){
                    BmSelectBean dataBean = gson.fromJson(res,BmSelectBean.class);
                    // For the "获取本部门人员" tag, each record's sysDept name and id fill the row.
                    for (int i=0;i<dataBean.getUserOrgPage().getRecords().size();i++) {
                        list.add(new SelectDataBean(dataBean.getUserOrgPage().getRecords().get(i).getSysDept().getName(), dataBean.getUserOrgPage().getRecords().get(i).getSysDept().getId()+ ""));
                    }
                }
                if ("关系".equals(InterfaceName)){
                    JJGXBean dataBean = gson.fromJson(res,JJGXBean.class);
                    for (int i=0;i < dataBean.getData().size();i++){
                        list.add(new SelectDataBean(dataBean.getData().get(i).getCodeText(), dataBean.getData().get(i).getCode() + ""));
                    }
                }
                if (list.size() > 0) {
                    hidNodata();
                } else {
                    showNodata();
                }
                // The adapter is re-bound to list and redrawn after every response, whichever
                // branch ran.
                mAdapter.setNewData(list);
                mAdapter.notifyDataSetChanged();

                // The listener is set again after each response and replaces the previous one. For
                // "传阅人员" a tap does nothing. Otherwise the result intent targets the Class held in
                // the "class" extra and copies back the "type_code" int and the "typeCode" string
                // together with the tapped row's name and id.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!"传阅人员".equals(getIntent().getExtras().getString("typeCode"))) {
                            Intent i = new Intent(ReferendumSelectDataActivity.this, (Class<?>) getIntent().getExtras().get("class"));
                            i.putExtra("name", list.get(position).getName());
                            i.putExtra("type_code", getIntent().getExtras().getInt("type_code"));
                            i.putExtra("typeCode", getIntent().getExtras().getString("typeCode"));
                            i.putExtra("id", list.get(position).getId());
                            // Callers must check for 1218 in their result handling to receive the
                            // selection.
                            ReferendumSelectDataActivity.this.setResult(1218, i);
                            ReferendumSelectDataActivity.this.finish();
                        }
                    }
                });

            }
        });
    }

    @Override
    public void loadmore() {
    }

    @Override
    public void refresh() {
        // Always re-requests the user's departments, answered under the "选择呈报部门" tag, whatever the
        // typeCode.
        getQueryUserBm();
    }

    /**
     * Handles the same tagged responses as the listener in initBaseData, through a held activity
     * reference. It has no "关系" branch and sets no click listener, so it only fills list and
     * refreshes the view.
     */
    static class ListReplyListener implements DataInterface.DataBase {
        final ReferendumSelectDataActivity activity;

        ListReplyListener(ReferendumSelectDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onToRightFragment(String InterfaceName, String res) {
            Gson gson = new Gson();
            if ("选择呈报部门".equals(InterfaceName)){
                QueryUserBm dataBean = gson.fromJson(res,QueryUserBm.class);
                for (int i=0;i < dataBean.getData().size();i++){
                    activity.list.add(new SelectDataBean(dataBean.getData().get(i).getSysDept().getName()+"",
                            dataBean.getData().get(i).getSysDept().getId()+""));
                }

            }
            if ("公文类型".equals(InterfaceName)){
                GWTypeResBean dataBean = gson.fromJson(res,GWTypeResBean.class);
                for (int i=0;i < dataBean.getCategoryList().size();i++){
                    activity.list.add(new SelectDataBean(dataBean.getCategoryList().get(i).getName(),
                            dataBean.getCategoryList().get(i).getId()+""));
                }

            }
            if ("文件类型".equals(InterfaceName)){
                WJTypeBean dataBean = gson.fromJson(res,WJTypeBean.class);
                for (int i=0;i < dataBean.getCategoryList().size();i++){
                    activity.list.add(new SelectDataBean(dataBean.getCategoryList().get(i).getName(),
                            dataBean.getCategoryList().get(i).getId()+""));
                }

            }
            if ("来文单位".equals(InterfaceName)){
                LWTypeResBean dataBean = gson.fromJson(res,LWTypeResBean.class);
                for (int i=0;i < dataBean.getCompanyList().size();i++){
                    activity.list.add(new SelectDataBean(dataBean.getCompanyList().get(i).getName(),
                            dataBean.getCompanyList().get(i).getId()+""));
                }

            }
            if ("获取本部门人员".equals(InterfaceName)){
                BmSelectBean dataBean = gson.fromJson(res,BmSelectBean.class);
                for (int i=0;i<dataBean.getUserOrgPage().getRecords().size();i++) {
                    activity.list.add(new SelectDataBean(dataBean.getUserOrgPage().getRecords().get(i).getSysDept().getName(), dataBean.getUserOrgPage().getRecords().get(i).getSysDept().getId()+ ""));
                }
            }
            if (activity.list.size() > 0) {
                activity.hidNodata();
            } else {
                activity.showNodata();
            }

            activity.mAdapter.setNewData(activity.list);
            activity.mAdapter.notifyDataSetChanged();
        }
    }
}
