/*
 * Turns the department-list JSON response into RSGLBean rows on the shared
 * DepartmentWelcomeActivity. It writes through that activity's package-private dialog,
 * rsglBeanList, departmentAdapter, rl_data and recyclerview fields. Each entry's "id" and "dWMC"
 * become the bean's id and name. An empty array, a 401 (which also opens the login dialog), any
 * other code, a transport error or a parse exception shows rl_data and hides the recycler view.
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

class DepartmentListCallback extends StringCallback {
    final DepartmentWelcomeActivity activity;

    DepartmentListCallback(DepartmentWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.e("请求失败", e.toString());
        // The dialog is cancelled first, so every error path closes it.
        activity.dialog.cancel();
        activity.rl_data.setVisibility(View.VISIBLE);
        activity.recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call call, String s) {
        activity.dialog.cancel();
        L.e("sdfadfasdfas====" + s.toString());
        // Clearing before parsing makes each response replace the rows, and leaves the list empty
        // when parsing fails part-way.
        activity.rsglBeanList.clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // optString returns "" for a missing field, so a body without httpCode gets the "请求失败"
            // toast.
            String httpCode = jsonObject.optString("httpCode");
            if (httpCode.equals("200")) {
                JSONArray data = jsonObject.optJSONArray("data");
                // If "data" is absent or not an array, optJSONArray yields null, length() throws,
                // and the catch block shows the empty view.
                if (data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject json = data.optJSONObject(i);
                        String gradeId = json.optString("id");
                        String gradeName = json.optString("dWMC");
                        RSGLBean rsglBean = new RSGLBean();
                        rsglBean.setId(gradeId);
                        rsglBean.setName(gradeName);
                        activity.rsglBeanList.add(rsglBean);
                    }
                    // A single notify after the loop refreshes all new rows at once.
                    activity.departmentAdapter.notifyDataSetChanged();
                } else {
                    activity.rl_data.setVisibility(View.VISIBLE);
                    activity.recyclerview.setVisibility(View.GONE);
                }

            } else if ("401".equals(httpCode)) {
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
