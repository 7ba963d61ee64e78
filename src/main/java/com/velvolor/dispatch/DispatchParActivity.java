/*
 * Shows one outgoing document, either as an editable form (type 0, new when the id extra is empty,
 * edit otherwise) or as a read-only detail view (types 1 to 6), with rows built from BaseParBean
 * entries whose titles act as keys for clicks, saving and filling. Server requests, except file
 * downloads, go through the OKHttp helpers with a Chinese tag string, and OnResultData dispatches
 * each reply by that tag, so most actions are chains of calls. Submitting asks for a process
 * branch, starts the process by name and then by id, and only then saves the form; deleting first
 * checks whether the process order is complete. Replies write shared fields (department, document
 * type, approver accounts, file URLs, processId, orderId) that later requests read. Text typed
 * into the rows is copied into saveList on pause and written back on resume and after the detail
 * reply.
 */
package com.velvolor.dispatch;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.BaseParBean;
import com.velvolor.bean.BaseParEditBean;
import com.velvolor.bean.BgsshBean;
import com.velvolor.bean.BgszrBean;
import com.velvolor.bean.BmBean;
import com.velvolor.bean.DispatCHParBean;
import com.velvolor.bean.FWHisShenHeBean;
import com.velvolor.bean.FileInfoBean;
import com.velvolor.bean.GetFWFZBean;
import com.velvolor.bean.ResMessage;
import com.velvolor.bean.SCFZBean;
import com.velvolor.bean.StartProcessByIdBean;
import com.velvolor.bean.StartProcessByNameBean;
import com.velvolor.referendum.teacher.activity.ReferendumSelectDataActivity;
import com.velvolor.tools.ActivityTools;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.BaseParShowAdapter;
import com.velvolor.tools.BaseQuickAdapter2.BaseQuickAdapter2;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.StringUtils;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DownloadUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

/**
 * Relies on BaseDataActivity for titleName, rightBtnIcon, right_btn, mContext, TAG and the
 * OKHttpGet/Put/Post/PostFile helpers, whose replies arrive in OnResultData under the tag passed
 * with each request.
 */
public class DispatchParActivity extends BaseDataActivity {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * In the editable form this button is labelled 保存 and saves the form without starting a
     * process; in every detail type it is hidden.
     */
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Despite its name, in the editable form this button is relabelled 提交 and starts the process
     * chain that ends in a save; in every detail type it is hidden.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    BaseParShowAdapter mAdapter;

    /**
     * Row model for the adapter; row titles such as 发文标题 or 正文文件 are matched as strings by the
     * click handlers, saveData callers and the detail reply, so renaming a title here needs the
     * same change in those switches.
     */
    ArrayList<BaseParBean> list;

    //进入类型
    int type;

    /**
     * One entry per row holding the text read from that row's EditText; showData only writes it
     * back when its size equals list.size(), so it must stay aligned with list row by row.
     */
    ArrayList<BaseParEditBean> saveList = new ArrayList<>();

    //选择正文地址
    private String wbfile_path1 = "";
    /**
     * Each pair is filled by the detail reply as REAL_HOST_FTP_DOWN plus the stored file id, plus
     * the file name; while either part is empty, tapping the matching row shows a 没有文件可查看 toast
     * instead of downloading.
     */
    private String wbfile_name1 = "";
    //选择附件地址
    private String wbfile_path2 = "";
    private String wbfile_name2 = "";
    //选择pdf地址
    private String wbfile_path3 = "";
    private String wbfile_name3 = "";

    /**
     * Non-empty once the dispatch belongs to a process, taken from the detail reply or the
     * start-by-name reply; it enables urging and routes deletion through CheckEnd, and addData
     * adds process keys only when it is set.
     */
    String processId = "";
    /**
     * Order id from the start-by-name reply, then replaced by the start-by-id reply; addData sends
     * it under the processId key.
     */
    String orderId;

