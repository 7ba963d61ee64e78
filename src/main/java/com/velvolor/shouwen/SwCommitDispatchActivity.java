/*
 * Shows one incoming document (收文) and lets the current user act on it in the workflow: approve or
 * reject it, close it out, add readers, record read-and-instruct remarks, collect it into a group
 * or send a reminder. initData picks the screen mode from the "flag" extra and the task key of the
 * passed order, then loads the details. The buttons start chains of HTTP calls; each call sends
 * the __vt_param__ header and reads a JSON "httpCode", where 200 continues, 401 opens the login
 * dialog and anything else shows a toast. Most submissions need the signature captured through
 * onActivityResult. Chosen people live in the shared Code.personBeanList, which is mirrored into
 * listC.
 */
package com.velvolor.shouwen;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.R;
import com.velvolor.bean.AwardGradeList;
import com.velvolor.bean.ReportOrderId;
import com.velvolor.bean.SCFZBean;
import com.velvolor.dispatch.CirculationActivity;
import com.velvolor.dispatch.PeopleSelectActivity;
import com.velvolor.dispatch.bean.PersonBean;
import com.velvolor.referendum.teacher.activity.ReferendumCheckActivity;
import com.velvolor.referendum.teacher.activity.ReferendumQzActivity;
import com.velvolor.referendum.teacher.adapter.PicAduitGridAdapter;
import com.velvolor.shouwen.bean.InCommingDisBean;
import com.velvolor.stardorm.PictureLeftOrRightActivity;
import com.velvolor.tools.ActivityTools;
import com.velvolor.tools.BaseTools;
import com.velvolor.tools.EditTextTools;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.data.Code;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.DownloadUtil;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.PopWindowRightSelector;
import com.velvolor.utils.PopWindowSelector;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.tencent.smtt.sdk.QbSdk;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onResume uses appAdapterC, so initView, which creates it through initAdapter, must have run
 * before the first onResume; initData then relies on the views bound from the layout that
 * setLayoutContent returns.
 */
public class SwCommitDispatchActivity extends BaseActivity {

    /**
     * Request code passed to ActivityCompat.requestPermissions with PERMISSIONS_STORAGE, both from
     * the attachment row and from requestContact.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Several field names differ from the ids they are bound to (et_title to tv_title, et_company
     * to tv_company, et_send_company to tv_send_company), so search by id when tracing a view.
     */
    @BindView(com.velvolor.School_GSXY.R.id.tv_title)
    TextView et_title;
    @BindView(com.velvolor.School_GSXY.R.id.tv_document_type)
    TextView tv_document_type;
    @BindView(com.velvolor.School_GSXY.R.id.tv_sw_front)
    TextView tv_sw_front;
    @BindView(com.velvolor.School_GSXY.R.id.tv_img_file)
    TextView tv_img_file;
    @BindView(com.velvolor.School_GSXY.R.id.tv_company)
    TextView et_company;
    @BindView(com.velvolor.School_GSXY.R.id.tv_send_company)
    TextView et_send_company;
    @BindView(com.velvolor.School_GSXY.R.id.tv_department)
    TextView tv_department;
    @BindView(com.velvolor.School_GSXY.R.id.tv_secret_degree)
    TextView tv_secret_degree;

    @BindView(com.velvolor.School_GSXY.R.id.tv_aduit_content)
    TextView tv_aduit_content;
    @BindView(com.velvolor.School_GSXY.R.id.et_rfd_content)
    EditText et_rfd_content;

    @BindView(com.velvolor.School_GSXY.R.id.tv_qz)
    TextView tvQz;
    @BindView(com.velvolor.School_GSXY.R.id.recyclerview_selector_depart)
    RecyclerView recyclerViewDepart;

    /**
     * The only binding whose id comes from com.jph.takephoto.R rather than the app's own R class.
     */
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(com.velvolor.School_GSXY.R.id.btn_commit)
    TextView btn_commit;
    @BindView(com.velvolor.School_GSXY.R.id.re_department)
    RelativeLayout re_department;

    @BindView(com.velvolor.School_GSXY.R.id.ll_gone)
    LinearLayout ll_gone;
    @BindView(com.velvolor.School_GSXY.R.id.ll_shenhe)
    LinearLayout ll_shenhe;
    @BindView(com.velvolor.School_GSXY.R.id.rb_yes)
    RadioButton rb_yes;
    @BindView(com.velvolor.School_GSXY.R.id.rb_no)
    RadioButton rb_no;
    @BindView(com.velvolor.School_GSXY.R.id.tv_department_chuanyue)
    TextView tv_department_chuanyue;
    @BindView(com.velvolor.School_GSXY.R.id.tv_yuepi_er)
    TextView tv_yuepi_er;
    @BindView(com.velvolor.School_GSXY.R.id.lin_department_chuanyue)
    LinearLayout lin_department_chuanyue;
    @BindView(com.velvolor.School_GSXY.R.id.lin_qz)
    LinearLayout linQz;
    @BindView(com.velvolor.School_GSXY.R.id.img_qz_j)
    ImageView imgQzJ;
    @BindView(com.velvolor.School_GSXY.R.id.img_qzyl)
    ImageView imgQzyl;
    @BindView(com.velvolor.School_GSXY.R.id.img_qz_r)
    ImageView imgQzR;
    /**
     * Despite the tv_ prefix, tv_leader_shows and tv_leader_pishi are EditTexts; together with
     * et_rfd_content they form the three remark inputs whose watchers in initData keep them
     * exclusive.
     */
    @BindView(com.velvolor.School_GSXY.R.id.tv_leader_shows)
    EditText tv_leader_shows;
    @BindView(com.velvolor.School_GSXY.R.id.tv_leader_pishi)
    EditText tv_leader_pishi;
    @BindView(com.velvolor.School_GSXY.R.id.re_leader_shows)
    RelativeLayout re_leader_shows;
    @BindView(com.velvolor.School_GSXY.R.id.re_leader_pishi)
    RelativeLayout re_leader_pishi;
    @BindView(com.velvolor.School_GSXY.R.id.re_make_result)
    RelativeLayout re_make_result;
    @BindView(com.velvolor.School_GSXY.R.id.et_make_result)
    EditText et_make_result;
    @BindView(com.velvolor.School_GSXY.R.id.tv_leader_shows_tag)
    TextView tv_leader_shows_tag;
    @BindView(com.velvolor.School_GSXY.R.id.re_circulation_depart)
    RelativeLayout re_circulation_depart;
    @BindView(com.velvolor.School_GSXY.R.id.rg_circulation_depart)
    RadioGroup rg_circulation_depart;
    @BindView(com.velvolor.School_GSXY.R.id.re_department_transfer)
    RelativeLayout re_department_transfer;
    @BindView(com.velvolor.School_GSXY.R.id.tv_department_transfer)
    TextView tv_department_transfer;
    @BindView(com.velvolor.School_GSXY.R.id.re_send_company)
    RelativeLayout re_send_company;
    @BindView(com.velvolor.School_GSXY.R.id.re_img_file)
    RelativeLayout re_file;
    @BindView(com.velvolor.School_GSXY.R.id.re_title)
    RelativeLayout re_title;
    @BindView(com.velvolor.School_GSXY.R.id.re_secret_degree)
    RelativeLayout re_secret_degree;
    @BindView(com.velvolor.School_GSXY.R.id.re_company)
    RelativeLayout re_company;
    @BindView(com.velvolor.School_GSXY.R.id.re_histroy)
    RelativeLayout re_histroy;

