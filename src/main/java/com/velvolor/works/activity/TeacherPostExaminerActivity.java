/*
 * Pages through the signed-in user's posts and lets them publish or reject one that is not yet
 * published. getData sends the stored user id and the page number num from BaseListAcitivity to
 * Comm.QueryPost under the name TAG, and the listener merges each page into list. refresh and
 * loadmore both just repeat getData with whatever num holds. A decision goes to
 * Comm.UpdatePostInfo as 审核, and its answer resets num to 1 and reloads from the first page.
 */
package com.velvolor.works.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QueryPostListBean;
import com.velvolor.works.adapter.TeacherPostExaminerAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 岗位审核发布：the teacher's posts (Comm.QueryPost) with their publish status; a post not yet
 * published is published or turned down with Comm.UpdatePostInfo.
 */
public class TeacherPostExaminerActivity extends BaseListAcitivity {

    /**
     * The adapter, setNewData and the item clicks all use this same list object, so a click
     * position indexes the row that is shown.
     */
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
                if ("审核".equals(InterfaceName)) {
                    // Resetting num before getData makes the reload's answer replace the list
                    // instead of appending to it.
                    num = 1;
                    getData();
                }
                if (TAG.equals(InterfaceName)) {
                    // Page 1 replaces the list, later pages are appended.
                    if (num == 1) {
                        list.clear();
                    }
                    QueryPostListBean bean = new Gson().fromJson(res, QueryPostListBean.class);
                    if (bean.getData() != null) {
                        list.addAll(bean.getData());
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
        // A post not yet published (status "0") is published or turned down here.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final QueryPostListBean.DataBean post = list.get(position);
                // A null status or any status other than "0" ignores the tap; "1" and "2" are the
                // statuses this screen writes.
                if (!"0".equals(post.getStatus())) {
                    return;
                }
                new AlertDialog.Builder(TeacherPostExaminerActivity.this).setTitle(post.getPostName())
                        .setPositiveButton("发布", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                examine(post.getId(), "1");
                            }
                        })
                        .setNegativeButton("不通过", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                examine(post.getId(), "2");
                            }
                        }).show();
            }
        });
        getData();
    }

    /**
     * Example: examine("7", "1") sends {"id":"7","status":"1"}; only the id and the status are
     * sent.
     */
    private void examine(String id, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        DataInterface.getInstance().OKHttpPut(this, TAG, "审核", Comm.UpdatePostInfo, JSON.toJSONString(map));
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // num goes in as it stands, so refresh and loadmore depend on num already being set when
        // they call getData.
        map.put("createBy", SPUserInfo.getInstance(this).getUserId());
        map.put("pageNum", num);
        // TAG is passed as both the second argument and the request name, so the answer lands in
        // the listener's TAG branch.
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
