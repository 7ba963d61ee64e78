/*
 * Loads one request document by its id, lets the current approver sign it, pick circulation
 * readers, and approve, reject or finish it, then reports the outcome to the workflow service.
 * initView reads the intent extras and uses type and taskKey to choose which sections show.
 * initData starts the detail request, whose response setdetail writes into the fields. The commit
 * and cancel buttons set result and go through isClick (on node rect5 first through showDialog and
 * isReaderCom). isClick checks the code and signature, starts the signature upload (uploadFile,
 * then sumbitSign) and calls sumbitProcess, which chains to getOrderIsComplete or sumbitLeave and
 * then backDeal. Selected readers live in the static Code.personBeanList, and isSumbit decides
 * whether leaving returns result code 200.
 */
package com.velvolor.referendum.teacher.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.AwardGradeList;
import com.velvolor.bean.SCFZBean;
import com.velvolor.dispatch.CirculationActivity;
import com.velvolor.dispatch.bean.PersonBean;
import com.velvolor.referendum.teacher.adapter.PicAduitGridAdapter;
import com.velvolor.tools.BaseTools;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.data.Code;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ClearEditText;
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

import java.io.File;
import java.util.ArrayList;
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
 * 请示处理
 */

public class ReferendumCheckActivity extends BaseActivity {
    @BindView(R.id.lin_file)
    LinearLayout linFile;
    @BindView(R.id.et_rfd_name)
    TextView etRfdName;//公文标题
    @BindView(R.id.tv_rfd_code)
    EditText tvCode;//请示编码
    @BindView(R.id.tv_cbbm)
    TextView tvCbbm;//承办部门
    @BindView(R.id.et_rfd_content)
    TextView etRfdContent;//请示内容
    @BindView(R.id.lin_rfd_code)
    LinearLayout linCode;//编号
    @BindView(R.id.tv_file)
    TextView tvFile;//附件
    @BindView(R.id.lin_qz_type)
    LinearLayout linQzType;//签字
    @BindView(R.id.tv_qz)
    TextView tvQz;//拟稿人签字
    @BindView(R.id.img_qz_j)
    ImageView imgQzJ;//箭头
    @BindView(R.id.img_qz_r)
    ImageView imgQzR;//日期
    @BindView(R.id.lin_qz)
    LinearLayout linQz;//签字布局
    @BindView(R.id.lin_yuepi_er)
    LinearLayout linYuepiEr;//阅批二
    @BindView(R.id.tv_yuepi_er)
    TextView tvYuepiEr;//阅批二
    @BindView(R.id.img_qzyl)
    ImageView imgQzyl;//签字图片
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    LinearLayout llCommit;
    @BindView(R.id.tv_add_reader)
    TextView tvAddReader;//添加阅批人员
    @BindView(R.id.tv_qssj)
    TextView tvQssj;//请示时间
    @BindView(R.id.tv_chuanyueren)
    TextView tvChuanyueren;//传阅人员
    @BindView(R.id.recyclerview_selector_class)
    RecyclerView recyclerView;
    @BindView(R.id.iv_jiantou)
    ImageView imgJT;
    @BindView(R.id.iv_line_2)
    ImageView iv_line_2;
    @BindView(R.id.img_qzyl_r)
    ImageView imgQzylR;
    @BindView(R.id.img_sh_r)
    ImageView imgShR;
    @BindView(R.id.ll_shenhe)
    LinearLayout ll_shenhe;//审核模块
    @BindView(R.id.tv_aduit_content)
    TextView tv_aduit_content;//审核意见

