/*
 * Hosts a WebView that opens one of many H5 pages, chosen by the integer "flag" intent extra. Each
 * page gets query parameters built from the user data stored in SPUserInfo. For flag 2 with the
 * frameType resource "1", it first PUTs a QuerySchoolYear request, and the timetable page loads
 * from the response callback once the current year id is known. The progress dialog shown in
 * initView is cancelled when a page finishes loading, or dismissed when that request returns. Page
 * script can call go_app through the "android" bridge to close the activity. onDestroy wipes
 * cookies and the WebView cache.
 */
package com.velvolor.evaluate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QuerySchoolYearbean;
import com.velvolor.bean.ResMessage;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.BaseApplication;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StuEvaluateActivity extends BaseActivity {

    private static final String TAG = "StuEvaluateActivity";

    @BindView(R.id.webview_stu_ecaluate)
    WebView webView;

    /**
     * Shown in initView. It is cancelled by webViewClient.onPageFinished and dismissed by every
     * path of the QuerySchoolYear callback.
     */
    CustomProgressDialog dialog;

    /**
     * Read once from the intent. go_app checks it again to decide whether to show the page's
     * message.
     */
    private int flag;

    /**
     * userId and userName are cached from SPUserInfo in initView and used by most flag branches to
     * build query strings.
     */
    String userId;
    String userName;

    @Override
    protected int setLayoutContent(Bundle instanceStat) {
        return R.layout.stu_evaluate_activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initView() {

        // The title bar starts hidden. Only the flag 2 native-timetable branch shows it.
        RelativeLayout ll_title = (RelativeLayout) findViewById(R.id.ll_title);
        ll_title.setVisibility(View.GONE);
        View view = findViewById(R.id.view);

        // The dialog is shown before any page or request starts, so it covers the blank WebView
        // until the first page finishes or the year query returns.
        dialog = new CustomProgressDialog(this, "", R.drawable.frame);
        dialog.show();

        // A missing extra gives 0. No branch matches 0, so it falls through to the student
        // evaluation page.
        flag = getIntent().getIntExtra("flag",0);
        userId = SPUserInfo.getInstance(this).getUserId();
        userName = SPUserInfo.getInstance(this).getUserName();



        // JavaScript, file access and zoom are set, and the bridge is registered, before any
        // loadUrl below, so the first page already has them.
        WebSettings setting=webView.getSettings();
        setting.setJavaScriptEnabled(true);//支持JS
        setting.setAllowFileAccess(true);//支持文件读取
        setting.setBuiltInZoomControls(true);//支持手势变焦
        setting.setDefaultTextEncodingName("UTF-8");//支持UTF-8格式的文本读取
        webView.setWebViewClient(new webViewClient());
        // Page script reaches JavaScriptinterface as window.android. Only methods marked
        // @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new JavaScriptinterface(), "android");//加上这句话之后Html的js可以调用Android的方法


        // This resets the default layout: title hidden and R.id.view shown. Only the flag 2 /
        // frameType "1" branch reverses it.
        ll_title.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

        if(flag == 2){
            LogUtil.i("应用名称",getAppName(this));
            // With frameType "1", no URL is loaded here. getData fetches the school year and its
            // callback loads the page. Any other value loads the Timetable2 H5 route directly.
            if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("1")) {

                // This sets titleName to "课表" and swaps the title bar in for R.id.view while the
                // page waits on the year query.
                titleName = "课表";
                ll_title.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                getData();

            }else{
                // The query carries the token, user type, appType=1 and class name. User type "2"
                // also gets userName; e.g. type "1" gives
                // ?headerValue=T&userType=1&appType=1&className=C.
                String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userType="+
                        SPUserInfo.getInstance(this).getUserType()+"&appType=1&className="+ SPUserInfo.getInstance(this).getClassName();
                if(SPUserInfo.getInstance(this).getUserType().equals("2")){
                    Html+="&userName="+ SPUserInfo.getInstance(this).getUserName();
                }
                webView.loadUrl(Comm.REAL_HOST_H5+"/#/Timetable2"+Html);
            }

        }else if(flag == 3){
            // Flag 3 is the only branch whose go_app call also shows the page's message as a
            // toast.
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&appType=1"+
                    "&userId=" + SPUserInfo.getInstance(this).getUserId();
            webView.loadUrl(Comm.REAL_HOST_H5+"/#/RutlandGd"+Html);
        }else if(flag == 4){
            // Flag 4 sends the stored student number as gh and the user name as teaName.
            String gh=SPUserInfo.getInstance(this).getStuXh();//账号
            String teaName=SPUserInfo.getInstance(this).getUserName();//用户名字
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+
                    "&teaName="+teaName + "&gh="+gh+"&appType=1&userId=" + userId;
            webView.loadUrl(Comm.REAL_HOST_H5+"/#/CheckAction"+Html);
        }else if(flag == 5){
            // Flag 5 adds the device's ANDROID_ID as deveId next to the token and userId.
            String ANDROID_ID = Settings.System.getString(getApplicationContext().getContentResolver(),Settings.System.ANDROID_ID);
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&deveId=" + ANDROID_ID + "&appType=1" ;
            webView.loadUrl(Comm.REAL_HOST_H5+"/#/CheckGd"+Html);
        }else if(flag == 6){
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1" ;
            Log.e("===================",Comm.PracticeRegister);
            webView.loadUrl(Comm.PracticeRegister+ Html);
        }else if(flag == 7){
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1" ;
            webView.loadUrl(Comm.PracticeRegisterZ+ Html);
        } else if (flag == 8) {
            // Flags 8, 9 and 10 load the same DailyPaper page with type 0, 1 and 2. Flags 15 to 17
            // do the same against TDailyPaper.
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&userName="+userName+"&appType=1&type=0" ;
            webView.loadUrl(Comm.DailyPaper+ Html);
        } else if (flag == 9) {
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&userName="+userName+"&appType=1&type=1" ;
            webView.loadUrl(Comm.DailyPaper+ Html);
        } else if (flag == 10) {
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&userName="+userName+"&appType=1&type=2" ;
            webView.loadUrl(Comm.DailyPaper+ Html);
        } else if (flag == 11) {
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1" ;
            // Flags 11 and 21 both open ReplyInform. Flag 21 differs only by adding type=2.
            webView.loadUrl(Comm.ReplyInform+ Html);
        } else if (flag == 12) {
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1&type=stu" ;
            // Flag 12 tags the ReplyGrade page with type=stu.
            webView.loadUrl(Comm.ReplyGrade + Html);
        } else if (flag == 13) {
            String Html = "?headerValue=" + SPUserInfo.getInstance(this).get__vt_param__() + "&userId=" +
                    userId + "&appType=1";
            webView.loadUrl(Comm.TLookStu + Html);
        } else if (flag == 14) {
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1" ;
            webView.loadUrl(Comm.TLookStuZ + Html);
        } else if (flag == 15) {
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1&type=0" ;
            webView.loadUrl(Comm.TDailyPaper + Html);

            Log.e("=============日报",Comm.TDailyPaper);
        } else if (flag == 16) {

            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1&type=1" ;
            webView.loadUrl(Comm.TDailyPaper + Html);
        } else if (flag == 17) {
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1&type=2" ;
            webView.loadUrl(Comm.TDailyPaper + Html);
        } else if (flag == 18) {
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1" ;
            webView.loadUrl(Comm.Questionnaire2+ Html);
        }else if(flag==19){
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1" ;
            webView.loadUrl(Comm.Questionnaire+ Html);
        } else if (flag == 20) {
            // Flag 20 sends only appType, with no token or user id.
            String Html="?appType=1" ;
            webView.loadUrl(Comm.Greet+ Html);
        } else if (flag == 21) {
            String Html="?headerValue="+ SPUserInfo.getInstance(this).get__vt_param__()+ "&userId=" +
                    userId + "&appType=1&type=2" ;
            webView.loadUrl(Comm.ReplyInform+ Html);
        }
        else{
            //学生用户测评
            webView.loadUrl(getString(R.string.REAL_HOST_EVALUATE) + "/#/Evaluate"+ SPUserInfo.getInstance(this).getHtml());
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Back closes the activity instead of stepping back through the WebView history. super is
     * still called and its result returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击的是返回键
            finish();//退出
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * CookieSyncManager.createInstance must run before getInstance().sync(). It clears every
     * WebView cookie, detaches both clients, turns JavaScript off, and clears the cache including
     * disk files.
     */
    @Override
    protected void onDestroy(){//销毁注销cookei的管理
        super.onDestroy();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager=CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
    }

    /**
     * Exposed to page script as "android". Every go_app call finishes the activity. Only flag 3
     * first shows the passed text as a short toast.
     */
    public class JavaScriptinterface {
        @JavascriptInterface
        public void go_app(String str){
            if(flag == 3){
                ToastUtil.showShort(StuEvaluateActivity.this,str);
            }
            finish();
        }
    }


    private class webChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Log.e("webChromeClient",message);
            return true;
        }
    }


    /**
     * Keeps every link inside this WebView by loading the URL itself and returning true. The
     * progress dialog is cancelled when a page finishes.
     */
    private class webViewClient extends WebViewClient {


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * This fires for each finished page load. On the flag 2 native path it can also fire after
         * the year query loads the timetable.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            StuEvaluateActivity.this.dialog.cancel();
        }
    }

    /**
     * Reads labelRes from the installed package's ApplicationInfo and resolves it through the
     * app's resources. It returns null if the package is not found. It is used only for the flag 2
     * log.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询当前学年，再加载课表页面
     */
    private void getData() {
        //封装请求数据
        Map<String, String> map = new HashMap<>();
        // The request body is {"currentState":"1"}. It is sent as JSON with PUT, carrying the
        // stored token in the __vt_param__ header, with a 10 s connect timeout.
        map.put("currentState", "1");
        String jsonStringMap = JSON.toJSONString(map);
        LogUtil.i(TAG + ":"+"QuerySchoolYear请求",jsonStringMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStringMap);
        //发送请求
        OkHttpUtils.put()
                .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                .url(Comm.QuerySchoolYear)
                .requestBody(requestBody)
                .build()
                .connTimeOut(10000)
                .execute(initStringCallback(this, TAG, "QuerySchoolYear"));
    }
    /**
     * 网络请求回调
     * @param context 上下文
     * @param TAG 打印Log使用
     * @param InterfaceName 接口名称
     * @return StringCallback
     */
    public StringCallback initStringCallback(final Context context, final String TAG, final String InterfaceName) {
        // Builds the shared response handler. onError only logs and dismisses the dialog.
        // onResponse handles an empty body, parses ResMessage, and branches on httpCode "200" or
        // "403".
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.i(TAG + ":"+InterfaceName,e.getLocalizedMessage()+":"+e.getMessage());
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            @Override
            public void onResponse(Call call, String response) {
                // An empty body is only logged. The dialog is still dismissed so the user is not
                // left waiting.
                if(!"".equals(response)){
                    Gson gson = new Gson();
                    ResMessage resMessage = gson.fromJson(response, ResMessage.class);
                    if(resMessage.getHttpCode().equals("200")){
                        LogUtil.i(TAG + ":"+InterfaceName+"接口返回：",response+"");
                        // Only the QuerySchoolYear tag has a 200-handler. Any other tag just logs
                        // the response.
                        if("QuerySchoolYear".equals(InterfaceName)){
                            try{
                                QuerySchoolYearbean querySchoolYearbean = gson.fromJson(response, QuerySchoolYearbean.class);
                                // With no year in data, nothing is loaded; the dialog is dismissed
                                // below and the title bar stays up.
                                if(querySchoolYearbean.getData() != null && querySchoolYearbean.getData().size() > 0){
                                    String Html="?headerValue="+ SPUserInfo.getInstance(StuEvaluateActivity.this).get__vt_param__()+ "&userType="+
                                            SPUserInfo.getInstance(StuEvaluateActivity.this).getUserType()+"&appType=1&className="+ SPUserInfo.getInstance(StuEvaluateActivity.this).getClassName();
                                    if(SPUserInfo.getInstance(StuEvaluateActivity.this).getUserType().equals("2")){
                                        Html+="&userName="+ SPUserInfo.getInstance(StuEvaluateActivity.this).getUserName();
                                    }
                                    // User type "1" is labelled by user name. Every other type is
                                    // labelled by class name.
                                    String name;
                                    if (SPUserInfo.getInstance(StuEvaluateActivity.this).getUserType().equals("1")) {
                                        name = SPUserInfo.getInstance(StuEvaluateActivity.this).getUserName();
                                    } else {
                                        name = SPUserInfo.getInstance(StuEvaluateActivity.this).getClassName();
                                    }
                                    LogUtil.i("网页内容：",Comm.REAL_HOST_H52 + "?userId=" +
                                            SPUserInfo.getInstance(StuEvaluateActivity.this).getUserId() + "&userType=" +
                                            SPUserInfo.getInstance(StuEvaluateActivity.this).getUserType() + "&yearId=" + querySchoolYearbean.getData().get(0).getId()+"&name="+name);

                                    // yearId is the first returned year's id. For userId U, type
                                    // 2, year 7 and class C, this gives
                                    // …?userId=U&userType=2&yearId=7&token=T&name=C. The logged
                                    // URL above omits the token.
                                    webView.loadUrl(Comm.REAL_HOST_H52 + "?userId=" +
                                            SPUserInfo.getInstance(StuEvaluateActivity.this).getUserId() + "&userType=" +
                                            SPUserInfo.getInstance(StuEvaluateActivity.this).getUserType() + "&yearId=" + querySchoolYearbean.getData().get(0).getId()+"&token="+SPUserInfo.getInstance(StuEvaluateActivity.this).get__vt_param__()+"&name="+name);
                                }
                            }catch (Exception e){
                                // Parsing errors in QuerySchoolYearbean are only printed, and the
                                // dialog is still dismissed below.
                                e.printStackTrace();
                            }

                        }
                    }else if(resMessage.getHttpCode().equals("403")){
                        // For httpCode "403", the server's msg is shown as a toast. Codes other
                        // than 200 and 403 are silently ignored.
                        ToastUtil.showShort(context, resMessage.getMsg());
                        LogUtil.i(TAG + ":"+InterfaceName,"服务器请求错误码"+resMessage.getHttpCode());
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }else{
                    LogUtil.i(TAG + ":"+InterfaceName,"服务器数据为空");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        };
    }

}
