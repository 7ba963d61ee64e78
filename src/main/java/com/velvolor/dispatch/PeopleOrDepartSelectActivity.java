/*
 * Shows the sub-departments of one department, followed by that department's people fetched page
 * by page, and lets the user check rows to add to the shared Code.personBeanList. initView reads
 * the department id, name and a JSON array of child departments from the intent, and initData
 * turns that array into rows before requesting the first page of people. Tapping a department row
 * opens PeopleSelectActivity for that department, and when that screen finishes with result 200
 * this one finishes with 200 too. The confirm button copies checked rows into the shared list in
 * single or multi mode, and load-more fetches further pages until the server's page count is
 * reached.
 */
package com.velvolor.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.adapter.PeopleSelectAdapter;
import com.velvolor.dispatch.bean.PersonBean;
import com.velvolor.tools.data.Code;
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

public class PeopleOrDepartSelectActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private PeopleSelectAdapter adapter;
    CustomProgressDialog dialog;
    /**
     * Size of the shared list when the screen opened; onRightBtnClick finishes only once the
     * shared list has grown past it, and then raises it to the new size.
     */
    private int count;
    Intent intent;

    /**
     * Rows shown by the adapter: department rows built from the intent come first, then people
     * appended by each page reply, so later pages land below earlier ones.
     */
    private List<PersonBean> list = new ArrayList<>();
    private String departId;
    private String departName;
    /**
     * JSON array text of child departments; the empty default is replaced by the intent extra in
     * initView before initData reads it.
     */
    private String departStr = "";

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_mydispatch;
    }

    @Override
    protected void initView() {
        dialog = new CustomProgressDialog(this, "", R.drawable.frame);
        intent = getIntent();
        departId = intent.getStringExtra("id");
        departName = intent.getStringExtra("name");
        departStr = intent.getStringExtra("depart");
        // Snapshot taken before any pick, so it is the baseline for the growth check in multi
        // mode.
        count = Code.personBeanList.size();
        // Page number sent as pageNum; it starts at 1 and is raised by the load-more listener
        // before each further request.
        mCurrentCounter = 1;
        mContext = this;
        titleName = departName;
        leftBtnState = 0;
        rightBtnName = "确定";
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearCampus);
        recyclerview.setAdapter(adapter = new PeopleSelectAdapter(list));
        adapter.setOnAddClickListener(onclic);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows built from departStr never set orgId, while person rows copy it from the
                // reply, so an empty orgId marks a department. Its id and name are passed as the
                // "id" and "name" extras that PeopleSelectActivity reads.
                if (TextUtils.isEmpty(list.get(position).getOrgId())) {
                    Intent in = new Intent(mContext, PeopleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", list.get(position).getId());
                    bundle.putString("name", list.get(position).getName());
                    in.putExtras(bundle);
                    // Request code 100 is not checked on return; onActivityResult looks only at
                    // the result code.
                    startActivityForResult(in, 100);
                } else {
                    Log.e("==============", "0000000000000000000000");
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // TOTAL_COUNTER holds the page count from the last reply. Example: with
                        // pages 3 and mCurrentCounter 3 load-more ends; with mCurrentCounter 2 the
                        // counter becomes 3 and page 3 is requested.
                        if (mCurrentCounter >= TOTAL_COUNTER) {
                            adapter.loadMoreEnd();
                            adapter.loadMoreEnd(true);
                        } else {
                            mCurrentCounter = mCurrentCounter+1;
                            getDepartPersonal();
                            adapter.loadMoreComplete();
                            // Load-more is off while the page is loading; its reply turns it
                            // back on, so every remaining page can be fetched.
                            adapter.setEnableLoadMore(false);
                        }
                    }
                }, delayMillis);
            }
        },recyclerview);

    }

    PeopleSelectAdapter.OnPersonSecletClickListener onclic = new PeopleSelectAdapter.OnPersonSecletClickListener() {
        @Override
        public void onItemClick(int position, boolean add) {
            // Position indexes list directly, so adapter positions must follow list order; the
            // flag set here is what onRightBtnClick reads when the user confirms.
            list.get(position).setCheck(add);
            Log.e("=====", "" + position + add + list.get(position).toString());
        }
    };

    //返回的逻辑
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child picker that finished with 200 has already written the shared list, so this
        // screen passes 200 on and closes as well, returning the user past both pickers.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @Override
    protected void initData() {
        // Each JSON object becomes a department row named from dWMC with its id; elements that are
        // not objects are skipped. A parse error keeps the rows built so far and people are still
        // fetched.
        if (!departStr.equals("")) {
            try {
                JSONArray jsonChildren = new JSONArray(departStr);
                for (int i = 0; i < jsonChildren.length(); i++) {
                    JSONObject json = jsonChildren.optJSONObject(i);
                    if (json != null) {
                        PersonBean personBean = new PersonBean();
                        personBean.setName(json.optString("dWMC"));
                        personBean.setId(json.optString("id"));
                        list.add(personBean);
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after the department rows are in place, so people are appended after them.
        getDepartPersonal();
    }

    private void getDepartPersonal() {
        // Without a network only a toast is shown; no request is made and the dialog stays hidden.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("orgId", departId);
            map.put("pageNum", mCurrentCounter);
            // The body is a JSON object with orgId set to departId and pageNum set to the current
            // page, for example pageNum 2 after one load-more.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            // Sent as PUT with the stored __vt_param__ header and a 50-second connection timeout.
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.QuerySysUserJobPage)
                    .requestBody(body)
                    .build()
                    .connTimeOut(50000)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            // The dialog is cancelled before parsing, so it closes even when the
                            // reply is empty or not JSON.
                            dialog.cancel();
                            Log.e("QuerySysUserJobPage", s.toString());
                            //解析返回数据，获取JSONObject对象
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    // Read before httpCode is checked. A missing or non-numeric
                                    // "pages" keeps the previous value.
                                    TOTAL_COUNTER = jsonObject.optInt("pages", TOTAL_COUNTER);
                                    if ("200".equals(httpCode)) {
                                        // Turns back on the load-more that the listener disabled
                                        // before this page was requested.
                                        adapter.setEnableLoadMore(true);
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                            JSONObject json = jsonArray.optJSONObject(i);
                                            if (json != null) {
                                                JSONObject jsonSys = json.optJSONObject("sysUser");
                                                JSONObject jsonSysJob = json.optJSONObject("sysJob");
                                                // Rows whose user has no name are dropped. Each kept
                                                // row takes its id from userId and its orgId from
                                                // the row, which marks it as a person for the item
                                                // click handler.
                                                if (!TextUtils.isEmpty(jsonSys.optString("userName"))) {
                                                    PersonBean personBean = new PersonBean();
                                                    personBean.setName(jsonSys.optString("userName"));
                                                    personBean.setAccount(jsonSys.optString("account"));
                                                    personBean.setId(json.optString("userId"));
                                                    personBean.setJobId(json.optString("jobId"));
                                                    personBean.setOrgId(json.optString("orgId"));
                                                    personBean.setJobName(jsonSysJob.optString("jobName"));
                                                    personBean.setCheck(false);
                                                    list.add(personBean);

                                                }
                                            }
                                        }
                                        // The adapter is refreshed and the list shown only when it
                                        // holds at least one row.
                                        if (list != null && list.size() > 0) {
                                            adapter.notifyDataSetChanged();
                                            recyclerview.setVisibility(View.VISIBLE);
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        // A 401 reply opens the login dialog instead of changing
                                        // the list.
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

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();

        // The first element of the shared list decides the mode. When isOne is true the choice is
        // a single person that replaces the whole list. An empty shared list throws here.
        if (Code.personBeanList.get(0).isOne()) {
            // Collects every checked row; with none checked the shared list ends up empty and the
            // screen still finishes.
            List<PersonBean> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck()) {
                    list1.add(list.get(i));
                }
            }
            // More than one pick in single mode only shows a toast and keeps the screen open.
            if (list1.size() > 1) {
                ToastUtil.showShort(mContext, "最多只能添加一人");
            } else {
                Code.personBeanList.clear();
                Code.personBeanList.addAll(list1);
                setResult(200);
                finish();
            }
        } else {
            // Multi mode keeps the shared list ending with an add placeholder: each new pick
            // removes that last element, appends the person, then a fresh placeholder. Example:
            // [A, +] with B checked becomes [A, B, +]. contains uses PersonBean equality to report
            // people already picked.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck()) {
                    if (Code.personBeanList.contains(list.get(i))) {
                        ToastUtil.showShort(mContext, list.get(i).getJobName() + list.get(i).getName() + "已选");
                    } else {
                        Code.personBeanList.remove(Code.personBeanList.size() - 1);
                        Code.personBeanList.add(list.get(i));
                        Code.personBeanList.add(new PersonBean(R.mipmap.tianjia));
                    }
                }
            }
            // Finishes only if something was added; when every checked row was already present or
            // nothing was checked, the screen stays open.
            if (Code.personBeanList.size() > count) {
                count = Code.personBeanList.size();
                ToastUtil.showShort(mContext, "添加成功");
                setResult(200);
                finish();
            }
        }
    }


}
