/*
 * Displays, edits, saves and deletes one request record, and starts its approval workflow. The int
 * extra "type" picks the mode: 1 to 4 give a read-only detail view with a top-right action menu,
 * and 6 gives an editable add or modify form. When an "id" extra is present, the detail request
 * fills the form and triggers three lookups that fill the department leader, office director and
 * clerk fields (S_Bmld, S_Bgszr, S_bgswy). Saving and submitting both need all three. Every
 * request is tagged with a label, and OnResultData matches that label to chain the next step.
 * Submit runs CheckBGS, then StartProcessByName, then StartProcessById, then CommitData. Save may
 * upload one picked file before addData posts the form. Delete first checks whether the workflow
 * order has finished.
 */
package com.velvolor.referendum.teacher.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.BgszrBean;
import com.velvolor.bean.BgwyBean;
import com.velvolor.bean.BmBean;
import com.velvolor.bean.CheckQSBean;
import com.velvolor.bean.FileInfoBean;
import com.velvolor.bean.QSHisBean;
import com.velvolor.bean.ReferendumDataBean;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.bean.ResMessage;
import com.velvolor.bean.SCFZBean;
import com.velvolor.bean.StartProcessByIdBean;
import com.velvolor.bean.StartProcessByNameBean;
import com.velvolor.dispatch.CommitDispatchActivity;
import com.velvolor.dispatch.FwCYersListActivity;
import com.velvolor.tools.ActivityTools;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.EditTextTools;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.ClearEditText;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DownloadUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;
import com.zhy.http.okhttp.OkHttpUtils;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 请示 详情页面
 */
public class ReferendumParActivity extends BaseDataActivity {
    /**
     * Workflow order id. It is set from the StartProcessByName reply and then overwritten by the
     * StartProcessById reply, so CommitData receives the id from the second call.
     */
    String orderId;
    /**
     * Workflow process id. It is read from the detail entity or from the StartProcessByName reply.
     * A non-empty value routes delete through CheckEnd and allows the urge action.
     */
    String processId;
    /**
     * taskId and taskKey are only forwarded as extras when the audit screen opens from the commit
     * button.
     */
    String taskId;
    String taskKey = "";
    /**
     * Copied from id only when the detail reply arrives. It is sent as the "id" field of both the
     * save body and the commit body.
     */
    String entityId="";
    String picId;
    /**
     * Request title filled by setdetail. It is reused as the title of a favorite entry in addscgl.
     */
    String title;
    /**
     * Holds the last parsed StartProcessById reply.
     */
    StartProcessByIdBean startProcessByIdBean;
    private String id;                               //请示的ID
    private String cyId;
    //请示名称
    @BindView(R.id.et_rfd_name)
    EditText etRfdName;
    //请示编号
    @BindView(R.id.tv_rfd_code)
    TextView tvRfdCode;
    //呈报部门
    @BindView(R.id.tv_cbbm)
    TextView tvCbbm;
    //呈报部门——2
    @BindView(R.id.tv_cbbm_er)
    TextView tvCbbmEr;
    //是否签字
    @BindView(R.id.tv_is_qz)
    TextView tvIsQz;
    //上传文件地址
    @BindView(R.id.tv_file)
    TextView tvFile;
    //阅批笔记
    @BindView(R.id.tv_yuepi_er)
    TextView tvYuepiEr;
    //审核历史
    @BindView(R.id.tv_shenhe_his)
    TextView tvShenheHis;
    //请示说明
    @BindView(R.id.et_rfd_content)
    EditText etRfdContent;
    //提交按钮
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    //取消按钮
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    //1 加号icon
    @BindView(R.id.img_j1)
    ImageView imgJ1;
    //2
    @BindView(R.id.img_j2)
    ImageView imgJ2;
    //3
    @BindView(R.id.img_j3)
    ImageView imgJ3;
    //4
    @BindView(R.id.img_j4)
    ImageView imgJ4;
    //5
    @BindView(R.id.img_j5)
    ImageView imgJ5;
    //右边icon 1
    @BindView(R.id.img_r1)
    ImageView imgR1;
    //2
    @BindView(R.id.img_r2)
    ImageView imgR2;
    //3
    @BindView(R.id.img_r3)
    ImageView imgR3;
    //4
    @BindView(R.id.img_r4)
    ImageView imgR4;
    //5
    @BindView(R.id.img_r5)
    ImageView imgR5;
    //6
    @BindView(R.id.img_r6)
    ImageView imgR6;
    //请示编号lin
    @BindView(R.id.lin_rfd_code)
    LinearLayout linRfdCode;
    //呈报部门lin
    @BindView(R.id.lin_cbbm)
    LinearLayout linCbbm;
    //呈报部门lin_2
    @BindView(R.id.lin_cbbm_er)
    LinearLayout linCbbmEr;
    //是否签字lin
    @BindView(R.id.lin_is_qz)
    LinearLayout linIsQz;
    //请示名称lin
    @BindView(R.id.lin_rfd_name)
    LinearLayout linRfdName;
    //上传文件 lin
    @BindView(R.id.lin_file)
    LinearLayout linFile;
    //阅批笔记 lin
    @BindView(R.id.lin_yuepi_er)
    LinearLayout linYuepiEr;
    //标题栏
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(top.zibin.luban.R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @BindView(R.id.searchET)
    ClearEditText searchET;
    @BindView(R.id.title_bline)
    View titleBline;
    @BindView(R.id.title_tv)
    TextView titleTv;
    //请示实体类
    private ReferendumListBean referendumListBean;
    //右侧弹出框
    TopRightMenu mTopRightMenu5;

    //文件路径
    private ArrayList<String> docPaths;
    //图片路径
    private ArrayList<String> photoPaths;
    /**
     * Request code and permission set for the runtime storage request. The same pair is used by
     * requestContact and by the file row handler before they pick or download a file.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.WRITE_SETTINGS"
    };
    /**
     * Upload reply from the "FileInfo" request. addData reads its first file entry into the save
     * body.
     */
    FileInfoBean fileInfoBean;
    /**
     * Mode selector from the "type" extra. It is read again in initData, and it drives the layout
     * in initBaseView, the menu in showTopRight5 and field locking in setdetail.
     */
    int type;
    @BindView(R.id.ll_bei_reander)
    LinearLayout llBeiReander;
    @BindView(R.id.lin_shenhe_his)
    LinearLayout linShenheHis;

    @Override
    protected String getTAG() {
        return "ReferendumParActivity";
    }

    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_referendum_par1;
    }

