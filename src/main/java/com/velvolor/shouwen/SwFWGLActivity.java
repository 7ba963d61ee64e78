/*
 * Shows the 收文管理 screen as five fixed labels in a vertical RecyclerView via MyDispatchAdapter. Row
 * 0 leads to SwAddDispatchActivity, and each other row leads to SwCommitDispatchActivity carrying
 * "flag" 收文管理. When a connection is reported, commitData sends the user's ids from SPUserInfo as a
 * JSON POST to Comm.COMMIT_CADRES_STU and keeps the progress dialog from initView up until a
 * callback arrives. Depending on httpCode, it then opens CadresAppealHistoryActivity, the login
 * dialog or an error toast.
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

public class SwFWGLActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private MyDispatchAdapter adapter;
    /**
     * Labels shown by the adapter; their order matters because only position 0 opens the add
     * screen.
     */
    private List<String> list=new ArrayList<>();
    CustomProgressDialog dialog;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_mydispatch;
    }
    @Override
    protected void initView() {
        mContext=this;
        // The dialog that commitData shows, created here with an empty message and the frame
        // drawable.
        dialog=new CustomProgressDialog(this,"",R.drawable.frame);
        mCurrentCounter=1;
        titleName="收文管理";
        leftBtnState=0;
    }
    @Override
    protected void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        list.add("采购");
        list.add("测试");
        list.add("打打死");
        list.add("伟大的");
        list.add("哪家快递");
        adapter=new MyDispatchAdapter(list);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first row goes to the add screen; rows 1 to 4 all go to the commit
                // screen with the same extra.
                if (position==0){
                    startActivity(SwAddDispatchActivity.class);
                }else{
                    Bundle bundle=new Bundle();
                    // Same text as titleName, so the flag matches this screen's title.
                    bundle.putString("flag","收文管理");
                    startActivity(SwCommitDispatchActivity.class,bundle);
                }

            }
        });
    }
    private void commitData() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            // Three entries read from SPUserInfo, serialised as one object such as
            // {"userId":…,"classId":…,"departmentId":…}; a HashMap gives no fixed key order.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUserInfo.getInstance(mContext).getUserId());
            map.put("classId", SPUserInfo.getInstance(mContext).getStuClassId());
            map.put("departmentId", SPUserInfo.getInstance(mContext).getDepartmentNameId());

            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    JSON.toJSONString(map));
            Log.e("参数", JSON.toJSONString(map));
            // Posts the JSON string with an application/json media type and the __vt_param__
            // header taken from SPUserInfo.
            OkHttpUtils.postString().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.COMMIT_CADRES_STU)
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .content(JSON.toJSONString(map))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            // Errors close the dialog without telling the user.
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            // Cancelled before parsing, so a parse failure below cannot leave the
                            // dialog open.
                            dialog.cancel();
                            Log.e(Comm.COMMIT_CADRES_STU + "==", s.toString());
                            String httpCode = null;
                            try {
                                httpCode = new JSONObject(s).optString("httpCode");
                                // httpCode comes from optString, which gives an empty string when
                                // the key is missing, so this equals never meets null; only the
                                // exact string "200" counts as success.
                                if (httpCode.equals("200")) {
                                    startActivity(CadresAppealHistoryActivity.class);
                                } else if ("401".equals(httpCode)) {
                                    DialogLoginUtil.initShow(mContext);
                                } else {
                                    // Any other code, including a missing one, gives a 请求失败 toast.
                                    ToastUtil.showShort(mContext, "请求失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // No connection means a toast and no request.
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }

    }
}
