/*
 * Shows one of three paged circulation lists, chosen by the "typeId" argument. getData picks the
 * endpoint and tag, and OnResultData turns each reply's records into rows appended to list. It
 * also replaces the click listener, which opens a detail activity chosen by the row's process
 * type. For the 传阅阅批 list only, cyIdList grows in step with list so a tapped row can pass its cyId
 * along. refresh clears both lists, and an empty page sets isEnd so loadmore stops asking.
 */
package com.velvolor.oa_contract.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.oa_contract.activity.OaContractParActivity;
import com.velvolor.oa_contract.activity.OaCurrencyParActivity;
import com.velvolor.oa_contract.activity.OaOpinionParActivity;
import com.velvolor.oa_contract.bean.OCMyCYBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OaContractCYFragment extends BaseListFragment {
    /**
     * Set to 1 when any of the three replies has no records; refresh resets it and loadmore checks
     * it.
     */
    int isEnd=0;
    /**
     * The int is stored as a string under "typeId"; getData acts only on "1", "2" or "3".
     */
    public static OaContractCYFragment newInstance(int postExaminerId) {
        Bundle args = new Bundle();
        OaContractCYFragment fragment = new OaContractCYFragment();
        args.putString("typeId", "" + postExaminerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String TAG() {
        return "OaContractCYFragment,文件审批传阅";
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        srlData.autoRefresh();//自动刷新;
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        list=new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new ReferendumListAdapter(list);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.OnDataNoChanger(list);
        }
    }

    ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;
    /**
     * Parallel to list for the 传阅阅批 case only: entry n is the cyId of row n. The other two
     * branches never add to it.
     */
    ArrayList<String> cyIdList=new ArrayList<>();
    private void getData() {
        // Reads arguments set by newInstance. The three branches send the same userId and num body
        // and differ only in tag and endpoint; any other typeId sends nothing, and no reply
        // arrives.
        if (getArguments().getString("typeId").equals("1")) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
            map.put("pageNum", ""+num);
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(getActivity(), TAG, "传阅阅批", Comm.GetCyToMywjsp, mapJson);
        } else if (getArguments().getString("typeId").equals("2")) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
            map.put("pageNum", ""+num);
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(getActivity(), TAG, "传阅已阅", Comm.GetCyYyDatawjsp, mapJson);
        } else if (getArguments().getString("typeId").equals("3")) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
            map.put("pageNum", ""+num);
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(getActivity(), TAG, "我的传阅", Comm.GetMyCywjsp, mapJson);
        }
    }

    @Override
    public void refresh() {
        // Both accumulating lists are replaced together so the cyId positions restart at 0 along
        // with the rows.
        isEnd=0;
        list=new ArrayList<>();
        // A listener installed before this point still holds the old list through pageCyIds until
        // the next reply installs a new listener.
        cyIdList=new ArrayList<>();
        getData();
    }

    @Override
    public void loadmore() {
        // After the last page, loadmore only shows a toast.
        if (isEnd == 1) {
            ToastUtil.showShort(getActivity(), "已展现全部数据");
        }  else {
            getData();
        }
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        super.OnResultData(InterfaceName, res);
        Gson gson=new Gson();
        if ("传阅阅批".equals(InterfaceName)) {
            OCMyCYBean databean=gson.fromJson(res,OCMyCYBean.class);

            for (int i = 0; i < databean.getResultPage().getRecords().size(); i++) {
                // Adding the cyId in the same iteration as the row keeps both lists the same
                // length and order.
                cyIdList.add(""+databean.getResultPage().getRecords().get(i).getCyId());
                list.add(new ReferendumListBean(databean.getResultPage().getRecords().get(i).getName(),
                        databean.getResultPage().getRecords().get(i).getUpdateTime(),
                        databean.getResultPage().getRecords().get(i).getOrderType(),
                        databean.getResultPage().getRecords().get(i).getProcessType(),
                        databean.getResultPage().getRecords().get(i).getId(),
                        ""+databean.getResultPage().getRecords().get(i).getOrderId()));
            }
            // The empty view reflects all rows loaded so far, not just this page.
            if (list.size() > 0) {
                hidNodata();
            } else {
                showNodata();
            }
            mAdapter.OnDataNoChanger(list);
            // Worked example: page one gives cyIds 11 and 12, page two gives 20. Both lists then
            // have 3 entries, and tapping position 2 passes cyId 20.
            final ArrayList<String> pageCyIds = cyIdList;
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mAdapter.getData().get(position).getStr4().equals("合同会签")) {
                        Intent i = new Intent(getActivity(), OaContractParActivity.class);
                        i.putExtra("id", mAdapter.getData().get(position).getId());
                        // position indexes the adapter's full accumulated list, and cyId is read
                        // from the list accumulated alongside it, so the two line up across pages.
                        i.putExtra("cyId", pageCyIds.get(position));
                        // type 7 is sent only from this list; the other two lists send 5 and no
                        // cyId.
                        i.putExtra("type",7);
                        startActivity(i);
                    }
                    else if (mAdapter.getData().get(position).getStr4().equals("通用审批")) {
                        Intent i = new Intent(getActivity(), OaCurrencyParActivity.class);
                        i.putExtra("id", mAdapter.getData().get(position).getId());
                        i.putExtra("cyId", pageCyIds.get(position));
                        i.putExtra("type",7);
                        startActivity(i);
                    }
                    else if (mAdapter.getData().get(position).getStr4().equals("意见采集")) {
                        Intent i = new Intent(getActivity(), OaOpinionParActivity.class);
                        i.putExtra("id", mAdapter.getData().get(position).getId());
                        i.putExtra("cyId", pageCyIds.get(position));
                        i.putExtra("type",7);
                        startActivity(i);
                    }
                }
            });
            // The listener was already replaced above, so an empty page still leaves a working
            // listener over the existing rows. The return ends handling before the later tag
            // checks.
            if (databean.getResultPage().getRecords().size()==0) {
                ToastUtil.showShort(getActivity(), "已展现全部数据");
                isEnd=1;
                return;
            }

        }
        // Same row building as 传阅阅批, but no cyId is tracked, and the activities get only id and
        // type 5.
        if ("传阅已阅".equals(InterfaceName)) {
            OCMyCYBean databean=gson.fromJson(res,OCMyCYBean.class);
            for (int i = 0; i < databean.getResultPage().getRecords().size(); i++) {
                list.add(new ReferendumListBean(databean.getResultPage().getRecords().get(i).getName(),
                        databean.getResultPage().getRecords().get(i).getUpdateTime(),
                        databean.getResultPage().getRecords().get(i).getOrderType(),
                        databean.getResultPage().getRecords().get(i).getProcessType(),
                        databean.getResultPage().getRecords().get(i).getId(),
                        ""+databean.getResultPage().getRecords().get(i).getOrderId()));
            }
            if (list.size() > 0) {
                hidNodata();
            } else {
                showNodata();
            }
            mAdapter.OnDataNoChanger(list);
            // The listener is reinstalled on every reply; the tapped position indexes the
            // adapter's current data.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mAdapter.getData().get(position).getStr4().equals("合同会签")) {
                        Intent i = new Intent(getActivity(), OaContractParActivity.class);
                        i.putExtra("id", mAdapter.getData().get(position).getId());
                        i.putExtra("type",5);
                        startActivity(i);
                    }
                    else if (mAdapter.getData().get(position).getStr4().equals("通用审批")) {
                        Intent i = new Intent(getActivity(), OaCurrencyParActivity.class);
                        i.putExtra("id", mAdapter.getData().get(position).getId());
                        i.putExtra("type",5);
                        startActivity(i);
                    }
                    else if (mAdapter.getData().get(position).getStr4().equals("意见采集")) {
                        Intent i = new Intent(getActivity(), OaOpinionParActivity.class);
                        i.putExtra("id", mAdapter.getData().get(position).getId());
                        i.putExtra("type",5);
                        startActivity(i);
                    }
                }
            });
            if (databean.getResultPage().getRecords().size()==0) {
                ToastUtil.showShort(getActivity(), "已展现全部数据");
                isEnd=1;
                return;
            }

        }
        // Handled the same way as 传阅已阅, differing only in its tag.
        if ("我的传阅".equals(InterfaceName)) {
            OCMyCYBean databean=gson.fromJson(res,OCMyCYBean.class);
            for (int i = 0; i < databean.getResultPage().getRecords().size(); i++) {
                list.add(new ReferendumListBean(databean.getResultPage().getRecords().get(i).getName(),
                        databean.getResultPage().getRecords().get(i).getUpdateTime(),
                        databean.getResultPage().getRecords().get(i).getOrderType(),
                        databean.getResultPage().getRecords().get(i).getProcessType(),
                        databean.getResultPage().getRecords().get(i).getId(),
                        ""+databean.getResultPage().getRecords().get(i).getOrderId()));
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
                    if (mAdapter.getData().get(position).getStr4().equals("合同会签")) {
                        Intent i = new Intent(getActivity(), OaContractParActivity.class);
                        i.putExtra("id", mAdapter.getData().get(position).getId());
                        i.putExtra("type",5);
                        startActivity(i);
                    }
                    else if (mAdapter.getData().get(position).getStr4().equals("通用审批")) {
                        Intent i = new Intent(getActivity(), OaCurrencyParActivity.class);
                        i.putExtra("id", mAdapter.getData().get(position).getId());
                        i.putExtra("type",5);
                        startActivity(i);
                    }
                    else if (mAdapter.getData().get(position).getStr4().equals("意见采集")) {
                        Intent i = new Intent(getActivity(), OaOpinionParActivity.class);
                        i.putExtra("id", mAdapter.getData().get(position).getId());
                        i.putExtra("type",5);
                        startActivity(i);
                    }
                }
            });
            // An empty page marks the end. No return is needed because this is the last check.
            if (databean.getResultPage().getRecords().size()==0) {
                ToastUtil.showShort(getActivity(), "已展现全部数据");
                isEnd=1;
            }
        }
    }
}
