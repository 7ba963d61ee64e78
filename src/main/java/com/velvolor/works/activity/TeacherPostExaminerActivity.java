package com.velvolor.works.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QueryPostListBean;
import com.velvolor.works.adapter.TeacherPostExaminerAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 岗位审核发布：the teacher's posts (Comm.QueryPost) with their publish status.
 */
public class TeacherPostExaminerActivity extends BaseListAcitivity {

    List<QueryPostListBean.DataBean> list = new ArrayList<>();
    TeacherPostExaminerAdapter mAdapter;

    @Override
    public String TAG() {
        return "TeacherPostExaminerActivity";
    }

    @Override
    public String titleName() {
        return "岗位审核发布";
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeacherPostExaminerAdapter(R.layout.item_teacher_post_examiner_list, list, 1);
        rvData.setAdapter(mAdapter);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                if (TAG.equals(InterfaceName)) {
                    // Page 1 replaces the list, later pages are appended.
                    if (num == 1) {
                        list.clear();
                    }
                    try {
                        JSONArray data = new JSONObject(res).optJSONArray("data");
                        if (data != null) {
                            list.addAll(GsonUtils.jsonToArrayList(data.toString(), QueryPostListBean.DataBean.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (list.size() > 0) {
                        hidNodata();
                    } else {
                        showNodata();
                    }
                    mAdapter.setNewData(list);
                }
            }
        });
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", num);
        DataInterface.getInstance().OKHttpPut(this, TAG, TAG, Comm.QueryPost, JSON.toJSONString(map));
    }

    @Override
    public void refresh() {
        getData();
    }

    @Override
    public void loadmore() {
        getData();
    }
}
