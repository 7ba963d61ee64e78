/*
 * Lists the star-dorm plans page by page and lets the student apply for one. Tapping a plan opens
 * a dialog with a four-column picture grid. Pictures picked in the gallery come back through
 * onActivityResult and are uploaded; the reply named "上传图片" then appends their server paths to
 * pictures. 提交 sends those paths with the plan id. One DataInterface listener handles three reply
 * names: the plan page, the upload and the application.
 */
package com.velvolor.stardorm;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ApplyStarPlanBean;
import com.velvolor.bean.FileInfoBean;
import com.velvolor.bean.PubBean;
import com.velvolor.stardorm.adapter.ApplyDormPlanAdapter;
import com.velvolor.stardorm.adapter.PicGridAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.ToastUtil;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申报星级宿舍：the star-dorm plans open for application (Comm.DormgradePlanPAGE); the first row is marked as the current plan.
 * A tap on a plan opens its application: the pictures (PicGridAdapter: the add cell, then the picked
 * pictures with their delete mark; each picked picture is uploaded to Comm.FileInfo) and 提交, which
 * applies with Comm.DormGradeMobileUpdate and the uploaded pictures' paths.
 */
public class StuStarDormPlanActivity extends BaseListAcitivity {

    /**
     * Request code passed to the image picker and checked in onActivityResult, so other results
     * are ignored.
     */
    static final int PICK_PICTURE = 1;

    List<ApplyStarPlanBean> list = new ArrayList<>();
    ApplyDormPlanAdapter mAdapter;
    /**
     * The current dialog's grid content: entry 0 is the add cell, with a non-zero drawable. Each
     * uploaded picture is added with drawable 0 and its server path as appname. The click
     * handlers, the upload reply and 提交 all read it.
     */
    List<PubBean> pictures = new ArrayList<>();
    /**
     * Created again by each showApply; the upload reply refreshes whichever adapter the last
     * opened dialog uses.
     */
    PicGridAdapter picAdapter;

    @Override
    public String TAG() {
        return "StuStarDormPlanActivity";
    }

    @Override
    public String titleName() {
        return "申报星级宿舍";
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ApplyDormPlanAdapter(list);
        rvData.setAdapter(mAdapter);
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                // A successful application only shows a toast; the plan list is not reloaded.
                if ("申报".equals(InterfaceName)) {
                    ToastUtil.showShort(StuStarDormPlanActivity.this, "申报成功");
                }
                // Each file in the upload reply becomes PubBean(0, path); its display URL puts "/"
                // between Comm.REAL_HOST_FTP_DOWN and the path, so "x/y.jpg" becomes that prefix
                // plus "/x/y.jpg".
                if ("上传图片".equals(InterfaceName)) {
                    // Each uploaded picture keeps the path the server returns, shown from the server.
                    for (FileInfoBean.FileListsBean f : new Gson().fromJson(res, FileInfoBean.class).getFileLists()) {
                        PubBean picture = new PubBean(0, f.getFilePath());
                        picture.setImg_url(Comm.REAL_HOST_FTP_DOWN + "/" + f.getFilePath());
                        pictures.add(picture);
                    }
                    // New pictures are appended after the existing entries, so the add cell stays
                    // first.
                    picAdapter.setNewData(pictures);
                }
                // Page 1 clears the list; a missing "data" array leaves it as it is, and a
                // malformed reply is only logged.
                if (TAG.equals(InterfaceName)) {
                    // Page 1 replaces the list, later pages are appended.
                    if (num == 1) {
                        list.clear();
                    }
                    try {
                        JSONArray data = new JSONObject(res).optJSONArray("data");
                        if (data != null) {
                            list.addAll(GsonUtils.jsonToArrayList(data.toString(), ApplyStarPlanBean.class));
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly, the same list the adapter shows.
                showApply(list.get(position));
            }
        });
        getData();
    }

    private void showApply(final ApplyStarPlanBean plan) {
        // A fresh list per dialog, so pictures from an earlier dialog or plan do not carry over
        // into this application.
        pictures = new ArrayList<>();
        pictures.add(new PubBean(R.mipmap.tianjia, "添加图片"));
        picAdapter = new PicGridAdapter(pictures);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add cell has a non-zero drawable, so only it opens the picker; taps on
                // uploaded pictures do nothing.
                if (pictures.get(position).getDrawable() != 0) {
                    MultiImageSelector.create().start(StuStarDormPlanActivity.this, PICK_PICTURE);
                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the entry behind the tapped child view, then redraws the grid from the
                // same list.
                pictures.remove(position);
                picAdapter.setNewData(pictures);
            }
        });
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(picAdapter);
        new AlertDialog.Builder(this).setTitle(plan.getName()).setView(rv)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only entries with drawable 0, the uploaded pictures, give their server
                        // path; the add cell is skipped. With no uploads an empty list is sent.
                        List<String> urls = new ArrayList<>();
                        for (PubBean p : pictures) {
                            if (p.getDrawable() == 0) {
                                urls.add(p.getAppname());
                            }
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("planId", plan.getId());
                        map.put("pictures", urls);
                        // The reply comes back under "申报", which only shows the success toast.
                        DataInterface.getInstance().OKHttpPut(StuStarDormPlanActivity.this, TAG, "申报", Comm.DormGradeMobileUpdate, JSON.toJSONString(map));
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data sends nothing.
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null) {
            Map<String, File> map = new HashMap<>();
            // Files are keyed by name, so two picked files with the same name from different
            // folders leave only the last one in the upload.
            for (String path : data.getStringArrayListExtra("select_result")) {
                map.put(new File(path).getName(), new File(path));
            }
            // The reply is named "上传图片", and the listener adds the returned paths to the current
            // dialog's pictures.
            DataInterface.getInstance().OKHttpPostFile(this, TAG, "上传图片", Comm.FileInfo, map);
        }
    }

    /**
     * Only the page number is sent; which plans are open is decided by Comm.DormgradePlanPAGE.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", num);
        DataInterface.getInstance().OKHttpPut(this, TAG, TAG, Comm.DormgradePlanPAGE, JSON.toJSONString(map));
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
