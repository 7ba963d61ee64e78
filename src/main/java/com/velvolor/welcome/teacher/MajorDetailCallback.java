/*
 * Reads one detail object from a "200" reply and chains it into the next request. Its "id" starts
 * the activity's class query, and its "dWMC" value replaces the activity's orgName. The class rows
 * themselves arrive later through the activity's OnResultData, not here. Both callbacks cancel the
 * progress dialog. Any other outcome shows rl_data and hides recyclerview.
 */
package com.velvolor.welcome.teacher;

import android.util.Log;
import android.view.View;

import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.L;
import com.velvolor.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

class MajorDetailCallback extends StringCallback {
    final MajorWelcomeActivity activity;

    MajorDetailCallback(MajorWelcomeActivity activity) {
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
        // The shared RSGLBean list is cleared even though this reply adds nothing to it.
        MajorWelcomeActivity.getList(activity).clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            String httpCode = jsonObject.optString("httpCode");
            if (httpCode.equals("200")) {
                // Here data is a single object, not an array, so optJSONObject returns null for a
                // missing key or an array value, and the else branch runs.
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // Sends a new PUT with this id as departmentId; its reply is labelled "查询班级"
                    // and is mapped in OnResultData.
                    MajorWelcomeActivity.getProData(activity, data.optString("id"));
                    MajorWelcomeActivity.setOrgName(activity, data.optString("dWMC"));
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
            e.printStackTrace();
            Log.e("异常", e.toString());
            activity.rl_data.setVisibility(View.VISIBLE);
            activity.recyclerview.setVisibility(View.GONE);
        }
    }
}
