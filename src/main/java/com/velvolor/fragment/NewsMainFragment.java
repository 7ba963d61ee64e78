package com.velvolor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.activity.YJListActivity;
import com.velvolor.adapter.HomeNewsAdapter;
import com.velvolor.awards.teacher.activity.AwardsCheckListActivity;
import com.velvolor.bean.AidApplyListBean1;
import com.velvolor.bean.AwardApplicationDetailBean;
import com.velvolor.bean.DayilLeaveProcess;
import com.velvolor.bean.LeaveBean;
import com.velvolor.bean.NoticeBean;
import com.velvolor.bean.QgzxSNAKERBean;
import com.velvolor.bean.QueryReplaceStuBean;
import com.velvolor.bean.QueryTeaCheckBean;
import com.velvolor.bean.QueryTeaPostApplyBean;
import com.velvolor.bean.QueryTeacherTaskBean;
import com.velvolor.bean.YJResBean;
import com.velvolor.fund.teacher.activity.TeacherFundCheckListActivity;
import com.velvolor.leave.TeaLeaveApprovedActivity;
import com.velvolor.makeup.TeaMakeUpAcceptanceActivity;
import com.velvolor.news.CampusNewListActivity;
import com.velvolor.news.NoticeListActivity;
import com.velvolor.punch_card.activity.PunchCardActivity;
import com.velvolor.tools.BaseDataFragment;
import com.velvolor.tools.LocationTools;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.StringUtils;
import com.velvolor.utils.BaseApplication;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.velvolor.works.activity.TeacherPostCheckActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * 消息主页面
 */
