/*
 * Loads the review history for one entity and lists it through SHLHAdapter. initData reads the
 * entity id from the intent extras and then calls GetHisAudit. GetHisAudit sends {"id": entityId}
 * as a JSON PUT to Comm.GetHisByEntityId. Each object in the reply's "histList" array becomes a
 * QSGDBean that is appended to `list`, which the adapter also holds, and the adapter is then told
 * to redraw. The progress dialog built in initView is shown for the request and cancelled in both
 * callbacks.
 */
package com.velvolor.dispatch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

/**
 * 审核历史
 */

public class SHLHDisActivity extends BaseActivity {

    /**
     * Bound by ButterKnife to R.id.recyclerview from the activity_mydispatch layout.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    CustomProgressDialog dialog;

    private SHLHAdapter adapter;
    /**
     * Taken from the "id" extra and sent as the "id" request parameter.
     */
    private String entityId;
    /**
     * Shared with SHLHAdapter, which is why the response handler adds to this list and then calls
     * notifyDataSetChanged instead of passing a new list.
     */
    private List<QSGDBean> list=new ArrayList<>();

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_mydispatch;
    }

    @Override
    protected void initView() {
        mContext=this;
        // Must exist before initData runs GetHisAudit, which calls show on it.
        dialog=new CustomProgressDialog(this,"", R.drawable.frame);
        mCurrentCounter=1;
        titleName="审核历史";
        leftBtnState=0;
    }

    @Override
    protected void initData() {
        // Vertical and not reversed, so history entries appear in the order the server returns
        // them.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        adapter=new SHLHAdapter(list);
        recyclerview.setAdapter(adapter);
        // getExtras is dereferenced directly, so the activity must be started with an extras
        // bundle.
        String data=getIntent().getExtras().getString("data");
        entityId=getIntent().getExtras().getString("id");
        //请求数据获取历史审核记录
        GetHisAudit();
    }

    /**
     * Fetches the history for entityId and appends one bean per returned entry. Entries are added
     * to whatever `list` already holds, so a second call would add the same records again.
     */
    private void GetHisAudit() {
        // When offline the method returns before showing the dialog, and the list stays empty.
        if (!Wang.isNetworkConnected(this)) {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
            return;
        }
        dialog.show();
        String url=Comm.GetHisByEntityId;
        Map<String, Object> param1 = new HashMap<>();
        param1.put("id", entityId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(param1));
        Log.e("==========参数", JSON.toJSONString(param1));
        // Uses PUT with the prepared JSON body, plus the `__vt_param__` session header from
        // SPUserInfo.
        OkHttpUtils.put()
                .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                .url(url)
                .requestBody(body)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("请求失败", e.toString());
                        dialog.cancel();
                    }

                    // The log tag is the URL plus "==", which can exceed the platform's
                    // 23-character tag limit; that is why the lint check is suppressed.
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(Call call, String response) {
                        Log.e(Comm.GetHisByEntityId + "==", response);
                        // Closed before parsing, so it also closes when the body is empty or
                        // malformed.
                        dialog.cancel();

                        JSONObject obj1;
                        try {
                            // An empty body is skipped without any message, and the list stays as
                            // it was.
                            if (!TextUtils.isEmpty(response)) {
                                obj1 = new JSONObject(response);
                                String httpCode = obj1.optString("httpCode");
                                if ("200".equals(httpCode)) {
                                    // optJSONArray returns null when "histList" is missing or is
                                    // not an array. That case and an empty array both lead to the
                                    // no-data toast.
                                    JSONArray optJSONArray = obj1.optJSONArray("histList");
                                    if(optJSONArray!=null &&optJSONArray.length()>0){
                                    for (int i = 0; i < optJSONArray.length(); i++) {
                                        QSGDBean qsgdBean = new QSGDBean();
                                        // optJSONObject returns null for an element that is not an
                                        // object. The next optString call then throws, and the
                                        // general catch below handles it. Items added before that
                                        // element stay in the list, but notifyDataSetChanged is
                                        // never reached.
                                        JSONObject object = optJSONArray.optJSONObject(i);
                                        //审核名称
                                        qsgdBean.setTaskName(object.optString("taskName"));
                                        //状态
                                        qsgdBean.setSign(object.optString("sign"));
                                        //审核状态
                                        qsgdBean.setCheckState(object.optString("checkState"));
                                        //审核意见
                                        qsgdBean.setCheckOpinion(object.optString("checkOpinion"));
                                        //审核名称
                                        qsgdBean.setShmc(object.optString("taskName"));
                                        // The reviewer name and time are set only when a nested
                                        // "sysUser" object is present; otherwise those bean fields
                                        // are left unset.
                                        if(object.optJSONObject("sysUser")!=null) {
                                            //审核人
                                            qsgdBean.setUserName(object.optJSONObject("sysUser").optString("userName"));
                                            //时间
                                            if(object.optString("updateTime")!=null){
                                                qsgdBean.setTime(object.optString("updateTime"));
                                            }
                                        }
                                        // Each entry is appended in array order. For example, a
                                        // three-element histList adds three beans at the end of
                                        // the list.
                                        list.add(qsgdBean);
                                    }
                                    //刷新列表
                                    adapter.notifyDataSetChanged();
                                    }else {
                                        // Shown when histList has no elements or is missing.
                                        ToastUtil.showShort(mContext, "暂无数据");
                                    }
                                } else if ("401".equals(httpCode)) {
                                    // A 401 code shows the login dialog, and nothing is added to
                                    // the list.
                                    DialogLoginUtil.initShow(mContext);
                                } else {
                                    ToastUtil.showShort(mContext, "请求失败");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (Exception e) {
                            // Catches runtime errors from parsing, such as a null array element,
                            // so a bad entry cannot crash the callback.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
