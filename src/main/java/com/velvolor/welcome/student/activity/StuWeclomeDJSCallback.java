/*
 * Handles the reply to the start-time query as a separate callback object that holds the activity.
 * A non-empty body is parsed with org.json. Code "200" passes data.date.starTime to the activity's
 * initViewData, "401" opens the login dialog, and any other code shows a failure toast. Unlike the
 * activity's inline callback, it never sets the three digit views. Dialogs and toasts use the
 * activity's static mContext rather than the held activity.
 */
package com.velvolor.welcome.student.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.velvolor.utils.Comm;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

class StuWeclomeDJSCallback extends StringCallback {

    /**
     * Kept so a successful reply can call initViewData on the activity that made the request.
     */
    final StuWeclomeDJSActivity outer;

    StuWeclomeDJSCallback(StuWeclomeDJSActivity stuWeclomeDJSActivity) {
        this.outer = stuWeclomeDJSActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.e("报到时间请求失败", e.toString());
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onResponse(Call call, String s) {
        Log.e(Comm.QueryTs + "报到时间==", s.toString());
        try {
            // An empty body is ignored silently: no toast, no dialog and no view update.
            if (!TextUtils.isEmpty(s)) {
                JSONObject jsonObject = new JSONObject(s);
                String httpCode = jsonObject.optString("httpCode");

                if ("200".equals(httpCode)) {
                    // A missing "data" or "date" object makes optJSONObject return null. The next
                    // call then throws, and the catch below shows the error toast.
                    JSONObject starTime = jsonObject.optJSONObject("data").optJSONObject("date");
                    String time = starTime.optString("starTime");
                    this.outer.initViewData(time);
                } else if ("401".equals(httpCode)) {
                    DialogLoginUtil.initShow(StuWeclomeDJSActivity.mContext);
                } else {
                    ToastUtil.showShort(StuWeclomeDJSActivity.mContext, "请求失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("======", e.toString());
            ToastUtil.showShort(StuWeclomeDJSActivity.mContext, "请求时间异常");
        }
    }
}
