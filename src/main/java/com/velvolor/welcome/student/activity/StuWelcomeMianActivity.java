/*
 * Drives the student welcome-registration home screen: a banner, a three-column grid of function
 * tiles and a vertical list of notices fetched from the server. initView builds the views and
 * adapters, then initData fills the tiles, loads notices, builds the update popup and starts a
 * version check. A newer server version stores its text, force flag and download helper in fields
 * that the popup buttons and permission callbacks read later. The 入学报到 tile starts a chain:
 * profile-completion check, report start time from getQueryTs, a time comparison in initViewData,
 * then a loan query that picks the next screen.
 */
package com.velvolor.welcome.student.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.adapter.HomeAppAdapter;
import com.velvolor.bean.PubBean;
import com.velvolor.tools.LogUtil;
import com.velvolor.updateinfo.MySettingActivity;
import com.velvolor.updatevesion.VersionUpdate;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.Date2String;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.PermissionsUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ScreenUtils;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.velvolor.welcome.student.adapter.StuWecomeNoticeAdapter;
import com.velvolor.welcome.student.bean.NoticeWelcomeBean;
import com.velvolor.welcome.student.bean.StuDKBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 学生迎新报道 首页
 */

public class StuWelcomeMianActivity extends BaseActivity implements PermissionsUtil.IPermissionsCallback{


    /**
     * Bound by ButterKnife; initView resizes it from the bannerwelcome drawable through
     * ScreenUtils.getParams.
     */
    @BindView(R.id.home_main_banner)
    ImageView ivBanner;
    @BindView(R.id.recyler_app_function)
    RecyclerView appRecyler;
    @BindView(R.id.recyler_home_notice)
    RecyclerView noticeRecyler;