public class NewsMainFragment extends BaseDataFragment implements OnRefreshListener {
    private static final String TAG = "NewsMainFragment";
    HomeNewsAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.recyler_news_alert)
    RecyclerView recyclerView;
    @BindView(R.id.srl_data)
    SmartRefreshLayout srlData;
    private List<NoticeBean> list;
    QueryTeaCheckBean queryTeaCheckBean;
    QueryTeacherTaskBean queryTeacherTaskBean;
    @Override
    protected int setBaseLayoutContent() {
        //设置内容布局id
        return R.layout.fragment_news_main;
    }
    @Override
    protected Activity activity() {
        return getActivity();
    }

    @Override
    protected String getTAG() {
        //设置TAG
        return TAG;
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        leftBtnState = 2;
        titleName = "消息";
        srlData.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the list field, which is still null at this point. getData fills
        // it later through setNewData.
        adapter = new HomeNewsAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The row's title string decides where a tap goes. These literals must match the
            // titles set when the NoticeBean rows are built in getData's callbacks and
            // OnResultData, or the tap does nothing.
            if (list.get(position).getTitle().equals("通知公告")){
                // frameType "1" and "3" open the notice list, while "2" opens the CMS list with
                // channel "22", the same channel that getContentNotice2 reads. The last branch can
                // never be reached because "3" is already handled by the first condition.
                if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("1")||BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("3")){
                    startActivity(NoticeListActivity.class);
                }else if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("2")){
                    Intent i=new Intent(getActivity(),CampusNewListActivity.class);
                    i.putExtra("title","通知公告");
                    i.putExtra("type","22");
                    startActivity(i);
                }else if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("3")){

                }
            }else if (list.get(position).getTitle().equals("校园新闻")){
                Intent i=new Intent(getActivity(),CampusNewListActivity.class);
                i.putExtra("title","校园新闻");
                i.putExtra("type","21");
                startActivity(i);
            }else if (list.get(position).getTitle().equals("教师打卡")){
                // The punch-card screen is opened through LocationTools, not through a direct
                // startActivity call.
                LocationTools.getInstance().initLocation(getActivity(),PunchCardActivity.class,1);
            }else if (list.get(position).getTitle().equals("资助申请审核")){
                Intent i = new Intent(getActivity(), TeacherFundCheckListActivity.class);
                startActivity(i);
            }else if (list.get(position).getTitle().equals("勤工申请审核")){
                Intent i = new Intent(getActivity(), TeacherPostCheckActivity.class);
                startActivity(i);
            }else if (list.get(position).getTitle().equals("奖项申请审核")){
                Intent i = new Intent(getActivity(), AwardsCheckListActivity.class);
                startActivity(i);
            }else if (list.get(position).getTitle().equals("请假批复")){
                Intent i = new Intent(getActivity(), TeaLeaveApprovedActivity.class);
                startActivity(i);
            }else if (list.get(position).getTitle().equals("补办受理")){
                Intent i = new Intent(getActivity(), TeaMakeUpAcceptanceActivity.class);
                startActivity(i);
            }else if (list.get(position).getTitle().equals("未读邮件")){
                Intent i = new Intent(getActivity(), YJListActivity.class);
                startActivity(i);
            }
            }
        });
    }

    /**
     * 初期加载基础设置
     */
    @Override
    protected void initBaseDataView(View view) {

    }


    @Override
    public void onResume() {
        super.onResume();
            getData();
    }



    /**
     * 初始化事件
     */
    @Override
    protected void initBaseEvent(View view) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the ButterKnife bindings. A callback that arrives afterwards still touches
        // the adapter and the list.
        unbinder.unbind();
    }

    /**
     * 请求接口
     */
    private void getData() {
        // A fresh list is created on every load, so onResume and pull-to-refresh never append to
        // old entries. Each response callback adds at most one row to this list and resets the
        // adapter with it, so rows appear in whatever order the responses arrive, not the order
        // the requests were sent.
        list = new ArrayList<NoticeBean>();
        // frameType is a string resource that picks the request set. "1" loads the notice list
        // plus teacher punch-card rows, "2" loads campus news, notices and, for user type "2", the
        // five approval queues, and "3" loads notices plus unread mail. Any other value only gets
        // the empty list.
        if (!BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("1")){
            if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("2")){
                getContentNews();//校园新闻
                getContentNotice2();//通知公告
                if (SPUserInfo.getInstance(getActivity()).getUserType().equals("2")){
                    QueryReplaceStu();//补办受理
                    getFundRtaskuser();//资助申请审核
                    getWorkRtaskuser();//勤工申请审核
                    getLeaveRtaskuser();//请假批复
                    getAwardsRtaskuser();//奖项申请审核
                }

            }else if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("3")){
                getContentNotice();
                getInboxPage();//邮件消息接口
            }
            // Return here so frameType "2" and "3" never fall through to the frameType "1"
            // requests below.
            return;
        }
        getContentNotice();//通知公告
        // Only user type "2" gets the punch-card check. The same rule gates the approval queues in
        // frameType "2".
        if (SPUserInfo.getInstance(getActivity()).getUserType().equals("2")){
            QueryTeaCheck();//教师打卡
        }

    }

    private void getInboxPage() {
        Map<String ,String> map=new HashMap<>();
        map.put("userId",SPUserInfo.getInstance(getActivity()).getUserId());
        map.put("type","未读");
        String mapJson= JSON.toJSONString(map);
        OKHttpPut(getActivity(),TAG,"获取邮件",Comm.GetInboxPage,mapJson);
    }

    private void getFundRtaskuser() {
        Map<String,Object> map=new HashMap<>();
        map.put("processType","xszz");
        map.put("pageSize",1);
        map.put("pageNum",1);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
        OkHttpUtils
                .put()
                .addHeader("__vt_param__", SPUserInfo.getInstance(getActivity()).get__vt_param__())
                .url(Comm.SNAKERtaskuser)
                .requestBody(body)
                .build()
                .execute(initStringCallback(getActivity(),TAG, "资助申请审核我的代办"));
    }
    private void getFundData(ArrayList<String> orderIds) {

        Map<String,Object> map=new HashMap<>();
        map.put("orderIds",orderIds);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
        LogUtil.i(TAG+"请求",JSON.toJSONString(map));
        OkHttpUtils
                .put()
                .addHeader("__vt_param__", SPUserInfo.getInstance(getActivity()).get__vt_param__())
                .url(Comm.AidApplyList)
                .requestBody(body)
                .build()
                .execute(initStringCallback(getActivity(),TAG,"AidApplyList"));
    }

    private void getWorkRtaskuser() {
        Map<String,Object> map=new HashMap<>();
        map.put("processType","qgzx");
        map.put("pageSize",1);
        map.put("pageNum",1);
        String mapJson= JSON.toJSONString(map);
        OKHttpPut(getActivity(),TAG,"勤工申请审核我的代办",Comm.SNAKERtaskuser,mapJson);
    }
    private void getWorkData(String qgzx_str) {
        Map<String,Object> map=new HashMap<>();
        map.put("flowIdApply",qgzx_str);
        map.put("result","0");
        String mapJson= JSON.toJSONString(map);
        OKHttpPut(getActivity(),TAG,"getWorkData",Comm.QueryTeaPostApply,mapJson);
    }

    private void getAwardsRtaskuser() {
        Map<String,Object> map=new HashMap<>();
        map.put("processType","pjpy");
        map.put("pageSize",1);
        map.put("pageNum",1);
        String mapJson= JSON.toJSONString(map);
        OKHttpPut(getActivity(),TAG,"奖项申请审核我的代办",Comm.SNAKERtaskuser,mapJson);
    }
    private void getAwardsData(String qgzx_str) {
        Map<String,Object> map=new HashMap<>();
        map.put("orderIds",qgzx_str);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(getActivity(), TAG, "getAwardsData", Comm.AwardApplicationDetail, mapJson);
    }
    private void getLeaveRtaskuser() {
        Map<String,Object> map=new HashMap<>();
        map.put("processType","xsqj");
        map.put("pageSize",1);
        map.put("pageNum",1);
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(getActivity(), TAG, "请假批复我的代办", Comm.SNAKERtaskuser, mapJson);
    }
    private void getLeaveData(String[] orderIds) {
        Map<String,Object> map=new HashMap<>();
        map.put("orderIds",orderIds);
        String mapJson= JSON.toJSONString(map);
        OKHttpPut(getActivity(),TAG,"getLeaveData",Comm.GetDetailByOrderIds,mapJson);
    }
    /**
     * 补办受理
     */
    private void QueryReplaceStu() {
        Map<String,String> map=new HashMap<>();
        // This request body is the map with an empty key mapped to "0".
        map.put("", "0");
        String mapJson= JSON.toJSONString(map);
        OKHttpPut(getActivity(),TAG,"QueryReplaceStu",Comm.QueryReplaceStu,mapJson);
    }

    /**
     * 教师打卡代办接口
     */
    private void QueryTeaCheck() {
        Map<String,String> map=new HashMap<>();
        map.put("teacherId",SPUserInfo.getInstance(getActivity()).getUserId());
        String mapJson= JSON.toJSONString(map);
        OKHttpPut(getActivity(),TAG,"QueryTeaCheck",Comm.QueryTeaCheck,mapJson);
    }
    /**
     * 获取教师打卡任务
     */
    private void QueryTeachertask() {
        Map<String,String> map=new HashMap<>();
        String mapJson= JSON.toJSONString(map);
        OKHttpPut(getActivity(),TAG,"QueryTeachertask",Comm.QueryTeachertask,mapJson);
    }



    /**
     * 通知公告
     */
    private void getContentNotice() {
        // All three CMS and notice loaders check connectivity before showing the shared dialog.
        // When offline, they show a toast and add nothing.
        if (Wang.isNetworkConnected(getActivity())) {
            dialog.show();
            Map<String,Object> map=new HashMap<>();
            RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(getActivity()).get__vt_param__())
                    .url(Comm.RemindList)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            dialog.cancel();
                            Log.e(Comm.DailyMobileleaveupdate+"通知公告==", s.toString());
                            try {
                                if (!TextUtils.isEmpty(s)){
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode=jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)){
                                        try {
                                            JSONArray array = jsonObject.optJSONArray("data");

                                            // Only index 0 is read, so at most one notice row is
                                            // added no matter how long the array is.
                                            if (array.length()>0){
                                                for (int i = 0; i <1 ; i++) {
                                                    JSONObject obj = array.optJSONObject(i).optJSONObject("notice");
                                                    String title = obj.optString("noticeTitle").toString();
                                                    String time = obj.optString("createTime");
                                                    NoticeBean bean = new NoticeBean();
                                                    bean.setDate(time);
                                                    bean.setTitle("通知公告");
                                                    bean.setContent(title);
                                                    bean.setDrawable(R.mipmap.gonggao);
                                                    list.add(bean);
                                                }
                                            }
                                            // The adapter is reset even when the array is empty,
                                            // so the list shown is the current one.
                                            adapter.setNewData(list);
                                            adapter.notifyDataSetChanged();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }else if ("401".equals(httpCode)){
                                        DialogLoginUtil.initShow(getActivity());
                                    }else {
                                        ToastUtil.showShort(getActivity(),"请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(getActivity(), "网络已断开，请重新连接");
        }
    }

    /**
     * 按栏目获取通知公告
     */
    private void getContentNotice2() {
        if (Wang.isNetworkConnected(getActivity())) {
            dialog.show();
            Map<String,Object> map=new HashMap<>();
            map.put("channelId","22");//固定id取值
            RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(getActivity()).get__vt_param__())
                    .url(Comm.GetCmsContent)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            dialog.cancel();
                            Log.e(Comm.DailyMobileleaveupdate+"通知公告==", s.toString());
                            try {
                                if (!TextUtils.isEmpty(s)){
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode=jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)){
                                            JSONArray array = jsonObject.optJSONArray("data");
                                        if (array != null && array.length()>0){
                                            for (int i = 0; i <1 ; i++) {
                                                JSONObject obj = array.optJSONObject(i);
                                                String title = obj.optString("title").toString();
                                                String time = obj.optString("createTime");
                                                NoticeBean bean = new NoticeBean();
                                                // createTime is cut at its last colon. For example,
                                                // "2020-01-01 08:30:15" becomes "2020-01-01 08:30".
                                                // A time with no colon makes lastIndexOf return -1,
                                                // and substring then throws.
                                                bean.setDate(time.substring(0,time.lastIndexOf(":")));
                                                bean.setTitle("通知公告");
                                                bean.setContent(title);
                                                bean.setDrawable(R.mipmap.gonggao);
                                                list.add(bean);
                                            }
                                        }
                                        adapter.setNewData(list);
                                        adapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }else if ("401".equals(httpCode)){
                                        DialogLoginUtil.initShow(getActivity());
                                    }else {
                                        ToastUtil.showShort(getActivity(),"请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(getActivity(), "网络已断开，请重新连接");
        }
    }

    /**
     * 校园新闻
     */
    private void getContentNews() {
        if (Wang.isNetworkConnected(getActivity())) {
            dialog.show();
            Map<String,Object> map=new HashMap<>();
            map.put("channelId","21");
            RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils
                    .put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(getActivity()).get__vt_param__())
                    .url(Comm.GetCmsContent)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            dialog.cancel();
                            Log.e(Comm.DailyMobileleaveupdate+"校园新闻==", s.toString());
                            LogUtil.i("校园新闻返回", s.toString());
                            try {
                                if (!TextUtils.isEmpty(s)){
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode=jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)){
                                        JSONArray array = jsonObject.optJSONArray("data");
                                        if (array != null && array.length()>0){
                                            for (int i = 0; i <1 ; i++) {
                                                JSONObject obj = array.optJSONObject(i);
                                                String title = obj.optString("title");
                                                String time = obj.optString("createTime");
                                                NoticeBean bean = new NoticeBean();
                                                bean.setDate(time.substring(0,time.lastIndexOf(":")));
                                                bean.setTitle("校园新闻");
                                                bean.setContent(title);
                                                bean.setDrawable(R.mipmap.new1);
                                                list.add(bean);
                                            }
                                            adapter.setNewData(list);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }else if (!"401".equals(httpCode)){
                                        ToastUtil.showShort(getActivity(),"请求失败");
                                    }
                                    dialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            ToastUtil.showShort(getActivity(), "网络已断开，请重新连接");
        }
    }

    /**
     * Routes every response that was sent through OKHttpPut or initStringCallback, using the label
     * given at request time. Each label must match one of these strings exactly, or its response
     * is dropped. Most of the queues use two steps: the "我的代办" response supplies order ids, and
     * those ids drive a detail request whose first record becomes one row.
     */
    @Override
    public void OnResultData(String InterfaceName, String res) {
        //接口回调结果
        Gson gson = new Gson();
        if ("资助申请审核我的代办".equals(InterfaceName)){
            QgzxSNAKERBean qgzxSNAKERBean = gson.fromJson(res, QgzxSNAKERBean.class);
            // This local list hides the field of the same name, so the order ids collect here and
            // not in the displayed rows.
            ArrayList<String> list = new ArrayList<>();
            String qgzx_str = "";
            try {
                // This builds a comma-joined id string. For example, results with ids A, B and C
                // give "A,B,C". The first id is read from index 0, which is the same as i on the
                // first pass. The fund request sends the ArrayList, not this string.
                for(int i = 0; i < qgzxSNAKERBean.getData().getPage().getResult().size(); i++) {
                    if ("".equals(qgzx_str)) {
                        qgzx_str=qgzxSNAKERBean.getData().getPage().getResult().get(0).getOrderId();
                    } else {
                        qgzx_str+=","+qgzxSNAKERBean.getData().getPage().getResult().get(i).getOrderId();
                    }
                    list.add(qgzxSNAKERBean.getData().getPage().getResult().get(i).getOrderId());
                }
                // An empty result still calls getFundData, with an empty orderIds array.
                getFundData(list);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.showShort(getActivity(), "资助申请审核我的代办数据异常");
            }

        }
        if ("AidApplyList".equals(InterfaceName)){
            AidApplyListBean1 aidApplyListBean = gson.fromJson(res, AidApplyListBean1.class);
            try {
                if (aidApplyListBean.getData().size()>0){
                    NoticeBean bean = new NoticeBean();
                    bean.setDate(aidApplyListBean.getData().get(0).getCreateTime());
                    bean.setTitle("资助申请审核");
                    bean.setContent(aidApplyListBean.getData().get(0).getAidPlan().getName()+"");
                    bean.setDrawable(R.mipmap.img_zz);
                    list.add(bean);
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.showShort(getActivity(), "资助申请审核列表数据异常");
            }
        }

        if ("勤工申请审核我的代办".equals(InterfaceName)){

            try {
                QgzxSNAKERBean qgzxSNAKERBean = gson.fromJson(res, QgzxSNAKERBean.class);
                String qgzx_str = "";
                for (int i = 0; i < qgzxSNAKERBean.getData().getPage().getResult().size(); i++) {
                    if ("".equals(qgzx_str)) {
                        qgzx_str=qgzxSNAKERBean.getData().getPage().getResult().get(0).getOrderId();
                    } else {
                        qgzx_str+=","+qgzxSNAKERBean.getData().getPage().getResult().get(i).getOrderId();
                    }
                }
                // The work query sends the ids as a comma-joined string in flowIdApply, together
                // with result "0".
                getWorkData(qgzx_str);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(getActivity(), "勤工申请审核我的代办数据异常");
            }
        }
        if ("getWorkData".equals(InterfaceName)){
            try {
                QueryTeaPostApplyBean queryTeaPostApplyBean = gson.fromJson(res, QueryTeaPostApplyBean.class);
                if (queryTeaPostApplyBean.getData().size()>0){
                    NoticeBean bean = new NoticeBean();
                    bean.setDate(queryTeaPostApplyBean.getData().get(0).getCreateTime());
                    bean.setTitle("勤工申请审核");
                    bean.setContent(queryTeaPostApplyBean.getData().get(0).getSysUser().getUserName()+"");
                    bean.setDrawable(R.mipmap.img_qgzx);
                    list.add(bean);
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(getActivity(), "勤工申请审核列表数据异常");
            }
        }
        if ("奖项申请审核我的代办".equals(InterfaceName)){
            try {
                QgzxSNAKERBean qgzxSNAKERBean = gson.fromJson(res, QgzxSNAKERBean.class);
                // This list is filled here but never sent. getAwardsData receives the comma-joined
                // string as orderIds.
                ArrayList<String> list = new ArrayList<>();
                String qgzx_str = "";
                for (int i = 0; i < qgzxSNAKERBean.getData().getPage().getResult().size(); i++) {
                    if ("".equals(qgzx_str)) {
                        qgzx_str=qgzxSNAKERBean.getData().getPage().getResult().get(0).getOrderId();
                    } else {
                        qgzx_str+=","+qgzxSNAKERBean.getData().getPage().getResult().get(i).getOrderId();
                    }
                    list.add(qgzxSNAKERBean.getData().getPage().getResult().get(i).getOrderId());
                }
                getAwardsData(qgzx_str);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(getActivity(), "奖项申请审核我的代办数据异常");
            }
        }
        if ("getAwardsData".equals(InterfaceName)){
            AwardApplicationDetailBean awardApplicationDetailBean = gson.fromJson(res, AwardApplicationDetailBean.class);
            try {
                if (awardApplicationDetailBean.getData().size()>0){
                    NoticeBean bean = new NoticeBean();
                    bean.setDate(awardApplicationDetailBean.getData().get(0).getCreateTime());
                    bean.setTitle("奖项申请审核");
                    bean.setContent(awardApplicationDetailBean.getData().get(0).getApplication().getSysUser().getUserName()+"");
                    bean.setDrawable(R.mipmap.img_pjpy);
                    list.add(bean);
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(getActivity(), "奖项申请审核列表数据异常");
            }
        }
        if ("请假批复我的代办".equals(InterfaceName)){
            try {
                JSONObject jsonObject = new JSONObject(res);
                JSONObject jsonData = jsonObject.optJSONObject("data");
                JSONObject jsonPages = jsonData.optJSONObject("page");
                // TOTAL_COUNTER is a field of the base class. Here it is overwritten with the page
                // count from the leave response.
                TOTAL_COUNTER = jsonPages.optInt("totalPages");
                JSONArray array = jsonPages.optJSONArray("result");
                //请假-获取各个过程对应的ID
                String[] orderIds = new String[array.length()];
                // getLeaveData runs only on the last iteration, after every id is filled in. If
                // the result array is empty, no detail request is sent.
                for (int i = 0; i < array.length(); i++) {
                    DayilLeaveProcess dayilLeaveProcess = (DayilLeaveProcess) GsonUtils.getInstanceByJson(DayilLeaveProcess.class, array.optJSONObject(i).toString());
                    orderIds[i] = dayilLeaveProcess.getOrderId();
                    if (i == array.length()-1) {
                        getLeaveData(orderIds);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(getActivity(), "请假批复我的代办数据异常");
            }
        }
        if ("getLeaveData".equals(InterfaceName)){
            try {
                JSONObject jsonObject = new JSONObject(res);
                JSONArray array = jsonObject.optJSONArray("data");
                List<LeaveBean> beans = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonData = array.optJSONObject(i);
                    if (jsonData != null) {
                        LeaveBean leaveBean = new LeaveBean();
                        leaveBean = (LeaveBean) GsonUtils.getInstanceByJson(LeaveBean.class, jsonData.toString());
                        beans.add(leaveBean);
                    }
                }
                // Unlike the other queues, this row is built from the last record, not the first.
                if (beans.size()>0){
                    NoticeBean bean = new NoticeBean();
                    bean.setDate(beans.get(beans.size()-1).getCreateTime());
                    bean.setTitle("请假批复");
                    bean.setContent(beans.get(beans.size()-1).getSysUser().getUserName()+"");
                    bean.setDrawable(R.mipmap.img_qjpf);
                    list.add(bean);
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(getActivity(), "请假批复列表数据异常");
            }
        }
        if ("获取邮件".equals(InterfaceName)){
            YJResBean yjResBean = gson.fromJson(res, YJResBean.class);
            try {
                if (yjResBean.getData().size()>0){
                    NoticeBean bean = new NoticeBean();
                    bean.setDate(yjResBean.getData().get(0).getCreateTime());
                    bean.setTitle("未读邮件");
                    bean.setContent(yjResBean.getData().get(0).getTitle());
                    bean.setDrawable(R.mipmap.img_yj);
                    list.add(bean);
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(getActivity(), "未读邮件数据异常");
            }
        }
        if ("QueryTeaCheck".equals(InterfaceName)){
            try {
                queryTeaCheckBean = gson.fromJson(res,QueryTeaCheckBean.class);
                // The task list is requested only when there is a pending check record. The
                // queryTeaCheckBean kept here is then read again when the task response arrives.
                if (queryTeaCheckBean.getData()!=null&&queryTeaCheckBean.getData().size()>0) {
                    QueryTeachertask();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("QueryTeachertask".equals(InterfaceName)){
            try {
                queryTeacherTaskBean = gson.fromJson(res,QueryTeacherTaskBean.class);
                // A row uses the task's own data when the first check record points at the first
                // task and its checkStatus is empty. Otherwise it falls back to the task embedded
                // in the check record. Any exception, such as an empty list, is swallowed and no
                // row is added.
                if (queryTeaCheckBean.getData().get(0).getTaskId().equals(queryTeacherTaskBean.getData().getData().get(0).getId())&&"".equals(queryTeaCheckBean.getData().get(0).getCheckStatus())){
                    NoticeBean bean = new NoticeBean();
                    bean.setDate(queryTeacherTaskBean.getData().getData().get(0).getStartTime());
                    bean.setTitle("教师打卡");
                    bean.setContent(queryTeacherTaskBean.getData().getData().get(0).getTaskTitle());
                    bean.setDrawable(R.mipmap.dw);
                    list.add(bean);
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }else if (queryTeaCheckBean.getData()!=null||queryTeaCheckBean.getData().size()>0){
                    NoticeBean bean = new NoticeBean();
                    bean.setDate(queryTeaCheckBean.getData().get(0).getWorkCheckteachertask().getStartTime());
                    bean.setTitle("教师打卡");
                    bean.setContent(queryTeaCheckBean.getData().get(0).getWorkCheckteachertask().getTaskTitle());
                    bean.setDrawable(R.mipmap.dw);
                    list.add(bean);
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("QueryReplaceStu".equals(InterfaceName)){
            QueryReplaceStuBean queryReplaceStuBean = gson.fromJson(res, QueryReplaceStuBean.class);
            try {
                if (queryReplaceStuBean.getData().size()>0){
                    NoticeBean bean = new NoticeBean();
                    bean.setDate(queryReplaceStuBean.getData().get(0).getDailyIdtype().getCreateTime()+"");
                    bean.setTitle("补办受理");
                    bean.setContent(StringUtils.clearStr(queryReplaceStuBean.getData().get(0).getDailyIdtype().getName()));
                    bean.setDrawable(R.mipmap.img_bb);
                    list.add(bean);
                    adapter.setNewData(list);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so that onDestroyView can release the bound views.
        unbinder= ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 刷新请求
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // finishRefresh is called right away. The data arrives later through the callbacks.
        getData();
        refreshlayout.finishRefresh();
    }
}
