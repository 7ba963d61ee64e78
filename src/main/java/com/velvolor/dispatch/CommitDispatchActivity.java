/*
 * Shows one outgoing-document ("发文") record and lets the user act on its current workflow step.
 * initData reads the extras "flag", "orderId", "id" and "cyId", shows or hides widgets by flag and
 * by the order's task key, and getData fills the form from the server. The people grids exchange
 * their lists with CirculationActivity through the static Code.personBeanList, and selectorType
 * tells onResume which grid to refill. Agreeing or refusing usually uploads the handwritten
 * signature from ReferendumQzActivity and posts the decision through sumbitProcess,
 * getOrderIsComplete and sumbitLeave, which finishes the screen on success; in "阅批" mode the
 * upload leads to UpdateGwglRelation instead. Attachments are downloaded to "/qf_filedata" and
 * opened with QbSdk's file reader on the main thread.
 */
package com.velvolor.dispatch;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.R;
import com.velvolor.bean.AwardGradeList;
import com.velvolor.bean.ReportOrderId;
import com.velvolor.bean.SCFZBean;
import com.velvolor.dispatch.bean.DispatchBean;
import com.velvolor.dispatch.bean.PersonBean;
import com.velvolor.referendum.teacher.activity.ReferendumCheckActivity;
import com.velvolor.referendum.teacher.activity.ReferendumQzActivity;
import com.velvolor.referendum.teacher.adapter.PicAduitGridAdapter;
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
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.tencent.smtt.sdk.QbSdk;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * Overrides BaseActivity's layout, view and data hooks and relies on its inherited members
 * mContext, titleName, rightBtnIcon, leftBtnState, right_btn and the visible/gone helpers. Every
 * network call here first checks Wang.isNetworkConnected and only shows a toast when offline. Each
 * call sends the "__vt_param__" header from SPUserInfo, and any response with httpCode "401" opens
 * the login dialog through DialogLoginUtil.
 */
public class CommitDispatchActivity extends BaseActivity {

    @BindView(com.velvolor.School_GSXY.R.id.recyclerview_selector_class)
    RecyclerView recyclerView;
    @BindView(com.velvolor.School_GSXY.R.id.recyclerview_selector_depart)
    RecyclerView recyclerViewDepart;
    @BindView(com.velvolor.School_GSXY.R.id.recyclerview_selector_qianfa)
    RecyclerView recyclerViewQianfa;
    @BindView(com.velvolor.School_GSXY.R.id.btn_commit)
    TextView btn_commit;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(com.velvolor.School_GSXY.R.id.tv_aduit_content)
    TextView tv_aduit_content;
    @BindView(com.velvolor.School_GSXY.R.id.ll_shenhe)
    LinearLayout ll_shenhe;
    @BindView(com.velvolor.School_GSXY.R.id.tv_chuanyueren_er)
    TextView tv_chuanyueren_er;
    @BindView(com.velvolor.School_GSXY.R.id.tv_chuanyueren)
    TextView tv_chuanyueren;
    @BindView(com.velvolor.School_GSXY.R.id.tv_qianfa_selector)
    TextView tv_qianfa_selector;
    @BindView(com.velvolor.School_GSXY.R.id.lin_yuepi_er)
    LinearLayout lin_yuepi_er;
    @BindView(com.velvolor.School_GSXY.R.id.tv_yuepi_er)
    TextView tv_yuepi_er;
    @BindView(com.velvolor.School_GSXY.R.id.ll_gone)
    LinearLayout ll_gone;
    @BindView(com.velvolor.School_GSXY.R.id.re_department)
    RelativeLayout re_department;
    @BindView(com.velvolor.School_GSXY.R.id.tv_department)
    TextView tv_department;
    @BindView(com.velvolor.School_GSXY.R.id.tv_fw_time)
    TextView tv_fw_time;
    @BindView(com.velvolor.School_GSXY.R.id.tv_document_type)
    TextView tv_document_type;
    @BindView(com.velvolor.School_GSXY.R.id.et_rfd_content)
    EditText et_rfd_content;
    @BindView(com.velvolor.School_GSXY.R.id.re_emergency_degree)
    RelativeLayout re_emergency_degree;
    @BindView(com.velvolor.School_GSXY.R.id.re_secret_degree)
    RelativeLayout re_secret_degree;
    @BindView(com.velvolor.School_GSXY.R.id.tv_secret_degree)
    TextView tv_secret_degree;
    @BindView(com.velvolor.School_GSXY.R.id.tv_emergency_degree)
    TextView tv_emergency_degree;
    @BindView(com.velvolor.School_GSXY.R.id.re_fw_number)
    RelativeLayout re_fw_number;
    @BindView(com.velvolor.School_GSXY.R.id.tv_fw_number)
    EditText et_fw_number;
    @BindView(com.velvolor.School_GSXY.R.id.re_send_company)
    RelativeLayout re_send_company;
    @BindView(com.velvolor.School_GSXY.R.id.tv_send_company)
    EditText et_send_company;
    @BindView(com.velvolor.School_GSXY.R.id.tv_pdf_file)
    TextView tv_pdf_file;
    @BindView(com.velvolor.School_GSXY.R.id.re_pdf_file)
    RelativeLayout re_pdf_file;
    @BindView(com.velvolor.School_GSXY.R.id.re_fw_time)
    RelativeLayout re_fw_time;
    @BindView(com.velvolor.School_GSXY.R.id.tv_content_file)
    TextView tv_content_file;
    @BindView(com.velvolor.School_GSXY.R.id.re_content_file)
    RelativeLayout re_content_file;
    @BindView(com.velvolor.School_GSXY.R.id.tv_img_file)
    TextView tv_img_file;
    @BindView(com.velvolor.School_GSXY.R.id.re_img_file)
    RelativeLayout re_file;
    @BindView(com.velvolor.School_GSXY.R.id.re_title)
    RelativeLayout re_title;
    @BindView(com.velvolor.School_GSXY.R.id.re_type)
    RelativeLayout re_type;
    @BindView(com.velvolor.School_GSXY.R.id.tv_title)
    EditText et_title;
    @BindView(com.velvolor.School_GSXY.R.id.re_histroy)
    RelativeLayout re_histroy;
    @BindView(com.velvolor.School_GSXY.R.id.re_company)
    RelativeLayout re_company;
    @BindView(com.velvolor.School_GSXY.R.id.tv_company)
    EditText et_company;
    @BindView(com.velvolor.School_GSXY.R.id.re_zhengshi_file_update)
    RelativeLayout re_zhengshi_file_update;
    @BindView(com.velvolor.School_GSXY.R.id.tv_zhengshi_file_update)
    TextView tv_zhengshi_file_update;
    @BindView(com.velvolor.School_GSXY.R.id.lin_department_chuanyue)
    LinearLayout lin_department_chuanyue;
    @BindView(com.velvolor.School_GSXY.R.id.tv_department_chuanyue)
    TextView tv_department_chuanyue;
    @BindView(com.velvolor.School_GSXY.R.id.lin_qianfa)
    LinearLayout lin_qianfa;
    @BindView(com.velvolor.School_GSXY.R.id.img_qz_r)
    ImageView imgQzR;
    @BindView(com.velvolor.School_GSXY.R.id.tv_qz_tag)
    TextView tv_qz_tag;
    @BindView(com.velvolor.School_GSXY.R.id.img_qz_j)
    ImageView imgQzJ;
    @BindView(com.velvolor.School_GSXY.R.id.img_qzyl)
    ImageView imgQzyl;
    @BindView(com.velvolor.School_GSXY.R.id.tv_qz)
    TextView tvQz;
    @BindView(com.velvolor.School_GSXY.R.id.lin_qz)
    LinearLayout linQz;

