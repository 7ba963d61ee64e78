/*
 * Pages through a list using num, a page counter kept by BaseListFragment. Refresh and load-more
 * both just call getData, which sends the current num, so num must already hold the wanted page
 * when they run. A reply for page 1 replaces the list, and later pages append to it. Each record
 * becomes a ReferendumListBean row, and load-more stays on while num is below the reply's pages
 * count. Subclasses change only url() and rowType(), which is how OALeaveEndFragment reuses the
 * loading and display.
 */
package com.velvolor.oa_leave.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.oa_leave.activity.OALeaveParActivity;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.tools.BaseListFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请假审批列表的一页（"typeId" 为 UserConfig.PostCheckIds 中的值：0 未处理，1 已处理）：the leave
 * requests this user approves, from Comm.DailyMobileleavelist (PUT {typeId, pageNum, pageSize}, data
 * is a page of records), ten a page. A row opens OALeaveParActivity in its review mode (type 4) on
 * 未处理 and read-only (type 6) on 已处理. Each page sends its own request with its own callback,
 * so the two tabs loading together do not take each other's replies.
 */
public class OALeaveCheckListFragment extends BaseListFragment {
    /**
     * Indexed by a record's status, 0 to 3: status 2 gives 不通过, and a missing status reads as 0
     * (待审批). A status outside 0 to 3 throws into the catch, so the rest of that page is skipped
     * and the adapter is not updated.
     */
    private static final String[] STATUS = {"待审批", "已通过", "不通过", "已销假"};

    ArrayList<ReferendumListBean> list = new ArrayList<>();
    ReferendumListAdapter mAdapter;

    public static OALeaveCheckListFragment newInstance(int postCheckId) {
        return withId(new OALeaveCheckListFragment(), postCheckId);
    }

    /**
     * Package-private and generic so that OALeaveEndFragment can build itself with the same typeId
     * argument and keep its own type. typeId is stored as a string, so 0 becomes "0".
     */
    static <T extends OALeaveCheckListFragment> T withId(T fragment, int postCheckId) {
        Bundle args = new Bundle();
        args.putString("typeId", postCheckId + "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String TAG() {
        return "OALeaveCheckListFragment,请假审批";
    }

    /** The list path of this page. */
    String url() {
        return Comm.DailyMobileleavelist;
    }

    /** The OALeaveParActivity mode a row opens. */
    int rowType() {
        // typeId "0" opens mode 4; any other value, including a missing one, opens mode 6.
        return "0".equals(getArguments().getString("typeId")) ? 4 : 6;
    }

    @Override
    public Activity getThisActivity() {
        return getActivity();
    }

    @Override
    public void initBaseData() {
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ReferendumListAdapter(list);
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id picks the leave record, and rowType() decides the mode
                // OALeaveParActivity opens in.
                Intent i = new Intent(getActivity(), OALeaveParActivity.class);
                i.putExtra("id", list.get(position).getId());
                i.putExtra("type", rowType());
                startActivity(i);
            }
        });
        // The first page loads as soon as the list view is set up.
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // typeId stays the string from the arguments, so it goes out as JSON text, not a number.
        map.put("typeId", getArguments().getString("typeId"));
        map.put("pageNum", num);
        map.put("pageSize", 10);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
        // Every request sends the value saved in SPUserInfo under the __vt_param__ header.
        OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(getActivity()).get__vt_param__())
                .url(url()).requestBody(body).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The fragment may be detached by the time the reply comes; getActivity() is then
                // null and the toast is skipped.
                if (getActivity() != null) {
                    ToastUtil.showShort(getActivity(), "请求失败");
                }
            }

            @Override
            public void onResponse(Call call, String s) {
                // OnResultData gets the raw reply before the detach check, so it runs even when
                // the fragment is gone.
                OnResultData(TAG, s);
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(s);
                    // httpCode 401 opens the login dialog, and any code other than 200 shows a
                    // failure toast. Both return before the list is touched.
                    if ("401".equals(json.optString("httpCode"))) {
                        DialogLoginUtil.initShow(getActivity());
                        return;
                    } else if (!"200".equals(json.optString("httpCode"))) {
                        ToastUtil.showShort(getActivity(), "请求失败");
                        return;
                    }
                    JSONObject page = json.optJSONObject("data");
                    // A missing data object or records array throws here, before the clear, so the
                    // catch leaves the list as it was.
                    JSONArray records = page.optJSONArray("records");
                    // Page 1 is a fresh load, so old rows go; later pages append.
                    if (num == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject r = records.optJSONObject(i);
                        // The title joins userName A and leaveType B as A的B, and the period reads
                        // S 至 E from startTime and endTime. Missing keys add nothing to the text.
                        list.add(new ReferendumListBean(r.optString("userName") + "的" + r.optString("leaveType"),
                                r.optString("createTime"), STATUS[r.optInt("status")],
                                r.optString("startTime") + " 至 " + r.optString("endTime"),
                                r.optString("id"), ""));
                    }
                    // Load-more stays on while num is below pages. For example, num 2 of 3 pages
                    // allows it, num 3 of 3 turns it off, and a missing pages reads 0, which also
                    // turns it off.
                    srlData.setEnableLoadmore(num < page.optInt("pages"));
                    if (list.size() > 0) {
                        hidNodata();
                    } else {
                        showNodata();
                    }
                    // OnDataNoChanger gets the whole accumulated list, not just this page's rows.
                    mAdapter.OnDataNoChanger(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Sends whatever num holds; only a reply for page 1 clears the old rows.
        getData();
    }

    @Override
    public void loadmore() {
        // Same request as refresh; only the value of num tells the server which page to send.
        getData();
    }
}
