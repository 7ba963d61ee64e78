package com.velvolor.shouwen;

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

/**
 * 收文 people selection: lists the people of one department (or of one work group when the "type"
 * extra is 2) and writes the checked ones into Code.personBeanList; result code 200 reports the
 * change.
 */
public class SwPeopleSelectActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private PeopleSelectAdapter adapter;
    CustomProgressDialog dialog;
    private int count;
    Intent intent;

    private List<PersonBean> list = new ArrayList<>();
    private String departId;
    private String departName;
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
        type = intent.getIntExtra("type", 0);
        count = Code.personBeanList.size();
        mContext = this;
        titleName = departName;
        leftBtnState = 0;
        rightBtnName = "确定";
        LinearLayoutManager linearCampus = new LinearLayoutManager(mContext);
        linearCampus.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearCampus);
        recyclerview.setAdapter(adapter = new PeopleSelectAdapter(list));
        adapter.setOnAddClickListener(new PeopleSelectAdapter.OnPersonSecletClickListener() {
            @Override
            public void onItemClick(int position, boolean add) {
                list.get(position).setCheck(add);
            }
        });
    }

    @Override
    protected void initData() {
        if (type == 2) {
            getPersonal(Comm.GetGroupUser, "groupId");
        } else {
            getPersonal(Comm.QuerySysUserJobPage, "orgId");
        }
    }

    /**
     * Department members come as data[] of {userId, jobId, orgId, sysUser, sysJob, sysDept};
     * group members as result.records[] of flat rows.
     */
    private void getPersonal(final String url, String idKey) {
        if (Wang.isNetworkConnected(this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put(idKey, departId);
            if (type != 2) {
                map.put("pageNum", page);
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(url)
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
                            Log.e(url + "==", s);
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        JSONArray jsonArray = type == 2
                                                ? jsonObject.optJSONObject("result").optJSONArray("records")
                                                : jsonObject.optJSONArray("data");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject json = jsonArray.optJSONObject(i);
                                            if (json == null) {
                                                continue;
                                            }
                                            PersonBean personBean = new PersonBean();
                                            if (type == 2) {
                                                if (TextUtils.isEmpty(json.optString("userName"))) {
                                                    continue;
                                                }
                                                personBean.setName(json.optString("userName"));
                                                personBean.setOrgName(json.optString("orgName"));
                                                personBean.setJobName(json.optString("jobName"));
                                            } else {
                                                JSONObject jsonSys = json.optJSONObject("sysUser");
                                                if (TextUtils.isEmpty(jsonSys.optString("userName"))) {
                                                    continue;
                                                }
                                                personBean.setName(jsonSys.optString("userName"));
                                                personBean.setAccount(jsonSys.optString("account"));
                                                personBean.setOrgName(json.optJSONObject("sysDept").optString("dWMC"));
                                                personBean.setJobName(json.optJSONObject("sysJob").optString("jobName"));
                                            }
                                            personBean.setId(json.optString("userId"));
                                            personBean.setJobId(json.optString("jobId"));
                                            personBean.setOrgId(json.optString("orgId"));
                                            personBean.setCheck(false);
                                            list.add(personBean);
                                        }
                                        if (list.size() > 0) {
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

    /**
     * Single mode (the last entry of Code.personBeanList is flagged one) replaces the shared list
     * with at most one checked person; multi mode inserts the checked people before the trailing
     * add placeholder and finishes only when something new was added.
     */
    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        if (Code.personBeanList.get(Code.personBeanList.size() - 1).isOne()) {
            List<PersonBean> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck()) {
                    list1.add(list.get(i));
                }
            }
            if (list1.size() > 1) {
                ToastUtil.showShort(mContext, "最多只能添加一人");
            } else {
                Code.personBeanList.clear();
                Code.personBeanList.addAll(list1);
                setResult(200);
                finish();
            }
        } else {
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
            if (Code.personBeanList.size() > count) {
                count = Code.personBeanList.size();
                ToastUtil.showShort(mContext, "添加成功");
                setResult(200);
                finish();
            }
        }
    }
}
