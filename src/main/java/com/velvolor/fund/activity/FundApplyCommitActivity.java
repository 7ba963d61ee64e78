/*
 * Runs a student aid application screen in one of two modes, chosen by the intent's "type" extra.
 * Type 1 lets the user write a reason, attach one image and submit it. Type 2 shows a past
 * application read-only, with its status. In apply mode, startup requests learn whether the plan
 * was already applied for and fill the five approver account fields. Submitting chains
 * StartProcessById into AidApply, and every reply arrives in OnResultData, keyed by the request
 * name. An uploaded image becomes a row in the RecyclerView that can be tapped to download and
 * open the file, or deleted.
 */
package com.velvolor.fund.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velvolor.bean.BaseParBean;
import com.velvolor.bean.BaseParEditBean;
import com.velvolor.bean.FileInfoBean;
import com.velvolor.bean.GetPhraseUserBean;
import com.velvolor.bean.StartProcessByIdBean;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.BaseParShowAdapter;
import com.velvolor.tools.BaseQuickAdapter2.BaseQuickAdapter2;
import com.velvolor.tools.EditTextTools;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.PictureUtil;
import com.velvolor.utils.ClearEditText;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DownloadUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.StringUtil;
import com.velvolor.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.vincent.filepicker.activity.NormalFilePickActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资助申请
 */
