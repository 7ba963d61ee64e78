/*
 * Drives one screen for creating, viewing and acting on an opinion-collection record, with its
 * mode taken from the integer "type" intent extra. Mode 1 creates or edits, modes 2 to 5 only
 * view, mode 6 approves or rejects with a signature and co-signers, and mode 7 submits a
 * circulation reply. initBaseView builds the row list and the adapter for the mode and may request
 * the detail; initBaseEvent then wires listeners on that adapter. Each server request goes through
 * a base-class OKHttp helper with a label, and OnResultData branches on those same labels, often
 * chaining to the next request. Typed row text lives in saveList and is written back into the
 * EditTexts after a short timer delay whenever the rows are rebuilt.
 */
package com.velvolor.oa_contract.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.velvolor.oa_contract.bean.LCIsEndBean;
import com.velvolor.oa_contract.bean.OCAddResBean;
import com.velvolor.oa_contract.bean.OCParBean;
import com.velvolor.oa_contract.ui.OaOpinionUI;
import com.velvolor.referendum.teacher.activity.ReferendumQzActivity;
import com.velvolor.referendum.teacher.activity.ReferendumSelectDataActivity;
import com.velvolor.referendum.teacher.adapter.PicAduitGridAdapter;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.BaseParShowAdapter;
import com.velvolor.tools.BaseQuickAdapter2.BaseQuickAdapter2;
import com.velvolor.tools.BaseTools;
import com.velvolor.tools.EditTextTools;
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

public class OaOpinionParActivity extends BaseDataActivity {
    /**
     * Request code passed with every storage-permission request made from this screen.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * All three permissions are requested together whenever WRITE_EXTERNAL_STORAGE is not granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.WRITE_SETTINGS"
    };

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.img_qz_r)
    ImageView imgQzR;
    @BindView(R.id.img_qz_j)
    ImageView imgQzJ;
    @BindView(R.id.img_qzyl)
    ImageView imgQzyl;
    @BindView(R.id.img_qzyl_r)
    ImageView imgQzylR;
    @BindView(R.id.img_sh_r)
    ImageView imgShR;
    @BindView(R.id.lin_qz_type)
    LinearLayout linQzType;
    @BindView(R.id.tv_cancel1)
    TextView tvCancel1;
    @BindView(R.id.tv_qz)
    TextView tvQz;
    @BindView(R.id.lin_qz)
    LinearLayout linQz;
    @BindView(R.id.ll_shenhe)
    LinearLayout llShenhe;
    @BindView(R.id.lin_select_man)
    LinearLayout linSelectMan;
    @BindView(R.id.lin_department_chuanyue)
    LinearLayout linDepartmentChuanyue;
    @BindView(R.id.recyclerview_selector_depart)
    RecyclerView recyclerviewSelectorDepart;
    @BindView(R.id.tv_department_chuanyue)
    TextView tvDepartmentChuanyue;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    @BindView(R.id.tv_qz_tag)
    TextView tvQzTag;
    /**
     * Free-text opinion box; mode 6 sends it as S_checkOpinion and mode 7 sends it as bmremark.
     */
    @BindView(R.id.et_rfd_content)
    EditText etRfdContent;
    @BindView(R.id.tv_aduit_content)
    TextView tvAduitContent;
    @BindView(R.id.lin_department_chuanyue2)
    LinearLayout linDepartmentChuanyue2;
    @BindView(R.id.recyclerview_selector_depart2)
    RecyclerView recyclerviewSelectorDepart2;
    @BindView(R.id.tv_department_chuanyue2)
    TextView tvDepartmentChuanyue2;
    @BindView(R.id.tv_yuepi_er)
    TextView tvYuepiEr;
    @BindView(R.id.tv_yuepi_er2)
    TextView tvYuepiEr2;

    /**
     * Holds one BaseParEditBean per row of mUIList with the texts of that row's et_content and
     * et_data11. The handler restores text only when both lists have the same size, so every row
     * insert or removal must be mirrored here at the same index.
     */
    ArrayList<BaseParEditBean> saveList = new ArrayList<>();
    /**
     * Renders mUIList; row text is read back through getViewByPosition using the same indexes as
     * mUIList and saveList.
     */
    BaseParShowAdapter mUIAdapter;
    /**
     * Screen mode read once from the intent; it selects the row set, the button labels and
     * handlers, and the right-hand menu items.
     */
    int type;
    /**
     * Timer tasks run on their own thread and send messages here, so the EditText writes happen on
     * the thread that created this handler. Messages 1 and 2 both restore saveList into the rows;
     * any other value does nothing.
     */
    Handler handler = new Handler(new Handler.Callback() {
        int position;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Restores nothing unless there is exactly one saved entry per row. Example:
                    // with 5 rows and 5 entries, row i gets entry i's first text in et_content and
                    // its second text in et_data11.
                    if (saveList.size() == mUIList.size()) {
                        for (int i = 0; i < mUIList.size(); i++) {
                            ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).setText("" + saveList.get(i).getEdti_data1());
                            ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).setText("" + saveList.get(i).getEdti_data2().toString());
                        }
                    }
                    break;
                case 2:
                    if (saveList.size() == mUIList.size()) {
                        for (int i = 0; i < mUIList.size(); i++) {
                            ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).setText("" + saveList.get(i).getEdti_data1());
                            ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).setText("" + saveList.get(i).getEdti_data2().toString());
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Replaces saveList with a snapshot of both EditTexts of every row, so the text survives the
     * row list being rebuilt.
     */
    private void saveData() {
        saveList.clear();
        for (int i = 0; i < mUIList.size(); i++) {
            saveList.add(new BaseParEditBean(""
                    + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString(),
                    "" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString()));
        }
    }