    @Override
    protected Activity activity() {
        return this;
    }

    /**
     * Configures the screen for the mode. It reads the extras without a null check, so the caller
     * must supply a Bundle carrying "type" and "id".
     */
    @Override
    protected void initBaseView() {
        type = getIntent().getExtras().getInt("type");
        leftBtnState = 0;
        linIsQz.setVisibility(View.GONE);
        linIsQz.setVisibility(View.GONE);
        linRfdCode.setVisibility(View.GONE);
        linCbbmEr.setVisibility(View.GONE);
        id = getIntent().getExtras().getString("id");
        // The detail is fetched whenever id is non-empty. So mode 6 with an id edits an existing
        // request, and mode 6 with an empty id creates one.
        if (!"".equals(id)) {
            getParData();
        }
        // Cases 1 to 4 set the same read-only layout and hide both buttons. The modes differ only
        // in the menu that showTopRight5 builds.
        switch (type) {
            case 1:
                hidStyle();
                rightBtnIcon = R.mipmap.sxhis;
                tvFile.setText("查看");
                titleName = "请示详情";
                EditTextTools.block(etRfdContent);
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                id = getIntent().getExtras().getString("id");
                break;
            case 2:
                hidStyle();
                rightBtnIcon = R.mipmap.sxhis;
                tvFile.setText("查看");
                titleName = "请示详情";
                EditTextTools.block(etRfdContent);
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                id = getIntent().getExtras().getString("id");
                break;
            case 3:
                hidStyle();
                rightBtnIcon = R.mipmap.sxhis;
                tvFile.setText("查看");
                titleName = "请示详情";
                EditTextTools.block(etRfdContent);
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                id = getIntent().getExtras().getString("id");
                break;
            case 4:
                hidStyle();
                rightBtnIcon = R.mipmap.sxhis;
                tvFile.setText("查看");
                titleName = "请示详情";
                EditTextTools.block(etRfdContent);
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                id = getIntent().getExtras().getString("id");
                break;
            // Editable mode. The file label is set to "上传文件", so tapping the file row opens the
            // picker instead of downloading. changerReferendumData wires the picker rows.
            case 6:
                showStyle();
                changerReferendumData();
                tvFile.setText("上传文件");
                // Chooses the title from the id extra: a non-empty id means modify, an empty id
                // means add.
                if (!"".equals(getIntent().getExtras().getString("id"))) {
                    rightBtnIcon = R.mipmap.sxhis;
                    titleName = "修改请示";
                } else {
                    titleName = "添加请示";
                }
                // tvCommit is relabelled "保存" and tvCancel "提交". The click handlers in initEvent
                // dispatch on this text, so the first button saves and the second starts
                // submission.
                tvCommit.setText("保存");
                linShenheHis.setVisibility(View.GONE);
                tvCbbm.setText("请选择");
                etRfdContent.setHint("请输入请示内容");
                tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
                tvCancel.setTextColor(getResources().getColor(R.color.white));
                tvCancel.setText("提交");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initBaseEvent() {
    }

    /**
     * Maps a menu item's text to an action. Menu items carry leading and trailing spaces, so the
     * text is trimmed, but the inner spaces must match the case labels exactly. For example, " 收
     * 藏 " trims to "收    藏" and opens the favorite-group request.
     */
    private void rightButtonType(String type) {
        switch (type.trim()) {
            case "阅    批":
                // Registers this activity with ActivityTools before opening the approve-and-read
                // screen with the id, cyId and flag extras.
                ActivityTools activityTools = new ActivityTools("");
                activityTools.addActivitys(this);
                Intent i = new Intent(ReferendumParActivity.this, CommitDispatchActivity.class);
                i.putExtra("id", getIntent().getExtras().getString("id"));
                i.putExtra("cyId", getIntent().getExtras().getString("cyId"));
                i.putExtra("flag", "阅批");
                startActivity(i);
                break;
            case "传阅查询":
                Intent i2 = new Intent(ReferendumParActivity.this, FwCYersListActivity.class);
                i2.putExtra("id", getIntent().getExtras().getString("id"));
                startActivity(i2);
                break;
            case "收    藏":
                GetScGroup();
                break;
            case "删    除":
                new PromptDialog(ReferendumParActivity.this)
                        .showWarnAlert("你确定删除么？", new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                            }
                        }), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                // Once a request has entered a workflow, CheckEnd runs first so
                                // the workflow order can be removed before the request itself.
                                // Otherwise the request is deleted directly.
                                if (!"".equals(processId)) {
                                    //先判断流程是否结束
                                    CheckEnd(processId);
                                } else {
                                    delectQSData(getIntent().getExtras().getString("id"));
                                }
                            }
                        }));
                break;
            case "撤    回":
                //判断审核历史是否有数据
                GetHisByEntityId();
                break;
            case "催    办":
                // Urging is allowed only when processId is non-empty, meaning the request has
                // entered a workflow.
                if (!"".equals(processId))
                    cbQs();
                else
                    ToastUtil.showShort(ReferendumParActivity.this, "没有进入流程，不能催办");
                break;
        }
    }

    //获取请示单审核信息
    private void GetHisByEntityId() {
        // Sends the request id. The reply comes back under "获取审核历史".
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取审核历史", Comm.GetHisAudit, mapJson);
    }

    //催办
    private void cbQs() {
        // The server field is named "ids", but it carries the single id of this request.
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "催办请示", Comm.CbQs, mapJson);
    }

    //获取收藏分组信息
    private void GetScGroup() {
        // An empty map serializes to an empty JSON object, so the group list is requested with no
        // filter.
        Map<String, String> map = new HashMap<>();
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取收藏分组信息", Comm.GetScGroup, mapJson);
    }

    //获取流程是否结束_删除
    private void CheckEnd(String processId) {
        // GET request with processId as the "orderId" query parameter. Its reply decides between
        // the two delete paths.
        OKHttpGet(this, TAG, "流程是否结束_删除", Comm.OrderIsComplete, "orderId", processId);
    }

    //删除流程
    private void delectFwData(String id) {
        // The argument is the workflow process id, sent as "orderId". Its reply, "删除流程", then
        // deletes the request record.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "删除流程", Comm.DeleteIncoming, mapJson);
    }

    //删除请示数据
    private void delectQSData(String id) {
        // Deletes the request record. The reply "请示删除" shows a toast and closes the screen.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "请示删除", Comm.DeleteReport, mapJson);
    }

    //右侧菜单
    @Override
    protected void onRightBtnClick() {
        // Calls the base handler first, then shows the menu that matches the current mode.
        super.onRightBtnClick();
        showTopRight5(type);
    }

    private void showTopRight5(int type) {
        // Builds a fresh menu on every tap. Any type other than 1, 2, 3, 4 or 6 gets an empty
        // list.
        mTopRightMenu5 = new TopRightMenu(this);
        final List<MenuItem> menuItems = new ArrayList<>();
        switch (type) {
            case 1:
                menuItems.add(new MenuItem(" 收    藏 "));
                break;
            case 2:
                menuItems.add(new MenuItem(" 撤    回 "));
                menuItems.add(new MenuItem(" 催    办 "));
                menuItems.add(new MenuItem(" 收    藏 "));
                break;
            case 3:
                menuItems.add(new MenuItem(" 撤    回 "));
                menuItems.add(new MenuItem(" 催    办 "));
                menuItems.add(new MenuItem(" 收    藏 "));
                menuItems.add(new MenuItem(" 删    除 "));
                break;
            case 4:
                menuItems.add(new MenuItem(" 删    除 "));
                menuItems.add(new MenuItem(" 收    藏 "));
                break;
            case 6:
                menuItems.add(new MenuItem(" 删    除 "));
                menuItems.add(new MenuItem(" 收    藏 "));
                break;
        }
        mTopRightMenu5
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // The clicked position indexes menuItems, so the order of the add calls
                        // above decides which action each row runs.
                        rightButtonType(menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }


    private void getParData() {
        // Fetches the request by id. The reply label "请示详情数据" fills the form and starts the
        // approver lookups.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        OKHttpPut(this, TAG, "请示详情数据", Comm.DETAILOFQSGD, JSON.toJSONString(map));
    }

    @Override
    protected void initData() {
        // Rereads the mode from the extras, with the same value initBaseView uses.
        type = getIntent().getExtras().getInt("type");
    }

    /**
     * Second workflow call, made after StartProcessByName succeeds. It checks the three approvers
     * in a fixed order (clerk, department leader, office director) and stops at the first empty
     * one with a toast. Otherwise it sends the four workflow arguments, with the clerk under the
     * key "S_bmwy".
     */
    private void StartProcessById(String processId) {
        if ("".equals(S_bgswy)) {
            ToastUtil.showShort(ReferendumParActivity.this, "缺少办公室文员");
        } else if ("".equals(S_Bmld)) {
            ToastUtil.showShort(ReferendumParActivity.this, "缺少部门领导");
        } else if ("".equals(S_Bgszr)) {
            ToastUtil.showShort(ReferendumParActivity.this, "缺少办公室主任");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("processId", processId);
            map.put("operator", SPUserInfo.getInstance(this).getUserAccount());
            Map<String, Object> args = new HashMap<>();
            args.put("S_bmld", S_Bmld);
            args.put("S_result", S_result);
            args.put("S_bgszr", S_Bgszr);
            args.put("S_bmwy", S_bgswy);
            map.put("args", args);
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "StartProcessById", Comm.StartProcessById, mapJson);
        }
    }
    //修改请示模块的 数据

    private void changerReferendumData() {
        linRfdCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ReferendumParActivity.this, ReferendumEditDataActivity.class);
                i.putExtra("data", tvRfdCode.getText().toString());
                i.putExtra("title", "请示编号");
                i.putExtra("class", ReferendumParActivity.class);
                startActivityForResult(i, 1217);
            }
        });
        linCbbm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ReferendumParActivity.this, ReferendumSelectDataActivity.class);
                i.putExtra("title", "选择呈报部门");
                i.putExtra("typeCode", "1");
                i.putExtra("class", ReferendumParActivity.class);
                startActivityForResult(i, 1218);
            }
        });
        linCbbmEr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ReferendumParActivity.this, ReferendumSelectDataActivity.class);
                i.putExtra("title", "选择呈报负责人");
                i.putExtra("class", ReferendumParActivity.class);
                i.putExtra("typeCode", "2");
                startActivityForResult(i, 1218);
            }
        });
        linIsQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ReferendumParActivity.this, ReferendumSelectDataActivity.class);
                i.putExtra("title", "是否签字");
                i.putExtra("typeCode", "3");
                i.putExtra("class", ReferendumParActivity.class);
                startActivityForResult(i, 1218);
            }
        });
    }

    //上传文件权限
    private void requestContact() {
        // If storage permission is missing, this only requests it and returns. The picker opens on
        // a later tap once permission is granted.
        int permission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            // The second setMaxCount call wins, so only one file can be picked. Nothing is
            // preselected in the picker.
            FilePickerBuilder.getInstance()
                    .setMaxCount(10)
                    .setMaxCount(1)
                    .setSelectedFiles(new ArrayList<String>())
                    .setActivityTheme(com.monke.mprogressbar.R.style.AppTheme)
                    .pickFile(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes are checked before request codes. A child that returns 200 or 1001 closes
        // this screen and passes 200 or 1002 to the caller.
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is also the request code used when opening the audit screen. Any child that finishes
        // with result 200 ends this screen too.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
        if (resultCode == 1001) {
            gone(tvCommit);
            setResult(1002);
            finish();
        }
        // With no result Intent, nothing below runs, so cancelled pickers leave every field
        // unchanged.
        if (data != null) {
            if (requestCode == 1217) {
                if ("请示名称".equals(data.getExtras().getString("title"))) {
                    etRfdName.setText(data.getExtras().getString("data"));
                } else if ("请示编号".equals(data.getExtras().getString("title"))) {
                    tvRfdCode.setText(data.getExtras().getString("data"));
                }
            }
            if (requestCode == 1218) {
                // Picking a department stores its id in bmId and reloads all three approvers for
                // that department, because save and submit both need them.
                if ("1".equals(data.getExtras().getString("typeCode"))) {
                    tvCbbm.setText(data.getExtras().getString("name"));
                    bmId = data.getExtras().getString("id");
                    getChecker(bmId);
                } else if ("2".equals(data.getExtras().getString("typeCode"))) {
                    tvCbbmEr.setText(data.getExtras().getString("name"));
                } else if ("3".equals(data.getExtras().getString("typeCode"))) {
                    tvIsQz.setText(data.getExtras().getString("name"));
                }

            }
            // Check which request we're responding to
            switch (requestCode) {
                //photo
                case 233:
                    // Each pick replaces the previous list instead of appending to it.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        photoPaths = new ArrayList<>();
                        photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    }
                    break;
                //document
                case 234:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        docPaths = new ArrayList<>();
                        docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                    }
                    break;
            }
            // Shows the name of the first picked document. When docPaths is still null or empty,
            // the exception is caught and the label stays as it was. This also runs after 1217 and
            // 1218 results.
            try {
                File file = new File(docPaths.get(0));
                tvFile.setText(file.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initEvent() {
        // Installs the click handlers. Each button reads its own current label to decide what to
        // do, so the labels set in initBaseView control the behaviour.
        super.initEvent();
        //查看审核历史
        linShenheHis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw detail JSON and the id to the history screen. nextData stays null
                // until the detail reply has arrived.
                Intent intent = new Intent(ReferendumParActivity.this, SHLHActivity.class);
                intent.putExtra("data", nextData);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        //提交按钮
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the button label. "办结" does nothing, "审核" opens the audit screen
                // expecting result 200, "阅批" opens the reading screen, "删除" does nothing here, and
                // "保存" or "提交" save or submit.
                if (!"办结".equals(tvCommit.getText().toString())) {
                    if ("审核".equals(tvCommit.getText().toString())) {
                        Intent i = new Intent(ReferendumParActivity.this, ReferendumCheckActivity.class);
                        i.putExtra("processId", processId);
                        i.putExtra("orderId", orderId);
                        i.putExtra("taskId", taskId);
                        i.putExtra("taskKey", taskKey);
                        i.putExtra("entityId", id);
                        startActivityForResult(i, 200);
                    } else if ("阅批".equals(tvCommit.getText().toString())) {
                        Intent i = new Intent(ReferendumParActivity.this, YPReferendumCheckActivity.class);
                        i.putExtra("cyId", cyId);
                        startActivityForResult(i, 1222);
                    } else if (!"删除".equals(tvCommit.getText().toString())) {
                        if ("保存".equals(tvCommit.getText().toString())) {
                            //如果上传了文件 先去操作文件
                            if (docPaths != null && docPaths.size() > 0) {
                                upLoadFile(docPaths);
                            } else {
                                addData();
                            }
                        } else if ("提交".equals(tvCommit.getText().toString())) {
                            // The same approver checks as addData, in the same order, run before
                            // CheckBGS starts the workflow chain.
                            if ("".equals(S_bgswy)) {
                                ToastUtil.showShort(ReferendumParActivity.this, "缺少办公室文员");
                            } else if ("".equals(S_Bmld)) {
                                ToastUtil.showShort(ReferendumParActivity.this, "缺少部门领导");
                            } else if ("".equals(S_Bgszr)) {
                                ToastUtil.showShort(ReferendumParActivity.this, "缺少办公室主任");
                            } else {
                                CheckBGS();
                            }
                        }
                    }
                }
            }
        });
        //取消按钮
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button deletes when labelled "删除" and submits when labelled "提交". In
                // editable mode it is labelled "提交".
                if ("删除".equals(tvCancel.getText().toString())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", id);
                    String mapJson = JSON.toJSONString(map);
                    OKHttpPut(ReferendumParActivity.this, TAG, "请示删除", Comm.DeleteReport, mapJson);
                }
                if ("提交".equals(tvCancel.getText().toString())) {
                    if ("".equals(S_bgswy)) {
                        ToastUtil.showShort(ReferendumParActivity.this, "缺少办公室文员");
                    } else if ("".equals(S_Bmld)) {
                        ToastUtil.showShort(ReferendumParActivity.this, "缺少部门领导");
                    } else if ("".equals(S_Bgszr)) {
                        ToastUtil.showShort(ReferendumParActivity.this, "缺少办公室主任");
                    } else {
                        CheckBGS();
                    }
                }
            }
        });
        //阅批笔记
        linYuepiEr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        linFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Containment is tested in reverse: the branch runs when the current label is "查看"
                // or any substring of it, an empty label included. "上传文件" is tested the same way
                // in the else branch.
                if ("查看".contains(tvFile.getText().toString())) {
                    int permission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    } else {
                        // Both values are filled by setdetail. Until the detail reply arrives they
                        // are still "", and a toast is shown instead of a download.
                        if("".equals(wbfile_path)||"".equals(wbfile_name)){
                            ToastUtil.showShort(ReferendumParActivity.this,"没有文件可查看");
                        }else{
                            downFile();
                        }
                    }
                } else if ("上传文件".contains(tvFile.getText().toString())) {
                    ReferendumParActivity.this.requestContact();
                }

            }
        });

    }

    private void CheckBGS() {
        // Sends the chosen department id. The reply's bgsMsg becomes S_result, and the workflow is
        // then started by name.
        Map<String, String> map = new HashMap<>();
        map.put("orgId", bmId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "检查请示分支", Comm.CheckBGS, mapJson);
    }

    String wbfile_path = "";
    String wbfile_name = "";

    /**
     * Downloads the attachment under its name cut at the first dot, into the "/qf_filedata"
     * folder. For "plan.v2.docx" the saved base name is "plan". A name with no dot makes indexOf
     * return -1, and the substring call throws an index exception, which the second catch turns
     * into the download-error toast.
     */
    private void downFile() {
        try {
            DownloadUtil.get().download(wbfile_path, wbfile_name.substring(0, wbfile_name.indexOf(".")), "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    LogUtil.i("下载成功，" + path);
                    // Records the local path, then posts the runnable to the main looper so the
                    // file reader and any toast run on the UI thread.
                    bd_file_path = path;
                    new Thread() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    }.start();
                }

                @Override
                public void onDownloading(int progress, long sum, long total) {
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // On failure only a log line is written. bd_file_path keeps its previous value
                    // and the runnable is not posted.
                    e.printStackTrace();
                    LogUtil.i("下载失败");
                }
            });
        } catch (IllegalArgumentException e) {
            ToastUtil.showShort(ReferendumParActivity.this, "无效的文件路径");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtil.showShort(ReferendumParActivity.this, "下载文件错误");
            e.printStackTrace();
        }
    }

    /**
     * 获取部门领导、办公室领导和办公室文员
     *
     * @param orgId
     */

    private void getChecker(String orgId) {
        // Three requests are sent with the same orgId, two by PUT and the clerk by POST. Each
        // reply fills one field on its own. Until all three have arrived, save and submit stop at
        // the first missing approver with a toast.
        Map<String, String> bmldmap = new HashMap<>();
        bmldmap.put("orgId", orgId);
        String mapJson = JSON.toJSONString(bmldmap);
        OKHttpPut(this, TAG, "获取部门领导", Comm.Getbmld, mapJson);
        Map<String, String> bgszrmap = new HashMap<>();
        bgszrmap.put("orgId", orgId);
        String mapJson2 = JSON.toJSONString(bgszrmap);
        OKHttpPut(this, TAG, "获取办公室领导", Comm.Getbgszr, mapJson2);

        Map<String, String> bgwymap = new HashMap<>();
        bgwymap.put("orgId", orgId);
        String mapJson3 = JSON.toJSONString(bgwymap);
        OKHttpPost(this, TAG, "获取办公室文员", Comm.GwtBGSRY, mapJson3);
    }

    //上传文件
    private void upLoadFile(ArrayList<String> docPaths) {
        // Only the first picked path is uploaded, keyed by its file name. The reply label
        // "FileInfo" continues to addData.
        Map<String, File> map = new HashMap<>();
        File file = new File(docPaths.get(0));
        map.put(file.getName(), file);
        OKHttpPostFile(ReferendumParActivity.this, TAG, "FileInfo", Comm.FileInfo, map);

    }

    // 部门ID
     String bmId = "";
    // 部门领导
     String S_Bmld = "";
    // 办部门主任
     String S_Bgszr = "";
    // 办公室文员
    String S_bgswy = "";
    // 判断结果
     String S_result = "";
    private String file_path = "";

    private void StartProcessByName(CheckQSBean dataBean) {
        // First workflow call. It starts the process named "report" as the current user and passes
        // the four approver values. S_result must already hold the CheckBGS reply.
        Map<String, Object> map = new HashMap<>();
        map.put("processName", "report");
        map.put("operator", SPUserInfo.getInstance(this).getUserAccount());
        Map<String, Object> args = new HashMap<>();
        args.put("S_bmld", S_Bmld);
        args.put("S_bgszr", S_Bgszr);
        args.put("S_result", S_result);
        args.put("S_bmwy", S_bgswy);
        map.put("args", args);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(ReferendumParActivity.this, TAG, "StartProcessByName", Comm.StartProcessByName, mapJson);
    }

    //获取流程当前活动任务
    private void GetOrderActiveTask() {
        // Fetches the active task of the new order, using the orderId set from the
        // StartProcessByName reply.
        OKHttpGet(ReferendumParActivity.this, TAG, "GetOrderActiveTask", Comm.GetOrderActiveTask, "orderId", orderId);
    }

    private void addData() {
        // Checks the approvers before the form fields. A department with no clerk therefore
        // reports the clerk as missing, even when the form is also incomplete.
        if ("".equals(S_bgswy)) {
            ToastUtil.showShort(ReferendumParActivity.this, "缺少办公室文员");
        } else if ("".equals(S_Bmld)) {
            ToastUtil.showShort(ReferendumParActivity.this, "缺少部门领导");
        } else if ("".equals(S_Bgszr)) {
            ToastUtil.showShort(ReferendumParActivity.this, "缺少办公室主任");
        } else {
            // tvCbbm shows "请选择" until a department is picked, so its text is never empty in
            // editable mode. The empty bmId check is what ensures a department was chosen.
            if ("".equals(bmId)||"".equals(etRfdName.getText().toString())||"".equals(tvCbbm.getText().toString())||"".equals(etRfdContent.getText().toString())) {
                ToastUtil.showShort(ReferendumParActivity.this, "请填写完全信息");
            }else{
                Map<String, String> map = new HashMap<>();
                // entityId is the loaded request's id, "" for a new one.
                map.put("id", entityId);
                if(fileInfoBean!=null) {
                    try {
                        // A "/" is prepended to the stored file path, and both name fields get the
                        // same file name. If the upload reply has no file list, the exception is
                        // caught and the record is saved without file fields.
                        map.put("filedId", "/" + fileInfoBean.getFileLists().get(0).getFilePath());
                        map.put("filedName", fileInfoBean.getFileLists().get(0).getFileName());
                        map.put("filedRealName", fileInfoBean.getFileLists().get(0).getFileName());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                map.put("processType", "");
                map.put("repType", "请示报告");
                map.put("repNumber", tvRfdCode.getText().toString());
                map.put("title", etRfdName.getText().toString());
                map.put("repExplain", etRfdContent.getText().toString());
                map.put("orgId", bmId);
                String mapJson = JSON.toJSONString(map);
                LogUtil.i(TAG + ":保存请示数据请求", mapJson);
                // Posted directly instead of through OKHttpPut, with the session header from
                // SPUserInfo. The callback label "保存请示数据" routes the reply back into OnResultData.
                OkHttpUtils.postString()
                        .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                        .url(Comm.UpdateGwglreport)
                        .content(mapJson)
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .build()
                        .execute(initStringCallback(mContext, TAG, "保存请示数据"));
            }

        }
    }

    //提交
    private void CommitData(String orderId) {
        // An empty orderId means the workflow reply carried no order, so a failure toast is shown
        // and nothing is posted.
        if (!"".equals(orderId)) {

            if ("".equals(S_bgswy)) {
                ToastUtil.showShort(ReferendumParActivity.this, "缺少办公室文员");
            } else if ("".equals(S_Bmld)) {
                ToastUtil.showShort(ReferendumParActivity.this, "缺少部门领导");
            } else if ("".equals(S_Bgszr)) {
                ToastUtil.showShort(ReferendumParActivity.this, "缺少办公室主任");
            } else {
                // Same fields as the save body, with no file fields, plus the workflow order id
                // under the key "processId".
                Map<String, String> map = new HashMap<>();
                map.put("id", entityId);
                map.put("processType", "");
                map.put("repType", "请示报告");
                map.put("repNumber", tvRfdCode.getText().toString());
                map.put("title", etRfdName.getText().toString());
                map.put("repExplain", etRfdContent.getText().toString());
                map.put("orgId", bmId);
                map.put("processId", orderId);
                String mapJson = JSON.toJSONString(map);
                LogUtil.i(TAG + ":提交提示数据请求", mapJson);
                OkHttpUtils.postString()
                        .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                        .url(Comm.UpdateGwglreport)
                        .content(mapJson)
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .build()
                        .execute(initStringCallback(mContext, TAG, "提交提示数据"));
            }
        } else {
            ToastUtil.showShort(ReferendumParActivity.this, "流程启动失败");
        }
    }

    //多个按键显示
    private void showStyle() {
        // Editable-mode icons: all six right icons are shown, along with plus icons 2 to 5. Plus
        // icon 1 stays hidden.
        imgR1.setVisibility(View.VISIBLE);
        imgR2.setVisibility(View.VISIBLE);
        imgR3.setVisibility(View.VISIBLE);
        imgR4.setVisibility(View.VISIBLE);
        imgR5.setVisibility(View.VISIBLE);
        imgR6.setVisibility(View.VISIBLE);
        imgJ1.setVisibility(View.GONE);
        imgJ2.setVisibility(View.VISIBLE);
        imgJ3.setVisibility(View.VISIBLE);
        imgJ4.setVisibility(View.VISIBLE);
        imgJ5.setVisibility(View.VISIBLE);
    }

    //多个按键隐藏
    private void hidStyle() {
        // Read-only mode hides every plus and right icon.
        imgR1.setVisibility(View.GONE);
        imgR2.setVisibility(View.GONE);
        imgR3.setVisibility(View.GONE);
        imgR4.setVisibility(View.GONE);
        imgR5.setVisibility(View.GONE);
        imgR6.setVisibility(View.GONE);
        imgJ1.setVisibility(View.GONE);
        imgJ2.setVisibility(View.GONE);
        imgJ3.setVisibility(View.GONE);
        imgJ4.setVisibility(View.GONE);
        imgJ5.setVisibility(View.GONE);
    }

    //执行添加收藏
    private void addscgl(String itemId) {
        // Adds this request to the chosen favorite group, using the title loaded by setdetail and
        // a fixed detail route. The reply shows a toast and closes the screen.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("targetId", getIntent().getExtras().getString("id"));
        map.put("flag", "请示");
        map.put("detailUrl", "oa.qsbg.qsgl.detail");
        map.put("groupId", itemId);
        map.put("title", title);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加收藏", Comm.Addscgl, mapJson);
    }

    //执行撤回
    private void chQs() {
        // Recalls this request. It runs only after the history check finds no audit entries.
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "撤回请示", Comm.ChQs, mapJson);
    }

    //弹出框
    private void dialogList(String[] items, String[] itemIds) {
        // items and itemIds are parallel arrays, so the tapped index "which" selects the matching
        // group id.
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择收藏分组");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 获取收藏分组id
                addscgl(itemIds[which]);
            }
        });
        listDialog.show();
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        // Each reply is handled by the branch whose label equals InterfaceName. res is the raw
        // JSON body, parsed per branch with Gson or JSONObject.
        LogUtil.i("InterfaceName", InterfaceName);
        Gson gson = new Gson();
        //请示详情数据
        if ("请示详情数据".equals(InterfaceName)) {
            // The same body is parsed twice: setdetail fills the views, and Gson reads orgId and
            // processId.
            setdetail(res);

            ReferendumDataBean dataBean = gson.fromJson(res, ReferendumDataBean.class);
            bmId = dataBean.getEntity().getOrgId();
            //获取部门领导信息
            getChecker(dataBean.getEntity().getOrgId() + "");
            processId = dataBean.getEntity().getProcessId();
            entityId = id;
        }
        //部门领导
        if ("获取部门领导".equals(InterfaceName)) {
            BmBean bmBean = gson.fromJson(res, BmBean.class);
            S_Bmld = bmBean.getBmld();
        }
        //办公室领导
        if ("获取办公室领导".equals(InterfaceName)) {
            BgszrBean bmBean = gson.fromJson(res, BgszrBean.class);
            S_Bgszr = bmBean.getBgszr();
        }
        //办公室文员
        if ("获取办公室文员".equals(InterfaceName)) {
            // Only the first clerk returned is used.
            BgwyBean bmBean = gson.fromJson(res, BgwyBean.class);
            // Only the first returned clerk is used. An empty user list sets S_bgswy to "", which
            // blocks saving and submitting.
            if (bmBean.getUserList() != null && bmBean.getUserList().size() > 0) {
                S_bgswy = bmBean.getUserList().get(0).getAccount();
            } else {
                S_bgswy = "";
            }
        }
        //上传文件
        if ("FileInfo".equals(InterfaceName)) {
            fileInfoBean = gson.fromJson(res, FileInfoBean.class);
            // Once the upload reply is stored, the save goes ahead with the file fields available.
            addData();
        }
        //检查请示分支
        if ("检查请示分支".equals(InterfaceName)) {
            CheckQSBean dataBean = gson.fromJson(res, CheckQSBean.class);
            // bgsMsg becomes the S_result workflow argument for both start calls.
            S_result = dataBean.getBgsMsg();
            StartProcessByName(dataBean);
        }
        if ("StartProcessByName".equals(InterfaceName)) {
            ResMessage resMessage = gson.fromJson(res, ResMessage.class);
            // httpCode is compared as the string "200". On success, orderId and processId come
            // from the reply, and both the active-task request and StartProcessById are sent.
            if (resMessage.getHttpCode().equals("200")) {
                StartProcessByNameBean startProcessByNameBean = gson.fromJson(res, StartProcessByNameBean.class);

                orderId = startProcessByNameBean.getData().getId();
                processId = startProcessByNameBean.getData().getProcessId();
                GetOrderActiveTask();
                StartProcessById(processId);
            } else {
                ToastUtil.showShort(ReferendumParActivity.this, "服务器异常" + resMessage.getHttpCode());
            }
        }
        if ("StartProcessById".equals(InterfaceName)) {
            startProcessByIdBean = gson.fromJson(res, StartProcessByIdBean.class);
            // This order id replaces the one set by StartProcessByName and is the one CommitData
            // sends as "processId".
            orderId = startProcessByIdBean.getData().getId();
            LogUtil.i(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            //提交数据
            CommitData(orderId);
        }
        if ("GetOrderActiveTask".equals(InterfaceName)) {
        }
        //保存请示数据
        if ("保存请示数据".equals(InterfaceName)) {
            // Parses the save reply, registers this activity with ActivityTools, shows the success
            // toast and closes the screen.
            AddResDataBean bean = gson.fromJson(res, AddResDataBean.class);
            new ActivityTools().addActivitys(ReferendumParActivity.this);
            ToastUtil.showShort(ReferendumParActivity.this, "保存成功");
            finish();
        }
        //提交提示数据请求
        if ("提交提示数据".equals(InterfaceName)) {
            // After a successful submit, ActivityTools.finishActivitys is called before this
            // screen closes.
            ActivityTools.finishActivitys();
            ToastUtil.showShort(ReferendumParActivity.this, "提交成功");
            finish();
        }
        //流程是否结束_删除
        if ("流程是否结束_删除".equals(InterfaceName)) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                // If "data" is absent, optJSONObject returns null and the exception is caught, so
                // nothing is deleted. An orderState of "0" deletes the record directly. Any other
                // state deletes the workflow order first, and that reply then deletes the record.
                String orderState = jsonObject.optJSONObject("data").optString("orderState");
                if (orderState.equals("0")) {                   //orderState 为 0 时直接删除请示
                    delectQSData(getIntent().getExtras().getString("id"));
                } else {
                    delectFwData(processId);                //否则先删除流程
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //删除流程
        if ("删除流程".equals(InterfaceName)) {
            // Second step of deleting a request that is in a workflow: the record is deleted only
            // after its order has been removed.
            delectQSData(getIntent().getExtras().getString("id"));
        }
        //请示删除
        if ("请示删除".equals(InterfaceName)) {
            ToastUtil.showShort(ReferendumParActivity.this, "删除成功");
            finish();
        }
        //获取收藏分组信息
        if ("获取收藏分组信息".equals(InterfaceName)) {
            SCFZBean dataBean = gson.fromJson(res, SCFZBean.class);
            // Builds parallel name and id arrays from the group list. Ids are turned into strings
            // with + "". An empty list gives an empty dialog.
            String[] items = new String[dataBean.getResultList().size()];
            String[] itemIds = new String[dataBean.getResultList().size()];
            for (int i = 0; i < dataBean.getResultList().size(); i++) {
                items[i] = dataBean.getResultList().get(i).getName();
                itemIds[i] = dataBean.getResultList().get(i).getId() + "";
            }
            dialogList(items, itemIds);
        }
        //添加收藏
        if ("添加收藏".equals(InterfaceName)) {
            ToastUtil.showShort(ReferendumParActivity.this, "添加收藏成功");
            finish();
        }
        //催办请示
        if ("催办请示".equals(InterfaceName)) {
            // Urging and adding a favorite both close the screen after their toast.
            ToastUtil.showShort(ReferendumParActivity.this, "催办成功");
            finish();
        }
        //获取审核历史
        if ("获取审核历史".equals(InterfaceName)) {
            QSHisBean dataBean = gson.fromJson(res, QSHisBean.class);
            //当审核历史没有值 的时候执行撤回
            if (dataBean.getHisList() != null && dataBean.getHisList().size() > 0) {
                ToastUtil.showShort(ReferendumParActivity.this, "审核已开启不能撤回");
            } else {
                chQs();
            }
        }
        //撤回请示
        if ("撤回请示".equals(InterfaceName)) {
            ResMessage resMessage = gson.fromJson(res, ResMessage.class);
            // The toast shows the server's message after the recall prefix, whatever the outcome,
            // and then the screen closes.
            ToastUtil.showShort(ReferendumParActivity.this, "撤回" + resMessage.getMsg());
            finish();
        }
    }

    /**
     * Raw detail JSON. It is passed to the audit history screen.
     */
    private String nextData;

    /**
     * Missing keys read as "" through optString. If the "entity" object is absent, the exception
     * is caught and the views stay unchanged. The name field is locked in every mode except 6.
     */
    private void setdetail(String res) {
        nextData = res;
        try {
            JSONObject jsonResult = new JSONObject(res);
            JSONObject jasonParObject = jsonResult.optJSONObject("entity");
            title = jasonParObject.optString("title");
            String repNumber = jasonParObject.optString("repNumber");
            String orgName = jasonParObject.optString("orgName");
            String repExplain = jasonParObject.optString("repExplain");
            // The stored file id is appended to the download host prefix to build the download URL
            // used by downFile.
            wbfile_path = Comm.REAL_HOST_FTP_DOWN + jasonParObject.optString("filedId");
            wbfile_name = jasonParObject.optString("filedName");
            if (type != 6) {
                EditTextTools.block(etRfdName);
            }
            etRfdName.setText(title);
            tvRfdCode.setText(repNumber);
            tvCbbm.setText(orgName);
            etRfdContent.setText(repExplain);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gson target for the save reply: the new entity id, the HTTP code, a message and a timestamp.
     */
    class AddResDataBean {
        private String entityId;
        private String httpCode;
        private String msg;
        private String timestamp;

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getHttpCode() {
            return httpCode;
        }

        public void setHttpCode(String httpCode) {
            this.httpCode = httpCode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
    /**
     * Local path of the last successful download. The runnable uses it to decide between opening
     * the file and showing a failure toast.
     */
    String bd_file_path = "";
    /**
     * Runs on the main looper after a download. It opens the local file with QbSdk's file reader,
     * or shows a failure toast if no path has been recorded.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
                if (!"".equals(bd_file_path)) {
                    QbSdk.openFileReader(ReferendumParActivity.this, bd_file_path, null, null);
                } else {
                    ToastUtil.showShort(ReferendumParActivity.this, "文件下载失败");
                }
                Thread.sleep(0);
                Log.e("bm", "执行完耗时操作了~");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
}
