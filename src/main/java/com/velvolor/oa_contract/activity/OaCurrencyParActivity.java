/*
 * Drives one screen for creating, editing, viewing and acting on a general approval record, with
 * the mode fixed by the "type" intent extra: 1 is create or edit, 2 to 5 are read-only views, and
 * 6 is the reviewer's screen. Form rows come from OaCurrencyUI.initOaContractUI and are drawn by
 * BaseParShowAdapter; listC1, listC2 and listC3 feed the person grids for approvers, CC and
 * transfer. Every request carries a label, and OnResultData branches on that same label to start
 * the next request, so one tap can run a chain such as start by name, then start by id, then save,
 * then delete the old approvers, then add the new ones. Row views exist only after the
 * RecyclerView lays them out, so grids and typed text are rebound by Handler messages posted
 * 100–200 ms after changes. saveList keeps the typed text across those rebinds.
 */
package com.velvolor.oa_contract.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velvolor.bean.AwardGradeList;
import com.velvolor.bean.BaseParBean;
import com.velvolor.bean.BaseParEditBean;
import com.velvolor.bean.FileInfoBean;
import com.velvolor.bean.GetOrderActiveTaskBean;
import com.velvolor.bean.ResMessage;
import com.velvolor.bean.SCFZBean;
import com.velvolor.bean.SWHisShenHeBean;
import com.velvolor.bean.StartProcessByIdBean;
import com.velvolor.bean.StartProcessByNameBean;
import com.velvolor.dispatch.CirculationActivity;
import com.velvolor.dispatch.FwCYersListActivity;
import com.velvolor.dispatch.bean.PersonBean;
import com.velvolor.oa_contract.bean.AddCheckerBean;
import com.velvolor.oa_contract.bean.IsCheckEndBean;
import com.velvolor.oa_contract.bean.LCIsEndBean;
import com.velvolor.oa_contract.bean.OCAddResBean;
import com.velvolor.oa_contract.bean.OCParBean;
import com.velvolor.oa_contract.bean.TYSPCheckerBean;
import com.velvolor.oa_contract.ui.OaCurrencyUI;
import com.velvolor.referendum.teacher.activity.ReferendumQzActivity;
import com.velvolor.referendum.teacher.activity.ReferendumSelectDataActivity;
import com.velvolor.referendum.teacher.adapter.PicAduitGridAdapter;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.BaseParShowAdapter;
import com.velvolor.tools.BaseQuickAdapter2.BaseQuickAdapter2;
import com.velvolor.tools.BaseTools;
import com.velvolor.tools.EditTextTools;
import com.velvolor.tools.FileSizeUtil;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.PictureUtil;
import com.velvolor.tools.data.Code;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DownloadUtil;
import com.velvolor.utils.PopWindowRightSelector;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.StringUtil;
import com.velvolor.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;
import me.nereo.multi_image_selector.MultiImageSelector;

/***
 * @function  通用流程详情
 */