    /**
     * Schedules a single restore 100 ms later, giving the adapter time to lay out rebuilt rows
     * before their EditTexts are looked up. Each call creates its own Timer.
     */
    private void showData() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        };
        timer.schedule(task, 100);
    }


    /**
     * Co-signers picked in mode 6. It starts with a single placeholder item, a click on the last
     * position opens the picker, and size() - 1 is used later as the count of real people.
     */
    private List<PersonBean> listC1 = new ArrayList<>();
    PicAduitGridAdapter appAdapterC1;

    /**
     * Called only in mode 6; shows the co-signers in a 4-column grid.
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
                // The last cell works as the add button, so only it opens the picker.
                if (position == listC1.size() - 1) {
                    // The current selection goes to the picker through the shared static
                    // Code.personBeanList, and select_type tells onResume to copy the list back.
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
                // A child click removes that person and redraws the grid.
                listC1.remove(position);
                appAdapterC1.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_par;
    }

    @Override
    protected Activity activity() {
        return OaOpinionParActivity.this;
    }

    @Override
    protected String getTAG() {
        return "OaOpinionParActivity,意见采集详情";
    }

    /**
     * Set to 1 while the co-signer picker is open; any other value makes onResume leave listC1
     * untouched.
     */
    private int select_type = -1;

    @Override
    protected void onResume() {
        super.onResume();
        // 从人员选择页返回后刷新会签人员列表
        if (select_type == 1) {
            select_type = -1;
            // listC1 is the adapter's backing list, so it is refilled in place rather than
            // replaced.
            listC1.clear();
            listC1.addAll(Code.personBeanList);
            if (appAdapterC1 != null) {
                appAdapterC1.setNewData(listC1);
                appAdapterC1.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Captures typed row text before the screen is covered by a picker or another activity, so
        // the restore after returning has something to write.
        saveData();
    }

    /**
     * Row models for the adapter. initBaseView replaces the list for the mode, and attachment rows
     * are later inserted directly after the "附件" row.
     */
    ArrayList<BaseParBean> mUIList = new ArrayList<>();

    @Override
    protected void initBaseView() {
        // A missing "type" extra reads as 0, which matches no branch below, so mUIList stays empty
        // and initBaseEvent falls into its final else.
        type = getIntent().getExtras().getInt("type");
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setNestedScrollingEnabled(false);

        // With an "id" extra this is an edit of an existing record, so its detail is loaded;
        // without one, a new record is started.
        if (type == 1) {
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
                titleName = "意见采集编辑";
                rightBtnIcon = R.mipmap.jhoa;
                getOaContractPar();
            } else {
                titleName = "意见采集发起";
            }
            // In this mode tvCommit saves through addData, while tvCancel is relabelled to submit
            // and starts the process.
            tvCommit.setText("保存");
            tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
            tvCancel.setTextColor(getResources().getColor(R.color.white));
            tvCancel.setText("提交");
            mUIList = OaOpinionUI.initOaContractUI(type);


            // Restore after 100 ms; this writes nothing unless saveList already holds one entry
            // per row.
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            timer.schedule(task, 100);

        } else if (type == 2 || type == 3 || type == 4 || type == 5) {
            getOaContractPar();
            titleName = "意见采集详情";
            rightBtnIcon = R.mipmap.jhoa;
            mUIList = OaOpinionUI.initOaContractUI(2);
            tvCommit.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            timer.schedule(task, 100);

        } else if (type == 6) {

            initAdapter1();
            getOaContractPar();
            // orderId is only logged here; CheckHeTongHuiQian reads orderId, processId and taskId
            // straight from the extras.
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("orderId"))) {
                LogUtil.i("获取流程节点接口", getIntent().getExtras().getString("orderId"));
            }
            titleName = "意见采集详情";

            rightBtnIcon = R.mipmap.jhoa;

            tvCommit.setText("通过");
            tvCancel.setBackgroundResource(R.drawable.btn_bg_blue);
            tvCancel.setTextColor(getResources().getColor(R.color.white));
            tvCancel.setText("撤销");
            mUIList = OaOpinionUI.initOaContractUI(type);

            // Shows the co-signer grid and the opinion box used for approve and reject.
            linSelectMan.setVisibility(View.VISIBLE);
            tvDepartmentChuanyue.setText("会签人员选择");
            recyclerviewSelectorDepart.setVisibility(View.VISIBLE);
            tvAduitContent.setText("意见");
            etRfdContent.setHint("请输入意见");

        }
        // This is a separate if rather than an else-if, so mode 7 builds its own rows and hides
        // the co-signer picker while keeping the opinion box.
        if (type == 7) {

            getOaContractPar();
            tvCommit.setText("提交");
            tvCancel.setVisibility(View.GONE);
            mUIList = OaOpinionUI.initOaContractUI(type);
            linSelectMan.setVisibility(View.VISIBLE);

            linDepartmentChuanyue.setVisibility(View.GONE);
            tvDepartmentChuanyue.setVisibility(View.GONE);
            recyclerviewSelectorDepart.setVisibility(View.GONE);
            tvAduitContent.setText("各部门意见建议");
            etRfdContent.setHint("请输入意见");

        }

        // Created only after mUIList is final for the mode; later row changes reach it through
        // OnNoDataChanger.
        mUIAdapter = new BaseParShowAdapter(mUIList);
        rvData.setAdapter(mUIAdapter);
    }


    /**
     * Each mode gets its own row-click and button listeners. The child-click listener and the
     * signature listener at the end apply to every mode.
     */
    @Override
    protected void initBaseEvent() {
        if (type == 1) {
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addData();
                }
            });
            // Submit validates the reason and the department, then calls StartProcessByName. Its
            // reply starts the process by id, and that reply calls addData, which saves the record
            // with the new orderId.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mUIAdapter.getData().size(); i++) {
                        // Looks for the row titled "事由" and refuses to submit when its text is
                        // blank.
                        if (mUIAdapter.getData().get(i).getTitle().equals("事由")
                                && ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString().equals("")) {
                            ToastUtil.showShort(OaOpinionParActivity.this, "请输入事由");
                            return;
                        }
                    }
                    // BmId comes from the department picker result or from the loaded detail.
                    if (StringUtil.isEmpty(BmId)) {
                        ToastUtil.showShort(OaOpinionParActivity.this, "请选择我的部门");
                        return;
                    }
                    StartProcessByName();
                }
            });

            // Tapping "我的部门" opens the selector with request 1218. "typeCode" is echoed back so
            // onActivityResult can tell this from a signature result, and "type_code" carries the
            // row index to fill.
            mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                    if (mUIAdapter.getData().get(position).getTitle().equals("我的部门")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaOpinionParActivity.this, ReferendumSelectDataActivity.class);
                        i1.putExtra("title", "选择" + mUIAdapter.getData().get(position).getTitle());
                        i1.putExtra("typeCode", "所在部门");
                        i1.putExtra("type_code", position);
                        i1.putExtra("class", OaOpinionParActivity.class);
                        startActivityForResult(i1, 1218);
                    }
                    if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaOpinionParActivity.this, OaContractHinActivity.class);
                        i1.putExtra("id", getIntent().getExtras().getString("id"));
                        startActivity(i1);
                    }
                    // Every row click also goes through ClickFileLay; it acts only on the "附件" row
                    // and on rows whose title matches a stored file name.
                    ClickFileLay(position);
                }
            });
        } else if (type == 2) {
            mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                    if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaOpinionParActivity.this, OaContractHinActivity.class);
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
                        Intent i1 = new Intent(OaOpinionParActivity.this, OaContractHinActivity.class);
                        i1.putExtra("id", getIntent().getExtras().getString("id"));
                        startActivity(i1);
                    }
                    ClickFileLay(position);
                }
            });
            // Approve needs an uploaded signature (fileInfoBean2 is set by the "上传签字" reply) and a
            // non-blank opinion.
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                        ToastUtil.showShort(OaOpinionParActivity.this, "请先签字");
                    } else {
                        if (StringUtil.isEmpty(etRfdContent.getText().toString())) {
                            ToastUtil.showShort(OaOpinionParActivity.this, "请先输入意见");
                        } else {
                            // Co-signers are added only when listC1 holds more than the
                            // placeholder. Example: placeholder plus 2 people gives 2 > 0, so both
                            // are added as readers of beanId before the process step runs.
                            if (listC1.size() - 1 > 0) {
                                getOrgIdAndJobId(listC1, beanId);
                            }
                            if (StringUtil.isNotEmpty(etRfdContent.getText().toString())) {
                                // CheckType and result feed the process call; after the "执行流程"
                                // reply, addData also sends CheckType as orderType.
                                CheckType = "流程已通过";
                                result = "1";
                                CheckHeTongHuiQian(true);
                            } else {
                                ToastUtil.showShort(OaOpinionParActivity.this, "请输入审核内容");
                            }
                        }
                    }
                }
            });
            // Reject runs the same checks but sends result "-1", which CheckHeTongHuiQian pairs
            // with checkState "-1".
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                        ToastUtil.showShort(OaOpinionParActivity.this, "请先签字");
                    } else {
                        if (StringUtil.isEmpty(etRfdContent.getText().toString())) {
                            ToastUtil.showShort(OaOpinionParActivity.this, "请先输入意见");
                        } else {
                            if (StringUtil.isNotEmpty(etRfdContent.getText().toString())) {
                                CheckType = "流程未通过";
                                result = "-1";
                                CheckHeTongHuiQian(false);
                            } else {
                                ToastUtil.showShort(OaOpinionParActivity.this, "请输入审核内容");
                            }
                        }
                    }
                }
            });

        } else if (type == 7) {
            mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                    if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaOpinionParActivity.this, OaContractHinActivity.class);
                        i1.putExtra("id", getIntent().getExtras().getString("id"));
                        startActivity(i1);
                    }
                    ClickFileLay(position);
                }
            });
            // Mode 7 requires the row titled "各领导意见建议". Its text is sent as fgremark, the opinion
            // box as bmremark, and both go with the signature to UpdateGwglRelation under the
            // "cyId" extra.
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mUIList.size(); i++) {
                        if (mUIList.get(i).getTitle().equals("各领导意见建议")) {
                            if (((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString().equals("")) {
                                ToastUtil.showShort(OaOpinionParActivity.this, "请输入各领导意见建议");
                                return;
                            }
                            // If no row has this title, cyContent keeps its previous value, which
                            // is null on first use.
                            cyContent = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString();
                        }
                    }
                    if ("".equals(etRfdContent.getText().toString())) {
                        ToastUtil.showShort(OaOpinionParActivity.this, "请输入各部门意见建议");
                    }else {
                        if (fileInfoBean2 == null || fileInfoBean2.getFileLists() == null) {
                            ToastUtil.showShort(OaOpinionParActivity.this, "请先签字");
                        } else {
                            UpdateGwglRelation(getIntent().getExtras().getString("cyId"), cyContent);
                        }
                    }
                }
            });

        } else {
            mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                    if (mUIAdapter.getData().get(position).getTitle().equals("审核历史")) {
                        selectFileType = -1;
                        Intent i1 = new Intent(OaOpinionParActivity.this, OaContractHinActivity.class);
                        i1.putExtra("id", getIntent().getExtras().getString("id"));
                        startActivity(i1);
                    }
                    ClickFileLay(position);
                }
            });
        }

        // Deletes an uploaded attachment row when its "删除" text is tapped. The row, its saveList
        // entry and its file map are removed at matching indexes.
        mUIAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2 adapter, View view, int position) {
                for (int i = 0; i < maps2.size(); i++) {
                    // Rows are tied to file entries only by the row title being equal to the
                    // stored fileName.
                    if (mUIList.get(position).getTitle().equals(maps2.get(i).get("fileName"))) {
                        if (view.getId() == R.id.tv_content) {
                            // Only rows whose content reads "删除" are removed; the upload reply
                            // gives rows that content, while rows built from a loaded record have
                            // empty content.
                            if (mUIAdapter.getData().get(position).getContent().equals("删除")) {
                                fileInfoBean2 = null;
                                maps2.remove(i);
                                mUIList.remove(position);
                                // Removing from saveList at the same index keeps the two lists the
                                // same size, so the restore in showData still runs.
                                saveList.remove(position);
                                mUIAdapter.OnNoDataChanger(mUIList, saveList);
                                showData();
                            }
                        }
                    }
                }
                for (int i = 0; i < maps.size(); i++) {
                    if (mUIList.get(position).getTitle().equals(maps.get(i).get("fileName"))) {
                        if (view.getId() == R.id.tv_content) {
                            if (mUIAdapter.getData().get(position).getContent().equals("删除")) {
                                fileInfoBean = null;
                                maps.remove(i);
                                mUIList.remove(position);
                                saveList.remove(position);
                                mUIAdapter.OnNoDataChanger(mUIList, saveList);
                                showData();
                            }
                        }
                    }
                }
            }
        });

        // Opens the signature pad with request 1218 once storage access is granted. Its result
        // carries no "所在部门" typeCode, so onActivityResult treats it as a signature.
        linQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is PackageManager.PERMISSION_GRANTED, so any other value triggers a permission
                // request instead of opening the pad.
                int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");

                if (permission != 0) {
                    ActivityCompat.requestPermissions(OaOpinionParActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    ToastUtil.showShort(OaOpinionParActivity.this, "请开启文件读写权限");
                } else {
                    selectFileType = -1;
                    Intent i1 = new Intent(OaOpinionParActivity.this, ReferendumQzActivity.class);
                    i1.putExtra("class", OaContractParActivity.class);
                    startActivityForResult(i1, 1218);
                }
            }
        });
    }


    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // The popup is rebuilt on every click, so its items always reflect the current mode and
        // extras.
        showTopRight();
    }

    PopWindowRightSelector myRightPopupwindow;

    /**
     * Menu labels are padded with spaces. rightButtonType trims only the ends, so the inner
     * spacing must match its cases exactly; for example " 删    除 " trims to "删    除".
     */
    private void showTopRight() {
        List<AwardGradeList> AwardGradeLists = new ArrayList<>();

        // In mode 1, delete is offered only when editing an existing record.
        if (type == 1) {
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
                AwardGradeLists.add(new AwardGradeList(" 删    除 "));
            }
        }

        if (type == 2) {
            AwardGradeLists.add(new AwardGradeList(" 撤    回 "));
            AwardGradeLists.add(new AwardGradeList(" 催    办 "));
            AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
            AwardGradeLists.add(new AwardGradeList(" 删    除 "));
        }
        if (type == 3) {
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
                AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
                AwardGradeLists.add(new AwardGradeList(" 删    除 "));
            }
        }
        if (type == 4) {
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
                AwardGradeLists.add(new AwardGradeList(" 催    办 "));
                AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
            }
        }
        if (type == 5) {
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
                AwardGradeLists.add(new AwardGradeList(" 传阅查询 "));
                AwardGradeLists.add(new AwardGradeList(" 催    办 "));
                AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
            }
        }
        if (type == 6) {
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
                AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
            }
        }


        if (type == 7) {
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
                AwardGradeLists.add(new AwardGradeList(" 收    藏 "));
            }
        }
        // The click handler looks items up by index in this same list; when no rule adds an item,
        // the popup is shown empty.
        myRightPopupwindow = new PopWindowRightSelector(this, AwardGradeLists);
        myRightPopupwindow.showAsTopRifhtDown(right_btn);
        myRightPopupwindow.setOnItemClickListener(new PopWindowRightSelector.OnItemSelectorClickListener() {
            @Override
            public void onClickOKPop(int position) {
                rightButtonType(AwardGradeLists.get(position).getGradeName());
            }
        });
    }

    private void rightButtonType(String typeStr) {
        switch (typeStr.trim()) {
            case "阅    批":
                break;
            // Withdrawal first fetches the audit history, and the "获取审核历史" reply decides whether
            // to call chSW.
            case "撤    回":
                GetHisByEntityId();
                break;
            case "删    除":
                new PromptDialog(this).showWarnAlert("你确定删除么？",
                        new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {

                            }
                        }), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                // With no orderId the process never started, so the record is
                                // deleted directly. Once an order exists, only mode 3 may delete,
                                // and only after CheckEnd reports the order state.
                                if ("".equals(orderId) || orderId == null) {
                                    delectFw(getIntent().getExtras().getString("id"));
                                } else {
                                    if (type == 3) {
                                        CheckEnd(orderId);
                                    } else {
                                        ToastUtil.showShort(OaOpinionParActivity.this, "流程已启动不能删除");
                                    }
                                }
                            }
                        }));
                break;
            case "催    办":
                // Urging needs a started process, which is known from orderId.
                if ("".equals(orderId) || orderId == null) {
                    ToastUtil.showShort(OaOpinionParActivity.this, "没有进入流程，不能催办");
                } else {
                    cbSW();
                }

                break;
            // Favouriting fetches the groups first; the reply opens dialogList, and the chosen
            // group goes to addscgl.
            case "收    藏":
                GetScGroup();
                break;
            case "传阅查询":
                Intent i = new Intent(OaOpinionParActivity.this, FwCYersListActivity.class);
                i.putExtra("id", getIntent().getExtras().getString("id"));
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Index of the tapped "附件" row, or -1. onActivityResult uses it to decide whether to upload
     * the picked file.
     */
    private int selectFileType = -1;
    private String wbfile_path1 = "";
    private String wbfile_name1 = "";
    private String wbfile_path2 = "";
    private String wbfile_name2 = "";
    private int fileTypeUpLoad = 0;
    private ArrayList<String> docPaths1;
    private ArrayList<String> docPaths2;
    private ArrayList<String> photoPaths1;
    private ArrayList<String> photoPaths2;

    /**
     * One map per attachment with fileName, filePath (full download URL) and fileId; rows placed
     * right after the "附件" row match these entries by name.
     */
    private ArrayList<Map<String, String>> maps = new ArrayList<>();
    private ArrayList<Map<String, String>> maps2 = new ArrayList<>();

    /**
     * Handles a row tap: on the "附件" row it opens the picker, and on a file row it downloads and
     * opens that file.
     */
    private void ClickFileLay(int position) {
        if (mUIList.get(position).getTitle().equals("附件")) {
            selectFileType = position;
            if (!"".equals(mUIList.get(position).getContent().toString())) {
                // The test is whether the row content is a substring of "上传文件:", so "上传文件" or
                // "上传文件:" pass. The non-empty check above is needed because "" is contained in
                // every string.
                if ("上传文件:".contains(mUIList.get(position).getContent().toString())) {
                    fileTypeUpLoad = 1;
                    fileInfoBean = null;
                    requestContact();
                }
            }
        }
        // File rows are found by matching the tapped row's title against each stored fileName.
        for (int i = 0; i < maps.size(); i++) {
            if (mUIList.get(position).getTitle().equals(maps.get(i).get("fileName"))) {

                int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission != 0) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    // Without permission this returns from the whole method, while the matching
                    // branch for maps2 below only leaves its own loop.
                    return;
                } else {
                    // Both the path and the name must be non-empty before a download starts.
                    if (!"".equals(maps.get(i).get("filePath")) && !"".equals(maps.get(i).get("fileName"))) {
                        downFile(maps.get(i).get("filePath"), maps.get(i).get("fileName"));


                    } else {
                        ToastUtil.showShort(OaOpinionParActivity.this, "没有文件可查看");
                    }
                }
            }
        }
        for (int i = 0; i < maps2.size(); i++) {
            if (mUIList.get(position).getTitle().equals(maps2.get(i).get("fileName"))) {

                int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission != 0) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    break;
                } else {
                    if (!"".equals(maps2.get(i).get("filePath")) && !"".equals(maps2.get(i).get("fileName"))) {
                        downFile(maps2.get(i).get("filePath"), maps2.get(i).get("fileName"));

                    } else {
                        ToastUtil.showShort(OaOpinionParActivity.this, "没有文件可查看");
                    }
                }
            }
        }
    }


    /**
     * Opens the document picker for a single file (the second setMaxCount overrides the first).
     * No file is preselected. The result comes back with request code 234.
     */
    private void requestContact() {
        int permission = ActivityCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE");

        // Without write permission the picker is not opened; the user is asked to grant access and
        // must tap again.
        if (permission != 0) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            ToastUtil.showShort(OaOpinionParActivity.this, "请开启文件读写权限");
        } else {
            FilePickerBuilder.getInstance().setMaxCount(10).setMaxCount(1)
                    .setSelectedFiles(new ArrayList<String>())
                    .setActivityTheme(com.monke.mprogressbar.R.style.AppTheme)
                    .pickFile(OaOpinionParActivity.this);


        }

    }

    /**
     * Local path of the last completed download, read by runnable when it opens the file.
     */
    String bd_file_path = "";

    /**
     * Saves under "/qf_filedata", using the name up to its first dot; for example "report.v2.pdf"
     * becomes "report". A name with no dot makes substring(0, -1) throw, and the generic catch
     * shows "下载文件错误".
     */
    private void downFile(String wbfile_path, String wbfile_name) {
        //网络文件地址获取
        LogUtil.i("网络文件", wbfile_path);
        try {
            DownloadUtil.get().download(wbfile_path, wbfile_name.substring(0, wbfile_name.indexOf(".")), "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    LogUtil.i("下载成功，" + path);
                    bd_file_path = path;
                    // The new thread only posts runnable to the main looper, so the file reader is
                    // opened on the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(runnable);
                        }
                    }.start();
                }

                @Override
                public void onDownloading(int progress, long currentByte, long total) {
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    e.printStackTrace();
                    LogUtil.i("下载失败");
                }
            });
        } catch (IllegalArgumentException e) {
            ToastUtil.showShort(OaOpinionParActivity.this, "无效的文件路径");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtil.showShort(OaOpinionParActivity.this, "下载文件错误");
            e.printStackTrace();
        }
    }


    /**
     * Opens the downloaded file in the QbSdk file reader, or shows a failure toast when no path
     * was recorded.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId()
                        + " name:" + Thread.currentThread().getName());
                if (!"".equals(bd_file_path)) {
                    QbSdk.openFileReader(OaOpinionParActivity.this, bd_file_path, null, null);
                } else {
                    ToastUtil.showShort(OaOpinionParActivity.this, "文件下载失败");
                }

                Thread.sleep(0);
                Log.e("bm", "执行完耗时操作了~");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Comma-joined ids of the chosen co-signers, filled by getOrgIdAndJobId and sent by addReader.
     */
    private String personalId = "";
    private String orgId = "";
    private String jobId = "";

    /**
     * 传阅人选择
     */
    private void getOrgIdAndJobId(List<PersonBean> list, String beanId) {
        personalId = "";
        jobId = "";
        orgId = "";
        // Entries with a null or empty id are skipped. Example: people with ids 7 and 8, jobs 3
        // and 4, both in org 9, give "7,8", "3,4" and "9,9".
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() != null && !list.get(i).getId().equals("")) {
                personalId = personalId + list.get(i).getId() + ",";
                jobId = jobId + list.get(i).getJobId() + ",";
                orgId = orgId + list.get(i).getOrgId() + ",";
                LogUtil.i(TAG + "传阅人选择为", list.get(i).getAccount() + "\n");
            }
        }
        if (!TextUtils.isEmpty(personalId)) {
            // Each string drops its trailing comma; this runs only when at least one person was
            // collected, and addReader is called only then.
            personalId = personalId.substring(0, personalId.length() - 1);
            jobId = jobId.substring(0, jobId.length() - 1);
            orgId = orgId.substring(0, orgId.length() - 1);
            addReader(beanId);
        } else {
            ToastUtil.showShort(mContext, "您还没有选择人员");
        }

    }

    /**
     * Base64 of the signature image file; shown in the preview and sent by UpdateGwglRelation.
     */
    private String qZbase64;
    /**
     * fileInfoBean holds the last attachment upload reply and fileInfoBean2 the signature upload
     * reply; approve, reject and the mode 7 submit all require fileInfoBean2.
     */
    FileInfoBean fileInfoBean;
    FileInfoBean fileInfoBean2;
    FileInfoBean fileInfoBean3;
    StartProcessByIdBean startProcessByIdBean;

    /**
     * Sends the mode 7 circulation reply. The signature URL is REAL_HOST_FTP_DOWN, a slash, and
     * the first uploaded file path.
     */
    private void UpdateGwglRelation(String cyId, String cyContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", cyId);
        map.put("img", Comm.REAL_HOST_FTP_DOWN + "/" + fileInfoBean2.getFileLists().get(0).getFilePath());  //上传签字文件
        map.put("base64", qZbase64);
        map.put("fgremark", cyContent);
        map.put("bmremark", etRfdContent.getText().toString().trim());
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "被传阅人提交传阅", Comm.UpdateGwglRelation, mapJson);
    }

    /**
     * Adds the collected co-signers as readers of entity beanId under the current orderId.
     */
    private void addReader(String beanId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", personalId);       //被传阅人Id，非job_id，可以批量添加，用逗号分隔
        map.put("orgId", orgId);
        map.put("jobId", jobId);
        map.put("orderId", orderId);  //流程订单号
        map.put("flag", "文件审批");      //文件存放的流程
        map.put("createBy", SPUserInfo.getInstance(OaOpinionParActivity.this).getUserId());  //创建人Id
        map.put("id", beanId);  //实体id
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加传阅人", Comm.AddQsRelation, mapJson);
    }


    /**
     * onActivityResult 结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent, nothing is handled, but the rows are still rebuilt and restored
        // at the end.
        if (null != data) {
            switch (requestCode) {
                case 1218:

                    // Request 1218 is shared by the department selector and the signature pad;
                    // only the department result carries typeCode "所在部门".
                    if ("所在部门".equals(data.getExtras().getString("typeCode"))) {

                        BmId = "" + data.getExtras().getString("id");
                        BmName = "" + data.getExtras().getString("name");
                        // The chosen name is written into the row index sent out as "type_code",
                        // then the department leader is fetched for the process arguments.
                        mUIList.get(data.getExtras().getInt("type_code")).setContent(data.getExtras().getString("name"));

                        getChecker(BmId);
                        //部门领导

                    } else {
                        // "path" is the signature file to upload; "bitmapPath" is the image
                        // encoded to base64 for the preview.
                        String path = data.getExtras().getString("path");
                        String path1 = data.getExtras().getString("bitmapPath");

                        signPath = path;
                        LogUtil.i("签字返回内容", "" + path);
                        try {
                            qZbase64 = BaseTools.encodeBase64File(path1);
                            imgQzyl.setImageBitmap(BaseTools.base64ToBitmap(qZbase64));

                            File file = new File(signPath);   //创建文件
                            Map<String, File> map = new HashMap<>();
                            if (signPath == null || "".equals(signPath)) {
                            } else {
                                map.put(file.getName(), file);
                            }
                            // When signPath is blank, the map stays empty but the upload request
                            // is still posted.
                            OKHttpPostFile(this, TAG, "上传签字", Comm.FileInfo, map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                // 234 is the file picker result code noted on requestContact.
                case 234:
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            // Only one attachment is kept: the row after "附件" is removed when it
                            // matches the first stored file, and maps is reset. Example: rows [事由,
                            // 我的部门, 附件, a.pdf] with maps[0] named "a.pdf" lose the a.pdf row, and
                            // maps becomes empty.
                            if (mUIList.get(selectFileType).getTitle().equals("附件")) {
                                for (int i = 0; i < mUIList.size(); i++) {
                                    if (mUIList.get(i).getTitle().equals("附件")) {
                                        if (mUIList.size() > (i + 1)) {
                                            if ((maps.size() > 0) && (mUIList.get(i + 1).getTitle().trim()).equals(maps.get(0).get("fileName").trim())) {
                                                mUIList.remove(i + 1);
                                            }
                                        }
                                        maps = new ArrayList<>();
                                    }
                                }
                                docPaths1 = new ArrayList<>();
                                docPaths1.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                            }
                        }
                    }
                    break;
            }
            // The upload runs only when selectFileType points at the "附件" row. It posts the first
            // picked path, and the reply is handled under "上传文件".
            try {
                if (mUIList.get(selectFileType).getTitle().equals("附件") && selectFileType != -1) {
                    File file = new File(docPaths1.get(0));   //创建文件
                    Map<String, File> map = new HashMap<>();
                    if (docPaths1 == null || docPaths1.size() <= 0) {
                    } else {
                        map.put(file.getName(), file);
                    }
                    OKHttpPostFile(this, TAG, "上传文件", Comm.FileInfo, map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after every result, so each return from a picker or pad redraws the rows and
        // schedules a text restore.
        mUIAdapter.OnNoDataChanger(mUIList, saveList);
        showData();
    }

    /**
     * Department id and name; set by the selector result or the loaded detail, and sent by addData
     * as orgId and orgName.
     */
    String BmId;
    String BmName;
    private String LwDwStr;
    /**
     * Department leader from the "获取部门领导" reply; passed as the S_bmld argument when a process
     * starts.
     */
    private String S_bmld;


    /**
     * items and itemIds are parallel arrays, so the tapped index selects the matching group id.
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
     * Adds the current record to the chosen group, titled with dTitleStr from the loaded detail.
     */
    private void addscgl(String itemId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(OaOpinionParActivity.this).getUserId());
        map.put("targetId", getIntent().getExtras().getString("id"));
        map.put("flag", "意见采集");
        map.put("detailUrl", "oa.wjspOpin.detail");
        map.put("groupId", itemId);
        map.put("title", dTitleStr);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加收藏", Comm.Addscgl, mapJson);
    }

    private void cbSW() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "催办合同会签", Comm.CBWjsp, mapJson);
    }


    /**
     * The reply arrives under "流程是否结束_删除" and decides between deleting the order first or deleting
     * the record directly.
     */
    private void CheckEnd(String orderId) {
        OKHttpGet(this, TAG, "流程是否结束_删除", Comm.OrderIsComplete, "orderId", orderId);
    }

    /**
     * Deletes the process order; its reply then deletes the record itself through delectFw.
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
        OKHttpPut(this, TAG, "删除合同会签", Comm.DeleteWjsp, mapJson);
    }

    private void GetScGroup() {
        Map<String, String> map = new HashMap<>();
        // The empty map is sent as an empty JSON object.
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取收藏分组信息", Comm.GetScGroup, mapJson);
    }

    private void chSW() {
        Map<String, String> map = new HashMap<>();
        map.put("ids", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "撤回合同会签", Comm.Chwjsp, mapJson);
    }

    /**
     * The reply blocks withdrawal when any history entry exists.
     */
    private void GetHisByEntityId() {
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getExtras().getString("id"));
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取审核历史", Comm.GetHisByEntityIdwjsp, mapJson);
    }

    /**
     * The reply sets S_bmld, which is needed before a process can be started with a leader
     * argument.
     */
    private void getChecker(String bmId) {
        LogUtil.i("部门Id", bmId);

        Map<String, String> map = new HashMap<>();
        map.put("orgId", bmId);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "获取部门领导", Comm.Getbmld, mapJson);
    }

    /**
     * Saves the record, as a create or an update. It is reached from mode 1 save, after a process
     * start by id, and after the "执行流程" reply.
     */
    private void addData() {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < mUIAdapter.getData().size(); i++) {
            // Only the "事由" row is read; a blank value stops the save with a toast.
            switch (mUIAdapter.getData().get(i).getTitle()) {
                case "事由":
                    SqRemark = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString();
                    if (SqRemark.equals("")) {
                        ToastUtil.showShort(this, "请输入事由");
                        return;
                    }
                    map.put("name", SqRemark);
                    break;

                default:
                    break;
            }
        }
        if (StringUtil.isNotEmpty(BmId)) {
            if (fileInfoBean != null) {
                try {
                    // fileId is sent only when an attachment was uploaded in this session; if the
                    // reply list is empty, the exception is caught and fileId is left out.
                    map.put("fileId", fileInfoBean.getFileLists().get(0).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // CheckType is "" unless approve or reject set it in mode 6.
            map.put("orderType", CheckType);
            map.put("processType", "意见采集");
            map.put("detailUrl", "wjspOpin");
            map.put("orgId", BmId);
            map.put("orgName", BmName);
            // orderId is added only once a process exists, taken from the detail or from a process
            // start.
            if ("".equals(orderId) || orderId == null) {
            } else {
                map.put("orderId", orderId);
            }
            // An "id" extra makes this an update of that record.
            if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
                map.put("id", getIntent().getExtras().getString("id"));
            }
            String mapJson = JSON.toJSONString(map);
            OKHttpPost(this, TAG, "添加文件审批", Comm.UpdateWjspApproval, mapJson);
        } else {
            ToastUtil.showShort(OaOpinionParActivity.this, "请选择我的部门");
        }
    }

    private void StartProcessByName() {
        Map<String, Object> map = new HashMap<>();
        // The same process name is stored as detailUrl by addData.
        map.put("processName", "wjspOpin");  //流程名
        map.put("operator", SPUserInfo.getInstance(OaOpinionParActivity.this).getUserAccount());
        Map<String, Object> map1 = new HashMap<>();
        map1.put("S_bmld", S_bmld);
        map.put("args", map1);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "按名称启动流程", Comm.StartProcessByName, mapJson);
    }

    private String processId;
    private String taskId;

    /**
     * Second start step, using the processId returned by the start-by-name reply.
     */
    private void StartProcessById(String processId) {
        Map<String, Object> map = new HashMap<>();
        map.put("processId", processId);
        map.put("operator", SPUserInfo.getInstance(OaOpinionParActivity.this).getUserAccount());
        Map<String, Object> map1 = new HashMap<>();
        map1.put("S_bmld", S_bmld);
        map.put("args", map1);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "按ID启动流程", Comm.StartProcessById, mapJson);
    }

    /**
     * result and checkState go to the process call, and CheckType goes to addData as orderType.
     */
    private String result;
    private String checkState;
    private String CheckType = "";

    /**
     * 执行流程
     */
    private void CheckHeTongHuiQian(boolean isCheck) {
        // Approve maps to checkState "0" and reject to "-1"; result is set by the caller before
        // this runs.
        if (isCheck) {
            checkState = "0";
        } else {
            checkState = "-1";
        }

        Map<String, String> map = new HashMap<>();
        // Process, order and task ids come from the intent extras rather than from fields, so they
        // must be supplied by the opener.
        map.put("processId", getIntent().getExtras().getString("processId"));
        map.put("orderId", getIntent().getExtras().getString("orderId"));
        map.put("taskId", getIntent().getExtras().getString("taskId"));
        map.put("I_result", result + "");
        map.put("S_checkState", "" + checkState);
        map.put("S_checkOpinion", "" + etRfdContent.getText().toString().trim());
        map.put("S_operator", SPUserInfo.getInstance(OaOpinionParActivity.this).getUserAccount());
        // The map is posted as is, not first turned into a JSON string like the other requests.
        OKHttpPost(this, TAG, "执行流程", Comm.SNAKERtaprocess, map);
    }


    /**
     * Records the uploaded signature against the "taskId" extra; called right after each "上传签字"
     * reply.
     */
    private void sumbitSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("img", Comm.REAL_HOST_FTP_DOWN + "/" + fileInfoBean2.getFileLists().get(0).getFilePath());
        map.put("targetId", getIntent().getExtras().getString("taskId"));
        map.put("type", "意见采集");
        map.put("enable", "1");
        map.put("createBy", SPUserInfo.getInstance(OaOpinionParActivity.this).getUserId());
        map.put("userId", SPUserInfo.getInstance(OaOpinionParActivity.this).getUserId());
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(this, TAG, "添加签字", Comm.AddSign, mapJson);
    }

    private void getOaContractPar() {
        // Without an "id" extra there is nothing to load, so no request is sent.
        if (StringUtil.isNotEmpty(getIntent().getExtras().getString("id"))) {
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getExtras().getString("id"));
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(this, TAG, "文件审批详情", Comm.Wjspdetail, mapJson);
        }
    }

    /**
     * dTitleStr, orderId and beanId come from the loaded detail; beanId is also set by the save
     * reply.
     */
    private String dTitleStr;
    String SqRemark;
    String orderId; //流程Id
    private String signPath;  //签字存放路径
    private String beanId;
    private String cyContent;


    /**
     * Copies the record's identity fields, fetches the department leader, then rebuilds saveList
     * with one blank entry per row and fills the reason, department and attachment rows.
     */
    private void showOCParData(OCParBean dataBean) {

        dTitleStr = dataBean.getWjspdetail().getName();
        BmId = "" + dataBean.getWjspdetail().getOrgId();
        BmName = "" + dataBean.getWjspdetail().getOrgName();
        orderId = dataBean.getWjspdetail().getOrderId();
        beanId = dataBean.getWjspdetail().getId();

        getChecker(BmId);

        saveList = new ArrayList<>();
        for (int i = 0; i < mUIList.size(); i++) {
            // The list holds exactly i entries here, so add(i, ...) appends.
            saveList.add(i, new BaseParEditBean("", ""));
            switch (mUIList.get(i).getTitle()) {
                case "事由":
                    if (type == 1) {
                        saveList.set(i, new BaseParEditBean("", dataBean.getWjspdetail().getName()));
                    } else {
                        // Outside mode 1 the reason field is locked, while its text is still saved
                        // for the restore.
                        EditTextTools.block(((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)));
                        saveList.set(i, new BaseParEditBean("", dataBean.getWjspdetail().getName()));
                    }
                    break;
                case "我的部门":
                    mUIList.get(i).setContent("" + dataBean.getWjspdetail().getOrgName());
                    break;


                // Each file row is inserted directly after "附件"; files x and y after a "附件" row at
                // index 2 go to indexes 3 and 4. The outer loop re-reads the list size, so these
                // rows are visited too and get blank saveList entries.
                case "附件":
                    maps = new ArrayList<>();
                    if (dataBean.getWjspdetail().getFileList() != null) {
                        if (dataBean.getWjspdetail().getFileList().size() > 0) {
                            for (int j = 0; j < dataBean.getWjspdetail().getFileList().size(); j++) {
                                Map<String, String> map = new HashMap<>();
                                map.put("fileName", dataBean.getWjspdetail().getFileList().get(j).getFileName());
                                map.put("filePath", Comm.REAL_HOST_FTP_DOWN + "/" + dataBean.getWjspdetail().getFileList().get(j).getFilePath());
                                map.put("fileId", dataBean.getWjspdetail().getFileList().get(j).getId());
                                maps.add(map);
                                mUIList.add(i + maps.size(), new BaseParBean(maps.get(maps.size() - 1).get("fileName"), "", "", 0, 0, 0, 0, 0, 1));
                                mUIAdapter.OnNoDataChanger(mUIList, saveList);
                                showData();
                            }
                        }
                    }
                    break;

            }
        }

        mUIAdapter.OnNoDataChanger(mUIList, saveList);
        showData();
        // After 200 ms, mode 1 sends message 2, which restores text. Other modes send 3, which
        // falls to the handler's default branch and restores nothing.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (type == 1) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }

            }
        };
        timer.schedule(task, 200);
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        Gson gson = new Gson();
        if ("获取部门领导".equals(InterfaceName)) {
            BmBean bmBean = gson.fromJson(res, BmBean.class);
            S_bmld = bmBean.getBmld();
        }

        // Stores the uploaded attachment and inserts a row for it, marked "删除", right after "附件",
        // with a matching blank saveList entry at the same index.
        if ("上传文件".equals(InterfaceName)) {
            fileInfoBean = gson.fromJson(res, FileInfoBean.class);
            Map<String, String> map = new HashMap<>();
            map.put("fileName", fileInfoBean.getFileLists().get(0).getFileName());
            map.put("filePath", Comm.REAL_HOST_FTP_DOWN + "/" + fileInfoBean.getFileLists().get(0).getFilePath());
            map.put("fileId", fileInfoBean.getFileLists().get(0).getId());
            map.put("fileType", "文件");
            maps.add(map);
            for (int i = 0; i < mUIList.size(); i++) {
                if (mUIAdapter.getData().get(i).getTitle().equals("附件")) {
                    mUIList.add(i + maps.size(), new BaseParBean(maps.get(maps.size() - 1).get("fileName"), "删除", "", 0, 0, 0, 0, 0, 1));
                    saveList.add(maps.size() + i, new BaseParEditBean("", ""));
                }
            }
            mUIAdapter.OnNoDataChanger(mUIList, saveList);
            showData();
        }

        if ("添加文件审批".equals(InterfaceName)) {
            OCAddResBean dataBean = gson.fromJson(res, OCAddResBean.class);
            // The saved entity id; it finishes the screen in modes 1 and 6 only.
            beanId = dataBean.getEntityId();
            if (type == 1) {
                ToastUtil.showShort(OaOpinionParActivity.this, "修改成功");
                finish();
            } else if (type == 6) {
                ToastUtil.showShort(OaOpinionParActivity.this, "审核成功");
                finish();
            }
        }

        if ("按名称启动流程".equals(InterfaceName)) {
            StartProcessByNameBean startProcessByNameBean = gson.fromJson(res, StartProcessByNameBean.class);
            // The id of the started order is stored, and the start continues by process id.
            orderId = startProcessByNameBean.getData().getId();
            processId = startProcessByNameBean.getData().getProcessId();
            if ("".equals(processId) || processId == null) {
                ToastUtil.showShort(OaOpinionParActivity.this, "通过名称启动流程失败");
            } else {
                StartProcessById(processId);
            }

        }


        if ("按ID启动流程".equals(InterfaceName)) {
            startProcessByIdBean = gson.fromJson(res, StartProcessByIdBean.class);
            orderId = startProcessByIdBean.getData().getId();
            // The order id from the start-by-id reply replaces the earlier one, and addData then
            // saves the record with it.
            if (!"".equals(orderId)) {
                addData();
            } else {
                ToastUtil.showShort(OaOpinionParActivity.this, "通过id启动流程失败");
            }

        }
        if ("获取流程节点接口".equals(InterfaceName)) {
            GetOrderActiveTaskBean getOrderActiveTaskBean = gson.fromJson(res, GetOrderActiveTaskBean.class);
            taskId = getOrderActiveTaskBean.getData().getId();
        }
        // A successful signature upload is immediately linked to the task by sumbitSign.
        if ("上传签字".equals(InterfaceName)) {
            fileInfoBean2 = gson.fromJson(res, FileInfoBean.class);
            sumbitSign();
        }

        if ("流程是否结束_删除".equals(InterfaceName)) {
            LCIsEndBean dataBean = gson.fromJson(res, LCIsEndBean.class);
            // Order state "0" deletes the record alone; any other state deletes the order first
            // and then the record.
            if (dataBean.getData().getOrderState().equals("0")) {
                delectFw(getIntent().getExtras().getString("id"));
            } else {
                delectFwData(orderId);
            }
        }
        if ("删除流程".equals(InterfaceName)) {
            delectFw(getIntent().getExtras().getString("id"));
        }
        if ("删除合同会签".equals(InterfaceName)) {
            ToastUtil.showShort(OaOpinionParActivity.this, "删除成功");
            finish();
        }
        if ("获取收藏分组信息".equals(InterfaceName)) {
            SCFZBean dataBean = gson.fromJson(res, SCFZBean.class);

            // Names and ids are copied into arrays of the same length for the selection dialog.
            String[] items = new String[dataBean.getResultList().size()];
            String[] itemIds = new String[dataBean.getResultList().size()];
            for (int j = 0; j < dataBean.getResultList().size(); j++) {
                items[j] = dataBean.getResultList().get(j).getName();
                itemIds[j] = dataBean.getResultList().get(j).getId() + "";
            }
            dialogList(items, itemIds);

        }

        if ("添加收藏".equals(InterfaceName)) {
            ToastUtil.showShort(OaOpinionParActivity.this, "添加收藏成功");
            finish();
        }

        if ("获取审核历史".equals(InterfaceName)) {
            SWHisShenHeBean dataBean = gson.fromJson(res, SWHisShenHeBean.class);

            // Any existing audit history blocks withdrawal; an empty or missing list proceeds to
            // chSW.
            if (dataBean.getHistList() != null && dataBean.getHistList().size() > 0) {
                ToastUtil.showShort(OaOpinionParActivity.this, "审核已开启不能撤回");
            } else {
                chSW();
            }
        }
        if ("撤回合同会签".equals(InterfaceName)) {
            ResMessage resMessage = gson.fromJson(res, ResMessage.class);
            ToastUtil.showShort(OaOpinionParActivity.this, "撤回" + resMessage.getMsg());
            finish();
        }

        if ("催办合同会签".equals(InterfaceName)) {
            ToastUtil.showShort(OaOpinionParActivity.this, "催办成功");
            finish();
        }

        if ("文件审批详情".equals(InterfaceName)) {
            OCParBean dataBean = gson.fromJson(res, OCParBean.class);
            showOCParData(dataBean);
        }


        if ("执行流程".equals(InterfaceName)) {
            // After the approve or reject step, the record is saved again; that save reply closes
            // the screen in mode 6.
            addData();
        }
        if ("添加传阅人".equals(InterfaceName)) {
        }
        if ("被传阅人提交传阅".equals(InterfaceName)) {
            ToastUtil.showShort(OaOpinionParActivity.this, "传阅成功");
            finish();
        }

    }

}
