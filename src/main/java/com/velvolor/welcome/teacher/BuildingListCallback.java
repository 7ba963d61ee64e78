/*
 * Turns the building-list JSON response into RSGLBean rows on the shared
 * DepartmentWelcomeActivity. It reads the package-private fields dialog, rsglBeanList,
 * departmentAdapter, rl_data and recyclerview directly. The dialog is cancelled first on every
 * path. Each entry's "id" and "mC" become the bean's id and name. Every outcome other than a
 * non-empty success shows rl_data and hides the recycler view.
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

class BuildingListCallback extends StringCallback {
    final DepartmentWelcomeActivity activity;

    BuildingListCallback(DepartmentWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.e("请求失败", e.toString());
        // The dialog is cancelled before the views switch, so a failed request never leaves it on
        // screen.
        activity.dialog.cancel();
        activity.rl_data.setVisibility(View.VISIBLE);
        activity.recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call call, String s) {
        activity.dialog.cancel();
        L.e("querybuildingList" + s.toString());
        // The list is cleared before parsing, so a second response replaces the rows rather than
        // appending to them; on every failure path the list stays empty.
        activity.rsglBeanList.clear();
        try {
            JSONObject jsonObject = new JSONObject(s);
            String httpCode = jsonObject.optString("httpCode");
            // httpCode is a field inside the JSON body, not the transport status. optString gives
            // "" when the field is absent, which falls to the final else and shows the toast.
            if (httpCode.equals("200")) {
                JSONArray data = jsonObject.optJSONArray("data");
                // A missing or non-array "data" makes optJSONArray return null, so length() throws
                // and the catch below shows the empty view.
                if (data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject json = data.optJSONObject(i);
                        String gradeId = json.optString("id");
                        String gradeName = json.optString("mC");
                        RSGLBean rsglBean = new RSGLBean();
                        rsglBean.setId(gradeId);
                        rsglBean.setName(gradeName);
                        activity.rsglBeanList.add(rsglBean);
                    }
                    // The adapter is notified once, after all rows are added.
                    activity.departmentAdapter.notifyDataSetChanged();
                } else {
                    activity.rl_data.setVisibility(View.VISIBLE);
                    activity.recyclerview.setVisibility(View.GONE);
                }

            } else if ("401".equals(httpCode)) {
                // A 401 opens the login dialog and also shows the empty view behind it.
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
