/*
 * Shows the audit history of one incoming document, whose id arrives in the launching intent's
 * "id" extra. initView sets the title and builds a progress dialog, and initData binds an
 * SHLHAdapter to the list field and calls GetHisAudit once. GetHisAudit sends a PUT with the id to
 * Comm.GetHisByEntityIdINCOMEING. On a 200 reply it turns every entry of histList into a QSGDBean,
 * appends it to the list the adapter holds and notifies the adapter. A 401 reply opens the login
 * dialog, and any other code shows a failure toast.
 */
package com.velvolor.shouwen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QSGDBean;
import com.velvolor.referendum.teacher.adapter.SHLHAdapter;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SHLHInComeingActivity extends BaseActivity {
    /**
     * Created once and shared with the adapter. Rows are added to this instance and nothing clears
     * it, so a second GetHisAudit call would append the same history again.
     */
    private List<QSGDBean> list = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    CustomProgressDialog dialog;
    private SHLHAdapter adapter;
    private String entityId;
    private String sssss;


    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_mydispatch;
    }

    @Override
    protected void initView() {
        mContext = this;
        dialog =new CustomProgressDialog(this,"",R.drawable.frame);
        mCurrentCounter = 1;
        titleName = "审核历史";
        leftBtnState = 0;

    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter is given the list field itself, which is why adding rows and calling
        // notifyDataSetChanged is enough to show them.
        adapter = new SHLHAdapter(list);
        recyclerview.setAdapter(adapter);
        getIntent().getExtras().getString("data");
        // getExtras() must be non-null here, otherwise this throws before any request is sent.
        entityId = getIntent().getExtras().getString("id");
        GetHisAudit();
    }







    private void GetHisAudit() {

        // Without a connection no request is made and the dialog never appears; the user only sees
        // a toast.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", entityId);
            // The body is a JSON object with the single key "id", sent as UTF-8 JSON. The
            // __vt_param__ header carries the value stored in SPUserInfo.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("==========参数", JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetHisByEntityIdINCOMEING)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            // Both the error path and the response path cancel the dialog, so it
                            // closes whatever the outcome.
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetHisByEntityIdINCOMEING + "==", s.toString());
                            dialog.cancel();
                            try {
                                // An empty body is ignored without any message; the dialog is
                                // already closed by this point.
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // optString returns an empty string when the key is absent,
                                    // which falls through to the failure toast. A numeric 200 also
                                    // becomes the text "200" and matches.
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {


                                        JSONArray array = jsonObject.optJSONArray("histList");
                                        if (array != null && array.length() > 0) {

                                            for (int i = 0; i < array.length(); i++) {
                                                QSGDBean qsgdBean = new QSGDBean();
                                                JSONObject json = array.optJSONObject(i);
                                                qsgdBean.setTaskName(json.optString("taskName"));
                                                qsgdBean.setSign(json.optString("sign"));
                                                qsgdBean.setCheckState(json.optString("checkState"));
                                                qsgdBean.setCheckOpinion(json.optString("checkOpinion"));
                                                // The task name fills both the task name and the
                                                // shmc field.
                                                qsgdBean.setShmc(json.optString("taskName"));
                                                // An entry with a top-level sysUser takes its name
                                                // from it and its time from updateTime. Otherwise
                                                // the name comes from wfHistTask.sysUser and the
                                                // time from the entry's own createTime, not
                                                // wfHistTask's. An entry with neither object is
                                                // still added, with no name or time.
                                                if (json.optJSONObject("sysUser") != null){

                                                    qsgdBean.setUserName(json.optJSONObject("sysUser").optString("userName"));
                                                    qsgdBean.setTime(json.optString("updateTime"));
                                                }else{
                                                    JSONObject jsonWF = json.optJSONObject("wfHistTask");
                                                    if (jsonWF != null){
                                                        // Without a sysUser object in wfHistTask, the
                                                        // name stays unset.
                                                        JSONObject wfUser = jsonWF.optJSONObject("sysUser");
                                                        if (wfUser != null) {
                                                            qsgdBean.setUserName(wfUser.optString("userName"));
                                                        }
                                                        qsgdBean.setTime(json.optString("createTime"));
                                                    }
                                                }

                                                list.add(qsgdBean);
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtil.showShort(mContext, "暂无数据");
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        // A 401 reply is treated as an expired login and hands
                                        // over to the login dialog.
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                // Only the top-level parse can throw here, since the opt methods
                                // return defaults instead of throwing. On malformed text nothing
                                // is added.
                                e.printStackTrace();
                            }
                        }
                    });
        }
        else {
            ToastUtil.showShort(this,"网络已断开，请重新连接");
        }
    }


}
