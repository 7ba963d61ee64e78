/*
 * Shows the audit history of one entity as a list. initData() binds list to an SHLHAdapter, reads
 * the entity id from the "id" extra and calls GetHisAudit(). That method PUTs the id as JSON and,
 * when httpCode is "200", turns each "hisList" entry into a QSGDBean appended to list. getData()
 * builds QSGDBean rows into the same list from another shape: an "nbyj" opinion plus a
 * "relationList" of remarks. A progress dialog shows while the request runs and is cancelled on
 * success or failure.
 */
package com.velvolor.referendum.teacher.activity;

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

public class SHLHActivity extends BaseActivity {
    CustomProgressDialog dialog;
    private SHLHAdapter adapter;
    private List<QSGDBean> list = new ArrayList<>();
    /**
     * Set once in initData before the request and sent as the body's "id" field.
     */
    private String entityId;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_mydispatch;
    }

    @Override
    protected void initView() {
        // These BaseActivity fields are set here; mContext is later used by the toasts and the
        // login dialog in the response callback.
        mContext = this;
        dialog = new CustomProgressDialog(this, "", R.drawable.frame);
        mCurrentCounter = 1;
        titleName = "审核历史";
        leftBtnState = 0;
    }


    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SHLHAdapter(list);
        recyclerview.setAdapter(adapter);
        getIntent().getExtras().getString("data");
        entityId = getIntent().getExtras().getString("id");
        GetHisAudit();
    }

    /**
     * Expects "nbyj" to hold checkOpinion, updateTime, sign and sysUser.userName; that opinion
     * becomes the first row, labelled 拟办意见 with an empty bjyj. If "nbyj", a "sysUser" or
     * "relationList" is missing, the opt call returns null and the next dereference throws. The
     * catch only prints it and keeps the rows added before that point.
     */
    private void getData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject nbyj = json.optJSONObject("nbyj");
            String checkOpinion = nbyj.optString("checkOpinion");
            String updateTime = nbyj.optString("updateTime");
            String sign = nbyj.optString("sign");

            JSONObject sysUser = nbyj.optJSONObject("sysUser");
            String userName = sysUser.optString("userName");

            QSGDBean bean = new QSGDBean();
            bean.setUserName(userName);
            bean.setTime(updateTime);
            bean.setCheckOpinion(checkOpinion);
            bean.setShmc("拟办意见");
            bean.setSign(sign);
            bean.setBjyj("");

            list.add(bean);


            JSONArray relationList = json.optJSONArray("relationList");
            if (relationList.length() > 0) {
                for (int i = 0; i < relationList.length(); i++) {
                    JSONObject obj = relationList.optJSONObject(i);
                    // optString gives "" for an absent key, so the equals("") checks below treat a
                    // missing key and an empty value alike.
                    String blRemark = obj.optString("blRemark");
                    String bmremark = obj.optString("bmremark");
                    String fgremark = obj.optString("fgremark");
                    String remark = obj.optString("remark");
                    String img = obj.optString("img");
                    JSONObject sysUserNew = obj.optJSONObject("sysUser");
                    String name = sysUserNew.optString("userName");
                    String updateTimeNew = obj.optString("updateTime");

                    QSGDBean qsgdBean = new QSGDBean();
                    // Later checks overwrite earlier ones. With bmremark "a" and remark "b", the
                    // row reads 主要领导审批 with opinion "b". With all three empty, shmc and
                    // checkOpinion stay unset.
                    if (!bmremark.equals("")) {
                        qsgdBean.setShmc("审核部门意见");
                        qsgdBean.setCheckOpinion(bmremark);
                    }
                    if (!fgremark.equals("")) {
                        qsgdBean.setShmc("管领导审核(审批)意见");
                        qsgdBean.setCheckOpinion(fgremark);
                    }
                    if (!remark.equals("")) {
                        qsgdBean.setShmc("主要领导审批");
                        qsgdBean.setCheckOpinion(remark);
                    }
                    // blRemark and img are copied whether or not any remark matched.
                    qsgdBean.setBjyj(blRemark);
                    qsgdBean.setSign(img);
                    qsgdBean.setUserName(name);
                    qsgdBean.setTime(updateTimeNew);
                    list.add(qsgdBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取审核历史
     */
    private void GetHisAudit() {
        // Without a network only a toast appears; no request is sent and no dialog is shown.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("id",entityId);
            // The body is {"id": entityId} as UTF-8 JSON, and the __vt_param__ header comes from
            // SPUserInfo.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetHisAudit).requestBody(body).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            // A failure only logs and closes the dialog; list and adapter stay as
                            // they were.
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String response) {
                            Log.e(Comm.GetHisAudit + "==", response.toString());
                            dialog.cancel();
                            try {
                                // An empty body changes nothing and shows no toast. A body that is
                                // not JSON is caught below and only printed.
                                if (!TextUtils.isEmpty(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String httpCode = jsonObject.optString("httpCode");
                                    // optString converts the value to text, so a numeric 200 in
                                    // the JSON also matches "200".
                                    if ("200".equals(httpCode)) {
                                        JSONArray array = jsonObject.optJSONArray("hisList");
                                        if (array != null && array.length() > 0) {
                                            // Rows are appended to list, which is never cleared,
                                            // and the adapter is notified once after the loop.
                                            for (int i = 0; i < array.length(); i++) {
                                                QSGDBean qsgdBean = new QSGDBean();
                                                JSONObject json = array.optJSONObject(i);
                                                qsgdBean.setTaskName(json.optString("taskName"));
                                                qsgdBean.setSign(json.optString("sign"));
                                                qsgdBean.setCheckState(json.optString("checkState"));
                                                qsgdBean.setCheckOpinion(json.optString("checkOpinion"));
                                                // taskName doubles as the row's heading.
                                                qsgdBean.setShmc(json.optString("taskName"));
                                                Log.e("======", String.valueOf(json.optJSONObject("wfHistTask")));
                                                // When the entry has a top-level sysUser, the name
                                                // comes from it and the time from updateTime.
                                                // Otherwise the time is createTime and the name
                                                // comes from wfHistTask. With no wfHistTask either,
                                                // both stay unset.
                                                if (json.optJSONObject("sysUser") != null) {
                                                    qsgdBean.setUserName(json.optJSONObject("sysUser").optString("userName"));
                                                    qsgdBean.setTime(json.optString("updateTime"));
                                                }else {
                                                    JSONObject jsonWF = json.optJSONObject("wfHistTask");
                                                    if (jsonWF != null){
                                                        // If "wfHistTask" carries no "sysUser", the row
                                                        // has no user name.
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
                                        }else{
                                            // Shown when "hisList" is absent or empty.
                                            ToastUtil.showShort(mContext,"暂无数据");
                                        }


                                    } else if ("401".equals(httpCode)) {
                                        // A 401 opens the login dialog instead of touching the
                                        // list.
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }

}
