/*
 * Lists the children of the first node in the department tree returned by Comm.GetDepTreeNoSchool
 * and lets the user pick one. initData calls getDepart once. getDepart PUTs an empty JSON object
 * with the stored __vt_param__ header and, on a 200 reply, fills three parallel lists: names, ids
 * and the raw children JSON, which share indexes with the adapter rows. Tapping a row opens
 * PeopleSelectActivity for a department without sub-departments and PeopleOrDepartSelectActivity
 * otherwise, both with request code 100. A result code of 200 from either screen makes the host
 * activity return 300 and close.
 */
package com.velvolor.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.adapter.CirculationAdapter;
import com.velvolor.utils.BaseFragment;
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

public class CirculationDepartmentFragment extends BaseFragment {
    /**
     * Names shown by the adapter; listId and listDepart hold the id and children JSON for the same
     * index, so all three must grow together.
     */
    private List<String> list = new ArrayList<String>();
    private List<String> listId = new ArrayList<String>();
    private List<String> listDepart = new ArrayList<String>();
    CirculationAdapter adapter;
    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    CustomProgressDialog dialog;
    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        dialog= new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        // Pull-to-refresh is turned off; the list is loaded only from initData.
        mSwipeRefreshLayout.setEnabled(false);
        leftBtnState=2;
        titleName="传阅";
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearCampus);
        recyclerView.setAdapter(adapter = new CirculationAdapter(list));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // org.json's optString renders an empty children array as "[]", which marks a leaf
                // department; a missing children key yields an empty string and so takes the other
                // branch.
                if (listDepart.get(position).equals("[]")){
                    Intent  in=new Intent(mContext, PeopleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",listId.get(position));
                    bundle.putString("name",list.get(position));
                    in.putExtras(bundle);
                    startActivityForResult(in, 100);
                }else {
                    Intent in=new Intent(mContext, PeopleOrDepartSelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id",listId.get(position));
                    bundle.putString("name",list.get(position));
                    bundle.putString("depart",listDepart.get(position));
                    in.putExtras(bundle);
                    startActivityForResult(in, 100);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not requestCode 100; a 200 closes the host activity
        // with result 300.
        if (resultCode==200){
            mContext.setResult(300);
            mContext.finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getDepart();
    }
    private void getDepart() {
        // With no connection only a toast is shown and no request is sent.
        if (Wang.isNetworkConnected(mContext)){
            dialog.show();
            Map<String, Object> map = new HashMap<String, Object>();
            // The map is empty, so the body is the JSON text {}.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            // The connect timeout is 10000 ms; the dialog shown above is cancelled in both onError
            // and onResponse.
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__()).url(Comm.GetDepTreeNoSchool).requestBody(body).build().connTimeOut(10000).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.e("请求失败",e.toString());
                    dialog.cancel();
                }

                @Override
                public void onResponse(Call call, String s) {
                    dialog.cancel();
                    Log.e("Comm.GetDepTreeNoSchool",s.toString());
                    try {
                        // An empty reply is ignored; httpCode is read as a string, and "200",
                        // "401" and any other value each take their own branch.
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            if ("200".equals(httpCode)) {
                                // Only the children of the first data node are listed; nothing is
                                // listed if data is missing or empty.
                                JSONArray data=jsonObject.optJSONArray("data");
                                JSONObject first=data!=null?data.optJSONObject(0):null;
                                JSONArray jsonChildren=first!=null?first.optJSONArray("children"):null;
                                for (int i=0;jsonChildren!=null&&i<jsonChildren.length();i++){
                                    JSONObject json=jsonChildren.optJSONObject(i);
                                    // Entries that are not objects are skipped, so all three lists
                                    // stay aligned.
                                    if (json!=null){
                                        list.add(json.optString("dWMC"));
                                        listId.add(json.optString("id"));
                                        listDepart.add(json.optString("children"));
                                    }
                                }
                                if (list != null && list.size() > 0) {
                                    adapter.notifyDataSetChanged();
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else if ("401".equals(httpCode)) {
                                // A 401 opens the login dialog instead of listing anything.
                                DialogLoginUtil.initShow(mContext);
                            } else {
                                ToastUtil.showShort(mContext, "请求失败");
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed; the rows stay as they were.
                        e.printStackTrace();
                    }
                }
            });
        }else {
            ToastUtil.showShort(mContext,"网络已断开，请重新连接");
        }
    }
}
