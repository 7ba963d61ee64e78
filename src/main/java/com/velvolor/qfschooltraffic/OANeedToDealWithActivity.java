/*
 * Shows one of two office-workflow item lists, chosen by the "type" extra. For "待办事项" it first
 * fetches the user's active task records (page size 1000) and joins their order ids into a
 * comma-separated string. It then requests the matching items and merges the audit and related
 * arrays. For "办理中事项" it fetches the in-progress array in one request. Both paths sort the items
 * and give them to the adapter, or show the empty-state layout when nothing comes back. Taps route
 * by list type, order type and process type to the outgoing-document, incoming-document or report
 * screens.
 */
package com.velvolor.qfschooltraffic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.bean.OAHomeBean;
import com.velvolor.bean.ReportOrderId;
import com.velvolor.dispatch.CommitDispatchActivity;
import com.velvolor.qfschooltraffic.adapter.OADispatchDealAdapter;
import com.velvolor.referendum.teacher.activity.ReferendumCheckActivity;
import com.velvolor.referendum.teacher.activity.YPReferendumCheckActivity;
import com.velvolor.shouwen.SwCommitDispatchActivity;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/*1待办事项
 * 2办理中事项*/
public class OANeedToDealWithActivity extends BaseActivity {


    /**
     * Assigned by OANeedToDealWithActivity_ViewBinding from the layout returned by
     * setLayoutContent, and set back to null by its unbind.
     */
    @BindView(R.id.recyclerview_selector_class)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_ordata)
    RelativeLayout rlData;

    /**
     * Backing list of the adapter. The to-do path appends to this object, while the in-progress
     * path replaces the reference and passes the new list through setNewData. onActivityResult
     * clears it before reloading.
     */
    private List<OAHomeBean> oaHomeBeanList = new ArrayList<>();
    /**
     * Last parsed "auditList" array; only cleared in onActivityResult.
     */
    private List<OAHomeBean> list=new ArrayList<>();

    OADispatchDealAdapter adapter;
    /**
     * Both the screen title and the switch read by initData, item clicks and the right button.
     * Values other than the two compared strings load nothing and ignore taps.
     */
    String type;
    /**
     * Raw "message" extra, forwarded unchanged to NeedToBeDealtTeaActivity.
     */
    String jsonStr;
    CustomProgressDialog dialog;

    private ReportOrderId orderIdBean;
    private String[] orderIds;
    /**
     * Task records collected by getEntityOrderId. Tapping a to-do item searches them by order id
     * to supply the process, task and task-key values.
     */
    private List<ReportOrderId.PageBean.ResultBean>orderIdList=new ArrayList<>();


    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_selector_class;
    }

    @Override
    protected void initView() {
        //接收上个页面数据
        type=getIntent().getStringExtra("type");
        titleName=type;
        leftBtnState=0;
        jsonStr=getIntent().getStringExtra("message");
        rightBtnName="更多";
        // Shown when a request starts and cancelled at the top of both callbacks, so it closes
        // whether the call succeeds or fails.
        dialog=new CustomProgressDialog(mContext,"",0);
        // Pull-to-refresh stays off, and the swipe layout is only hidden when a list comes back
        // empty.
        mSwipeRefreshLayout.setEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the empty list; results arrive later through setNewData.
        adapter=new OADispatchDealAdapter(oaHomeBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Taps are routed by list type, because each list needs different extras.
                if(type.equals("待办事项"))
                {
                    itemNoDeealClick(position);
                }
                else if(type.equals("办理中事项"))
                {
                    itemInDeealClick(position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Picks the load chain: to-do needs the task-record request first, while in-progress is a
        // single request.
        if(type.equals("待办事项"))
        {
            getEntityOrderId();
        }
        else if(type.equals("办理中事项"))
        {
            getAllDataBLZList();
        }

    }

    /*办理中的，点击事件*/
    private void itemInDeealClick(int position)
    {
        //发文或发文传阅
        if(oaHomeBeanList.get(position).getProcessType().equals("公文发文")||oaHomeBeanList.get(position).getProcessType().equals("公文发文传阅"))
        {
            // Outgoing documents and their circulation copies open with flag "已处理" plus id and
            // order id. Started without a result request, so returning never triggers the reload
            // in onActivityResult.
            Bundle bundle=new Bundle();
            bundle.putString("flag","已处理");
            bundle.putString("id", oaHomeBeanList.get(position).getId());
            bundle.putString("orderIdStr",oaHomeBeanList.get(position).getOrderId());
            startActivity(CommitDispatchActivity.class,bundle);
        }
        //收文或者收文传阅
        else if(oaHomeBeanList.get(position).getProcessType().equals("公文收文")||oaHomeBeanList.get(position).getProcessType().equals("公文收文传阅"))
        {
            Bundle bundle=new Bundle();
            bundle.putString("flag","已处理");
            bundle.putString("id", oaHomeBeanList.get(position).getId());
            bundle.putString("orderIdStr",oaHomeBeanList.get(position).getOrderId());
            startActivity(SwCommitDispatchActivity.class,bundle);
        }
        //请示报告  或请示报告传阅
        else if(oaHomeBeanList.get(position).getProcessType().equals("请示报告")||oaHomeBeanList.get(position).getProcessType().equals("请示报告传阅"))
        {
            // Reports pass int type 3 and only the id. Process types matching no branch do nothing
            // on tap.
            Bundle bundle=new Bundle();
            bundle.putInt("type",3);
            bundle.putString("id",oaHomeBeanList.get(position).getId());
            startActivity(ReferendumCheckActivity.class,bundle);
        }
    }


    /*待办事项的 点击事件*/
    private void itemNoDeealClick(int position)
    {
        // Non-circulation items are workflow tasks that need their matching task record.
        // Circulation items ("传阅") go to the else branch and use cyId instead.
        if(!oaHomeBeanList.get(position).getOrderType().equals("传阅")){
            ReportOrderId.PageBean.ResultBean orderBean=null;

            // Linear search for the first task record with the same order id. orderBean stays null
            // when no record matches.
            for (int i = 0; i <orderIdList.size() ; i++) {
                if(oaHomeBeanList.get(position).getOrderId().equals(orderIdList.get(i).getOrderId()))
                {
                    orderBean= orderIdList.get(i);
                    break;
                }
            }


                // The whole task record is serialized under the key "orderId", flag "未处理". Request
                // code 10011 is sent, but onActivityResult only checks the result code.
                if(oaHomeBeanList.get(position).getProcessType().equals("公文发文"))
                {
                    Intent intent=new Intent(mContext, CommitDispatchActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("flag","未处理");
                    bundle.putSerializable("orderId",orderBean);
                    bundle.putSerializable("id", oaHomeBeanList.get(position).getId());
                    Log.e("==============",oaHomeBeanList.get(position).getOrderId()+"==="+orderBean.getOrderId());
                    intent.putExtras(bundle);
                    startActivityForResult(intent,10011);


                }
                //收文
                else if(oaHomeBeanList.get(position).getProcessType().equals("公文收文"))
                {
                    // Same extras as the outgoing case, sent to the incoming-document screen.
                    Intent intent=new Intent(mContext, SwCommitDispatchActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("flag","未处理");
                    bundle.putSerializable("orderId",orderBean);
                    bundle.putSerializable("id", oaHomeBeanList.get(position).getId());
                    Log.e("==============",oaHomeBeanList.get(position).getOrderId()+"==="+orderBean.getOrderId());
                    intent.putExtras(bundle);
                    startActivityForResult(intent,10011);
                }
            //请示报告
                else if(oaHomeBeanList.get(position).getProcessType().equals("请示报告"))
                {
                    // Reports get the task fields as separate extras with int type 2 instead of
                    // the serialized record.
                    Intent intent=new Intent(mContext, ReferendumCheckActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("processId", orderBean.getProcessId());
                    intent.putExtra("orderId",orderBean.getOrderId());
                    intent.putExtra("taskId",orderBean.getTaskId());
                    intent.putExtra("taskKey",orderBean.getTaskKey());
                    intent.putExtra("id",oaHomeBeanList.get(position).getId());

                    startActivityForResult(intent,10011);
                }

        }
        /*传阅*/
        else
        {
            // Circulation items need no task record: they pass id, cyId and flag "阅批".
            if(oaHomeBeanList.get(position).getProcessType().equals("公文发文"))
            {
                Intent intent=new Intent(mContext,CommitDispatchActivity.class);
                intent.putExtra("id",oaHomeBeanList.get(position).getId());
                intent.putExtra("cyId",oaHomeBeanList.get(position).getCyId());
                intent.putExtra("flag","阅批");
                startActivityForResult(intent,10011);


            }
            //收文
            else if(oaHomeBeanList.get(position).getProcessType().equals("公文收文"))
            {
                Intent intent=new Intent(mContext,SwCommitDispatchActivity.class);
                intent.putExtra("id",oaHomeBeanList.get(position).getId());
                intent.putExtra("cyId",oaHomeBeanList.get(position).getCyId());
                intent.putExtra("flag","阅批");
                startActivityForResult(intent,10011);
            }
            //请示报告
            else if(oaHomeBeanList.get(position).getProcessType().equals("请示报告"))
            {
                // Report circulation opens YPReferendumCheckActivity rather than
                // ReferendumCheckActivity.
                Intent intent=new Intent(mContext,YPReferendumCheckActivity.class);
                intent.putExtra("id",oaHomeBeanList.get(position).getId());
                intent.putExtra("cyId",oaHomeBeanList.get(position).getCyId());
                intent.putExtra("flag","阅批");
                startActivityForResult(intent,10011);
            }

        }

    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();

        // The right button, labelled "更多", opens NeedToBeDealtTeaActivity with the same message.
        // Any type other than "待办事项" is sent as "办理中事项".
        if(type.equals("待办事项"))
        {
            Bundle bundle=new Bundle();
            bundle.putString("message",jsonStr);
            bundle.putString("type","待办事项");
            startActivity(NeedToBeDealtTeaActivity.class,bundle);
        }
        else
        {
            Bundle bundle=new Bundle();
            bundle.putString("message",jsonStr);
            bundle.putString("type","办理中事项");
            startActivity(NeedToBeDealtTeaActivity.class,bundle);
        }


    }

    /*获取 所有待办事项列表*/
    String orderIdStr="";
    /**
     * Second step of the to-do chain, called only from a successful getEntityOrderId response. It
     * sends orderIdStr (for example "A,B") as "orderIdList".
     */
    private void getAllDBList() {

        if (Wang.isNetworkConnected(this)) {
            dialog.show();

            Map<String, Object> map = new HashMap<>();
            map.put("orderIdList", orderIdStr);

            // Serialized with fastjson to a body such as {"orderIdList":"A,B"}.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));


            // Each request carries the stored "__vt_param__" value from SPUserInfo as a header.
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetAllDBList)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @Override
                        @SuppressLint("LongLogTag")
                        public void onResponse(Call call, String response) {
                            Log.e(Comm.GetAllDBList+"==", response);
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {
                                        JSONObject jsonData = jsonObject.optJSONObject("data");

                                        // Missing or empty arrays are skipped. "auditList" items
                                        // are appended first, then "relaList" items, and the later
                                        // sort reorders them by OAHomeBean's compareTo.
                                        if(jsonData.optJSONArray("auditList")!=null&&jsonData.optJSONArray("auditList").length()>0)
                                        {
                                            list= GsonUtils.jsonToArrayList(jsonData.optJSONArray("auditList").toString(),OAHomeBean.class);
                                            if(list.size()>0)
                                                oaHomeBeanList.addAll(list);
                                        }
                                        if(jsonData.optJSONArray("relaList")!=null&&jsonData.optJSONArray("relaList").length()>0)
                                        {
                                            List<OAHomeBean> listBeans= GsonUtils.jsonToArrayList(jsonData.optJSONArray("relaList").toString(),OAHomeBean.class);
                                            if(listBeans.size()>0)
                                                oaHomeBeanList.addAll(listBeans);
                                        }

                                        // Empty after both arrays: the empty-state view is shown
                                        // and the list hidden. This class never reverses that on a
                                        // later load.
                                        if(oaHomeBeanList.size()==0)
                                        {
                                            visible(rlData);
                                            gone(mSwipeRefreshLayout);
                                        }
                                        else
                                        {
                                            Collections.sort(oaHomeBeanList);
                                            adapter.setNewData(oaHomeBeanList);
                                        }


                                    } else if ("401".equals(httpCode)) {
                                        // A 401 opens the login dialog, and any other code only
                                        // shows a toast. The list is left as it was.
                                        DialogLoginUtil.initShow(mContext);
                                    } else {
                                        ToastUtil.showShort(mContext, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only printed, so the screen keeps its current
                                // content.
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // When offline the user only gets a toast; nothing retries automatically.
            ToastUtil.showShort(this, "网络已断开，请重新连接");

        }

    }

    //获取待办事项列表
    private void getEntityOrderId() {
        // First step of the to-do chain: it collects the active task records whose order ids
        // filter the item request.
        if (Wang.isNetworkConnected(mContext)) {
            dialog.show();

            Map<String, Object> map = new HashMap<>();
            // mCurrentCounter comes from BaseActivity. With 1000 per page, one request covers up
            // to 1000 tasks.
            map.put("pageNum", mCurrentCounter);
            map.put("pageSize", 1000);

            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));


            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.GetOrderActiveTaskActive)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @Override
                        @SuppressLint("LongLogTag")
                        public void onResponse(Call call, String response) {
                            Log.e(Comm.GetOrderActiveTaskActive+"==", response);
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {

                                        adapter.setEnableLoadMore(true); //确定刷新就打开

                                        mSwipeRefreshLayout.setRefreshing(false);
                                        try {
                                            // Any exception from here on, including a non-numeric
                                            // totalPages, is caught and printed, and getAllDBList
                                            // is then skipped.
                                            orderIdBean = GsonUtils.getInstanceByJson(ReportOrderId.class, jsonObject.optJSONObject("data").toString());
                                            total = Integer.parseInt(orderIdBean.getPage().getTotalPages());


                                            if (orderIdBean.getPage().getResult() != null && orderIdBean.getPage().getResult().size() > 0) {


                                                // Each record appends "id," to orderIdStr and is
                                                // kept in orderIdList. Ids A and B give "A,B,", and
                                                // the substring trims it to "A,B".
                                                for (int i = 0; i < orderIdBean.getPage().getResult().size(); i++) {
                                                    orderIdStr += orderIdBean.getPage().getResult().get(i).getOrderId() + ",";
                                                    orderIdList.add(orderIdBean.getPage().getResult().get(i));

                                                }
                                                if (orderIdStr != null)
                                                    orderIdStr = orderIdStr.substring(0, orderIdStr.length() - 1);

                                            }

                                            // Runs even when no records came back, in which case
                                            // the id string sent is whatever orderIdStr already
                                            // held.
                                            getAllDBList();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    else if ("401".equals(httpCode)) {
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
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");

        }

    }

    /*获取办理中事项列表*/
    private void getAllDataBLZList() {

        // Single request with an empty JSON object body; no task records are involved.
        if (Wang.isNetworkConnected(this)) {
            dialog.show();

            Map<String, Object> map = new HashMap<>();

            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));


            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetAllDataBLZList)
                    .requestBody(body)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @Override
                        @SuppressLint("LongLogTag")
                        public void onResponse(Call call, String response) {
                            Log.e(Comm.GetAllDataBLZList+"==", response.toString());
                            dialog.cancel();
                            try {
                                if (!TextUtils.isEmpty(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)) {

                                        // Here "data" is an array itself, not an object holding
                                        // "auditList" and "relaList".
                                        if(jsonObject.optJSONArray("data")!=null&&jsonObject.optJSONArray("data").length()>0)
                                        {
                                            // Replaces the list reference instead of appending, so
                                            // repeated loads do not duplicate items.
                                            oaHomeBeanList= GsonUtils.jsonToArrayList(jsonObject.optJSONArray("data").toString(),OAHomeBean.class);

                                            if(oaHomeBeanList.size()>0)
                                            {
                                                Collections.sort(oaHomeBeanList);
                                                adapter.setNewData(oaHomeBeanList);
                                            }
                                            else
                                            {
                                                visible(rlData);
                                                gone(mSwipeRefreshLayout);
                                            }

                                        }

                                        else
                                        {
                                            visible(rlData);
                                            gone(mSwipeRefreshLayout);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 triggers a reload; the request code is ignored.
        if(resultCode==200)
        {
            // The lists are cleared because both getAllDBList and getEntityOrderId append to them.
            // orderIdStr is reset because getEntityOrderId concatenates onto its current value.
            oaHomeBeanList.clear();
            list.clear();
            orderIdList.clear();
            // Tells the adapter its backing list is now empty, so the old rows disappear while the
            // reload runs.
            adapter.notifyDataSetChanged();
            orderIdStr="";
            //待办事项处理完后重刷一次
            getEntityOrderId();

        }
    }
}
