/*
 * Lists the people of one department or one work group and lets the user check rows to add to the
 * shared Code.personBeanList. initView reads the id, name and a type extra, and initData then
 * fetches group members when type is 2 and department members otherwise; both are PUT requests
 * whose replies append rows to the adapter's list. Check boxes set each row's check flag, and the
 * confirm button copies checked rows into the shared list in single or multi mode, finishing with
 * result 200, which a PeopleOrDepartSelectActivity that started this screen passes on.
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

public class PeopleSelectActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private PeopleSelectAdapter adapter;
    CustomProgressDialog dialog;
    /**
     * Size of the shared list when the screen opened; the multi-mode confirm finishes only after
     * the shared list has grown past it.
     */
    private int count;
    Intent intent;

    private List<PersonBean> list = new ArrayList<>();
    private String departId;
    private String departName;
    /**
     * 2 selects the group endpoint; the default 0 or any other value selects the department
     * endpoint.
     */
    private int type = 0;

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
        // The "id" extra is a department id or a group id depending on this value, and is stored
        // in departId either way.
        type = intent.getIntExtra("type",0);
        // Snapshot taken before any pick, used as the baseline for the growth check in
        // onRightBtnClick.
        count = Code.personBeanList.size();
        mContext = this;
        titleName = departName;
        leftBtnState = 0;
        rightBtnName = "确定";
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearCampus);
        recyclerview.setAdapter(adapter = new PeopleSelectAdapter(list));
        // Only the check listener is set: there is no item click and no load-more here, so one
        // request fills the list.
        adapter.setOnAddClickListener(onclic);
    }

    PeopleSelectAdapter.OnPersonSecletClickListener onclic = new PeopleSelectAdapter.OnPersonSecletClickListener() {
        @Override
        public void onItemClick(int position, boolean add) {
            // Position indexes list directly, so the adapter's positions must follow list order;
            // onRightBtnClick reads the flag later.
            list.get(position).setCheck(add);
        }
    };

    @Override
    protected void initData() {
        //判断是部门还是工作组
        if(type==2){
            // Group members come from a different endpoint with a different reply shape, handled
            // in getGroupPersonal.
            getGroupPersonal();
        }else{
            getDepartPersonal();
        }
    }

    /**
     * pageNum comes from the inherited page field, which this class never changes, so a single
     * page of the department's people is requested.
     */
    private void getDepartPersonal() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("orgId", departId);
            map.put("pageNum", page);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            // Sent as PUT with the stored __vt_param__ header and a 50-second connection timeout,
            // like the department request in PeopleOrDepartSelectActivity.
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
                            Log.e("QuerySysUserJobList", s.toString());
                            //解析返回数据，获取JSONObject对象
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                            JSONObject json = jsonArray.optJSONObject(i);
                                            if (json != null) {
                                                JSONObject jsonSys = json.optJSONObject("sysUser");
                                                JSONObject jsonSysJob = json.optJSONObject("sysJob");
                                                // Unlike PeopleOrDepartSelectActivity, the
                                                // department object is also read so each person
                                                // carries an organisation name taken from its dWMC
                                                // field.
                                                JSONObject jsonSysDept = json.optJSONObject("sysDept");
                                                // Rows whose user has no name are dropped; kept rows
                                                // take their id from userId and their orgId and
                                                // jobId from the row itself.
                                                if (!TextUtils.isEmpty(jsonSys.optString("userName"))) {
                                                    PersonBean personBean = new PersonBean();
                                                    personBean.setName(jsonSys.optString("userName"));
                                                    personBean.setAccount(jsonSys.optString("account"));
                                                    personBean.setId(json.optString("userId"));
                                                    personBean.setJobId(json.optString("jobId"));
                                                    personBean.setOrgId(json.optString("orgId"));
                                                    personBean.setOrgName(jsonSysDept.optString("dWMC"));
                                                    personBean.setJobName(jsonSysJob.optString("jobName"));
                                                    personBean.setCheck(false);
                                                    list.add(personBean);

                                                }
                                            }
                                        }
                                        // The adapter is refreshed and the list shown only when at
                                        // least one row was added.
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


    /**
     * The body carries only groupId, reusing the id extra; no page number is sent, so the whole
     * reply is one load.
     */
    private void getGroupPersonal() {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("groupId", departId);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetGroupUser)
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
                            dialog.cancel();
                            Log.e("GetGroupUser", s.toString());
                            //解析返回数据，获取JSONObject对象
                            try {
                                // An empty reply string is ignored, leaving the list as it was.
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        // The group endpoint nests rows under result.records,
                                        // unlike the flat "data" of the department endpoint. A
                                        // missing result object lists nobody.
                                        JSONObject result = jsonObject.optJSONObject("result");
                                        JSONArray jsonArray = result != null ? result.optJSONArray("records") : null;
                                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                            JSONObject json = jsonArray.optJSONObject(i);
                                            // Group records are flat: name, account, ids and job
                                            // and organisation names are read straight from each
                                            // record, and records without a user name or that are
                                            // not objects are skipped.
                                            if (json != null && !TextUtils.isEmpty(json.optString("userName"))) {
                                                PersonBean personBean = new PersonBean();
                                                personBean.setName(json.optString("userName"));
                                                personBean.setAccount(json.optString("account"));
                                                personBean.setId(json.optString("userId"));
                                                personBean.setJobId(json.optString("jobId"));
                                                personBean.setOrgId(json.optString("orgId"));
                                                personBean.setOrgName(json.optString("orgName"));
                                                personBean.setJobName(json.optString("jobName"));
                                                personBean.setCheck(false);
                                                list.add(personBean);
                                            }
                                        }
                                        if (list != null && list.size() > 0) {
                                            adapter.notifyDataSetChanged();
                                            recyclerview.setVisibility(View.VISIBLE);
                                        }
                                    } else if ("401".equals(httpCode)) {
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
        // Reads the first element for logging only; like the check below it throws when the shared
        // list is empty.
        Log.e("==============", "" + Code.personBeanList.get(0).isOne());
        // Unlike PeopleOrDepartSelectActivity, the mode is taken from the last element of the
        // shared list, which in multi mode is the add placeholder. An empty shared list throws
        // here because the index is -1.
        if (Code.personBeanList.get(Code.personBeanList.size() - 1).isOne()) {
            // Collects every checked row for single mode; with none checked the shared list is
            // emptied and the screen still finishes.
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
                // The shared list is replaced by the single choice, dropping every earlier entry
                // including any placeholder.
                Code.personBeanList.clear();
                Code.personBeanList.addAll(list1);
                setResult(200);
                finish();
            }
        } else {
            // Multi mode keeps the shared list ending with an add placeholder. Example: [A, +]
            // with B checked becomes [A, B, +], while a checked A only shows an "already chosen"
            // toast, judged by PeopleBean equality through contains.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck()) {
                    if (Code.personBeanList.contains(list.get(i))) {
                        ToastUtil.showShort(mContext, list.get(i).getJobName() + list.get(i).getName() + "已选");
                    } else {
                        // Removes the trailing placeholder so the new person goes before the fresh
                        // one added next.
                        Code.personBeanList.remove(Code.personBeanList.size() - 1);
                        Code.personBeanList.add(list.get(i));
                        Code.personBeanList.add(new PersonBean(R.mipmap.tianjia));
                    }
                }
            }
            // Finishes only if something was added; when every checked row was already present or
            // nothing was checked, the screen stays open and count is unchanged.
            if (Code.personBeanList.size() > count) {
                count = Code.personBeanList.size();
                ToastUtil.showShort(mContext, "添加成功");
                setResult(200);
                finish();
            }
        }
    }


}
