/*
 * Sends HTTP requests through OkHttpUtils and hands replies back to screens through the DataBase
 * interface. Each request method logs the call, adds a "__vt_param__" header read from SPUserInfo
 * and attaches a callback from initStringCallback. That callback parses the body as ResMessage and
 * reacts to its httpCode: 200 goes to a DataBase, 403 shows the message, and 401 shows the login
 * dialog. The receiver of a 200 reply is the instance's activity when it implements DataBase,
 * otherwise the static listener. Because that listener is shared by all instances, it must be set
 * before the reply arrives.
 */
package com.velvolor.tools.data;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ResMessage;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述：网络请求与回调类
 */
public class DataInterface {
    //写成单例模式
    private static volatile DataInterface instance = null;
    /**
     * Set only by the public constructor; the singleton built through getInstance leaves it null.
     * The replies to an instance made for a screen that is a DataBase go to that screen.
     */
    Activity mActivity;
    /**
     * Created only by OKHttpPostFile; each path of initStringCallback's onResponse dismisses it
     * when it is not null.
     */
    CustomProgressDialog dialog;

    private DataInterface() {
    }

    public DataInterface(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Lazy singleton built with the private constructor, so its mActivity stays null and its 200
     * replies always go to the static listener.
     */
    public static DataInterface getInstance() {
        if (instance == null) {
            instance = new DataInterface();
        }
        return instance;
    }

    /**
     * Static, so every DataInterface, singleton or not, reads the same listener; it is read when
     * the reply arrives, not when the request is sent.
     */
    private static DataBase listener;


    /**
     * An instance method that writes the static listener through this, so calling it on any
     * instance changes the listener every other instance uses.
     */
    public DataInterface getInstance(DataBase listener) {
        if (instance == null) {
            instance = new DataInterface();
        }
        this.listener = listener;
        return instance;
    }


    public void setOnDataBaseListener(DataBase listener) {
        this.listener = listener;
    }

    /**
     * JSON字符串类型提交
     *
     * @param mActivity
     * @param TAG
     * @param InterfaceName
     * @param mapJson
     */
    public void OKHttpPost(Activity mActivity, String TAG, String InterfaceName, String Url, String mapJson) {
        // Posts mapJson as a JSON body with no connectivity check, unlike the GET and PUT methods.
        LogUtil.i(TAG + ":" + InterfaceName + "请求", mapJson);
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json;charset=utf-8");

        OkHttpUtils
                .postString()
                .addHeader("__vt_param__", SPUserInfo.getInstance(mActivity).get__vt_param__())
                .url(Url)
                .content(mapJson)
                .mediaType(mediaType)
                .build()
                .execute(initStringCallback(mActivity, TAG, InterfaceName));
    }

    public void OKHttpPostFile(Activity mActivity, String TAG, String InterfaceName, String Url, Map<String, File> map) {
        // The progress dialog is shown before the upload and closed by the callback when a
        // response arrives.
        dialog = new CustomProgressDialog(mActivity, "", R.drawable.frame);
        dialog.show();
        LogUtil.i(TAG + ":" + InterfaceName + "请求", map.toString());
        // Files are sent as multipart parts under the name "file" to Comm.FileInfo.
        OkHttpUtils
                .post()
                .addHeader("__vt_param__", SPUserInfo.getInstance(mActivity).get__vt_param__())
                .url(Comm.FileInfo)
                .addFiles("file", map)
                .build()
                .execute(initStringCallback(mActivity, TAG, InterfaceName));
    }

    public void OKHttpPost(Activity mActivity, String TAG, String InterfaceName, String Url, Map<String, String> map) {
        // The form map is serialised to JSON with fastjson only for the log; the request itself
        // sends it as form parameters.
        LogUtil.i(TAG + ":" + InterfaceName + "请求", JSON.toJSONString(map));
        OkHttpUtils
                .post()
                .addHeader("__vt_param__", SPUserInfo.getInstance(mActivity).get__vt_param__())
                .url(Url)
                .params(map)
                .build()
                .execute(initStringCallback(mActivity, TAG, InterfaceName));
    }

    public void OKHttpGet(Activity mActivity, String TAG, String InterfaceName, String Url, String key1, String params1) {
        LogUtil.i(TAG + ":" + InterfaceName + "请求", Url + "?" + params1);
        // When offline only a toast appears, no request is made, and no callback ever runs.
        if (Wang.isNetworkConnected(mActivity)) {
            OkHttpUtils
                    .get()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mActivity).get__vt_param__())
                    .url(Url)
                    .addParams(key1, params1)
                    .build()
                    .execute(initStringCallback(mActivity, TAG, InterfaceName));
        } else {
            ToastUtil.showShort(mActivity, "网络已断开，请重新连接");
        }
    }

    public void OKHttpPut(Activity mActivity, String TAG, String InterfaceName, String Url, String mapJson) {
        LogUtil.i(TAG + ":" + InterfaceName + "请求", mapJson);
        // The body is built before the connectivity check; the request uses a 10-second connect
        // timeout.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json;charset=utf-8"), mapJson);
        if (Wang.isNetworkConnected(mActivity)) {
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(mActivity).get__vt_param__())
                    .url(Url)
                    .requestBody(body)
                    .build()
                    .connTimeOut(10000)
                    .execute(initStringCallback(mActivity, TAG, InterfaceName));
        } else {
            ToastUtil.showShort(mActivity, "网络已断开，请重新连接");
        }
    }

    /**
     * A Retrofit callback that skips ResMessage parsing and passes the raw body straight to the
     * static listener. A null body is not equal to "", so the listener receives the text "null".
     */
    public Callback<String> initCallBack(Activity activity, String TAG, String InterfaceName) {
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogUtil.i(TAG + ":" + InterfaceName + "接口返回：", "" + response.body());
                if (!"".equals(response.body())) {
                    listener.onToRightFragment(InterfaceName, "" + response.body());
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    LogUtil.i(TAG + ":" + InterfaceName, "服务器数据为空");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.i(TAG + ":" + InterfaceName, t.getLocalizedMessage() + ":" + t.getMessage());
            }
        };
        return callback;
    }

    /**
     * Builds the OkHttpUtils callback that every request method above uses; the activity argument
     * is used only for the 403 toast and the 401 login dialog.
     */
    public StringCallback initStringCallback(Activity activity, String TAG, String InterfaceName) {
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                LogUtil.i(TAG + ":" + InterfaceName, e.getLocalizedMessage() + ":" + e.getMessage());
            }

            @Override
            public void onResponse(okhttp3.Call call, String s) {
                if (!"".equals(s)) {
                    Gson gson = new Gson();
                    // The body is parsed into ResMessage, and httpCode decides what happens next.
                    // A reply that is not JSON (an error page) is only logged.
                    ResMessage resMessage;
                    try {
                        resMessage = gson.fromJson(s, ResMessage.class);
                    } catch (JsonSyntaxException e) {
                        LogUtil.i(TAG + ":" + InterfaceName, "服务器数据不是JSON：" + s);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        return;
                    }
                    // httpCode is compared as a string; a code other than "200", "403" or "401"
                    // gets no handling beyond closing the dialog.
                    if (resMessage.getHttpCode().equals("200")) {
                        LogUtil.i(TAG + ":" + InterfaceName + "接口返回：", "" + s);
                        (mActivity instanceof DataBase ? (DataBase) mActivity : listener).onToRightFragment(InterfaceName, "" + s);
                    } else if (resMessage.getHttpCode().equals("403")) {
                        ToastUtil.showShort(activity, resMessage.getMsg());
                        LogUtil.i(TAG + ":" + InterfaceName, "服务器请求错误码" + resMessage.getHttpCode());
                    }else if(resMessage.getHttpCode().equals("401")){
                        DialogLoginUtil.initShow(activity);
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    LogUtil.i(TAG + ":" + InterfaceName, "服务器数据为空");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        };

        return callback;
    }

    /**
     * Receives the interface name of the finished request and the full reply body; the second
     * parameter holds the body despite its name.
     */
    public interface DataBase {
        void onToRightFragment(String InterfaceName, String position);
    }
}
