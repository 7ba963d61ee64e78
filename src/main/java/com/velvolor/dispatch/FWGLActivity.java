/*
 * Displays five fixed sample rows with MyDispatchAdapter and turns taps into navigation. The top
 * row opens AddDispatchActivity. Each later row opens CommitDispatchActivity with a "flag" extra
 * carrying this screen's title. commitData builds a JSON body from the stored user, class and
 * department ids and posts it. It shows the progress dialog from initView while waiting and opens
 * CadresAppealHistoryActivity when httpCode is "200".
 */
package com.velvolor.dispatch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.classcadres.CadresAppealHistoryActivity;
import com.velvolor.dispatch.adapter.MyDispatchAdapter;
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

public class FWGLActivity extends BaseActivity {
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_mydispatch;
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Backing rows for the adapter, filled once in initData.
     */
    private List<String> list = new ArrayList<>();
    private MyDispatchAdapter adapter;

    @Override
    protected void initView() {
        mContext = this;
        // Created here because commitData shows it and both callbacks cancel it.
        dialog = new CustomProgressDialog(this, "", R.drawable.frame);
        mCurrentCounter = 1;
        // The same literal is sent below as the "flag" extra to CommitDispatchActivity.
        titleName = "发文管理";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {

        // Vertical and not reversed, so list order is display order.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Fixed sample entries; this screen does not fetch rows from the server.
        list.add("采购");
        list.add("测试");
        list.add("打打死");
        list.add("伟大的");
        list.add("哪家快递");
        adapter = new MyDispatchAdapter(list);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: position 1 (the second row) skips this branch and opens
                // CommitDispatchActivity with flag "发文管理".
                if (position==0){
                    startActivity(AddDispatchActivity.class);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("flag","发文管理");
                    startActivity(CommitDispatchActivity.class,bundle);
                }

            }
        });
    }

    CustomProgressDialog dialog;

    private void commitData() {
        // Offline, only a toast appears and the request is skipped.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            /*班级id
    userId   主键id
    departmentId   班级所属 院系*/
            Map<String, Object> map = new HashMap<>();
            // The values come from SPUserInfo's stored login data. They become a flat JSON object
            // with the keys userId, classId and departmentId.
            map.put("userId", SPUserInfo.getInstance(mContext).getUserId());

            map.put("classId", SPUserInfo.getInstance(mContext).getStuClassId());
            map.put("departmentId", SPUserInfo.getInstance(mContext).getDepartmentNameId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("参数", JSON.toJSONString(map));
            // Posts the JSON text to Comm.COMMIT_CADRES_STU and adds the stored "__vt_param__"
            // value as a header.
            OkHttpUtils
                    .postString()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.COMMIT_CADRES_STU)
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .content(JSON.toJSONString(map))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // A transport error is logged and the dialog closed; nothing is shown
                            // to the user.
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            // The dialog is cancelled first, so it closes whether or not the reply
                            // parses.
                            dialog.cancel();

                            Log.e(Comm.COMMIT_CADRES_STU + "==", s.toString());
                            JSONObject baseBean = null;
                            try {
                                baseBean = new JSONObject(s);

                                // optString yields "" when httpCode is missing, so such a reply
                                // gets the failure toast rather than an exception.
                                final String httpCode = baseBean.optString("httpCode");
                                if (httpCode.equals("200")) {
                                    startActivity(CadresAppealHistoryActivity.class);
                                } else if ("401".equals(httpCode)) {

                                    // A "401" reply asks the user to log in again through the
                                    // login dialog.
                                    DialogLoginUtil.initShow(mContext);
                                } else {
                                    ToastUtil.showShort(mContext, "请求失败");
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON is only printed to the log.
                                e.printStackTrace();
                            }

                        }
                    });
        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }

    }
}
