/*
 * Turns a JSON reply into the activity's list of id and name beans, then asks the activity's
 * adapter to redraw. Both callbacks cancel the activity's progress dialog. A transport error, a
 * non-"200" code, a missing data array or a thrown exception shows rl_data and hides recyclerview.
 * The activity's private list is reached only through the package-level static accessors of
 * MajorWelcomeActivity.
 */
package com.velvolor.welcome.teacher;

import android.util.Log;
import android.view.View;

import com.velvolor.rsgl.RSGLBean;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.L;
import com.velvolor.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

class FloorListCallback extends StringCallback {
    final MajorWelcomeActivity activity;

    FloorListCallback(MajorWelcomeActivity activity) {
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
        L.e("QuerySchoolFloorList====" + s.toString());
        // The list is emptied before parsing, so a failed or empty reply leaves it empty instead
        // of holding the previous rows.
        MajorWelcomeActivity.getList(activity).clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // optString gives "" when httpCode is missing, so such a reply matches neither "200"
            // nor "401" and falls to the toast branch.
            String httpCode = jsonObject.optString("httpCode");
            if (httpCode.equals("200")) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null) {

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject json = data.optJSONObject(i);
                        String gradeId = json.optString("id");
                        // The name is read from the "mC" key, and a missing key gives an empty
                        // name rather than an exception.
                        String gradeName = json.optString("mC");
                        RSGLBean bean = new RSGLBean();
                        bean.setId(gradeId);
                        bean.setName(gradeName);
                        MajorWelcomeActivity.getList(activity).add(bean);
                    }
                    // One notify after the loop covers every row added, instead of one notify per
                    // row.
                    MajorWelcomeActivity.getAdapter(activity).notifyDataSetChanged();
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
