/*
 * Lists archived approval records page by page for the current user and opens the matching detail
 * screen on tap. Each resume triggers the refresh control. refresh clears list and isEnd and calls
 * getData, while loadmore calls getData only until isEnd becomes 1. getData sends a PUT tagged
 * with an interface name, and OnResultData, matching that same name, turns the reply into
 * ReferendumListBean rows that are appended to list and pushed to the adapter.
 */
package com.velvolor.oa_contract.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.oa_contract.bean.HTHQGDBean;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseDataListAcitivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OaContractGDActivity  extends BaseDataListAcitivity {
	ReferendumListAdapter mAdapter;
    ArrayList<ReferendumListBean> list;
	/**
	 * Becomes 1 once a page comes back empty; only refresh sets it back to 0.
	 */
	int isEnd = 0;
	@Override
	public Activity getmActivity() {
		return this;
	}

	@Override
	public String TAG() {
		return "OaContractGDActivity,审批归档";
	}

	@Override
	protected void onResume() {
		super.onResume();
		srlData.autoRefresh();
	}

	@Override
	public String titleName() {
		return "审批归档";
	}

	@Override
	public void initBaseData() {
		rvData.setHasFixedSize(false);
		rvData.setLayoutManager(new LinearLayoutManager(this));
		list = new ArrayList<>();
		// The first run creates the adapter on list; a later call hands the fresh empty list to
		// the existing adapter.
		if(mAdapter == null) {
			mAdapter = new ReferendumListAdapter(list);
			rvData.setAdapter(mAdapter);
		}else{
			mAdapter.OnDataNoChanger(list);
		}
	}

	@Override
	protected void initBaseEvent() {
		super.initBaseEvent();
	}
/**
 * 请求网络数据
 * */
	private void getData() {
		Map<String,String> map = new HashMap<>();
		map.put("userId", SPUserInfo.getInstance(this).getUserId());
		// num comes from the base class; this method sends it as is and never changes it.
		map.put("pageNum",num+"");
		map.put("orderBy","updateTime");
		String mapJson = JSON.toJSONString(map);
		// The name passed here must equal the one checked in OnResultData, or this class skips the
		// reply.
		OKHttpPut(this, TAG, "合同会签归档", Comm.Gdlistwjsp, mapJson);
	}

	@Override
	public void refresh() {
		isEnd = 0;
		// Starting from an empty list means the next reply replaces, rather than extends, the rows
		// shown.
		list = new ArrayList<>();
		getData();
	}

	@Override
	public void loadmore() {
		if (isEnd == 1) {
			ToastUtil.showShort(this, "已展现全部数据");
		} else {
			getData();
		}
	}
	/**
	 * 获取网络数据，并赋值
	 * */
	@Override
	public void OnResultData(String InterfaceName, String res) {
		super.OnResultData(InterfaceName, res);
		Gson gson = new Gson();
		 HTHQGDBean databean;
		if ("合同会签归档".equals(InterfaceName)) {

			databean = gson.fromJson(res,HTHQGDBean.class);


			// Each row copies name, update time, order type, process type, id and orderId (as a
			// string) from one reply item.
			for (int i = 0; i < databean.getData().size(); i++) {
				list.add(new ReferendumListBean(databean.getData().get(i).getName(),
						databean.getData().get(i).getUpdateTime(),
						databean.getData().get(i).getOrderType(),
						databean.getData().get(i).getProcessType(),
						databean.getData().get(i).getId(), databean.getData().get(i).getOrderId() + ""));
			}

			if (list.size() > 0) {
				hidNodata();
			} else {
				showNodata();
			}
			mAdapter.OnDataNoChanger(list);
			// An empty page marks the end, so later loadmore calls only show the toast.
			if (databean.getData().size() == 0) {
				ToastUtil.showShort(this, "已展现全部数据");
				isEnd = 1;

			} else {
				// The listener reads mAdapter.getData() at click time, so it follows the rows last
				// pushed. It is set again on every non-empty page.
				mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						/*
						按流程类型打开对应详情页
						 */
						if ("合同会签".equals(mAdapter.getData().get(position).getStr4())) {
							// The three type labels differ, so at most one check opens a screen;
							// each one passes the row id with type 4.
							Intent i = new Intent(OaContractGDActivity.this,OaContractParActivity.class);
							i.putExtra("id",mAdapter.getData().get(position).getId());
							i.putExtra("type",4);
							startActivity(i);
						}if ("意见采集".equals(mAdapter.getData().get(position).getStr4())) {
							Intent i = new Intent(OaContractGDActivity.this,OaOpinionParActivity.class);
							i.putExtra("id",mAdapter.getData().get(position).getId());
							i.putExtra("type",4);
							startActivity(i);
						}if ("通用审批".equals(mAdapter.getData().get(position).getStr4())) {
							Intent i = new Intent(OaContractGDActivity.this,OaCurrencyParActivity.class);
							i.putExtra("id",mAdapter.getData().get(position).getId());
							i.putExtra("type",4);
							startActivity(i);
						}
					}
				});


			}

		}

	}
}
