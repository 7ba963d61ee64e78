/*
 * Shows the audit history of one record, given by the id extra of the launching Intent. initView
 * prepares the progress dialog, and initData binds SHLHAdapter to list before calling GetHisAudit,
 * so rows added later reach the RecyclerView through notifyDataSetChanged. GetHisAudit runs only
 * when the network is up. It sends a PUT with the id as JSON and the stored __vt_param__ header,
 * and the callback turns each histList entry into a QSGDBean, taking the user and time from one of
 * two places, and appends it to list.
 */
package com.velvolor.oa_contract.activity;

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

/*审核历史*/
public class OaContractHinActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shared with the adapter from initData on; rows are only appended, so each GetHisAudit call
     * adds to what is already shown.
     */
    private List<QSGDBean> list = new ArrayList<>();
    private SHLHAdapter adapter;
    private String sssss;
    CustomProgressDialog dialog;
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_mydispatch;
    }

    @Override
    protected void initView() {
        mContext=this;
        // Created here so GetHisAudit can show it and both callbacks can cancel it.
        dialog=new CustomProgressDialog(OaContractHinActivity.this, "",
                R.drawable.frame);
        mCurrentCounter=1;
        titleName="审核历史";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SHLHAdapter(list);
        recyclerview.setAdapter(adapter);
        getIntent().getExtras().getString("data");
        // getExtras() is used directly, so the launching Intent is expected to carry extras with
        // an id string.
        entityId = getIntent().getExtras().getString("id");
        GetHisAudit();
    }

    private String entityId;

    private void GetHisAudit() {

        if (Wang.isNetworkConnected(this)) {
            // Both callbacks cancel the dialog, so it closes whether the request fails or answers.
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id", entityId);
            // The body is a JSON object holding only the id.
            RequestBody body = RequestBody.create
                    (MediaType.parse("application/json;charset=utf-8"),
                            JSON.toJSONString(map));
            Log.e("==========参数", JSON.toJSONString(map));
            OkHttpUtils
                    .put().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetHisByEntityIdwjsp)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            Log.e(Comm.GetHisByEntityIdINCOMEING + "==", s.toString());
                            dialog.cancel();
                            try {
                                // An empty body does nothing beyond closing the dialog: no toast
                                // and no rows.
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    // optString turns a numeric 200 into "200", so that also
                                    // matches. A missing httpCode reads as "", which falls through
                                    // to the failure toast.
                                    if ("200".equals(httpCode)) {
                                        JSONArray array = jsonObject.optJSONArray("histList");
                                        // A missing histList, or one with no entries, shows the
                                        // no-data toast and leaves list untouched.
                                        if (array != null && array.length() > 0) {
                                            for (int i = 0; i < array.length(); i++) {
                                                QSGDBean mQSGDBean = new QSGDBean();
                                                JSONObject jsonObject1 = array.optJSONObject(i);
                                                mQSGDBean.setTaskName(jsonObject1.optString("taskName"));
                                                mQSGDBean.setSign(jsonObject1.optString("sign"));
                                                mQSGDBean.setCheckState(jsonObject1.optString("checkState"));
                                                mQSGDBean.setCheckOpinion(jsonObject1.optString("checkOpinion"));
                                                // Shmc reuses taskName, so the two fields always
                                                // hold the same text.
                                                mQSGDBean.setShmc(jsonObject1.optString("taskName"));
                                                // 审核人：优先取记录自身的用户，否则取历史任务中的用户
                                                if (jsonObject1.optJSONObject("sysUser") != null) {
                                                    mQSGDBean.setUserName(jsonObject1.optJSONObject("sysUser").optString("userName"));
                                                    // A record with its own sysUser takes its time from
                                                    // updateTime.
                                                    mQSGDBean.setTime(jsonObject1.optString("updateTime"));
                                                } else {
                                                    // On this path the time is the record's own
                                                    // createTime, set only when wfHistTask is present.
                                                    // With neither sysUser nor wfHistTask, the row keeps
                                                    // no user and no time.
                                                    JSONObject js2 = jsonObject1.optJSONObject("wfHistTask");
                                                    if (js2 != null) {
                                                        JSONObject histUser = js2.optJSONObject("sysUser");
                                                        if (histUser != null) {
                                                            mQSGDBean.setUserName(histUser.optString("userName"));
                                                        }
                                                        mQSGDBean.setTime(jsonObject1.optString("createTime"));
                                                    }
                                                }
                                                list.add(mQSGDBean);
                                            }
                                            // One notify after the loop refreshes all appended
                                            // rows at once.
                                            adapter.notifyDataSetChanged();

                                        }else{
                                            ToastUtil.showShort(mContext,"暂无数据");
                                        }
                                    }else if("401".equals(httpCode)){
                                        // A 401 opens the login dialog instead of a toast.
                                        DialogLoginUtil.initShow(mContext);
                                    }else{
                                        ToastUtil.showShort(mContext,"请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only printed. Rows parsed before the failure
                                // stay in list, but no notify is sent for them.
                                e.printStackTrace();
                            }

                        }
                    });
        } else {
            // Without a network no request is made and the dialog never shows.
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }
}