    /**
     * Index into departMentLZBeanList of the department picked in the transfer popup;
     * UpdateGwglIncoming reads it, and it stays 0 until the user picks one.
     */
    private int indexPosition;
    /**
     * True while the yes button of rg_circulation_depart is checked; readAndComments transfers the
     * document only when this is set.
     */
    private boolean isAddTrue;
    /**
     * Screen mode from the "flag" extra ("已处理", "未处理" or "阅批"); many places call equals on it, so
     * the extra must be present.
     */
    private String flag;
    /**
     * Workflow task for this document. Its taskKey ("rect3", "rect6") changes labels and the
     * submit path, and its process, order and task ids go into the workflow calls.
     */
    private ReportOrderId.PageBean.ResultBean orderBean;
    CustomProgressDialog dialog;
    /**
     * Document id from the "id" extra; used to load details, update the document record, register
     * readers, check circulation, collect and remind.
     */
    private String beanId;
    /**
     * Id from the "cyId" extra. The "阅批" mode uses it as the id for getYpType and
     * UpdateGwglRelation, and addReader sends it as parentId.
     */
    private String cyId;
    PicAduitGridAdapter appAdapterC;
    /**
     * Kind of reading returned by getYpType ("领导阅批" or "部门阅批"). It is null until that call
     * succeeds, so later comparisons put the literal first or check for null.
     */
    private String resultMsg;
    /**
     * personalId, orgId and jobId are parallel comma-joined lists of the selected people.
     * getOrgIdAndJobId rebuilds them and addReader sends them.
     */
    private String personalId = "";
    private String orgId = "";
    private String jobId = "";
    /**
     * Adapter data for the people grid: a copy of Code.personBeanList, whose last entry the click
     * handler treats as the add button.
     */
    private List<PersonBean> listC = new ArrayList<>();
    /**
     * Base64 text of the signature file, filled in onActivityResult and sent as "base64" by
     * UpdateGwglRelation.
     */
    String qZbase64;
    /**
     * I_result value for the workflow: "1" from the commit button and "0" from cancel. isReaderCom
     * also reads it to choose between agreeing and rejecting.
     */
    private String result;
    /**
     * Document details from getData. It is null until that call succeeds; the attachment row and
     * the people picker check for that before using it.
     */
    private InCommingDisBean dispatchBean;
    /**
     * Last orderState read by getOrderIsComplete; "0" makes sumbitLeave send processType "通过".
     */
    private String orderState;
    /**
     * Permissions requested together whenever WRITE_EXTERNAL_STORAGE is found missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.WRITE_SETTINGS"};
    /**
     * Menus for the right title button and the transfer-department list: showTopRight1 builds
     * mTopRightMenu1, showPopwindowRight builds myRightPopupwindow, and the transfer row's click
     * builds myPopupwindow.
     */
    TopRightMenu mTopRightMenu1;
    PopWindowRightSelector myRightPopupwindow;
    PopWindowSelector myPopupwindow;
    /**
     * File path of the captured signature, null until onActivityResult receives request code 1218;
     * uploadFile sends this file, and the submit paths refuse to continue while it is null or
     * empty.
     */
    private String signPath;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return com.velvolor.School_GSXY.R.layout.activity_commit_indispatch;
    }

    @Override
    protected void initView() {
        mContext = this;
        dialog = new CustomProgressDialog(this, "", com.velvolor.School_GSXY.R.drawable.frame);
        mCurrentCounter = 1;
        rightBtnIcon = com.velvolor.School_GSXY.R.mipmap.jhoa;
        titleName = "收文详情";
        leftBtnState = 0;
        Code.personBeanList = new ArrayList<>();
        Code.personBeanList.add(new PersonBean(com.velvolor.School_GSXY.R.mipmap.tianjia));
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        listC.clear();
        listC.addAll(Code.personBeanList);
        appAdapterC.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // getExtras() and the "flag" value must be non-null; a missing extra fails at the first
        // equals call below.
        flag = getIntent().getExtras().getString("flag");
        orderBean = (ReportOrderId.PageBean.ResultBean) getIntent().getSerializableExtra("orderId");
        beanId = getIntent().getStringExtra("id");
        cyId = getIntent().getStringExtra("cyId");
        if (flag.equals("已处理")) {
            //已处理 隐藏提交、删除
            gone(lin_department_chuanyue, ll_shenhe, btn_cancel, btn_commit);
            // With both action areas and the people grid gone, a processed document offers only
            // viewing, the attachment, history and the right-button menu.
            gone(ll_gone, recyclerViewDepart);
        } else if (flag.equals("未处理")) {
            titleName = "收文处理";
            tv_aduit_content.setText("意见");
        } else if (flag.equals("阅批")) {
            titleName = "收文阅批";
            getYpType();
            visible(re_make_result);
            gone(tv_yuepi_er, btn_cancel);
            btn_commit.setText("提交");
        }
        // Task keys adjust the form on top of the flag. A "rect3" task relabels the opinion and
        // reader picker, and a "rect6" task turns the commit button into the close-out action that
        // showDialog confirms.
        if (orderBean != null) {
            if (orderBean.getTaskKey().equals("rect3")) {
                tv_aduit_content.setText("拟办意见");
                //显示选择阅批人员
                tv_department_chuanyue.setText("阅批人员选择");
                gone(tv_yuepi_er);
            }
            // For "rect6" the cancel button and the reader areas are hidden, so a close-out can
            // only be confirmed here, not rejected.
            if (orderBean.getTaskKey().equals("rect6")) {
                //隐藏可选人员、取消按钮
                gone(btn_cancel, ll_shenhe, ll_gone);
                btn_commit.setText("办结");
                tv_department_chuanyue.setText("阅批人员选择");
            }
        }
        // Details load only when an id was passed; without it dispatchBean stays null and the
        // attachment, picker and collection actions stop early.
        if (beanId != null) {
            getData();
        }
        // Opens the signing screen; its result comes back to onActivityResult with request code
        // 1218.
        linQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ReferendumQzActivity.class);
                i.putExtra("class", ReferendumCheckActivity.class);
                startActivityForResult(i, 1218);
            }
        });

        // Sets result to "1" before choosing a path: "阅批" submits remarks through readAndComments,
        // a "rect6" task asks for confirmation first, and any other task approves at once. For
        // these last two paths orderBean must be non-null.
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = "1";
                if (flag.equals("阅批")) {
                    readAndComments();
                } else {
                    if (orderBean.getTaskKey().equals("rect6")) {
                        Log.e("===============", "办结");
                        showDialog();
                    } else {
                        isClickAgree();
                    }
                }
            }
        });
        // Reject path: result "0", then isClickDisAgree, which submits checkState "-1".
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                result = "0";
                isClickDisAgree();
            }
        });
        // Registers the chosen people as readers through getOrgIdAndJobId and addReader without
        // advancing the workflow.
        tv_yuepi_er.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOrgIdAndJobId(listC);
            }
        });
        // Images open in an in-app viewer by their file id; other files are downloaded and opened.
        // Nothing happens until getData has filled dispatchBean with a real file name.
        re_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dispatchBean == null || dispatchBean.getFiledRealName() == null) {
                    ToastUtil.showShort(mContext, "没有附件可查看");
                    return;
                }
                wbfile_path = dispatchBean.getFiledId();
                wbfile_name = dispatchBean.getFiledRealName();
                // The test is a substring match anywhere in the real name, so "scan.png" goes to
                // the viewer and "plan.docx" to the download. Backslashes in the stored id become
                // forward slashes on both paths.
                if (wbfile_name.contains("jpg") || wbfile_name.contains("jpeg") || wbfile_name.contains("png")) {
                    if (!"".equals(wbfile_path) && !"".equals(wbfile_name)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 1);
                        bundle.putString("fileinfoId", wbfile_path.replaceAll("\\\\", "/"));
                        startActivity(PictureLeftOrRightActivity.class, bundle);
                    } else {
                        ToastUtil.showShort(mContext, "没有附件可查看");
                    }
                } else {
                    // Without write permission this tap only requests it; the download starts only
                    // from a tap made while the permission is held.
                    int permission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    } else {
                        if (!"".equals(wbfile_path) && !"".equals(wbfile_name)) {
                            downFile();
                        } else {
                            ToastUtil.showShort(mContext, "没有附件可查看");
                        }
                    }
                }
            }
        });

        // Opens the processing history for this document, keyed by beanId.
        re_histroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", beanId);
                startActivity(SHLHInComeingActivity.class, bundle);
            }
        });
        // The yes button sets isAddTrue and shows the transfer-department row; the no button
        // clears the flag and hides the row.
        rg_circulation_depart.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                switch (checkedId) {
                    case com.velvolor.School_GSXY.R.id.rb_yes:
                        isAddTrue = true;
                        visible(re_department_transfer);
                        break;
                    case com.velvolor.School_GSXY.R.id.rb_no:
                        isAddTrue = false;
                        gone(re_department_transfer);
                        break;
                }
            }
        });

        //补充意见内容变化监听
        et_rfd_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The three remark inputs exclude each other: text here calls editNo on the other
                // two, and clearing this field calls editYes on all three. UpdateGwglRelation
                // sends one remark, and when several fields hold text the later one overwrites the
                // earlier.
                if (et_rfd_content.getText().toString().trim().length() > 0) {
                    EditTextTools.editYes(et_rfd_content);
                    EditTextTools.editNo(tv_leader_shows);
                    EditTextTools.editNo(tv_leader_pishi);
                } else {
                    EditTextTools.editYes(et_rfd_content);
                    EditTextTools.editYes(tv_leader_shows);
                    EditTextTools.editYes(tv_leader_pishi);
                }
            }
        });
        //领导批示
        tv_leader_shows.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same exclusion rule as the supplementary-opinion watcher, with the leader
                // instruction as the active field.
                if (tv_leader_shows.getText().toString().trim().length() > 0) {
                    EditTextTools.editNo(et_rfd_content);
                    EditTextTools.editYes(tv_leader_shows);
                    EditTextTools.editNo(tv_leader_pishi);
                } else {
                    EditTextTools.editYes(et_rfd_content);
                    EditTextTools.editYes(tv_leader_shows);
                    EditTextTools.editYes(tv_leader_pishi);
                }
            }
        });
        //领导批语
        tv_leader_pishi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same exclusion rule again, with the leader remark as the active field.
                if (tv_leader_pishi.getText().toString().trim().length() > 0) {
                    EditTextTools.editNo(et_rfd_content);
                    EditTextTools.editNo(tv_leader_shows);
                    EditTextTools.editYes(tv_leader_pishi);
                } else {
                    EditTextTools.editYes(et_rfd_content);
                    EditTextTools.editYes(tv_leader_shows);
                    EditTextTools.editYes(tv_leader_pishi);
                }
            }
        });
        //流转部门选择
        re_department_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lists departMentLZBeanList as loaded by getOrgUserByOA. The chosen index goes
                // into indexPosition, and the org name replaces the row's prompt text, which
                // readAndComments checks.
                myPopupwindow = new PopWindowSelector(mContext, departMentLZBeanList);
                myPopupwindow.showAsDropDown(re_department_transfer);
                myPopupwindow.setOnItemClickListener(new PopWindowSelector.OnItemSelectorClickListener() {
                    @Override
                    public void onClickOKPop(int position) {
                        indexPosition = position;
                        tv_department_transfer.setText(departMentLZBeanList.get(position).getOrgName());
                        myPopupwindow.dissmiss();
                    }
                });
            }
        });
    }

    /**
     * Confirmation before closing out a "rect6" task. "否" does nothing; "是" continues to
     * isReaderCom, which blocks the close-out while circulation is still open.
     */
    private void showDialog() {
        new PromptDialog(this).showWarnAlert("是否办结？", new PromptButton("否", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {

            }
        }), new PromptButton("是", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                isReaderCom();
            }
        }));
    }

    /**
     * 签字返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an intent are handled, so a signing screen closed without data
        // leaves any earlier signature in place.
        if (data != null) {
            if (requestCode == 1218) {
                String path = data.getExtras().getString("path");
                String bitmapPath = data.getExtras().getString("bitmapPath");
                // signPath is set before the encoding, so it holds the new path even if
                // encodeBase64File throws and qZbase64 keeps its earlier value.
                signPath = path;
                LogUtil.i("签字返回内容", path + "");
                try {
                    qZbase64 = BaseTools.encodeBase64File(path);
                    imgQzyl.setImageBitmap(BitmapFactory.decodeFile(bitmapPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 流程提交  提交阅批意见
     */
    private void sumbitProcess(String checkState) {
        // Posts the decision as form fields to the workflow endpoint. checkState is "0" from
        // isClickAgree and "-1" from isClickDisAgree. "0" goes on to getOrderIsComplete to learn
        // whether the whole order is done; any other value marks the document "不通过" through
        // sumbitLeave.
        if (Wang.isNetworkConnected(this)) {
            Map<String, String> map = new HashMap();
            map.put("processId", orderBean.getProcessId());
            map.put("orderId", orderBean.getOrderId());
            map.put("taskId", orderBean.getTaskId());
            map.put("I_result", result);
            map.put("S_checkState", checkState);
            // The opinion comes from et_rfd_content, which isClickDisAgree requires and which
            // isClickAgree requires outside "rect6"; a close-out may send it empty.
            map.put("S_checkOpinion", et_rfd_content.getText().toString().trim());
            map.put("S_operator", SPUserInfo.getInstance(this).getUserAccount());
            Log.e("==================", map.toString());
            OkHttpUtils
                    .post()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(SwCommitDispatchActivity.this).get__vt_param__())
                    .url(Comm.SNAKERtaprocess)
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(Call call, String respo) {
                            dialog.cancel();
                            Log.e(Comm.SNAKERtaprocess + "==", respo.toString());
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        if (checkState.equals("0")) {
                                            getOrderIsComplete();
                                        } else {
                                            sumbitLeave("不通过");
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 流程提交成功  收文修改
     */
    private void sumbitLeave(String offStateText) {
        // Last step of approving, rejecting and closing out: updates the document record as JSON
        // and, on 200, toasts success and finishes with result code 200 for the activity that
        // started this one.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap();
            // An empty offStateText omits processType; that happens when getOrderIsComplete finds
            // the order not yet passed. "rect6" tasks also send gdType "已归档".
            if (!TextUtils.isEmpty(offStateText)) {
                map.put("processType", offStateText);
            }
            if (orderBean.getTaskKey().equals("rect6")) {
                map.put("gdType", "已归档");
            }
            map.put("id", beanId);
            map.put("updateBy", SPUserInfo.getInstance(this).getUserId());
            OkHttpUtils
                    .postString()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.UpdateGwglIncoming)
                    .content(JSON.toJSONString(map))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e("UpdateGwglIncoming==", respo.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, "提交成功");
                                        setResult(200);
                                        finish();
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 获取当前收文的流程状态 0为通过
     */
    private void getOrderIsComplete() {
        // Reads data.orderState for this order with a GET. "0" makes sumbitLeave send "通过", and
        // any other value updates the document without a processType. Unlike the other calls, its
        // onError also shows the exception text in a toast.
        if (Wang.isNetworkConnected(this)) {
            OkHttpUtils
                    .get()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(SwCommitDispatchActivity.this).get__vt_param__())
                    .url(Comm.OrderIsComplete)
                    .addParams("orderId", orderBean.getOrderId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            ToastUtil.showShort(mContext, e.toString());
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(Call call, String respo) {
                            dialog.cancel();
                            Log.e("Comm.OrderIsComplete==", respo);
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        orderState = jsonObj.optJSONObject("data").optString("orderState");
                                        if (orderState.equals("0")) {
                                            sumbitLeave("通过");
                                        } else {
                                            sumbitLeave("");
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 上传签字图片
     */
    private void uploadFile(String path) {
        // Uploads the signature as multipart field "file", keyed by the file's own name, and
        // passes the first returned filePath on: "阅批" goes to UpdateGwglRelation, other modes to
        // sumbitSign. Callers start this without waiting, so it runs alongside the workflow or
        // transfer request.
        if (Wang.isNetworkConnected(mContext)) {
            dialog.show();
            Map<String, File> files = new HashMap();
            File file;
            file = new File(path);
            files.put(file.getName(), file);
            OkHttpUtils.post()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.FileInfo)
                    .addFiles("file", files)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.FileInfo + "==", respo.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        // A missing or empty fileLists array ends the chain here,
                                        // with no message and no further request.
                                        if (jsonObj.optJSONArray("fileLists") != null && jsonObj.optJSONArray("fileLists").length() > 0) {
                                            if (flag.equals("阅批")) {
                                                UpdateGwglRelation(jsonObj.optJSONArray("fileLists").optJSONObject(0).optString("filePath"));
                                            } else {
                                                //返回文件路径
                                                sumbitSign(jsonObj.optJSONArray("fileLists").optJSONObject(0).optString("filePath"));
                                            }
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
        }
    }

    /**
     * Stores the uploaded signature against the task. img is the download host plus "/" plus the
     * returned path: a path "a/b.png" becomes REAL_HOST_FTP_DOWN + "/a/b.png". A 200 reply shows
     * nothing; only failures toast.
     */
    private void sumbitSign(String ftpPath) {
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap();
            map.put("img", Comm.REAL_HOST_FTP_DOWN + "/" + ftpPath);
            map.put("targetId", orderBean.getTaskId());
            map.put("type", "收文");
            map.put("enable", "1");
            map.put("createBy", SPUserInfo.getInstance(this).getUserId());
            map.put("userId", SPUserInfo.getInstance(this).getUserId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("==========", JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.AddSign)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.AddSign + "==", respo);
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 获取收文详情
     */
    private void getData() {
        // PUTs the id as JSON, maps the "swdetail" object into dispatchBean and fills the
        // read-only header rows. A document with a parentId opened in "阅批" mode also shows both
        // leader remark inputs and relabels the opinion.
        if (Wang.isNetworkConnected(mContext)) {
            dialog.show();
            Map<String, Object> map = new HashMap();
            map.put("id", beanId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("参数", JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.Swdetail)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            dialog.cancel();
                            Log.e(Comm.Swdetail + "==", respo.toString());
                            try {
                                // This handler does not check for an empty body. An empty or
                                // non-JSON reply throws JSONException, which is caught and logged,
                                // and dispatchBean stays null.
                                JSONObject object = new JSONObject(respo);
                                String httpCode = object.optString("httpCode");
                                if (httpCode.equals("200")) {
                                    dispatchBean = (InCommingDisBean) GsonUtils.getInstanceByJson(InCommingDisBean.class, object.optJSONObject("swdetail").toString());
                                    if (dispatchBean != null) {
                                        et_title.setText(dispatchBean.getDisTitle());
                                        tv_document_type.setText(dispatchBean.getDisType());
                                        tv_sw_front.setText(dispatchBean.getGwNum());
                                        tv_department.setText(dispatchBean.getOrgName());
                                        et_company.setText(dispatchBean.getDisFront());
                                        tv_secret_degree.setText(dispatchBean.getDisAbstract());
                                        et_send_company.setText(dispatchBean.getCompany());
                                        tv_img_file.setText(dispatchBean.getFiledName());
                                        //如果是流转件 并且是阅批
                                        if (!TextUtils.isEmpty(dispatchBean.getParentId()) && flag.equals("阅批")) {
                                            visible(re_leader_pishi, re_leader_shows, tv_leader_pishi, tv_leader_shows);
                                            tv_aduit_content.setText("部门意见");
                                        }
                                    }
                                } else if ("401".equals(httpCode)) {
                                    DialogLoginUtil.initShow(mContext);
                                } else {
                                    ToastUtil.showShort(mContext, "请求失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
        }
    }

    /**
     * 添加阅读人员
     */
    private void addReader() {
        // Registers the selected people as readers of this order with a PUT. userId, orgId and
        // jobId are the parallel comma lists from getOrgIdAndJobId, so the i-th value in each
        // belongs to the same person. On success the server's resultMsg is shown.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap();
            map.put("userId", personalId);
            map.put("orgId", orgId);
            map.put("jobId", jobId);
            map.put("orderId", orderBean.getOrderId());
            map.put("flag", "收文");
            map.put("createBy", SPUserInfo.getInstance(this).getUserId());
            // In "阅批" mode the new readers are attached under the current circulation record
            // (cyId) with the document as target; otherwise the document id is sent as id.
            if (flag.equals("阅批")) {
                //传阅阅批
                map.put("parentId", cyId);
                map.put("target", beanId);
            } else {
                map.put("id", beanId);
            }
            Log.e("==============", JSON.toJSONString(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.AddQsRelation)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.AddQsRelation + "==", respo.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, jsonObj.optString("resultMsg"));
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 查询传阅是否已结束，结束后再审核
     */
    private void isReaderCom() {
        // Asks whether circulation for this document is finished. "否" in resultMsg blocks the
        // action with a toast; any other value continues to isClickAgree when result is "1", or to
        // isClickDisAgree otherwise.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap();
            map.put("id", beanId);

            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetCywcByEntityId)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.GetCywcByEntityId + "==", respo.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        if (jsonObj.optString("resultMsg").equals("否")) {
                                            ToastUtil.showShort(mContext, "传阅审批还没有结束，不能审核");
                                        } else {
                                            if (result.equals("1")) {
                                                isClickAgree();
                                            } else {
                                                isClickDisAgree();
                                            }
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 拼接所选人员的id、岗位id、部门id
     *
     * @param list
     */
    private void getOrgIdAndJobId(List<PersonBean> list) {
        // Clearing first means repeated taps rebuild the lists rather than append to the previous
        // join.
        personalId = "";
        jobId = "";
        orgId = "";
        for (int i = 0; i < list.size(); i++) {
            // Entries with a null or empty id are left out of all three lists, which keeps the
            // lists aligned by person.
            if (list.get(i).getId() != null && !list.get(i).getId().equals("")) {
                personalId = personalId + list.get(i).getId() + ",";
                jobId = jobId + list.get(i).getJobId() + ",";
                orgId = orgId + list.get(i).getOrgId() + ",";
            }
        }
        // For example, ids u1 and u2 build "u1," then "u1,u2,", and the trailing comma is cut to
        // give "u1,u2"; jobs and orgs are trimmed the same way. With no usable entry the user is
        // told, and addReader is not called.
        if (!TextUtils.isEmpty(personalId)) {
            personalId = personalId.substring(0, personalId.length() - 1);
            jobId = jobId.substring(0, jobId.length() - 1);
            orgId = orgId.substring(0, orgId.length() - 1);
            addReader();
        } else {
            ToastUtil.showShort(mContext, "您还没有选择人员");
        }
    }


    /**
     * 提交按钮功能处理 同意
     */
    private void isClickAgree() {
        // Validates, then starts up to three requests in order without waiting for any of them:
        // reader registration, signature upload and the workflow decision. A "rect6" close-out
        // skips the opinion and signature checks and the upload.
        if (orderBean != null) {
            if (!orderBean.getTaskKey().equals("rect6")) {
                if (TextUtils.isEmpty(et_rfd_content.getText().toString().trim())) {
                    ToastUtil.showShort(mContext, "请填写" + tv_aduit_content.getText().toString().trim());
                    return;
                }
                if (signPath == null) {
                    ToastUtil.showShort(mContext, "请签字");
                    return;
                }
            }
            // listC also holds the add entry, so a size above 1 is taken to mean at least one
            // person was picked; for example, two people plus the add entry gives 3.
            if (listC.size() > 1) {
                getOrgIdAndJobId(listC);
            }
            if (!orderBean.getTaskKey().equals("rect6")) {
                uploadFile(signPath);
            }
            sumbitProcess("0");
        }
    }

    /**
     * 提交按钮功能处理 不同意
     */
    private void isClickDisAgree() {
        // Rejecting needs a signature and then an opinion, checked in that order whatever the task
        // key. After both checks pass, uploadFile and sumbitProcess("-1") start together.
        if (orderBean != null) {
            if (signPath == null) {
                ToastUtil.showShort(mContext, "请签字");
            } else {
                if (TextUtils.isEmpty(et_rfd_content.getText().toString().trim())) {
                    ToastUtil.showShort(mContext, "请填写" + tv_aduit_content.getText().toString());
                } else {
                    uploadFile(signPath);
                    sumbitProcess("-1");
                }
            }
        }
    }

    private void initAdapter() {
        // Four-column grid over listC. A click on the last cell opens a people picker, and a click
        // on an item's child view removes that person.
        listC.addAll(Code.personBeanList);
        GridLayoutManager linearHead = new GridLayoutManager(this, 4);
        recyclerViewDepart.setLayoutManager(linearHead);
        recyclerViewDepart.setAdapter(appAdapterC = new PicAduitGridAdapter(listC));
        appAdapterC.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Before a picker opens, the current list is written back to Code.personBeanList,
                // and its first entry is marked with setOne(true) only for a "部门阅批" reading.
                // onResume later copies whatever the picker left in that list.
                if (position == listC.size() - 1) {
                    Code.personBeanList.clear();
                    Code.personBeanList.addAll(listC);
                    if (resultMsg != null && resultMsg.equals("部门阅批")) {
                        Code.personBeanList.get(0).setOne(true);
                    } else {
                        Code.personBeanList.get(0).setOne(false);
                    }
                    // The choice of picker depends on the loaded details, so nothing opens until
                    // getData has succeeded.
                    if (dispatchBean == null) {
                        return;
                    }
                    // Documents with a parentId or of type "6" choose people within the document's
                    // own org through PeopleSelectActivity; other documents use
                    // CirculationActivity. onActivityResult handles only code 1218, so the
                    // selection comes back through the shared list rather than through request
                    // codes 100 or 200.
                    if (!TextUtils.isEmpty(dispatchBean.getParentId()) || "6".equals(dispatchBean.getType())) {
                        Intent in = new Intent(mContext, PeopleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", dispatchBean.getOrgId());
                        bundle.putString("name", dispatchBean.getOrgName());
                        in.putExtras(bundle);
                        startActivityForResult(in, 100);
                    } else {
                        Intent intent = new Intent(mContext, CirculationActivity.class);
                        startActivityForResult(intent, 200);
                    }
                }
            }
        });
        appAdapterC.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Mirrors the removal into Code.personBeanList so that the next onResume does not
                // bring the person back.
                listC.remove(position);
                Code.personBeanList.clear();
                Code.personBeanList.addAll(listC);
                appAdapterC.notifyDataSetChanged();
            }
        });
    }


    /**
     * HH is the 24-hour field, so the result has the form year-month-day hours:minutes:seconds
     * with hours 00 to 23.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * File id and real name of the attachment, copied from dispatchBean by the attachment row's
     * click. bd_file_path is the local path of the last successful download and is empty before
     * one.
     */
    String wbfile_path = "";
    String wbfile_name = "";
    String bd_file_path = "";

    /**
     * Posted to the main looper after a download: opens bd_file_path with QbSdk.openFileReader, or
     * shows a failure toast when no path was recorded.
     */
    final Runnable runnable = new Runnable() {
        public void run() {
            try {
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
                if (!"".equals(bd_file_path)) {
                    QbSdk.openFileReader(mContext, bd_file_path, null, null);
                } else {
                    ToastUtil.showShort(mContext, "文件下载失败");
                }
                Thread.sleep(0);
                Log.e("bm", "执行完耗时操作了~");
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    };

    /*下载附件并打开*/
    private void downFile() {
        // Downloads the attachment into "/qf_filedata", passing the name up to its first dot
        // ("plan.v2.docx" gives "plan"). A name without a dot makes indexOf return -1, substring
        // throws, and the generic catch shows "下载文件错误".
        try {
            Log.e("==============", Comm.REAL_HOST_FTP_DOWN + "/" + wbfile_path.replaceAll("\\\\", "/"));
            DownloadUtil.get().download(Comm.REAL_HOST_FTP_DOWN + "/" + wbfile_path.replaceAll("\\\\", "/"), wbfile_name.substring(0, wbfile_name.indexOf(".")), "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String filePath) {
                    LogUtil.i("下载成功，" + filePath);
                    bd_file_path = filePath;
                    // onDownloadSuccess is not assumed to run on the UI thread, so opening the
                    // file is posted to a Handler on the main looper; the new Thread does nothing
                    // but post it.
                    new Thread() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    }.start();
                }

                @Override
                public void onDownloading(int progress, long curr, long fileSize) {
                }

                // A failed download only logs; bd_file_path keeps its previous value and no reader
                // is opened.
                @Override
                public void onDownloadFailed(Exception e) {
                    e.printStackTrace();
                    LogUtil.i("下载失败");
                }
            });
        } catch (IllegalArgumentException e1) {
            ToastUtil.showShort(mContext, "无效的文件路径");
            e1.printStackTrace();
        } catch (Exception e1) {
            ToastUtil.showShort(mContext, "下载文件错误");
            e1.printStackTrace();
        }
    }

    /*选择文档文件*/
    private void requestContact() {
        // Asks for storage permission first. Once it is held, opens the file picker with no
        // preselected files and a limit of one file, since setMaxCount(1) is applied after
        // setMaxCount(10).
        int permission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            FilePickerBuilder.getInstance().setMaxCount(10)
                    .setMaxCount(1)
                    .setSelectedFiles(new ArrayList<String>())
                    .setActivityTheme(com.monke.mprogressbar.R.style.AppTheme)
                    .pickFile(mContext);
        }
    }


    @Override
    protected void onRightBtnClick() {
        // The right title button opens the collect and remind menu built by showPopwindowRight.
        super.onRightBtnClick();
        showPopwindowRight();
    }

    /**
     * Builds a TopRightMenu with the same two actions as showPopwindowRight, anchored under
     * right_btn with no icons and no dimmed background.
     */
    private void showTopRight1() {
        mTopRightMenu1 = new TopRightMenu(mContext);
        final List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("收    藏"));
        menuItems.add(new MenuItem("催    办"));
        mTopRightMenu1
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(com.velvolor.School_GSXY.R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Items are told apart by their label text, padding spaces included, so a
                        // label must be changed both where it is added and where it is compared.
                        if (menuItems.get(position).getText().equals("收    藏")) {
                            GetScGroup();
                        } else if (menuItems.get(position).getText().equals("催    办")) {
                            isCuiMake();
                        }
                    }
                })
                .showAsDropDown(right_btn, 0, 0);
    }

    private void showPopwindowRight() {
        // Same two actions as showTopRight1, matched by label: collect leads to GetScGroup and a
        // group choice, remind leads to isCuiMake.
        final List<AwardGradeList> listRight = new ArrayList<>();
        listRight.add(new AwardGradeList("收    藏"));
        listRight.add(new AwardGradeList("催    办"));
        myRightPopupwindow = new PopWindowRightSelector(mContext, listRight);
        myRightPopupwindow.showAsTopRifhtDown(right_btn);
        myRightPopupwindow.setOnItemClickListener(new PopWindowRightSelector.OnItemSelectorClickListener() {
            @Override
            public void onClickOKPop(int position) {
                if (listRight.get(position).getGradeName().equals("收    藏")) {
                    GetScGroup();
                } else if (listRight.get(position).getGradeName().equals("催    办")) {
                    isCuiMake();
                }
            }
        });
    }

    /**
     * 催办
     */
    private void isCuiMake() {
        // Sends a reminder for this document, with beanId under the key "ids", and shows the
        // server's resultMsg on success.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap();
            map.put("ids", beanId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.CbSw)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.CbSw + "==", respo.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, jsonObj.optString("resultMsg"));
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 获取领导阅批type
     */
    private void getYpType() {
        // Asks which kind of reading the circulation record cyId is. The answer is read from the
        // lowercase "resultmsg" key, kept in resultMsg, and reshapes the form.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap();
            map.put("id", cyId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetYpType)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.GetYpType + "==", respo);
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        resultMsg = jsonObj.optString("resultmsg");
                                        // A leader reading hides the people grid and the result
                                        // field and shows the leader instruction input. A
                                        // department reading hides the grid and loads the transfer
                                        // departments through getOrgUserByOA. Any other answer
                                        // leaves the layout as initData set it.
                                        if (resultMsg.equals("领导阅批")) {
                                            gone(lin_department_chuanyue, recyclerViewDepart, re_make_result);
                                            visible(re_leader_shows);
                                            tv_aduit_content.setText("领导阅示");
                                            tv_leader_shows_tag.setText("领导批示");
                                        } else if (resultMsg.equals("部门阅批")) {
                                            gone(lin_department_chuanyue, recyclerViewDepart);
                                            tv_aduit_content.setText("部门意见");
                                            getOrgUserByOA();
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /*收文阅批功能 上传签字图片 领导阅批  传阅*/
    private void UpdateGwglRelation(String imgPath) {
        // Final step of the "阅批" path, reached from uploadFile. It saves the signature URL, its
        // base64 text, one remark and the result note on the circulation record cyId. On 200 it
        // sets result code 200, adds this activity to ActivityTools and calls finishActivitys.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap();
            map.put("id", cyId);
            map.put("img", Comm.REAL_HOST_FTP_DOWN + "/" + imgPath);
            map.put("base64", qZbase64);
            // Each non-empty remark overwrites "remark". The priority is tv_leader_pishi (only
            // when dispatchBean has a parentId), then tv_leader_shows, then et_rfd_content, and
            // dispatchBean must already be loaded here.
            if (et_rfd_content.getText().toString().trim().length() > 0) {
                map.put("remark", et_rfd_content.getText().toString().trim());
            }
            if (tv_leader_shows.getText().toString().trim().length() > 0) {
                map.put("remark", tv_leader_shows.getText().toString().trim());
            }
            if (tv_leader_pishi.getText().toString().trim().length() > 0 && !TextUtils.isEmpty(dispatchBean.getParentId())) {
                map.put("remark", tv_leader_pishi.getText().toString().trim());
            }
            // blremark is sent on every call; it is empty when the result field is blank or was
            // hidden by a leader reading.
            map.put("blremark", et_make_result.getText().toString().trim());
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.UpdateGwglRelation)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.UpdateGwglRelation + "==", respo);
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, jsonObj.optString("msg"));
                                        setResult(200);
                                        new ActivityTools().addActivitys(SwCommitDispatchActivity.this);
                                        ActivityTools.finishActivitys();
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 收文流转 修改收文信息
     */
    private void UpdateGwglIncoming() {
        // Transfers the document to the department picked in the popup. createBy and orgId come
        // from departMentLZBeanList at indexPosition, the other fields from dispatchBean, and
        // updateTime is the current time. It runs alongside uploadFile, and its success only shows
        // msg.
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap();
            map.put("disTitle", dispatchBean.getDisTitle());
            // departMentLZBeanList must be non-empty and indexPosition in range; readAndComments
            // calls this only after checking the list size and the picked department.
            map.put("createBy", departMentLZBeanList.get(indexPosition).getUserId());
            map.put("createTime", dispatchBean.getCreateTime());
            map.put("updateTime", new Date());
            map.put("orgId", departMentLZBeanList.get(indexPosition).getOrgId());
            map.put("updateBy", SPUserInfo.getInstance(mContext).getUserId());
            map.put("filedId", dispatchBean.getFiledId());
            map.put("filedName", dispatchBean.getFiledName());
            Log.e("==============", JSON.toJSONString(map));
            OkHttpUtils
                    .postString()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.UpdateGwglIncomingLZ)
                    .content(JSON.toJSONString(map))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.UpdateGwglIncomingLZ + "==", respo);
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, jsonObj.optString("msg"));
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * Submit for "阅批". A signature is required. A department reading with transfer switched on and
     * departments available also requires a picked department, and in that case UpdateGwglIncoming
     * starts first; the signature upload then leads on to UpdateGwglRelation.
     */
    private void readAndComments() {
        if (TextUtils.isEmpty(signPath)) {
            ToastUtil.showShort(mContext, "请签字");
        } else {
            if ("部门阅批".equals(resultMsg) && isAddTrue && departMentLZBeanList.size() > 0) {
                // A row that still shows "请选择部门" counts as no department picked; onClickOKPop
                // replaces that text with the org name.
                if (tv_department_transfer.getText().toString().trim().equals("请选择部门")) {
                    ToastUtil.showShort(mContext, "请选择部门");
                    return;
                } else {
                    UpdateGwglIncoming();
                }
            }
            uploadFile(signPath);
        }
    }

    /**
     * 获取收藏信息
     */
    private void GetScGroup() {
        // Loads the user's collection groups with an empty JSON body and turns resultList into
        // parallel name and id arrays for dialogList. For example, groups {1, "Work"} and {2,
        // "Later"} give items [Work, Later] and itemIds ["1", "2"].
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap();
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetScGroup)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.GetScGroup + "==", respo);
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        SCFZBean dataBean = (SCFZBean) GsonUtils.getInstanceByJson(SCFZBean.class, respo);
                                        String[] items = new String[dataBean.getResultList().size()];
                                        String[] itemIds = new String[dataBean.getResultList().size()];
                                        for (int i = 0; i < dataBean.getResultList().size(); i++) {
                                            items[i] = dataBean.getResultList().get(i).getName();
                                            itemIds[i] = dataBean.getResultList().get(i).getId()+"";
                                        }
                                        dialogList(items, itemIds);
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 弹框收藏选项组
     *
     * @param items
     * @param itemIds
     */
    private void dialogList(String[] items, String[] itemIds) {
        // Lists the group names; the tapped index selects the id at the same position in itemIds,
        // which is why both arrays are filled in the same loop.
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(mContext);
        listDialog.setTitle("请选择收藏分组");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isCollection(itemIds[which]);
            }
        });
        listDialog.show();
    }

    /**
     * 收藏功能实现
     *
     * @param itemId
     */
    private void isCollection(String itemId) {
        // Adds this document to the chosen group, titled from dispatchBean, which must already be
        // loaded. detailUrl is sent as a fixed route string, and on success the server's resultMsg
        // is shown.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap();
            map.put("userId", SPUserInfo.getInstance(mContext).getUserId());
            map.put("targetId", beanId);
            map.put("flag", "收文");
            map.put("detailUrl", "oa.gwgl.swgl.mysw.detail");
            map.put("groupId", itemId);
            map.put("title", dispatchBean.getDisTitle());
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.Addscgl)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.Addscgl + "==", respo);
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, jsonObj.optString("resultMsg"));
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 可流转的部门人员
     */
    private List<AwardGradeList> departMentLZBeanList = new ArrayList<>();

    /**
     * Loads the departments a document can be transferred to. A non-empty list shows the transfer
     * radio group and replaces departMentLZBeanList; an empty one leaves the row hidden and the
     * old list in place. This call shows no progress dialog.
     */
    private void getOrgUserByOA() {
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap();
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetOrgUserByOA)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String respo) {
                            Log.e(Comm.GetOrgUserByOA + "==", respo);
                            try {
                                if (!TextUtils.isEmpty(respo)) {
                                    JSONObject jsonObj = new JSONObject(respo);
                                    String httpCode = jsonObj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        if (jsonObj.optJSONArray("resultList") != null && jsonObj.optJSONArray("resultList").length() > 0) {
                                            visible(re_circulation_depart);
                                            departMentLZBeanList = GsonUtils.jsonToArrayList(jsonObj.optJSONArray("resultList").toString(), AwardGradeList.class);
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }

    }

    @Override
    protected void onDestroy() {
        // Empties the shared selection list so that the next reader of Code.personBeanList does
        // not see this visit's people; initView refills it on the next open.
        super.onDestroy();
        Code.personBeanList.clear();
    }
}
