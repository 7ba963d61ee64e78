/*
 * Shows one contract countersign (合同会签) record, lets the user edit it, and moves it through a
 * server-side approval workflow. The "type" extra picks the mode: 1 creates or edits a draft, 2 to
 * 5 show read-only detail, 6 acts at the workflow node returned by the active-task query, and 7
 * lets a circulated reader sign and give an opinion. Each request goes through the base class's
 * OKHttpPut/OKHttpPost/OKHttpGet with a label string. The reply comes back in OnResultData under
 * that same label, which then fires the next request, so multi-step flows are chained through that
 * one method. Form rows live in mUIList and are drawn by mUIAdapter. Typed text is copied into
 * saveList and written back after each rebuild of the list.
 */
package com.velvolor.oa_contract.activity;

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
import com.velvolor.bean.AwardGradeList;
import com.velvolor.bean.BaseParBean;
import com.velvolor.bean.BaseParEditBean;
import com.velvolor.bean.BmBean;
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
import com.velvolor.oa_contract.bean.GetHTSHBean;
import com.velvolor.oa_contract.bean.OCAddResBean;
import com.velvolor.oa_contract.bean.OCParBean;
import com.velvolor.oa_contract.ui.OaContractUI;
import com.velvolor.referendum.teacher.activity.ReferendumQzActivity;
import com.velvolor.referendum.teacher.activity.ReferendumSelectDataActivity;
import com.velvolor.referendum.teacher.adapter.PicAduitGridAdapter;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.BaseParShowAdapter;
import com.velvolor.tools.BaseQuickAdapter2.BaseQuickAdapter2;
import com.velvolor.tools.BaseTools;
import com.velvolor.tools.LogUtil;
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

import org.json.JSONObject;