    /**
     * Filled from the OrderIsComplete response. getOrderIsComplete reads it at once: "0" makes
     * sumbitLeave send processType "通过", and any other value sends no processType at all.
     */
    private String orderState;
    /**
     * beanId comes from the "id" extra and keys the record for getData, sumbitLeave, sumbitZs,
     * sumbitCs, collection and reminder calls. cyId comes from "cyId" and keys the circulation
     * entry used in "阅批" mode by getYpType, GetbjTypeMoreCy, UpdateGwglRelation and addReader's
     * parentId.
     */
    private String beanId, cyId;
    /**
     * Stays null until a getData response with httpCode "200" is parsed. The three file-row
     * handlers test for null first. addReader reads its process id and isCollection reads its
     * title.
     */
    private DispatchBean dispatchBean;
    /**
     * Local path of the first document returned from the file picker in onActivityResult. The
     * confirm dialog there passes it to uploadFile with isPDf false.
     */
    private String pdfPath;
    /**
     * Server path and file name of the uploaded formal document, set only by uploadFile when isPDf
     * is false. sumbitLeave sends them for task "rect22"; when nothing was uploaded they are sent
     * as empty strings.
     */
    private String pdfFileId = "", pdfFileName = "";
    /**
     * personalId, orgId and jobId hold comma-joined values built by getOrgIdAndJobId;
     * getPersonalId rebuilds personalId alone. addReader reads all three fields. sumbitZs gets its
     * values as arguments, and sumbitCs reads personalId.
     */
    private String personalId = "";
    private String orgId = "";
    private String jobId = "";
    /**
     * Mode from the required "flag" extra: "已处理" opens read-only, "未处理" opens for handling, and
     * "阅批" opens for a circulation review. Other values keep the layout's defaults.
     */
    private String flag;
    /**
     * "1" when the commit button is pressed and "0" for cancel. It is sent as I_result, it decides
     * whether sumbitLeave includes the edited title and unit fields, and it chooses between agree
     * and disagree after isReaderCom's check.
     */
    private String result;
    private TimePickerView pvCustomTime;
    /**
     * Serializable "orderId" extra and may be null. isClickAgree and isClickDisAgree do nothing
     * without it. The non-"阅批" commit path and most task-key checks read its task key.
     */
    private ReportOrderId.PageBean.ResultBean orderBean;
    /**
     * listDepart backs recyclerView, listC backs recyclerViewDepart and listQ backs
     * recyclerViewQianfa. Each starts as a copy of Code.personBeanList, and an entry whose id is
     * null or empty is treated as the add placeholder and skipped when ids are joined.
     */
    private List<PersonBean> listDepart = new ArrayList<PersonBean>();
    private List<PersonBean> listC = new ArrayList<PersonBean>();
    private List<PersonBean> listQ = new ArrayList<PersonBean>();
    PopWindowRightSelector myRightPopupwindow;
    PicAduitGridAdapter appAdapter, appAdapterC, appAdapterQ;
    /**
     * 0 when no picker is open. 1, 2 and 3 mean listC, listDepart and listQ started
     * CirculationActivity, so onResume copies the shared list back into that one.
     */
    private int selectorType = 0;
    /**
     * wbfile_path and wbfile_name are the server path and name of the file last tapped, and
     * downFile reads them. bd_file_path is the local path reported by the downloader, which
     * runnable opens; it keeps its last value if a later download fails.
     */
    String wbfile_path = "";
    String wbfile_name = "";
    String bd_file_path = "";
    /**
     * The review type text from getYpType, null until that response arrives. Only "部门阅批" changes
     * the commit path.
     */
    String resultMsg;
    /**
     * Base64 text of the signature file, made in onActivityResult and sent as "base64" by
     * UpdateGwglRelation.
     */
    String qZbase64;
    //=================================手写签名========================================================

    private String signPath;