public class FundApplyCommitActivity extends BaseDataActivity {
    private static final String TAG = "FundApplyCommitActivity";
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.title_bline)
    View titleBline;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_post_link_name)
    TextView tvPostLinkName;
    @BindView(R.id.lin_post_link_name)
    LinearLayout linPostLinkName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.lin_status)
    LinearLayout linStatus;
    @BindView(R.id.tv_apply_content)
    EditText tvApplyContent;
    @BindView(R.id.lin_post_type)
    LinearLayout linPostType;
    @BindView(R.id.searchET)
    ClearEditText searchET;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.lin_photo)
    LinearLayout linPhoto;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.lin_file)
    LinearLayout linFile;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    /**
     * Both request codes are 1, so a permission result for either cannot be told apart by code
     * alone.
     */
    private static final int REQUEST_CONTACTS = 1;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Passed as a group by ClickFileLay whenever write access to external storage is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.WRITE_SETTINGS"
    };
    private static String[] PERMISSIONS_CONTACT = {
            "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS"
    };

    /**
     * Renders mUIList, one row per attached file, each with a title, a content text and two edit
     * fields.
     */
    BaseParShowAdapter mUIAdapter;

    /**
     * Approver accounts for the approval process; startProcess refuses to run while any of them is
     * empty, so they start as "" and are filled by server replies.
     */
    String S_BZR = "";
    String S_XZR = "";
    String S_XSC = "";
    String S_FGLD = "";
    String S_XZ = "";

    /**
     * Holds the "data" string of the QueryAidApplyIsApply reply; stays null until that reply
     * arrives, and only "0" lets the commit button start the process.
     */
    private String isSumbbit;
    ArrayList<BaseParBean> mUIList = new ArrayList<>();
    /**
     * Parallel to mUIList by index: entry i keeps the two edit-field texts of row i, so removals
     * and additions must be applied to both lists.
     */
    ArrayList<BaseParEditBean> saveList = new ArrayList<>();

    private int selectFileType = -1;
    private boolean isTrue;

    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_fund_apply_commit;
    }

    @Override
    protected Activity activity() {
        return FundApplyCommitActivity.this;
    }

    @Override
    protected String getTAG() {
        return "FundApplyCommitActivity,资助申请页";
    }

    /**
     * Rebuilds saveList from the row views currently bound in rvData; getViewByPosition must
     * return a view for every row, or the cast-and-read fails.
     */
    private void saveData() {
        saveList.clear();
        for (int i = 0; i < mUIList.size(); i++) {
            saveList.add(new BaseParEditBean("" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString(), "" + ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString()));
        }
    }

    /**
     * Uses a Timer so the rows have time to be laid out before their views are read; the Timer
     * thread cannot touch views, so it only signals the handler, which does the write-back on its
     * own thread.
     */
    private void showData() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(2);
            }
        }, 100);
    }

    /**
     * Replaces the list created at field declaration before building the adapter, so mUIList and
     * the adapter's data start as the same list.
     */
    @Override
    protected void initBaseView() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(FundApplyCommitActivity.this));
        rvData.setNestedScrollingEnabled(false);
        mUIList = new ArrayList<>();
        mUIAdapter = new BaseParShowAdapter(mUIList);
        rvData.setAdapter(mUIAdapter);

        titleName = "资助申请";

        leftBtn.setVisibility(View.VISIBLE);

        leftIcon.setBackgroundResource(R.mipmap.back);
        tvName.setText(getIntent().getExtras().getString("name"));
        // Type 1 is the editable apply mode and fires the three lookups whose replies later gate
        // submission; any other type value gets neither listeners nor lookups.
        if (getIntent().getExtras().getInt("type") == 1) {
            titleTv.setText("申请");
            getIsSumbit();
            getCheckManData();
            getfgld();
            initEvent();
        } else if (getIntent().getExtras().getInt("type") == 2) {
            titleTv.setText("申请结果");
            linStatus.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.GONE);
            EditTextTools.block(tvApplyContent);
            tvApplyContent.setText(getIntent().getExtras().getString("content"));
            // State "0" means passed, "-1" rejected and "1" under review; any other value leaves
            // tvStatus as the layout set it.
            if ("0".equals(getIntent().getExtras().getString("state"))) {
                tvStatus.setText("通过");
            } else if ("-1".equals(getIntent().getExtras().getString("state"))) {
                tvStatus.setText("不通过");
            } else if ("1".equals(getIntent().getExtras().getString("state"))) {
                tvStatus.setText("审核中");
            }
        }

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initBaseEvent() {
        // A tap on a whole row opens that row's file; positions index both mUIList and maps, which
        // stay aligned because the upload reply builds one row per map.
        mUIAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                ClickFileLay(position);
            }
        });

        // Deletes an attachment only when the tapped child is tv_content, its text is "删除", and
        // the row title matches a stored fileName. Clearing picId keeps CommitData from sending
        // attachmentId.
        mUIAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2 adapter, View view, int position) {
                for (int i = 0; i < maps.size(); i++) {
                    if (mUIList.get(position).getTitle().equals(maps.get(i).get("fileName")) && view.getId() == R.id.tv_content && mUIAdapter.getData().get(position).getContent().equals("删除")) {
                        maps.remove(i);
                        picId = "";
                        mUIList.remove(position);
                        saveList.remove(position);
                        // Pushes the shortened lists to the adapter, then restores edit-field text
                        // after the delayed layout.
                        mUIAdapter.OnNoDataChanger(mUIList, saveList);
                        showData();
                    }
                }

            }
        });
    }

    /**
     * Needs write access to external storage for the download; without it the method only requests
     * permission, so the user has to tap again once it is granted.
     */
    private void ClickFileLay(int position) {
        LogUtil.i("图片地址", maps.get(position).get("fileName"));
        int permission = ActivityCompat.checkSelfPermission(mContext,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(FundApplyCommitActivity.this, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        } else {
            // Empty path or name strings are treated as no file; only when both are present does
            // the download start.
            if (!"".equals(maps.get(position).get("filePath")) && !"".equals(maps.get(position).get("fileName"))) {
                downFile(maps.get(position).get("filePath"), maps.get(position).get("fileName"));
            } else {
                ToastUtil.showShort(FundApplyCommitActivity.this, "没有文件可查看");
            }
        }

    }

    /**
     * Downloads a remote file and, on success, opens it through the runnable. Failures inside the
     * download are only logged, while exceptions thrown synchronously by the call show a toast.
     */
    private void downFile(String wbfile_path, String wbfile_name) {
        LogUtil.i("网络文件", wbfile_path);
        try {
            // The saved file name is the part before the first dot, so "a.b.png" is stored as "a".
            // A name with no dot makes substring throw, which lands in the generic catch and shows
            // "下载文件错误".
            DownloadUtil.get().download(wbfile_path, wbfile_name.substring(0, wbfile_name.indexOf(".")), "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    LogUtil.i("下载成功，" + path);
                    // Stored before the runnable is posted, because the runnable reads
                    // bd_file_path to decide whether to open the file.
                    bd_file_path = path;
                    new Thread() {
                        public void run() {
                            // A Handler bound to the main looper makes the runnable run on the UI
                            // thread, whichever thread delivers the download callback.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(runnable);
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
            ToastUtil.showShort(FundApplyCommitActivity.this, "无效的文件路径");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtil.showShort(FundApplyCommitActivity.this, "下载文件错误");
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the current user's approver accounts; the "GetPhraseUserId" reply sets
     * four of the five S_ fields.
     */
    private void getCheckManData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(FundApplyCommitActivity.this, TAG, "GetPhraseUserId", Comm.GetPhraseUserId, mapJson);
    }

    /**
     * Wires the apply-mode controls; only called for type 1, so the file, commit and photo buttons
     * do nothing in result mode.
     */
    @Override
    protected void initEvent() {
        linFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择文件
                Intent intent = new Intent(FundApplyCommitActivity.this, NormalFilePickActivity.class);
                intent.putExtra("MaxNumber", 1);
                // Limits the picker to office and PDF documents; the picker's result comes back
                // under request code 1024 with its paths in "paths".
                intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
                startActivityForResult(intent, 1024);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of checks: an empty reason wins over the duplicate check, and an isSumbbit
                // other than "0", including null before the reply, blocks with "不能重复申请".
                if (!"".equals(tvApplyContent.getText().toString())) {
                    if ("0".equals(isSumbbit)) {
                        startProcess();
                    } else {
                        ToastUtil.showShort(FundApplyCommitActivity.this, "不能重复申请");
                    }
                } else {
                    ToastUtil.showShort(FundApplyCommitActivity.this, "请填写申请理由");
                }
            }
        });

        linPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectIconImage();
            }
        });
    }

    /**
     * 启动流程
     */
    private void startProcess() {
        // Each approver account is checked in turn, and the first empty one stops the process with
        // its own toast, so the request is sent only with all five filled.
        if (StringUtil.isEmpty(S_BZR)) {
            ToastUtil.showShort(this, "缺少班主任账号");
            return;
        }
        if (StringUtil.isEmpty(S_XZR)) {
            ToastUtil.showShort(this, "缺少系主任账号");
            return;
        }
        if (StringUtil.isEmpty(S_XSC)) {
            ToastUtil.showShort(this, "缺少学生处账号");
            return;
        }
        if (StringUtil.isEmpty(S_FGLD)) {
            ToastUtil.showShort(this, "缺少分管领导账号");
            return;
        }
        if (StringUtil.isEmpty(S_XZ)) {
            ToastUtil.showShort(this, "缺少校长账号");
            return;
        }
        // The request body nests the approver accounts under "args", while processId comes from
        // the intent and operator from the stored user account.
        Map<String, Object> map = new HashMap<>();
        map.put("processId", getIntent().getExtras().getString("processId"));
        map.put("operator", SPUserInfo.getInstance(this).getUserAccount());

        Map<String, Object> map1 = new HashMap<>();
        map1.put("S_bzr", S_BZR);
        map1.put("S_xzr", S_XZR);
        map1.put("S_xsc", S_XSC);
        map1.put("S_fgld", S_FGLD);
        map1.put("S_xz", S_XZ);
        map.put("args", map1);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(FundApplyCommitActivity.this, TAG, "StartProcessById", Comm.StartProcessById, mapJson);
    }

    /**
     * Queries whether the user already applied to this plan, where planId is the intent's "id"
     * extra; the reply is stored in isSumbbit.
     */
    private void getIsSumbit() {
        if(S_BZR!=null&&S_XSC!=null&&S_XZR!=null&&S_XZ!=null&&S_FGLD!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUserInfo.getInstance(this).getUserId());
            map.put("planId", getIntent().getExtras().getString("id"));
            String mapJson = JSON.toJSONString(map);
            OKHttpPut(FundApplyCommitActivity.this, TAG, "QueryAidApplyIsApply", Comm.QueryAidApplyIsApply, mapJson);
        }

    }

    String str_url;
    /**
     * str_url keeps the last picked path; picId holds the uploaded file's id, set by the upload
     * reply and cleared to "" when the attachment is deleted.
     */
    String picId;

    /**
     * Second step of submission, run only after StartProcessById returned an order id; it links
     * that process order to the application text and any attachment.
     */
    private void CommitData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("planId", getIntent().getExtras().getString("id"));
        map.put("orderId", orderId);
        // attachmentId is left out only when picId is exactly "", the value the delete handler
        // sets.
        if(!"".equals(picId)){
            map.put("attachmentId",picId);
        }
        map.put("instruction", tvApplyContent.getText().toString());
        String aa = getIntent().getExtras().getString("name");
        // Takes the last five characters of the name, or the whole name if shorter. For "本学期困难生申请"
        // (eight characters) this gives substring(3, 8) = "困难生申请", which adds an empty surveyId.
        String b= aa.length() >= 5 ? aa.substring (aa.length()-5,aa.length()) : aa;
        if ("困难生申请".equals(b)) {
            map.put("surveyId", "");
            LogUtil.i(TAG,"困难生申请");
        }
        OKHttpPost(FundApplyCommitActivity.this, TAG, "AidApply", Comm.AidApply, JSON.toJSONString(map));
    }

    /**
     * Paths returned by the last picker; also handed back to the image selector as its initial
     * selection and passed to deleteImgTmp after upload.
     */
    ArrayList<String> imgPaths = new ArrayList<String>();

    /**
     * Handles both pickers: 1024 for documents and 8988 for the image selector. Only the first
     * returned path is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1024:
                    case 8988:
                        // The two pickers return their list under different extra keys, "paths"
                        // for the document picker and "select_result" for the image selector.
                        imgPaths = data.getStringArrayListExtra(requestCode == 1024 ? "paths" : "select_result");
                        LogUtil.i("图片选择返回", imgPaths.get(0).toString());
                        str_url = "" + imgPaths.get(0).toString();
                        // For a row titled "图片", the row after it is dropped if its title matches
                        // the first stored file name, and maps is reset. This happens before the
                        // new upload, whose reply fills maps again.
                        for (int i = 0; i < mUIList.size(); i++) {
                            if (mUIList.get(i).getTitle().equals("图片")) {
                                if (mUIList.size() > i+1) {
                                    if(maps.size()>0){
                                        if (mUIList.get(i+1).getTitle().trim().equals(maps.get(0).get("fileName").trim())) {
                                            mUIList.remove(i+1);
                                        }
                                    }

                                }
                                maps =  new ArrayList<>();
                            }
                        }
                        upLoadFile();
                        break;
                }
            }
            // Runs for any non-null result, even a cancelled one, refreshing the rows and
            // scheduling the edit-text restore.
            mUIAdapter.OnNoDataChanger(mUIList, saveList);
            showData();
        }

    }

    /**
     * Uploads the first picked path after PictureUtil.bitmapToPath turns it into a file path; any
     * exception, including an empty imgPaths, is printed and no request is sent.
     */
    private void upLoadFile() {
        try {
            File file = new File(PictureUtil.bitmapToPath(imgPaths.get(0)));
            Map<String, File> map = new HashMap<>();
            if (imgPaths != null && imgPaths.size() > 0) {
                map.put(file.getName(), file);
            }
            OKHttpPostFile(FundApplyCommitActivity.this, TAG, "上传图片", Comm.FileInfo, map);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Request code for the camera permission prompt in requestCameraPermission.
     */
    private static final int REQUEST_CAMERA = 0;

    /**
     * 选图片
     */
    private void SelectIconImage() {
        // Check for the camera permission
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Camera 权限未被授予，申请授权
            requestCameraPermission();
        } else {
            // Single-pick mode with a camera tile; the result returns to onActivityResult under
            // request code 8988.
            MultiImageSelector selector = MultiImageSelector.create();
            selector.showCamera(true);
            selector.single();
            selector.count(1);
            // origin 是图片加载初始展示的集合
            selector.origin(imgPaths);
            // 第二个参数是requestCode，在onActivityResult方法中用来判断返回的图片
            selector.start(FundApplyCommitActivity.this, 8988);
        }
    }

    // 申请相机权限
    private void requestCameraPermission() {
        Log.i(TAG, "相机权限未被授予，需要申请！");
        // When the system says a rationale should be shown, only a toast asks the user to enable
        // the permission; the request itself is made only otherwise.
        if (ActivityCompat.shouldShowRequestPermissionRationale(FundApplyCommitActivity.this,
                Manifest.permission.CAMERA)) {
            // The user has previously denied the permission; ask them to enable it.
            ToastUtil.showShort(this, "请开启拍照权限");

        } else {

            // 请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
        }
    }

    /**
     * Fetches the supervising leader accounts; the empty JSON body carries no parameters.
     */
    private void getfgld() {
        Map<String, Object> map = new HashMap<>();
        OKHttpPut(FundApplyCommitActivity.this, TAG, "获取分管领导", Comm.GET_FGLD, JSON.toJSONString(map));
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        Gson gson = new Gson();
        //赋值
        if ("获取分管领导".equals(InterfaceName)) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                // A reply without a "data" array gives null here, so length() throws, the catch
                // swallows it, and S_FGLD keeps its value.
                JSONArray data = jsonObject.optJSONArray("data");
                if(data.length()>0){
                    for (int i = 0; i < data.length(); i++) {
                        // Joins all entries with a trailing comma: ["a", "b"] yields "a,b,". Each
                        // reply appends to the existing value rather than replacing it.
                        S_FGLD = S_FGLD + data.optString(i) + ",";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if ("GetPhraseUserId".equals(InterfaceName)) {
            // Fills four approver accounts from one reply; S_FGLD comes from the separate leader
            // lookup.
            GetPhraseUserBean getPhraseUserBean = gson.fromJson(res, GetPhraseUserBean.class);
            S_BZR = getPhraseUserBean.getData().getBzrAccount();
            S_XSC = getPhraseUserBean.getData().getXscAccount();
            S_XZR = getPhraseUserBean.getData().getXzrAccount();
            S_XZ = getPhraseUserBean.getData().getXzAccount();
        }
        if ("上传图片".equals(InterfaceName)) {
            FileInfoBean fileInfoBean = gson.fromJson(res, FileInfoBean.class);
            // Temporary picked images are removed once the server has accepted the upload.
            PictureUtil.deleteImgTmp(imgPaths);
            maps = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            map.put("fileName", fileInfoBean.getFileLists().get(0).getFileName());
            // The download URL is built from the configured FTP download host plus the server's
            // relative path, and ClickFileLay later uses it for downloading.
            map.put("filePath", Comm.REAL_HOST_FTP_DOWN +"/"+ fileInfoBean.getFileLists().get(0).getFilePath());
            map.put("fileId", fileInfoBean.getFileLists().get(0).getId());
            map.put("fileType", "图片");
            picId = fileInfoBean.getFileLists().get(0).getId();
            maps.add(map);
            // The row list is rebuilt with one row for the new file, whose content text "删除" lets
            // the child-click handler recognise it as deletable.
            mUIList = new ArrayList<>();
            mUIList.add(new BaseParBean(maps.get(maps.size() - 1).get("fileName"), "删除", "", 0, 0, 0, 0, 0, 1));
            // saveList is appended to, not cleared, so it can end up longer than mUIList; the
            // handler then skips the text restore until the sizes match.
            saveList.add(new BaseParEditBean("", ""));
            mUIAdapter.OnNoDataChanger(mUIList, saveList);
            showData();
        }
        if ("StartProcessById".equals(InterfaceName)) {
            // Only a non-null order id triggers CommitData, so a reply without one ends submission
            // silently.
            startProcessByIdBean = gson.fromJson(res, StartProcessByIdBean.class);
            orderId = startProcessByIdBean.getData().getId();
            if (orderId != null) {
                CommitData();
            }
        }
        // The server message is shown and the screen closes; a reply that is not JSON is only
        // logged, and the screen stays open.
        if ("AidApply".equals(InterfaceName)) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                String msg = jsonObject.optString("msg");
                ToastUtil.showShort(this, msg);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ("QueryAidApplyIsApply".equals(InterfaceName)) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                // optString returns "" when "data" is absent, which also blocks commit, since only
                // "0" passes.
                isSumbbit = jsonObject.optString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    StartProcessByIdBean startProcessByIdBean;
    private String orderId;
    /**
     * Metadata of uploaded files, each map holding fileName, filePath, fileId and fileType; kept
     * index-aligned with mUIList rows.
     */
    private ArrayList<Map<String, String>> maps = new ArrayList<>();


    /**
     * Posted to the main looper after a download; opens the local file with the QbSdk file reader
     * unless the stored path is still empty.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
                if (!"".equals(bd_file_path)) {
                    QbSdk.openFileReader(FundApplyCommitActivity.this, bd_file_path, null, null);
                } else {
                    ToastUtil.showShort(FundApplyCommitActivity.this, "文件下载失败");
                }
                Thread.sleep(0);
                Log.e("bm", "执行完耗时操作了~");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Local path of the last downloaded file; empty until a download succeeds.
     */
    String bd_file_path = "";
    /**
     * Built with only a callback, so it uses the looper of the thread that constructs the
     * activity; showData's Timer messages are handled there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 2 writes saved text back into each row's two edit fields, but only when
            // saveList and mUIList have the same size, so misaligned lists are left alone.
            if ((msg.what == 2) && saveList.size() == mUIList.size()) {
                for (int i = 0; i < mUIList.size(); i++) {
                    ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).setText("" + saveList.get(i).getEdti_data1());
                    ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).setText("" + saveList.get(i).getEdti_data2().toString());
                }
            }
            return false;
        }
    });
}
