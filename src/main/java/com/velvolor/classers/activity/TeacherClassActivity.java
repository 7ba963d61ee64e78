/*
 * Loads and lists the classes of the logged-in head teacher. initData registers this activity as
 * the DataInterface singleton's data listener, sets up the RecyclerView and the progress dialog,
 * and then getClassInfo sends the user id as a JSON PUT body. The reply comes back through
 * onToRightFragment, keyed by the interface name "QueryTeaClass". There it is parsed into User
 * rows and shown through a new TeacherClassAdapter, with an empty-state image and text when no
 * rows arrive.
 */
package com.velvolor.classers.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.User;
import com.velvolor.fund.adapter.TeacherClassAdapter;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ClearEditText;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班主任管理班级信息
 */

public class TeacherClassActivity extends BaseActivity implements DataInterface.DataBase {
    /**
     * Passed to each DataInterface request as its tag.
     */
    private static final String TAG = "TeaCheckClassActivity";
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.searchET)
    ClearEditText searchET;
    @BindView(R.id.title_bline)
    View titleBline;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.rv_teacher_class)
    RecyclerView rvTeacherClass;
    @BindView(R.id.right_search_icon)
    ImageView rightSearchIcon;
    @BindView(R.id.right_search_btn)
    RelativeLayout rightSearchBtn;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_ordata)
    RelativeLayout rlOrdata;
    /**
     * Shown by getClassInfo and dismissed when the QueryTeaClass reply is handled, including when
     * parsing fails.
     */
    CustomProgressDialog dialog;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_teacher_class;

    }

    @Override
    protected void initView() {
        titleName = "我的班级";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
        // Registered before the request is sent so the reply reaches onToRightFragment.
        DataInterface.getInstance().setOnDataBaseListener(this);

        rvTeacherClass.setHasFixedSize(false);
        rvTeacherClass.setLayoutManager(new LinearLayoutManager(this));

        // Must exist before getClassInfo runs, since that method shows it at once.
        dialog = new CustomProgressDialog(this, "", R.drawable.frame);

        getClassInfo();
    }

    private void getClassInfo() {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("BZRGH", SPUserInfo.getInstance(this).getUserId());
        // The body is a one-key JSON object, for example {"BZRGH":"T001"} when the stored user id
        // is T001.
        String mapJson = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this, TAG, "QueryTeaClass", Comm.QueryTeaClass, mapJson);
    }


    @Override
    public void onToRightFragment(String InterfaceName, String res) {
        Gson gson = new Gson();
        // Replies for other interface names are ignored here.
        if ("QueryTeaClass".equals(InterfaceName)) {
            dialog.dismiss();
            try {
                ArrayList<User> list = new ArrayList<>();
                JSONObject json1 = new JSONObject(res);
                // optJSONArray returns null when "data" is missing or not an array, in which case
                // the list stays empty.
                JSONArray jsonArray = json1.optJSONArray("data");
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    // Non-object array elements give null and are skipped, and a missing name or
                    // id becomes an empty string. For data [{"name":"A","id":"1"},7] one User is
                    // built.
                    JSONObject json = jsonArray.optJSONObject(i);
                    if (json != null) {
                        User user = new User(json.optString("name"), json.optString("id"), true);
                        list.add(user);
                    }
                }
                // The empty-state image and text are hidden when at least one class arrives and
                // shown otherwise.
                if (list.size() > 0) {
                    iv.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
                // A fresh adapter is set on each reply, replacing any earlier one.
                rvTeacherClass.setAdapter(new TeacherClassAdapter(R.layout.item_canji_type, list));

            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
                ToastUtil.showShort(mContext, "服务器数据异常");
            }
        }
    }

}
