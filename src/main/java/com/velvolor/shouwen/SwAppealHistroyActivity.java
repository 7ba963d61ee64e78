/*
 * Shows a vertical RecyclerView list of five fixed strings, and tapping any row opens
 * SwPeoplesListActivity. initView stores the context and sets the title, the left-button state,
 * the BaseActivity counter and the progress dialog. initData attaches the layout manager, the
 * adapter and the click listener to the bound recyclerview. commitData sends the stored user,
 * class and department ids as JSON to Comm.COMMIT_CADRES_STU. It then branches on the httpCode
 * field of the reply.
 */
package com.velvolor.shouwen;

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
import com.velvolor.dispatch.adapter.AppealHistroyAdapter;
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

public class SwAppealHistroyActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Rows handed to AppealHistroyAdapter; initData appends to this list, so each further call of
     * initData adds the same five rows again.
     */
    private List<String> list = new ArrayList<String>();
    private AppealHistroyAdapter adapter;

    CustomProgressDialog dialog;
    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_mydispatch;
    }

    @Override
    protected void initView() {
        mContext=this;
        // commitData shows this dialog before its request, and both onError and onResponse cancel
        // it, so it closes whether the call fails or answers.
        dialog=new CustomProgressDialog(this, "", R.drawable.frame);
        mCurrentCounter =1;
        titleName = "审核历史";
        leftBtnState = 0;


    }
    @Override
    protected void initData() {
        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as it has data.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL ,false));

        list.add("采购");

        list.add("测试");

        list.add("打打死");

        list.add("伟大的");
        list.add("哪家快递");
        adapter=new AppealHistroyAdapter(list);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same screen; position is not read.
                startActivity(SwPeoplesListActivity.class);
            }
        });
    }
    /**
     * Sends the current user's ids and reacts to the server's httpCode: 200 opens
     * CadresAppealHistoryActivity, 401 shows the login dialog, and any other code shows a failure
     * toast.
     */
    private void commitData() {


        // Without a connection no request is made and no dialog appears; only the disconnected
        // toast is shown.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map=new HashMap<>();
            // userId, classId and departmentId all come from the same SPUserInfo store, so they
            // describe whoever is saved there at call time.
            map.put("userId", SPUserInfo.getInstance(mContext).getUserId());
            map.put("classId", SPUserInfo.getInstance(mContext).getStuClassId());
            map.put("departmentId", SPUserInfo.getInstance(mContext).getDepartmentNameId());


            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("参数", JSON.toJSONString(map));
            // The stored __vt_param__ value travels as a request header next to the JSON body.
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
                            Log.e("请求失败",e.toString());
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            dialog.cancel();
                            Log.e(Comm.COMMIT_CADRES_STU + "==", s.toString());
                            try {
                                JSONObject object = new JSONObject(s);
                                // A reply without httpCode matches neither 200 nor 401, so it ends
                                // in the generic failure toast.
                                String code = object.optString("httpCode");
                                if (code.equals("200")) {
                                    startActivity(CadresAppealHistoryActivity.class);
                                } else {
                                    if("401".equals(code)){
                                        DialogLoginUtil.initShow(mContext);
                                    }else{
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON is only printed; the dialog is
                                // already cancelled and the user sees no message.
                                e.printStackTrace();
                            }
                        }
                    });

        }else{
            ToastUtil.showShort(this,"网络已断开，请重新连接");
        }

    }

}
