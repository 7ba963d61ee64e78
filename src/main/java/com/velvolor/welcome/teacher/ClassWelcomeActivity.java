/*
 * Shows a list of classes or dormitory rooms with their reporting counts for one reporting stage,
 * and opens StuListWelcomeActivity for the row the user taps. initBaseView reads the filter values
 * passed in the Intent, then sends one PUT request: the room query when a parent id is given and
 * the object type is "宿舍", and the class query otherwise. OnResultData turns the response into
 * rows in baseParTools and attaches the tap handler. The static StringCallback classes handle
 * responses carrying an httpCode; each one fills the shared list, refreshes adapter, and shows
 * rl_data on empty data or failure.
 */
package com.velvolor.welcome.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.BaseParBean;
import com.velvolor.rsgl.RSGLBean;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.BaseParShowAdapter;
import com.velvolor.tools.BaseParTools;
import com.velvolor.tools.BaseQuickAdapter2.BaseQuickAdapter2;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.welcome.teacher.adapter.ClassListAdapter;
import com.velvolor.welcome.teacher.bean.XBListBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

//报到统计
public class ClassWelcomeActivity extends BaseDataActivity {
    /**
     * Backing list for adapter, filled only by the static callbacks. Each callback clears it
     * before parsing, so one response replaces the previous rows instead of adding to them.
     */
    private List<RSGLBean> list = new ArrayList<>();
    /**
     * Built over list in initBaseView; the callbacks call notifyDataSetChanged on it after
     * refilling list.
     */
    private ClassListAdapter adapter;

    @BindView(R.id.searchview)
    SearchView mSearchView;//搜索布局

