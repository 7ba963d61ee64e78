/*
 * Shows one approval request, collects the user's opinions and drawn signature, and submits them
 * to the server. `initData` reads the record id and `cyId` from the intent and starts
 * `getParData`, whose reply `setdetail` copies into the text views and into
 * `wbfile_path`/`wbfile_name`. Picking a signature returns through `onActivityResult`, which
 * previews it and uploads it. The upload reply reaches `OnResultData` as "FileInfo" and fills
 * `filePath`, and `sumbitData` refuses to send until `filePath` is set. The file row downloads the
 * attachment with `DownloadUtil` and opens it through `QbSdk` on the main looper.
 */
package com.velvolor.referendum.teacher.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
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
import com.velvolor.School_GSXY.R;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.BaseTools;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.ClearEditText;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.DownloadUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.tencent.smtt.sdk.QbSdk;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YPReferendumCheckActivity extends BaseDataActivity {
    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * All three permissions are requested together, but only `WRITE_EXTERNAL_STORAGE` is checked
     * before a download; `REQUEST_EXTERNAL_STORAGE` is the request code passed with them.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SETTINGS
    };
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * This id is resolved through `top.zibin.luban.R` rather than the app's own `R` class, and the
     * binding class uses the same id.
     */
    @BindView(top.zibin.luban.R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.searchET)
    ClearEditText searchET;
    @BindView(R.id.title_bline)
    View titleBline;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.img_qz_r)
    ImageView imgQzR;
    @BindView(R.id.tv_qz)
    TextView tvQz;
    @BindView(R.id.img_qz_j)
    ImageView imgQzJ;
    @BindView(R.id.lin_qz)
    LinearLayout linQz;
    @BindView(R.id.img_qzyl_r)
    ImageView imgQzylR;
    @BindView(R.id.img_qzyl)
    ImageView imgQzyl;
    @BindView(R.id.lin_qz_type)
    LinearLayout linQzType;
    @BindView(R.id.tv_yuepi_er)
    TextView tvYuepiEr;
    @BindView(R.id.lin_yuepi_er)
    LinearLayout linYuepiEr;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * These four opinion boxes map to the `remark`, `bmremark`, `fgremark` and `blRemark` fields
     * of the submission, and at least one must be non-blank after trimming.
     */
    @BindView(R.id.edit_zyldsp)
    EditText edit_zyldsp;
    @BindView(R.id.edit_shbmyj)
    EditText edit_shbmyj;
    @BindView(R.id.edit_fgldyj)
    EditText edit_fgldyj;
    @BindView(R.id.edit_bljgbz)
    EditText edit_bljgbz;
    @BindView(R.id.lin_shenhe_his)
    LinearLayout linShenhe;
    @BindView(R.id.lin_file)
    LinearLayout linFile;

    @BindView(R.id.et_rfd_name)
    TextView etRfdName;//流程名称
    @BindView(R.id.tv_file)
    TextView tvFile;//文档
    @BindView(R.id.tv_cbbm)
    TextView tvCbbm;//部门名称
    @BindView(R.id.tv_qssj)
    TextView tvQssj;//申请时间
    @BindView(R.id.et_rfd_content)
    TextView etRfdContent;//内容说明

    /**
     * Taken from the intent extra "cyId" and sent back unchanged in the submission.
     */
    private String cyId;
    /**
     * Stays "" until a signature upload reply is parsed, and `sumbitData` treats "" as "not signed
     * yet"; a reply path `a\b.png` becomes `REAL_HOST_FTP_DOWN + "/a/b.png"`.
     */
    private String filePath = "";

    /**
     * Local path of the downloaded attachment, set in `onDownloadSuccess` before `runnable` is
     * posted and read by `runnable`.
     */
    String bd_file_path;
    /**
     * Record id from the intent extra "id"; when it is null the detail request is skipped and the
     * views stay empty.
     */
    String entityId;
    String picId;
    /**
     * Both stay "" until `setdetail` runs, so the file row shows "no file" until the detail reply
     * arrives. After `setdetail`, `wbfile_path` always holds at least the host prefix, even when
     * `filedId` is empty.
     */
    String wbfile_path = "";
    String wbfile_name = "";

    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_referendum_check_yp;
    }

    @Override
    protected Activity activity() {
        return this;
    }

    @Override
    protected String getTAG() {
        return "YPReferendumCheckActivity";
    }

    @Override
    protected void initData() {

        // `getExtras()` must return a bundle, so this screen has to be started with extras
        // present.
        cyId = getIntent().getExtras().getString("cyId");
        entityId = getIntent().getExtras().getString("id");
        if (entityId != null) {
            getParData();
        }

        linQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1218 is the one `onActivityResult` matches to take the signature
                // result.
                Intent intent = new Intent(YPReferendumCheckActivity.this, ReferendumQzActivity.class);
                intent.putExtra("class", YPReferendumCheckActivity.class);
                startActivityForResult(intent, 1218);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {//提交信息
            @Override
            public void onClick(View view) {
                sumbitData();
            }
        });
        linShenhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SHLHActivity.class);
                intent.putExtra("id", entityId);
                startActivity(intent);
            }
        });
        linFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int permission = ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // When permission is missing, nothing is downloaded on this tap; the user has to
                // tap again after granting.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            mContext,
                            PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE
                    );
                } else {
                    // The download runs only when both the path and the name were filled by
                    // `setdetail`.
                    if (!"".equals(wbfile_path) && !"".equals(wbfile_name)) {
                        downFile();
                    } else {
                        ToastUtil.showShort(mContext, "没有文件可查看");
                    }
                }
            }
        });

    }


    @Override
    protected void initBaseView() {
        titleName = "请示阅批";
        leftBtnState = 0;
    }

    @Override
    protected void initBaseEvent() {

    }

    private void sumbitData() {
        // Opinions are checked before the signature, so an empty form reports the missing opinion
        // even when no signature exists either. Any single non-blank box passes this check.
        if (edit_zyldsp.getText().toString().trim().equals("") && edit_shbmyj.getText().toString().trim().equals("") && edit_fgldyj.getText().toString().trim().equals("") && edit_bljgbz.getText().toString().trim().equals("")) {
            ToastUtil.showShort(this, "请输入审核意见");
            return;
        } else {
            if (filePath.equals("")) {
                ToastUtil.showShort(this, "您还没有签字");
            } else {
                Map<String, Object> param = new HashMap<>();
                param.put("userId", SPUserInfo.getInstance(YPReferendumCheckActivity.this).getUserId());
                param.put("cyId", cyId);
                param.put("remark", edit_zyldsp.getText().toString().trim());
                param.put("bmremark", edit_shbmyj.getText().toString().trim());
                param.put("fgremark", edit_fgldyj.getText().toString().trim());
                param.put("blRemark", edit_bljgbz.getText().toString().trim());
                param.put("img", filePath);
                Log.e("参数", JSON.toJSONString(param) + "TAG" + TAG + Comm.QSYPCOMMITE);
                // The name "阅批" passed here is the string `OnResultData` matches to finish the
                // screen.
                OKHttpPost(this, TAG, "阅批", Comm.QSYPCOMMITE, JSON.toJSONString(param));
            }
        }

    }


    @Override
    public void OnResultData(String InterfaceName, String res) {
        // "FileInfo" matches the name passed in `upLoadFile`. Only the first entry of `fileLists`
        // is used. If the array or its first entry is absent, the null dereference is caught below
        // and `filePath` keeps its previous value.
        if ("FileInfo".equals(InterfaceName)) {
            try {
                JSONObject resData = new JSONObject(res);
                JSONArray fileLists = resData.optJSONArray("fileLists");
                JSONObject fileInfo = fileLists.optJSONObject(0);
                String url = fileInfo.optString("filePath");
                filePath = Comm.REAL_HOST_FTP_DOWN + "/" + url;
                // The regex `"\\\\"` matches one backslash, so Windows-style separators in the
                // stored path become forward slashes.
                filePath = filePath.replaceAll("\\\\", "/");

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The reply body is only logged; any reply under this name sets result code 200 and closes
        // the screen.
        if ("阅批".equals(InterfaceName)) {
            Log.e("res===", res);
            setResult(200);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null `data` (for example, a cancelled signature screen) leaves the preview and
        // `filePath` untouched.
        if (data != null) {
            switch (requestCode) {
                case 1218:
                    String path = data.getExtras().getString("path");
                    String bitmapPath = data.getExtras().getString("bitmapPath");
                    String s;
                    Bitmap bitmap = null;
                    try {
                        // If Base64 encoding of `path` throws, the preview and the upload that
                        // follow are both skipped, because they share this try block.
                        s = BaseTools.encodeBase64File(path);
                        bitmap = BitmapFactory.decodeFile(bitmapPath);
                        imgQzyl.setImageBitmap(bitmap);
                        upLoadFile(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Fills the header views from the reply's `entity` object and records the attachment path and
     * name. If `entity` is missing, the resulting exception is caught and the views are left as
     * they were.
     */
    private void setdetail(String result) {
        String title;
        String orgName;
        String repExplain;//内容
        String createTime;//时间
        try {
            JSONObject resData = new JSONObject(result);
            JSONObject baseData_object = resData.optJSONObject("entity");
            title = baseData_object.optString("title");
            orgName = baseData_object.optString("orgName");
            repExplain = baseData_object.optString("repExplain");
            createTime = baseData_object.optString("createTime");
            wbfile_path = baseData_object.optString("filedId");
            // A `filedId` of `docs\x.pdf` becomes `REAL_HOST_FTP_DOWN + "/docs/x.pdf"`.
            wbfile_path = Comm.REAL_HOST_FTP_DOWN + "/" + wbfile_path.replaceAll("\\\\", "/");
            wbfile_name = baseData_object.optString("filedName");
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
     * Sends a PUT with JSON body `{"id": entityId}` and the `__vt_param__` header taken from
     * `SPUserInfo`. The reply's `httpCode` string picks the branch: "200" fills the views, "401"
     * shows the login dialog, and anything else shows a failure toast. An empty reply and a
     * request error are only logged or ignored.
     */
    private void getParData() {
        if (Wang.isNetworkConnected(YPReferendumCheckActivity.this)) {
            Map<String, Object> param = new HashMap<>();
            param.put("id", entityId);
            RequestBody Body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(param));
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(YPReferendumCheckActivity.this).get__vt_param__())
                    .url(Comm.DETAILOFQSGD)
                    .requestBody(Body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String response) {
                            Log.e(Comm.DETAILOFQSGD + "==", response);
                            try {
                                if (!TextUtils.isEmpty(response)) {
                                    JSONObject resObject = new JSONObject(response);
                                    String httpCode = resObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        setdetail(response);//加载数据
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
            ToastUtil.showShort(YPReferendumCheckActivity.this, "网络已断开，请重新连接");
        }
    }

    /**
     * Wraps the single signature file in a map keyed by its file name. The reply comes back
     * through `OnResultData` under "FileInfo".
     */
    private void upLoadFile(String docPaths) {
        Map<String, File> files = new HashMap<>();
        File file = new File(docPaths);
        files.put(file.getName(), file);
        // 上传签名图片
        OKHttpPostFile(this, TAG, "FileInfo", Comm.FileInfo, files);
    }

    /**
     * Posted to the main looper by `downFile`, so `QbSdk.openFileReader` and the toast run on the
     * UI thread. An empty `bd_file_path` shows a download-failed toast instead.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Log.e("bm", "runnable线程： " + Thread.currentThread().getId() +
                        " name:" + Thread.currentThread().getName());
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

    //下载文件
    private void downFile() {
        try {
            // The saved name is `wbfile_name` up to its first dot, so "report.pdf" becomes
            // "report". A name without a dot makes `indexOf` return -1, and the resulting
            // `substring` exception is caught by the generic handler, which shows the
            // download-error toast.
            DownloadUtil.get().download(wbfile_path, wbfile_name.substring(0, wbfile_name.indexOf(".")), "/qf_filedata", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    LogUtil.i("下载成功，" + path);
                    bd_file_path = path;
                    // The extra thread only posts `runnable` to a main-looper `Handler`, so the
                    // file opens on the UI thread whatever thread delivered this callback.
                    new Thread() {
                        @Override
                        public void run() {
                            //相当于Handler.post(Runnable r)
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
            ToastUtil.showShort(mContext, "无效的文件路径");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtil.showShort(mContext, "下载文件错误");
            e.printStackTrace();
        }
    }
}
