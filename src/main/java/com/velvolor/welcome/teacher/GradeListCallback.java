/*
 * Both callbacks cancel the activity's progress dialog. A "200" reply adds one BaseParBean per
 * data object to the activity's BaseParTools, with the name as title and the id set on the bean.
 * Unlike the other callbacks, it writes through baseParTools directly and leaves the activity's
 * RSGLBean list untouched. A transport error, an empty data array, any code other than "200", or a
 * thrown exception shows rl_data and hides recyclerview.
 */
package com.velvolor.welcome.teacher;

import android.util.Log;
import android.view.View;

import com.velvolor.bean.BaseParBean;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.L;
import com.velvolor.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the activity's shown rows from a JSON response of id and name objects. It expects dialog
 * to be set before the request.
 */
class GradeListCallback extends StringCallback {
    final MajorWelcomeActivity activity;

    GradeListCallback(MajorWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.e("请求失败", e.toString());
        activity.dialog.cancel();
        activity.rl_data.setVisibility(View.VISIBLE);
        activity.recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call call, String s) {
        activity.dialog.cancel();
        L.e("sdfadfasdfas====" + s.toString());
        // The shown rows start afresh before parsing, so the rows of any failed response
        // disappear on refresh.
        activity.baseParTools.initBaseParTools(activity.recyclerview);
        try {
            JSONObject jsonObject = new JSONObject(s);
            String httpCode = jsonObject.optString("httpCode");
            // optString returns "" for a missing httpCode, and that reaches the toast branch
            // below.
            if (httpCode.equals("200")) {
                JSONArray data = jsonObject.optJSONArray("data");
                // Only a non-empty array adds rows; an array of length 0 switches to the empty
                // view.
                if (data.length() > 0) {

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject json = data.optJSONObject(i);
                        String gradeId = json.optString("id");//年级ID
                        String gradeName = json.optString("name");//年级名称
                        // The title is the name, and every other constructor field is blank or
                        // zero; the id is set separately on the next line.
                        BaseParBean bean = new BaseParBean(gradeName, "", "", 0, 0, 0, 0, 0, 0);
                        bean.setId(gradeId);
                        activity.baseParTools.addItem(bean);
                    }
                } else {
                    activity.rl_data.setVisibility(View.VISIBLE);
                    activity.recyclerview.setVisibility(View.GONE);
                }

            } else if ("401".equals(httpCode)) {
                // A "401" code passes the activity to DialogLoginUtil.initShow and still shows the
                // empty view.
                DialogLoginUtil.initShow(activity);
                activity.rl_data.setVisibility(View.VISIBLE);
                activity.recyclerview.setVisibility(View.GONE);
            } else {
                ToastUtil.showShort(activity, "请求失败");
                activity.rl_data.setVisibility(View.VISIBLE);
                activity.recyclerview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A reply that is not a JSON object, or an element that is not an object, ends here
            // with the empty view shown.
            e.printStackTrace();
            Log.e("异常", e.toString());
            activity.rl_data.setVisibility(View.VISIBLE);
            activity.recyclerview.setVisibility(View.GONE);
        }
    }
}