    /**
     * Created in initView around appList, so getData only has to add items and notify it.
     */
    HomeAppAdapter appAdapter;
    /**
     * Backs appAdapter; tile labels here are matched as text in getItemOnClick.
     */
    List<PubBean> appList = new ArrayList<>();
    ArrayList<NoticeWelcomeBean> noticeList = new ArrayList<>();
    CustomProgressDialog dialog;
    StuWecomeNoticeAdapter adapterNotice;
    /**
     * Backs adapterNotice; notice fetches append to it and the click handler indexes it by
     * position, so it must stay the same instance the adapter was given.
     */
    ArrayList<NoticeWelcomeBean> list;
    private View view_pop;
    private PopupWindow popupWindowmore;
    /**
     * Update description from the newest server entry; shown in the popup and passed on to
     * checkUpdateInfo.
     */
    private String content;
    private VersionUpdate veUpdate;
    /**
     * Holds the server's force value; when it is "1", cancelling the popup or being denied
     * permission finishes this activity.
     */
    private String isUpdate;
    /**
     * Popup text view, found in ininpopuwindowmore and filled by popupHandler.
     */
    TextView textView;
    /**
     * Created only when the user confirms the update; the permission and activity-result overrides
     * forward to it.
     */
    PermissionsUtil permissionsUtil;
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.actiivity_stu_welcome_main;
    }

    @Override
    protected void initView() {
        // These assignments set inherited fields that configure the title bar: title text, left
        // button state and right button icon.
        exit = 0;
        dialog = new CustomProgressDialog(this, "", R.drawable.frame);
        ivBanner.setLayoutParams(ScreenUtils.getParams(this,R.mipmap.bannerwelcome,ivBanner));
        titleName = "迎新报到";
        leftBtnState = 1;
        rightBtnIcon = R.mipmap.szmy;
        // Three columns, so the three tiles from getData fill exactly one row.
        GridLayoutManager linearHead = new GridLayoutManager(mContext,3);
        appRecyler.setLayoutManager(linearHead);
        appAdapter = new HomeAppAdapter(appList);
        appRecyler.setAdapter(appAdapter);
        // Created here, before initData runs, so the notice callbacks always have a list to append
        // to.
        list = new ArrayList<>();
        adapterNotice = new StuWecomeNoticeAdapter(list);
        noticeRecyler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        noticeRecyler.setAdapter(adapterNotice);
        adapterNotice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped notice goes to the detail screen as a Serializable under the key
                // "detail".
                bundle.putSerializable("detail",list.get(position));
                startActivity(NoticeWelcomeDetailActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // Order matters: the popup is built before getUpdateVersion starts, so popupWindowmore and
        // textView are set before popupHandler can fire.
        getData();
        getContentNotice1();
        //初始化popwindow
        ininpopuwindowmore();
        getUpdateVersion();
    }

    private void getUpdateVersion() {
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap<String, Object>();
            // An empty map serializes to "{}", so the version query sends an empty JSON object as
            // a PUT body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            // Each request in this activity carries the value stored by SPUserInfo in the
            // __vt_param__ header.
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.QueryVersionList).requestBody(body).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e) { Log.e("请求失败", e.toString()); }
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call call, String s) {
                    Log.e(Comm.QueryVersionList + "版本更新==", s.toString());
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            // httpCode is read from the JSON body, not the HTTP status. Here "401"
                            // does nothing, while the notice and report fetches show the login
                            // dialog for it.
                            if ("200".equals(httpCode)) {
                                try {
                                    // versionCode of the installed package, compared against each
                                    // server entry.
                                    int localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                                    Log.e("localVersion", "" + localVersion);
                                    JSONArray array = jsonObject.optJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject json = (JSONObject) array.optJSONObject(i);
                                        // bbh is parsed as a double and truncated, so "12.0" and
                                        // "12.7" both become 12 and a local versionCode of 12
                                        // treats neither as newer.
                                        int serviceVersion = (int) Double.parseDouble(json.optString("bbh"));
                                        // Each entry newer than the local build overwrites
                                        // content, isUpdate and veUpdate, so the last newer entry
                                        // in the array is the one acted on.
                                        if (localVersion < serviceVersion) {
                                            Log.e("serviceVersion", "" + serviceVersion);
                                            content = json.optString("gxnr");
                                            // The one-second delay means the handler reads content
                                            // after this loop has finished, so it shows the final
                                            // stored text.
                                            popupHandler.sendEmptyMessageDelayed(0,1000);
                                            isUpdate = json.optString("force");
                                            veUpdate = new VersionUpdate(StuWelcomeMianActivity.this, json.optString("url"));
                                        }
                                    }
                                } catch (Exception e1) { e1.printStackTrace(); }
                            } else if ("401".equals(httpCode)) {
                            } else {
                                ToastUtil.showShort(StuWelcomeMianActivity.this, "请求失败");
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * Built during construction on the main thread, so its messages run on the UI thread where the
     * popup may be shown.
     */
    private Handler popupHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    textView.setText(content);
                    // Dims the activity window to 60% opacity; popmoreonDismissListener restores
                    // it when the popup closes.
                    backgroundAlpha(0.6f);
                    // Shows the update popup centred with no offset.
                    popupWindowmore.showAtLocation(view_pop, Gravity.CENTER,0,0);
                    break;
            }
        }
    };


    /**
     * 初始化popwindow
     */
    protected void ininpopuwindowmore() {
        // Inflated without a parent, so the popup sizes it from the width and height passed below.
        view_pop = getLayoutInflater().inflate(R.layout.pop_item, null);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Width is three quarters of the screen and height half; on a 1080x1920 display that gives
        // 810 by 960 pixels.
        int width = wm.getDefaultDisplay().getWidth() *3/4;
        int hight = wm.getDefaultDisplay().getHeight()/2;
        popupWindowmore = new PopupWindow(view_pop,width,hight);
        // Taps outside do not close the popup, so the user has to answer through its two buttons.
        popupWindowmore.setOutsideTouchable(false);    //在外点击无效
        popupWindowmore.setTouchable(true);
        popupWindowmore.setFocusable(true); //获取焦点
        textView = (TextView) view_pop.findViewById(R.id.text);
        // Whichever button closes the popup, this listener puts the window opacity back.
        popupWindowmore.setOnDismissListener(new popmoreonDismissListener());
        TextView btn_cancel = (TextView)view_pop.findViewById(R.id.btn_cancel);
        TextView btn_commit = (TextView)view_pop.findViewById(R.id.btn_commit);
        //设置按键监听
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowmore.dismiss();
                // A forced update ("1") leaves the user no way into the screen without updating,
                // so declining closes the activity.
                if (isUpdate.equals("1")){
                    finish();
                }
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowmore.dismiss();
                // Storage read and write are requested with code 1; the outcome comes back to
                // onPermissionsGranted or onPermissionsDenied.
                permissionsUtil = PermissionsUtil.with(StuWelcomeMianActivity.this).requestCode(1).isDebug(true).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
            }
        });
    }
    /**
     * Undoes the dimming from popupHandler by setting window alpha back to 1.
     */
    public class popmoreonDismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    //弹出popwindow透明化
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void getData() {
        // Labels act as keys in getItemOnClick, so renaming a tile here needs the matching
        // comparison changed too.
        appList.add(new PubBean(R.mipmap.welcomekai, "入学报到"));
        appList.add(new PubBean(R.mipmap.welcomexue, "在线答疑"));
        appList.add(new PubBean(R.mipmap.welcomel, "信息完善"));
        // The adapter already holds appList from initView, so a notify is enough to show the new
        // tiles.
        appAdapter.notifyDataSetChanged();
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                getItemOnClick(position);

            }
        });
    }

    /**
     * Dispatches on the tile's label rather than its position, so tile order can change freely.
     */
    private void getItemOnClick(int i) {
        if (appList.get(i).getAppname().equals("入学报到")) {
            // The registration flow only starts when the stored profile-completion flag is "1";
            // otherwise the user is told to complete their information.
            if (SPUserInfo.getInstance(mContext).getIsFinshInfo().equals("1")){
                getQueryTs();
            }else{
                ToastUtil.showShort(mContext,"请完善个人信息");
            }
        } else if (appList.get(i).getAppname().equals("学院风采")) {

        } else if (appList.get(i).getAppname().equals("在线答疑")) {
            startActivity(OnLineAnswerListActivity.class);
        }else if (appList.get(i).getAppname().equals("信息完善")) {
            Bundle bundle = new Bundle();
            // Flag 1 is passed to the profile screen when it is opened from this tile.
            bundle.putInt("flag",1);
            startActivity(StuUserDataParActivity.class,bundle);
        }
    }

    /**
     * 查询入学最新通知
     */
    private void getContentNotice1() {
        if (Wang.isNetworkConnected(this)) {
            // The progress dialog is cancelled in both onError and onResponse, so it closes
            // whether the request succeeds or fails.
            dialog.show();
            Map<String, Object> map = new HashMap<String, Object>();
            // No txtTypeCode is sent here, and every returned item is appended, unlike the JFXZ
            // and YXZX queries, which keep only the first.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.QueryReportContentDetail).requestBody(body).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e) { Log.e("入学须知请求失败", e.toString());dialog.cancel();}
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call call, String s) {
                    dialog.cancel();
                    LogUtil.e(Comm.QueryReportContentDetail + "入学须知==", s);
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            if ("200".equals(httpCode)) {
                                // An absent or empty data array leaves the list unchanged, so no
                                // empty rows appear.
                                if (jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() > 0) {
                                    List<NoticeWelcomeBean> listBeans = GsonUtils.jsonToArrayList(jsonObject.optJSONArray("data").toString(), NoticeWelcomeBean.class);


                                    // Items are appended, not replaced, so each call adds to what
                                    // earlier fetches put in the list.
                                    list.addAll((listBeans));
                                    adapterNotice.notifyDataSetChanged();
                                }
                            } else if ("401".equals(httpCode)) {
                                // "401" opens the login dialog through DialogLoginUtil.
                                DialogLoginUtil.initShow(StuWelcomeMianActivity.this);
                            } else {
                                ToastUtil.showShort(StuWelcomeMianActivity.this, "请求失败");
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                }
            });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * 查询缴费须知
     */
    private void getContentNotice2() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<String, Object>();
            // Requests only content of type JFXZ from the same endpoint as getContentNotice1.
            map.put("txtTypeCode","JFXZ");
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.QueryReportContentDetail).requestBody(body).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e) { Log.e("缴费须知请求失败", e.toString());dialog.cancel();}
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call call, String s) {
                    dialog.cancel();
                    Log.e(Comm.QueryReportContentDetail + "缴费须知==", s.toString());
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            if ("200".equals(httpCode)) {
                                if (jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() > 0) {
                                    List<NoticeWelcomeBean> listBeans = GsonUtils.jsonToArrayList(jsonObject.optJSONArray("data").toString(), NoticeWelcomeBean.class);

                                    // Only the first returned item is added to the notice list.
                                    list.add((listBeans.get(0)));
                                    adapterNotice.notifyDataSetChanged();
                                }
                            } else if ("401".equals(httpCode)) {
                                DialogLoginUtil.initShow(StuWelcomeMianActivity.this);
                            } else {
                                ToastUtil.showShort(StuWelcomeMianActivity.this, "请求失败");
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
     * 查询迎新资讯
     */
    private void getContentNotice3() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<String, Object>();
            // Type code YXZX selects a different content category from the same endpoint.
            map.put("txtTypeCode","YXZX");
            // Logs the request body before it is sent.
            LogUtil.i(Comm.QueryReportContentDetail + "迎新资讯==",JSON.toJSONString(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.QueryReportContentDetail).requestBody(body).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e) { Log.e("请求失败", e.toString());dialog.cancel();}
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call call, String s) {
                    dialog.cancel();
                    Log.e(Comm.QueryReportContentDetail + "迎新资讯==", s.toString());
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            if ("200".equals(httpCode)) {
                                if (jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() > 0) {
                                    List<NoticeWelcomeBean> listBeans = GsonUtils.jsonToArrayList(jsonObject.optJSONArray("data").toString(), NoticeWelcomeBean.class);

                                    // As in getContentNotice2, only the first item of data is
                                    // appended.
                                    list.add((listBeans.get(0)));
                                    adapterNotice.notifyDataSetChanged();
                                }
                            } else if ("401".equals(httpCode)) {
                                DialogLoginUtil.initShow(StuWelcomeMianActivity.this);
                            } else {
                                ToastUtil.showShort(StuWelcomeMianActivity.this, "请求失败");
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                 }
            });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

    /**
     * Fetches the report start time and hands it to initViewData; called only after the
     * profile-completion check passes.
     */
    private void getQueryTs() {
        if (Wang.isNetworkConnected(mContext)) {
            Map<String, Object> map = new HashMap<String, Object>();
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.QueryTs).requestBody(body).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e) { Log.e("报到时间请求失败", e.toString()); }
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call call, String s) {
                    Log.e(Comm.QueryTs + "报到时间==", s.toString());

                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            if ("200".equals(httpCode)) {
                                // Reads data.date.starTime; if either object is missing, the
                                // NullPointerException lands in the catch below, which shows a
                                // time-error toast.
                                String time = jsonObject.optJSONObject("data").optJSONObject("date").optString("starTime");
                                initViewData(time);
                            } else if ("401".equals(httpCode)) {
                                DialogLoginUtil.initShow(mContext);
                            } else {
                                ToastUtil.showShort(mContext, "请求失败");
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Log.e("======", e1.toString());
                        ToastUtil.showShort(mContext, "请求时间异常");
                    }
                }
            });
        } else {
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
        }
    }

    /**
     * Chooses between the countdown screen and the loan check by comparing the start time with the
     * device clock.
     */
    private void initViewData(String time) {
        //获取当前时间戳
        long currentDate = System.currentTimeMillis();
        //比较时间大小
        Date date = Date2String.str2DateMiniSS(time);
        long startTime = date.getTime();
        // Only a start time strictly in the future opens the countdown; equal to or before now
        // moves on to the loan query.
        if (startTime > currentDate) {
            //未到报到时间
            startActivity(new Intent(mContext, StuWeclomeDJSActivity.class));
        } else {
            QueryStuLoanisImport();
        }
    }

    /**
     * POSTs the stored userId as JSON and routes to the next screen based on the first loan record
     * returned.
     */
    private void QueryStuLoanisImport() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        OkHttpUtils.postString().addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                .url(Comm.QueryStuLoan)
                .content(JSON.toJSONString(map))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("学生贷款查询失败", e.toString());
                    }

                    @Override
                    @SuppressLint("LongLogTag")
                    public void onResponse(Call call, String s) {
                        Log.e(Comm.QueryStuLoan + "学生贷款查询==", s.toString());
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(s);
                                String httpCode = jsonObject.optString("httpCode");
                                Gson gson = new Gson();
                                if ("200".equals(httpCode)) {
                                    // Parsed a second time with Gson so the typed StuDKBean can be
                                    // read.
                                    StuDKBean dataBean = gson.fromJson(s, StuDKBean.class);
                                    // Only the first data element is examined: status "0" or "1"
                                    // opens StuDK2WActivity with the record id and userId, and
                                    // every other status opens ReportActivity.
                                    if (dataBean.getData().get(0).getLoanStatus().equals("0") || dataBean.getData().get(0).getLoanStatus().equals("1")) {
                                        Intent i = new Intent(StuWelcomeMianActivity.this, StuDK2WActivity.class);
                                        i.putExtra("id", dataBean.getData().get(0).getId());
                                        i.putExtra("userId", SPUserInfo.getInstance(StuWelcomeMianActivity.this).getUserId());
                                        startActivity(i);
                                    } else if (dataBean.getData().get(0).getLoanStatus().equals("2") || dataBean.getData().get(0).getLoanStatus().equals("3")) {
                                        startActivity(new Intent(mContext, ReportActivity.class));
                                    } else {
                                        startActivity(new Intent(mContext, ReportActivity.class));
                                    }
                                } else if ("401".equals(httpCode)) {
                                    // "401" shows the login dialog instead of navigating.
                                    DialogLoginUtil.initShow(mContext);
                                } else {
                                    ToastUtil.showShort(mContext, "请求失败");
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Log.e("======", e1.toString());
                            // Any failure, such as an empty data list or unparsable JSON, still
                            // opens ReportActivity.
                            startActivity(new Intent(mContext, ReportActivity.class));
                        }
                    }
                });

    }



    @Override
    protected void onRightBtnClick() {
        // Runs the base handling, then opens the settings screen.
        super.onRightBtnClick();
        startActivity(MySettingActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded only once permissionsUtil exists; before the confirm button
        // creates it, neither it nor super is called.
        if (permissionsUtil != null){
            permissionsUtil.onRequestPermissionsResult(requestCode,permissions,grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results so permissionsUtil can finish a request that went through another
        // screen.
        permissionsUtil.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, String... permission) {
        // Starts the update with the stored description once storage access is granted.
        veUpdate.checkUpdateInfo(content,true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, String... permission) {
        // On denial the user is told to grant permission again, and a forced update also closes
        // the activity.
        ToastUtil.showShort(this,"权限获取失败,请重新设置");
        if (isUpdate.equals("1")){
            finish();
        }
    }
}
