/*
 * Shows one incoming-document record as a vertical list of labelled rows. The rows are editable
 * when the intent's "type" extra is 0 and read-only for types 1 to 6, and the screen drives the
 * server workflow for saving, submitting, deleting, withdrawing, urging and bookmarking the
 * record. Rows are BaseParBean entries in list, while typed text is mirrored by row index in
 * saveList, so it survives adapter refreshes and pauses. Requests go out through inherited helpers
 * with a tag string, and OnResultData dispatches each reply on that tag, often firing the next
 * request, so most actions are chains of request and reply. Shared fields such as processId,
 * orderId, taskId, DWType and the chosen department tie these chains together. initBaseView must
 * run before initBaseEvent, because the click listeners use the mAdapter and list it creates.
 */
package com.velvolor.shouwen;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.BaseParBean;
import com.velvolor.bean.BaseParEditBean;
import com.velvolor.bean.BmBean;
import com.velvolor.bean.BmParDataBean;
import com.velvolor.bean.FileInfoBean;
import com.velvolor.bean.GetOrderActiveTaskBean;
import com.velvolor.bean.ResMessage;
import com.velvolor.bean.SCFZBean;
import com.velvolor.bean.SWHisShenHeBean;
import com.velvolor.bean.ShouWenParBean;
import com.velvolor.bean.StartProcessByIdBean;
import com.velvolor.bean.StartProcessByNameBean;
import com.velvolor.bean.SwNumBean;
import com.velvolor.bean.SwResBean;
import com.velvolor.dispatch.FwCYersListActivity;
import com.velvolor.dispatch.PeopleSelectActivity;
import com.velvolor.dispatch.bean.PersonBean;
import com.velvolor.referendum.teacher.activity.ReferendumQzActivity;
import com.velvolor.referendum.teacher.activity.ReferendumSelectDataActivity;
import com.velvolor.referendum.teacher.adapter.PicAduitGridAdapter;
import com.velvolor.tools.ActivityTools;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.BaseParShowAdapter;
import com.velvolor.tools.BaseQuickAdapter2.BaseQuickAdapter2;
import com.velvolor.tools.BaseTools;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.data.Code;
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
 * One activity serves both the entry form and the detail view; the type field chosen in
 * initBaseView selects rows, buttons, menus and click behaviour, and every later branch keys on
 * that same value.
 */
public class SwParActivity extends BaseDataActivity {