    //选择内部附件
    private int selectFileType = -1;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together under code 1 whenever storage write permission is missing; the tap that
     * triggered the request then returns, so the user taps the row again after granting.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.WRITE_SETTINGS"
    };

    /**
     * Department and document type come from the picker results or the detail reply; title, main
     * unit, copy departments and print count are read from the EditTexts; Save and Submit both
     * require all seven of these to be non-empty.
     */
    private String GWTypeId = "";//公文类型ID
    private String GWType = "";//公文类型
    private String BmId = "";//归属部门ID
    private String BmName = "";//归属部门名称
    private String disTitle = "";//标题
    private String mainUnit = "";//主送单位
    private String CsBmStr = "";//抄送部门
    private String printNum = "";//打印份数

    private boolean isDang = false;
    private boolean isBuMen = false;

    private ArrayList<String> photoPaths1;
    /**
     * Paths returned by the file picker while the main-text row is selected; the first doc path is
     * uploaded under tag FileInfo1 and its reply becomes fileInfoBean1, which addData reads.
     */
    private ArrayList<String> docPaths1;
    FileInfoBean fileInfoBean1;

    private ArrayList<String> photoPaths2;
    /**
     * Same as the main-text pair, but for the attachment row, uploaded under tag FileInfo2 into
     * fileInfoBean2.
     */
    private ArrayList<String> docPaths2;
    FileInfoBean fileInfoBean2;

    /**
     * Each showTopRight method replaces its field with a new menu on every tap; only type 0/6 and
     * 1 to 5 pick among them.
     */
    TopRightMenu mTopRightMenu0;
    TopRightMenu mTopRightMenu1;
    TopRightMenu mTopRightMenu2;
    TopRightMenu mTopRightMenu3;
    TopRightMenu mTopRightMenu4;
    TopRightMenu mTopRightMenu5;

    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_par;
    }

    @Override
    protected Activity activity() {
        return DispatchParActivity.this;
    }

    @Override
    protected String getTAG() {
        return "AddDispatchActivity2,添加" + "发文";
    }

    /**
     * Reads the entry type, sets up the RecyclerView, builds the row list for that type and then
     * binds the adapter to it; initBaseEvent later attaches listeners to this adapter.
     */
    @Override
    protected void initBaseView() {
        // Bundle.getInt returns 0 when the extra is absent, so a missing type opens the editable
        // form.
        type = getIntent().getExtras().getInt("type");
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls with its parent layout instead of on
        // its own.
        rvData.setNestedScrollingEnabled(false);

        switch (type) {
            case 0:
                // An empty id means a new document; a missing id extra yields null, and
                // "".equals(null) is false, so it is treated as editing.
                if (!"".equals(getIntent().getExtras().getString("id"))) {//编辑
                    // The detail reply iterates over list, so it relies on list being assigned a
                    // few lines below before that reply is handled.
                    getDataPar();
                    titleName = "编辑" + "发文";
                    // The right button opens the more-actions menu, and onRightBtnClick shows it
                    // only when an id is present.
                    rightBtnIcon = R.mipmap.sxhis;//实际是更多操作
                } else {//新增
                    titleName = "提交" + "发文";
                }
                list = new ArrayList<>();
                // Row order here is the order on screen; the title and the content text (请选择,
                // 上传文件) are what the click handlers and ClickFileLay test.
                list.add(new BaseParBean("发文标题", "", "", 1, 1, 0, 1, 1, 1, true, "请输入发文标题"));
                list.add(new BaseParBean("所在部门", "请选择", "", 1, 1, 0, 1, 0, 1));
                list.add(new BaseParBean("公文类型", "请选择", "", 1, 1, 0, 1, 0, 0));
                list.add(new BaseParBean("主送单位", "", "", 1, 1, 0, 1, 1, 1, true, "请输入主送单位"));
                list.add(new BaseParBean("抄送部门", "", "", 1, 1, 0, 0, 0, 0, true, "请输入抄送部门"));
                list.add(new BaseParBean("打印份数", "", "", 1, 1, 0, 0, 1, 0, true, "请输入打印份数"));
                list.add(new BaseParBean("正文文件", "上传文件", "", 1, 1, 0, 0, 1, 1));
                list.add(new BaseParBean("附件文件", "上传文件", "", 1, 1, 0, 0, 0, 0));

                // In this mode tvCommit saves and tvCancel submits, so both are restyled and
                // relabelled here.
                tvCommit.setText("保存");
                tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
                tvCancel.setTextColor(getResources().getColor(R.color.white));
                tvCancel.setText("提交");
                break;
            // Types 1 to 6 all build the same read-only layout and hide both buttons; they differ
            // only in the right-button menu chosen in onRightBtnClick.
            case 1:
                DisparchParStyle();
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 2:
                DisparchParStyle();
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 3:
                DisparchParStyle();
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 4:
                DisparchParStyle();
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 5:
                DisparchParStyle();
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 6:
                DisparchParStyle();
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
        }

        // Whatever list the switch produced becomes the adapter data, and later changes to list
        // reach the screen through OnNoDataChanger calls.
        mAdapter = new BaseParShowAdapter(list);
        rvData.setAdapter(mAdapter);
    }

    //发文查阅列表
    private void DisparchParStyle() {
        // Builds the read-only detail layout and asks for the document data that fills it.
        titleName = "发文" + "详情";
        rightBtnIcon = R.mipmap.sxhis;//实际是更多操作
        // The detail reply fills the rows of list, so it relies on list being assigned just below
        // before that reply is handled.
        getDataPar();
        list = new ArrayList<>();
        // Compared with the editable form this adds number, print date, PDF and review-history
        // rows; file rows start with 查看 rather than 上传文件, so ClickFileLay downloads instead of
        // opening the picker.
        list.add(new BaseParBean("发文标题", "", "", 0, 0, 0, 1, 1, 1));
        list.add(new BaseParBean("所在部门", "", "", 0, 0, 0, 1, 0, 1));
        list.add(new BaseParBean("公文类型", "", "", 0, 0, 0, 1, 0, 0));
        list.add(new BaseParBean("主送单位", "", "", 0, 0, 0, 1, 1, 1));
        list.add(new BaseParBean("抄送部门", "", "", 0, 0, 0, 1, 0, 0));
        list.add(new BaseParBean("打印份数", "", "", 0, 0, 0, 1, 1, 0));
        list.add(new BaseParBean("发文编号", "", "", 0, 0, 0, 1, 1, 1));
        list.add(new BaseParBean("印发日期", "", "", 0, 0, 0, 1, 0, 0));
        list.add(new BaseParBean("正文文件", "查看", "", 0, 1, 0, 1, 1, 1));
        list.add(new BaseParBean("附件文件", "查看", "", 0, 1, 0, 1, 0, 1));
        list.add(new BaseParBean("PDF文件", "查看", "", 0, 1, 0, 1, 0, 0));
        list.add(new BaseParBean("审核历史", "查看", "", 0, 1, 0, 1, 1, 0));
    }

    /**
     * Maps each entry type to its action menu, and only for an existing document: types 0 and 6
     * get delete and collect, 1 collect, 2 withdraw, urge and collect, 3 review, collect and urge,
     * 4 collect and urge, 5 circulation query, collect and urge.
     */
    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        switch (type) {
            case 0:
                if (!"".equals(getIntent().getExtras().getString("id"))) {//编辑
                    showTopRight0();
                }
                break;
            case 1:
                if (!"".equals(getIntent().getExtras().getString("id"))) {//编辑
                    showTopRight1();
                }
                break;
            case 2:
                if (!"".equals(getIntent().getExtras().getString("id"))) {//编辑
                    showTopRight2();
                }
                break;
            case 3:
                if (!"".equals(getIntent().getExtras().getString("id"))) {//编辑
                    showTopRight3();
                }
                break;
            case 4:
                if (!"".equals(getIntent().getExtras().getString("id"))) {//编辑
                    showTopRight4();
                }
                break;
            case 5:
                if (!"".equals(getIntent().getExtras().getString("id"))) {//编辑
                    showTopRight5();
                }
                break;
            case 6:
                if (!"".equals(getIntent().getExtras().getString("id"))) {//编辑
                    showTopRight0();
                }
                break;
        }

    }

    //添加发文
    private void showTopRight0() {
        // The click listener passes the label of the tapped item to rightButtonType, so the label
        // text is the action key and must match a case there once trimmed.
        mTopRightMenu0 = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(" 删    除 "));
        menuItems.add(new MenuItem(" 收    藏 "));
        mTopRightMenu0
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        rightButtonType(menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

    /**
     * Collect only.
     */
    private void showTopRight1() {
        mTopRightMenu1 = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(" 收    藏 "));
        mTopRightMenu1
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        rightButtonType(menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

    /**
     * Withdraw, urge and collect.
     */
    private void showTopRight2() {
        mTopRightMenu2 = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(" 撤    回 "));
        menuItems.add(new MenuItem(" 催    办 "));
        menuItems.add(new MenuItem(" 收    藏 "));
        mTopRightMenu2
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        rightButtonType(menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

    /**
     * Review, collect and urge; review opens CommitDispatchActivity.
     */
    private void showTopRight3() {
        mTopRightMenu3 = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(" 阅    批 "));
        menuItems.add(new MenuItem(" 收    藏 "));
        menuItems.add(new MenuItem(" 催    办 "));
        mTopRightMenu3
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        rightButtonType(menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

    /**
     * Collect and urge.
     */
    private void showTopRight4() {
        mTopRightMenu4 = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(" 收    藏 "));
        menuItems.add(new MenuItem(" 催    办 "));
        mTopRightMenu4
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        rightButtonType(menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

    /**
     * Circulation query, collect and urge.
     */
    private void showTopRight5() {
        mTopRightMenu5 = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        // This label has no padding spaces, so trimming leaves it unchanged and it matches its
        // case as written.
        menuItems.add(new MenuItem("传阅查询"));
        menuItems.add(new MenuItem(" 收    藏 "));
        menuItems.add(new MenuItem(" 催    办 "));
        mTopRightMenu5
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        rightButtonType(menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

    /**
     * Runs the action for a menu label; trim removes the outer padding of labels such as " 删    除
     * " while the inner spaces remain, so the cases keep those inner spaces.
     */
    private void rightButtonType(String type) {
        switch (type.trim()) {
            case "删    除":
                // Deletion needs confirmation; the cancel button does nothing and the confirm
                // button chooses between the process path and the draft path.
                PromptDialog promptDialog = new PromptDialog(this);
                promptDialog.showWarnAlert("你确定删除么？", new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {

                    }
                }), new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        // With a process, CheckEnd asks whether the order is complete and its
                        // reply decides whether the process is deleted before the dispatch;
                        // without one, the dispatch is deleted directly.
                        if (!"".equals(processId)) {
                            CheckEnd(processId);
                        } else {
                            delectFw(getIntent().getExtras().getString("id"));
                        }
                    }
                }));
                break;
            case "收    藏":
                GetScGroup();
                break;
            case "阅    批"://跳到提交发文页
                new ActivityTools("").addActivitys(this);
                // Passes the document id, the cyId extra from this activity's intent and flag 阅批
                // on to the commit screen.
                Intent i0 = new Intent(this, CommitDispatchActivity.class);
                i0.putExtra("id", getIntent().getExtras().getString("id"));
                i0.putExtra("cyId", getIntent().getExtras().getString("cyId"));
                i0.putExtra("flag", "阅批");
                startActivity(i0);
                break;
            case "撤    回"://校验是不是在审的,不让其撤回
                // Withdrawal goes through the review-history reply, which only calls chFW when the
                // history is empty.
                GetHisByEntityId();
                break;
            case "催    办":
                // Urging needs a process; without processId only a toast is shown and no request
                // is sent.
                if (!"".equals(processId)) {
                    cbFW();
                } else {
                    ToastUtil.showShort(this, "没有进入流程，不能催办");
                }
                break;
            case "传阅查询":
                Intent i = new Intent(this, FwCYersListActivity.class);
                i.putExtra("id", getIntent().getExtras().getString("id"));
                startActivity(i);
                break;
        }
    }

    //校验收否可撤回
    private void GetHisByEntityId() {
        // Sends the document id; the reply is handled under 获取审核历史 and decides whether withdrawal
        // goes ahead.
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取审核历史", Comm.GetHisByEntityId, mapJson);
    }

    //选择收藏分组弹窗
    private void dialogList(final String[] items, final String[] itemIds) {

        // items and itemIds are parallel arrays built from the same group list, so the tapped
        // index which selects the id of the group whose name was tapped.
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择收藏分组");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addscgl(itemIds[which]);
            }
        });
        listDialog.show();
    }

    //催办发文
    private void cbFW() {
        // Sends the single document id under the key ids; the reply shows 催办成功 and closes the
        // screen.
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "催办发文", Comm.CbFw, mapJson);
    }

    //撤回发文
    private void chFW() {
        // Sends the single document id under the key ids; the reply toasts the server message and
        // closes the screen.
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "撤回发文", Comm.ChFw, mapJson);
    }

    //获取收藏分组
    private void GetScGroup() {
        // The body is an empty JSON object; the reply lists the groups and opens dialogList.
        Map<String, String> map = new HashMap<>();
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取收藏分组信息", Comm.GetScGroup, mapJson);
    }

    //添加收藏
    private void addscgl(String itemId) {
        // Records the document for the current user in the chosen group; title is disTitle, which
        // the detail reply sets, and a successful reply closes the screen.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("targetId", getIntent().getExtras().getString("id"));//dispatchId
        map.put("flag", "发文");
        map.put("detailUrl", "oa.gwgl.fwgl.myfw.detail");
        map.put("groupId", itemId);
        map.put("title", disTitle);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加收藏", Comm.Addscgl, mapJson);
    }

    //校验流程是否结束
    private void CheckEnd(String processId) {
        // The processId held by this activity is sent as the orderId query parameter.
        OKHttpGet(this, TAG, "流程是否结束_删除", Comm.OrderIsComplete, "orderId", processId);
    }

    //删除流程
    private void delectFwData(String id) {
        // Used when the order is not in state 0; its reply then deletes the dispatch itself
        // through delectFw.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "删除流程", Comm.DeleteIncoming, mapJson);
    }

    //删除发文
    private void delectFw(String id) {
        // Final step of every delete path; its reply shows 删除成功 and closes the screen.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "删除发文", Comm.FwDeleteDispatch, mapJson);
    }

    @Override
    protected void onResume() {
        // Puts back the typed text saved in onPause; on the first resume saveList is still empty,
        // so the size check in showData skips it.
        super.onResume();
        showData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here keeps the typed text while a picker or another screen covers this one.
        saveData();
    }

    //刷新时保存内容
    private void saveData() {
        // Reads the et_content EditText of every row by position, so each row's view must contain
        // that EditText; the second field of each entry is always empty.
        saveList.clear();
        for (int i = 0; i < list.size(); i++) {
            saveList.add(new BaseParEditBean("" + ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString(), ""));
        }
    }

    //刷新后展示内容
    private void showData() {
        // Only writes back when saveList and list have the same size, for example 8 saved entries
        // for the 8 rows of the editable form.
        if (saveList.size() == list.size()) {
            for (int i = 0; i < list.size(); i++) {
                ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).setText(saveList.get(i).getEdti_data1());
                LogUtil.i("showData", "" + saveList.get(i) + "/n");
            }
        }
    }

    /**
     * Requests the document detail only for an existing id; the reply fills rows, fields, file
     * URLs and processId.
     */
    private void getDataPar() {
        if (!"".equals(getIntent().getExtras().getString("id"))) {
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getExtras().getString("id"));
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "获取发文详情数据", Comm.Fwdetail, mapJson);
        }
    }

    @Override
    protected void initBaseEvent() {
        // Handles the review-history row only; the switch below sets another listener for every
        // type from 0 to 6, each of which also handles that row.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                if (list.get(position).getTitle().equals("审核历史")) {//审核历史
                    Intent i = new Intent(DispatchParActivity.this, SHLHDisActivity.class);
                    i.putExtra("id", getIntent().getExtras().getString("id"));
                    startActivity(i);
                }
            }
        });
        switch (type) {
            case 0:
                mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                        if (list.get(position).getTitle().equals("审核历史")) {//审核历史

                            Intent i = new Intent(DispatchParActivity.this, SHLHDisActivity.class);
                            i.putExtra("id", getIntent().getExtras().getString("id"));
                            startActivity(i);
                        }

                        // The document-type picker needs the department id, so the department must
                        // be chosen first; otherwise only a toast is shown.
                        if (list.get(position).getTitle().equals("公文类型")) {
                            if (!"".equals(BmId)) {
                                Intent i = new Intent(DispatchParActivity.this, ReferendumSelectDataActivity.class);
                                i.putExtra("title", "选择" + list.get(position).getTitle());//title
                                i.putExtra("typeCode", "公文类型");//判断字段
                                // The row position travels to the picker and comes back as
                                // type_code, so onActivityResult knows which row to write the
                                // chosen name into.
                                i.putExtra("type_code", position);//item 索引
                                i.putExtra("BmId", BmId);
                                i.putExtra("class", DispatchParActivity.class);
                                // Both pickers share request code 1218; the typeCode extra echoed
                                // back in the result tells department from document type.
                                startActivityForResult(i, 1218);
                            } else {
                                ToastUtil.showShort(DispatchParActivity.this, "请先选择部门");
                            }
                        } else if (list.get(position).getTitle().equals("所在部门")) {
                            Intent i = new Intent(DispatchParActivity.this, ReferendumSelectDataActivity.class);
                            i.putExtra("title", "选择" + list.get(position).getTitle());//title
                            i.putExtra("typeCode", "所在部门");//判断字段
                            i.putExtra("type_code", position);//item 索引
                            i.putExtra("class", DispatchParActivity.class);
                            startActivityForResult(i, 1218);
                        }
                        // Called for every tap; it does nothing unless the row title names a file
                        // row.
                        ClickFileLay(position);
                    }
                });

                tvCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //保存
                        for (int i = 0; i < list.size(); i++) {
                            // Pulls the typed values for the four text rows into their fields by
                            // title; department and type are already set by the picker results or
                            // the detail reply.
                            switch (list.get(i).getTitle()) {
                                case "发文标题":
                                    disTitle = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                                case "主送单位":
                                    mainUnit = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                                case "抄送部门":
                                    CsBmStr = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                                case "打印份数":
                                    printNum = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                            }
                        }
                        LogUtil.i("添加发文", disTitle + "," + mainUnit + "," + CsBmStr + "," + printNum);
                        // Every one of the seven values must be non-empty; the file rows are not
                        // part of this check.
                        if ("".equals(disTitle) || "".equals(GWTypeId) || "".equals(GWType) || "".equals(BmId) || "".equals(CsBmStr)
                                || "".equals(mainUnit) || "".equals(printNum)) {
                            ToastUtil.showShort(DispatchParActivity.this, "请填写完内容");
                        } else {
                            // addData still refuses to send until all four approver accounts from
                            // getChecker have arrived.
                            addData();
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发起流程
                        for (int i = 0; i < list.size(); i++) {
                            switch (list.get(i).getTitle()) {
                                case "发文标题":
                                    // Same collection as the save button, because submitting also
                                    // ends in addData and needs these fields set first.
                                    disTitle = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                                case "主送单位":
                                    mainUnit = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                                case "抄送部门":
                                    CsBmStr = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                                case "打印份数":
                                    printNum = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                            }
                        }
                        LogUtil.i("添加发文", disTitle + "," + mainUnit + "," + CsBmStr + "," + printNum);
                        if ("".equals(disTitle) || "".equals(GWTypeId) || "".equals(GWType) || "".equals(BmId) || "".equals(CsBmStr)
                                || "".equals(mainUnit) || "".equals(printNum)) {
                            ToastUtil.showShort(DispatchParActivity.this, "请填写完内容");
                        } else {
                            // Starts the chain: branch lookup, start by name, start by id, then
                            // addData, each step triggered from OnResultData.
                            GetcategoryByOrgId2();
                        }
                    }
                });
                break;

            case 1:
                // The listeners for types 1 to 6 are identical: review history opens its screen
                // and file rows go to ClickFileLay.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                        if (list.get(position).getTitle().equals("审核历史")) {//审核历史

                            Intent i = new Intent(DispatchParActivity.this, SHLHDisActivity.class);
                            i.putExtra("id", getIntent().getExtras().getString("id"));
                            startActivity(i);
                        }
                        ClickFileLay(position);
                    }
                });
                break;
            case 2:
                mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                        if (list.get(position).getTitle().equals("审核历史")) {//审核历史

                            Intent i = new Intent(DispatchParActivity.this, SHLHDisActivity.class);
                            i.putExtra("id", getIntent().getExtras().getString("id"));
                            startActivity(i);
                        }
                        ClickFileLay(position);
                    }
                });
                break;
            case 3:
                mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                        if (list.get(position).getTitle().equals("审核历史")) {//审核历史

                            Intent i = new Intent(DispatchParActivity.this, SHLHDisActivity.class);
                            i.putExtra("id", getIntent().getExtras().getString("id"));
                            startActivity(i);
                        }
                        ClickFileLay(position);
                    }
                });
                break;
            case 4:
                mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                        if (list.get(position).getTitle().equals("审核历史")) {//审核历史

                            Intent i = new Intent(DispatchParActivity.this, SHLHDisActivity.class);
                            i.putExtra("id", getIntent().getExtras().getString("id"));
                            startActivity(i);
                        }
                        ClickFileLay(position);
                    }
                });
                break;
            case 5:
                mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                        if (list.get(position).getTitle().equals("审核历史")) {//审核历史

                            Intent i = new Intent(DispatchParActivity.this, SHLHDisActivity.class);
                            i.putExtra("id", getIntent().getExtras().getString("id"));
                            startActivity(i);
                        }
                        ClickFileLay(position);
                    }
                });
                break;
            case 6:
                mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                        if (list.get(position).getTitle().equals("审核历史")) {//审核历史

                            Intent i = new Intent(DispatchParActivity.this, SHLHDisActivity.class);
                            i.putExtra("id", getIntent().getExtras().getString("id"));
                            startActivity(i);
                        }
                        ClickFileLay(position);
                    }
                });
                break;
        }
    }

    /**
     * Runs the same steps for the main-text, attachment and PDF rows: remember the row in
     * selectFileType, then either open the picker or download the stored file.
     */
    private void ClickFileLay(int position) {
        if (list.get(position).getTitle().contains("正文文件")) {
            selectFileType = position;
            // Content 上传文件 means nothing is stored yet, so the picker opens; any other content (a
            // file name or 查看) downloads the stored file. Example: an edited draft whose main text
            // is a.docx shows a.docx, so a tap downloads wbfile_path1.
            if (!"上传文件".equals(list.get(position).getContent().toString())) {
                int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");

                // Without write permission the request is shown and the tap ends here, so no
                // download starts until the user taps again.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    return;
                }

                // Both the URL and the name are needed, because downFile builds the local name
                // from the part of the name before its first dot.
                if (!"".equals(wbfile_path1) && !"".equals(wbfile_name1))
                    downFile(wbfile_path1, wbfile_name1);
                else
                    ToastUtil.showShort(this, "没有文件可查看");
            } else {
                requestContact();
            }
        }

        if (list.get(position).getTitle().contains("附件文件")) {
            selectFileType = position;
            if (!"上传文件".equals(list.get(position).getContent().toString())) {
                int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");

                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    return;
                }
                if (!"".equals(wbfile_path2) && !"".equals(wbfile_name2))
                    downFile(wbfile_path2, wbfile_name2);
                else
                    ToastUtil.showShort(this, "没有文件可查看");
            } else {
                requestContact();
            }
        }

        // Only the detail layout has a PDF row, and it never holds 上传文件, so this block always
        // takes the download path.
        if (list.get(position).getTitle().contains("PDF文件")) {
            selectFileType = position;
            if (!"上传文件".equals(list.get(position).getContent().toString())) {
                int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");

                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    return;
                }
                if (!"".equals(wbfile_path3) && !"".equals(wbfile_name3))
                    downFile(wbfile_path3, wbfile_name3);
                else
                    ToastUtil.showShort(this, "没有文件可查看");
            } else {
                requestContact();
            }
        }
    }

    /**
     * Saves or updates the dispatch with the current field values and any uploaded files; both the
     * save button and the start-by-id reply call it.
     */
    private void addData() {
        // Approver accounts are checked in this order and the first empty one is named in the
        // toast; getChecker fills all four once a department is known.
        if ("".equals(S_bgswy)) {
            ToastUtil.showShort(this, "缺少办公室传阅文员");
        } else if ("".equals(S_Bmld)) {
            ToastUtil.showShort(this, "缺少部门领导");
        } else if ("".equals(S_Bgszr)) {
            ToastUtil.showShort(this, "缺少办公室主任");
        } else if ("".equals(S_bgsshwy)) {
            ToastUtil.showShort(this, "缺少办公室审核文员");
        } else {
            Map<String, String> map = new HashMap<>();
            // Including the existing id makes the server update that record instead of creating a
            // new one.
            if (!"".equals(getIntent().getExtras().getString("id"))) {//插入ID
                map.put("id", getIntent().getExtras().getString("id"));
            }
            map.put("disTitle", disTitle);
            map.put("disTypeId", GWTypeId);
            map.put("disType", GWType);
            map.put("orgId", BmId);
            map.put("orgName", BmName);
            map.put("company", CsBmStr);
            map.put("mainUnit", mainUnit);
            // When a process exists, the key processId carries orderId and processType is sent
            // empty.
            if (!"".equals(processId)) {//引入发起流程返回的参数
                map.put("processId", orderId);
                map.put("processType", "");
            }
            // Only the first entry of the upload reply is used, and its path gets a leading slash;
            // an empty list throws at the first get, so all three keys are left out.
            if (fileInfoBean1 != null) {
                try {
                    map.put("filedId", "/" + fileInfoBean1.getFileLists().get(0).getFilePath());
                    map.put("filedName", fileInfoBean1.getFileLists().get(0).getFileName());
                    map.put("filedRealName", fileInfoBean1.getFileLists().get(0).getFileName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileInfoBean2 != null) {
                try {
                    map.put("realFiledId", "/" + fileInfoBean2.getFileLists().get(0).getFilePath());
                    map.put("realFiledName", fileInfoBean2.getFileLists().get(0).getFileName());
                    map.put("realFiledRealName", fileInfoBean2.getFileLists().get(0).getFileName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            map.put("printNum", printNum);
            String mapJson = JSON.toJSONString(map);
            // The reply shows 添加成功 and closes the screen whatever its content.
            OKHttpPost(this, TAG, "添加发文信息/修改", Comm.UpdateGwgldispatch, mapJson);
        }
    }

    /**
     * Opens the file picker for one file if storage write permission is granted; otherwise it only
     * requests the permission and the user taps the row again.
     */
    private void requestContact() {
        int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            // The second setMaxCount call sets the limit to one file, and starting from an empty
            // selection means no earlier pick is preselected.
            FilePickerBuilder.getInstance().setMaxCount(10).setMaxCount(1)
                    .setSelectedFiles(new ArrayList<String>())
                    .setActivityTheme(com.monke.mprogressbar.R.style.AppTheme)
                    .pickFile(this);
        }
    }

    /**
     * Handles the department and type pickers (code 1218) and the file picker (233 photos, 234
     * documents), then tries to upload the chosen document.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, such as when the picker is closed without a result, skips all
        // handling.
        if (data != null) {//返回
            // onPause already filled saveList when the picker opened, and onActivityResult runs
            // before onResume, so passing saveList to the adapter below keeps the typed text.
            if (requestCode == 1218) {//部门或公文类型选择
                if ("所在部门".equals(data.getExtras().getString("typeCode"))) {
                    //由归属部门刷新其他字段
                    BmId = data.getExtras().getString("id");
                    BmName = data.getExtras().getString("name");
                    // A new department reloads all four approver accounts; the chosen document
                    // type is not cleared.
                    getChecker(BmId);
                } else if ("公文类型".equals(data.getExtras().getString("typeCode"))) {
                    isDang = true;
                    GWTypeId = data.getExtras().getString("id");
                    GWType = data.getExtras().getString("name");
                }
                // Writes the chosen name into the row the picker was opened from, using the
                // position sent as type_code.
                list.get(data.getExtras().getInt("type_code")).setContent(data.getExtras().getString("name"));
                mAdapter.OnNoDataChanger(list, saveList);
            }

            // 233 returns paths under SELECTED_PHOTOS and 234 under SELECTED_DOCS; each replaces
            // the list for the row in selectFileType.
            switch (requestCode) {
                case 233:
                    if (resultCode == RESULT_OK && data != null) {//选择照片完成
                        if (list.get(selectFileType).getTitle().contains("正文文件")) {
                            photoPaths1 = new ArrayList<>();
                            photoPaths1.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                        } else if (list.get(selectFileType).getTitle().contains("附件文件")) {
                            photoPaths2 = new ArrayList<>();
                            photoPaths2.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                        }
                    }
                    break;
                case 234:
                    if (resultCode == RESULT_OK && data != null) {//选择文档完成
                        if (list.get(selectFileType).getTitle().contains("正文文件")) {
                            docPaths1 = new ArrayList<>();
                            docPaths1.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                        } else if (list.get(selectFileType).getTitle().contains("附件文件")) {
                            docPaths2 = new ArrayList<>();
                            docPaths2.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                        }
                    }
                    break;
            }

            // Runs after every result with data and uploads the first doc path for the selected
            // row; any exception, such as selectFileType still -1 or no doc path yet, is caught,
            // which also skips the refresh below.
            try {
                if (list.get(selectFileType).getTitle().contains("正文文件")) {
                    File file = new File(docPaths1.get(0));
                    // The row shows the file name at once, before the upload reply arrives.
                    list.get(selectFileType).setContent(file.getName());
                    Map<String, File> map = new HashMap<>();
                    if (docPaths1 != null && docPaths1.size() > 0) {//文档
                        map.put(file.getName(), file);
                    }
                    // The tag decides which bean the reply fills: FileInfo1 sets fileInfoBean1,
                    // FileInfo2 sets fileInfoBean2.
                    OKHttpPostFile(this, TAG, "FileInfo1", Comm.FileInfo, map);
                } else if (list.get(selectFileType).getTitle().contains("附件文件")) {
                    File file = new File(docPaths2.get(0));
                    list.get(selectFileType).setContent(file.getName());
                    Map<String, File> map = new HashMap<>();
                    if (docPaths2 != null && docPaths2.size() > 0) {//文档
                        map.put(file.getName(), file);
                    }
                    OKHttpPostFile(this, TAG, "FileInfo2", Comm.FileInfo, map);

                }
                mAdapter.OnNoDataChanger(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads a stored file into the /qf_filedata folder and, on success, opens it on the main
     * thread through runnable.
     */
    private void downFile(String wbfile_path, String wbfile_name) {
        try {
            // The local name is the part before the first dot, so a.docx becomes a; a name without
            // a dot makes substring throw, and the generic catch shows 下载文件错误.
            DownloadUtil.get().download(wbfile_path, wbfile_name.substring(0, wbfile_name.indexOf(".")), "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    LogUtil.i("下载成功，" + path);
                    // The path is stored before posting because runnable reads this field rather
                    // than a parameter.
                    bd_file_path = path;
                    new Thread() {
                        @Override
                        public void run() {
                            // Posting through a Handler on the main looper makes runnable run on
                            // the main thread, where it shows the file reader or a toast.
                            new Handler(Looper.getMainLooper()).post(runnable);//放到主线程中操作
                        }
                    }.start();
                }

                @Override
                public void onDownloading(int progress, long sum, long total) {

                }

                @Override
                public void onDownloadFailed(Exception e) {
                    e.printStackTrace();
                    LogUtil.i("下载失败");
                }
            });
        } catch (IllegalArgumentException e) {
            ToastUtil.showShort(this, "无效的文件路径");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtil.showShort(this, "下载文件错误");
            e.printStackTrace();
        }

    }

    //获取 单位领导, 办公室领导, 办公室文员, 审核文员
    private void getChecker(String orgId) {

        // Sends four independent requests whose replies fill S_Bmld, S_Bgszr, S_bgswy and
        // S_bgsshwy in whatever order they arrive; addData and StartProcessByName both need all
        // four.
        Map<String, String> map = new HashMap<>();
        map.put("orgId", orgId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取部门领导", Comm.Getbmld, mapJson);

        map = new HashMap<>();
        map.put("orgId", orgId);
        mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取办公室领导", Comm.Getbgszr, mapJson);

        map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        // Uses the BmId field rather than the orgId parameter; both callers set BmId to the same
        // id just before calling, so the values match.
        map.put("orgId", BmId);
        mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取办公室文员", Comm.Getfwcywy, mapJson);

        map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("orgId", BmId);
        mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取办公室审核文员", Comm.Getfwshwy, mapJson);
    }

    //获取启动流程分支
    private void GetcategoryByOrgId2() {
        // Needs both the department and document-type ids; the reply stores the branch in S_result
        // and calls StartProcessByName.
        Map<String, String> map = new HashMap<>();
        map.put("orgId", BmId);
        map.put("flId", GWTypeId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取启动流程分支", Comm.GetcategoryByOrgId2, mapJson);
    }

    //按名称启动流程
    private void StartProcessByName() {
        // Refuses to start without the branch and the four approver accounts, naming the first
        // missing one in a toast.
        if ("".equals(S_result)) {
            ToastUtil.showShort(this, "缺少流程分支");
        } else if ("".equals(S_bgswy)) {
            ToastUtil.showShort(this, "缺少办公室传阅文员");
        } else if ("".equals(S_Bmld)) {
            ToastUtil.showShort(this, "缺少部门领导");
        } else if ("".equals(S_Bgszr)) {
            ToastUtil.showShort(this, "缺少办公室主任");
        } else if ("".equals(S_bgsshwy)) {
            ToastUtil.showShort(this, "缺少办公室审核文员");
        } else {
            Map<String, Object> map = new HashMap<>();
            // Starts the process named dispatch as the current user's account, with the branch and
            // approvers in a nested args object.
            map.put("processName", "dispatch");
            map.put("operator", SPUserInfo.getInstance(this).getUserAccount());
            Map<String, Object> map1 = new HashMap<>();
            map1.put("S_result", S_result);
            map1.put("S_bmld", S_Bmld);
            // S_dgbzr receives the department leader account as well.
            map1.put("S_dgbzr", S_Bmld);
            map1.put("S_bgszr", S_Bgszr);
            map1.put("S_bgswy", S_bgswy);
            map1.put("S_bgsshwy", S_bgsshwy);
            map.put("args", map1);
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "按名称启动流程", Comm.StartProcessByName, mapJson);
        }
    }

    //按ID启动
    private void StartProcessById(String processId) {
        // Same checks as StartProcessByName; the processId argument comes from the start-by-name
        // reply.
        if ("".equals(S_result)) {
            ToastUtil.showShort(this, "缺少流程分支");
        } else if ("".equals(S_bgswy)) {
            ToastUtil.showShort(this, "缺少办公室传阅文员");
        } else if ("".equals(S_Bmld)) {
            ToastUtil.showShort(this, "缺少部门领导");
        } else if ("".equals(S_Bgszr)) {
            ToastUtil.showShort(this, "缺少办公室主任");
        } else if ("".equals(S_bgsshwy)) {
            ToastUtil.showShort(this, "缺少办公室审核文员");
        } else {
            Map<String, Object> map = new HashMap<>();
            // The reply sets orderId again and then calls addData, which ends the submit chain.
            map.put("processId", processId);
            map.put("operator", SPUserInfo.getInstance(this).getUserAccount());
            Map<String, Object> map1 = new HashMap<>();
            map1.put("S_result", S_result);
            map1.put("S_bmld", S_Bmld);
            map1.put("S_dgbzr", S_Bmld);
            map1.put("S_bgszr", S_Bgszr);
            map1.put("S_bgswy", S_bgswy);
            map1.put("S_bgsshwy", S_bgsshwy);
            map.put("args", map1);
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "StartProcessById", Comm.StartProcessById, mapJson);
        }
    }

    //下一步骤
    private void GetOrderActiveTask() {
        // Asks for the order's active task using the orderId set by the start-by-name reply.
        OKHttpGet(this, TAG, "GetOrderActiveTask", Comm.GetOrderActiveTask, "orderId", orderId);
    }

    //下载后的本地地址，在主线程中打开
    String bd_file_path = "";
    /**
     * Opens the file at bd_file_path with the QbSdk file reader, or shows 文件下载失败 when the path is
     * empty; downFile posts it to the main thread after a successful download.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());//log中UI线程是main,Id 1
                if (!"".equals(bd_file_path)) {
                    QbSdk.openFileReader(DispatchParActivity.this, bd_file_path, null, null);
                } else {
                    ToastUtil.showShort(DispatchParActivity.this, "文件下载失败");
                }
                Thread.sleep(0);
                Log.e("bm", "执行完耗时操作了~");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set to 1 when the matching upload reply arrives; -1 means no upload reply has come in yet.
     */
    int isFileOK1 = -1;
    int isFileOK2 = -1;
    /**
     * Approver accounts filled by the getChecker replies; an empty string means not loaded yet or
     * no user returned.
     */
    String S_Bmld = "";//部门领导
    String S_Bgszr = "";//办公室主任
    String S_bgswy = "";//办公室文员
    String S_bgsshwy = "";//办公室审核文员

    /**
     * Branch value from the branch lookup reply; StartProcessByName and StartProcessById both
     * refuse to send while it is empty.
     */
    String S_result = "";//流程分支
    StartProcessByIdBean startProcessByIdBean;

    /**
     * Every branch compares the tag exactly with the string given to the request helper, and the
     * branches are separate ifs, so a changed tag silently drops its reply.
     */
    @Override
    public void OnResultData(String InterfaceName, String res) {
        Gson gson = new Gson();

        if ("获取部门领导".equals(InterfaceName)) {
            // The department leader reply becomes S_Bmld, which is also sent as S_dgbzr when the
            // process starts.
            BmBean bmBean = gson.fromJson(res, BmBean.class);
            S_Bmld = bmBean.getBmld();
        }

        if ("获取办公室领导".equals(InterfaceName)) {
            BgszrBean bgszrBean = gson.fromJson(res, BgszrBean.class);
            S_Bgszr = bgszrBean.getBgszr();
        }

        if ("获取办公室文员".equals(InterfaceName)) {
            BgsshBean dataBean = gson.fromJson(res, BgsshBean.class);
            // Takes the first user in the list, or none when the list is empty.
            S_bgswy = dataBean.getUserList().isEmpty() ? "" : dataBean.getUserList().get(0).getAccount();
        }

        if ("获取办公室审核文员".equals(InterfaceName)) {
            BgsshBean dataBean = gson.fromJson(res, BgsshBean.class);
            S_bgsshwy = dataBean.getUserList().isEmpty() ? "" : dataBean.getUserList().get(0).getAccount();
        }

        if ("FileInfo1".equals(InterfaceName)) {
            // The flag and bean are replaced on every upload reply, so a newer upload overwrites
            // an older one for the same row.
            isFileOK1 = 1;
            fileInfoBean1 = gson.fromJson(res, FileInfoBean.class);
        }

        if ("FileInfo2".equals(InterfaceName)) {
            isFileOK2 = 1;
            fileInfoBean2 = gson.fromJson(res, FileInfoBean.class);
        }

        // Second step of submitting: store the branch and start the process by name.
        if ("获取启动流程分支".equals(InterfaceName)) {
            GetFWFZBean dataBean = gson.fromJson(res, GetFWFZBean.class);
            S_result = dataBean.getResultX();
            StartProcessByName();//按名称启动
        }

        // The reply gives both orderId and processId; the active-task request and the start-by-id
        // request are then sent one after the other.
        if ("按名称启动流程".equals(InterfaceName)) {
            StartProcessByNameBean startProcessByNameBean = gson.fromJson(res, StartProcessByNameBean.class);
            orderId = startProcessByNameBean.getData().getId();
            processId = startProcessByNameBean.getData().getProcessId();
            GetOrderActiveTask();

            // Uses the processId field set two lines above.
            StartProcessById(processId);
        }

        // This reply's id replaces orderId just before addData sends it.
        if ("StartProcessById".equals(InterfaceName)) {
            startProcessByIdBean = gson.fromJson(res, StartProcessByIdBean.class);
            orderId = startProcessByIdBean.getData().getId();
            addData();
        }

        // Ends both the save and the submit chains.
        if ("添加发文信息/修改".equals(InterfaceName)) {
            ToastUtil.showShort(this, "添加成功");
            finish();
        }

        // Fills the screen from the stored document; in the editable form text rows go into
        // saveList so showData can put them in the EditTexts, while every other row and mode sets
        // the row content.
        if ("获取发文详情数据".equals(InterfaceName)) {
            DispatCHParBean dataBean = gson.fromJson(res, DispatCHParBean.class);
            // A fresh list with one blank entry per row keeps saveList the same size as list, so
            // showData will apply it.
            saveList = new ArrayList<>();
            try {
                for (int i = 0; i < list.size(); i++) {
                    saveList.add(i, new BaseParEditBean("", ""));
                    switch (list.get(i).getTitle()) {
                        case "所在部门":
                            // Loading the department also reloads the approver accounts, so an
                            // edited draft can be saved or submitted without choosing the
                            // department again.
                            BmId = dataBean.getFwdetail().getOrgId();
                            BmName = dataBean.getFwdetail().getOrgName();
                            getChecker(BmId);
                            list.get(i).setContent(dataBean.getFwdetail().getOrgName() + "");
                            break;
                        case "发文标题":
                            disTitle = dataBean.getFwdetail().getDisTitle();
                            // Type 0 keeps the title in saveList for the EditText; other types
                            // show it as row content.
                            if (type == 0) {//编辑
                                saveList.set(i, new BaseParEditBean(dataBean.getFwdetail().getDisTitle() + "", ""));
                            } else {
                                list.get(i).setContent(dataBean.getFwdetail().getDisTitle() + "");
                            }
                            break;
                        case "公文类型":
                            GWTypeId = dataBean.getFwdetail().getDisTypeId();
                            GWType = dataBean.getFwdetail().getDisType();
                            list.get(i).setContent(dataBean.getFwdetail().getDisType() + "");
                            break;
                        case "主送单位":
                            mainUnit = dataBean.getFwdetail().getMainUnit();
                            if (type == 0) {//编辑
                                saveList.set(i, new BaseParEditBean(dataBean.getFwdetail().getMainUnit() + "", ""));
                            } else {//查阅列表
                                list.get(i).setContent(dataBean.getFwdetail().getMainUnit() + "");
                            }
                            break;
                        case "抄送部门":
                            CsBmStr = dataBean.getFwdetail().getCompany();
                            if (type == 0) {//编辑
                                saveList.set(i, new BaseParEditBean(dataBean.getFwdetail().getCompany() + "", ""));
                            } else {
                                list.get(i).setContent(dataBean.getFwdetail().getCompany() + "");
                            }
                            break;
                        case "打印份数":
                            printNum = dataBean.getFwdetail().getPrintNum();
                            if (type == 0) {//编辑
                                saveList.set(i, new BaseParEditBean(dataBean.getFwdetail().getPrintNum() + "", ""));
                            } else {
                                list.get(i).setContent(dataBean.getFwdetail().getPrintNum() + "");
                            }

                            break;
                        case "发文编号":
                            list.get(i).setContent(dataBean.getFwdetail().getDisNumber() + "");
                            break;
                        case "印发日期":
                            list.get(i).setContent(StringUtils.clearStr(dataBean.getFwdetail().getYfDate() + ""));
                            break;
                        case "正文文件":
                            // In the editable form the row keeps 上传文件 when no file is stored, so a
                            // tap opens the picker; with a stored name the row shows it and a tap
                            // downloads it. Detail types always show the name.
                            if (type != 0 || !TextUtils.isEmpty(dataBean.getFwdetail().getFiledName()))
                                list.get(i).setContent(dataBean.getFwdetail().getFiledName() + "");
                            break;
                        case "附件文件":
                            if (type != 0 || !TextUtils.isEmpty(dataBean.getFwdetail().getRealFiledName()))
                                list.get(i).setContent(dataBean.getFwdetail().getRealFiledName() + "");
                            break;
                        case "PDF文件":
                            list.get(i).setContent(dataBean.getFwdetail().getPdfFiledName() + "");
                            break;
                    }
                }
                // A non-empty processId from the stored document routes deletion through CheckEnd
                // and enables urging.
                processId = dataBean.getFwdetail().getProcessId();

                // Download URLs are the download host plus the stored file ids; the names are used
                // for the local file names.
                wbfile_path1 = Comm.REAL_HOST_FTP_DOWN + dataBean.getFwdetail().getFiledId();
                wbfile_name1 = dataBean.getFwdetail().getFiledName();
                wbfile_path2 = Comm.REAL_HOST_FTP_DOWN + dataBean.getFwdetail().getRealFiledId();
                wbfile_name2 = dataBean.getFwdetail().getRealFiledName();
                wbfile_path3 = Comm.REAL_HOST_FTP_DOWN + dataBean.getFwdetail().getPdfFiledId();
                wbfile_name3 = dataBean.getFwdetail().getPdfFiledName();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Refreshes the rows and then writes saveList into the EditTexts; both lists have the
            // same size here.
            mAdapter.OnNoDataChanger(list, saveList);
            showData();
        }
        // orderState 0 deletes only the dispatch; any other state deletes the process first and
        // the dispatch after that reply. A reply without a data object throws inside the try, so
        // nothing is deleted.
        if ("流程是否结束_删除".equals(InterfaceName)) {
            try {
                JSONObject dataBeans = new JSONObject(res);
                if (dataBeans.optJSONObject("data").optString("orderState").equals("0")) {
                    delectFw(getIntent().getExtras().getString("id"));
                } else {
                    delectFwData(processId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Second step when the process was still open: now delete the dispatch itself.
        if ("删除流程".equals(InterfaceName)) {//流程已开启
            delectFw(getIntent().getExtras().getString("id"));

        }
        if ("删除发文".equals(InterfaceName)) {//删除草稿成功
            ToastUtil.showShort(this, "删除成功");
            finish();
        }
        if ("获取收藏分组信息".equals(InterfaceName)) {
            // Group names and ids go into parallel arrays by index, with the id turned into a
            // string, so dialogList can map a tapped name back to its id.
            SCFZBean dataBean = gson.fromJson(res, SCFZBean.class);
            String[] items = new String[dataBean.getResultList().size()];
            String[] itemIds = new String[dataBean.getResultList().size()];
            for (int i = 0; i < dataBean.getResultList().size(); i++) {
                items[i] = dataBean.getResultList().get(i).getName();
                itemIds[i] = dataBean.getResultList().get(i).getId() + "";
            }
            dialogList(items, itemIds);
        }
        // A successful collect also closes the screen.
        if ("添加收藏".equals(InterfaceName)) {
            ToastUtil.showShort(this, "添加收藏成功");
            finish();
        }
        if ("获取审核历史".equals(InterfaceName)) {
            FWHisShenHeBean dataBean = gson.fromJson(res, FWHisShenHeBean.class);
            // Any review history entry blocks withdrawal; only an empty or missing history sends
            // the withdraw request.
            if (dataBean.getHistList() != null && dataBean.getHistList().size() > 0) {
                ToastUtil.showShort(this, "审核已开启不能撤回");
            } else {//及时撤回
                chFW();//发文撤回接口
            }
        }
        if ("撤回发文".equals(InterfaceName)) {
            // The toast joins 撤回 with the server's message, and the screen closes whatever that
            // message says.
            ResMessage resMessage = gson.fromJson(res, ResMessage.class);
            ToastUtil.showShort(this, "撤回" + resMessage.getMsg());
            finish();
        }
        // The reply is not inspected; any reply under this tag shows 催办成功 and closes the screen.
        if ("催办发文".equals(InterfaceName)) {//催办
            ToastUtil.showShort(this, "催办成功");
            finish();
        }
    }
}