    CustomProgressDialog dialog;
    final private static int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * All three are requested together whenever write permission is missing. The tap that
     * triggered the request stops there, so the user has to tap again once permission is granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.WRITE_SETTINGS"};

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return com.velvolor.School_GSXY.R.layout.activity_commit_dispatch;
    }

    /**
     * Creates the shared progress dialog, sets the title, icon and back-button state for
     * BaseActivity, builds the date picker, and prepares the first people grid. mCurrentCounter is
     * set to 1 here and not read anywhere else in this class.
     */
    @Override
    protected void initView() {
        mContext = this;
        dialog = new CustomProgressDialog(this, "", com.velvolor.School_GSXY.R.drawable.frame);
        mCurrentCounter = 1;
        rightBtnIcon = com.velvolor.School_GSXY.R.mipmap.jhoa;
        titleName = "发文详情";
        leftBtnState = 0;
        initCustomTimePicker();
        // The shared list is replaced with a new one holding only the add cell, so listDepart
        // starts with one element: the placeholder is both the first and the last cell.
        Code.personBeanList = new ArrayList<PersonBean>();
        Code.personBeanList.add(new PersonBean(com.velvolor.School_GSXY.R.mipmap.tianjia));
        listDepart.addAll(Code.personBeanList);
        // Four cells per row. The adapter holds listDepart itself, so clearing and refilling that
        // list in onResume followed by notifyDataSetChanged redraws the same adapter.
        GridLayoutManager linearHead = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(linearHead);
        recyclerView.setAdapter(appAdapter = new PicAduitGridAdapter(listDepart));
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectorType tells onResume which local list to refill from the shared list when
                // the picker closes.
                // The last cell is the "add" placeholder. Tapping it copies the current list into
                // the shared static list so the picker starts with the current choices.
                if (position == listDepart.size() - 1) {
                    selectorType = 2;
                    Code.personBeanList.clear();
                    Code.personBeanList.addAll(listDepart);
                    // The first entry's one flag is cleared before this picker opens. The signer
                    // grid in initAdapter sets it to true for tasks "rect7" and "rect23".
                    Code.personBeanList.get(0).setOne(false);
                    Intent intent = new Intent(mContext, CirculationActivity.class);
                    startActivityForResult(intent, 200);
                }
            }
        });
        // A child view tap removes the person at that position from listDepart directly.
        // Code.personBeanList is untouched until the next time the add cell is tapped.
        appAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listDepart.remove(position);
                appAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs on every return to this screen, including the return from CirculationActivity.
     * selectorType 1 and 3 can only be set by the grids that initAdapter builds, so appAdapterC
     * and appAdapterQ already exist whenever those branches run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (selectorType == 1) {
            listC.clear();
            listC.addAll(Code.personBeanList);
            appAdapterC.notifyDataSetChanged();
        } else if (selectorType == 2) {
            listDepart.clear();
            listDepart.addAll(Code.personBeanList);
            appAdapter.notifyDataSetChanged();
        } else if (selectorType == 3) {
            listQ.clear();
            listQ.addAll(Code.personBeanList);
            appAdapterQ.notifyDataSetChanged();
        }
        // Copied once per pick, so coming back from another screen keeps removed people removed.
        selectorType = 0;
    }

    /**
     * getExtras() and flag are used without null checks, so the caller must pass "flag". The flag
     * branch runs first and the task-key block after it, so task-key labels such as "核稿意见"
     * override the text set by the flag branch.
     */
    @Override
    protected void initData() {
        flag = getIntent().getExtras().getString("flag");
        orderBean = (ReportOrderId.PageBean.ResultBean) getIntent().getSerializableExtra("orderId");
        beanId = getIntent().getStringExtra("id");
        cyId = getIntent().getStringExtra("cyId");
        // Read-only mode: the number, date and PDF rows are shown, every action widget is hidden,
        // and the four text fields and the date row are locked. The number and date are cleared
        // here but refilled later by getData.
        if (flag.equals("已处理")) {
            visible(re_pdf_file, re_fw_time, re_fw_number);
            gone(lin_qianfa, lin_department_chuanyue, ll_shenhe, btn_cancel, btn_commit);
            gone(re_zhengshi_file_update, lin_yuepi_er, ll_gone, recyclerView);
            et_fw_number.setText("");
            tv_fw_time.setText("");
            EditTextTools.block(et_company);
            EditTextTools.block(et_fw_number);
            EditTextTools.block(et_send_company);
            EditTextTools.block(et_title);
            re_fw_time.setEnabled(false);
        } else if (flag.equals("未处理")) {
            tv_aduit_content.setText("意见");
            titleName = "发文处理";
        } else if (flag.equals("阅批")) {
            titleName = "发文阅批";
            btn_commit.setText("提交");
            gone(lin_yuepi_er, recyclerView, btn_cancel);
            // The review type is fetched asynchronously, and resultMsg stays null until it
            // arrives. Pressing commit earlier takes the non-department path.
            getYpType();
            tv_aduit_content.setText("意见");
        }

        //判断处理过程
        if (orderBean != null) {
            // Task keys are compared with equals on orderBean's value, so a null task key would
            // throw here. Keys "rect15" and "rect21" only relabel or hide parts of the form.
            if (orderBean.getTaskKey().equals("rect15")) {
                tv_aduit_content.setText("核稿意见");
            }
            if (orderBean.getTaskKey().equals("rect21")) {
                gone(ll_gone, lin_yuepi_er, recyclerView);
                tv_aduit_content.setText("核稿意见");
            }
            // Keys "rect7" and "rect23" show the countersign and signer grids. "rect22" turns the
            // two grids into main ("主送") and copy ("抄送") recipients, shows the number, date and
            // upload rows, and renames commit to "办结". Only these keys build listC and listQ
            // through initAdapter.
            if (orderBean.getTaskKey().equals("rect7") || orderBean.getTaskKey().equals("rect23")) {
                //显示会签人员与签发人员选择
                visible(lin_department_chuanyue, lin_qianfa, recyclerViewDepart, recyclerViewQianfa);
                tv_chuanyueren.setText("分管会签人员选择");
                initAdapter();
            } else if (orderBean.getTaskKey().equals("rect19")) {
                gone(lin_yuepi_er, recyclerView);
            } else if (orderBean.getTaskKey().equals("rect22")) {
                tv_chuanyueren.setText("主送");
                tv_qianfa_selector.setText("抄送");
                btn_commit.setText("办结");
                visible(re_zhengshi_file_update, re_fw_time, re_fw_number, lin_qianfa, recyclerViewQianfa);
                gone(ll_shenhe, btn_cancel);
                tv_qz_tag.setText("校对人签字");
                initAdapter();
            }
        }

        // Without the "id" extra the form stays empty, dispatchBean stays null, and the file rows
        // only show their "nothing to view" toast.
        if (beanId != null)
            getData();
        //签字
        linQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //调用手写板 返回显示图片

                Intent i = new Intent(mContext, ReferendumQzActivity.class);
                i.putExtra("class", ReferendumCheckActivity.class);
                startActivityForResult(i, 1218);

            }
        });

        //提交按钮
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "阅批" needs a signature and an opinion. "部门阅批" uploads the signature straight
                // away, which leads to UpdateGwglRelation. Any other type first asks
                // GetbjTypeMoreCy whether circulation has ended.
                if (flag.equals("阅批")) {
                    if (TextUtils.isEmpty(signPath)) {
                        ToastUtil.showShort(mContext, "请签字");
                    } else if (TextUtils.isEmpty(et_rfd_content.getText().toString().trim())) {
                        ToastUtil.showShort(mContext, "请填写意见");
                    } else {
                        if ("部门阅批".equals(resultMsg)) {
                            uploadFile(signPath, true);
                        } else {
                            GetbjTypeMoreCy();
                        }
                    }
                } else {
                    // Outside "阅批" the result is marked as agree. Task "rect7" must first pass
                    // isReaderCom, which reads result to choose between isClickAgree and
                    // isClickDisAgree.
                    result = "1";
                    if (orderBean.getTaskKey().equals("rect7")) {
                        isReaderCom();
                    } else {
                        isClickAgree();
                    }
                }
            }
        });
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel marks the result as disagree and goes straight to isClickDisAgree;
                // isReaderCom is not consulted here, even for "rect7".
                result = "0";
                isClickDisAgree();
            }
        });

        // tv_yuepi_er sends listC and tv_chuanyueren_er sends listDepart. Both reach addReader, or
        // sumbitZs for "rect22" outside "阅批".
        tv_yuepi_er.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOrgIdAndJobId(listC);
            }
        });

        tv_chuanyueren_er.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOrgIdAndJobId(listDepart);
            }
        });

        // The picker's confirm button writes the chosen time into tv_fw_time through onTimeSelect.
        re_fw_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvCustomTime.show();
            }
        });
        //打开查看公文
        re_content_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dispatchBean is filled by getData. A tap before that response arrives is ignored.
                if (dispatchBean == null) {
                    ToastUtil.showShort(mContext, "没有文件可查看");
                    return;
                }
                // The content file is opened through the downloader. An empty id or name stops
                // with a toast.
                wbfile_path = dispatchBean.getFiledId();
                wbfile_name = dispatchBean.getFiledName();
                int permission = ActivityCompat.checkSelfPermission(mContext,
                        "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // 没有写的权限，去申请写的权限，会弹出对话框
                    ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, 1);
                } else {
                    // The id and name are compared with "" only. A null value passes this check
                    // and reaches downFile, whose catch blocks turn the resulting exception into a
                    // toast.
                    if (("").equals(wbfile_path) || ("").equals(wbfile_name)) {
                        ToastUtil.showShort(mContext, "没有文件可查看");
                    } else {
                        downFile();
                    }
                }
            }
        });
        //打开pdf查看公文
        re_pdf_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dispatchBean == null) {
                    ToastUtil.showShort(mContext, "没有文件可查看");
                    return;
                }
                // Same flow as the content row, but using the PDF file fields of the record.
                wbfile_path = dispatchBean.getPdfFiledId();
                wbfile_name = dispatchBean.getPdfFiledName();
                int permission = ActivityCompat.checkSelfPermission(mContext,
                        "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // 没有写的权限，去申请写的权限，会弹出对话框
                    ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, 1);
                } else {
                    if (("").equals(wbfile_path) || ("").equals(wbfile_name)) {
                        ToastUtil.showShort(mContext, "没有文件可查看");
                    } else {
                        downFile();
                    }
                }
            }
        });
        //查看附件
        re_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dispatchBean == null) {
                    ToastUtil.showShort(mContext, "没有附件可查看");
                    return;
                }
                wbfile_path = dispatchBean.getRealFiledId();
                wbfile_name = dispatchBean.getRealFiledName();
                // The type is chosen by substring, not by extension: "scan.png" opens in the image
                // viewer, and so would any name that merely contains "jpg". Any other name goes
                // through the permission check and downFile.
                if (wbfile_name.contains("jpg") || wbfile_name.contains("jpeg") || wbfile_name.contains("png")) {

                    if (("").equals(wbfile_path) || ("").equals(wbfile_name)) {
                        ToastUtil.showShort(mContext, "没有附件可查看");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 1);
                        // The regex "\\\\" matches one backslash, so a stored path "a\b\c.jpg" is
                        // passed as "a/b/c.jpg". The image route skips the storage permission
                        // check because nothing is downloaded here.
                        bundle.putString("fileinfoId", wbfile_path.replaceAll("\\\\", "/"));
                        startActivity(PictureLeftOrRightActivity.class, bundle);
                    }

                } else {

                    int permission = ActivityCompat.checkSelfPermission(mContext,
                            "android.permission.WRITE_EXTERNAL_STORAGE");
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // 没有写的权限，去申请写的权限，会弹出对话框
                        ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, 1);
                    } else {
                        if (("").equals(wbfile_path) || ("").equals(wbfile_name)) {
                            ToastUtil.showShort(mContext, "没有附件可查看");
                        } else {
                            downFile();
                        }
                    }
                }

            }
        });
        //上传正式版公文
        re_zhengshi_file_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the document picker after the storage permission check. The pick comes
                // back through onActivityResult, where the user confirms the upload.
                requestContact();
            }
        });
        //查看历史处理记录
        re_histroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", beanId);
                // History screen for this record, keyed by the same beanId.
                startActivity(SHLHDisActivity.class, bundle);
            }
        });
    }

    //================================调用手写板================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results without an Intent are ignored. The signature result is matched by request code
        // 1218. The document pick is matched by request code 234 and reads the list extra
        // "SELECTED_DOCS".
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode======", requestCode + "====234");
        if (data != null) {
            if (requestCode == 1218) {
                // path is the file that is base64-encoded and later uploaded. bitmapPath is only
                // used for the preview image. Any failure while reading either file is caught and
                // logged, leaving signPath already set.
                String path = data.getExtras().getString("path");
                String bitmapPath = data.getExtras().getString("bitmapPath");
                signPath = path;
                LogUtil.i("签字返回内容", "" + path);
                try {
                    qZbase64 = BaseTools.encodeBase64File(path);
                    imgQzyl.setImageBitmap(BitmapFactory.decodeFile(bitmapPath));// 把文件转化为Bitmap图片
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else if (resultCode == 200) {

            } else if (requestCode == 234) {
                // Only the first picked document is kept. If the result is not RESULT_OK, pdfPath
                // keeps its earlier value; while it is still null, new File throws and the catch
                // below only logs.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> docPaths = data.getStringArrayListExtra("SELECTED_DOCS");
                    pdfPath = docPaths.get(0);
                }
                try {
                    File file = new File(pdfPath);
                    tv_zhengshi_file_update.setText(file.getName());
                    //实例化消息提示框
                    PromptDialog promptDialog = new PromptDialog(mContext);
                    promptDialog.showWarnAlert("你确定上传" + file.getName() + "吗？",
                            new PromptButton("取消", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                }
                            }), new PromptButton("确定", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    uploadFile(pdfPath, false);
                                }
                            })
                    );

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * @param checkState 0:同意 -1:不同意
     */
    private void sumbitProcess(final String checkState) {
        // Posts the workflow decision as form fields to SNAKERtaprocess. On httpCode "200",
        // checkState "0" continues to getOrderIsComplete, and anything else goes straight to
        // sumbitLeave("不通过").
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("processId", orderBean.getProcessId());
            map.put("orderId", orderBean.getOrderId());
            map.put("taskId", orderBean.getTaskId());
            map.put("I_result", result);
            map.put("S_checkState", checkState);
            map.put("S_checkOpinion", et_rfd_content.getText().toString().trim());
            map.put("S_operator", SPUserInfo.getInstance(this).getUserAccount());
            if (checkState.equals("0")) {
                // For "rect7" and "rect23" approval, the account of listQ's first cell is sent as
                // the signer "S_qfr". If that cell has no account, a toast is shown and no request
                // is sent.
                if (orderBean.getTaskKey().equals("rect7") || orderBean.getTaskKey().equals("rect23")) {
                    if (listQ.get(0).getAccount() == null) {
                        ToastUtil.showShort(mContext, "请选择签发人员");
                        return;
                    } else {
                        map.put("S_qfr", listQ.get(0).getAccount());
                    }
                }
            }
            Log.e("==================", map.toString());
            OkHttpUtils
                    .post()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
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
                        public void onResponse(Call call, String s) {
                            // The dialog is cancelled before chaining. The next call shows it
                            // again only if it calls dialog.show itself, and sumbitLeave does not.
                            dialog.cancel();
                            Log.e(Comm.SNAKERtaprocess + "==", s.toString());
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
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
     * Sends the record update as a JSON body to UpdateGwgldispatch. An empty offStateText omits
     * processType, "rect22" adds the archive number, date and formal PDF fields, and result "1"
     * adds the edited title and unit texts.
     */
    private void sumbitLeave(String offStateText) {
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(offStateText))
                map.put("processType", offStateText);
            if (orderBean.getTaskKey().equals("rect22")) {
                map.put("gdType", "已归档");
                map.put("disNumber", et_fw_number.getText().toString().trim());
                map.put("yfDate", tv_fw_time.getText().toString().trim());
                map.put("pdfFiledId", pdfFileId);
                map.put("pdfFiledName", pdfFileName);
            }
            map.put("id", beanId);
            if (result.equals("1")) {
                map.put("disTitle", et_title.getText().toString().trim());
                map.put("mainUnit", et_send_company.getText().toString().trim());
                map.put("company", et_company.getText().toString().trim());
            }
            map.put("updateBy", SPUserInfo.getInstance(this).getUserId());
            OkHttpUtils
                    .postString()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
                    .url(Comm.UpdateGwgldispatch)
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
                        public void onResponse(Call call, String s) {
                            Log.e("UpdateGwgldispatch==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, "提交成功");
                                        // Result code 200 tells the caller the record changed
                                        // before this screen closes.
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

    //判断任务是否结束
    private void getOrderIsComplete() {
        // GETs the order state for orderId once the decision has been accepted. orderState "0"
        // sends processType "通过" and any other state sends none. If "data" is missing from a "200"
        // response, reading orderState throws before anything is sent.
        if (Wang.isNetworkConnected(this)) {
            OkHttpUtils
                    .get()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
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
                        public void onResponse(Call call, String s) {
                            dialog.cancel();
                            Log.e("Comm.OrderIsComplete==", s);
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        orderState = jsonObject.optJSONObject("data").optString("orderState");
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

    //====================文件上传返回文件路径===========================
    private void uploadFile(String imgPath, final boolean isPDf) {
        //  上传单文件
        if (Wang.isNetworkConnected(mContext)) {
            // Uploads one file as multipart field "file" to FileInfo. With isPDf true the file is
            // the signature: in "阅批" mode the server path goes to UpdateGwglRelation, otherwise to
            // sumbitSign. With isPDf false the picked document's path and name are stored. The
            // signature upload outside "阅批" shows no dialog, because sumbitProcess runs alongside
            // it and handles the shared dialog itself.
            if (!isPDf || flag.equals("阅批")) {
                dialog.show();
            }
            Map<String, File> map = new HashMap<>();
            File file = new File(imgPath);
            map.put(file.getName(), file);
            OkHttpUtils
                    .post()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())//header
                    .url(Comm.FileInfo)
                    .addFiles("file", map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            if (!isPDf || flag.equals("阅批")) {
                                dialog.cancel();
                            }
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.FileInfo + "==", s.toString());
                            if (!isPDf || flag.equals("阅批")) {
                                dialog.cancel();
                            }
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        if (isPDf) {
                                            // Only the first fileLists entry is used. An empty or
                                            // missing array ends the chain silently, with no
                                            // toast.
                                            if (jsonObject.optJSONArray("fileLists") != null && jsonObject.optJSONArray("fileLists").length() > 0) {
                                                if (flag.equals("阅批")) {
                                                    UpdateGwglRelation(jsonObject.optJSONArray("fileLists").optJSONObject(0).optString("filePath"));
                                                } else {
                                                    sumbitSign(jsonObject.optJSONArray("fileLists").optJSONObject(0).optString("filePath"));
                                                }
                                            }
                                        } else {
                                            if (jsonObject.optJSONArray("fileLists") != null && jsonObject.optJSONArray("fileLists").length() > 0) {
                                                pdfFileId = jsonObject.optJSONArray("fileLists").optJSONObject(0).optString("filePath");
                                                pdfFileName = jsonObject.optJSONArray("fileLists").optJSONObject(0).optString("fileName");
                                                ToastUtil.showShort(mContext, "文件上传成功");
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

    //添加到签名表中
    private void sumbitSign(String ftpPath) {
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", Comm.REAL_HOST_FTP_DOWN + "/" + ftpPath);
            map.put("targetId", orderBean.getTaskId());
            map.put("type", "发文");
            map.put("enable", "1");
            map.put("createBy", SPUserInfo.getInstance(this).getUserId());
            map.put("userId", SPUserInfo.getInstance(this).getUserId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("==========", JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.AddSign + "==", s.toString());
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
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
     * PUTs {"id": beanId} to Fwdetail and maps the "fwdetail" object into dispatchBean, then
     * copies its fields into the form. Unlike the other calls, the body is parsed without an empty
     * check; an empty body fails in JSONObject and is only logged.
     */
    private void getData() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", beanId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("参数", JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
                    .url(Comm.Fwdetail)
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
                        public void onResponse(Call call, String s) {
                            dialog.cancel();
                            Log.e(Comm.Fwdetail + "==", s.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String httpCode = jsonObject.optString("httpCode");
                                if (httpCode.equals("200")) {
                                    dispatchBean = (DispatchBean) GsonUtils.getInstanceByJson(DispatchBean.class, jsonObject.optJSONObject("fwdetail").toString());
                                    if (dispatchBean != null) {
                                        et_title.setText(dispatchBean.getDisTitle());

                                        tv_document_type.setText(dispatchBean.getDisTitle());
                                        tv_document_type.setText(dispatchBean.getDisType());
                                        tv_department.setText(dispatchBean.getOrgName());
                                        tv_fw_time.setText(dispatchBean.getYfDate());
                                        et_fw_number.setText(dispatchBean.getDisNumber());
                                        et_send_company.setText(dispatchBean.getMainUnit());
                                        et_company.setText(dispatchBean.getCompany());

                                        tv_emergency_degree.setText(dispatchBean.getPrintNum());
                                        //附件名称
                                        tv_content_file.setText(dispatchBean.getFiledName());
                                        tv_img_file.setText(dispatchBean.getRealFiledName());
                                        tv_pdf_file.setText(dispatchBean.getPdfFiledName());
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
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * PUTs the selected people to AddQsRelation as three comma-joined id lists, with the record's
     * process id as "orderId". The server's resultMsg is shown as a toast on success.
     */
    private void addReader() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", personalId);
            map.put("orgId", orgId);
            map.put("jobId", jobId);
            map.put("flag", "发文");
            map.put("orderId", dispatchBean.getProcessId());
            map.put("createBy", SPUserInfo.getInstance(this).getUserId());
            //阅批时传上级传阅id和发文id，否则只传发文id
            if (flag.equals("阅批")) {
                map.put("parentId", cyId);
                map.put("target", beanId);
            } else {
                map.put("id", beanId);
            }
            Log.e("==============", JSON.toJSONString(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.AddQsRelation + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, jsonObject.optString("resultMsg"));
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

    //判断是否可以审核
    private void isReaderCom() {
        // Asks GetbjType whether circulation for this record is finished. The answer "否" blocks
        // with a toast; any other answer continues with agree or disagree depending on result.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("target", beanId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
                    .url(Comm.GetbjType)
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetbjType + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        if (jsonObject.optString("resultMsg").equals("否")) {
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
     * Joins id, job id and org id of every entry with a non-empty id. For two people with ids
     * "u1","u2", job ids "j1","j2" and org ids "o1","o2", the lists become "u1,u2", "j1,j2" and
     * "o1,o2" after the trailing comma is cut. The placeholder is skipped, so a list holding only
     * the add cell ends in a toast.
     */
    private void getOrgIdAndJobId(List<PersonBean> list) {
        personalId = "";
        jobId = "";
        orgId = "";
        for (int i = 0; i < list.size(); i++) {
            // 排除添加item
            if (list.get(i).getId() != null && !list.get(i).getId().equals(""))
            {
                personalId = personalId + list.get(i).getId() + ",";
                jobId = jobId + list.get(i).getJobId() + ",";
                orgId = orgId + list.get(i).getOrgId() + ",";
            }
        }
        if (!TextUtils.isEmpty(personalId)) {
            personalId = personalId.substring(0, personalId.length() - 1);
            jobId = jobId.substring(0, jobId.length() - 1);
            orgId = orgId.substring(0, orgId.length() - 1);
            //调用添加传阅接口;
            if (flag.equals("阅批")) {
                // In "阅批" mode the people are always added as circulation readers. Outside it,
                // "rect22" sends them as main recipients through sumbitZs and every other task
                // adds them as readers.
                addReader();
            } else {
                //传阅
                if (orderBean.getTaskKey().equals("rect22")) {
                    sumbitZs(personalId, orgId);
                } else {
                    addReader();
                }
            }
        } else {
            ToastUtil.showShort(mContext, "您还没有选择人员");
        }
    }

    /**
     * Same id join as getOrgIdAndJobId, but only for personal ids, followed by sumbitCs. It
     * overwrites personalId; sumbitZs already took its values as arguments and built its request,
     * so the overwrite does not change that request.
     */
    private void getPersonalId(List<PersonBean> list) {
        personalId = "";
        for (int i = 0; i < list.size(); i++) {
            // 排除添加item
            if (list.get(i).getId() != null && !list.get(i).getId().equals(""))
                personalId = personalId + list.get(i).getId() + ",";
        }
        if (!TextUtils.isEmpty(personalId)) {
            personalId = personalId.substring(0, personalId.length() - 1);
            sumbitCs();
        } else {
            ToastUtil.showShort(mContext, "您还没有抄送人员");
        }
    }

    /**
     * Checks run in order and the first failure returns with a toast. "rect21" skips every check
     * and the upload and posts approval directly. "rect22" requires the number and date instead of
     * an opinion. The people requests, the signature upload and sumbitProcess then run as separate
     * asynchronous calls with no ordering between their replies.
     */
    private void isClickAgree() {
        if (orderBean != null) {
            if (!orderBean.getTaskKey().equals("rect21")) {
                if (signPath == null) {
                    ToastUtil.showShort(mContext, "请签字");
                    return;
                }
                if (!orderBean.getTaskKey().equals("rect22")) {
                    if (TextUtils.isEmpty(et_rfd_content.getText().toString().trim())) {
                        ToastUtil.showShort(mContext, "请填写" + tv_aduit_content.getText().toString());
                        return;
                    }
                } else {
                    //检查发文编号是否填写
                    if (TextUtils.isEmpty(et_fw_number.getText().toString().trim())) {
                        ToastUtil.showShort(mContext, "请填写发文编号");
                        return;
                    }
                    //检查印发日期是否选择
                    if (TextUtils.isEmpty(tv_fw_time.getText().toString().trim())) {
                        ToastUtil.showShort(mContext, "请填写印发日期");
                        return;
                    }
                }

                if (orderBean.getTaskKey().equals("rect7") || orderBean.getTaskKey().equals("rect23")) {
                    // A null id on the first signer cell means no signer was picked yet.
                    // listDepart.size() > 1 means at least one person besides the single
                    // placeholder, so countersigners are optional here.
                    if (listQ.get(0).getId() == null) {
                        ToastUtil.showShort(mContext, "请选择签发人员");
                        return;
                    } else if (listDepart.size() > 1) {
                        getOrgIdAndJobId(listDepart);
                    }
                }
                if (orderBean.getTaskKey().equals("rect22")) {
                    // For "rect22", main recipients go through getOrgIdAndJobId, which routes to
                    // sumbitZs, and copy recipients go through getPersonalId and sumbitCs. Each is
                    // sent only when its grid holds more than the placeholder.
                    if (listDepart.size() > 1)
                        getOrgIdAndJobId(listDepart);
                    if (listQ.size() > 1)
                        getPersonalId(listQ);
                }
                uploadFile(signPath, true);
                //如果时核稿，请添加传阅人员
                if (orderBean.getTaskKey().equals("rect15")) {
                    if (listDepart.size() > 1)
                        getOrgIdAndJobId(listDepart);
                }
            }
            sumbitProcess("0");
        }
    }

    /**
     * Refusal needs the same signature and opinion as approval, but not the people, number or
     * date. sumbitProcess("-1") leads to sumbitLeave("不通过") once the server accepts it.
     */
    private void isClickDisAgree() {
        if (orderBean != null) {
            if (!orderBean.getTaskKey().equals("rect21")) {
                if (signPath == null) {
                    ToastUtil.showShort(mContext, "请签字");
                    return;
                }
                if (!orderBean.getTaskKey().equals("rect22")) {
                    if (TextUtils.isEmpty(et_rfd_content.getText().toString().trim())) {
                        ToastUtil.showShort(mContext, "请填写" + tv_aduit_content.getText().toString());
                        return;
                    }
                }
                uploadFile(signPath, true);
            }
            sumbitProcess("-1");
        }
    }

    /**
     * Both grids start from whatever Code.personBeanList holds when this runs and get their own
     * four-column adapters. It is called for tasks "rect7", "rect23" and "rect22", and from
     * getYpType for "领导阅批".
     */
    private void initAdapter() {
        //传阅自己的
        listC.addAll(Code.personBeanList);
        GridLayoutManager linearHead = new GridLayoutManager(this, 4);
        recyclerViewDepart.setLayoutManager(linearHead);
        recyclerViewDepart.setAdapter(appAdapterC = new PicAduitGridAdapter(listC));
        appAdapterC.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In listC only the last cell, the add cell, opens the picker. Other cells react
                // only through their child remove view.
                if (position == listC.size() - 1) {
                    selectorType = 1;
                    Code.personBeanList.clear();
                    Code.personBeanList.addAll(listC);
                    Code.personBeanList.get(0).setOne(false);
                    Intent intent = new Intent(mContext, CirculationActivity.class);
                    startActivityForResult(intent, 200);
                }
            }
        });
        appAdapterC.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listC.remove(position);
                appAdapterC.notifyDataSetChanged();
            }
        });

        //签发自己的
        listQ.addAll(Code.personBeanList);
        GridLayoutManager linearHead1 = new GridLayoutManager(this, 4);
        recyclerViewQianfa.setLayoutManager(linearHead1);
        recyclerViewQianfa.setAdapter(appAdapterQ = new PicAduitGridAdapter(listQ));
        appAdapterQ.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The signer grid opens the picker from any cell, not only the last one. Before
                // starting, listQ is copied into the shared list.
                selectorType = 3;
                Code.personBeanList.clear();
                Code.personBeanList.addAll(listQ);
                // The first entry's one flag is set to true only for "rect7" and "rect23", the
                // tasks whose approval reads a single signer from listQ's first cell.
                if (orderBean.getTaskKey().equals("rect7") || orderBean.getTaskKey().equals("rect23")) {
                    Code.personBeanList.get(0).setOne(true);
                } else {
                    Code.personBeanList.get(0).setOne(false);
                }
                Intent intent = new Intent(mContext, CirculationActivity.class);
                startActivityForResult(intent, 200);
            }
        });
        appAdapterQ.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listQ.remove(position);
                appAdapterQ.notifyDataSetChanged();
            }
        });
    }

    /**
     * The picker opens on the current time. Calendar months are zero-based, so the month arguments
     * 1 and 2 mean the second and third months of those years.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        //时间选择器
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_fw_time.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(com.velvolor.School_GSXY.R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(com.velvolor.School_GSXY.R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(com.velvolor.School_GSXY.R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xff24AD9D)
                .build();
    }

    /**
     * All six fields are enabled in the picker, so the result has the form yyyy-MM-dd HH:mm:ss in
     * 24-hour time. sumbitLeave sends that text as "yfDate".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * The URL is REAL_HOST_FTP_DOWN + "/" + the path with backslashes turned into slashes. The
     * saved name is the text before the first dot: "plan.v2.docx" is saved as "plan". A name with
     * no dot makes substring(0, -1) throw, and the generic catch shows "下载文件错误".
     */
    private void downFile() {
        try {
            Log.e("==============", Comm.REAL_HOST_FTP_DOWN + "/" + wbfile_path.replaceAll("\\\\", "/"));
            // 下载文件
            DownloadUtil.get().download(Comm.REAL_HOST_FTP_DOWN + "/" + wbfile_path.replaceAll("\\\\", "/"),
                    wbfile_name.substring(0, wbfile_name.indexOf(".")),
                    "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    LogUtil.i("下载成功，" + path);
                    bd_file_path = path;
                    // The success callback's thread is not assumed. The posted runnable always
                    // runs on the main Looper, where QbSdk opens the file and toasts are shown.
                    new Thread() {
                        @Override
                        public void run() {
                            // 在主线程里执行任务
                            new Handler(Looper.getMainLooper()).post(runnable);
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
            ToastUtil.showShort(mContext, "无效的文件路径");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtil.showShort(mContext, "下载文件错误");
            e.printStackTrace();
        }
    }

    /**
     * Missing write permission triggers the request and returns; nothing is picked on that tap.
     */
    private void requestContact() {
        int permission = ActivityCompat.checkSelfPermission(mContext,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, 1);
        } else {
            // The second setMaxCount call replaces the first, so only one file can be picked. No
            // file is passed as already selected.
            FilePickerBuilder.getInstance().setMaxCount(10)
                    .setMaxCount(1)
                    .setSelectedFiles(new ArrayList<String>())
                    .setActivityTheme(com.monke.mprogressbar.R.style.AppTheme)
                    .pickFile(mContext);
        }
    }

    /**
     * The title bar's right button opens the favorite and reminder menu.
     */
    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        showPopwindowRight();
    }

    private void showPopwindowRight() {
        List<AwardGradeList> listRight = new ArrayList<>();
        // The menu labels contain four spaces, and onClickOKPop matches them by exact text. Any
        // change to a label must be made in both places.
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

    //添加收藏
    private void isCollection(String itemId) {
        // PUTs a favorite with the chosen group id and the record's title to Addscgl. The group id
        // comes from dialogList's choice, and the server's resultMsg is shown.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUserInfo.getInstance(mContext).getUserId());
            map.put("targetId", beanId);
            map.put("flag", "发文");
            map.put("detailUrl", "oa.gwgl.fwgl.myfw.detail");
            map.put("groupId", itemId);
            map.put("title", dispatchBean.getDisTitle());
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.Addscgl + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, jsonObject.optString("resultMsg"));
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

    //催办
    private void isCuiMake() {
        // Sends a reminder for this record as {"ids": beanId} and shows the server's "sendResult"
        // text on success.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("ids", beanId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
                    .url(Comm.GwgldispatchMobileCB)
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GwgldispatchMobileCB + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, jsonObject.optString("sendResult"));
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
     * Sends the main recipients of a "rect22" record to FwZs as comma-joined user and org ids.
     * Success is silent.
     */
    private void sumbitZs(final String personalId, final String orgId) {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", beanId);
            map.put("userIds", personalId);
            map.put("orgIds", orgId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
                    .url(Comm.FwZs)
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.FwZs + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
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
     * Sends the copy recipients to FwCs, reading the shared personalId that getPersonalId has just
     * filled. Success is silent.
     */
    private void sumbitCs() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", beanId);
            map.put("peopleId", personalId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
                    .url(Comm.FwCs)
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.FwCs + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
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
     * Fetches the review type of the circulation entry cyId. The answer is read from the
     * lower-case key "resultmsg", and a missing key gives "", which matches neither branch. "领导阅批"
     * shows and builds the countersign grid, with tv_yuepi_er as its confirm button.
     */
    private void getYpType() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", cyId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("===============", JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetYpType + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        resultMsg = jsonObject.optString("resultmsg");
                                        if (resultMsg.equals("领导阅批")) {
                                            visible(lin_department_chuanyue, recyclerViewDepart);
                                            initAdapter();
                                            tv_yuepi_er.setText("确认");
                                            tv_department_chuanyue.setText("会签人员选择");
                                        } else if (resultMsg.equals("部门阅批")) {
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

    //上传阅批信息
    private void UpdateGwglRelation(String imgPath) {
        // Sends the review signature's URL, its base64 text and the opinion for entry cyId. On
        // success the activity is registered with ActivityTools and finishActivitys is called,
        // after result code 200 is set.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", cyId);
            map.put("img", Comm.REAL_HOST_FTP_DOWN + "/" + imgPath);
            map.put("base64", qZbase64);
            map.put("remark", et_rfd_content.getText().toString().trim());
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.UpdateGwglRelation + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, jsonObject.optString("msg"));
                                        setResult(200);
                                        new ActivityTools().addActivitys(CommitDispatchActivity.this);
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
     * Checks whether circulation under cyId has ended. The answer "否" blocks with a toast;
     * otherwise the signature is uploaded, and in "阅批" mode that leads on to UpdateGwglRelation.
     */
    private void GetbjTypeMoreCy() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", cyId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("==================", JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
                    .url(Comm.GetbjTypeMoreCy)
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetbjTypeMoreCy + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        if (jsonObject.optString("resultMsg").equals("否")) {
                                            ToastUtil.showShort(mContext, "传阅审批还没有结束，不能审核");
                                        } else {
                                            uploadFile(signPath, true);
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
     * Loads the user's favorite groups with an empty JSON body. It then builds two parallel
     * arrays, names for display and ids as strings, so dialogList can map the tapped index back to
     * a group id.
     */
    private void GetScGroup() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())//header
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetScGroup + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        final SCFZBean dataBean = (SCFZBean) GsonUtils.getInstanceByJson(SCFZBean.class, s);
                                        String[] items = new String[dataBean.getResultList().size()];
                                        final String[] itemIds = new String[dataBean.getResultList().size()];
                                        for (int i = 0; i < dataBean.getResultList().size(); i++) {
                                                items[i]=dataBean.getResultList().get(i).getName();
                                                itemIds[i]=dataBean.getResultList().get(i).getId()+"";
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


    //对话框单选

    private void dialogList(String[] items, final String[] itemIds) {
        // The tapped index selects the id at the same position in itemIds, so items and itemIds
        // must stay the same length and order.
        AlertDialog.Builder listDialog = new AlertDialog.Builder(mContext);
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
     * Opens the downloaded file with QbSdk. An empty bd_file_path shows a failure toast instead.
     * The catch is there because Thread.sleep declares InterruptedException.
     */
    final Runnable  runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
                if (!("").equals(bd_file_path)) {
                    QbSdk.openFileReader(mContext, bd_file_path, null, null);
                } else {
                    ToastUtil.showShort(mContext, "文件下载失败");
                }

                Thread.sleep(0);
                Log.e("bm", "执行完耗时操作了~");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
}