    /**
     * Each holds the popup built by the showTopRight method with the same digit; a new popup is
     * created on every right-button tap rather than reused.
     */
    TopRightMenu mTopRightMenu0;
    TopRightMenu mTopRightMenu1;
    TopRightMenu mTopRightMenu2;
    TopRightMenu mTopRightMenu3;
    TopRightMenu mTopRightMenu4;
    TopRightMenu mTopRightMenu5;
    /**
     * Record id sent as "id" when readers are added; it is taken from the detail reply when an
     * existing record loads, and from the save reply's entity id after a new save.
     */
    private String beanId;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    BaseParShowAdapter mAdapter;
    /**
     * One entry per row of list, at the same index, holding the texts of the row's et_content and
     * et_data11 fields; showData writes it back only when both lists have the same size.
     */
    ArrayList<BaseParEditBean> saveList = new ArrayList<>();
    /**
     * Row descriptors built in initBaseView for the current type; the save, submit and
     * detail-reply code find fields by comparing each row's title string, not by position.
     */
    ArrayList<BaseParBean> list;
    private String cyId;
    /**
     * Download URL and display name of the record's attachment, filled from the detail reply;
     * ClickFileLay opens the file only when both are non-empty.
     */
    private String wbfile_path1 = "";
    private String wbfile_name1 = "";
    private String wbfile_path2 = "";
    private String wbfile_name2 = "";
    /**
     * Grid adapter over listC, the chosen readers plus a trailing add-button placeholder.
     */
    PicAduitGridAdapter appAdapterC;
    /**
     * Workflow process id; an empty string means the record has not entered a workflow, which
     * changes how delete, urge, save and sumbitProcess behave.
     */
    String processId = "";
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private String resultMsg;
    private String result;
    /**
     * Screen mode from the intent: 0 is the editable form, 1 to 6 are read-only detail views that
     * differ only in their right-button menu and in hiding the reader panel.
     */
    int type;
    /**
     * Index of the attachment row last tapped, used after the file picker returns; it stays -1
     * until such a tap, and list.get(-1) inside the try below is caught there.
     */
    private int selectFileType = -1;
    /**
     * Form values sent by addData and checked before save or submit; the type, department and unit
     * values come from picker results or the detail reply, the rest from the row editors.
     */
    private String disTypeId = "";
    private String disType = "";
    private String BmId = "";
    private String BmName = "";
    private String gwNum = "";
    private String company = "";
    private String disFront = "";
    private String disTitle = "";
    private String disAbstract = "";
    /**
     * Name returned by the unit picker; save and submit copy it into company instead of reading
     * the row's editor.
     */
    private String LwDwStr;
    /**
     * docPaths1 receives documents from picker request 234 and photoPaths1 photos from request
     * 233, each only when the tapped row is the attachment row.
     */
    private ArrayList<String> docPaths1;
    private ArrayList<String> docPaths2;
    private ArrayList<String> photoPaths1;
    private ArrayList<String> photoPaths2;

    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_par;
    }

    @Override
    protected Activity activity() {
        return this;
    }

    @Override
    protected String getTAG() {
        return "SwParActivity,收文详情";
    }

    /**
     * Workflow instance id, first set from the start-by-name reply and then overwritten by the
     * start-by-id reply; addData sends it under the key "processId" once processId is non-empty.
     */
    String orderId;
    /**
     * Id of the workflow's active task, set by the GetOrderActiveTask reply.
     */
    private String taskId;

    /**
     * Request code and permission set passed together whenever write access to external storage is
     * missing.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.WRITE_SETTINGS"};

    @Override
    protected void initBaseView() {
        // Bundle.getInt returns 0 for a missing key, so an intent without "type" opens the
        // editable form.
        type = getIntent().getExtras().getInt("type");
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setNestedScrollingEnabled(false);



        // The shared reader list is reset to a single placeholder item built from the add icon;
        // the grid treats its last item as the add button, so this placeholder must stay last.
        Code.personBeanList = new ArrayList<>();
        Code.personBeanList.add(new PersonBean(R.mipmap.tianjia));
        // initAdapter reads the freshly reset Code.personBeanList, and the detail reply later
        // replaces appAdapterC's click listener, so the grid adapter must exist before any request
        // is sent below.
        initAdapter();

        switch (type){
            case 0:
                // A non-empty id means an existing record is being edited, so its details are
                // loaded; an empty id means a new record, so the next free number is fetched
                // instead.
                if (!"".equals(getIntent().getExtras().getString("id"))) {
                    getDataPar();
                    titleName = "编辑收文";
                    rightBtnIcon = R.mipmap.sxhis;
                } else {
                    GetMaxNum();
                    titleName = "提交收文";
                }
                list = new ArrayList<>();
                // These titles are the keys used by the save, submit and detail-reply switches;
                // changing one of these strings makes that field silently drop out of every one of
                // them.
                list.add(new BaseParBean("收文编号", "", "", 1, 1, 0, 0, 1, 1, true, "请输入收文编号",2));
                list.add(new BaseParBean("文件类型", "请选择", "", 1, 1, 0, 0, 0, 0));
                list.add(new BaseParBean("来文单位", "请选择", "", 1, 1, 0, 1, 1, 0));
                list.add(new BaseParBean("来文字号", "", "", 1, 0, 0, 0, 0, 1, true, "请输入来文字号"));
                list.add(new BaseParBean("来文标题", "", "", 1, 0, 0, 0, 0, 0, true, "请输入来文标题"));
                list.add(new BaseParBean("内容摘要", "", "请填写内容摘要", 1, 0, 1, 0, 1, 0, false, "请填写内容摘要"));
                list.add(new BaseParBean("所在部门", "请选择", "", 1, 1, 0, 1, 1, 0));
                list.add(new BaseParBean("附件文件", "上传文件", "", 1, 1, 0, 0, 1, 0));
                // In the form the left button saves through addData and the right button, restyled
                // blue, submits through StartProcessByName.
                tvCommit .setText("保存");
                tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
                tvCancel.setTextColor(getResources().getColor(R.color.white));
                tvCancel .setText("提交");
                break;
            case 1:
                // Types 1 to 6 share the same read-only rows and hide both buttons; they differ
                // only in onRightBtnClick and in whether the reader panel is hidden.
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

        // The adapter is built only after list is assigned by the switch above; a type outside 0
        // to 6 leaves list null here.
        mAdapter = new BaseParShowAdapter(list);
        rvData.setAdapter(mAdapter);
    }

    /**
     * Sends an empty JSON object; the "获取收文编号" reply puts the returned number into the 收文编号 row
     * through saveList.
     */
    private void GetMaxNum() {
        Map<String, String> map = new HashMap<>();
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取收文编号", Comm.GetMaxNum, mapJson);
    }

    /**
     * Read-only layout: the detail request is sent first, and the reply fills these nine rows by
     * title, including the extra 审核历史 row that opens the review history.
     */
    private void DisparchParStyle() {
        titleName = "收文详情";
        rightBtnIcon = R.mipmap.sxhis;
        getDataPar();
        list = new ArrayList<>();
        list.add(new BaseParBean("收文编号", "", "", 0, 0, 0, 1, 1, 1));
        list.add(new BaseParBean("文件类型", "", "", 0, 0, 0, 1, 0, 0));
        list.add(new BaseParBean("来文单位", "", "", 0, 0, 0, 1, 1, 1));
        list.add(new BaseParBean("来文字号", "", "", 0, 0, 0, 1, 0, 1));
        list.add(new BaseParBean("来文标题", "", "", 0, 0, 0, 1, 0, 0));
        list.add(new BaseParBean("内容摘要", "", "", 0, 0, 1, 1, 1, 0));
        list.add(new BaseParBean("所在部门", "", "", 0, 0, 0, 1, 1, 0));
        list.add(new BaseParBean("附件文件", "查看", "", 0, 1, 0, 1, 1, 1));
        list.add(new BaseParBean("审核历史", "查看", "", 0, 1, 0, 1, 1, 0));
    }

    /**
     * The menu depends on type and is shown only for an existing record; types 2 to 6 also hide
     * the reader panel on every tap, and type 6 reuses the delete-and-bookmark menu of type 0.
     */
    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        LogUtil.i("收文详情Type", type + "");
        switch (type){
            case 0:
                if (!"".equals(getIntent().getExtras().getString("id"))) {
                    showTopRight0();
                }
                break;
            case 1:
                if (!"".equals(getIntent().getExtras().getString("id"))) {
                    showTopRight1();
                }
                break;
            case 2:
                if (!"".equals(getIntent().getExtras().getString("id"))) {
                    showTopRight2();
                }
                linSelectMan.setVisibility(View.GONE);
                break;
            case 3:
                if (!"".equals(getIntent().getExtras().getString("id"))) {
                    showTopRight3();
                }
                linSelectMan.setVisibility(View.GONE);
                break;
            case 4:
                if (!"".equals(getIntent().getExtras().getString("id"))) {
                    showTopRight4();
                }
                linSelectMan.setVisibility(View.GONE);
                break;
            case 5:
                if (!"".equals(getIntent().getExtras().getString("id"))) {
                    showTopRight5();
                }
                linSelectMan.setVisibility(View.GONE);
                break;
            case 6:
                if (!"".equals(getIntent().getExtras().getString("id"))) {
                    showTopRight0();
                }
                linSelectMan.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Menu labels carry internal spaces; rightButtonType trims only the outer spaces and matches
     * the inner spacing exactly, so a label must keep the same spacing as its case there.
     */
    private void showTopRight0() {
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
                        // The listener looks up the tapped position in the same menuItems list it
                        // was built from, so the label text alone decides the action.
                        rightButtonType(menuItems.get(position).getText());
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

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
     * Menu for type 2, offering withdraw, urge and bookmark.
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
     * Menu for type 3; its 阅批 entry opens the review-and-approve screen.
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
     * The first label is empty; after trimming it matches no case in rightButtonType, so tapping
     * it does nothing.
     */
    private void showTopRight5() {
        mTopRightMenu5 = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(""));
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
     * Dispatches a menu action by its trimmed label; several actions only send a request, and the
     * rest of the work happens when OnResultData receives the reply.
     */
    private void rightButtonType(String type) {
        switch (type.trim()) {
            case "删    除":
                new PromptDialog(this).showWarnAlert("你确定删除么？", new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                    }
                }), new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        // With a workflow attached, CheckEnd asks whether it has finished, and the
                        // reply decides whether the workflow is deleted before the record; without
                        // one, the record is deleted directly.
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

            case "撤    回":
                GetHisByEntityId();
                break;
            case "催    办":
                // Urging is refused locally when processId is empty, so no request is sent for
                // records outside a workflow.
                if (!"".equals(processId)) {
                    cbSW();
                } else {
                    ToastUtil.showShort(this, "没有进入流程，不能催办");
                }
                break;
            case "阅    批":
                new ActivityTools().addActivitys(this);
                Intent i0 = new Intent(this, SwCommitDispatchActivity.class);
                i0.putExtra("id", getIntent().getExtras().getString("id"));
                i0.putExtra("cyId", getIntent().getExtras().getString("cyId"));
                i0.putExtra("flag", "阅批");
                startActivity(i0);
                break;
            case "传阅查询":
                Intent i = new Intent(this, FwCYersListActivity.class);
                i.putExtra("id", getIntent().getExtras().getString("id"));
                startActivity(i);
                break;
        }
    }

    /**
     * GET with query parameter orderId set to the given processId; the reply, tagged "流程是否结束_删除",
     * chooses the delete path.
     */
    private void CheckEnd(String processId) {
        OKHttpGet(this, TAG, "流程是否结束_删除", Comm.OrderIsComplete, "orderId", processId);
    }

    /**
     * items and itemIds are index-aligned, so the tapped row's index selects the matching group id
     * passed to addscgl.
     */
    private void dialogList(String[] items, String[] itemIds) {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择收藏分组");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                addscgl(itemIds[which]);
            }
        });
        listDialog.show();
    }

    /**
     * The single record id is sent under the plural key "ids".
     */
    private void cbSW() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "催办收文", Comm.CbSw, mapJson);
    }

    /**
     * Withdrawal is decided by this history lookup: the reply calls chSW only when the history
     * list is null or empty.
     */
    private void GetHisByEntityId() {
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取审核历史", Comm.GetHisByEntityIdINCOMEING, mapJson);
    }

    private void chSW() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "撤回收文", Comm.ChSw, mapJson);
    }

    /**
     * Sends an empty JSON object; the reply lists the bookmark groups shown by dialogList.
     */
    private void GetScGroup() {
        Map<String, String> map = new HashMap<>();
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取收藏分组信息", Comm.GetScGroup, mapJson);
    }

    private void addscgl(String itemId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("targetId", getIntent().getExtras().getString("id"));
        map.put("flag", "收文");
        map.put("detailUrl", "oa.gwgl.swgl.mysw.detail");
        map.put("groupId", itemId);
        // disTitle is filled by the detail reply or by a save or submit attempt, so it is empty if
        // neither has run.
        map.put("title", disTitle);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加收藏", Comm.Addscgl, mapJson);
    }

    /**
     * Deletes the workflow instance; its reply, "删除流程", then deletes the record itself through
     * delectFw.
     */
    private void delectFwData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "删除流程", Comm.DeleteIncoming, mapJson);
    }

    private void delectFw(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "删除收文", Comm.SwDeleteDispatch, mapJson);
    }

    /**
     * Rebuilds listC from the shared Code.personBeanList on every return to this screen; the grid
     * handlers copy listC into that list before opening the people picker, so whatever it holds on
     * return is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        listC.clear();
        listC.addAll(Code.personBeanList);
        if (appAdapterC != null) {
            appAdapterC.setNewData(listC);
            appAdapterC.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared list is left empty, without the placeholder that initBaseView adds, so the
        // next screen starts without this screen's readers.
        Code.personBeanList =new ArrayList<>();

    }

    /**
     * Typed text is captured on every pause so showData can restore it after a picker or file
     * result refreshes the adapter.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveData();
    }

    /**
     * Rebuilds saveList from scratch with one pair per row, in row order, reading each row's two
     * editors from the views the adapter currently has for that position.
     */
    private void saveData() {
        saveList.clear();
        for (int i = 0; i < list.size(); i++) {
            saveList.add(new BaseParEditBean("" + ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString()
                    , "" + ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString()));
        }
    }

    /**
     * Restores text only when saveList has one entry per row; for example, with the eight form
     * rows, a saveList of any other length leaves the editors untouched.
     */
    private void showData() {
        if (saveList.size() == list.size()) {
            for (int i = 0; i < list.size(); i++) {
                ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).setText(saveList.get(i).getEdti_data1());
                LogUtil.i(TAG, saveList.get(i).getEdti_data2().toString());
                ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_data11)).setText(saveList.get(i).getEdti_data2().toString());

            }
        }
    }

    /**
     * Nothing is sent for an empty id; otherwise the reply, "获取收文详情数据", fills the rows, the ids
     * and the attachment fields.
     */
    private void getDataPar() {
        if (!"".equals(getIntent().getExtras().getString("id"))) {
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getExtras().getString("id"));
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "获取收文详情数据", Comm.Swdetail, mapJson);
        }
    }

    /**
     * Listeners are attached by type and use mAdapter and list from initBaseView; the save and
     * submit buttons get handlers only in the editable form.
     */
    @Override
    protected void initBaseEvent() {


        switch (type){
            case 0:
                mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                        // The three picker rows share request code 1218; typeCode tells
                        // onActivityResult which field the result fills, and type_code carries the
                        // row index whose content shows the chosen name.
                        if (list.get(position).getTitle().equals("文件类型")) {
                            Intent i = new Intent(SwParActivity.this, ReferendumSelectDataActivity.class);
                            i.putExtra("title", "选择" + list.get(position).getTitle());
                            i.putExtra("typeCode", "文件类型");
                            i.putExtra("type_code", position);
                            i.putExtra("class", SwParActivity.class);
                            startActivityForResult(i, 1218);
                        } else if (list.get(position).getTitle().equals("所在部门")) {
                            Intent i = new Intent(SwParActivity.this, ReferendumSelectDataActivity.class);
                            i.putExtra("title", "选择" + list.get(position).getTitle());
                            i.putExtra("typeCode", "所在部门");
                            i.putExtra("type_code", position);
                            i.putExtra("class", SwParActivity.class);
                            startActivityForResult(i, 1218);
                        } else if (list.get(position).getTitle().equals("来文单位")) {
                            Intent i = new Intent(SwParActivity.this, ReferendumSelectDataActivity.class);
                            i.putExtra("title", "选择" + list.get(position).getTitle());
                            i.putExtra("typeCode", "来文单位");
                            i.putExtra("type_code", position);
                            i.putExtra("class", SwParActivity.class);
                            startActivityForResult(i, 1218);
                        }
                        // Called for every tap; ClickFileLay ignores rows whose title does not
                        // contain 附件文件.
                        ClickFileLay(position);
                    }
                });

                // Save path: text fields are read from the row editors by title, while type,
                // department and unit come from earlier picker results or the detail reply, since
                // those rows have no editor value to read.
                tvCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < list.size(); i++) {
                            switch (list.get(i).getTitle()) {
                                case "收文编号":
                                    gwNum = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                                case "来文单位":
                                    company = LwDwStr;
                                   break;
                                case "来文字号":
                                    disFront = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                   break;
                                case "来文标题":
                                    disTitle = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                   break;
                                case "内容摘要":
                                    disAbstract = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString();
                                    break;
                            }
                        }

                        LogUtil.i("添加收文保存", gwNum + "," + company + "," + disFront + "," +
                                disTitle);


                        // All eight values must be non-empty; for example, typing every field but
                        // never picking a department leaves BmId empty and only the toast appears.
                        if (!"".equals(gwNum) && !"".equals(disTypeId) && !"".equals(disType) && !"".equals(BmId)
                                && !"".equals(disFront) && !"".equals(company) && !"".equals(disTitle) && !"".equals(disAbstract)
                        ) {
                            addData();
                        } else {
                            ToastUtil.showShort(SwParActivity.this, "请填写完内容");
                        }
                    }
                });
                // Submit path: it collects and checks the same fields as save, but starts the
                // workflow first; the reply chain reaches addData later through the
                // GetOrderActiveTask reply.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < list.size(); i++) {
                            switch (list.get(i).getTitle()) {
                                case "收文编号":
                                    gwNum = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                                case "来文单位":
                                    company = LwDwStr;
                                    break;
                                case "来文字号":
                                    disFront = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                                case "来文标题":
                                    disTitle = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                    break;
                                case "内容摘要":
                                    disAbstract = ((EditText) mAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString();
                                    break;
                            }
                        }
                        LogUtil.i("添加收文提交", gwNum + "," + disType + "," + disTypeId + "," + company + "," + disFront + "," + disTitle);
                        if (!"".equals(gwNum) && !"".equals(disTypeId) && !"".equals(disType)&& !"".equals(BmId)
                                && !"".equals(disFront) && !"".equals(company) && !"".equals(disTitle) && !"".equals(disAbstract)
                                ) {
                            // StartProcessByName repeats the leader, drafter and DWType 1 checks
                            // before sending anything.
                            StartProcessByName();
                        } else {
                            ToastUtil.showShort(SwParActivity.this, "请填写完内容");
                        }

                    }
                });
                break;
            case 1:
                // Read-only handlers: the 审核历史 row opens the history list for this record id, and
                // the attachment row opens the stored file.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                        if (list.get(position).getTitle().equals("审核历史")) {
                            Intent i = new Intent(SwParActivity.this, SHLHInComeingActivity.class);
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
                        if (list.get(position).getTitle().equals("审核历史")) {
                            Intent i = new Intent(SwParActivity.this, SHLHInComeingActivity.class);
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
                        if (list.get(position).getTitle().equals("审核历史")) {
                            Intent i = new Intent(SwParActivity.this, SHLHInComeingActivity.class);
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
                        if (list.get(position).getTitle().equals("审核历史")) {
                            Intent i = new Intent(SwParActivity.this, SHLHInComeingActivity.class);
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
                        if (list.get(position).getTitle().equals("审核历史")) {
                            Intent i = new Intent(SwParActivity.this, SHLHInComeingActivity.class);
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
                        if (list.get(position).getTitle().equals("审核历史")) {
                            Intent i = new Intent(SwParActivity.this, SHLHInComeingActivity.class);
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
     * The row content decides the action: "上传文件" opens the file picker, while any other content,
     * such as the file name put in by the detail reply in read-only modes, downloads and opens the
     * stored attachment.
     */
    private void ClickFileLay(int position) {
        if (list.get(position).getTitle().contains("附件文件")) {
            selectFileType = position;
            if (!"上传文件".equals(list.get(position).getContent().toString())) {
                int permission = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // When permission is missing the tap only triggers the request; the file opens on
                // a later tap once permission is granted.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE
                    );
                } else {
                    if (!"".equals(wbfile_path1) && !"".equals(wbfile_name1)) {
                        downFile(wbfile_path1, wbfile_name1);
                    } else {
                        ToastUtil.showShort(this, "没有文件可查看");
                    }
                }
            } else {
                requestContact();
            }
        }
    }

    /**
     * Saving applies the same leader, drafter and DWType 1 checks as starting the process. It is
     * also reached from the GetOrderActiveTask reply.
     */
    private void addData() {
        // The department leader comes from the getChecker reply and the drafter from the stored
        // account, so saving is blocked until a department has been picked or loaded.
        if("".equals(S_Bmld)){
            ToastUtil.showShort(SwParActivity.this, "缺少部门领导");
        }else if("".equals(S_ngr)){
            ToastUtil.showShort(SwParActivity.this, "缺少拟稿人");
        }else {

            // For DWType 1 an uploaded signature and a written opinion are required; the signature
            // exists once the "上传签字" reply has filled fileInfoBean2.
            if(DWType==1){
                if(fileInfoBean2==null||fileInfoBean2.getFileLists()==null){
                    ToastUtil.showShort(this, "请先签字");
                    return;
                }
                if("".equals(etRfdContent.getText().toString())){
                    ToastUtil.showShort(this, "请先填写拟办意见");
                    return;
                }
            }

         Map<String, String> map = new HashMap<>();
        // The id is sent only when the intent carried one, so a new record is posted without an
        // id.
        if (!"".equals(getIntent().getExtras().getString("id")) && getIntent().getExtras().getString("id") != null) {
            map.put("id", getIntent().getExtras().getString("id"));
        }
            map.put("gwNum", gwNum);
            map.put("disTypeId", disTypeId);
            map.put("disType", disType);
            map.put("orgId", BmId);
            map.put("orgName", BmName);
            map.put("disFront", disFront);
            map.put("company", company);//来文单位
            map.put("disTitle", disTitle);
            map.put("disAbstract", disAbstract);
            // Once a workflow exists, orderId is sent under the key "processId", together with an
            // empty processType.
            if (!"".equals(processId)) {
                map.put("processId", orderId);
                map.put("processType", "");
            }
            // The attachment fields come from the first file in the upload reply; any failure
            // while reading it is caught, and the record is posted without those fields.
            if (fileInfoBean1 != null) {
                try {
                    // The stored path gets a leading slash, which the detail reply relies on when
                    // it appends filedId directly to the download host.
                    map.put("filedId", "/" + fileInfoBean1.getFileLists().get(0).getFilePath());
                    map.put("filedName", fileInfoBean1.getFileLists().get(0).getFileName());
                    map.put("filedRealName", fileInfoBean1.getFileLists().get(0).getFileName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        String mapJson = JSON.toJSONString(map);
        OKHttpPost(this, TAG, "添加收文信息/修改", Comm.UpdateGwglIncoming, mapJson);
    }}

    /**
     * Opens the document picker only after write permission is granted; otherwise it only requests
     * permission and the user must tap again.
     */
    private void requestContact() {
        int permission = ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE
            );
        } else {
            // The second setMaxCount leaves the limit at one file; the library returns the choice
            // to onActivityResult with request code 234, handled as documents there.
            FilePickerBuilder.getInstance()
                    .setMaxCount(10).setMaxCount(1)
                    .setSelectedFiles(new ArrayList<String>())
                    .setActivityTheme(com.monke.mprogressbar.R.style.AppTheme)
                    .pickFile(this);
        }
    }

    /**
     * Base64 text of the signature file, encoded when a signature result arrives.
     */
    private String qZbase64;

    /**
     * Handles the pickers, the signature screen and the file picker; a null data intent, as when a
     * screen is cancelled, skips everything except the final showData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Code 1218 is shared by the three field pickers and the signature screen; any
            // typeCode other than the three field names is treated as a signature result.
            if (requestCode == 1218) {
                if("所在部门".equals(data.getExtras().getString("typeCode"))){//部门
                    BmId= data.getExtras().getString("id");
                    BmName= data.getExtras().getString("name");
                    // Picking a department fetches its leader and its organisation details, whose
                    // replies set S_Bmld and DWType.
                    getChecker(BmId);
                }else if("文件类型".equals(data.getExtras().getString("typeCode"))){//文件类型
                    disTypeId = data.getExtras().getString("id");
                    disType = data.getExtras().getString("name");
                }else if("来文单位".equals(data.getExtras().getString("typeCode"))){//来文单位
                    LwDwStr = data.getExtras().getString("name");
                }else{
                    // The signature image is previewed from bitmapPath and the file at path is
                    // uploaded; the "上传签字" reply fills fileInfoBean2, which the DWType 1 checks
                    // require.
                    String path = data.getExtras().getString("path");
                    String bitmapPath = data.getExtras().getString("bitmapPath");
                    signPath = path;
                    LogUtil.i("签字返回内容", path + "");
                    try {
                        qZbase64 = BaseTools.encodeBase64File(path);
                        imgQzyl.setImageBitmap(BitmapFactory.decodeFile(bitmapPath));
                        File file = new File(signPath);
                        Map<String, File> map = new HashMap<>();
                        if (signPath != null && !"".equals(signPath)) {
                            map.put(file.getName(), file);
                        }
                        OKHttpPostFile(this, TAG, "上传签字", Comm.FileInfo, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The chosen name becomes the content of the row at type_code; a result without
                // that extra reads index 0.
                list.get(data.getExtras().getInt("type_code")).setContent(data.getExtras().getString("name"));
                mAdapter.OnNoDataChanger(list, saveList);
            }
            // 233 and 234 are the file picker's photo and document codes; paths are kept only when
            // the last tapped row is the attachment row.
            switch (requestCode) {
                case 233:
                    if (resultCode == RESULT_OK && data != null) {
                        if (list.get(selectFileType).getTitle().contains("附件文件")) {
                            photoPaths1 = new ArrayList<>();
                            photoPaths1.addAll(data
                                    .getStringArrayListExtra("SELECTED_PHOTOS"));
                        }
                    }
                    break;
                case 234:
                    if (resultCode == RESULT_OK && data != null) {
                        if (list.get(selectFileType).getTitle().contains("附件文件")) {
                            docPaths1 = new ArrayList<>();
                            docPaths1.addAll(data
                                    .getStringArrayListExtra("SELECTED_DOCS"));
                        }
                    }
                    break;
                default:
                    break;

            }
            // Uploads the first chosen document and shows its name in the attachment row; if no
            // document was chosen or no attachment row was tapped, the exception is caught and
            // nothing is uploaded.
            try {
                if (list.get(selectFileType).getTitle().contains("附件文件")) {
                    File file = new File(docPaths1.get(0));
                    list.get(selectFileType).setContent(file.getName());
                    Map<String, File> map = new HashMap<>();
                    if (docPaths1 != null && docPaths1.size() > 0) {
                        map.put(file.getName(), file);
                    }
                    OKHttpPostFile(this, TAG, "FileInfo1", Comm.FileInfo, map);
                }
                mAdapter.OnNoDataChanger(list, saveList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after every result, cancelled ones included, so typed text saved in onPause
        // reappears after the adapter refresh.
        showData();
    }

    /**
     * Comma-joined id lists built by getOrgIdAndJobId and sent by addReader.
     */
    private String personalId = "";
    private String orgId = "";
    private String jobId = "";

    /**
     * Joins the ids of people who have an id into three parallel lists and skips the placeholder;
     * for example, readers A (job j1, org o1) and B (j2, o2) give "A,B", "j1,j2" and "o1,o2".
     */
    private void getOrgIdAndJobId(List<PersonBean> list, String beanId) {
        personalId = "";
        jobId = "";
        orgId = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() != null && !list.get(i).getId().equals("")) {
                personalId = personalId + list.get(i).getId() + ",";
                jobId = jobId + list.get(i).getJobId() + ",";
                orgId = orgId + list.get(i).getOrgId() + ",";
            }
        }
        if (!TextUtils.isEmpty(personalId)) {
            // The trailing comma is cut from all three lists; when nobody had an id, no request is
            // sent and the submit chain stops at the toast.
            personalId = personalId.substring(0, personalId.length() - 1);
            jobId = jobId.substring(0, jobId.length() - 1);
            orgId = orgId.substring(0, orgId.length() - 1);
            addReader(beanId);
        } else {
            ToastUtil.showShort(mContext, "您还没有选择人员");
        }
    }

    /**
     * The reply, "添加传阅人", continues the submit chain with sumbitProcess.
     */
    private void addReader(String beanId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", personalId);
        map.put("orgId", orgId);
        map.put("jobId", jobId);
        map.put("orderId", orderId);
        map.put("flag", "收文");
        map.put("createBy", SPUserInfo.getInstance(this).getUserId());
        map.put("id", beanId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加传阅人", Comm.AddQsRelation, mapJson);
    }

    /**
     * Downloads into "/qf_filedata" under the name up to the first dot, so "notice.pdf" is saved
     * as "notice"; a name without a dot makes substring throw, and the generic catch shows the
     * error toast.
     */
    private void downFile(String wbfile_path, String wbfile_name) {
        try {
            DownloadUtil.get().download(wbfile_path, wbfile_name.substring(0, wbfile_name.indexOf(".")), "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    LogUtil.i("下载成功，" + path);
                    bd_file_path = path;
                    // The path is stored first, then the runnable is posted to the main looper, so
                    // the file reader opens on the UI thread whichever thread reports success.
                    new Thread() {
                        public void run() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(runnable);//在这里调用您的UI操作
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

    /**
     * Local path of the last downloaded file, written before runnable is posted and read when it
     * runs.
     */
    String bd_file_path = "";
    /**
     * Opens the downloaded file with QbSdk's file reader, or shows a failure toast when no path
     * was stored.
     */
    final Runnable runnable = new Runnable() {
        public void run() {
            try {
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
                if (!"".equals(bd_file_path)) {
                    QbSdk.openFileReader(SwParActivity.this, bd_file_path, null, null);
                } else {
                    ToastUtil.showShort(SwParActivity.this, "文件下载失败");
                }
                Thread.sleep(0);
                Log.e("bm", "执行完耗时操作了~");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reader selection, opinion and signature panel; CheckDWType shows it in the form only for
     * DWType 1.
     */
    @BindView(R.id.lin_select_man)
    LinearLayout linSelectMan;


    @BindView(R.id.lin_qz_type)
    LinearLayout linQzType;
    @BindView(R.id.lin_qz)
    LinearLayout linQz;
    @BindView(R.id.img_qzyl)
    ImageView imgQzyl;
    @BindView(R.id.et_rfd_content)
    EditText etRfdContent;
    @BindView(R.id.tv_aduit_content)
    TextView tvAduitContent;
    @BindView(R.id.lin_department_chuanyue)
    LinearLayout linDepartmentChuanyue;
    @BindView(R.id.recyclerview_selector_depart)
    RecyclerView recyclerviewSelectorDepart;
    @BindView(R.id.tv_department_chuanyue)
    TextView tvDepartmentChuanyue;
    @BindView(R.id.tv_yuepi_er)
    TextView tvYuepiEr;
    @BindView(R.id.tv_qz)
    TextView tvQz;
    @BindView(R.id.img_qz_r)
    ImageView imgQzR;
    @BindView(R.id.tv_qz_tag)
    TextView tvQzTag;
    @BindView(R.id.img_qz_j)
    ImageView imgQzJ;
    @BindView(R.id.img_qzyl_r)
    ImageView imgQzylR;
    @BindView(R.id.img_sh_r)
    ImageView imgShR;

    /**
     * Sends five lookups. Only the leader reply, which sets S_Bmld, and the organisation reply,
     * which sets DWType, are handled in OnResultData.
     */
    private void getChecker(String orgId) {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", orgId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取部门领导", Comm.Getbmld, mapJson);

        Map<String, String> map2 = new HashMap<>();
        map2.put("orgId", orgId);
        String mapJson2 = JSON.toJSONString(map2);
        OKHttpPut(this, TAG, "获取办公室领导", Comm.Getbgszr, mapJson2);

        Map<String, String> map3 = new HashMap<>();
        String mapJson3 = JSON.toJSONString(map3);
        OKHttpPut(this, TAG, "获取办公室文员", Comm.Getfwcywy, mapJson3);

        Map<String, String> map4 = new HashMap<>();
        String mapJson4 = JSON.toJSONString(map4);
        OKHttpPut(this, TAG, "获取办公室审核文员", Comm.Getfwshwy, mapJson4);

        // This request uses the BmId field rather than the parameter; both callers pass BmId, so
        // the two are equal.
        Map<String, String> map5 = new HashMap<>();
        map5.put("orgId", BmId);
        String mapJson5 = JSON.toJSONString(map5);
        OKHttpPut(this, TAG, "根据部门Id查询部门信息", Comm.GetOrgByOrgId, mapJson5);

    }

    /**
     * 0 or 1, set by the organisation reply; 1 requires a signature and an opinion, adds S_jcdw,
     * and routes the workflow through path17 instead of path21.
     */
    private int DWType =0;
    /**
     * For 1 it shows the panel, relabels the opinion field and makes the signature area open the
     * signature screen with code 1218, whose result lands in the signature branch of
     * onActivityResult.
     */
    private void CheckDWType(int dwType) {
        if(dwType==0){
            linSelectMan.setVisibility(View.GONE);
        }else if(dwType==1){
            linSelectMan.setVisibility(View.VISIBLE);
            if(type==2||type==1){
                linSelectMan.setVisibility(View.GONE);
            }
            tvAduitContent.setText("拟办意见");
            etRfdContent.setHint("请输入拟办意见");
            tvDepartmentChuanyue.setText("阅批人员选择");
            linQz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(SwParActivity.this, ReferendumQzActivity.class);
                    i.putExtra("class", SwParActivity.class);
                    startActivityForResult(i, 1218);
                }
            });
        }else{
            linSelectMan.setVisibility(View.GONE);
        }


    }
    /**
     * Parent id from the detail reply; a non-empty value forces DWType to 1 in the organisation
     * reply.
     */
    String parentId;
    /**
     * Four-column reader grid over listC; a tap on the last item, the placeholder, opens the
     * people picker with the current department id.
     */
    private void initAdapter() {
        listC.addAll(Code.personBeanList);
        GridLayoutManager linearHead = new GridLayoutManager(this, 4);
        recyclerviewSelectorDepart.setLayoutManager(linearHead);
        appAdapterC = new PicAduitGridAdapter(listC);
        recyclerviewSelectorDepart.setAdapter(appAdapterC);

        appAdapterC.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The shared list is refreshed from listC before the picker opens, so the picker
                // and onResume work from the same selection.
                if (position == listC.size() - 1) {
                    Code.personBeanList.clear();
                    Code.personBeanList.addAll(listC);
                    Intent in = new Intent(mContext, PeopleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", BmId);
                    bundle.putString("name", "传阅人员");
                    in.putExtras(bundle);
                    startActivityForResult(in, 200);
                }
            }
        });
        // Removes the tapped reader and mirrors the change into Code.personBeanList, otherwise the
        // next onResume would bring the reader back.
        appAdapterC.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listC.remove(position);
                Code.personBeanList.clear();
                Code.personBeanList.addAll(listC);
                appAdapterC.notifyDataSetChanged();

            }
        });
    }

    /**
     * Chosen readers with the add placeholder last; a size above 1 means at least one real reader.
     */
    private List<PersonBean> listC =new ArrayList<>();
    /**
     * isFileOK1 is set to 1 when the attachment upload reply arrives.
     */
    int isFileOK1 = -1;
    int isFileOK2 = -1;
    /**
     * Leader account from the getChecker reply; it stays empty until a department is picked or
     * loaded, which blocks save and submit.
     */
    String S_Bmld = "";
    /**
     * Drafter account, read from SPUserInfo when the activity object is constructed.
     */
    String S_ngr = SPUserInfo.getInstance(this).getUserAccount();

    /**
     * Starts the "incoming" workflow with the leader, the drafter and a route chosen by DWType;
     * for DWType 1, for example, args carry S_jcdw and S_result "path17", otherwise S_result is
     * "path21".
     */
    private void StartProcessByName() {
        if("".equals(S_Bmld)){
            ToastUtil.showShort(SwParActivity.this, "缺少部门领导");
        }else if("".equals(S_ngr)){
            ToastUtil.showShort(SwParActivity.this, "缺少拟稿人");
        }else {

            if(DWType==1){
                if(fileInfoBean2==null||fileInfoBean2.getFileLists()==null){
                    ToastUtil.showShort(this, "请先签字");
                    return;
                }
                if("".equals(etRfdContent.getText().toString())){
                    ToastUtil.showShort(this, "请先填写拟办意见");
                    return;
                }
            }

            Map<String, Object> map = new HashMap<>();
            map.put("processName", "incoming");
            map.put("operator", SPUserInfo.getInstance(this).getUserAccount());

            Map<String, Object> map1 = new HashMap<>();
            map1.put("S_bmld", S_Bmld);
            // For DWType 1 the opinion is checked again here, although the check above already
            // returned when it was empty.
            if (DWType == 1) {
                if ("".equals(etRfdContent.getText().toString())) {
                    ToastUtil.showShort(this, "请填写拟稿人");
                    return;
                }
                map1.put("S_jcdw", SPUserInfo.getInstance(this).getUserAccount());
                map1.put("S_result", "path17");
            } else {
                map1.put("S_result", "path21");
            }
            map1.put("S_ngr", S_ngr);
            map.put("args", map1);
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "按名称启动流程", Comm.StartProcessByName, mapJson);
        }
    }

    /**
     * Records the signature against the active task; the image URL is the download host, a slash
     * and the first uploaded signature path, so taskId and fileInfoBean2 must already be set.
     */
    private void sumbitSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("img", Comm.REAL_HOST_FTP_DOWN + "/" + fileInfoBean2.getFileLists().get(0).getFilePath());
        map.put("targetId", taskId);
        map.put("type", "收文");
        map.put("enable", "1");
        map.put("createBy", SPUserInfo.getInstance(this).getUserId());
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加签字", Comm.AddSign, mapJson);
    }

    /**
     * Sends the same args as StartProcessByName, keyed by processId; its reply sets orderId and
     * asks for the active task.
     */
    private void StartProcessById(String processId) {
        if("".equals(S_Bmld)){
            ToastUtil.showShort(SwParActivity.this, "缺少部门领导");
        }else if("".equals(S_ngr)){
            ToastUtil.showShort(SwParActivity.this, "缺少拟稿人");
        }else {
            Map<String, Object> map = new HashMap<>();
            map.put("processId", processId);
            map.put("operator", SPUserInfo.getInstance(this).getUserAccount());

            Map<String, Object> map1 = new HashMap<>();
            map1.put("S_bmld", S_Bmld);
            if (DWType == 1) {
                if ("".equals(etRfdContent.getText().toString())) {
                    ToastUtil.showShort(this, "请填写拟稿人");
                    return;
                }
                map1.put("S_jcdw", SPUserInfo.getInstance(this).getUserAccount());
                map1.put("S_result", "path17");
            } else {
                map1.put("S_result", "path21");
            }
            map1.put("S_ngr", S_ngr);
            map.put("args", map1);
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "StartProcessById", Comm.StartProcessById, mapJson);
        }
    }

    /**
     * GET with query parameter orderId; its reply sets taskId and calls addData.
     */
    private void GetOrderActiveTask() {
        OKHttpGet(this, TAG, "GetOrderActiveTask", Comm.GetOrderActiveTask, "orderId", orderId);
    }

    StartProcessByIdBean startProcessByIdBean;
    /**
     * With a workflow it completes the active task as the submitter's own review, using the typed
     * opinion; without one it only reports success and closes.
     */
    private void sumbitProcess() {
        if (!"".equals(processId)) {
            if (!"".equals(orderId) && !"".equals(taskId)) {
                Map<String, String> map = new HashMap<>();
                map.put("processId", "" + processId);
                map.put("orderId", "" + orderId);
                map.put("taskId", "" + taskId);
                // I_result "1" and S_checkState "0" are sent as fixed values for this self-review
                // step.
                map.put("I_result", "1");
                map.put("S_checkState", "0");
                map.put("S_checkOpinion", etRfdContent.getText().toString().trim());
                map.put("S_operator", "" + SPUserInfo.getInstance(this).getUserAccount());

                // This request is posted as the map itself rather than as a JSON string.
                OKHttpPost(this, TAG, "自审核", Comm.SNAKERtaprocess, map);
            } else {
                ToastUtil.showShort(this, "流程启动失败，orderId或taskId为空");
            }
        } else {
            ToastUtil.showShort(this, "添加成功");
            finish();
        }
    }

    /**
     * Every network reply lands here and is routed by the interface name passed with the request.
     * When a record is submitted, the replies chain in this order: 按名称启动流程, then StartProcessById,
     * then GetOrderActiveTask, then 添加收文信息/修改. For DWType 1 the chain continues with 添加签字,
     * then 添加传阅人 if readers were chosen, then 自审核. Renaming any request tag breaks the step that
     * follows it.
     */
    @Override
    public void OnResultData(String InterfaceName, String res) {
        // Typed replies use Gson; the delete-state reply further down is read with org.json
        // instead.
        Gson gson = new Gson();
        if ("获取收文编号".equals(InterfaceName)) {
            SwNumBean dataBean = gson.fromJson(res, SwNumBean.class);
            // Seeds one saveList entry per adapter row, putting the number in the 收文编号 row and
            // blanks elsewhere, so that showData can restore it; for example, eight rows with the
            // number in row 0.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if(mAdapter.getData().get(i).getTitle().equals("收文编号")){
                    saveList.add(new BaseParEditBean(""+dataBean.getMaxNum(),"收文编号"));
                }else{
                    saveList.add(new BaseParEditBean("",""));
                }
            }
            mAdapter.OnNoDataChanger(list,saveList);
            showData();
        }

        if ("根据部门Id查询部门信息".equals(InterfaceName)) {
            BmParDataBean dataBean = gson.fromJson(res, BmParDataBean.class);
            // These two organisation ids give DWType 0; any other id gives 1.
            if("938225798389841922".equals(dataBean.getData().getId())){
                DWType =0;
            }else if("938225893382438914".equals(dataBean.getData().getId())){
                DWType =0;
            }else {
                DWType =1;
            }

            // A non-empty parentId from the detail reply forces DWType 1; for a new record
            // parentId is still null, so the organisation id alone decides.
            if(!TextUtils.isEmpty(parentId)){
                DWType = 1;
            }
            // Only the editable form adjusts the reader panel; the read-only modes keep their
            // layout.
            if(type==0){
                CheckDWType(DWType);
            }
        }

        if ("获取部门领导".equals(InterfaceName)) {
            BmBean bmBean = gson.fromJson(res, BmBean.class);
            S_Bmld = bmBean.getBmld();
        }
        // Attachment upload reply; addData reads its first file.
        if ("FileInfo1".equals(InterfaceName)) {
            isFileOK1 = 1;
            fileInfoBean1 = gson.fromJson(res, FileInfoBean.class);

        }
        // Signature upload reply; its presence satisfies the signature check and its first path
        // feeds sumbitSign.
        if ("上传签字".equals(InterfaceName)) {
            fileInfoBean2 = gson.fromJson(res, FileInfoBean.class);
        }
        if ("按名称启动流程".equals(InterfaceName)) {
            StartProcessByNameBean startProcessByNameBean = gson.fromJson(res, StartProcessByNameBean.class);
            // The start-by-name reply gives both ids; processId becomes non-empty here, which
            // switches addData to send orderId.
            orderId = startProcessByNameBean.getData().getId();
            processId = startProcessByNameBean.getData().getProcessId();
            StartProcessById(processId);
        }
        // taskId is fetched here, and addData runs once it has arrived. The task id is read
        // later, in sumbitSign and sumbitProcess.
        if ("StartProcessById".equals(InterfaceName)) {
            // This reply replaces orderId with the id returned by the start-by-id call.
            startProcessByIdBean = gson.fromJson(res, StartProcessByIdBean.class);
            orderId = startProcessByIdBean.getData().getId();
            GetOrderActiveTask();
        }
        if ("GetOrderActiveTask".equals(InterfaceName)) {
            GetOrderActiveTaskBean getOrderActiveTaskBean = gson.fromJson(res, GetOrderActiveTaskBean.class);
            taskId = getOrderActiveTaskBean.getData().getId();
            addData();
        }
        // DWType 0 ends the flow here; DWType 1 continues to the signature, readers and
        // self-review, and the entity id is kept for addReader.
        if ("添加收文信息/修改".equals(InterfaceName)) {
            SwResBean dataBean = gson.fromJson(res, SwResBean.class);
            if (DWType == 0) {
                ToastUtil.showShort(this, "添加成功");
                finish();
            }else if(DWType ==1){
                sumbitSign();
                beanId =dataBean.getEntityId();
            }
        }
        if("添加签字".equals(InterfaceName)){
            // More than one grid item means real readers besides the placeholder, so readers are
            // added before the review; otherwise the review follows the signature directly.
            if(listC.size()>1){
                getOrgIdAndJobId(listC,beanId);
            }else{
                sumbitProcess();
            }
        }
        if("添加传阅人".equals(InterfaceName)){
            sumbitProcess();
        }
        if ("自审核".equals(InterfaceName)) {
            ToastUtil.showShort(this, "添加成功");
            finish();
        }

        // Loading an existing record also re-registers the reader grid's click listener; it reads
        // BmId when tapped, so it uses the department loaded here.
        if ("获取收文详情数据".equals(InterfaceName)) {
            ShouWenParBean dataBean = gson.fromJson(res, ShouWenParBean.class);
            BmId = dataBean.getSwdetail().getOrgId();
            parentId = dataBean.getSwdetail().getParentId();
            appAdapterC.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position == listC.size() - 1) {
                        Code.personBeanList.clear();
                        Code.personBeanList.addAll(listC);
                        Intent in = new Intent(mContext, PeopleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", BmId);
                        bundle.putString("name", "传阅人员");
                        in.putExtras(bundle);
                        startActivityForResult(in, 200);
                    }
                }
            });
            beanId = dataBean.getSwdetail().getId();
            // saveList is rebuilt with one blank pair per row, then filled by title: in the form,
            // text values go into saveList for the editors, and in read-only modes into the row
            // content.
            saveList = new ArrayList<>();
            try {

                for (int i = 0; i < list.size(); i++) {
                    saveList.add(i,new BaseParEditBean("",""));
                    switch (list.get(i).getTitle()) {
                        case "所在部门":
                            // Loading the department triggers the same leader and organisation
                            // lookups as picking one, so S_Bmld and DWType are set for an edited
                            // record too.
                            getChecker(BmId);
                            BmName = dataBean.getSwdetail().getOrgName();
                            list.get(i).setContent("" + dataBean.getSwdetail().getOrgName());
                            break;
                        case "收文编号":
                            gwNum = dataBean.getSwdetail().getGwNum();
                            if(type==0){
                                saveList.set(i,new BaseParEditBean(dataBean.getSwdetail().getGwNum(),""));
                            }else{
                                list.get(i).setContent("" + dataBean.getSwdetail().getGwNum());
                            }
                            break;
                        case "文件类型":
                            disTypeId = dataBean.getSwdetail().getDisTypeId();
                            disType = dataBean.getSwdetail().getDisType();
                            list.get(i).setContent("" + dataBean.getSwdetail().getDisType());
                            break;
                        case "来文单位":
                            company = dataBean.getSwdetail().getCompany();
                            list.get(i).setContent("" + dataBean.getSwdetail().getCompany());
                            break;
                        case "来文字号":
                            disFront = dataBean.getSwdetail().getDisFront();
                            if(type==0){
                                saveList.set(i,new BaseParEditBean(""+dataBean.getSwdetail().getDisFront(),""));
                            }else{
                                list.get(i).setContent("" + dataBean.getSwdetail().getDisFront());
                            }
                            break;
                        case "来文标题":
                            disTitle = dataBean.getSwdetail().getDisTitle();
                            if(type==0){
                                saveList.set(i,new BaseParEditBean(""+dataBean.getSwdetail().getDisTitle(),""));
                            }else{
                                list.get(i).setContent("" + dataBean.getSwdetail().getDisTitle());
                            }
                            break;
                        case "内容摘要":
                            disAbstract = dataBean.getSwdetail().getDisAbstract();
                            if(type==0){
                                saveList.set(i,new BaseParEditBean(""+dataBean.getSwdetail().getDisAbstract(),""+dataBean.getSwdetail().getDisAbstract()));
                            }else{
                                list.get(i).setContent("" + dataBean.getSwdetail().getDisAbstract());
                            }
                            break;
                        // The form shows "上传文件" so a tap picks a new file; read-only modes show
                        // the stored name so a tap opens it.
                        case "附件文件":
                            if(type==0){
                                list.get(i).setContent("上传文件");
                            }else{
                                list.get(i).setContent("" + dataBean.getSwdetail().getFiledName());
                            }
                            break;
                    }
                }

                processId = dataBean.getSwdetail().getProcessId();
                // filedId is appended to the host directly; addData stores it with a leading
                // slash, so "a/b.doc" is saved as "/a/b.doc" and fetched from the host plus
                // "/a/b.doc".
                wbfile_path1 = Comm.REAL_HOST_FTP_DOWN + dataBean.getSwdetail().getFiledId();
                wbfile_name1 = dataBean.getSwdetail().getFiledName();
            } catch (Exception e) {
                ToastUtil.showShort(this, "获取收文详情数据异常");
                e.printStackTrace();
            }

            mAdapter.OnNoDataChanger(list, saveList);
            showData();
        }

        if ("流程是否结束_删除".equals(InterfaceName)) {
            try {
                JSONObject object = new JSONObject(res);
                JSONObject object1 = object.optJSONObject("data");
                // State "0" deletes only the record; any other state deletes the workflow first,
                // and the "删除流程" reply then deletes the record; a missing data object throws and
                // is caught, so nothing is deleted.
                if (object1.optString("orderState").equals("0")) {
                    delectFw(getIntent().getExtras().getString("id"));
                } else {
                    delectFwData(processId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("删除流程".equals(InterfaceName)) {
            delectFw(getIntent().getExtras().getString("id"));
        }
        if ("删除收文".equals(InterfaceName)) {
            ToastUtil.showShort(this, "删除成功");
            finish();
        }
        if ("获取收藏分组信息".equals(InterfaceName)) {
            SCFZBean dataBean = gson.fromJson(res, SCFZBean.class);
            // Names and ids are copied into arrays of equal length with matching indexes, which
            // dialogList relies on.
            String[] items = new String[dataBean.getResultList().size()];
            String[] itemIds = new String[dataBean.getResultList().size()];
            for (int i = 0; i < dataBean.getResultList().size(); i++) {
                items[i] = dataBean.getResultList().get(i).getName();
                itemIds[i] = "" + dataBean.getResultList().get(i).getId();
            }
            dialogList(items, itemIds);
        }
        if ("添加收藏".equals(InterfaceName)) {
            ToastUtil.showShort(this, "添加收藏成功");
            finish();
        }
        if ("获取审核历史".equals(InterfaceName)) {
            SWHisShenHeBean dataBean = gson.fromJson(res, SWHisShenHeBean.class);
            // Any history entry means review has started, so withdrawal is refused; an empty or
            // missing list lets chSW run.
            if (dataBean.getHistList() != null && dataBean.getHistList().size() > 0) {
                ToastUtil.showShort(this, "审核已开启不能撤回");
            } else {
                chSW();
            }
        }
        if ("撤回收文".equals(InterfaceName)) {
            ResMessage resMessage = gson.fromJson(res, ResMessage.class);
            ToastUtil.showShort(this, "撤回" + resMessage.getMsg());
            finish();
        }
        if ("催办收文".equals(InterfaceName)) {
            ToastUtil.showShort(this, "催办成功");
            finish();
        }
    }
    /**
     * Path of the signature file returned by the signature screen.
     */
    private String signPath;
    /**
     * fileInfoBean1 holds the attachment upload reply and fileInfoBean2 the signature upload
     * reply; both stay null until those replies arrive.
     */
    FileInfoBean fileInfoBean1;
    FileInfoBean fileInfoBean2;
}