    /**
     * Empty or error view. Every failure or empty-data path makes it visible and, in most paths,
     * hides recyclerview as well.
     */
    @BindView(R.id.rl_data)
    RelativeLayout rl_data;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Written only by CurrentYearCallback, from the "id" of the first element of its data array.
     */
    private String currentYearId;
    private String linkId;
    /**
     * One of "应报到", "已报到" or "未报到". It selects both the flag sent with the request and which of
     * the three result lists OnResultData reads.
     */
    private String bdType;
    /**
     * Parent id from the previous screen. It is sent as floorId for the room query and as
     * departmentId for the class query, even when it is empty.
     */
    private String proId;
    private String proName;
    /**
     * The value "宿舍" routes to the room query. The value is also passed on unchanged to the
     * student list screen.
     */
    private String objTypeText;
    private String classId;
    /**
     * Owns the rows actually shown in recyclerview. OnResultData appends to it, and the tap
     * handler reads the tapped row back from its adapter data by position.
     */
    BaseParTools baseParTools;
    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_class_name_punish;
    }
    @Override
    protected Activity activity() {
        return this;
    }
    @Override
    protected String getTAG() {
        return "ClassWelcomeActivity,本环节报到统计下穿列表3";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-points the base class context at this activity each time it resumes. The request
        // builders read the user id through mContext.
        mContext = this;
    }

    @Override
    protected void initBaseView() {
        mCurrentCounter = 1;
        leftBtnState = 0;
        mSearchView.setVisibility(View.GONE);//隐藏搜索框布局
        // A missing extra leaves the matching field null. bdType must be present because both
        // request builders call equals on it.
        linkId=getIntent().getStringExtra("linkId");
        bdType=getIntent().getStringExtra("bdType");
        proId=getIntent().getStringExtra("proId");
        proName=getIntent().getStringExtra("proName");
        objTypeText=getIntent().getStringExtra("objTypeText");
        // Default title, replaced by proName below when a parent id was passed in.
        titleName = "班级列表";
        adapter = new ClassListAdapter(list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // baseParTools must be created and bound to recyclerview before any request is sent,
        // because OnResultData adds rows to it.
        baseParTools=new BaseParTools(mActivity);
        baseParTools.initBaseParTools(recyclerview);
        LogUtil.i("上个列表数据", proId+";"+bdType+";"+proName+";"+objTypeText+linkId);
        // Example: proId "12" with objTypeText "宿舍" sends the room query with floorId 12. proId
        // "12" with any other type, or an empty proId, sends the class query. objTypeText is only
        // compared when proId is non-empty.
        if(!TextUtils.isEmpty(proId)){
            titleName=proName;
            if(objTypeText.equals("宿舍")){
                getRoomListData();
            }else{
                getProClassData();
            }
        }else{
            getProClassData();
        }
    }

    @Override
    protected void initBaseEvent() {

    }


    /**
     * 获取班级列表最顶层数据
     */
    private void getProClassData(){
        // At most one flag key is added. Example: bdType "已报到" gives {ybd:"1", departmentId:proId,
        // teaId:<user id>, reportLinkId:linkId}. A value outside the three labels sends no flag at
        // all.
        Map<String, Object> map = new HashMap<>();
        if(bdType.equals("应报到")){
            map.put("qb","2");
        }
        if(bdType.equals("已报到")){
            map.put("ybd","1");
        }
        if(bdType.equals("未报到")){
            map.put("wbd","0");
        }
        map.put("departmentId", proId);
        map.put("teaId", SPUserInfo.getInstance(mContext).getUserId());
        // Reads linkId straight from the extras rather than the field. This yields the same value
        // initBaseView stored, and it throws if the Intent has no extras.
        map.put("reportLinkId", getIntent().getExtras().getString("linkId"));
        // The interface name "查询班级" comes back to OnResultData and selects the class-field mapping
        // there.
        OKHttpPut(mActivity, TAG, "查询班级", Comm.GetClaReportList, JSON.toJSONString(map));
    }

    /**
     * 获取房间列表数据
     */
    private void getRoomListData(){
        // Builds the same flags as the class query, but sends the parent id as floorId and uses
        // the room endpoint.
        Map<String, Object> map = new HashMap<>();
        if(bdType.equals("应报到")){
            map.put("qb","2");
        }
        if(bdType.equals("已报到")){
            map.put("ybd","1");
        }
        if(bdType.equals("未报到")){
            map.put("wbd","0");
        }
        map.put("floorId", proId);
        map.put("teaId", SPUserInfo.getInstance(mContext).getUserId());
        map.put("reportLinkId", getIntent().getExtras().getString("linkId"));
        // The name "选择房间" makes OnResultData map room fields (roomName, roomNum, roomId) instead
        // of class fields.
        OKHttpPut(mActivity, TAG, "选择房间", Comm.GetRoomReportList, JSON.toJSONString(map));
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        // Handles both list requests. Any other interface name is ignored, so other requests made
        // through the base class never reach the parsing below.
        Gson gson = new Gson();
        if ("选择房间".equals(InterfaceName)||"查询班级".equals(InterfaceName)) {
            try {
                XBListBean dataBean = gson.fromJson(res, XBListBean.class);
                 // Starts empty, so a bdType outside the three labels produces no rows and shows
                 // the empty view.
                 List<XBListBean.DataBean.YbddataBean> list=new ArrayList<>();
                if(bdType.equals("应报到")){
                    list=dataBean.getData().getQbdata();
                }
                if(bdType.equals("已报到")){
                    list=dataBean.getData().getYbddata();
                }
                if(bdType.equals("未报到")){
                    list=dataBean.getData().getWbddata();
                }
                // Each entry becomes one BaseParBean. The name is the title, the count is the
                // second text, and the six numeric arguments are zero. The room or class id is
                // stored with setId so the tap handler can forward it.
                for(int i=0;i<list.size();i++){
                    if(InterfaceName.equals("选择房间")) {
                        BaseParBean item = new BaseParBean("" + list.get(i).getRoomName(),
                                "" + list.get(i).getRoomNum(), "", 0, 0, 0, 0, 0, 0);
                        item.setId(list.get(i).getRoomId());
                        baseParTools.addItem(item);
                    }else if(InterfaceName.equals("查询班级")){
                        BaseParBean item = new BaseParBean("" + list.get(i).getClaName(),
                                "" + list.get(i).getClaNum(), "", 0, 0, 0, 0, 0, 0);
                        item.setId(list.get(i).getClaId());
                        baseParTools.addItem(item);
                    }
                }
                // Rows are appended to whatever baseParTools already holds. Only a zero-length
                // result switches to the empty view.
                if(list.size()==0){
                    rl_data.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }
                // The listener is set after the rows are added. On a tap it reads the row's id and
                // title by position. For room rows, the room id is therefore sent under the
                // "classId" key.
                baseParTools.getAdapter().setOnUIItemClickListener(new BaseParShowAdapter.OnUIItemClickListener() {

                    @Override
                    public void onUIItemClick(BaseQuickAdapter2 adapter, View view, int position, String title) {
                        Intent i=new Intent(mActivity,StuListWelcomeActivity.class);
                        Bundle bundle=new Bundle();
                        // For room rows this extra carries a room id, not a class id.
                        bundle.putString("classId",baseParTools.getAdapter().getData().get(position).getId());
                        bundle.putString("linkId",linkId);
                        bundle.putString("bdType",bdType);
                        bundle.putString("className",baseParTools.getAdapter().getData().get(position).getTitle());
                        bundle.putString("objTypeText",objTypeText);
                        i.putExtras(bundle);
                        startActivity(i);
                    }
                });
            } catch (Exception e) {
                rl_data.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * 当前学年查询回调
     */
    static class CurrentYearCallback extends StringCallback {
        /**
         * Holds the activity directly so the callback can write its private fields and call its
         * private methods.
         */
        final  ClassWelcomeActivity activity;
        CurrentYearCallback(ClassWelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e) {
            Log.e("请求失败", e.toString());
            // Closes the progress dialog on failure. Unlike the list callbacks, this one leaves
            // recyclerview visibility unchanged.
            activity.dialog.cancel();
        }
        @Override
        public void onResponse(Call call, String response) {
            activity.dialog.cancel();
            Log.e("当前学年数据=====", response.toString());
            try {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    String httpCode = jsonObject.optString("httpCode");
                    if ("200".equals(httpCode)) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        // If the array is missing, length throws, and the catch below shows the
                        // empty view.
                        if (data.length() > 0) {
                            activity.currentYearId = data.optJSONObject(0).optString("id");
                            activity.getProClassData();
                        } else {
                            activity.rl_data.setVisibility(View.VISIBLE);
                        }
                    } else if ("401".equals(httpCode)) {
                        DialogLoginUtil.initShow(activity);
                        activity.rl_data.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.showShort(activity, "请求失败");
                        activity.rl_data.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.rl_data.setVisibility(View.VISIBLE);
                Log.e("异常", e.toString());
            }
        }
    }

    /**
     * 班级列表回调（含人数）
     */
    static class ClassListCallback extends StringCallback {
        final ClassWelcomeActivity activity;

        ClassListCallback(ClassWelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e) {
            Log.e("请求失败", e.toString());
            activity.dialog.cancel();
            activity.rl_data.setVisibility(View.VISIBLE);
            activity.recyclerview.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(Call call, String response) {
            activity.dialog.cancel();
            Log.e("QueryTeaClass班级列表====", response.toString());
            // The list is cleared before parsing. A failed response therefore leaves it empty, and
            // adapter is only notified on the success path.
            activity.list.clear();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String httpCode = jsonObject.optString("httpCode");
                if (httpCode.equals("200")) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    if (data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject json = data.optJSONObject(i);
                            String gradeId = json.optString("id");
                            String gradeName = json.optString("name");
                            String number = json.optString("number");
                            RSGLBean bean = new RSGLBean();
                            bean.setId(gradeId);
                            bean.setName(gradeName);
                            // The count is kept as text. optString returns an empty string when
                            // "number" is absent.
                            bean.setNum("" + number);
                            activity.list.add(bean);
                        }
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.rl_data.setVisibility(View.VISIBLE);
                        activity.recyclerview.setVisibility(View.GONE);
                    }
                } else if ("401".equals(httpCode)) {
                    DialogLoginUtil.initShow(activity);
                    activity.rl_data.setVisibility(View.VISIBLE);
                    activity.recyclerview.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShort(activity, "请求失败");
                    activity.rl_data.setVisibility(View.VISIBLE);
                    activity.recyclerview.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("异常", e.toString());
                activity.rl_data.setVisibility(View.VISIBLE);
                activity.recyclerview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 班级列表回调（不含人数）
     */
    static class ClassListNoCountCallback extends StringCallback {
        final  ClassWelcomeActivity activity;

        ClassListNoCountCallback(ClassWelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e) {
            Log.e("请求失败", e.toString());
            activity.dialog.cancel();
            activity.rl_data.setVisibility(View.VISIBLE);
            activity.recyclerview.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(Call call, String response) {
            activity.dialog.cancel();
            Log.e("QueryTeaClass班级列表====", response.toString());
            activity.list.clear();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String httpCode = jsonObject.optString("httpCode");
                if (httpCode.equals("200")) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    if (data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject json = data.optJSONObject(i);
                            String gradeId = json.optString("id");
                            String gradeName = json.optString("name");
                            RSGLBean bean = new RSGLBean();
                            bean.setId(gradeId);
                            bean.setName(gradeName);
                            activity.list.add(bean);
                        }
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.rl_data.setVisibility(View.VISIBLE);
                        activity.recyclerview.setVisibility(View.GONE);
                    }
                } else if ("401".equals(httpCode)) {
                    DialogLoginUtil.initShow(activity);
                    activity.rl_data.setVisibility(View.VISIBLE);
                    activity.recyclerview.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShort(activity, "请求失败");
                    activity.rl_data.setVisibility(View.VISIBLE);
                    activity.recyclerview.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("异常", e.toString());
                activity.rl_data.setVisibility(View.VISIBLE);
                activity.recyclerview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 房间列表回调
     */
    static class RoomListCallback extends StringCallback {
        final ClassWelcomeActivity activity;

        RoomListCallback(ClassWelcomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e) {
            Log.e("请求失败", e.toString());
            activity.dialog.cancel();
            activity.rl_data.setVisibility(View.VISIBLE);
            activity.recyclerview.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(Call call, String response) {
            activity.dialog.cancel();
            Log.e("QuerySchoolRoomList列表=", response.toString());
            activity.list.clear();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String httpCode = jsonObject.optString("httpCode");
                if (httpCode.equals("200")) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    if (data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject json = data.optJSONObject(i);
                            String gradeId = json.optString("id");
                            // Read with optString, which returns an empty string when the key is
                            // absent, so the row still gets added.
                            String gradeName = json.optString("mC");
                            RSGLBean bean = new RSGLBean();
                            bean.setId(gradeId);
                            bean.setName(gradeName);
                            activity.list.add(bean);
                        }
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.rl_data.setVisibility(View.VISIBLE);
                        activity.recyclerview.setVisibility(View.GONE);
                    }
                } else if ("401".equals(httpCode)) {
                    DialogLoginUtil.initShow(activity);
                    activity.rl_data.setVisibility(View.VISIBLE);
                    activity.recyclerview.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShort(activity, "请求失败");
                    activity.rl_data.setVisibility(View.VISIBLE);
                    activity.recyclerview.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("异常", e.toString());
                activity.rl_data.setVisibility(View.VISIBLE);
                activity.recyclerview.setVisibility(View.GONE);
            }
        }
    }
}
