/*
 * Shows a full-screen screen with a three-digit day count and a start-date line, both filled from
 * one server query. initData calls getQueryTs, which sends a PUT with an empty JSON body and a
 * session header. The string callback parses the reply twice, first with Gson into BDTimeBean to
 * fill the digit views, then with org.json to check httpCode and read the start time. Only the
 * second pass, on code "200", calls initViewData to write the date text. onResume stores this
 * activity in mContext, which the request and the callbacks use for the context, dialogs and
 * toasts.
 */
package com.velvolor.welcome.student.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.Date2String;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.velvolor.welcome.teacher.bean.BDTimeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class StuWeclomeDJSActivity extends BaseActivity {

    /**
     * Three views that together show ts as three characters, left to right, padded with leading
     * zeros.
     */
    @BindView(R.id.tv_stu_welcome_date_b)
    TextView tvStuWelcomeDateB;
    @BindView(R.id.tv_stu_welcome_date_s)
    TextView tvStuWelcomeDateS;
    @BindView(R.id.tv_stu_welcome_date_g)
    TextView tvStuWelcomeDateG;

    @BindView(R.id.ll_djs_tag)
    LinearLayout llDjsTag;
    @BindView(R.id.tv_stu_welcome_date)
    TextView tvStuWelcomeDate;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_stu_welcome_djs;
    }

    @Override
    protected void initView() {
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initData() {
        getQueryTs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network check, header lookup, login dialog and toasts in getQueryTs and its
        // callbacks read mContext, so it is reset each time this screen returns to the foreground.
        mContext = this;
    }

    private void getQueryTs() {
        // When offline no request is sent, only a toast is shown, and the digit and date views
        // keep their layout text.
        boolean networkConnected = Wang.isNetworkConnected(mContext);
        if (networkConnected) {
            Map<String,Object> map=new HashMap<String,Object>();
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            // fastjson turns the empty map into "{}", so the PUT carries an empty JSON object as
            // its body.
            RequestBody body = RequestBody.create(mediaType, JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.QueryTs)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("报到时间请求失败", e.toString());
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            Gson gson = new Gson();
                            LogUtil.e(Comm.QueryTs+"报到时间==", s.toString());
                            try {
                                BDTimeBean dataBean = gson.fromJson(s.toString(), BDTimeBean.class);
                                // Appending "" makes a string from whatever getTs returns. If
                                // getData() is null, the exception is caught below and the second
                                // pass still runs.
                                String ts=dataBean.getData().getTs()+"";
                                // Each length case pads to three places: ts 7 becomes "0","0","7",
                                // ts 45 becomes "0","4","5", and ts 123 becomes "1","2","3". Any
                                // other length, including an empty string, leaves the views
                                // unchanged.
                                if(ts.length()==3){
                                    tvStuWelcomeDateB.setText(ts.substring(0, 1));
                                    tvStuWelcomeDateS.setText(ts.substring(1, 2));
                                    tvStuWelcomeDateG.setText(ts.substring(2));
                                }
                                if(ts.length()==2){
                                    tvStuWelcomeDateB.setText("0");
                                    tvStuWelcomeDateS.setText(ts.substring(0, 1));
                                    tvStuWelcomeDateG.setText(ts.substring(1));
                                }
                                if(ts.length()==1){
                                    tvStuWelcomeDateB.setText("0");
                                    tvStuWelcomeDateS.setText("0");
                                    tvStuWelcomeDateG.setText(ts.substring(0));
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // This second parse does not depend on the Gson pass, so it still runs
                            // if that pass threw. On code "200" it sets the same digits again from
                            // the raw "ts" string.
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        // If "data" or "date" is missing, optJSONObject returns
                                        // null and the next call throws. That exception is caught
                                        // below and shows the error toast, and initViewData is
                                        // skipped.
                                        JSONObject starTime = jsonObject.optJSONObject("data").optJSONObject("date");
                                        String ts=jsonObject.optJSONObject("data").optString("ts");
                                        String time = starTime.optString("starTime");
                                        if(ts.length()==3){
                                            tvStuWelcomeDateB.setText(ts.substring(0, 1));
                                            tvStuWelcomeDateS.setText(ts.substring(1, 2));
                                            tvStuWelcomeDateG.setText(ts.substring(2));
                                        }
                                        if(ts.length()==2){
                                            tvStuWelcomeDateB.setText("0");
                                            tvStuWelcomeDateS.setText(ts.substring(0, 1));
                                            tvStuWelcomeDateG.setText(ts.substring(1));
                                        }
                                        if(ts.length()==1){
                                            tvStuWelcomeDateB.setText("0");
                                            tvStuWelcomeDateS.setText("0");
                                            tvStuWelcomeDateG.setText(ts.substring(0));
                                        }
                                        // Only this branch writes the date text. Other codes leave
                                        // it as laid out, though the Gson pass may already have
                                        // changed the digits.
                                        initViewData(time);
                                    }else if ("401".equals(httpCode)) {//登录过期
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                Log.e("======",e.toString());
                                ToastUtil.showShort(mContext, "请求时间异常");
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
        }

    }

    /**
     * Turns the start-time string into a Date with Date2String.str2DateMiniSS, whose format is
     * defined there, and writes "year年month月day日开学". Calendar.MONTH counts from zero, so month
     * index 8 is shown as 9.
     */
    void initViewData(String time) {
        Date date = Date2String.str2DateMiniSS(time);
        Calendar cal= Calendar.getInstance();
        cal.setTime(date);
        int year=cal.get(Calendar.YEAR);//获取年份
        int month=cal.get(Calendar.MONTH)+1;//获取月份
        int day=cal.get(Calendar.DATE);//获取日
        tvStuWelcomeDate.setText(year+"年"+month+"月"+day+"日开学");
    }


}
