/*
 * Signs a user in against a remote service, caches the returned profile in shared preferences and
 * routes to the next screen by user type. A login click checks the inputs, then sendData posts
 * account and password as JSON. On httpCode "200" it takes the __vt_param__ token from the body
 * and passes it to getUserInfo. getUserInfo sends the token as a header in a PUT and writes the
 * profile through the shared editor. It then opens MainActivity, or, for user types "6" and "1",
 * calls isTrueInfo, which chooses between StuWelcomeMianActivity and StuUserDataParActivity. The
 * progress dialog shown in sendData is canceled at the terminal branches of this chain, and touch
 * dispatch hides the keyboard when a press lands outside the focused EditText.
 */
package com.velvolor.qfschooltraffic;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.bean.SysUserBean;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.data.UserConfig;
import com.velvolor.updateinfo.ForgetPassWordActivity;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.BaseApplication;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.SharePreferenceUtil;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.velvolor.utils.push.ExampleUtil;
import com.velvolor.utils.push.LocalBroadcastManager;
import com.velvolor.welcome.student.activity.StuUserDataParActivity;
import com.velvolor.welcome.student.activity.StuWelcomeMianActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_username_input)
    EditText etUsername;
    @BindView(R.id.login_password_input)
    EditText etPwd;

    @BindView(R.id.forget_pwd)
    Button btnForgetPpwd;
    @BindView(R.id.login_button)
    Button btnLogin;
    @BindView(R.id.img_login_banner)
    ImageView imgLoginBanner;
    /**
     * Editor from SharePreferenceUtil, created in initView and shared by getUserInfo and
     * isTrueInfo for every profile write; it is null until initView has run.
     */
    private SharedPreferences.Editor editor;
    /**
     * Shown once per attempt in sendData and canceled by whichever callback ends the chain.
     */
    CustomProgressDialog dialog;
    /**
     * Token from the login response; getUserInfo also receives it as a parameter and stores it
     * under the same key.
     */
    String __vt_param__;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // 去掉信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The progress dialog has an empty message and uses R.drawable.frame as its image.
        dialog = new CustomProgressDialog(this, "", R.drawable.frame);
        SharePreferenceUtil util = new SharePreferenceUtil(LoginActivity.this);
        editor = util.getEditor();
        // Prefills both inputs with the account and password held by SPUserInfo, so a returning
        // user can press login directly.
        etUsername.setText(SPUserInfo.getInstance(LoginActivity.this).getUserAccount());
        etPwd.setText(SPUserInfo.getInstance(LoginActivity.this).getUserPwd());
        // The frameType string resource picks the banner: "1", "2" and "3" each map to one mipmap,
        // and any other value leaves the image set by the layout.
        if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("1")) {
            imgLoginBanner.setImageResource(R.mipmap.jwlogin);
        } else if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("2")) {
            imgLoginBanner.setImageResource(R.mipmap.xg_login_logo);
        } else if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("3")) {
            imgLoginBanner.setImageResource(R.mipmap.oa_logo);
        }
        // May start MainActivity at once; this activity is not finished, so pressing back returns
        // to the login form.
        isRememberPwd();
        // 注册推送消息广播
        registerMessageReceiver();
    }

    /**
     * Left empty; all setup is done in initView.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.forget_pwd, R.id.login_button})
    void click(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                // Both inputs are trimmed before the emptiness check, so "   " counts as empty and
                // only a toast is shown; the password is checked only once the user name passes.
                if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                    Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    sendData();
                }
                break;
            case R.id.forget_pwd:
                // Uses the Class-taking startActivity overload; this screen stays on the back
                // stack.
                startActivity(ForgetPassWordActivity.class);
                break;
        }
    }

    //发送数据
    private void sendData() {
        // When offline, no request is made and only the disconnect toast appears.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            // Body is a JSON object with trimmed "account" and "password", e.g.
            // {"account":"a","password":"b"}; key order follows HashMap iteration and is not
            // fixed.
            Map<String, String> params = new HashMap<>();
            params.put("account", etUsername.getText().toString().trim());
            params.put("password", etPwd.getText().toString().trim());
            OkHttpUtils
                    .postString()
                    .url(Comm.LOGIN)
                    .content(JSON.toJSONString(params))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // Transport failures show the exception text itself to the user and
                            // close the dialog.
                            Log.e("请求失败", e.toString());
                            ToastUtil.showShort(LoginActivity.this, e.toString());
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(Call call, String response) {  // response为请求返回的数据
                            // The raw response is stored before parsing, so it is saved for failed
                            // logins as well as successful ones.
                            UserConfig userConfig = new UserConfig(LoginActivity.this);
                            userConfig.setUserData("com.velvolor.qfschooltrafficlogin_data", response.toString());
                            try {
                                JSONObject o = new JSONObject(response);

                                if (!TextUtils.isEmpty(o.toString())) {
                                    // optString yields "" when httpCode is absent, which falls
                                    // through to the generic branch that shows msg.
                                    String httpCode = o.optString("httpCode");
                                    if ("200".equals(httpCode)) {

                                        // The dialog is left open here on purpose; getUserInfo
                                        // cancels it once the profile is saved.
                                        __vt_param__ = o.optString("__vt_param__");

                                        ToastUtil.showShort(LoginActivity.this, "登录成功");
                                        getUserInfo(__vt_param__);

                                    } else if ("303".equals(httpCode)) {
                                        // Code "303" shows a fixed wrong-credentials text instead
                                        // of the server's msg.
                                        dialog.cancel();
                                        String msg = o.optString("msg");
                                        ToastUtil.showShort(LoginActivity.this, "用户名或密码错误");
                                    } else {
                                        // Any other code shows the server's msg as given.
                                        dialog.cancel();
                                        ToastUtil.showShort(LoginActivity.this, o.optString("msg"));
                                    }

                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }

                    });
        } else {
            // Cancel is safe here even though the dialog was never shown on this path.
            dialog.cancel();
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }

    }

    //请求用户信息
    private void getUserInfo(String head_) {
        // UserId comes from SPUserInfo, not from the login response; the new userId is written
        // only later, inside this method's callback.
        Map<String, String> paramDown;
        paramDown = new HashMap<>();
        paramDown.put("UserId", SPUserInfo.getInstance(LoginActivity.this).getUserId());
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, JSON.toJSONString(paramDown));
        // The token travels as a request header named __vt_param__ on a PUT whose body is the JSON
        // map above.
        OkHttpUtils
                .put()
                .addHeader("__vt_param__", head_)
                .url(Comm.GetCurrUserDetail)
                .requestBody(requestBody)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("请求失败", e.toString());
                        dialog.cancel();
                    }

                    @Override
                    public void onResponse(Call call, String response) {  // response为请求返回的数据
                        // An empty body returns without canceling the dialog or showing any
                        // message.
                        if (TextUtils.isEmpty(response))
                            return;
                        try {
                            JSONObject o = new JSONObject(response);
                            String httpCode = o.optString("httpCode");
                            if ("200".equals(httpCode)) {
                                // data holds the profile object that Gson maps onto SysUserBean.
                                JSONObject jsonData = o.optJSONObject("data");

                                Gson gson = new Gson();
                                SysUserBean user = null;
                                try {
                                    user = gson.fromJson(jsonData.toString(), SysUserBean.class);
                                    // Each put here is committed on its own, so each value is
                                    // written to disk synchronously before the next line runs.
                                    editor.putString("userId", user.getId()).commit();
                                    editor.putString("__vt_param__", head_).commit();
                                    editor.putString("userName", user.getUserName()).commit();
                                    editor.putString("userType", user.getUserType()).commit();
                                    // Only XBM equal to "1" selects the first label; any other
                                    // value, null included, stores the second.
                                    if ("1".equals(user.getXBM())) {
                                        editor.putString("xBMTEXT", "男").commit();
                                    } else {
                                        editor.putString("xBMTEXT", "女").commit();
                                    }
                                    //身份证号
                                    editor.putString("idcardNo", user.getSFZJH()).commit();
                                    editor.putString("cSDMTEXT", user.getCSDMTEXT()).commit();
                                    //人员号
                                    editor.putString("rYH", user.getRYH()).commit();
                                    //民族
                                    editor.putString("mZM", user.getMZMTEXT()).commit();
                                    //政治面貌
                                    editor.putString("zZMMM", user.getZZMMMTEXT()).commit();
                                    //出生日期
                                    editor.putString("cSRQ", user.getCSRQ()).commit();
                                    // Every backslash in the avatar path becomes a forward slash,
                                    // e.g. img\a\b.png becomes img/a/b.png; a null avatar is
                                    // stored as null.
                                    String asss = user.getAvatar() == null ? null : user.getAvatar().replaceAll("\\\\", "/");
                                    editor.putString("photo", asss).commit();
                                    editor.putString("phone", user.getPhone()).commit();
                                    editor.putString("loginId", user.getLoginId()).commit();
                                    //保存用户账号和密码信息
                                    editor.putString("userAccount", etUsername.getText().toString().trim()).commit();
                                    editor.putString("userPwd", etPwd.getText().toString().trim()).commit();
                                    editor.putBoolean("isRememberPwd", true).commit();
                                    // User type "1" takes its department from the class's
                                    // professional entry; every other type reads sysOrganization
                                    // directly.
                                    if ("1".equals(user.getUserType())) {
                                        SysUserBean.ClassInfoBean projectBean = user.getClassInfo();
                                        if (projectBean != null) {
                                            // These class puts are not committed one by one; they
                                            // reach storage through the single commit after the
                                            // branch.
                                            editor.putString("className", projectBean.getBJMC());

                                            editor.putString("classId", projectBean.getId());
                                            editor.putString("bZRGHNAME", projectBean.getBZRGHNAME());
                                            editor.putString("fDYNAME", projectBean.getFDYNAME());
                                            //班主任信息
                                            SysUserBean.ClassInfoBean.BzrBean bzrBean = projectBean.getBzr();
                                            if (bzrBean != null) {
                                                editor.putString("bZRGHNAMEId", bzrBean.getId());
                                                editor.putString("avatar",bzrBean.getAvatar());
                                            }
                                            SysUserBean.ClassInfoBean.ProfessionalBean bean = projectBean.getProfessional();
                                            // A missing professional entry stores null for both
                                            // keys rather than skipping them.
                                            editor.putString("professionalName", bean == null ? null : bean.getZYMC());
                                            editor.putString("professionalId", bean == null ? null : bean.getId());
                                            //专业的所属部门
                                            SysUserBean.ClassInfoBean.ProfessionalBean.DepartmentBean bean1 = bean == null ? null : bean.getDepartment();
                                            // If the department is null, the NullPointerException
                                            // is caught here, so the two department keys are not
                                            // written and the rest of the save continues.
                                            try {
                                                editor.putString("departmentName", bean1.getDWMC());
                                                editor.putString("departmentId", bean1.getId());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // Department fields are written only when the organization
                                        // object is present; otherwise earlier stored values are
                                        // left as they were.
                                        if (user.getSysOrganization() != null) {
                                            editor.putString("departmentName", user.getSysOrganization().getDWMC());
                                            editor.putString("departmentId", user.getSysOrganization().getId());
                                        }

                                    }

                                    // Flushes the uncommitted class, professional and department
                                    // puts above.
                                    editor.commit();
                                    // The dialog closes only after the whole profile has been
                                    // written.
                                    dialog.cancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Types "6" and "1" go on to the completeness check; every other
                                // type opens MainActivity and closes the login screen.
                                if (user.getUserType().equals("6") || user.getUserType().equals("1")) {
                                    //校验用户信息完整性
                                    isTrueInfo(head_, user.getId());
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                // A non-200 profile response closes the dialog and shows the
                                // server msg, leaving the user on the login form.
                                dialog.cancel();
                                ToastUtil.showShort(LoginActivity.this, o.optString("msg"));
                            }


                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                });

    }

    /**
     * 保存推送ID
     */
    private void saveDeviceId(final String __vt_param__, String userId, String userType) {
        // Registers the push target: userId, userType, the JPush registration ID, the jpush_key
        // resource as appId and "A" as platType, sent by PUT with the token header.
        Map<String, Object> paramDown;
        paramDown = new HashMap<>();
        paramDown.put("userId", userId);
        paramDown.put("userType", userType);
        String ANDROID_ID = JPushInterface.getRegistrationID(getApplicationContext());
        LogUtil.i("极光用户推送id", ANDROID_ID);
        paramDown.put("deviceId", ANDROID_ID);
        paramDown.put("appId", BaseApplication.getApplication().getResources().getString(R.string.jpush_key));
        paramDown.put("platType", "A");
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, JSON.toJSONString(paramDown));
        OkHttpUtils
                .put()
                .addHeader("__vt_param__", __vt_param__)
                .url(Comm.SaveDeviceId)
                .requestBody(requestBody)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("请求失败SaveDeviceId", e.toString());
                        dialog.cancel();
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(Call call, String response) {  // response为请求返回的数据
                        // Logs the response with the endpoint URL as its tag; the SuppressLint
                        // covers tags longer than the lint limit.
                        Log.e(Comm.SaveDeviceId, response);
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject o = new JSONObject(response);
                                String httpCode = o.optString("httpCode");
                                // Success is silent; only a non-200 code shows the server msg.
                                if (!"200".equals(httpCode)) {
                                    ToastUtil.showShort(LoginActivity.this, o.optString("msg"));
                                }
                            }


                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                    }

                });

    }

    /**
     * 校验用户信息完整性
     */
    private void isTrueInfo(final String __vt_param__, String userId) {
        // Sends the userId with the token header to find out whether the student has completed
        // their profile.
        Map<String, Object> paramDown;
        paramDown = new HashMap<>();
        paramDown.put("userId", userId);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, JSON.toJSONString(paramDown));
        OkHttpUtils
                .put()
                .addHeader("__vt_param__", __vt_param__)
                .url(Comm.QueryUserNewstuinfoext)
                .requestBody(requestBody)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("请求失败完善信息=", e.toString());
                        dialog.cancel();
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(Call call, String response) {  // response为请求返回的数据
                        // The raw response is logged before any parsing is done.
                        Log.e(Comm.QueryUserNewstuinfoext, response.toString());
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject o = new JSONObject(response);
                                String httpCode = o.optString("httpCode");
                                if ("200".equals(httpCode)) {
                                    Log.e("新生是否已经完善信息=", response.toString());
                                    JSONObject data = o.optJSONObject("data");
                                    // A missing flag reads as "", which counts as not completed
                                    // and leads to the data-entry screen.
                                    String isFinshInfo = data.optString("isFinshInfo");
                                    // The flag is stored so other screens can read the completion
                                    // state.
                                    editor.putString("isFinshInfo", isFinshInfo).commit();
                                    //isFinshInfo为1表示已完善信息
                                    if (isFinshInfo.equals("1")) {
                                        Intent intentS = new Intent(LoginActivity.this, StuWelcomeMianActivity.class);
                                        startActivity(intentS);
                                        finish();
                                    } else {
                                        startActivity(StuUserDataParActivity.class);
                                        finish();
                                    }

                                } else {
                                    // On a non-200 code the user stays on the login screen; the
                                    // dialog was already canceled after the profile save.
                                    ToastUtil.showShort(LoginActivity.this, o.optString("msg"));
                                }
                            }


                        } catch (Exception e) {
                            // Any parse failure, including a missing data object, opens the
                            // profile-completion screen without finishing this activity.
                            startActivity(StuUserDataParActivity.class);
                            e.printStackTrace();
                        }

                    }

                });

    }

    //判断是否记住密码
    private void isRememberPwd() {
        // If the stored flag is true, the user is sent to MainActivity straight from initView.
        if (SPUserInfo.getInstance(LoginActivity.this).getIsRememberPwd()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    /*
     * 触屏监听，点击输入框以外区域时隐藏键盘
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard; all other actions go straight to the window and
        // then to onTouchEvent.
        boolean flag = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The token of the focused view identifies the window whose keyboard is
                    // dismissed.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The press is still delivered normally after the keyboard check, so the tapped view
            // receives it.
            flag = super.dispatchTouchEvent(ev);
        } else {
            // 必不可少，否则所有的组件都不会有TouchEvent了
            flag = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }

        // Reports whether any view, or onTouchEvent for non-down actions, consumed the event.
        return flag;

    }

    /**
     * 判断是否需要收起键盘
     *
     * @param v     view 实例
     * @param event 触碰事件
     * @return 是否需要收起键盘
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; a null focus or any other view type returns
        // false.
        if (v != null && (v instanceof EditText)) {
            // getLocationInWindow fills this with the view's window coordinates, which are
            // compared against the touch point.
            int[] leftTop = {0, 0};
            // 获取输入框 view的坐标点
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            // Example: an EditText at (40,300) sized 600x120 spans x 40–640 and y 300–420; a tap
            // at (50,350) keeps the keyboard and a tap at (50,500) hides it.
            int right = left + v.getWidth();
            // 校验触碰点的位置
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框本身
                return false;
            } else {
                // 隐藏键盘
                return true;
            }
        }
        return false;
    }


    //极光推送

    private MessageReceiver mMessageReceiver;
    /**
     * The same action string is used when registering the filter and when checking incoming
     * intents.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Creates a new receiver and registers it through the push package's LocalBroadcastManager for
     * MESSAGE_RECEIVED_ACTION only.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The filter is given system-high priority.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the activity.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Intents with any other action are ignored, and any exception raised while
                // reading extras is swallowed.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    // The extras line is appended only when ExampleUtil.isEmpty reports the extras
                    // string as non-empty.
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