public class OaCurrencyParActivity extends BaseDataActivity {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_CONTACTS = 1;
    /**
     * Request code for the camera permission prompt shown in requestCameraPermission.
     */
    private static final int REQUEST_CAMERA = 0;
    private static String[] PERMISSIONS_CONTACT = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS};
    // 申请权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SETTINGS};
    /**
     * The linDepartmentChuanyue/tvDepartmentChuanyue block is relabelled "转交人选择" in type 6, and
     * its recyclerviewSelectorDepart holds the transfer grid built by initAdapter3.
     */
    @BindView(R.id.lin_department_chuanyue)
    LinearLayout linDepartmentChuanyue;
    @BindView(R.id.lin_department_chuanyue2)
    LinearLayout linDepartmentChuanyue2;
    @BindView(R.id.tv_aduit_content)
    TextView tvAduitContent;
    @BindView(R.id.img_sh_r)
    ImageView imgShR;
    /**
     * Made visible only in type 6, where it hosts the review opinion box and the transfer picker.
     */
    @BindView(R.id.lin_select_man)
    LinearLayout linSelectMan;
    /**
     * Review opinion text; a non-empty value is required before pass or reject, and it is sent
     * trimmed as S_checkOpinion.
     */
    @BindView(R.id.et_rfd_content)
    EditText etRfdContent;
    @BindView(R.id.recyclerview_selector_depart)
    RecyclerView recyclerviewSelectorDepart;
    @BindView(R.id.recyclerview_selector_depart2)
    RecyclerView recyclerviewSelectorDepart2;
    @BindView(R.id.ll_shenhe)
    LinearLayout llShenhe;
    @BindView(R.id.lin_qz_type)
    LinearLayout linQzType;
    /**
     * Tapping it opens the signature screen after the storage permission check; the signed image
     * is previewed in imgQzyl.
     */
    @BindView(R.id.lin_qz)
    LinearLayout linQz;
    @BindView(R.id.tv_qz)
    TextView tvQz;
    @BindView(R.id.tv_qz_tag)
    TextView tvQzTag;
    @BindView(R.id.tv_yuepi_er)
    TextView tvYuepiEr;
    @BindView(R.id.tv_yuepi_er2)
    TextView tvYuepiEr2;
    @BindView(R.id.img_qz_r)
    ImageView imgQzR;
    @BindView(R.id.img_qz_j)
    ImageView imgQzJ;
    @BindView(R.id.img_qzyl)
    ImageView imgQzyl;
    @BindView(R.id.img_qzyl_r)
    ImageView imgQzylR;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    /**
     * Main form list; each row's nested views are reached through mUIAdapter.getViewByPosition,
     * which only works for rows that have been laid out.
     */
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * Third action button, shown only in type 6 as "转交" (transfer).
     */
    @BindView(R.id.tv_cancel1)
    TextView tvCancel1;
    /**
     * Relabelled by mode: "提交" (submit) in type 1, "撤销" (reject) in type 6, hidden in types 2–5.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Relabelled by mode: "保存" (save) in type 1, "通过" (pass) in type 6, hidden in types 2–5.
     */
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Created once in initBaseView over mUIList; after rows are inserted or removed it is
     * refreshed through OnNoDataChanger(mUIList, saveList).
     */
    BaseParShowAdapter mUIAdapter;
    @BindView(R.id.tv_department_chuanyue)
    TextView tvDepartmentChuanyue;
    @BindView(R.id.tv_department_chuanyue2)
    TextView tvDepartmentChuanyue2;
    /**
     * One BaseParEditBean per mUIList row, holding the et_content and et_data11 text. Whenever a
     * row is inserted into or removed from mUIList, an entry must be inserted or removed at the
     * same index, because message 2 restores text only when the two sizes match.
     */
    ArrayList<BaseParEditBean> saveList = new ArrayList<>();
    /**
     * Row descriptors for the form. Rows are found by title string, not by index, and file rows
     * are inserted directly after the "附件" or "图片" row, so indexes shift after every upload,
     * delete or detail load.
     */
    ArrayList<BaseParBean> mUIList = new ArrayList<>();
    /**
     * Screen mode taken from the intent in initBaseView; initBaseEvent, showTopRight and several
     * reply branches switch on it.
     */
    int type;
    private int select_type;
    /**
     * 通用流程UI逻辑处理
     */
    Handler handler = new Handler(new Handler.Callback() {
        int position;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1, sent 100 ms after initBaseView for types 1–5: appends an add-icon
                // entry to the approver and CC lists and binds both grids. Detail replies later
                // replace these lists, adding their own icon in type 1.
                case 1:
                    //添加完成还原
                    listC1.add(new PersonBean(R.mipmap.tianjia));
                    listC2.add(new PersonBean(R.mipmap.tianjia));
                    initAdapter1();
                    initAdapter2();
                    break;
                // Message 2 rebinds both grids, since rebuilt rows get fresh nested RecyclerViews.
                // It then writes each saveList entry back into the matching row's two EditTexts,
                // so text typed before an upload, delete or picker round trip reappears.
                case 2:
                    //添加完成还原
                    initAdapter1();
                    initAdapter2();
                    if ((saveList.size() == mUIList.size())) {
                        for (int i = 0; i < mUIList.size(); i++) {
                            ((EditText) mUIAdapter.getViewByPosition(rvData,
                                    i, R.id.et_content)).setText("" + saveList.get(i).getEdti_data1());
                            ((EditText) mUIAdapter.getViewByPosition(rvData,
                                    i, R.id.et_data11)).setText("" + saveList.get(i).getEdti_data2().toString());
                        }
                    }
                    break;
                // Message 3 is used in read-only modes: it shows listC2 without calling
                // initAdapter2 and installs an empty click listener, so taps on CC people do
                // nothing.
                case 3:
                    //抄送人，阅处显示
                    appAdapterC2.setNewData(listC2);
                    appAdapterC2.notifyDataSetChanged();
                    appAdapterC2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        }
                    });
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected String getTAG() {
        return "OaCurrencyParActivity,通用审批详情";
    }

    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_par;
    }

    @Override
    protected Activity activity() {
        return this;
    }

    /**
     * Snapshots both EditTexts of every row into saveList, replacing its contents. Each row's view
     * must be laid out and must contain et_content and et_data11, or the cast or lookup fails.
     */
    private void saveData() {
        saveList.clear();
        for (int i = 0; i < mUIList.size(); i++) {
            saveList.add(new BaseParEditBean("" + ((EditText) mUIAdapter.getViewByPosition(rvData,
                    i, R.id.et_content)).getText().toString(), "" + ((EditText) mUIAdapter.getViewByPosition(rvData,
                    i, R.id.et_data11)).getText().toString()));
        }
    }

    /**
     * Defers message 2 by 100 ms on a Timer thread so the adapter can lay out rebuilt rows before
     * the handler looks up their views.
     */
    private void showData() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs when a picker or another screen opens, so the onActivityResult and onResume paths
        // can restore the typed text through showData.
        saveData();
    }

    @Override
    protected void initBaseView() {
        // getExtras() must be non-null. A missing "type" reads as 0, which matches no branch, so
        // the adapter is built over the initial empty mUIList.
        type = getIntent().getExtras().getInt("type");
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setNestedScrollingEnabled(false);
        // Create/edit mode: an "id" extra means an existing record is edited and its details are
        // fetched; without it a new record is started. Save posts the record only, while submit
        // also starts the process.
        if (type == 1) {

            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
                titleName = "通用流程编辑";
                rightBtnIcon = R.mipmap.jhoa;
            } else {
                titleName = "通用流程发起";
            }
            getOaContractPar();
            tvCommit.setText("保存");
            tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
            tvCancel.setTextColor(getResources().getColor(R.color.white));
            tvCancel.setText("提交");
            mUIList = OaCurrencyUI.initOaContractUI(1);
            // The delay gives the adapter time to lay out the approver and CC rows before message
            // 1 looks up their nested RecyclerViews.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 100);
        } else if (type == 2 || type == 3 || type == 4 || type == 5) {
            titleName = "通用审批详情";
            rightBtnIcon = R.mipmap.jhoa;
            getOaContractPar();
            mUIList = OaCurrencyUI.initOaContractUI(2);
            tvCommit.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 100);
        } else if (type == 6) {
            // The transfer grid lives outside the form rows, so it can be bound at once.
            // GetOrderActiveTask tests the orderId field, not this extra, and that field is filled
            // only when the detail reply arrives.
            initAdapter3();
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("orderId"))) {
                LogUtil.i("获取流程节点接口", getIntent().getExtras().getString("orderId"));
                GetOrderActiveTask();
            }
            titleName = "通用审批详情";
            linSelectMan.setVisibility(View.VISIBLE);
            tvAduitContent.setText("审核内容");
            etRfdContent.setHint("请输入审核内容");
            tvDepartmentChuanyue.setText("转交人选择");
            rightBtnIcon = R.mipmap.jhoa;
            getOaContractPar();
            tvCommit.setText("通过");
            tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
            tvCancel.setTextColor(getResources().getColor(R.color.white));
            tvCancel.setText("撤销");
            tvCancel1.setVisibility(View.VISIBLE);
            tvCancel1.setBackgroundResource(R.drawable.btn_bg_blue);
            tvCancel1.setTextColor(getResources().getColor(R.color.white));
            tvCancel1.setText("转交");
            mUIList = OaCurrencyUI.initOaContractUI(6);
        }
        // Every later use of mUIAdapter, including the delayed handler messages and initBaseEvent,
        // relies on it being created here.
        mUIAdapter = new BaseParShowAdapter(mUIList);
        rvData.setAdapter(mUIAdapter);
    }

    /**
     * select_type records which grid opened CirculationActivity: 1 approvers, 2 CC, 3 transfer.
     * The shared Code.personBeanList holds the picked result, and it is copied back into that list
     * here, once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (select_type == 1) {
            listC1.clear();
            listC1.addAll(Code.personBeanList);
            if (appAdapterC1 != null) {
                appAdapterC1.setNewData(listC1);
                appAdapterC1.notifyDataSetChanged();
            }
        }
        if (select_type == 2) {
            listC2.clear();
            listC2.addAll(Code.personBeanList);
            if (appAdapterC2 != null) {
                appAdapterC2.setNewData(listC2);
                appAdapterC2.notifyDataSetChanged();
            }
        }
        if (select_type == 3) {
            listC3.clear();
            listC3.addAll(Code.personBeanList);
            if (appAdapterC3 != null) {
                appAdapterC3.setNewData(listC3);
                appAdapterC3.notifyDataSetChanged();
            }
        }
        select_type = 0;
    }

    PicAduitGridAdapter appAdapterC1;

    /**
     * 审批人UI设置
     */
    private void initAdapter1() {
        for (int i = 0; i < mUIAdapter.getData().size(); i++) {
            if (mUIAdapter.getData().get(i).getTitle().equals("审批人")) {
                GridLayoutManager linearHead2 = new GridLayoutManager(this, 4);
                ((RecyclerView) mUIAdapter.getViewByPosition(rvData,
                        i, R.id.rv_data_par)).setLayoutManager(linearHead2);
                appAdapterC1 = new PicAduitGridAdapter(listC1);
                ((RecyclerView) mUIAdapter.getViewByPosition(rvData,
                        i, R.id.rv_data_par)).setAdapter(appAdapterC1);
            }
        }

        if (appAdapterC1 != null) {
            appAdapterC1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the last cell opens the picker; in type 1 that cell is the trailing add
                    // icon. The current list is copied into the shared Code.personBeanList as the
                    // picker's starting point, and select_type tells onResume to copy the result
                    // back into listC1.
                    if (position == listC1.size() - 1) {
                        Code.personBeanList = new ArrayList<>();
                        Code.personBeanList.addAll(listC1);
                        select_type = 1;
                        Intent in = new Intent(mContext, CirculationActivity.class);
                        startActivityForResult(in, 200);
                    }
                }
            });
            appAdapterC1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A child-view tap, such as a remove badge on a person cell, drops that entry
                    // from listC1 in place.
                    listC1.remove(position);
                    appAdapterC1.notifyDataSetChanged();
                }
            });
        }
    }

    PicAduitGridAdapter appAdapterC2;

    /**
     * 抄送人 逻辑处理
     */
    private void initAdapter2() {
        for (int i = 0; i < mUIList.size(); i++) {
            if (mUIList.get(i).getTitle().equals("抄送人")) {
                GridLayoutManager linearHead2 = new GridLayoutManager(this, 4);
                ((RecyclerView) mUIAdapter.getViewByPosition(rvData,
                        i, R.id.rv_data_par)).setLayoutManager(linearHead2);
                appAdapterC2 = new PicAduitGridAdapter(listC2);
                ((RecyclerView) mUIAdapter.getViewByPosition(rvData,
                        i, R.id.rv_data_par)).setAdapter(appAdapterC2);
            }
        }

        if (appAdapterC2 != null) {
            appAdapterC2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position == listC2.size() - 1) {
                        Code.personBeanList = new ArrayList<>();
                        Code.personBeanList.addAll(listC2);
                        select_type = 2;
                        Intent in = new Intent(OaCurrencyParActivity.this, CirculationActivity.class);
                        startActivityForResult(in, 200);
                    }
                }
            });
            appAdapterC2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    listC2.remove(position);
                    appAdapterC2.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 转交人 逻辑
     */
    PicAduitGridAdapter appAdapterC3;

    /**
     * Starts the transfer list with one add-icon entry and binds it to recyclerviewSelectorDepart.
     * Tapping the last cell opens the picker with select_type 3.
     */
    private void initAdapter3() {
        listC3.add(new PersonBean(R.mipmap.tianjia));
        GridLayoutManager linearHead = new GridLayoutManager(this, 4);
        recyclerviewSelectorDepart.setLayoutManager(linearHead);
        appAdapterC3 = new PicAduitGridAdapter(listC3);
        recyclerviewSelectorDepart.setAdapter(appAdapterC3);
        appAdapterC3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == listC3.size() - 1) {
                    Code.personBeanList = new ArrayList<>();
                    Code.personBeanList.addAll(listC3);
                    // The copy shares its PersonBean objects with listC3 (addAll copies
                    // references), so setOne(true) also marks the first listC3 entry, which is the
                    // add icon when nothing has been chosen yet.
                    Code.personBeanList.get(0).setOne(true);
                    select_type = 3;
                    Intent in = new Intent(OaCurrencyParActivity.this, CirculationActivity.class);
                    startActivityForResult(in, 200);
                }
            }
        });
        appAdapterC3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // After a removal a new add-icon entry is appended, so the grid always ends with a
                // tappable cell for picking again.
                listC3.remove(position);
                listC3.add(new PersonBean(R.mipmap.tianjia));
                appAdapterC3.setNewData(listC3);
                appAdapterC3.notifyDataSetChanged();
            }
        });
    }

    /**
     * 打开相机或者相册
     */
    private void SelectIconImage() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            MultiImageSelector selector = MultiImageSelector.create();
            selector.showCamera(true);
            selector.single();
            selector.count(1);
            selector.origin(imgPaths);
            selector.start(this, 8988);
        }
    }

    private void requestCameraPermission() {
        Log.i(TAG, "相机权限未被授予，需要申请！");
        // When Android wants a rationale shown, only a toast appears and no request is made;
        // otherwise the system prompt is shown with REQUEST_CAMERA.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            ToastUtil.showShort(this, "请开启拍照权限");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest
                    .permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void initBaseEvent() {
        if (type == 1) {
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Save only: posts the form through addData without starting a process, so
                    // orderId is sent only if one is already known from the loaded detail.
                    addData();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mUIAdapter.getData().size(); i++) {
                        String title = mUIAdapter.getData().get(i).getTitle();
                        // "申请内容" counts as filled if either the typed text or the row's stored
                        // content is non-empty; "审批详情" counts only if its et_data11 field has
                        // text. The first empty required row stops the submit with a toast naming
                        // it.
                        if ((title.equals("申请内容") && ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString().equals("")
                                && mUIAdapter.getData().get(i).getContent().equals(""))
                                || (title.equals("审批详情") && ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString().equals(""))) {
                            ToastUtil.showShort(OaCurrencyParActivity.this, "请输入" + title);
                            return;
                        }
                    }
                    if (StringUtil.isEmpty(BmId)) {
                        ToastUtil.showShort(OaCurrencyParActivity.this, "请选择所在部门");
                        return;
                    }
                    // Starts the submit chain. Each step is triggered by the previous reply in
                    // OnResultData: start by name, start by id, then addData, then DeleteByTarget,
                    // then UpdateWjspApplypeople.
                    StartProcessByName();
                }
            });
            mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                    if (mUIAdapter.getData().get(position).getTitle().equals("所在部门")) {
                        // -1 tells onActivityResult that the next result is not a file or image
                        // pick for a row.
                        selectFileType = -1;
                        Intent i1 = new Intent(OaCurrencyParActivity.this, ReferendumSelectDataActivity.class);
                        i1.putExtra("title", "选择" + mUIAdapter.getData().get(position).getTitle());
                        i1.putExtra("typeCode", "所在部门");
                        // The tapped row index travels to the picker and back, so the chosen
                        // department name can be written into that same row.
                        i1.putExtra("type_code", position);
                        i1.putExtra("class", OaCurrencyParActivity.class);
                        startActivityForResult(i1, 1218);
                    }
                    if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaCurrencyParActivity.this, OaContractHinActivity.class);
                        i1.putExtra("id", getIntent().getExtras().getString("id"));
                        startActivity(i1);
                    }
                    if (mUIAdapter.getData().get(position).getTitle().equals("图片")) {
                        selectFileType = position;
                        SelectIconImage();
                    }
                    // Runs on every row tap; it does something only when the row is "附件" or its
                    // title matches a known file name.
                    ClickFileLay(position);

                }
            });
        } else if (type == 2) {
            mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                    if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaCurrencyParActivity.this, OaContractHinActivity.class);
                        i1.putExtra("id", getIntent().getExtras().getString("id"));
                        startActivity(i1);
                    }
                    ClickFileLay(position);
                }
            });
        } else if (type == 6) {
            mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                    if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaCurrencyParActivity.this, OaContractHinActivity.class);
                        i1.putExtra("id", getIntent().getExtras().getString("id"));
                        startActivity(i1);
                    }
                    ClickFileLay(position);
                }
            });
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //流程已通过
                    if (fileInfoBean2 != null && fileInfoBean2.getFileLists() != null) {
                        if (StringUtil.isNotEmpty(etRfdContent.getText().toString())) {
                            CheckType = "流程已通过";
                            CheckEndCommit(getIntent().getExtras().getString("orderId"));
                        } else {
                            ToastUtil.showShort(OaCurrencyParActivity.this, "请输入审核内容");
                        }
                    } else {
                        ToastUtil.showShort(OaCurrencyParActivity.this, "请先签字");
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //流程未通过
                    if (fileInfoBean2 != null && fileInfoBean2.getFileLists() != null) {
                        if (StringUtil.isNotEmpty(etRfdContent.getText().toString())) {
                            // Reject follows the same checks and server query as pass; only
                            // CheckType differs, which sends every reject path to
                            // CheckHeTongHuiQian(false).
                            CheckType = "流程未通过";
                            CheckEndCommit(getIntent().getExtras().getString("orderId"));
                        } else {
                            ToastUtil.showShort(OaCurrencyParActivity.this, "请输入审核内容");
                        }
                    } else {
                        ToastUtil.showShort(OaCurrencyParActivity.this, "请先签字");
                    }
                }
            });
            tvCancel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //转交
                    if (listC3.size() > 0 && StringUtil.isNotEmpty(listC3.get(0).getId())) {
                        WjspApplyListData();
                    } else {
                        ToastUtil.showShort(OaCurrencyParActivity.this, "请先添加转交人");
                    }
                }
            });
        } else {
            mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                    if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaCurrencyParActivity.this, OaContractHinActivity.class);
                        i1.putExtra("id", getIntent().getExtras().getString("id"));
                        startActivity(i1);
                    }
                    ClickFileLay(position);
                }
            });
        }
        // Deletes an uploaded file row when its tv_content shows "删除"; only rows added by an
        // upload reply carry that text, because rows from loaded details get empty content. The
        // map entry, the row and the saveList entry at the same index go together to keep the
        // lists aligned. The matching upload response is cleared so addData no longer sends its
        // file id.
        mUIAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2 adapter, View view, int position) {
                for (int i = 0; i < maps2.size(); i++) {
                    if (mUIList.get(position).getTitle().equals(maps2.get(i).get("fileName"))
                            && view.getId() == R.id.tv_content &&
                            mUIAdapter.getData().get(position).getContent().equals("删除")) {
                        fileInfoBean2 = null;
                        maps2.remove(i);
                        mUIList.remove(position);
                        saveList.remove(position);
                        mUIAdapter.OnNoDataChanger(mUIList, saveList);
                        showData();
                    }
                }
                for (int i = 0; i < maps.size(); i++) {
                    if (mUIList.get(position).getTitle().equals(maps.get(i).get("fileName"))
                            && view.getId() == R.id.tv_content &&
                            mUIAdapter.getData().get(position).getContent().equals("删除")) {
                        fileInfoBean = null;
                        maps.remove(i);
                        mUIList.remove(position);
                        saveList.remove(position);
                        mUIAdapter.OnNoDataChanger(mUIList, saveList);
                        showData();
                    }
                }
            }
        });
        // Opens the signature screen with request code 1218; onActivityResult tells it apart from
        // the department picker because the reply's typeCode is not "所在部门".
        linQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int permission = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OaCurrencyParActivity.this, PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE);
                    ToastUtil.showShort(OaCurrencyParActivity.this, "请开启文件读写权限");
                } else {
                    selectFileType = -1;
                    Intent i1 = new Intent(OaCurrencyParActivity.this, ReferendumQzActivity.class);
                    i1.putExtra("class", OaContractParActivity.class);
                    startActivityForResult(i1, 1218);
                }
            }
        });
    }

    /**
     * 修改通用审批审核人的信息
     *
     * @param id
     */
    private void UpdateWjspApplypeopleById(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String shenheId = "";
        String shenheUserId = "";
        for (int i = 0; i < listC3.size(); i++) {
            if (null != listC3.get(i).getAccount()) {
                if (shenheId.equals("")) {
                    shenheUserId = shenheUserId + listC3.get(i).getId();
                    shenheId = shenheId + listC3.get(i).getAccount();
                } else {
                    shenheUserId = shenheUserId + "," + listC3.get(i).getId();
                    shenheId = shenheId + "," + listC3.get(i).getAccount();
                }
            }
        }
        map.put("userId", shenheUserId);
        map.put("account", shenheId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPost(this, TAG, "修改通用审批审核人的信息", Comm.UpdateWjspApplypeopleById, mapJson);
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Opens the per-mode action menu anchored to right_btn.
        showTopRight();
    }

    PopWindowRightSelector myRightPopupwindow;

    /**
     * 弹出框信息
     */
    private void showTopRight() {
        // Menu entries depend on type, and every type except 2 also needs an "id" extra. Labels
        // are padded with spaces, and rightButtonType trims only the outer ones, so inner spacing
        // such as "删    除" must match its case labels exactly.
        final List<AwardGradeList> AwardGradeLists = new ArrayList<>();
        if (type == 1 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 删    除 "));
        }
        if (type == 2) {
            AwardGradeLists.add(new AwardGradeList(" 撤    回 "));
            AwardGradeLists.add(new AwardGradeList(" 催    办 "));
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
            AwardGradeLists.add(new AwardGradeList(" 删    除 "));
        }
        if (type == 3 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
            AwardGradeLists.add(new AwardGradeList(" 删    除 "));
        }
        if (type == 4 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 催    办 "));
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
        }
        if (type == 5 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 传阅查询 "));
            AwardGradeLists.add(new AwardGradeList(" 催    办 "));
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
        }
        if (type == 6 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
        }
        if (type == 7 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
        }
        myRightPopupwindow = new PopWindowRightSelector(this, AwardGradeLists);
        myRightPopupwindow.showAsTopRifhtDown(right_btn);
        myRightPopupwindow.setOnItemClickListener(new PopWindowRightSelector.OnItemSelectorClickListener() {
            @Override
            public void onClickOKPop(int position) {

                // AwardGradeLists is final so the listener can map the popup position back to the
                // label.
                rightButtonType(AwardGradeLists.get(position).getGradeName());
            }
        });
    }

    /**
     * Dispatches a menu label to its request chain; every chain ends in OnResultData, and most end
     * by finishing the screen.
     */
    private void rightButtonType(String typeStr) {
        switch (typeStr.trim()) {
            case "删    除":
                final PromptDialog promptDialog = new PromptDialog(this);
                promptDialog.showWarnAlert("你确定删除么？", new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {

                    }
                }), new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        // Once a process exists (orderId set), only type 3 may delete, and first
                        // asks whether the process has ended; with no process the record is
                        // deleted directly by its id extra.
                        if (!"".equals(orderId) && orderId != null) {
                            if (type == 3) {
                                CheckEnd(orderId);
                            } else {
                                ToastUtil.showShort(OaCurrencyParActivity.this, "流程已启动不能删除");
                            }
                        } else {
                            delectFw(getIntent().getExtras().getString("id"));
                        }
                    }
                }));
                break;
            case "收    藏":
                // Fetches the favourite groups; the reply opens dialogList, and the chosen group
                // is passed to addscgl.
                GetScGroup();
                break;
            case "撤    回":
                // Withdraw first loads the review history; the reply withdraws only when that
                // history is empty.
                GetHisByEntityId();
                break;
            case "催    办":
                // Urging needs a started process, signalled by a non-empty orderId.
                if (!"".equals(orderId) && orderId != null) {
                    cbSW();
                } else {
                    ToastUtil.showShort(OaCurrencyParActivity.this, "没有进入流程，不能催办");
                }
                break;
            case "阅    批":
                break;
            case "传阅查询":
                Intent i = new Intent(OaCurrencyParActivity.this, FwCYersListActivity.class);
                i.putExtra("id", getIntent().getExtras().getString("id"));
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * 选择附件
     */
    private void requestContact() {
        int permission = ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(OaCurrencyParActivity.this, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
            ToastUtil.showShort(OaCurrencyParActivity.this, "请开启文件读写权限");
        } else {
            FilePickerBuilder.getInstance().setMaxCount(10)
                    .setMaxCount(1)
                    .setSelectedFiles(new ArrayList<String>())
                    .setActivityTheme(com.monke.mprogressbar.R.style.AppTheme)
                    .pickFile(this);
        }
    }

    /**
     * 下载各种文件，选择图片文件
     *
     * @param position;文件类型设置id
     */
    private void ClickFileLay(int position) {
        if (mUIList.get(position).getTitle().equals("附件")) {
            selectFileType = position;
            // String.contains treats the empty string as contained in anything, so the non-empty
            // test comes first. Contents "上传文件" and "上传文件:" open the picker, while an empty
            // content or a file name does not.
            if (!"".equals(mUIList.get(position).getContent().toString())
                    && "上传文件:".contains(mUIList.get(position).getContent().toString())) {
                fileTypeUpLoad = 1;
                requestContact();
            }
        }

        for (int i = 0; i < maps.size(); i++) {
            if (mUIList.get(position).getTitle().equals(maps.get(i).get("fileName"))) {
                int permission = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OaCurrencyParActivity.this, PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE);
                    // Stops the whole method after asking for permission, so the user has to tap
                    // again once it is granted.
                    return;
                }
                if (!"".equals(maps.get(i).get("filePath"))
                        && !"".equals(maps.get(i).get("fileName"))) {
                    downFile(maps.get(i).get("filePath"), maps.get(i).get("fileName"));
                } else {
                    ToastUtil.showShort(OaCurrencyParActivity.this, "没有文件可查看");
                }
            }
        }

        for (int i = 0; i < maps2.size(); i++) {
            if (mUIList.get(position).getTitle().equals(maps2.get(i).get("fileName"))) {
                int permission = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(OaCurrencyParActivity.this, PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE);
                    // Leaves the image loop after asking for permission; nothing follows the loop,
                    // so this ends the method too.
                    break;
                }
                if (!"".equals(maps2.get(i).get("filePath"))
                        && !"".equals(maps2.get(i).get("fileName"))) {
                    downFile(maps2.get(i).get("filePath"), maps2.get(i).get("fileName"));
                } else {
                    ToastUtil.showShort(OaCurrencyParActivity.this, "没有文件可查看");
                }
            }
        }
    }

    /**
     * 下载文件方法
     *
     * @param wbfile_path ： 文件路径
     * @param wbfile_name ；文件名称
     */
    private void downFile(final String wbfile_path, final String wbfile_name) {
        LogUtil.i("网络文件", wbfile_path);
        try {
            //第二个参数是文件名字
            DownloadUtil.get().download(wbfile_path,
                    wbfile_name.substring(0, wbfile_name.indexOf(".")),
                    "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String path) {
                            LogUtil.i("下载成功，" + path);
                            // Stored in a field because the runnable posted next reads it instead
                            // of taking a parameter.
                            bd_file_path = path;
                            new Thread() {
                                @Override
                                public void run() {
                                    // Posting through a Handler on the main Looper runs the reader
                                    // on the UI thread, whatever thread DownloadUtil reports
                                    // success on.
                                    Handler x5 = new Handler(Looper.getMainLooper());
                                    x5.post(runnable);
                                }
                            }.start();
                        }

                        @Override
                        public void onDownloading(int progress, long sum, long total) {

                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            // Failures are only logged; the user gets no message from this path.
                            e.printStackTrace();
                            LogUtil.i("下载失败");
                        }
                    });
        } catch (IllegalArgumentException e) {
            ToastUtil.showShort(OaCurrencyParActivity.this, "无效的文件路径");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtil.showShort(OaCurrencyParActivity.this, "下载文件错误");
            e.printStackTrace();
        }
    }

    String bd_file_path = "";
    /**
     * Opens the downloaded file with the Tencent X5 QbSdk file reader; an empty bd_file_path shows
     * a download-failed toast instead.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("bm",
                        "runnable线程： " + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
                if (!"".equals(bd_file_path)) {
                    QbSdk.openFileReader(OaCurrencyParActivity.this, bd_file_path, null, null);
                } else {
                    ToastUtil.showShort(OaCurrencyParActivity.this, "文件下载失败");
                }
                Thread.sleep(0);
                Log.e("bm", "执行完耗时操作了~");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /***根据返回的路径为空的情况，判断需要添加内容的地方*/
    private int selectFileType = -1;
    private String wbfile_path1 = "";
    private String wbfile_name1 = "";
    private String wbfile_path2 = "";
    private String wbfile_name2 = "";
    private int fileTypeUpLoad = 0;
    /**
     * Latest attachment upload reply; addData sends its first file id as fileId.
     */
    FileInfoBean fileInfoBean;
    /**
     * Latest image or signature upload reply, since both reply branches write it. Pass and reject
     * check it before proceeding, and addData sends its first file id as flfileId.
     */
    FileInfoBean fileInfoBean2;
    FileInfoBean fileInfoBean3;
    ArrayList<String> imgPaths = new ArrayList<>();
    StartProcessByIdBean startProcessByIdBean;
    private ArrayList<String> docPaths1;
    private ArrayList<String> docPaths2;
    private ArrayList<String> photoPaths1;
    private ArrayList<String> photoPaths2;

    /**
     * Everything except the final rebind runs only when data is non-null; request 1218 and the
     * upload block do not check resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 8988:
                        imgPaths = data.getStringArrayListExtra("select_result");
                        LogUtil.i("图片选择返回", imgPaths.get(0).toString());
                        // Only one image is kept: if the row after "图片" is the current image, that
                        // row is removed and maps2 is reset before the new upload. The matching
                        // saveList entry is not removed here, so message 2 skips restoring text
                        // while the sizes differ.
                        if (mUIList.get(selectFileType).getTitle().equals("图片")) {
                            for (int i = 0; i < mUIList.size(); i++) {
                                if (mUIList.get(i).getTitle().equals("图片")) {
                                    if (mUIList.size() > i + 1 && maps2.size() > 0
                                            && mUIList.get(i + 1).getTitle().trim()
                                            .equals(maps2.get(0).get("fileName").trim())) {
                                        mUIList.remove(i + 1);
                                    }
                                    maps2 = new ArrayList<>();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            if (requestCode == 1218) {
                // Request code 1218 is shared by the department picker and the signature screen;
                // the department picker answers with typeCode "所在部门", and anything else is treated
                // as a signature.
                if ("所在部门".equals(data.getExtras().getString("typeCode"))) {
                    BmId = "" +data.getExtras().getString("id");
                    BmName = "" + data.getExtras().getString("name");
                    mUIList.get(data.getExtras().getInt("type_code")).setContent(data.getExtras().getString("name"));
                } else {
                    //签字返回内容
                    String path = data.getExtras().getString("path");
                    String path1 = data.getExtras().getString("bitmapPath");
                    signPath = path;
                    LogUtil.i("签字返回内容", "" + path);
                    try {
                        qZbase64 = BaseTools.encodeBase64File(path1);
                        imgQzyl.setImageBitmap(BaseTools.base64ToBitmap(qZbase64));
                        File file = new File(signPath);
                        Map<String, File> map = new HashMap<>();
                        if (null != signPath && !"".equals(signPath)) {
                            map.put(file.getName(), file);
                        }
                        OKHttpPostFile(this, TAG, "上传签字", Comm.FileInfo, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            switch (requestCode) {
                case 234:
                    // Attachments keep one file, like images: the previous attachment row after
                    // "附件" is removed and maps reset before the chosen documents are stored.
                    if (resultCode == RESULT_OK && data != null &&
                            mUIList.get(selectFileType).getTitle().equals("附件")) {
                        for (int i = 0; i < mUIList.size(); i++) {
                            if (mUIList.get(i).getTitle().equals("附件")) {
                                if (mUIList.size() > i + 1 && maps.size() > 0
                                        && mUIList.get(i + 1).getTitle().trim()
                                        .equals(maps.get(0).get("fileName").trim())) {
                                    mUIList.remove(i + 1);
                                }
                                maps = new ArrayList<>();
                            }
                        }
                        docPaths1 = new ArrayList<>();
                        docPaths1.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                    }
                    break;
                default:
                    break;
            }
            // Uploads the file for the row in selectFileType as a multipart map keyed by file
            // name. Any exception, such as an empty selection, is logged and the upload is
            // skipped.
            try {
                if (mUIList.get(selectFileType).getTitle().equals("附件") && selectFileType != -1) {
                    File file = new File(docPaths1.get(0));
                    Map<String, File> map = new HashMap<>();
                    if (docPaths1 != null && docPaths1.size() > 0) {
                        map.put(file.getName(), file);
                    }
                    OKHttpPostFile(this, TAG, "上传文件", Comm.FileInfo, map);
                }
                if (mUIList.get(selectFileType).getTitle().equals("图片") && selectFileType != -1) {
                    // The image is compressed through PictureUtil.bitmapToPath before upload, and
                    // the two size logs compare before and after. The temporary files are deleted
                    // in the "上传图片" reply.
                    File file = new File(PictureUtil.bitmapToPath(imgPaths.get(0)));
                    LogUtil.i("压缩前图片大小", FileSizeUtil
                            .getFileOrFilesSize(imgPaths.get(0), 2) + "kb");
                    LogUtil.i("压缩后图片大小", FileSizeUtil
                            .getFileOrFilesSize(PictureUtil.bitmapToPath(imgPaths.get(0)), 2) + "kb");
                    Map<String, File> map = new HashMap<>();
                    if (imgPaths != null && imgPaths.size() > 0) {
                        map.put(file.getName(), file);
                    }
                    OKHttpPostFile(this, TAG, "上传图片", Comm.FileInfo, map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always rebinds and restores typed text, even when the picker was cancelled or returned
        // no data.
        mUIAdapter.OnNoDataChanger(mUIList, saveList);
        showData();
    }

    /**
     * 弹出对话框选择收藏分组信息
     *
     * @param items
     * @param itemIds
     */
    private void dialogList(final String[] items, final String[] itemIds) {
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(this);
        listDialog.setTitle("请选择收藏分组");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which 下标从0开始
                addscgl(itemIds[which]);
            }
        });
        listDialog.show();
    }

    /**
     * 当前审批完成---撤销效果一样
     */
    private String checkState;//当前审批是否通过0：通过，-1：不通过
    /**
     * Must be set before CheckHeTongHuiQian runs, because the "执行流程" reply compares it with "-1"
     * to choose between finishing and saving.
     */
    private String result;    //是否终审：是（1），否(-1)

    //执行流程
    private void CheckHeTongHuiQian(boolean isCheck) {
        if (isCheck) {
            checkState = "0";
        } else {
            checkState = "-1";
        }
        Map<String, String> map = new HashMap<>();
        map.put("processId", getIntent().getExtras().getString("processId"));//流程定义ID
        map.put("orderId", getIntent().getExtras().getString("orderId"));    //流程实例ID
        map.put("taskId", getIntent().getExtras().getString("taskId"));      //任务Id
        map.put("I_result", "" + result);                    //I_result:是否终审：是（1），否(-1)
        map.put("S_checkState", checkState);                 //0:通过,-1:不通过
        map.put("S_checkOpinion", "" + etRfdContent.getText().toString().trim());  //审批意见
        map.put("S_operator", SPUserInfo.getInstance(this).getUserAccount());   //操作人
        OKHttpPost(this, TAG, "执行流程", Comm.SNAKERtaprocess, map);
    }

    /**
     * 请求文件审批详情
     */
    private void getOaContractPar() {
        if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getExtras().getString("id"));
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "文件审批详情", Comm.Wjspdetail, mapJson);
        }
    }

    /**
     * 提交签字
     */
    private void sumbitSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("img", Comm.REAL_HOST_FTP_DOWN + "/" + fileInfoBean2.getFileLists().get(0).getFilePath());
        map.put("targetId", getIntent().getExtras().getString("taskId"));
        map.put("type", "通用审批");
        map.put("enable", "1");
        map.put("createBy", SPUserInfo.getInstance(this).getUserId());
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加签字", Comm.AddSign, mapJson);
    }

    /**
     * 获取收藏分组信息
     */
    private void GetScGroup() {
        // Sends an empty JSON object; the reply's groups become the choices in dialogList.
        Map<String, String> map = new HashMap<>();
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取收藏分组信息", Comm.GetScGroup, mapJson);
    }

    /**
     * Deletes the process instance; its reply then deletes the record itself through delectFw.
     */
    private void delectFwData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "删除流程", Comm.DeleteIncoming, mapJson);
    }

    /**
     * 删除合同会签
     */
    private void delectFw(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "删除合同会签", Comm.DeleteWjsp, mapJson);
    }

    /**
     * 撤回合同会签
     */
    private void chSW() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "撤回合同会签", Comm.Chwjsp, mapJson);
    }

    /**
     * 获取审核历史
     */
    private void GetHisByEntityId() {
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取审核历史", Comm.GetHisByEntityIdwjsp, mapJson);
    }

    /**
     * 添加收藏
     *
     * @param itemId
     */
    private void addscgl(String itemId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("targetId", getIntent().getExtras().getString("id"));
        map.put("flag", "通用审批");
        map.put("detailUrl", "oa.wjspCurr.detail");
        map.put("groupId", itemId);
        map.put("title", dTitleStr);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加收藏", Comm.Addscgl, mapJson);
    }

    private String dTitleStr;

    /**
     * 催办合同会签
     */
    private void cbSW() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "催办合同会签", Comm.CBWjsp, mapJson);
    }

    /**
     * 流程是否结束
     */
    private void CheckEnd(String orderId) {
        OKHttpGet(this, TAG, "流程是否结束_删除", Comm.OrderIsComplete, "orderId", orderId);
    }

    /**
     * 获取当前审核人是否为最后一步-含提交和通过
     */
    private void CheckEndCommit(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("targetId", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取当前审核人是否为最后一步", Comm.CheckTheEnd, mapJson);
    }

    /**
     * 获取通用审批下一个审核人
     */
    private void GetnextAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("targetId", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取通用审批下一个审核人", Comm.GetnextAccount, mapJson);
    }

    /**
     * "" while editing, "流程已通过" or "流程未通过" during review; addData sends it as orderType, and the
     * last-step reply branches on it.
     */
    private String CheckType = "";

    /**
     * 保存通用审批数据
     */
    private void addData() {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < mUIAdapter.getData().size(); i++) {
            switch (mUIAdapter.getData().get(i).getTitle()) {
                case "申请内容":
                    SqTitle = ((EditText) mUIAdapter.getViewByPosition(rvData,
                            i, R.id.et_content)).getText().toString();
                    // Falls back to the row's stored content, which the detail load fills in
                    // read-only modes, so a review save still sends the existing name.
                    if (SqTitle.equals("")) {
                        SqTitle = mUIAdapter.getData().get(i).getContent();
                    }
                    if (SqTitle.equals("")) {
                        ToastUtil.showShort(OaCurrencyParActivity.this, "请输入申请内容");
                        return;
                    } else {
                        map.put("name", SqTitle);
                    }
                    break;
                case "审批详情":
                    SqRemark = ((EditText) mUIAdapter.getViewByPosition(rvData,
                            i, R.id.et_data11)).getText().toString();
                    if (SqRemark.equals("")) {
                        ToastUtil.showShort(OaCurrencyParActivity.this, "请输入审批详情");
                        return;
                    } else {
                        map.put("content", SqRemark);
                    }
                    break;
                default:
                    break;
            }
        }
        // CC person ids are comma-joined, skipping entries with a null account; cyUserId is sent
        // whenever listC2 has any entry, even if the joined string ends up empty.
        if (listC2.size() > 0) {
            String chaosong_str = "";
            for (int i = 0; i < listC2.size(); i++) {
                if (null != listC2.get(i).getAccount()) {
                    if (chaosong_str.equals("")) {
                        chaosong_str = chaosong_str + listC2.get(i).getId();
                    } else {
                        chaosong_str = chaosong_str + "," + listC2.get(i).getId();
                    }
                }
            }
            //抄送人ID
            map.put("cyUserId", chaosong_str);
        }
        if (StringUtil.isNotEmpty(BmId)) {
            // getFileLists may be empty or missing, so the file id lookup is wrapped and simply
            // skipped on failure.
            if (fileInfoBean != null) {
                try {
                    map.put("fileId", fileInfoBean.getFileLists().get(0).getId());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            if (fileInfoBean2 != null) {
                try {
                    map.put("flfileId", fileInfoBean2.getFileLists().get(0).getId());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            map.put("orderType", CheckType);  //流程实例状态：流程已通过;流程未通过
            map.put("processType", "通用审批");  //流程名称
            map.put("detailUrl", "wjspCurr");   //流程查询菜单功能url
            map.put("orgId", BmId);
            map.put("orgName", BmName);
            // orderId is known after a process starts or once the detail is loaded, and it links
            // the record to that process.
            if (!"".equals(orderId) && orderId != null) {
                map.put("orderId", orderId);
            }
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
                map.put("id", getIntent().getExtras().getString("id"));
                String mapJson = JSON.toJSONString(map);
                OKHttpPost(this, TAG, "添加文件审批", Comm.UpdateWjspApproval, mapJson);
            } else {
                String mapJson = JSON.toJSONString(map);
                OKHttpPost(this, TAG, "添加文件审批", Comm.UpdateWjspApproval, mapJson);
            }
        } else {
            ToastUtil.showShort(OaCurrencyParActivity.this, "请选择所在部门");
        }

    }

    private String S_spr;

    /**
     * 按名称启动流程
     */
    private void StartProcessByName() {
        // Needs at least one person besides the trailing add icon: [A, add] gives 2 - 1 = 1 and
        // passes, while [add] gives 0 and is refused. The first approver's account becomes the
        // process argument S_spr.
        if (listC1.size() - 1 > 0) {
            S_spr = listC1.get(0).getAccount();
            Map<String, Object> map = new HashMap<>();
            map.put("processName", "wjspCurr");
            map.put("operator", SPUserInfo.getInstance(this).getUserAccount());
            Map<String, Object> map1 = new HashMap<>();
            map1.put("S_spr", S_spr);
            map.put("args", map1);
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "按名称启动流程", Comm.StartProcessByName, mapJson);
        } else {
            ToastUtil.showShort(OaCurrencyParActivity.this, "请先选择审批人");
        }

    }

    private String processId;
    private String orderId;

    /**
     * 按ID启动流程
     *
     * @param processId 流程ID
     */
    private void StartProcessById(String processId) {
        // Second start step, using the processId from the start-by-name reply; its reply stores
        // orderId and then saves the record with addData.
        if (listC1.size() - 1 > 0) {
            S_spr = listC1.get(0).getAccount();
            Map<String, Object> map = new HashMap<>();
            map.put("processId", processId);
            map.put("operator", SPUserInfo.getInstance(this).getUserAccount());
            Map<String, Object> map1 = new HashMap<>();
            map1.put("S_spr", S_spr);
            map.put("args", map1);
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "按ID启动流程", Comm.StartProcessById, mapJson);
        } else {
            ToastUtil.showShort(OaCurrencyParActivity.this, "请先选择审批人");
        }

    }

    /**
     * Server id of the record, taken from the detail or from the save reply; the approver rewrite
     * requests use it as targetId.
     */
    private String beanId;

    /**
     * 删除以前的审核人,然后在添加
     */
    private void DeleteByTarget() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", beanId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "删除审核人信息", Comm.DeleteByTarget, mapJson);
    }

    /**
     * 修改文件审批的审核人信息
     */
    private void UpdateWjspApplypeople() {
        // Joins approver ids and accounts as in UpdateWjspApplypeopleById, with the same
        // at-least-one-person check as StartProcessByName.
        if (listC1.size() - 1 > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("targetId", beanId);
            String shenheId = "";
            String shenheUserId = "";
            for (int i = 0; i < listC1.size(); i++) {
                if (null != listC1.get(i).getAccount()) {
                    if (shenheId.equals("")) {
                        shenheUserId = shenheUserId + listC1.get(i).getId();
                        shenheId = shenheId + listC1.get(i).getAccount();
                    } else {
                        shenheUserId = shenheUserId + "," + listC1.get(i).getId();
                        shenheId = shenheId + "," + listC1.get(i).getAccount();
                    }
                }
            }
            map.put("userId", shenheUserId);
            map.put("account", shenheId);
            String mapJson = JSON.toJSONString(map);
            OKHttpPost(this, TAG, "添加审核人", Comm.UpdateWjspApplypeople, mapJson);
        } else {
            ToastUtil.showShort(OaCurrencyParActivity.this, "请先添加审核人");
        }
    }

    /**
     * 添加流程变量
     */
    private void SetOrderVarible(String spr) {
        // Sets the process variable "spr" on the orderId extra; the reply then executes the pass.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", getIntent().getExtras().getString("orderId"));
        Map<String, Object> map1 = new HashMap<>();
        map1.put("spr", spr);
        map.put("args", map1);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加流程变量", Comm.SetOrderVarible, mapJson);
    }

    /**
     * Filled from the active-task reply; the task requests in this screen read the taskId extra
     * instead.
     */
    private String taskId;

    /**
     * 获取流程当前节点
     */
    private void GetOrderActiveTask() {
        if (StringUtil.isNotEmpty(orderId)) {
            OKHttpGet(this, TAG, "获取流程节点接口", Comm.GetOrderActiveTask, "orderId", orderId);
        }
    }

    /**
     * Reuses the WjspApplyList endpoint under a different label from WjspApplyListData, so
     * OnResultData can tell a display load from a transfer lookup.
     */
    private void WjspApplyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取通用审批的审批人", Comm.WjspApplyList, mapJson);
    }

    private void WjspApplyListData() {
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取通用审批的审批人信息", Comm.WjspApplyList, mapJson);
    }

    private String BmId;
    private String BmName;
    private String qZbase64;//签字返回conent
    private String SqTitle;  //申请内容
    private String SqRemark; //审批详情
    private String LwDwStr;
    private String signPath;

    /**
     * 显示详情
     *
     * @param dataBean
     */
    private void showOCParData(OCParBean dataBean) {
        dTitleStr = dataBean.getWjspdetail().getName();
        BmId = "" + dataBean.getWjspdetail().getOrgId();
        BmName = "" + dataBean.getWjspdetail().getOrgName();
        orderId = dataBean.getWjspdetail().getOrderId();//流程ID
        beanId = dataBean.getWjspdetail().getId();
        WjspApplyList();
        saveList = new ArrayList<>();
        for (int i = 0; i < mUIList.size(); i++) {
            saveList.add(i, new BaseParEditBean("", ""));
            switch (mUIList.get(i).getTitle()) {
                case "申请内容":
                    // Editable mode puts values into saveList so message 2 types them into the
                    // EditTexts; other modes show the name as row content instead.
                    if (type == 1) {
                        saveList.set(i, new BaseParEditBean(dataBean.getWjspdetail().getName(), ""));
                    } else {
                        mUIList.get(i).setContent("" + dataBean.getWjspdetail().getName());
                    }
                    break;
                case "审批详情":
                    if (type == 1) {
                        saveList.set(i, new BaseParEditBean("", dataBean.getWjspdetail().getContent()));
                    } else {
                        EditTextTools.block(((EditText) mUIAdapter.getViewByPosition(rvData,
                                i, R.id.et_data11)));
                        saveList.set(i, new BaseParEditBean("", dataBean.getWjspdetail().getContent()));
                    }
                    break;
                case "所在部门":
                    mUIList.get(i).setContent("" + dataBean.getWjspdetail().getOrgName());
                    break;
                case "附件":
                    maps = new ArrayList<>();
                    if (dataBean.getWjspdetail().getFileList() != null &&
                            dataBean.getWjspdetail().getFileList().size() > 0) {
                        for (int j = 0; j < dataBean.getWjspdetail().getFileList().size(); j++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("fileName", dataBean.getWjspdetail().getFileList().get(j).getFileName());
                            map.put("filePath", Comm.REAL_HOST_FTP_DOWN + "/" +
                                    dataBean.getWjspdetail().getFileList().get(j).getFilePath());
                            map.put("fileId", dataBean.getWjspdetail().getFileList().get(j).getId());
                            maps.add(map);
                            // The nth file goes to index i + n, so two attachments after a "附件"
                            // row at index 3 land at 4 and 5, keeping them in download order below
                            // their heading.
                            mUIList.add(i + maps.size(),
                                    new BaseParBean(maps.get(maps.size() - 1).get("fileName"),
                                            "", "", 0, 0, 0, 0, 0, 1));
                            mUIAdapter.OnNoDataChanger(mUIList, saveList);
                            showData();
                        }
                    }
                    break;
                case "图片":
                    maps2 = new ArrayList<>();
                    if (dataBean.getWjspdetail().getFileList1() != null &&
                            dataBean.getWjspdetail().getFileList1().size() > 0) {
                        for (int j = 0; j < dataBean.getWjspdetail().getFileList1().size(); j++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("fileName", dataBean.getWjspdetail().getFileList1().get(j).getFileName());
                            map.put("filePath", Comm.REAL_HOST_FTP_DOWN + "/" +
                                    dataBean.getWjspdetail().getFileList1().get(j).getFilePath());
                            map.put("fileId", dataBean.getWjspdetail().getFileList1().get(j).getId());
                            maps2.add(map);
                            mUIList.add(i + maps2.size(),
                                    new BaseParBean(maps2.get(maps2.size() - 1).get("fileName"),
                                            "", "", 0, 0, 0, 0, 0, 1));
                            mUIAdapter.OnNoDataChanger(mUIList, saveList);
                            showData();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        mUIAdapter.OnNoDataChanger(mUIList, saveList);
        showData();
        //抄送人展示
        listC2 = new ArrayList<>();
        if (dataBean.getWjspdetail().getSysuerList() != null && dataBean.getWjspdetail().getSysuerList().size() > 0) {
            for (int i = 0; i < dataBean.getWjspdetail().getSysuerList().size(); i++) {
                if (type == 1) {
                    listC2.add(new PersonBean(dataBean.getWjspdetail().getSysuerList().get(i).getUserName(),
                            dataBean.getWjspdetail().getSysuerList().get(i).getAccount(),
                            dataBean.getWjspdetail().getSysuerList().get(i).getId(),
                            false));
                    if (i == dataBean.getWjspdetail().getSysuerList().size() - 1) {
                        listC2.add(new PersonBean(R.mipmap.tianjia));
                    }
                } else {
                    listC2.add(new PersonBean(dataBean.getWjspdetail().getSysuerList().get(i).getUserName(),
                            dataBean.getWjspdetail().getSysuerList().get(i).getAccount(),
                            dataBean.getWjspdetail().getSysuerList().get(i).getId(),
                            true));
                }
            }
        } else if (type == 1) {
            listC2.add(new PersonBean(R.mipmap.tianjia));
        }
        // Waits 200 ms so the rows inserted above are laid out before message 2 (editable) or
        // message 3 (read-only) touches their views.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (type == 1) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        }, 200);
    }

    private List<PersonBean> listC1 = new ArrayList<>();
    private List<PersonBean> listC2 = new ArrayList<>();
    private List<PersonBean> listC3 = new ArrayList<>();
    /**
     * Each map holds fileName, the full download URL in filePath and fileId, plus fileType for
     * uploads. File rows are matched to these maps by title equal to fileName.
     */
    private ArrayList<Map<String, String>> maps2 = new ArrayList<>();
    private ArrayList<Map<String, String>> maps = new ArrayList<>();

    /**
     * http 返回值处理
     *
     * @param res
     */
    @Override
    public void OnResultData(String InterfaceName, String res) {
        Gson gson = new Gson();
        if (("上传文件").equals(InterfaceName)) {
            fileInfoBean = gson.fromJson(res, FileInfoBean.class);
            Map<String, String> map = new HashMap<>();
            map.put("fileName", fileInfoBean.getFileLists().get(0).getFileName());
            map.put("filePath", Comm.REAL_HOST_FTP_DOWN + "/" +
                    fileInfoBean.getFileLists().get(0).getFilePath());
            map.put("fileId", fileInfoBean.getFileLists().get(0).getId());
            map.put("fileType", "文件");
            maps.add(map);
            for (int i = 0; i < mUIList.size(); i++) {
                if (mUIAdapter.getData().get(i).getTitle().equals("附件")) {
                    // The uploaded file's row carries "删除" as content, which makes it deletable,
                    // and a blank saveList entry is inserted at the same index to keep both lists
                    // aligned. For example, with "附件" at index 2 and one stored attachment, the
                    // new row goes to index 3.
                    mUIList.add(i + maps.size(),
                            new BaseParBean(maps.get(maps.size() - 1).get("fileName"),
                                    "删除", "", 0, 0, 0, 0, 0, 1));
                    saveList.add((maps.size() + i), new BaseParEditBean("", ""));
                }
            }
            mUIAdapter.OnNoDataChanger(mUIList, saveList);
            showData();
        }
        if (("上传图片").equals(InterfaceName)) {
            fileInfoBean2 = gson.fromJson(res, FileInfoBean.class);
            // Deletes the temporary compressed image files made for the upload.
            PictureUtil.deleteImgTmp(imgPaths);
            Map<String, String> map = new HashMap<>();
            map.put("fileName", fileInfoBean2.getFileLists().get(0).getFileName());
            map.put("filePath", Comm.REAL_HOST_FTP_DOWN + "/" +
                    fileInfoBean2.getFileLists().get(0).getFilePath());
            map.put("fileId", fileInfoBean2.getFileLists().get(0).getId());
            map.put("fileType", "图片");
            maps2.add(map);
            for (int i = 0; i < mUIList.size(); i++) {
                if (mUIAdapter.getData().get(i).getTitle().equals("图片")) {
                    mUIList.add(i + maps2.size(),
                            new BaseParBean(maps2.get(maps2.size() - 1).get("fileName"),
                                    "删除", "", 0, 0, 0, 0, 0, 1));
                    saveList.add((maps2.size() + i), new BaseParEditBean("", ""));
                }
            }
            mUIAdapter.OnNoDataChanger(mUIList, saveList);
            showData();
        }
        if (("添加文件审批").equals(InterfaceName)) {
            final OCAddResBean dataBean = gson.fromJson(res, OCAddResBean.class);
            // Saving returns the record id used by the approver rewrite that follows in type 1.
            beanId = dataBean.getEntityId();
            if (type == 1) {
                DeleteByTarget();
            } else if (type == 6) {
                ToastUtil.showShort(OaCurrencyParActivity.this, "审核成功");
                finish();
            }
        }
        if (("按名称启动流程").equals(InterfaceName)) {
            final StartProcessByNameBean startProcessByNameBean = gson.fromJson(res, StartProcessByNameBean.class);
            orderId = startProcessByNameBean.getData().getId();
            processId = startProcessByNameBean.getData().getProcessId();
            // A missing processId stops the chain with a toast, so no record is saved.
            if (!"".equals(processId) && processId != null) {
                StartProcessById(processId);
            } else {
                ToastUtil.showShort(OaCurrencyParActivity.this, "通过名称启动流程失败");
            }
        }
        if (("按ID启动流程").equals(InterfaceName)) {
            startProcessByIdBean = gson.fromJson(res, StartProcessByIdBean.class);
            orderId = startProcessByIdBean.getData().getId();
            // The active task is fetched and the record saved with the new orderId; both requests
            // are sent without waiting for each other.
            if (!"".equals(orderId)) {
                GetOrderActiveTask();
                addData();
            } else {
                ToastUtil.showShort(OaCurrencyParActivity.this, "通过id启动流程失败");
            }
        }
        if (("删除审核人信息").equals(InterfaceName)) {
            // Second half of the approver rewrite: the old approvers have been removed, so the
            // current grid is posted.
            UpdateWjspApplypeople();
        }
        if (("添加审核人").equals(InterfaceName)) {
            ToastUtil.showShort(OaCurrencyParActivity.this, "添加成功");
            finish();
        }

        if (("获取流程节点接口").equals(InterfaceName)) {
            final GetOrderActiveTaskBean getOrderActiveTaskBean = gson.fromJson(res, GetOrderActiveTaskBean.class);
            taskId = getOrderActiveTaskBean.getData().getId();
        }
        if (("流程是否结束_删除").equals(InterfaceName)) {
            final LCIsEndBean dataBean = gson.fromJson(res, LCIsEndBean.class);
            // "0" is treated as a finished process, so only the record is deleted; otherwise the
            // process instance is removed first.
            if (dataBean.getData().getOrderState().equals("0")) {
                delectFw(getIntent().getExtras().getString("id"));
            } else {
                delectFwData(orderId);
            }
        }
        if (("删除流程").equals(InterfaceName)) {
            delectFw(getIntent().getExtras().getString("id"));
        }
        if (("删除合同会签").equals(InterfaceName)) {
            ToastUtil.showShort(OaCurrencyParActivity.this, "删除成功");
            finish();
        }
        if (("获取收藏分组信息").equals(InterfaceName)) {
            SCFZBean dataBean = gson.fromJson(res, SCFZBean.class);
            // Builds parallel name and id arrays for the group chooser; ids are turned into
            // strings with "".
            String[] items = new String[dataBean.getResultList().size()];
            String[] itemIds = new String[dataBean.getResultList().size()];
            for (int i = 0; i < dataBean.getResultList().size(); i++) {
                items[i] = dataBean.getResultList().get(i).getName();
                itemIds[i] = "" + dataBean.getResultList().get(i).getId();
            }
            dialogList(items, itemIds);
        }
        if (("添加收藏").equals(InterfaceName)) {
            ToastUtil.showShort(OaCurrencyParActivity.this, "添加收藏成功");
            finish();
        }
        if (("获取审核历史").equals(InterfaceName)) {
            SWHisShenHeBean dataBean = gson.fromJson(res, SWHisShenHeBean.class);
            // Any history entry means review has started, and withdrawing is refused.
            if (dataBean.getHistList() != null && dataBean.getHistList().size() > 0) {
                ToastUtil.showShort(OaCurrencyParActivity.this, "审核已开启不能撤回");
            } else {
                chSW();
            }
        }
        if (("撤回合同会签").equals(InterfaceName)) {
            ResMessage resMessage = gson.fromJson(res, ResMessage.class);
            ToastUtil.showShort(OaCurrencyParActivity.this, "撤回" + resMessage.getMsg());
            finish();
        }
        if (("催办合同会签").equals(InterfaceName)) {
            ToastUtil.showShort(OaCurrencyParActivity.this, "催办成功");
            finish();
        }
        if (("文件审批详情").equals(InterfaceName)) {
            OCParBean dataBean = gson.fromJson(res, OCParBean.class);
            showOCParData(dataBean);
        }
        if (("获取通用审批的审批人").equals(InterfaceName)) {
            TYSPCheckerBean dataBean = gson.fromJson(res, TYSPCheckerBean.class);
            // Rebuilt in the same shape as the CC list: editable entries plus a trailing add icon
            // in type 1, read-only entries otherwise.
            listC1 = new ArrayList<>();
            if (dataBean.getWjspList() != null && dataBean.getWjspList().size() > 0) {
                for (int i = 0; i < dataBean.getWjspList().size(); i++) {
                    if (type == 1) {
                        listC1.add(new PersonBean(dataBean.getWjspList().get(i).getUserName(),
                                dataBean.getWjspList().get(i).getAccount(),
                                dataBean.getWjspList().get(i).getId(),
                                false));
                        if (i == dataBean.getWjspList().size() - 1) {
                            listC1.add(new PersonBean(R.mipmap.tianjia));
                        }
                    } else {
                        listC1.add(new PersonBean(dataBean.getWjspList().get(i).getUserName(),
                                dataBean.getWjspList().get(i).getAccount(),
                                dataBean.getWjspList().get(i).getId(),
                                true));
                    }
                }
            } else if (type == 1) {
                listC1.add(new PersonBean(R.mipmap.tianjia));
            }
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (type == 1) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                }
            }, 200);
        }
        if (("上传签字").equals(InterfaceName)) {
            // The signature reply takes the place of fileInfoBean2, so pass and reject see a
            // signature, and sumbitSign registers it.
            fileInfoBean2 = gson.fromJson(res, FileInfoBean.class);
            sumbitSign();
        }
        if (("获取当前审核人是否为最后一步").equals(InterfaceName)) {
            IsCheckEndBean dataBean = gson.fromJson(res, IsCheckEndBean.class);
            // Last step with pass or reject executes at once with result "1". A non-final pass
            // sets result "-1", clears CheckType and first sets the next approver before
            // executing. A non-final reject executes as final with result "1".
            if (dataBean.getResultMsg().equals("是")) {
                if (CheckType.equals("流程已通过")) {
                    //终审通过
                    result = "1";
                    CheckHeTongHuiQian(true);
                } else if (CheckType.equals("流程未通过")) {
                    //终审退回
                    result = "1";
                    CheckHeTongHuiQian(false);
                }
            } else {
                if (CheckType.equals("流程已通过")) {
                    //添加流程接口
                    result = "-1";
                    CheckType = "";
                    GetnextAccount();
                } else if (CheckType.equals("流程未通过")) {
                    result = "1";
                    CheckHeTongHuiQian(false);
                }
            }
        }

        if (("执行流程").equals(InterfaceName)) {
            // An intermediate pass ends here. A final decision also saves the record with addData,
            // whose orderType is the CheckType still set to pass or reject.
            if (result.equals("-1")) {
                ToastUtil.showShort(OaCurrencyParActivity.this, "审核成功");
                finish();
            } else {
                addData();
            }
        }
        if (("获取通用审批下一个审核人").equals(InterfaceName)) {
            AddCheckerBean dataBean = gson.fromJson(res, AddCheckerBean.class);
            SetOrderVarible(dataBean.getNextAccount() + "");
        }
        if (("添加流程变量").equals(InterfaceName)) {
            // Before executing the pass, the signature and opinion are checked again, since the
            // opinion may have been cleared while the requests ran.
            GetOrderActiveTask();
            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                ToastUtil.showShort(OaCurrencyParActivity.this, "请先签字");
                return;
            } else {
                if ("".equals(etRfdContent.getText().toString())) {
                    ToastUtil.showShort(OaCurrencyParActivity.this, "请输入审核内容");
                    return;
                }
                CheckHeTongHuiQian(true);
            }
        }
        if (("获取通用审批的审批人信息").equals(InterfaceName)) {
            final TYSPCheckerBean dataBean = gson.fromJson(res, TYSPCheckerBean.class);
            // For transfer: find the checker record that belongs to the current user and reassign
            // it to the listC3 entries. The chosen transfer person is the first listC3 entry.
            for (int i = 0; i < dataBean.getWjspList().size(); i++) {
                // When no checker record belongs to the current user, nothing is sent and the
                // screen stays open without a message.
                if (dataBean.getWjspList().get(i).getAccount().trim().equals(SPUserInfo.getInstance(OaCurrencyParActivity.this).getUserAccount().trim())) {
                    if (dataBean.getWjspList().get(i).getAccount().equals(listC3.get(0).getAccount())) {
                        ToastUtil.showShort(OaCurrencyParActivity.this, "该转交人已在审核列表中，请重新选择");
                    } else {
                        //修改通用审批审核人的信息接口
                        UpdateWjspApplypeopleById(dataBean.getWjspList().get(i).getId());
                    }
                }
            }
        }
        if (("修改通用审批审核人的信息").equals(InterfaceName)) {
            //修改流程表的记录
            UpdateActor();
        }
        if (("修改流程审核人").equals(InterfaceName)) {
            ToastUtil.showShort(OaCurrencyParActivity.this, "修改成功");
            finish();
        }
    }

    /**
     * 修改流程信息
     */
    private void UpdateActor() {
        Map<String, String> map = new HashMap<>();
        map.put("taskId", getIntent().getExtras().getString("taskId"));
        String shenheId = "";
        for (int i = 0; i < listC3.size(); i++) {
            if (null != listC3.get(i).getAccount()) {
                if (shenheId.equals("")) {
                    shenheId = shenheId + listC3.get(i).getAccount();
                } else {
                    shenheId = shenheId + "," + listC3.get(i).getAccount();
                }
            }
        }
        map.put("operator", shenheId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPost(this, TAG, "修改流程审核人", Comm.UpdateActor, mapJson);
    }
}
