/*
 * Shows a full-screen splash whose background is picked by the frameType string resource, then
 * routes the user after two seconds. A worker thread waits, then checks whether a password is
 * remembered. If it is, the thread fires a login request with the stored account and password and,
 * without waiting for the reply, opens a screen chosen from the stored user type and info flag.
 * Otherwise it opens the login screen. A login reply whose httpCode is "200" stores the returned
 * __vt_param__ value in shared preferences.
 */
package com.velvolor.qfschooltraffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velvolor.tools.ImageLoader;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.BaseApplication;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.SharePreferenceUtil;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.velvolor.welcome.student.activity.StuUserDataParActivity;
import com.velvolor.welcome.student.activity.StuWelcomeMianActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用欢迎界面
 */

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_start_app)
    ImageView imageView;

    @BindView(R.id.bg_img)
    ImageView bgImg;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        // This layout supplies both image views bound above; bgImg is the one initData draws into.
        return R.layout.activity_app_start;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(  WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏 去掉信息栏

        //启动线程两秒进行跳转
        new Thread() {
            public void run() {
                try {
                    // The wait runs on this worker thread so the splash keeps drawing; the 2000 ms
                    // delay is fixed and does not depend on the login request finishing.
                    sleep(2000);
                    //首先判断本地是否存在用户信息，如果存在则跳转到首页，否则跳转到登录页面
                    //判断依据，用户是否记住了密码
                    if (SPUserInfo.getInstance(WelcomeActivity.this).getIsRememberPwd()) {//记住了密码

                        //发送登录信息
                        sendData(WelcomeActivity.this);

                        // sendData only starts the request, so this choice uses the stored
                        // profile, not the login result. User types "6" and "1" take the student
                        // flow: type "6" with info flag "1" opens StuWelcomeMianActivity, and with
                        // any other flag StuUserDataParActivity. Every other type opens
                        // MainActivity.
                        if(SPUserInfo.getInstance(WelcomeActivity.this).getUserType().equals("6")||SPUserInfo.getInstance(WelcomeActivity.this).getUserType().equals("1")){
                            if(SPUserInfo.getInstance(WelcomeActivity.this).getIsFinshInfo().equals("1")){
                                Intent intent = new Intent(WelcomeActivity.this,StuWelcomeMianActivity.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(WelcomeActivity.this,StuUserDataParActivity.class);
                                startActivity(intent);
                            }
                        }else{
                            Intent intent = new Intent(WelcomeActivity.this,MainActivity.class);
                            startActivity(intent);
                        }
                    } else {//没有记住密码
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                    }
                    // This is reached only after a screen has been started, so the splash leaves
                    // the back stack. If the sleep is interrupted, the catch skips both navigation
                    // and finish, and the splash stays up.
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    System.out.println("thread sleep failed");
                }
            }
        }.start();
    }

    @Override
    protected void initData() {
        // frameType values "1", "2" and "3" each select one background image; any other value
        // leaves bgImg as the layout defines it.
        if(BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("1")){//教务
            ImageLoader.getInstance().displayImage(R.mipmap.jiaowubgimg,WelcomeActivity.this,bgImg);
        }else if(BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("2")){//学工
            ImageLoader.getInstance().displayImage(R.mipmap.xuegongbgimg,WelcomeActivity.this,bgImg);
        }else if(BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("3")) {
            ImageLoader.getInstance().displayImage(R.mipmap.oa_welcome,WelcomeActivity.this,bgImg);
        }
    }


    /**
     * This method is static and takes the context as a parameter, so the callbacks hold only that
     * context. With no network it shows a toast and sends nothing. Otherwise it posts the stored
     * account and password as a JSON body to Comm.LOGIN.
     */
    private static void sendData(final Context context) {
        if (Wang.isNetworkConnected(context)) {

            Map<String, String> map = new HashMap<String, String>();
            map.put("account", SPUserInfo.getInstance(context).getUserAccount());
            map.put("password", SPUserInfo.getInstance(context).getUserPwd());
            OkHttpUtils.postString()
                    .url(Comm.LOGIN)
                    .content(JSON.toJSONString(map))
                    .mediaType( MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e) {

                            // A failed request is logged and shown as a toast with the exception
                            // text; no stored value changes.
                            Log.e("请求失败", e.toString());
                            ToastUtil.showShort(context, e.toString());
                        }

                        @Override
                        public void onResponse(Call call, String s) {

                            // 响应中含登录凭证，只记录长度
                            Log.e("response", "length " + s.length());
                            try {
                                JSONObject json = new JSONObject(s);
                                if (!TextUtils.isEmpty(json.toString())) {
                                    String httpCode = json.optString("httpCode");
                                    // Only httpCode "200" writes to storage, saving __vt_param__
                                    // (an empty string if the key is absent). Other codes leave
                                    // preferences as they were, and malformed JSON goes to the
                                    // catch without changing anything.
                                    if ("200".equals(httpCode)) {
                                        SharePreferenceUtil.put(context, "__vt_param__", json.optString("__vt_param__"));
                                    } else if ("303".equals(httpCode)) {
                                        json.optString("msg");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
        } else {
            ToastUtil.showShort(context, "网络已断开，请重新连接");
        }
    }

}