    //blue标题
    @BindView(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(top.zibin.luban.R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.title_bline)
    View titleBline;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.iv_1)
    ImageView ivLine1;
    @BindView(R.id.searchET)
    ClearEditText searchET;
    /**
     * Grid adapter over the shared Code.personBeanList. It is created in initView, and onResume
     * uses it, so onResume depends on initView having run first.
     */
    PicAduitGridAdapter appAdapter;
    /**
     * One progress dialog shared by every request. Most request methods show it before sending,
     * and every callback cancels it, so a cancel in one callback also closes a dialog shown by
     * another request.
     */
    CustomProgressDialog dialog;
    /**
     * taskId, processId and orderId identify the workflow step; they are sent to the process and
     * order-status endpoints, and taskId is also the signature's targetId.
     */
    private String taskId;
    private String processId;
    private String orderId;
    /**
     * Document id, used by the detail, status update, reader, reading-complete, favorite and urge
     * requests.
     */
    private String entityId;//id
    /**
     * Node key that picks the layout and the checks in isClick. rect5 needs a request code and no
     * signature, and commit finishes the document; rect16 needs no signature; rect14 and rect16
     * hide the opinion block; rect3 relabels it.
     */
    private String taskKey;//审批节点
    /**
     * Filled from the detail response and sent as the favorite's title, so it stays empty until
     * getParData has succeeded.
     */
    String title = "";//公文标题
    /**
     * These three are comma-joined strings built by getOrgIdAndJobId, with one entry per selected
     * person, in the same order in each string.
     */
    private String personalId = "";//人员id
    private String orgId = "";//部门id
    private String jobId = "";//岗位id
    PopWindowRightSelector myRightPopupwindow;
    /**
     * Set from the order-status response; "0" sends the flow to sumbitLeave with the passed state.
     */
    String orderState;//流程结束
    /**
     * Local path of the downloaded attachment, read by runnable; if it is still empty when
     * runnable runs, a download-failed toast appears instead of the viewer.
     */
    String bd_file_path = "";
    /**
     * "1" for commit and "0" for cancel. It is set just before isClick, sent as I_result, and
     * mapped to checkState in isClick.
     */
    private String result;
    /**
     * Becomes true once the order status is fetched or the signature record is saved. After that,
     * back and left-button exits return result code 200, and tapping the add tile no longer opens
     * the picker.
     */
    private boolean isSumbit = false;
    /**
     * wbfile_path is the full download URL built in setdetail, and wbfile_name is the shown file
     * name, whose part before the first dot becomes the local file name. Both must be non-empty
     * before a download starts.
     */
    String wbfile_path = "";
    String wbfile_name = "";
    /**
     * File path returned by the signing screen. isClick requires it on every node except rect16
     * and rect5, and uploads it.
     */
    private String signPath;
    /**
     * Read from the "type" extra with default 0; only 3 changes the layout.
     */
    int type;//详情type=3
    //权限
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together whenever write permission is missing. The click handler only asks and
     * returns, so the user must tap the attachment again after granting.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.WRITE_SETTINGS"};


    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_referendum_check;
    }

    @Override
    protected void initView() {
        // rightBtnIcon, titleName, leftBtnState and leftBtnIcon are not declared here, so they
        // belong to BaseActivity and configure its title bar.
        rightBtnIcon = R.mipmap.jhoa;

        dialog = new CustomProgressDialog(this, "", R.drawable.frame);
        // Missing string extras arrive as null. A null taskKey skips every node-specific branch
        // below.
        taskId = getIntent().getStringExtra("taskId");
        processId = getIntent().getStringExtra("processId");
        orderId = getIntent().getStringExtra("orderId");
        entityId = getIntent().getStringExtra("id");
        taskKey = getIntent().getStringExtra("taskKey");
        type = getIntent().getIntExtra("type", 0);
        titleName = "请示处理";
        leftBtnState = 0;
        leftBtnIcon = R.mipmap.back;
        // Gives the shared static list a fresh instance each time this screen opens, so an earlier
        // screen's selection does not carry into this one.
        Code.personBeanList = new ArrayList<>();

        // The detail view hides the opinion, signature, reader and button sections and renames the
        // title.
        if (type == 3) {//详情
            gone(ll_shenhe, linQz, linYuepiEr, tvCancel, tvCommit, recyclerView, linQzType, iv_line_2);
            titleName = "请示详情";
        }
        gone(imgShR);

        //根据节点处理相应布局
        if (taskKey != null) {
            if (taskKey.equals("rect14")) {//不显示审核意见
                gone(ll_shenhe);
            }
            // rect5 shows the code field and reader picker, hides the opinion, signature type and
            // reject button, and labels commit as finish, which sends commit through showDialog.
            if (taskKey.equals("rect5")) {//阅批二
                visible(linYuepiEr, linCode, ivLine1,recyclerView,tvAddReader);
                gone(ll_shenhe, linQzType, tvCancel);
                tvCommit.setText("办结");
            } else {
                gone(linYuepiEr, recyclerView);//阅批一
            }
            // rect16 hides the signature type and the opinion block; isClick also skips the
            // signature check for this node.
            if (taskKey.equals("rect16")) {
                gone(linQzType, ll_shenhe);
            }
            if (taskKey.equals("rect3")) {
                tv_aduit_content.setText("拟办意见");
            }
        }
        gone(imgJT);
        tvChuanyueren.setText("阅批人员选择");
            // Appends the add tile, which must stay the last element because the item click
            // handler only reacts to the last position. For example, with two chosen persons the
            // size is 3, and only position 2 opens the picker.
            Code.personBeanList.add(new PersonBean(R.mipmap.tianjia));
            GridLayoutManager linearHead = new GridLayoutManager(this, 4);
            recyclerView.setLayoutManager(linearHead);
            recyclerView.setAdapter(appAdapter = new PicAduitGridAdapter(Code.personBeanList));

            // Taps are ignored once isSumbit is true, and taps on any tile except the last do
            // nothing.
            appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!isSumbit) {
                        if (position == Code.personBeanList.size() - 1) {
                            Intent intent = new Intent(mContext, CirculationActivity.class);
                            // Opens the reader picker with request code 200. onResume redraws the
                            // grid on return, so changes made to the shared list while the picker
                            // was open show up.
                            startActivityForResult(intent, 200);
                        }
                    }
                }
            });
            // Removes the tapped entry from the shared list and redraws the grid. The comma-joined
            // id strings are rebuilt only when add-reader is tapped, so a removal counts from the
            // next tap.
            appAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Code.personBeanList.remove(position);
                    appAdapter.notifyDataSetChanged();
                }
            });

    }

    @Override
    protected void initData() {
        // Opens the signing screen with request code 1218, the code onActivityResult waits for,
        // and passes this class as the "class" extra.
        linQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ReferendumCheckActivity.this, ReferendumQzActivity.class);
                i.putExtra("class",ReferendumCheckActivity.class);
                startActivityForResult(i, 1218);
            }
        });
        // Starts the detail request; the fields stay empty until its callback runs setdetail.
        getParData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the reader grid from the shared list each time the screen comes back to the
        // front.
        appAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as on a cancelled signing screen, is ignored, and only request code
        // 1218 is handled.
        if (data != null) {
            if (requestCode == 1218) {
                // path is kept as signPath for the upload, while bitmapPath is only decoded for
                // the on-screen preview.
                String path = data.getExtras().getString("path");//保存后的文件路径
                String bitmapPath = data.getExtras().getString("bitmapPath");//保存后的文件路径
                signPath = path;
                LogUtil.i("签字返回内容", "" + path);
                try {
                    // The return value is not kept. Because the call is inside the try, an
                    // exception from it also skips the preview below.
                    BaseTools.encodeBase64File(path);
                    imgQzyl.setImageBitmap(BitmapFactory.decodeFile(bitmapPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clicks from the annotated views arrive here and are dispatched by view id; an id that
     * matches no case does nothing.
     */
    @OnClick({2131231764, 2131231736, 2131231240, 2131231218, 2131231706, 2131231179, 2131231224})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_file:
                // Without write permission the tap only requests the permission group and no
                // download starts.
                int permission = ActivityCompat.checkSelfPermission(mContext,
                        "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission != PackageManager.PERMISSION_GRANTED) ActivityCompat.requestPermissions(mContext, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                else {
                    // Both the URL and the name must be non-empty; before the detail loads both
                    // are "", so the toast shows.
                    if (!"".equals(wbfile_path) && !"".equals(wbfile_name)) {
                        downFile();
                    } else {
                        ToastUtil.showShort(mContext, "没有文件可查看");
                    }
                }
                break;
            case R.id.tv_add_reader://添加阅批人员
                // Builds the comma-joined selection and sends it only if at least one person with
                // an id is chosen.
                getOrgIdAndJobId();
                break;
            case R.id.tv_cancel://拒绝
                // result "0" leads isClick to call sumbitProcess("-1"), which ends in sumbitLeave
                // with the not-passed state.
                result = "0";
                isClick();
                break;
            case R.id.tv_commit://提交
                result = "1";
                // On rect5, commit first asks for confirmation and checks that circulation reading
                // is complete; on other nodes it goes straight to validation.
                if("rect5".equals(taskKey)){
                    showDialog();
                }else{
                    isClick();
                }
                break;
            case R.id.lin_shenhe_his://查看审核历史
                // Opens the audit history screen for this document's id.
                Intent intent = new Intent(mContext, SHLHActivity.class);
                intent.putExtra("id",entityId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 阅批二归档
     */
    private void showDialog() {
        // "否" closes the prompt and does nothing more. "是" runs isReaderCom, which calls isClick
        // only when the server reports reading complete.
        new PromptDialog(this).showWarnAlert("是否办结？", new PromptButton("否",
                        new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {

                            }
                        }),
                new PromptButton("是", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        isReaderCom();
                    }
                }));
    }


    /**
     * 是否添加过阅批人员
     */
    private void isAddReader() {
        // Both joined strings must be non-empty; after getOrgIdAndJobId they are whenever
        // personalId is.
        if (TextUtils.isEmpty(orgId) || TextUtils.isEmpty(jobId)) {
            return;
        }
        addReader();
    }


    /**
     * 获取公文信息
     */
    private void getParData() {
        // Sends a PUT whose JSON body holds only the id, with the session header from SPUserInfo.
        // The response's httpCode string decides the branch: "200" fills the view, "401" shows the
        // login dialog, and anything else shows a failure toast. An empty body is ignored.
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", entityId);

            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.DETAILOFQSGD)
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
                            Log.e(Comm.DETAILOFQSGD + "==", s);
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {

                                        // The whole response string is passed on, and setdetail
                                        // parses it again to read "entity".
                                        setdetail(s);

                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(ReferendumCheckActivity.this);
                                    } else {
                                        ToastUtil.showShort(ReferendumCheckActivity.this, "请求失败");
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
     * 提交流程
     */
    private void sumbitProcess(String checkState) {
        // Form POST to the workflow endpoint. checkState is "0" for agree and "-1" for reject, and
        // I_result carries the raw result. The operator is the stored user account.
        if (Wang.isNetworkConnected(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("processId", processId);
            map.put("orderId", orderId);
            map.put("taskId", taskId);
            map.put("I_result", result);
            map.put("S_checkState", checkState);
            // Every node except rect5 sends an opinion read from etRfdContent, the same view
            // setdetail fills with repExplain.
            if(!"rect5".equals(taskKey)){
                map.put("S_checkOpinion", etRfdContent.getText().toString().trim());
            }
            map.put("S_operator", SPUserInfo.getInstance(this).getUserAccount());
            Log.e("==================", map.toString());
            OkHttpUtils.post()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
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
                            // Cancelled here as well, because uploadFile, started just before this
                            // request in isClick, shows the shared dialog.
                            dialog.cancel();
                            Log.e(Comm.SNAKERtaprocess + "==", s.toString());
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        // Hiding both buttons after success keeps the step from
                                        // being submitted again from this screen.
                                        tvCancel.setVisibility(View.GONE);
                                        tvCommit.setVisibility(View.GONE);
                                        // An agreed step goes on to check whether the whole order
                                        // has ended; a rejected step marks the document not passed
                                        // right away.
                                        if (checkState.equals("0")) {
                                            getOrderIsComplete();
                                        } else {//拒绝流程特殊处理
                                            sumbitLeave("流程不通过");
                                        }

                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(ReferendumCheckActivity.this);
                                    } else {
                                        ToastUtil.showShort(ReferendumCheckActivity.this, "请求失败");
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
     * 查看流程 是否结束 0 结束  1未结束
     */
    private void getOrderIsComplete() {
        // GET with orderId as the query parameter. The response's data.orderState is "0" once the
        // order has ended; any other value counts as still running.
        if (Wang.isNetworkConnected(this)) {
            OkHttpUtils.get()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.OrderIsComplete)
                    .addParams("orderId", orderId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            ToastUtil.showShort(ReferendumCheckActivity.this, e.toString());
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            dialog.cancel();
                            Log.e("Comm.OrderIsComplete==", s);
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        JSONObject object = obj.optJSONObject("data");
                                        orderState = object.optString("orderState");
                                        // Set before branching, so a later back or left-button
                                        // exit returns 200 even if sumbitLeave fails.
                                        isSumbit = true;
                                        if (orderState.equals("0")) {//流程结束
                                            // The ended order marks the document passed, and
                                            // sumbitLeave's success callback then closes the
                                            // screen.
                                            sumbitLeave("流程已通过");
                                        } else {
                                            ToastUtil.showShort(mContext, "提交成功");
                                            // The order is still running, so the screen closes now
                                            // with result code 200.
                                            backDeal();
                                        }

                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(ReferendumCheckActivity.this);
                                    } else {
                                        ToastUtil.showShort(ReferendumCheckActivity.this, "请求失败");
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

    //提交请示状态
    private void sumbitLeave(String offStateText) {
        // JSON POST that writes the document's state text, the entered request code and the
        // updater's user id. On rect5 it also marks the document archived. Success closes the
        // screen with result code 200.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("processType", offStateText);
            // The request code is sent on every node, including nodes where linCode is hidden.
            map.put("repNumber", tvCode.getText().toString().trim());
            if("rect5".equals(taskKey)){
                map.put("gdType","已归档");
            }
            map.put("id", entityId);
            map.put("updateBy", SPUserInfo.getInstance(this).getUserId());
            OkHttpUtils.postString()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.UpdateGwglreport)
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
                            Log.e("UpdateGwglreport==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(ReferendumCheckActivity.this, "提交成功");
                                        backDeal();
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(ReferendumCheckActivity.this);
                                    } else {
                                        ToastUtil.showShort(ReferendumCheckActivity.this, "请求失败");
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
     * Saves a signature record pointing to the uploaded file. img is the download host plus "/"
     * plus the server path; for example, a fileName of "sign/a.png" gives host + "/sign/a.png".
     * Success only sets isSumbit and changes nothing on screen.
     */
    private void sumbitSign(String fileName) {
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", Comm.REAL_HOST_FTP_DOWN + "/" + fileName);
            map.put("targetId", taskId);//流程id
            map.put("type", "请示报告");
            // enable "1" marks the record valid.
            map.put("enable", "1");//有效 1位有效
            map.put("createBy", SPUserInfo.getInstance(this).getUserId());
            map.put("userId", SPUserInfo.getInstance(this).getUserId());

            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put()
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.AddSign + "==", s);
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {

                                        isSumbit = true;

                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(ReferendumCheckActivity.this);
                                    } else {
                                        ToastUtil.showShort(ReferendumCheckActivity.this, "请求失败");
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
     * 上传签字
     */
    private void uploadFile(String path) {
        // Multipart POST of one file under the form field "file", keyed by its file name. The
        // first entry's filePath in fileLists goes to sumbitSign; a missing or empty fileLists
        // ends the chain without a message.
        if (Wang.isNetworkConnected(mContext)) {
            Map<String, File> map = new HashMap<>();
            dialog.show();
            File file = new File(path);
            // The map holds one entry because only the signature file is uploaded.
            map.put(file.getName(), file);
            OkHttpUtils.post()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.FileInfo)
                    .addFiles("file", map)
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
                            Log.e(Comm.FileInfo + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        if (obj.optJSONArray("fileLists") != null && obj.optJSONArray("fileLists").length() > 0) {
                                            sumbitSign(obj.optJSONArray("fileLists").optJSONObject(0).optString("filePath"));
                                        }

                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(ReferendumCheckActivity.this);
                                    } else {
                                        ToastUtil.showShort(ReferendumCheckActivity.this, "请求失败");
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
     * 添加阅批人员
     */
    private void addReader() {
        // PUT JSON with the three comma-joined strings, the order id and the document id. On
        // success the server's resultMsg is shown as is.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", personalId);
            map.put("orgId", orgId);
            map.put("jobId", jobId);
            map.put("orderId", orderId);
            map.put("flag", "请示报告");
            map.put("createBy", SPUserInfo.getInstance(this).getUserId());
            map.put("id", entityId);
            Log.e("==============", JSON.toJSONString(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put()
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.AddQsRelation + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(ReferendumCheckActivity.this, obj.optString("resultMsg"));
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(ReferendumCheckActivity.this);
                                    } else {
                                        ToastUtil.showShort(ReferendumCheckActivity.this, "请求失败");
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
     * 是否阅批完成
     */
    private void isReaderCom() {
        // Asks whether circulation reading for the document is complete. The literal resultMsg "否"
        // blocks finishing with a toast, and any other message continues to isClick.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", entityId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put()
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetCywcByEntityId + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        if (obj.optString("resultMsg").equals("否")) {
                                            ToastUtil.showShort(mContext, "传阅审批还没有结束，不能审核");
                                        } else {
                                            isClick();
                                        }

                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(ReferendumCheckActivity.this);
                                    } else {
                                        ToastUtil.showShort(ReferendumCheckActivity.this, "请求失败");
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
     * 回传
     */
    private void backDeal() {
        // Result code 200 is set only on this path, so a plain finish returns the platform default
        // result code instead.
        setResult(200);
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches finish the activity; the method still returns super's result so base key
        // handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("==========", "0000000000" + isSumbit);
            if (isSumbit) {
                backDeal();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLeftBtnClick(View v) {
        // Mirrors the back key: after a submission the caller gets result code 200.
        if (isSumbit) {
            backDeal();
        } else {
            finish();
        }
    }

    /**
     * 判断是否符合点击按钮标准
     */
    private void isClick() {
        // On rect5 the request code must be non-empty and must differ from the literal placeholder
        // text "请填写".
        if ("rect5".equals(taskKey)){//阅批二
            if(TextUtils.isEmpty(tvCode.getText().toString().trim()) || tvCode.getText().toString().trim().equals("请填写")){
                ToastUtil.showShort(mContext, "请填写请示编码");
                return;
            }
        }
        // rect16 and rect5 skip the signature; every other node needs signPath and starts its
        // upload. The upload is asynchronous, and execution goes on to the process submission
        // below without waiting for it.
        if ("rect16".equals(taskKey) || "rect5".equals(taskKey)) {//不需要签字
        } else {
            if (TextUtils.isEmpty(signPath)) {
                ToastUtil.showShort(mContext, "请签字");
                return;
            }
            uploadFile(signPath);
        }

        // Maps the button to the check state. For example, cancel sets result "0", which gives
        // checkState "-1" and leads to sumbitLeave("流程不通过").
        if (result.equals("1")) {//同意按钮
            sumbitProcess("0");

        } else {
            sumbitProcess("-1");


        }
    }

    /**
     * 获取部门和岗位
     */
    private void getOrgIdAndJobId() {
        // Clears the three strings first, so each tap rebuilds them from the current list instead
        // of appending to the previous build.
        personalId = "";
        jobId = "";
        orgId = "";
        for (int i = 0; i < Code.personBeanList.size(); i++) {
            // Entries whose id is null or empty are skipped. For example, persons "a" and "b" with
            // jobs "j1" and "j2" become "a,b" and "j1,j2" once the trailing commas are cut below.
            if (Code.personBeanList.get(i).getId() != null && !Code.personBeanList.get(i).getId().equals("")) {
                personalId = personalId + Code.personBeanList.get(i).getId() + ",";
                jobId = jobId + Code.personBeanList.get(i).getJobId() + ",";
                orgId = orgId + Code.personBeanList.get(i).getOrgId() + ",";
            }
        }
        // personalId decides for all three strings, because each kept entry adds one comma-ended
        // part to every string.
        if (!TextUtils.isEmpty(personalId)) {
            personalId = personalId.substring(0, personalId.length() - 1);
            jobId = jobId.substring(0, jobId.length() - 1);
            orgId = orgId.substring(0, orgId.length() - 1);
            isAddReader();
        } else {
            ToastUtil.showShort(mContext, "您还没有选择人员");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared static list so the next screen that uses it starts clean, even if it
        // does not replace the list.
        Code.personBeanList.clear();
    }

    /**
     * json赋值
     *
     * @param result 详情接口返回内容
     */
    private void setdetail(String result) {
        // optString returns "" for missing keys, so absent fields show as empty text. A missing
        // "entity" object fails on the first read, lands in the general catch and leaves every
        // field unset.
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject entity = jsonObject.optJSONObject("entity");
            title = entity.optString("title");
            String orgName = entity.optString("orgName");
            String repExplain = entity.optString("repExplain");
            String createTime = entity.optString("createTime");
            // The regex replaces each backslash with a forward slash. For example, "docs\x.pdf"
            // gives host + "/docs/x.pdf".
            wbfile_path = Comm.REAL_HOST_FTP_DOWN + "/" + entity.optString("filedId").replaceAll("\\\\", "/");
            wbfile_name = entity.optString("filedName");
            tvFile.setText(wbfile_name);
            etRfdName.setText(title);
            tvCbbm.setText(orgName);
            etRfdContent.setText(repExplain);
            tvQssj.setText(createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 文件下载
     */
    private void downFile() {
        // Downloads into "/qf_filedata" under the name cut at the first dot, so "report.v2.pdf" is
        // saved as "report". A name with no dot makes substring(0, -1) throw, which reaches the
        // general catch and its toast.
        try {
            // wbfile_path already carries the host prefix
            DownloadUtil.get().download(wbfile_path, wbfile_name.substring(0, wbfile_name.indexOf(".")), "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {//下载返回成功信息
                    LogUtil.i("下载成功，" + path);
                    bd_file_path = path;
                    // The Handler is built on the main looper, so runnable runs on the UI thread
                    // even though it is posted from this new thread.
                    new Thread() {
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(runnable);
                        }
                    }.start();
                }

                @Override
                public void onDownloading(int progress, long sum, long total) {
                }

                // Failure is only logged, and the user sees no message.
                @Override
                public void onDownloadFailed(Exception e) {//下载失败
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
     * Opens the downloaded file in the QbSdk reader. It runs on the main thread through the
     * Handler in downFile, and the InterruptedException catch exists for the sleep call.
     */
    final Runnable runnable = new Runnable() {
        @Override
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
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        showPopwindowRight();
    }

    /**
     * The menu items are matched by their exact text, including the inner spaces, so labels and
     * comparisons must change together. The popup is anchored to right_btn, a field not declared
     * in this class.
     */
    private void showPopwindowRight() {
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
     * Fetches the favorite groups with an empty JSON body "{}". It fills parallel arrays in which
     * items[i] and itemIds[i] describe the same group, then lets the user choose one.
     */
    private void GetScGroup() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put()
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetScGroup + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        SCFZBean dataBean = GsonUtils.getInstanceByJson(SCFZBean.class, s);
                                        String[] items = new String[dataBean.getResultList().size()];
                                        String[] itemIds = new String[dataBean.getResultList().size()];
                                        for (int i = 0; i < dataBean.getResultList().size(); i++) {
                                            items[i] = dataBean.getResultList().get(i).getName();
                                            itemIds[i] = dataBean.getResultList().get(i).getId() + "";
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
     * 收藏分组
     */
    private void dialogList(String[] items, final String[] itemIds) {
        // The tapped row index maps straight into itemIds, which relies on the arrays built in
        // GetScGroup having the same order.
        android.support.v7.app.AlertDialog.Builder listDialog =
                new android.support.v7.app.AlertDialog.Builder(mContext);
        listDialog.setTitle("请选择收藏分组");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //收藏请求
                isCollection(itemIds[which]);
            }
        });
        listDialog.show();
    }


    /**
     * 收藏
     *
     * @param itemId 分组id
     */
    private void isCollection(String itemId) {
        // Saves this document to the chosen group, using the title from the detail response and
        // the fixed detail route and flag values. The server's resultMsg is shown as is.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUserInfo.getInstance(mContext).getUserId());
            map.put("targetId", entityId);
            map.put("flag", "请示");
            map.put("detailUrl", "oa.qsbg.qsgl.detail");
            map.put("groupId", itemId);
            map.put("title", title);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put()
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
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.Addscgl + "==", s.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext,obj.optString("resultMsg"));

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
     * 催办
     */
    private void isCuiMake() {
        // Sends an urge for this single document, with its id in the "ids" key, and shows the
        // server's sendResult text.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("ids", entityId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GwglreportMobileCb)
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
                            Log.e(Comm.GwglreportMobileCb + "==", s);
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject obj = new JSONObject(s);
                                    String httpCode = obj.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        ToastUtil.showShort(mContext, obj.optString("sendResult"));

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

}
