/*
 * Shows a vertical list of strings through PeoplesListAdapter, backed by `list`, and opens
 * AppealDetailActivity when any row is tapped. commitData sends the signed-in user's id, class id
 * and department id as a JSON POST to Comm.COMMIT_CADRES_STU. The `__vt_param__` header is read
 * from SPUserInfo. The reply's httpCode then decides the next step: "200" opens
 * CadresAppealHistoryActivity, "401" shows the login dialog, and anything else shows a failure
 * toast. The progress dialog created in initView is shown before the request and cancelled in both
 * callbacks.
 */
package com.velvolor.dispatch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.classcadres.CadresAppealHistoryActivity;
import com.velvolor.dispatch.adapter.PeoplesListAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 被传阅人列表
 */

public class PeoplesListActivity extends BaseActivity {

    /**
     * Bound by ButterKnife to R.id.recyclerview in the layout returned by setLayoutContent.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initView, so it exists before commitData calls show on it.
     */
    CustomProgressDialog dialog;

    private PeoplesListAdapter adapter;
    /**
     * Handed to the adapter in initData; the adapter renders whatever this list holds.
     */
    private List<String> list=new ArrayList<>();


    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_mydispatch;
    }

    @Override
    protected void initView() {
        mContext=this;
        // The message is empty, so the dialog shows only the R.drawable.frame drawable.
        dialog=new CustomProgressDialog(this,"", R.drawable.frame);
        mCurrentCounter=1;
        titleName="被传阅人";
        leftBtnState=0;
    }

    @Override
    protected void initData() {
        // Vertical orientation, not reversed: the first list entry is drawn at the top.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        adapter=new PeoplesListAdapter(list);
        recyclerview.setAdapter(adapter);
        // The tapped position and view are ignored, so every row opens the same detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(AppealDetailActivity.class);
            }
        });
    }


    /***
     * 提交
     */
    private void commitData() {
        // The check runs before dialog.show, so when offline only the toast appears and no dialog
        // is left open.
        if (!Wang.isNetworkConnected(this)) {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
            return;
        }
        dialog.show();
        // The same three values are read from SPUserInfo and serialized to JSON for the request
        // body.
        Map<String, Object> param1 = new HashMap<>();
        param1.put("userId", SPUserInfo.getInstance(mContext).getUserId());
        param1.put("classId", SPUserInfo.getInstance(mContext).getStuClassId());
        param1.put("departmentId", SPUserInfo.getInstance(mContext).getDepartmentNameId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(param1));
        Log.e("参数", JSON.toJSONString(param1));
        // Posts the JSON string with a UTF-8 JSON media type and the session header; the callback
        // runs once the call finishes.
        OkHttpUtils.postString()
                .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                .url(Comm.COMMIT_CADRES_STU)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(JSON.toJSONString(param1))
                .build()
                .execute(new StringCallback() {
                    // A transport failure only logs and closes the dialog; the user sees no
                    // message.
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("请求失败", e.toString());
                        dialog.cancel();

                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        // Cancelled first, so the dialog closes on every reply path, including a
                        // body that fails to parse.
                        dialog.cancel();
                        Log.e(Comm.COMMIT_CADRES_STU + "==", s.toString());
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            // optString returns "" for a missing key, so the equals call cannot
                            // fail on null. For example, a reply without httpCode falls through to
                            // the failure toast, and {"httpCode":"500"} does the same.
                            String httpCode = jsonObject.optString("httpCode");
                            if (httpCode.equals("200")) {
                                startActivity(CadresAppealHistoryActivity.class);
                            } else if ("401".equals(httpCode)) {
                                DialogLoginUtil.initShow(mContext);
                            } else {
                                ToastUtil.showShort(mContext, "请求失败");
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object only prints the stack trace; no
                            // screen change or toast follows.
                            e.printStackTrace();
                        }
                    }
                });

    }
}
