/*
 * Shows a list of groups fetched from the server and lets the user pick one to go on to selecting
 * people. initView wires the list and its click handler. initData calls getDepart, which fills the
 * parallel name and id lists from the response and refreshes the adapter. Tapping a row passes
 * that row's id and name to PeopleSelectActivity with request code 100. When a started activity
 * comes back with result code 200, the host gets result 300 and is finished, so the outcome
 * travels back one more screen.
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

public class CirculationZuFragment extends BaseFragment {
    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    CirculationAdapter adapter;
    /**
     * Names shown in the list. The adapter is built on this same list object, so rows added here
     * appear after notifyDataSetChanged without handing the adapter a new list.
     */
    private List<String> list=new ArrayList<>();
    /**
     * Group ids kept index-aligned with list: entry i here belongs to the name at list position i,
     * and the click handler relies on that.
     */
    private List<String> listId=new ArrayList<>();
    CustomProgressDialog dialog;
    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_deal_dispatch;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        dialog=new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        // Pull-to-refresh is switched off, so the rows load only through initData.
        mSwipeRefreshLayout.setEnabled(false);
        leftBtnState=2;
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearCampus);
        recyclerView.setAdapter(adapter=new CirculationAdapter(list));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent in= new Intent(mContext,PeopleSelectActivity.class);
                Bundle bundle=new Bundle();
                // position comes from the adapter over list. The lookup in listId is valid only
                // while both lists grow together, as the response loop keeps them.
                bundle.putString("id",listId.get(position));
                bundle.putString("name",list.get(position));
                in.putExtras(bundle);
                in.putExtra("type",2);
                startActivityForResult(in,100);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getDepart();
    }
    /**
     * Needs a network connection; without one it only shows a toast. It sends a PUT to
     * Comm.GetGroup with an empty JSON object "{}" as the body and the stored __vt_param__ value
     * as a header, with a 50000 ms connect timeout. The progress dialog is shown before the call
     * and cancelled first thing in both callbacks, so it also closes when parsing fails later.
     */
    private void getDepart(){
        if (Wang.isNetworkConnected(mContext)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__()).url(Comm.GetGroup).requestBody(body).build().connTimeOut(50000).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.e("请求失败", e.toString() );
                    dialog.cancel();
                }

                @Override
                public void onResponse(Call call, String s) {
                    dialog.cancel();
                    Log.e("Comm.QueryDept + ==", s.toString());
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            // httpCode is read with optString, so a numeric 200 in the JSON is
                            // converted to "200" and still matches.
                            if ("200".equals(httpCode)) {
                                // optJSONArray returns null when "resultGroup" is absent, in
                                // which case the loop below adds nothing.
                                JSONArray jsonArray=jsonObject.optJSONArray("resultGroup");
                                for (int i=0;jsonArray!=null&&i<jsonArray.length();i++){
                                    JSONObject json=jsonArray.optJSONObject(i);
                                    // Elements that are not objects are skipped, and a name and an
                                    // id are always added together. For [{"id":"7","name":"A"},
                                    // 5], list becomes ["A"] and listId becomes ["7"]; a missing
                                    // key gives an empty string. Neither list is cleared first, so
                                    // each successful response appends to the rows already there.
                                    if (json!=null){
                                        list.add(json.optString("name"));
                                        listId.add(json.optString("id"));
                                    }
                                }
                                // When no usable rows came back, the list view is hidden instead
                                // of being shown empty.
                                if (list!=null&&list.size()>0){
                                    adapter.notifyDataSetChanged();
                                    recyclerView.setVisibility(View.VISIBLE);
                                }else {
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }else if ("401".equals(httpCode)) {
                                // A 401 opens the login dialog instead of showing rows.
                                DialogLoginUtil.initShow(mContext);
                            }else{
                                ToastUtil.showShort(mContext,"请求失败");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so request 100 or any other request that returns 200 closes
        // the host with result 300.
        if (resultCode==200){
            mContext.setResult(300);
            mContext.finish();
        }
    }
}
