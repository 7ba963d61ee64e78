/*
 * Shows a list of class members handed over by the launching screen. initView picks the screen
 * title from the integer "type" extra. initData then puts the serialized "data" list into a
 * vertical RecyclerView through ClassUserDataAdapter.
 */
package com.velvolor.classers.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ClassUserDataBean;
import com.velvolor.classers.adapter.ClassUserDataAdapter;
import com.velvolor.utils.BaseActivity;

import java.util.ArrayList;

public class ClassDataListActivity extends BaseActivity {
	@BindView(R.id.rv_class_data)
	RecyclerView rvClassData;
	/**
	 * Created on the first initData call. A later call hands the new list to the existing adapter
	 * instead of replacing it.
	 */
	ClassUserDataAdapter classUserDataAdapter;
	ArrayList<ClassUserDataBean> list = new ArrayList<ClassUserDataBean>();

	@Override
	protected int setLayoutContent(Bundle savedInstanceStat) {
		return R.layout.activity_class_data_list;

	}

	@Override
	protected void initView() {
		leftBtnState= 0;
		// getExtras() must be non-null here. Types 0 to 4 map to class officers, class students,
		// honor roll, disciplinary cases and hardship cases. Any other value leaves titleName as
		// inherited.
		if (getIntent().getExtras().getInt("type") == 1) {
			titleName = "班级学生";
		}else if (getIntent().getExtras().getInt("type") == 2) {
			titleName = "荣誉榜";
		}else if (getIntent().getExtras().getInt("type") == 3) {
			titleName = "违纪人员";
		}else if (getIntent().getExtras().getInt("type") == 4) {
			titleName = "困难人员";
		}else if (getIntent().getExtras().getInt("type") == 0) {
			titleName = "班干部";
		}

	}

	@Override
	protected void initData() {
		rvClassData.setHasFixedSize(false);
		rvClassData.setLayoutManager(new LinearLayoutManager(this));
		// This replaces the empty list the field started with; if the "data" extra is missing,
		// list becomes null.
		list =  (ArrayList<ClassUserDataBean>) getIntent().getSerializableExtra("data");
		if (classUserDataAdapter == null) {
			classUserDataAdapter = new ClassUserDataAdapter(R.layout.item_class_userdata, list);
			rvClassData.setAdapter(classUserDataAdapter);
		} else {
			classUserDataAdapter.OnDataNoChanger(list);
		}
	}
}
