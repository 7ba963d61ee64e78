/*
 * Lists the student's post applications and lets them apply for a published post. A single
 * DataInterface listener, set in initBaseData, handles all three requests. It tells the replies
 * apart by the name passed as the third argument of OKHttpPut: TAG for the application list, "岗位"
 * for the posts and "申请" for an application. Opening the screen or refreshing calls getData. The
 * right button fetches posts, and showPosts builds a dialog from them. A tap in that dialog closes
 * it and applies, and a successful reply shows a toast and reloads the list.
 */
package com.velvolor.works.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QueryPostApplyBean;
import com.velvolor.bean.QueryPostListBean;
import com.velvolor.works.adapter.StudentPostApplyAdapter;
import com.velvolor.works.adapter.TeacherPostExaminerAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 勤工岗位申请：the student's post applications (Comm.QueryPostApply) with their review state; 申请
 * lists the published posts (Comm.QueryPost, status "1", TeacherPostExaminerAdapter without status)
 * and a tap applies for one (Comm.UpdatePostApply).
 */
public class StudentPostApplyActivity extends BaseListAcitivity {

    /**
     * The same object is handed to the adapter. It is cleared and refilled on every list reply.
     */
    List<QueryPostApplyBean.DataBean> list = new ArrayList<>();
    StudentPostApplyAdapter mAdapter;
    /**
     * Replaced on each "岗位" reply. The dialog's click handler indexes into it by row position.
     */
    List<QueryPostListBean.DataBean> posts = new ArrayList<>();
    /**
     * Kept in a field so the row click can dismiss the dialog. It is reassigned each time
     * showPosts runs.
     */
    AlertDialog postDialog;

    @Override
    public String TAG() {
        return "StudentPostApplyActivity";
    }

    @Override
    public String titleName() {
        return "勤工岗位申请";
    }

    @Override
    public void initBaseData() {
        rightBtnName = "申请";
        // Load-more is off because getData fetches the whole list at once. Pull-to-refresh stays
        // on and calls refresh().
        srlData.setEnableLoadmore(false);
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StudentPostApplyAdapter(R.layout.item_teacher_post_examiner_list, list);
        rvData.setAdapter(mAdapter);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                if (TAG.equals(InterfaceName)) {
                    list.clear();
                    QueryPostApplyBean bean = new Gson().fromJson(res, QueryPostApplyBean.class);
                    // A reply without data leaves the list empty, which shows the no-data view.
                    if (bean.getData() != null) {
                        list.addAll(bean.getData());
                    }
                    if (list.size() > 0) {
                        hidNodata();
                    } else {
                        showNodata();
                    }
                    mAdapter.OnNoDataChanger(list);
                }
                if ("岗位".equals(InterfaceName)) {
                    // The dialog is rebuilt from this fresh reply on every button tap.
                    posts = new Gson().fromJson(res, QueryPostListBean.class).getData();
                    showPosts();
                }
                if ("申请".equals(InterfaceName)) {
                    ToastUtil.showShort(StudentPostApplyActivity.this, "申请成功");
                    // Reloads the applications so the new one appears with its review state.
                    getData();
                }
            }
        });
        // First load when the screen opens.
        getData();
    }

    @Override
    protected void onRightBtnClick() {
        Map<String, Object> map = new HashMap<>();
        // Only posts with status "1" are asked for. pageSize 100 means a 101st post never shows in
        // the dialog.
        map.put("status", "1");
        map.put("pageSize", 100);
        DataInterface.getInstance().OKHttpPut(this, TAG, "岗位", Comm.QueryPost, JSON.toJSONString(map));
    }

    private void showPosts() {
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        TeacherPostExaminerAdapter adapter = new TeacherPostExaminerAdapter(R.layout.item_teacher_post_examiner_list, posts, 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog closes before the request goes out. The result comes back as the "申请"
                // reply.
                postDialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("postId", posts.get(position).getId());
                DataInterface.getInstance().OKHttpPut(StudentPostApplyActivity.this, TAG, "申请", Comm.UpdatePostApply, JSON.toJSONString(map));
            }
        });
        rv.setAdapter(adapter);
        postDialog = new AlertDialog.Builder(this).setTitle("选择岗位").setView(rv).create();
        postDialog.show();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        // TAG serves both as the log tag and as the reply name, so the listener's first branch
        // handles this reply.
        DataInterface.getInstance().OKHttpPut(this, TAG, TAG, Comm.QueryPostApply, JSON.toJSONString(map));
    }

    @Override
    public void refresh() {
        // Reruns the same full query, since there is no paging state to reset.
        getData();
    }

    @Override
    public void loadmore() {
    }
}