public class OaContractParActivity extends BaseDataActivity {
    /**
     * Request code passed to requestPermissions. Every path below that finds write access missing
     * asks for all three PERMISSIONS_STORAGE entries at once.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_SETTINGS"};

    @BindView(R.id.tv_yuepi_er)
    TextView tvYuepiEr;
    @BindView(R.id.tv_yuepi_er2)
    TextView tvYuepiEr2;

    @BindView(R.id.recyclerview_selector_depart)
    RecyclerView recyclerviewSelectorDepart;
    @BindView(R.id.recyclerview_selector_depart2)
    RecyclerView recyclerviewSelectorDepart2;

    @BindView(R.id.img_sh_r)
    ImageView imgShR;
    @BindView(R.id.lin_qz)
    LinearLayout linQz;
    @BindView(R.id.img_qz_r)
    ImageView imgQzR;
    @BindView(R.id.img_qz_j)
    ImageView imgQzJ;
    @BindView(R.id.tv_qz)
    TextView tvQz;

    @BindView(R.id.lin_qz_type)
    LinearLayout linQzType;
    @BindView(R.id.img_qzyl_r)
    ImageView imgQzylR;
    @BindView(R.id.tv_qz_tag)
    TextView tvQzTag;
    @BindView(R.id.img_qzyl)
    ImageView imgQzyl;

    @BindView(R.id.ll_shenhe)
    LinearLayout llShenhe;
    @BindView(R.id.tv_aduit_content)
    TextView tvAduitContent;
    @BindView(R.id.et_rfd_content)
    EditText etRfdContent;

    /**
     * Screen mode read from the launching extras in initBaseView. Listener wiring, the right-hand
     * menu and several reply branches test it, so its value decides which buttons and requests
     * exist at all.
     */
    int type;
    /**
     * Grid adapters for the two people pickers. C1 feeds the accounts sent as the fgld variable;
     * C2 holds either countersign readers or, at the 法定代表 node, the delegate.
     */
    PicAduitGridAdapter appAdapterC1;
    PicAduitGridAdapter appAdapterC2;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    BaseParShowAdapter mUIAdapter;
    /**
     * Snapshot of each row's two edit boxes, index-aligned with mUIList. A restore only happens
     * when both lists have the same length, so any code that adds or removes rows must keep
     * saveList in step.
     */
    ArrayList<BaseParEditBean> saveList = new ArrayList<>();
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.lin_select_man)
    LinearLayout linSelectMan;
    @BindView(R.id.lin_department_chuanyue)
    LinearLayout linDepartmentChuanyue;
    @BindView(R.id.tv_department_chuanyue)
    TextView tvDepartmentChuanyue;
    @BindView(R.id.tv_department_chuanyue2)
    TextView tvDepartmentChuanyue2;
    @BindView(R.id.lin_department_chuanyue2)
    LinearLayout linDepartmentChuanyue2;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    /**
     * Kept as a field so the popup built in showTopRight stays referenced while it is on screen.
     */
    PopWindowRightSelector myRightPopupwindow;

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
        return "OaContractParActivity,合同详情";
    }

    //临时保存以及恢复
    private void saveData() {
        saveList.clear();
        for (int i = 0; i < mUIList.size(); i++) {
            saveList.add(new BaseParEditBean("" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString(),
                    "" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString()));
        }
    }

    /**
     * Writes the snapshot back into the row boxes at once, then repeats the same write 100 ms
     * later through handler message 2. The second pass is meant to cover rows the adapter binds
     * after this call returns.
     */
    private void showData() {
        // If the sizes differ, for example right after legal-attachment rows were inserted, the
        // restore is skipped rather than writing values into the wrong rows.
        if (saveList.size() == mUIList.size()) {
            for (int i = 0; i < mUIList.size(); i++) {
                ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).setText("" + saveList.get(i).getEdti_data1());
                ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).setText("" + saveList.get(i).getEdti_data2().toString());
            }
        }
        // TimerTask runs on a timer thread that must not touch views, so it only posts message 2
        // to the handler.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, 100);
    }

    /**
     * The Handler is built without a Looper during activity construction, so it binds to the main
     * thread's looper and its callback may set EditText text.
     */
    Handler handler = new Handler(new Handler.Callback() {
        int position;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2://恢复列表中已输入的内容
                    if (saveList.size() == mUIList.size()) {
                        for (int i = 0; i < mUIList.size(); i++) {
                            ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).setText("" + saveList.get(i).getEdti_data1());
                            ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).setText("" + saveList.get(i).getEdti_data2().toString());
                        }
                    }
                    break;
            }
            // Returning true tells the Handler the message was consumed.
            return true;
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        // A picker launched from either grid writes its selection into the shared
        // Code.personBeanList. select_type records which grid started the picker, so the result
        // goes back to the matching list once. A value of 0 means no picker result is waiting.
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
        select_type = 0;
    }

    @Override
    protected void onPause() {
        // The snapshot taken here is what onActivityResult restores through showData when the user
        // comes back from a picker, signature pad or file chooser.
        super.onPause();
        saveData();
    }

    ArrayList<BaseParBean> mUIList = new ArrayList<>();

    @Override
    protected void initBaseView() {
        // Assumes the launching Intent always carries extras; later code reads "id", "orderId",
        // "taskId", "processId" and "cyId" from the same bundle.
        type = getIntent().getExtras().getInt("type");
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setNestedScrollingEnabled(false);

        initAdapter1();
        initAdapter2();

        // In type 1, a non-empty id extra means an existing draft is being edited, which also
        // enables the right-hand menu icon.
        if (type == 1) {
            if (getIntent().getExtras().getString("id") != null && !"".equals(getIntent().getExtras().getString("id"))) {
                titleName = "合同会签编辑";
                rightBtnIcon = R.mipmap.jhoa;
            } else {
                titleName = "合同会签发起";
            }
            getOaContractPar();
            // In this mode tvCommit saves the draft only, while tvCancel is relabelled and
            // restyled to start the workflow.
            tvCommit.setText("保存");
            tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
            tvCancel.setTextColor(getResources().getColor(R.color.white));
            tvCancel.setText("提交");
            // Layout 1 is the editable form; getOaContractPar only sends a request here, and its
            // reply fills these rows.
            mUIList = OaContractUI.initOaContractUI(1);
        }
        // Modes 2 to 5 share one read-only layout and hide both bottom buttons; they differ only
        // in the right-hand menu built by showTopRight.
        if (type == 2 || type == 3 || type == 4 || type == 5) {
            titleName = "审批详情";
            rightBtnIcon = R.mipmap.jhoa;
            getOaContractPar();
            mUIList = OaContractUI.initOaContractUI(2);
            tvCommit.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
        // Type 6 does not load the record yet. It first asks for the active workflow task, and
        // that reply stores displayName and then calls getOaContractPar, so the node's role picks
        // the layout. Without an orderId extra nothing is requested and the list stays empty.
        if (type == 6) {
            if (getIntent().getExtras().getString("orderId") != null && !"".equals(getIntent().getExtras().getString("orderId"))) {
                GetOrderActiveTask();
            }
            titleName = "审批详情";
            rightBtnIcon = R.mipmap.jhoa;
        }
        // Type 7 is the circulated-reader view. Only the signature and opinion area are shown, the
        // department picker grid is hidden, and tvCommit becomes the single submit button.
        if (type == 7) {
            getOaContractPar();
            mUIList = OaContractUI.initOaContractUI(2);
            linSelectMan.setVisibility(View.VISIBLE);
            recyclerviewSelectorDepart.setVisibility(View.GONE);
            tvDepartmentChuanyue.setVisibility(View.GONE);
            linDepartmentChuanyue.setVisibility(View.GONE);
            tvAduitContent.setText("意见");
            etRfdContent.setHint("请输入意见");
            tvCommit.setText("提交");
            tvCancel.setVisibility(View.GONE);
            titleName = "审批详情";
            rightBtnIcon = R.mipmap.jhoa;
        }
        // The adapter starts with the list chosen above. Later rebuilds assign a new mUIList and
        // hand it to the adapter through OnNoDataChanger.
        mUIAdapter = new BaseParShowAdapter(mUIList);
        rvData.setAdapter(mUIAdapter);
    }

    /**
     * Both lists start with one placeholder entry using the add icon. The click handlers treat the
     * last cell as the add button, so the count of real picks is size() - 1.
     */
    private List<PersonBean> listC1 = new ArrayList<>();
    private List<PersonBean> listC2 = new ArrayList<>();

    /**
     * Four-column grid for the first picker. Tapping the last cell copies the current picks into
     * the shared Code.personBeanList, sets select_type to 1 and opens CirculationActivity;
     * onResume copies the shared list back.
     */
    private void initAdapter1() {
        listC1.add(new PersonBean(R.mipmap.tianjia));
        GridLayoutManager linearHead = new GridLayoutManager(this, 4);
        recyclerviewSelectorDepart.setLayoutManager(linearHead);
        appAdapterC1 = new PicAduitGridAdapter(listC1);
        recyclerviewSelectorDepart.setAdapter(appAdapterC1);
        appAdapterC1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                // A child tap removes that entry by position and redraws the grid.
                listC1.remove(position);
                appAdapterC1.notifyDataSetChanged();
            }
        });
    }

    /**
     * Second picker grid, with the same hand-off through Code.personBeanList and select_type 2. At
     * the 法定代表 node, the first shared entry gets setOne(true) before the picker opens, and
     * removing an entry appends a fresh placeholder so an add cell remains.
     */
    private void initAdapter2() {
        listC2.add(new PersonBean(R.mipmap.tianjia));
        GridLayoutManager linearHead = new GridLayoutManager(this, 4);
        recyclerviewSelectorDepart2.setLayoutManager(linearHead);
        appAdapterC2 = new PicAduitGridAdapter(listC2);
        recyclerviewSelectorDepart2.setAdapter(appAdapterC2);
        appAdapterC2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (displayName != null && displayName.equals("法定代表")) {
                    if (position == listC2.size() - 1) {
                        Code.personBeanList = new ArrayList<>();
                        Code.personBeanList.addAll(listC2);
                        Code.personBeanList.get(0).setOne(true);
                        select_type = 2;
                        Intent in = new Intent(OaContractParActivity.this, CirculationActivity.class);
                        startActivityForResult(in, 200);
                    }
                } else {
                    if (position == listC2.size() - 1) {
                        Code.personBeanList = new ArrayList<>();
                        Code.personBeanList.addAll(listC2);
                        select_type = 2;
                        Intent in = new Intent(OaContractParActivity.this, CirculationActivity.class);
                        startActivityForResult(in, 200);
                    }
                }
            }
        });
        appAdapterC2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (displayName != null && displayName.equals("法定代表")) {
                    listC2.remove(position);
                    listC2.add(new PersonBean(R.mipmap.tianjia));
                    appAdapterC2.setNewData(listC2);
                    appAdapterC2.notifyDataSetChanged();
                } else {
                    listC2.remove(position);
                    appAdapterC2.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void initBaseEvent() {
        if (type == 1) {
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addData();
                }
            });
            // Start-workflow handler. Each of the four required rows passes if either its typed
            // text or its preset row content is non-empty, and a department must already be
            // chosen. StartProcessByName then begins the chain whose last step is addData saving
            // the record with its new orderId.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mUIAdapter.getData().size(); i++) {
                        String title = mUIAdapter.getData().get(i).getTitle();
                        if ((title.equals("合同金额") || title.equals("合同事宜") || title.equals("当事甲方") || title.equals("当事乙方"))
                                && ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString().equals("")
                                && mUIAdapter.getData().get(i).getContent().equals("")) {
                            ToastUtil.showShort(OaContractParActivity.this, "请输入" + title);
                            return;
                        }
                    }
                    if (BmId == null || BmId.equals("")) {
                        ToastUtil.showShort(OaContractParActivity.this, "请选择所在部门");
                        return;
                    }
                    StartProcessByName();
                }
            });
            // The 我的部门 row opens the data picker with request 1218 and passes its own position as
            // type_code, so onActivityResult writes the chosen name back into that row.
            // selectFileType is set to -1 first so the result is not treated as a file pick.
            // ClickFileLay still runs for every tap to handle attachment rows.
            mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                    if (mUIAdapter.getData().get(position).getTitle().equals("我的部门")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaContractParActivity.this, ReferendumSelectDataActivity.class);
                        i1.putExtra("title", "选择" + mUIAdapter.getData().get(position).getTitle());
                        i1.putExtra("typeCode", "所在部门");
                        i1.putExtra("type_code", position);
                        i1.putExtra("class", OaContractParActivity.class);
                        startActivityForResult(i1, 1218);
                    }
                    if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaContractParActivity.this, OaContractHinActivity.class);
                        i1.putExtra("id", getIntent().getExtras().getString("id"));
                        startActivity(i1);
                    }
                    ClickFileLay(position);
                }
            });
        } else {
            if (type == 6) {
                mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                        if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                            selectFileType = -1;
                            Intent i1 = new Intent(OaContractParActivity.this, OaContractHinActivity.class);
                            i1.putExtra("id", getIntent().getExtras().getString("id"));
                            startActivity(i1);
                        }
                        ClickFileLay(position);
                    }
                });
            } else {
                if (type == 7) {
                    // Reader submit needs opinion text and an uploaded signature; fileInfoBean2 is
                    // only set by the 上传签字 reply. It then sends the opinion against the cyId
                    // extra.
                    tvCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("".equals(etRfdContent.getText().toString())) {
                                ToastUtil.showShort(OaContractParActivity.this, "请输入意见");
                                return;
                            }
                            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                                ToastUtil.showShort(OaContractParActivity.this, "请先签字");
                                return;
                            }
                            UpdateGwglRelation(getIntent().getExtras().getString("cyId"));
                        }
                    });
                    mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                            if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                                selectFileType = -1;
                                Intent i1 = new Intent(OaContractParActivity.this, OaContractHinActivity.class);
                                i1.putExtra("id", getIntent().getExtras().getString("id"));
                                startActivity(i1);
                            }
                            ClickFileLay(position);
                        }
                    });
                } else {
                    mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                            if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                                selectFileType = -1;
                                Intent i1 = new Intent(OaContractParActivity.this, OaContractHinActivity.class);
                                i1.putExtra("id", getIntent().getExtras().getString("id"));
                                startActivity(i1);
                            }
                            ClickFileLay(position);
                        }
                    });
                }
            }
        }
        // The signature pad also uses request 1218. onActivityResult tells it apart from the
        // department picker because its result carries no "所在部门" typeCode.
        linQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFileType = -1;
                Intent i1 = new Intent(OaContractParActivity.this, ReferendumQzActivity.class);
                i1.putExtra("class", OaContractParActivity.class);
                startActivityForResult(i1, 1218);
            }
        });
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        showTopRight();
    }

    /**
     * Builds the right-hand menu for the current mode. Types 1 and 3 to 7 add entries only when an
     * id extra is present, while type 2 always gets four entries. Labels are padded with spaces,
     * and rightButtonType trims them before matching, so the inner spacing must stay identical on
     * both sides.
     */
    private void showTopRight() {
        List<AwardGradeList> AwardGradeLists = new ArrayList<>();
        if (type == 1 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 删    除 "));//删除
        }
        if (type == 2) {
            AwardGradeLists.add(new AwardGradeList(" 撤    回 "));//撤回
            AwardGradeLists.add(new AwardGradeList(" 催    办 "));//催办
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));//收藏
            AwardGradeLists.add(new AwardGradeList(" 删    除 "));//删除
        }
        if (type == 3 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));//收藏
            AwardGradeLists.add(new AwardGradeList(" 删    除 "));//删除
        }
        if (type == 4 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 催    办 "));//催办
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));//收藏
        }
        if (type == 5 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 传阅查询 "));//传阅查询
            AwardGradeLists.add(new AwardGradeList(" 催    办 "));//催办
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));//收藏
        }
        if (type == 6 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));//收藏
        }
        if (type == 7 && StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));//收藏
        }
        myRightPopupwindow = new PopWindowRightSelector(this, AwardGradeLists);
        myRightPopupwindow.showAsTopRifhtDown(right_btn);
        myRightPopupwindow.setOnItemClickListener(new PopWindowRightSelector.OnItemSelectorClickListener() {
            @Override
            public void onClickOKPop(int position) {
                rightButtonType(AwardGradeLists.get(position).getGradeName());
            }
        });
    }

    /**
     * trim() drops only the outer padding, so each case label keeps the inner spaces used in
     * showTopRight.
     */
    private void rightButtonType(String typeStr) {
        switch (typeStr.trim()) {
            //撤回
            case "撤    回":
                GetHisByEntityId();
                break;
            //催办
            case "催    办":
                // An empty orderId means no workflow has been started for this record, and urging
                // needs one.
                if ("".equals(orderId) || orderId == null) {
                    ToastUtil.showShort(OaContractParActivity.this, "没有进入流程，不能催办");
                } else {
                    cbSW();
                }
                break;
            //删除
            case "删    除":
                // Confirmed delete: with no orderId the record row is deleted directly. With an
                // orderId, only type 3 goes on, through CheckEnd, whose reply decides whether the
                // workflow instance is deleted first.
                new PromptDialog(OaContractParActivity.this).showWarnAlert("你确定删除么？",
                        new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {

                            }
                        }), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                if ("".equals(orderId) || orderId == null) {
                                    delectFw(getIntent().getExtras().getString("id"));
                                } else {
                                    if (type == 3)
                                        CheckEnd(orderId);
                                    else {
                                        ToastUtil.showShort(OaContractParActivity.this, "流程已启动不能删除");

                                    }
                                }
                            }
                        }));
                break;
            //传阅查询
            case "传阅查询":
                Intent i = new Intent(OaContractParActivity.this, FwCYersListActivity.class);
                i.putExtra("id", getIntent().getExtras().getString("id"));
                startActivity(i);
                break;
            //阅批
            case "阅    批":
                break;
            //收藏
            case "收    藏":
                GetScGroup();
                break;
        }
    }

    //收藏分组
    private void dialogList(String[] items, String[] itemIds) {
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

    /**
     * Comma-joined id lists filled by getOrgIdAndJobId and sent by addReader.
     */
    private String personalId = "";
    private String orgId = "";
    private String jobId = "";

    /**
     * Joins the id, job id and org id of every picked entry that has a non-empty id. For picks
     * u1/j1/o1 and u2/j2/o2 the result is "u1,u2", "j1,j2" and "o1,o2". With no usable picks
     * nothing is sent and a toast asks for a selection.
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
                LogUtil.i(TAG + "传阅人选择为", list.get(i).getAccount() + "\n");
            }
        }
        if (!TextUtils.isEmpty(personalId)) {
            // All three strings gain one comma per kept entry, so each ends with exactly one comma
            // whenever personalId is non-empty, and cutting the last character from each is
            // consistent.
            personalId = personalId.substring(0, personalId.length() - 1);
            jobId = jobId.substring(0, jobId.length() - 1);
            orgId = orgId.substring(0, orgId.length() - 1);
            addReader(beanId);
        } else {
            ToastUtil.showShort(mContext, "您还没有选择人员");
        }
    }

    /**
     * Upload result for the signature image, set by the 上传签字 reply. The submit handlers use a null
     * bean or a null file list as "not signed yet".
     */
    FileInfoBean fileInfoBean2;

    //提交意见
    private void UpdateGwglRelation(String cyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", cyId);
        map.put("img", Comm.REAL_HOST_FTP_DOWN + "/"
                + fileInfoBean2.getFileLists().get(0).getFilePath());
        map.put("base64", qZbase64);
        map.put("remark", etRfdContent.getText().toString().trim());
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "被传阅人提交传阅", Comm.UpdateGwglRelation, mapJson);
    }

    /**
     * Adds the picked people as readers of the workflow order. Its 添加传阅人 reply calls
     * SetOrderVarible(true), so at the 部门领导 node the approval continues from there.
     */
    private void addReader(String beanId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", personalId);
        map.put("orgId", orgId);
        map.put("jobId", jobId);
        map.put("orderId", orderId);
        map.put("flag", "文件审批");
        map.put("createBy", SPUserInfo.getInstance(OaContractParActivity.this).getUserId());
        map.put("id", beanId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "添加传阅人", Comm.AddQsRelation, mapJson);
    }

    //获取审核历史
    private void GetHisByEntityId() {
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "获取审核历史", Comm.GetHisByEntityIdwjsp, mapJson);
    }

    /**
     * dTitleStr is only set when the detail reply passes a 合同事宜 row, so the favourite title
     * depends on that reply having arrived.
     */
    private void addscgl(String itemId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(OaContractParActivity.this).getUserId());
        map.put("targetId", getIntent().getExtras().getString("id"));
        map.put("flag", "合同会签");
        map.put("detailUrl", "oa.wjspSign.detail");
        map.put("groupId", itemId);
        map.put("title", dTitleStr);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "添加收藏", Comm.Addscgl, mapJson);
    }

    //催办
    private void cbSW() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "催办合同会签", Comm.CBWjsp, mapJson);
    }

    //流程是否结束_删除
    private void CheckEnd(String orderId) {
        OKHttpGet(OaContractParActivity.this, TAG, "流程是否结束_删除"
                , Comm.OrderIsComplete, "orderId", orderId);
    }

    /**
     * select_type marks which picker grid is waiting for a result (0 none). displayName is the
     * trimmed role name of the active node. signPath is the signature file to upload, and qZbase64
     * is the image sent with the reader's opinion.
     */
    private int select_type;
    private String displayName;
    private String signPath;
    private String qZbase64;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //数据是使用Intent返回
        if (data != null) {
            if (requestCode == 1218) {
                // Choosing a department also triggers getChecker, which loads the five approver
                // accounts that StartProcessByName needs. The type_code extra is the row position
                // that sent the request.
                if ("所在部门".equals(data.getExtras().getString("typeCode"))) {
                    BmId = data.getExtras().getString("id");
                    BmName = data.getExtras().getString("name");
                    getChecker(BmId);
                    mUIList.get(data.getExtras().getInt("type_code")).setContent(data.getExtras().getString("name"));
                } else {
                    // The signature pad returns two paths. bitmapPath is base64-encoded for the
                    // preview and for the reader submit, and path is the file uploaded to the file
                    // service. Any failure is printed and leaves the earlier signature state
                    // unchanged.
                    String path = data.getExtras().getString("path");
                    String path1 = data.getExtras().getString("bitmapPath");
                    signPath = path;
                    LogUtil.i("签字返回内容", "" + path);
                    try {
                        qZbase64 = BaseTools.encodeBase64File(path1);
                        //显示图片
                        imgQzyl.setImageBitmap(BaseTools.base64ToBitmap(qZbase64));
                        File file = new File(signPath);
                        Map<String, File> map = new HashMap<>();
                        if (signPath != null && !"".equals(signPath)) {
                            map.put(file.getName(), file);
                        }
                        OKHttpPostFile(OaContractParActivity.this, TAG, "上传签字", Comm.FileInfo, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mUIAdapter.OnNoDataChanger(mUIList, saveList);
            }
            // selectFileType was set by ClickFileLay to the tapped row. Document picks for both
            // the 附件 and 法律附件 rows land in docPaths1.
            switch (requestCode) {
                case 233:
                    if (resultCode == RESULT_OK && data != null) {
                        if (mUIList.get(selectFileType).getTitle().equals("附件")) {
                            photoPaths1 = new ArrayList<>();
                            photoPaths1.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                        }
                    }
                    break;
                case 234:
                    if (resultCode == RESULT_OK && data != null) {
                        if (mUIList.get(selectFileType).getTitle().equals("附件")) {
                            docPaths1 = new ArrayList<>();
                            docPaths1.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                        }
                        if (mUIList.get(selectFileType).getTitle().equals("法律附件")) {
                            docPaths1 = new ArrayList<>();
                            docPaths1.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                        }
                    }
                    break;
            }
            // Uploads the first picked document for whichever attachment row started the pick. A
            // 附件 row also shows the file name at once; for 法律附件 the upload reply inserts a row.
            // When selectFileType is -1, mUIList.get throws IndexOutOfBoundsException and the
            // catch skips the upload, so non-file results never reach it.
            try {
                if (mUIList.get(selectFileType).getTitle().equals("附件") && selectFileType != -1) {
                    File file = new File(docPaths1.get(0));
                    mUIList.get(selectFileType).setContent(file.getName());
                    Map<String, File> map = new HashMap<>();
                    if (docPaths1 != null && docPaths1.size() > 0) {
                        map.put(file.getName(), file);
                    }
                    OKHttpPostFile(OaContractParActivity.this, TAG, "上传文件", Comm.FileInfo, map);
                }
                if (mUIList.get(selectFileType).getTitle().equals("法律附件") && selectFileType != -1) {
                    File file = new File(docPaths1.get(0));
                    Map<String, File> map = new HashMap<>();
                    if (docPaths1 != null && docPaths1.size() > 0) {
                        map.put(file.getName(), file);
                    }
                    OKHttpPostFile(OaContractParActivity.this, TAG, "上传文件", Comm.FileInfo, map);
                }
                mUIAdapter.OnNoDataChanger(mUIList, saveList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showData();
    }

    /**
     * Loads the stored record only when an id extra is present; a brand-new draft keeps the blank
     * layout. The reply is labelled 文件审批详情.
     */
    private void getOaContractPar() {
        if (getIntent().getExtras().getString("id") != null && !"".equals(getIntent().getExtras().getString("id"))) {
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getExtras().getString("id"));
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(OaContractParActivity.this, TAG, "文件审批详情", Comm.Wjspdetail, mapJson);
        }
    }

    /**
     * Runs after the signature upload reply, so fileInfoBean2 already holds at least one file. It
     * records the signature image against the taskId extra for the current user.
     */
    private void sumbitSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("img", Comm.REAL_HOST_FTP_DOWN + "/"
                + fileInfoBean2.getFileLists().get(0).getFilePath());
        map.put("targetId", getIntent().getExtras().getString("taskId"));
        map.put("type", "合同会签");
        map.put("enable", "1");
        map.put("createBy", SPUserInfo.getInstance(OaContractParActivity.this).getUserId());
        map.put("userId", SPUserInfo.getInstance(OaContractParActivity.this).getUserId());
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "添加签字", Comm.AddSign, mapJson);
    }

    private String BmId;
    private String BmName;
    private String LwDwStr;
    private String cJinE;
    private String cShiYi;
    private String cJia;
    private String cYi;
    private String cBing;
    private String Str_HtNum;

    /**
     * Sends two independent lookups. The first reply fills S_bmld from the chosen department. The
     * second takes an empty body and fills S_fddb, S_flgw, S_flgwlxr and S_zjl.
     */
    private void getChecker(String bmId) {
        LogUtil.i("部门Id", bmId);
        Map<String, String> map = new HashMap<>();
        map.put("orgId", bmId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "获取部门领导", Comm.Getbmld, mapJson);

        Map<String, String> map2 = new HashMap<>();
        String mapJson2 = JSON.toJSONString(map2);
        OKHttpPut(OaContractParActivity.this, TAG, "获取合同会签审核人员", Comm.Geththq, mapJson2);
    }

    //按名称调用流程
    private void StartProcessByName() {
        if ("".equals(S_bmld)) {
            ToastUtil.showShort(OaContractParActivity.this, "缺少部门领导");
            return;
        }
        if ("".equals(S_flgwlxr)) {
            ToastUtil.showShort(OaContractParActivity.this, "缺少法律顾问联系人");
            return;
        }
        if ("".equals(S_flgw)) {
            ToastUtil.showShort(OaContractParActivity.this, "缺少法律顾问");
            return;
        }
        if ("".equals(S_zjl)) {
            ToastUtil.showShort(OaContractParActivity.this, "缺少总经理");
            return;
        }
        if ("".equals(S_fddb)) {
            ToastUtil.showShort(OaContractParActivity.this, "缺少法定代表");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("processName", "wjspSign");
        map.put("operator", SPUserInfo.getInstance(OaContractParActivity.this).getUserAccount());
        Map<String, Object> map1 = new HashMap<>();
        map1.put("S_bmld", S_bmld);//部门领导
        map1.put("S_flgwlxr", S_flgwlxr);//法律顾问联系人
        map1.put("S_flgw", S_flgw);//法律顾问
        map1.put("S_zjl", S_zjl);//总经理
        map1.put("S_fddb", S_fddb);//法定代表
        map.put("args", map1);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "按名称启动流程", Comm.StartProcessByName, mapJson);
    }

    //按id调用流程
    private void StartProcessById(String processId) {
        if ("".equals(S_bmld)) {
            ToastUtil.showShort(OaContractParActivity.this, "缺少部门领导");
            return;
        }
        if ("".equals(S_flgwlxr)) {
            ToastUtil.showShort(OaContractParActivity.this, "缺少法律顾问联系人");
            return;
        }
        if ("".equals(S_flgw)) {
            ToastUtil.showShort(OaContractParActivity.this, "缺少法律顾问");
            return;
        }
        if ("".equals(S_zjl)) {
            ToastUtil.showShort(OaContractParActivity.this, "缺少总经理");
            return;
        }
        if ("".equals(S_fddb)) {
            ToastUtil.showShort(OaContractParActivity.this, "缺少法定代表");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("processId", processId);
        map.put("operator", SPUserInfo.getInstance(OaContractParActivity.this).getUserAccount());
        Map<String, Object> map1 = new HashMap<>();
        map1.put("S_bmld", S_bmld);//部门领导
        map1.put("S_flgwlxr", S_flgwlxr);//法律顾问联系人
        map1.put("S_flgw", S_flgw);//法律顾问
        map1.put("S_zjl", S_zjl);//总经理
        map1.put("S_fddb", S_fddb);//法定代表
        map.put("args", map1);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "按ID启动流程", Comm.StartProcessById, mapJson);
    }

    //添加流程变量
    private void SetOrderVarible(boolean isCheck) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", getIntent().getExtras().getString("orderId"));
        Map<String, Object> map1 = new HashMap<>();
        if ("部门领导".equals(displayName) && isCheck) {
            if (listC1.size() - 1 > 0) {
                String S_fgld = "";
                for (int i = 0; i < listC1.size(); i++) {
                    if (listC1.get(i).getAccount() != null) {
                        if (S_fgld.equals("")) {
                            S_fgld = S_fgld + listC1.get(i).getAccount();
                        } else {
                            S_fgld = S_fgld + "," + listC1.get(i).getAccount();
                        }
                    }
                }
                LogUtil.i(TAG, "通过选择的分管领导：" + S_fgld);
                map1.put("fgld", S_fgld);//分管领导
                map.put("args", map1);
                String mapJson = JSON.toJSONString(map);
                OKHttpPut(OaContractParActivity.this, TAG, "添加流程变量", Comm.SetOrderVarible, mapJson);
            } else {
                ToastUtil.showShort(OaContractParActivity.this, "请选择分管领导");
                return;
            }
        }
    }

    FileInfoBean fileInfoBean3;
    StartProcessByIdBean startProcessByIdBean;

    //审核并提交
    private void CheckHeTongHuiQian(boolean isCheck) {
        if (displayName != null && displayName.equals("法定代表")) {
            if (isCheck) {
                orderType = "流程已通过";
            } else {
                orderType = "流程未通过";
            }
        } else {
            if (!isCheck) {
                orderType = "流程未通过";
            }
        }
        if (isCheck) {
            result = "1";
            checkState = "0";
        } else {
            result = "-1";
            checkState = "-1";
        }
        Map<String, String> map = new HashMap<>();
        map.put("processId", getIntent().getExtras().getString("processId"));
        map.put("orderId", getIntent().getExtras().getString("orderId"));
        map.put("taskId", getIntent().getExtras().getString("taskId"));
        map.put("I_result", "" + result);
        map.put("S_checkState", checkState);
        // Opinion source: a row titled 意见 wins and ends the loop. Until one is found, an approving
        // 法定代表 puts the delegation sentence with the first delegate's name, and other nodes put
        // the bottom opinion box on each pass. Later writes replace earlier ones because the map
        // key is the same.
        for (int i = 0; i < mUIList.size(); i++) {
            if (mUIList.get(i).getTitle().trim().equals("意见")) {
                map.put("S_checkOpinion", "" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString());
                String s = "" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString();
                break;
            } else {
                if (displayName != null && displayName.equals("法定代表")) {
                    if (isCheck) {
                        map.put("S_checkOpinion", "现委托" + listC2.get(0).getName() + "为公司的合法授权代表，代办公司签署上述合同文件，授权范围内的相应责任由公司承担");
                        LogUtil.i("法定代表选择", "现委托" + listC2.get(0).getName() + "为公司的合法授权代表，代办公司签署上述合同文件，授权范围内的相应责任由公司承担");
                        break;
                    }
                } else {
                    map.put("S_checkOpinion", "" + etRfdContent.getText().toString().trim());
                    String s = etRfdContent.getText().toString().trim();
                }
            }
        }
        map.put("S_operator", SPUserInfo.getInstance(OaContractParActivity.this).getUserAccount());
        OKHttpPost(OaContractParActivity.this, TAG, "执行流程", Comm.SNAKERtaprocess, map);
    }

    //获取流程节点接口
    private void GetOrderActiveTask() {
        OKHttpGet(OaContractParActivity.this, TAG, "获取流程节点接口",
                Comm.GetOrderActiveTask, "orderId", getIntent().getExtras().getString("orderId"));
    }

    //获取收藏分组
    private void GetScGroup() {
        Map<String, String> map = new HashMap<>();
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "获取收藏分组信息", Comm.GetScGroup, mapJson);
    }

    //删除流程
    private void delectFwData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", id);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "删除流程", Comm.DeleteIncoming, mapJson);
    }

    //删除
    private void delectFw(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "删除合同会签", Comm.DeleteWjsp, mapJson);
    }

    private void chSW() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(OaContractParActivity.this, TAG, "撤回合同会签", Comm.Chwjsp, mapJson);
    }

    /**
     * Opens the downloaded file in the QbSdk file reader on the main thread. bd_file_path stays
     * empty until a download succeeds, and then the toast reports failure instead.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId() + " name:"
                        + Thread.currentThread().getName());
                if (!"".equals(bd_file_path))
                    QbSdk.openFileReader(OaContractParActivity.this, bd_file_path, null, null);
                else {
                    ToastUtil.showShort(OaContractParActivity.this, "文件下载失败");
                }
                Thread.sleep(0);
                Log.e("bm", "执行完耗时操作了~");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * When write permission is missing, it only asks for it and returns, so the user must tap the
     * row again. Otherwise it opens the document picker, whose SELECTED_DOCS result
     * onActivityResult reads under code 234.
     */
    private void requestContact() {
        //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //用于申请获取权限
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        } else {
            // The later setMaxCount(1) replaces the earlier 10, so only one file is picked. No
            // file is preselected.
            FilePickerBuilder.getInstance().setMaxCount(10)
                    .setMaxCount(1)
                    .setSelectedFiles(new ArrayList<String>())
                    .setActivityTheme(com.monke.mprogressbar.R.style.AppTheme)
                    .pickFile(this);
        }
    }

    private ArrayList<String> photoPaths1;
    private ArrayList<String> docPaths1;
    private ArrayList<String> photoPaths2;
    private ArrayList<String> docPaths2;
    /**
     * processId comes from the start-by-name reply; taskId comes from the active-task reply.
     */
    private String processId;//流程定义的id
    private String taskId;//任务id
    /**
     * An empty orderId means no workflow order exists yet. The delete, urge and save paths all
     * branch on that.
     */
    private String orderId = "";//任务所属流程id;
    /**
     * Entity id of the saved record, taken from the detail reply or the save reply, and used as
     * the id when adding readers.
     */
    private String beanId = "";

    private String orderType = "";//流程状态

    private int fileTypeUpLoad = 0;//1表示上传的是法律附件

    /**
     * Row index of the attachment row that started a file pick, or -1 when the pending result is
     * not a file.
     */
    private int selectFileType = -1;

    /**
     * Routes a tap on an attachment row. A 附件 row still showing 上传文件 starts a new pick and drops
     * any earlier upload; otherwise the stored file is downloaded and opened. A 法律附件 row starts a
     * pick only when its non-empty content is a substring of 上传文件:, for example 上传文件. Rows titled
     * with a legal file's name open that file.
     */
    private void ClickFileLay(int position) {
        if (mUIList.get(position).getTitle().equals("附件")) {
            selectFileType = position;
            if ("上传文件".equals(mUIList.get(position).getContent().toString())) {
                fileInfoBean = null;
                this.requestContact();
            } else {
                //noinspection MissingPermission
                //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    //用于申请获取权限
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE);
                    return;
                }
                if (!"".equals(wbfile_path1) && !"".equals(wbfile_name1)) {
                    downFile(wbfile_path1, wbfile_name1);
                } else {
                    ToastUtil.showShort(OaContractParActivity.this, "没有文件可查看");
                }
            }
        }
        if (mUIList.get(position).getTitle().equals("法律附件")) {
            selectFileType = position;
            if (!"".equals(mUIList.get(position).getContent().toString())
                    && "上传文件:".contains(mUIList.get(position).getContent().toString())) {
                fileTypeUpLoad = 1;
                this.requestContact();
            }
        }
        // Inserted legal-attachment rows use the file name as their title, which is how a tapped
        // row is matched to its entry in maps.
        for (int i = 0; i < maps.size(); i++) {
            if (mUIList.get(position).getTitle().equals(maps.get(i).get("fileName"))) {
                //noinspection MissingPermission
                //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    //用于申请获取权限
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE);
                    break;
                } else {
                    if (!"".equals(maps.get(i).get("filePath")) && !"".equals(maps.get(i).get("fileName"))) {
                        downFile(maps.get(i).get("filePath"), maps.get(i).get("fileName"));
                    } else {
                        ToastUtil.showShort(OaContractParActivity.this, "没有文件可查看");
                    }
                }
            }
        }
    }

    String bd_file_path = "";

    /**
     * Saves under /qf_filedata, with the name cut at the first dot: "report.v2.pdf" becomes
     * "report". A name without a dot makes substring(0, -1) throw, which the generic catch turns
     * into the 下载文件错误 toast.
     */
    private void downFile(String wbfile_path, String wbfile_name) {
        try {
            DownloadUtil.get().download(wbfile_path, wbfile_name.substring(0, wbfile_name.indexOf("."))
                    , "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String path) {
                            LogUtil.i("下载成功，" + path);
                            // The path is stored before the runnable is posted, because the
                            // runnable reads bd_file_path rather than taking an argument.
                            bd_file_path = path;
                            new Thread() {
                                @Override
                                public void run() {
                                    //获取UI线程的handler
                                    new Handler(Looper.getMainLooper()).post(runnable); // 在这里执行UI操作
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
            ToastUtil.showShort(OaContractParActivity.this, "无效的文件路径");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtil.showShort(OaContractParActivity.this, "下载文件错误");
            e.printStackTrace();
        }
    }

    //参数
    private String checkState;
    private String wbfile_path1 = "";
    private String wbfile_name1 = "";
    private String wbfile_path2 = "";
    private String wbfile_name2 = "";

    /**
     * Approver accounts for the workflow variables; empty until getChecker's replies arrive, and
     * StartProcessByName refuses to start while any is empty.
     */
    private String S_bmld = "";
    private String S_flgwlxr = "";
    private String S_flgw = "";
    private String S_zjl = "";
    private String S_fddb = "";

    //保存合同会签
    private void addData() {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < mUIAdapter.getData().size(); i++) {
            switch (mUIAdapter.getData().get(i).getTitle()) {
                case "合同金额":
                    cJinE = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                    if (cJinE.equals("")) {
                        cJinE = mUIAdapter.getData().get(i).getContent();
                    }
                    if (cJinE.equals("")) {
                        ToastUtil.showShort(OaContractParActivity.this, "请输入合同金额");
                        return;
                    }
                    map.put("money", cJinE);//合同金额
                    break;
                case "合同事宜":
                    cShiYi = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                    if (cShiYi.equals("")) {
                        cShiYi = mUIAdapter.getData().get(i).getContent();
                    }
                    if (cShiYi.equals("")) {
                        ToastUtil.showShort(OaContractParActivity.this, "请输入合同事宜");
                        return;
                    }
                    map.put("name", cShiYi);//合同事宜
                    break;
                case "当事甲方":
                    cJia = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                    if (cJia.equals("")) {
                        cJia = mUIAdapter.getData().get(i).getContent();
                    }
                    if (cJia.equals("")) {
                        ToastUtil.showShort(OaContractParActivity.this, "请输入当事甲方");
                        return;
                    }
                    map.put("partyA", cJia);//当事甲方
                    break;
                case "当事乙方":
                    cYi = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                    if (cYi.equals("")) {
                        cYi = mUIAdapter.getData().get(i).getContent();
                    }
                    if (cYi.equals("")) {
                        ToastUtil.showShort(OaContractParActivity.this, "请输入当事乙方");
                        return;
                    }
                    map.put("partyB", cYi);//当事乙方
                    break;
                case "当事丙方":
                    cBing = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                    if (cBing.equals("")) {
                        cBing = mUIAdapter.getData().get(i).getContent();
                    }
                    map.put("partyC", cBing);//当事丙方
                    break;
            }
        }
        if (BmId == null || BmId.equals("")) {
            ToastUtil.showShort(OaContractParActivity.this, "请选择所在部门");
            return;
        }
        // Str_HtNum is only filled at the 法律顾问联系人 node, from its 合同编号 row.
        if (!"".equals(Str_HtNum)) {
            map.put("number", Str_HtNum);//合同编号
        }
        // Only the first uploaded file is sent; a response without files is caught and the fileId
        // is left out.
        if (fileInfoBean != null) {
            try {
                map.put("fileId", fileInfoBean.getFileLists().get(0).getId());//附件
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String fl_file = "";
        // Legal attachment ids are comma-joined in upload order, so ids f1 and f2 give "f1,f2".
        if (maps.size() > 0) {
            for (int i = 0; i < maps.size(); i++) {
                if (fl_file.equals("")) {
                    fl_file = fl_file + maps.get(i).get("fileId");
                } else {
                    fl_file = fl_file + "," + maps.get(i).get("fileId");
                }
            }
            map.put("flfileId", fl_file);//法律附件
        }
        map.put("orderType", orderType);//流程类型
        map.put("processType", "合同会签");//文件类型 大类
        map.put("detailUrl", "wjspSign");
        map.put("orgId", BmId);//所在部门id
        map.put("orgName", BmName);//部门名称
        // orderId and id are added only when known, which turns the request into an update of the
        // existing record and its workflow link.
        if (!"".equals(orderId) && orderId != null) {
            map.put("orderId", orderId);//修改参数
        }
        if (!"".equals(getIntent().getExtras().getString("id"))) {
            map.put("id", getIntent().getExtras().getString("id"));//修改参数
        }
        String mapJson = JSON.toJSONString(map);
        OKHttpPost(OaContractParActivity.this, TAG, "添加文件审批", Comm.UpdateWjspApproval, mapJson);
    }

    FileInfoBean fileInfoBean;
    private String fj_fileId;
    /**
     * One entry per legal attachment with fileName, full download filePath and fileId. The order
     * matches the rows inserted under the 法律附件 heading.
     */
    private ArrayList<Map<String, String>> maps = new ArrayList<>();

    @Override
    public void OnResultData(String InterfaceName, String res) {// 返回name 和返回数据
        Gson gson = new Gson();
        if ("上传文件".equals(InterfaceName)) {
            fileInfoBean = gson.fromJson(res, FileInfoBean.class);
            // fileTypeUpLoad 1 stores the reply as a legal attachment in maps; otherwise the id is
            // kept as the main attachment's.
            if (fileTypeUpLoad == 1) {
                Map<String, String> map = new HashMap<>();
                map.put("fileName", fileInfoBean.getFileLists().get(0).getFileName());
                map.put("filePath", Comm.REAL_HOST_FTP_DOWN + "/"
                        + fileInfoBean.getFileLists().get(0).getFilePath());
                map.put("fileId", fileInfoBean.getFileLists().get(0).getId());
                maps.add(map);
            } else {
                fj_fileId = fileInfoBean.getFileLists().get(0).getId();
            }
            // Inserts a row for the newest legal file at heading index plus maps.size(). With the
            // heading at 5, the first file goes to 6 and the second to 7. Inserted rows carry the
            // file name as title, so the loop does not match them again.
            for (int i = 0; i < mUIList.size(); i++) {
                if (mUIAdapter.getData().get(i).getTitle().equals("法律附件")) {
                    mUIList.add(i + maps.size(), new BaseParBean(maps.get(maps.size() - 1).get("fileName"), "删除", "", 0, 0, 0, 0, 0, 1));
                }
            }
            mUIAdapter.OnNoDataChanger(mUIList, saveList);
            // The delete listener is installed again on each upload. A tap on the 删除 text of a
            // legal-file row removes both its maps entry and its row, and the two stay paired
            // through the matching file name.
            mUIAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter2 adapter, View view, int position) {
                    for (int i = 0; i < maps.size(); i++) {
                        if (mUIList.get(position).getTitle().equals(maps.get(i).get("fileName")) && view.getId() == R.id.tv_content && mUIList.get(position).getContent().equals("删除")) {
                            maps.remove(i);
                            mUIList.remove(position);
                            mUIAdapter.OnNoDataChanger(mUIList, saveList);
                        }
                    }
                }
            });
        }
        if ("获取部门领导".equals(InterfaceName)) {
            BmBean bmBean = gson.fromJson(res, BmBean.class);
            S_bmld = bmBean.getBmld();
        }
        // If any part of the reply is missing, the catch leaves the remaining accounts as they
        // were. An account still empty then blocks StartProcessByName.
        if ("获取合同会签审核人员".equals(InterfaceName)) {
            GetHTSHBean dataBean = gson.fromJson(res, GetHTSHBean.class);
            try {
                S_fddb = dataBean.getUserAccount().getFddb().getAccount();//法定代表
                S_flgw = dataBean.getUserAccount().getFlgw().get(0).getAccount();//法律顾问
                S_flgwlxr = "" + dataBean.getUserAccount().getFlgwlxr().getAccount();//法律顾问联系人
                S_zjl = dataBean.getUserAccount().getZjl().get(0).getAccount();//总经理账户
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("按名称启动流程".equals(InterfaceName)) {
            StartProcessByNameBean startProcessByNameBean = gson.fromJson(res, StartProcessByNameBean.class);
            // Both ids come from the same reply. An empty processId stops the chain before a
            // second start request.
            orderId = startProcessByNameBean.getData().getId();
            processId = startProcessByNameBean.getData().getProcessId();
            if (!"".equals(processId) && processId != null) {
                StartProcessById(processId);
            } else {
                ToastUtil.showShort(OaContractParActivity.this, "通过名称启动流程失败");
            }
        }
        if ("按ID启动流程".equals(InterfaceName)) {
            startProcessByIdBean = gson.fromJson(res, StartProcessByIdBean.class);
            orderId = startProcessByIdBean.getData().getId();
            // A non-empty orderId means the workflow exists, so addData now saves the record
            // linked to it.
            if (!"".equals(orderId)) {
                addData();
            } else {
                ToastUtil.showShort(OaContractParActivity.this, "通过id启动流程失败");
            }
        }
        if ("获取流程节点接口".equals(InterfaceName)) {
            GetOrderActiveTaskBean getOrderActiveTaskBean = gson.fromJson(res, GetOrderActiveTaskBean.class);
            taskId = getOrderActiveTaskBean.getData().getId();
            // displayName is trimmed here because every role check compares it with exact equals.
            displayName = getOrderActiveTaskBean.getData().getDisplayName().trim();//名称
            getOaContractPar();
        }
        if ("上传签字".equals(InterfaceName)) {
            // Uploading the signature file is followed at once by recording it against the current
            // task.
            fileInfoBean2 = gson.fromJson(res, FileInfoBean.class);
            sumbitSign();
        }
        if ("添加传阅人".equals(InterfaceName)) {
            SetOrderVarible(true);
        }
        if ("流程是否结束_删除".equals(InterfaceName)) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                String orderState = jsonObject.optJSONObject("data").optString("orderState");
                if (orderState.equals("0")) {
                    delectFw(getIntent().getExtras().getString("id"));
                } else {
                    delectFwData(orderId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("删除流程".equals(InterfaceName)) {
            delectFw(getIntent().getExtras().getString("id"));
        }
        if ("删除合同会签".equals(InterfaceName)) {
            ToastUtil.showShort(OaContractParActivity.this, "删除成功");
            finish();
        }
        if ("获取收藏分组信息".equals(InterfaceName)) {
            SCFZBean dataBean = gson.fromJson(res, SCFZBean.class);
            String[] items = new String[dataBean.getResultList().size()];
            String[] itemIds = new String[dataBean.getResultList().size()];
            for (int i = 0; i < dataBean.getResultList().size(); i++) {
                items[i] = dataBean.getResultList().get(i).getName();//名称
                itemIds[i] = "" + dataBean.getResultList().get(i).getId();//id
            }
            dialogList(items, itemIds);
        }
        if ("添加收藏".equals(InterfaceName)) {
            ToastUtil.showShort(OaContractParActivity.this, "添加收藏成功");
            finish();
        }
        if ("获取审核历史".equals(InterfaceName)) {
            SWHisShenHeBean dataBean = gson.fromJson(res, SWHisShenHeBean.class);
            if (dataBean.getHistList() != null && dataBean.getHistList().size() > 0) {
                ToastUtil.showShort(this, "审核已开启不能撤回");
            } else {
                chSW();
            }
        }
        if ("撤回合同会签".equals(InterfaceName)) {
            ResMessage resMessage = gson.fromJson(res, ResMessage.class);
            ToastUtil.showShort(OaContractParActivity.this, "撤回" + resMessage.getMsg());
            finish();
        }
        if ("催办合同会签".equals(InterfaceName)) {
            ToastUtil.showShort(OaContractParActivity.this, "催办成功");
            finish();
        }
        if ("添加流程变量".equals(InterfaceName)) {
            // Last step of the 部门领导 approve chain: signature and opinion are checked again before
            // CheckHeTongHuiQian(true) runs.
            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                ToastUtil.showShort(this, "请先签字");
                return;
            }
            if ("".equals(etRfdContent.getText().toString())) {
                ToastUtil.showShort(this, "请先填写意见");
                return;
            }
            CheckHeTongHuiQian(true);
        }
        if ("文件审批详情".equals(InterfaceName)) {
            // In type 6 the node role swaps in its own layout and wires both buttons before
            // showOCParData fills the rows, so the record lands in the role-specific layout.
            OCParBean dataBean = gson.fromJson(res, OCParBean.class);
            if (type == 6) {
                // 部门领导: approving with countersign readers picked in the second grid goes
                // addReader, then SetOrderVarible, then approve. With none picked it goes straight
                // to SetOrderVarible, which itself needs at least one pick in the first grid.
                // Rejecting needs a signature and opinion text.
                if ("部门领导".equals(displayName)) {
                    initBuMenLingDaoUI();
                    tvCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                                ToastUtil.showShort(OaContractParActivity.this, "请先签字");
                                return;
                            }
                            if (listC2.size() - 1 > 0) {
                                getOrgIdAndJobId(listC2, beanId);
                            } else {
                                SetOrderVarible(true);
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                                ToastUtil.showShort(OaContractParActivity.this, "请先签字");
                                return;
                            }
                            if ("".equals(etRfdContent.getText().toString())) {
                                ToastUtil.showShort(OaContractParActivity.this, "请先填写意见");
                                return;
                            }
                            CheckHeTongHuiQian(false);
                        }
                    });
                } else if ("法律顾问联系人".equals(displayName)) {
                    initFaLvGuWnLXRUI();
                    tvCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < mUIAdapter.getData().size(); i++) {
                                switch (mUIAdapter.getData().get(i).getTitle()) {
                                    case "合同编号":
                                        Str_HtNum = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                        if (Str_HtNum.equals("")) {
                                            ToastUtil.showShort(OaContractParActivity.this, "请输入合同编号");
                                            return;
                                        }
                                        break;
                                }
                            }
                            if (maps.size() > 0) {
                                CheckHeTongHuiQian(true);
                            } else {
                                ToastUtil.showShort(OaContractParActivity.this, "请上传法律文件");
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < mUIAdapter.getData().size(); i++) {
                                switch (mUIAdapter.getData().get(i).getTitle()) {
                                    case "合同编号":
                                        Str_HtNum = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                                        if (Str_HtNum.equals("")) {
                                            ToastUtil.showShort(OaContractParActivity.this, "请输入合同编号");
                                            return;
                                        }
                                        break;
                                }
                            }
                            CheckHeTongHuiQian(false);
                        }
                    });
                } else if ("法律顾问".equals(displayName)) {
                    initFaLvGuWnUI();
                    tvCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                                ToastUtil.showShort(OaContractParActivity.this, "请先签字");
                                return;
                            }
                            String str = "";
                            for (int i = 0; i < mUIList.size(); i++) {
                                if (mUIList.get(i).getTitle().trim().equals("意见")) {
                                    str = "" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString();
                                    saveData();
                                }
                            }
                            showData();
                            if (!"".equals(str)) {
                                if (maps.size() > 0) {
                                    CheckHeTongHuiQian(true);
                                } else {
                                    ToastUtil.showShort(OaContractParActivity.this, "请上传法律文件");
                                }
                            } else {
                                ToastUtil.showShort(OaContractParActivity.this, "请先输入意见");
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                                ToastUtil.showShort(OaContractParActivity.this, "请先签字");
                                return;
                            }
                            String str = "";
                            for (int i = 0; i < mUIList.size(); i++) {
                                if (mUIList.get(i).getTitle().trim().equals("意见")) {
                                    str = "" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString();
                                    saveData();
                                }
                            }
                            showData();
                            if (!"".equals(str)) {
                                CheckHeTongHuiQian(false);
                            } else {
                                ToastUtil.showShort(OaContractParActivity.this, "请先输入意见");
                            }
                        }
                    });
                } else if ("总经理".equals(displayName) || "分管领导".equals(displayName)) {
                    initFGLD_ZJL_UI();
                    tvCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                                ToastUtil.showShort(OaContractParActivity.this, "请先签字");
                                return;
                            }
                            String str = "";
                            for (int i = 0; i < mUIList.size(); i++) {
                                if (mUIList.get(i).getTitle().trim().equals("意见")) {
                                    str = "" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString();
                                    saveData();
                                }
                            }
                            showData();
                            if (!"".equals(str)) {
                                CheckHeTongHuiQian(true);
                            } else {
                                ToastUtil.showShort(OaContractParActivity.this, "请先输入意见");
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                                ToastUtil.showShort(OaContractParActivity.this, "请先签字");
                                return;
                            }
                            String str = "";
                            for (int i = 0; i < mUIList.size(); i++) {
                                if (mUIList.get(i).getTitle().trim().equals("意见")) {
                                    str = "" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString();
                                    saveData();
                                }
                            }
                            showData();
                            if (!"".equals(str)) {
                                CheckHeTongHuiQian(false);
                            } else {
                                ToastUtil.showShort(OaContractParActivity.this, "请先输入意见");
                            }
                        }
                    });
                } else if ("法定代表".equals(displayName)) {
                    initFRDB_UI();
                    tvCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                                ToastUtil.showShort(OaContractParActivity.this, "请先签字");
                                return;
                            }
                            if (listC2.size() > 0 && !TextUtils.isEmpty(listC2.get(0).getName())) {
                                CheckHeTongHuiQian(true);
                            } else {
                                ToastUtil.showShort(OaContractParActivity.this, "请先选择委托人");
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                                ToastUtil.showShort(OaContractParActivity.this, "请先签字");
                                return;
                            }
                            CheckHeTongHuiQian(false);
                        }
                    });
                }
            }
            showOCParData(dataBean);
            showData();
        }
        if ("添加文件审批".equals(InterfaceName)) {
            OCAddResBean bean = gson.fromJson(res, OCAddResBean.class);
            // beanId is stored from the save reply, but the screen closes right after.
            beanId = bean.getEntityId();
            ToastUtil.showShort(OaContractParActivity.this, "添加成功");
            finish();
        }
        if ("被传阅人提交传阅".equals(InterfaceName)) {
            ToastUtil.showShort(OaContractParActivity.this, "传阅成功");
            finish();
        }
        // Follow-up per node after a decision: 部门领导 closes with a toast, the legal and 法定代表 nodes
        // call addData to save the number, files and orderType, and addData's own reply then
        // closes the screen.
        if ("执行流程".equals(InterfaceName)) {

            if ("部门领导".equals(displayName) && type == 6) {
                ToastUtil.showShort(OaContractParActivity.this, "审核成功");
                finish();
            }
            if ("法律顾问联系人".equals(displayName) && type == 6) {
                addData();
            }
            if ("法律顾问".equals(displayName) && type == 6) {
                addData();
            }

            if ("分管领导".equals(displayName) || "总经理".equals(displayName) && type == 6) {
                ToastUtil.showShort(OaContractParActivity.this, "审核成功");
                finish();
            }
            if ("法定代表".equals(displayName) && type == 6) {
                addData();
            }
        }
    }

    //合同事宜，用作收藏标题
    private String dTitleStr;
    private String result;

    /**
     * Fills the rows from the stored record and rebuilds saveList with one blank pair per row. For
     * type 1 the editable values go into saveList, so showData places them in the edit boxes;
     * other modes write them as row content. It also reloads the department's approvers through
     * getChecker. Any parsing failure shows a toast and keeps the rows filled so far.
     */
    private void showOCParData(OCParBean dataBean) {
        BmId = dataBean.getWjspdetail().getOrgId() + "";
        BmName = dataBean.getWjspdetail().getOrgName() + "";
        getChecker(BmId);
        orderId = dataBean.getWjspdetail().getOrderId();
        beanId = dataBean.getWjspdetail().getId();
        saveList = new ArrayList<>();
        try {
            // The loop bound is read on every pass, so rows inserted for legal attachments also
            // get a blank saveList entry. Both lists end the same length, which lets showData's
            // size check pass.
            for (int i = 0; i < mUIList.size(); i++) {
                saveList.add(i, new BaseParEditBean("", ""));
                switch (mUIList.get(i).getTitle()) {
                    case "合同编号":
                        mUIList.get(i).setContent("" + dataBean.getWjspdetail().getNumber());//合同编号
                        break;
                    case "合同金额":
                        if (type == 1) {
                            saveList.set(i, new BaseParEditBean(dataBean.getWjspdetail().getMoney(), ""));
                        } else {
                            mUIList.get(i).setContent("" + dataBean.getWjspdetail().getMoney());//合同金额
                        }
                        break;
                    case "合同事宜":
                        dTitleStr = dataBean.getWjspdetail().getName();
                        if (type == 1) {
                            saveList.set(i, new BaseParEditBean(dataBean.getWjspdetail().getName(), ""));
                        } else {
                            mUIList.get(i).setContent("" + dataBean.getWjspdetail().getName());//合同事宜
                        }
                        break;
                    case "当事甲方":
                        if (type == 1) {
                            saveList.set(i, new BaseParEditBean(dataBean.getWjspdetail().getPartyA(), ""));
                        } else {
                            mUIList.get(i).setContent("" + dataBean.getWjspdetail().getPartyA());//当事甲方
                        }
                        break;
                    case "当事乙方":
                        if (type == 1) {
                            saveList.set(i, new BaseParEditBean(dataBean.getWjspdetail().getPartyB(), ""));
                        } else {
                            mUIList.get(i).setContent("" + dataBean.getWjspdetail().getPartyB());//当事乙方
                        }
                        break;
                    case "当事丙方":
                        if (type == 1) {
                            saveList.set(i, new BaseParEditBean(dataBean.getWjspdetail().getPartyC(), ""));
                        } else {
                            mUIList.get(i).setContent("" + dataBean.getWjspdetail().getPartyC());//当事丙方
                        }
                        break;
                    case "我的部门":
                        mUIList.get(i).setContent("" + dataBean.getWjspdetail().getOrgName());//我的部门
                        break;
                    case "附件":
                        if (type == 1) {
                            mUIList.get(i).setContent("上传文件");
                        } else {
                            if (dataBean.getWjspdetail().getFileList() != null && dataBean.getWjspdetail().getFileList().size() > 0) {
                                mUIList.get(i).setContent("" + dataBean.getWjspdetail().getFileList().get(0).getFileName());//附件
                                wbfile_path1 = Comm.REAL_HOST_FTP_DOWN + "/"
                                        + dataBean.getWjspdetail().getFileList().get(0).getFilePath();
                                wbfile_name1 = dataBean.getWjspdetail().getFileList().get(0).getFileName();
                            } else {
                                mUIList.get(i).setContent("无文件");//附件
                            }
                            mUIAdapter.OnNoDataChanger(mUIList, saveList);
                            showData();
                        }
                        break;
                    case "法律附件":
                        if (dataBean.getWjspdetail().getFileList1() != null && dataBean.getWjspdetail().getFileList1().size() > 0) {
                            for (int j = 0; j < dataBean.getWjspdetail().getFileList1().size(); j++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("fileName", dataBean.getWjspdetail().getFileList1().get(j).getFileName());
                                map.put("filePath", Comm.REAL_HOST_FTP_DOWN + "/"
                                        + dataBean.getWjspdetail().getFileList1().get(j).getFilePath());
                                map.put("fileId", dataBean.getWjspdetail().getFileList1().get(j).getId());
                                maps.add(map);
                                // Each legal file becomes a row just below the heading, at heading
                                // index plus its count so far, keeping upload order.
                                mUIList.add(i + maps.size(), new BaseParBean(maps.get(maps.size() - 1).get("fileName"), "", "", 0, 0, 0, 0, 0, 1));
                                mUIAdapter.OnNoDataChanger(mUIList, saveList);
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            ToastUtil.showShort(this, "获取合同会签详情数据异常");
            e.printStackTrace();
        }
        mUIAdapter.OnNoDataChanger(mUIList, saveList);
        showData();
    }

    private void initBuMenLingDaoUI() {
        // Layout 110 replaces the rows and adapter data. saveList is not reset here because
        // showOCParData rebuilds it next. The two picker grids are shown, for 分管领导 and for 会签人员.
        mUIList = OaContractUI.initOaContractUI(110);//部门领导
        mUIAdapter.OnNoDataChanger(mUIList, saveList);
        //审核内容
        tvDepartmentChuanyue.setText("分管领导选择");
        linDepartmentChuanyue2.setVisibility(View.VISIBLE);
        tvDepartmentChuanyue2.setVisibility(View.VISIBLE);
        tvDepartmentChuanyue2.setText("会签人员选择");
        recyclerviewSelectorDepart2.setVisibility(View.VISIBLE);
        tvAduitContent.setText("意见");
        etRfdContent.setHint("请输入意见");
        tvCommit.setText("通过");
        tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
        tvCancel.setTextColor(getResources().getColor(R.color.white));
        tvCancel.setText("撤销");
        linSelectMan.setVisibility(View.VISIBLE);
    }

    private void initFaLvGuWnLXRUI() {
        // Layout 111 is the contract-number and legal-attachment form; the signature and picker
        // area is hidden.
        mUIList = OaContractUI.initOaContractUI(111);
        saveList = new ArrayList<>();
        for (int i = 0; i < mUIList.size(); i++) {
            saveList.add(new BaseParEditBean("", ""));
        }
        mUIAdapter.OnNoDataChanger(mUIList, saveList);
        linSelectMan.setVisibility(View.GONE);
        tvCommit.setText("通过");
        tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
        tvCancel.setTextColor(getResources().getColor(R.color.white));
        tvCancel.setText("撤销");
    }

    private void initFaLvGuWnUI() {
        // Layout 112 keeps the signature area but hides the audit box and both picker grids.
        mUIList = OaContractUI.initOaContractUI(112);
        saveList = new ArrayList<>();
        for (int i = 0; i < mUIList.size(); i++) {
            saveList.add(new BaseParEditBean("", ""));
        }
        mUIAdapter.OnNoDataChanger(mUIList, saveList);
        linSelectMan.setVisibility(View.VISIBLE);
        llShenhe.setVisibility(View.GONE);
        linDepartmentChuanyue.setVisibility(View.GONE);
        recyclerviewSelectorDepart.setVisibility(View.GONE);
        linDepartmentChuanyue2.setVisibility(View.GONE);
        recyclerviewSelectorDepart2.setVisibility(View.GONE);
        tvCommit.setText("通过");
        tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
        tvCancel.setTextColor(getResources().getColor(R.color.white));
        tvCancel.setText("撤销");
    }

    private void initFGLD_ZJL_UI() {
        // Layout 113 uses the same visibility as 法律顾问 but its own row set.
        mUIList = OaContractUI.initOaContractUI(113);
        saveList = new ArrayList<>();
        for (int i = 0; i < mUIList.size(); i++) {
            saveList.add(new BaseParEditBean("", ""));
        }
        mUIAdapter.OnNoDataChanger(mUIList, saveList);
        linSelectMan.setVisibility(View.VISIBLE);
        llShenhe.setVisibility(View.GONE);
        linDepartmentChuanyue.setVisibility(View.GONE);
        recyclerviewSelectorDepart.setVisibility(View.GONE);
        linDepartmentChuanyue2.setVisibility(View.GONE);
        recyclerviewSelectorDepart2.setVisibility(View.GONE);
        tvCommit.setText("通过");
        tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
        tvCancel.setTextColor(getResources().getColor(R.color.white));
        tvCancel.setText("撤销");
    }

    private void initFRDB_UI() {
        // Layout 114 shows only the second grid, relabelled for choosing the delegate, next to the
        // signature area.
        mUIList = OaContractUI.initOaContractUI(114);
        saveList = new ArrayList<>();
        for (int i = 0; i < mUIList.size(); i++) {
            saveList.add(new BaseParEditBean("", ""));
        }
        mUIAdapter.OnNoDataChanger(mUIList, saveList);
        linSelectMan.setVisibility(View.VISIBLE);
        llShenhe.setVisibility(View.GONE);
        linDepartmentChuanyue.setVisibility(View.GONE);
        recyclerviewSelectorDepart.setVisibility(View.GONE);
        tvDepartmentChuanyue2.setVisibility(View.VISIBLE);
        tvDepartmentChuanyue2.setText("选择委托人");
        linDepartmentChuanyue2.setVisibility(View.VISIBLE);
        recyclerviewSelectorDepart2.setVisibility(View.VISIBLE);
        tvCommit.setText("通过");
        tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
        tvCancel.setTextColor(getResources().getColor(R.color.white));
        tvCancel.setText("撤销");
    }
}
