/*
 * Shows a teacher's office-work screen of eight tiles, each with a count badge, in a four-column
 * grid. The "type" intent extra sets the title and picks which counts to load. For "待办事项", two
 * requests run in sequence: the first collects active order ids into a comma-joined orderIdStr,
 * and the second sends that string back to get per-category counts. For "办理中事项", one request
 * returns counts tagged by type. Both response handlers write badges by fixed list index, so the
 * tile order built in initView is a contract with them. Tapping a tile opens the activity whose
 * label matches.
 */
package com.velvolor.qfschooltraffic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.adapter.HomeAppToDoAdapter;
import com.velvolor.bean.PubBean;
import com.velvolor.bean.ReportOrderId;
import com.velvolor.dispatch.DispatchCieculatiorActivity;
import com.velvolor.dispatch.DispatchDealActivity;
import com.velvolor.leave.TeaLeaveApprovedActivity;
import com.velvolor.leave.TeaSickLeaveStuActivity;
import com.velvolor.makeup.TeaMakeUpAcceptanceActivity;
import com.velvolor.oa_contract.activity.OaContractCLActivity;
import com.velvolor.oa_contract.activity.OaContractCYActivity;
import com.velvolor.referendum.teacher.activity.ReferendumCirculationActivity;
import com.velvolor.referendum.teacher.activity.ReferendumDisposeAcitvity;
import com.velvolor.shouwen.SwDispatchCieculatiorActivity;
import com.velvolor.shouwen.SwDispatchDealActivity;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.GsonUtils;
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

public class NeedToBeDealtTeaActivity extends BaseActivity {
    @BindView(R.id.recyclerview_app)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Adapter over appList; the response handlers call notifyDataSetChanged on it after they
     * change badge numbers in place.
     */
    HomeAppToDoAdapter appAdapter;
    /**
     * Tile model list whose indices 0 to 7 are what the count handlers address, so inserting,
     * removing or reordering tiles shifts every badge onto the wrong tile.
     */
    List<PubBean> appList = new ArrayList<>();
    private String type;
    /**
     * Parsed "data" object from the order-id request, kept only long enough to walk its page
     * results.
     */
    private ReportOrderId orderIdBean;
    /**
     * Starts empty, is appended to by getMyDealtOrderId and is read by getMyDealtCount as its
     * orderIdList value, so the first must finish before the second is called.
     */
    private String orderIdStr="";
    private String jsonStr;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.fragment_app_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mContext = this;
         type=getIntent().getStringExtra("type");
         jsonStr=getIntent().getStringExtra("message");
        // The screen title is the type string itself, so it doubles as both caption and request
        // selector.
        titleName = type;
        leftBtnState = 0;
        // Index 0 to 7 in this order: send handling, receive handling, request handling, approval
        // handling, then the four matching read-and-review tiles; both count handlers assume
        // exactly this order.
        appList.add(new PubBean(R.mipmap.fwcl, "发文处理"));
        appList.add(new PubBean(R.mipmap.swcl, "收文处理"));
        appList.add(new PubBean(R.mipmap.qscl, "请示处理"));
        appList.add(new PubBean(R.mipmap.spcl, "审批处理"));
        appList.add(new PubBean(R.mipmap.fwyp, "发文阅批"));
        appList.add(new PubBean(R.mipmap.swyp, "收文阅批"));
        appList.add(new PubBean(R.mipmap.qsyp, "请示阅批"));
        appList.add(new PubBean(R.mipmap.spcy, "审批传阅"));

        // Four columns, so the eight tiles fill two full rows.
        GridLayoutManager linearHead = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(linearHead);
        appAdapter = new HomeAppToDoAdapter(appList);
        recyclerView.setAdapter(appAdapter);
        // Pull-to-refresh is turned off, so counts load once per launch from initView and are not
        // reloaded on return from a child screen.
        swipeRefreshLayout.setEnabled(false);


        // Only these two type values load counts; any other value leaves every badge at its
        // initial state.
        if(type.equals("待办事项")){
            getMyDealtOrderId();
        }else if(type.equals("办理中事项")){
            getBlzNum();
        }

        // Dispatch goes by tile label, not by position. "请假批复", "补办", "评奖评优" and "销假" are
        // never added to appList here, so those branches are unreachable from this screen.
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Matches on the tile's label text rather than its position, so a label change
                // here must be mirrored in the list built above or the tap does nothing.
                if(appList.get(position).getAppname().equals("请假批复")){
                    //老师请假批复页面
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this,TeaLeaveApprovedActivity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("补办")){
                    //老师补办页面
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this,TeaMakeUpAcceptanceActivity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("评奖评优")){
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this,CheckBoxActivity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("销假")){
                    //老师销假页面
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this,TeaSickLeaveStuActivity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("请示处理")){
                    //办公管理请示处理
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this, ReferendumDisposeAcitvity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("请示阅批")){
                    //办公管理请示传阅
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this, ReferendumCirculationActivity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("发文处理")){
                    //办公管理发文处理
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this, DispatchDealActivity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("发文阅批")){
                    //办公管理发文阅批
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this, DispatchCieculatiorActivity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("收文处理")){
                    //办公管理收文处理
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this, SwDispatchDealActivity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("收文阅批")){
                    //办公管理收文阅批
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this, SwDispatchCieculatiorActivity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("审批处理")){
                    //办公管理审批处理
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this, OaContractCLActivity.class);
                    startActivity(in);
                }else if(appList.get(position).getAppname().equals("审批传阅")){
                    //办公管理审批传阅
                    Intent in=new Intent(NeedToBeDealtTeaActivity.this, OaContractCYActivity.class);
                    startActivity(in);
                }
            }

        });

    }

    /**
     * 获取办理中需求数量
     */
    private void getBlzNum(){
        // Offline, a toast is shown and no request is made, so the badges stay unfilled.
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap<>();
            // The in-progress counts are looked up by the stored user id alone, with no order ids.
            map.put("userId", SPUserInfo.getInstance(mContext).getUserId());
            RequestBody body = RequestBody.create(MediaType
                    .parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("==========参数", JSON.toJSONString(map));
            // Sent as PUT with a JSON body, carrying the session value from SPUserInfo in the
            // __vt_param__ header, the same way as the two other requests below.
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetBlzNum).requestBody(body).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // Transport failures are only logged; the user sees nothing and the badges
                    // keep their old values.
                    Log.e("请求失败", e.toString());
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call call, String s) {
                    Log.e(Comm.GetBlzNum + "==", s);
                    try {
                        // An empty response body is ignored without any message.
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            // Success is judged by the httpCode field inside the JSON body, not by
                            // the HTTP status of the call.
                            if ("200".equals(httpCode)) {//httpCode为200表示成功
                                try {
                                    // resultList here is an array of objects with "type" and
                                    // "num"; type "1" to "8" maps to tile index 0 to 7, so
                                    // {"type":"3","num":"5"} sets the request-handling tile to "5"
                                    // and unknown types are skipped.
                                    JSONArray json = jsonObject.optJSONArray("resultList");

                                    for(int i=0;i<json.length();i++){
                                        if(json.optJSONObject(i).optString("type").equals("1")){
                                            // Only type "1" is capped: a num of "150" is shown as
                                            // "99", while other types pass num through unchanged.
                                            // A non-numeric num makes parseInt throw, which the
                                            // catch below absorbs, so notifyDataSetChanged is
                                            // skipped for the whole batch.
                                            if(Integer.parseInt(json.optJSONObject(i).optString("num"))>99){
                                                appList.get(0).setGoods_number("99");
                                            }else{
                                                appList.get(0).setGoods_number(json.optJSONObject(i).optString("num"));
                                            }

                                        }
                                        // Types 2 to 8 copy num as received, with no cap and no
                                        // parsing.
                                        if(json.optJSONObject(i).optString("type").equals("2")){
                                            appList.get(1).setGoods_number(json.optJSONObject(i).optString("num"));

                                        }
                                        if(json.optJSONObject(i).optString("type").equals("3")){
                                            appList.get(2).setGoods_number(json.optJSONObject(i).optString("num"));

                                        }
                                        if(json.optJSONObject(i).optString("type").equals("4")){
                                            appList.get(3).setGoods_number(json.optJSONObject(i).optString("num"));

                                        }
                                        if(json.optJSONObject(i).optString("type").equals("5")){
                                            appList.get(4).setGoods_number(json.optJSONObject(i).optString("num"));

                                        }
                                        if(json.optJSONObject(i).optString("type").equals("6")){
                                            appList.get(5).setGoods_number(json.optJSONObject(i).optString("num"));

                                        }
                                        if(json.optJSONObject(i).optString("type").equals("7")){
                                            appList.get(6).setGoods_number(json.optJSONObject(i).optString("num"));

                                        }
                                        if(json.optJSONObject(i).optString("type").equals("8")){
                                            appList.get(7).setGoods_number(json.optJSONObject(i).optString("num"));
                                        }
                                    }
                                    // One refresh after the loop redraws every badge set by it.
                                    appAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    // A missing resultList or a bad num lands here; badges already
                                    // set in the list stay set but are not redrawn.
                                    e.printStackTrace();
                                }


                            } else if ("401".equals(httpCode)) {
                                // A 401 in the body opens the login dialog instead of showing
                                // counts.
                                DialogLoginUtil.initShow(mContext);

                            } else {
                                // Any other httpCode gives a generic failure toast.
                                ToastUtil.showShort(mContext, "请求失败");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }
    /**
     * 获取自己待办的orderId，用英文逗号拼接后交给下面的接口查询待办数量
     */
    private void getMyDealtOrderId() {
        // First step of the pending-items chain; on success it always moves on to getMyDealtCount,
        // even when no orders came back.
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap<>();
            // pageSize 1000 asks for up to a thousand orders in one page, so the joined id string
            // can grow long; the page number comes from mCurrentCounter.
            map.put("pageNum", mCurrentCounter);
            map.put("pageSize", 1000);

            RequestBody body = RequestBody.create(MediaType
                    .parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("==========参数", JSON.toJSONString(map));
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetOrderActiveTaskActive).requestBody(body).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.e("请求失败", e.toString());
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call call, String s) {
                    Log.e(Comm.GetOrderActiveTaskActive + "==", s);
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            if ("200".equals(httpCode)) {//httpCode为200表示成功
                                try {
                                    // The "data" object is mapped onto ReportOrderId; if "data" is
                                    // absent, toString on null throws and the catch below skips
                                    // the count request.
                                    orderIdBean = (ReportOrderId) GsonUtils.getInstanceByJson(ReportOrderId.class,
                                            jsonObject.optJSONObject("data").toString());
                                    if(orderIdBean.getPage().getResult()!=null&&orderIdBean.getPage().getResult().size()>0){
                                        for(int i=0;i<orderIdBean.getPage().getResult().size();i++){
                                            // Each id is appended with a trailing comma onto
                                            // whatever orderIdStr already holds: ids 12 and 34 on
                                            // an empty string give "12,34,".
                                            orderIdStr=orderIdStr+orderIdBean.getPage().getResult().get(i).getOrderId()+",";
                                        }
                                        // orderIdStr starts as "" and only grows, so this test
                                        // always passes; substring then cuts the last character,
                                        // turning "12,34," into "12,34". It is only reached when
                                        // at least one id was appended, so the string is never
                                        // empty here.
                                        if(orderIdStr!=null){
                                            orderIdStr=orderIdStr.substring(0,orderIdStr.length()-1);
                                        }
                                    }
                                    // Called after parsing whether or not any ids were found; with
                                    // no results, orderIdStr is passed on unchanged.
                                    getMyDealtCount();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("401".equals(httpCode)) {
                                // Same login prompt on 401 as in the other requests.
                                DialogLoginUtil.initShow(mContext);

                            } else {
                                ToastUtil.showShort(mContext, "请求失败");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } else {
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }


    /**
     * 获取各类待办数量
     */
    private void getMyDealtCount() {
        if (Wang.isNetworkConnected(this)) {
            Map<String, Object> map = new HashMap<>();
            // The ids go as one comma-separated string, not as a JSON array.
            map.put("orderIdList", orderIdStr);//跟上面接口获取的orderId用英文逗号分开

            RequestBody body = RequestBody.create(MediaType
                    .parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            Log.e("==========参数", JSON.toJSONString(map));
            // Same PUT shape and header as the other two requests, but the response format
            // differs, as the handler below shows.
            OkHttpUtils.put()
                    .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetDbNum).requestBody(body).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.e("请求失败", e.toString());
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(Call call, String s) {
                    Log.e(Comm.GetDbNum + "==", s);
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            if ("200".equals(httpCode)) {//httpCode为200表示成功
                                try {
                                    // In this response resultList is an object with named size
                                    // fields, not the typed array that getBlzNum reads.
                                    JSONObject json = jsonObject.optJSONObject("resultList");
                                       // optInt returns 0 for a missing or non-numeric field, so
                                       // each badge then shows "0"; unlike getBlzNum, no count
                                       // here is capped at 99.
                                       appList.get(0).setGoods_number(json.optInt("fwSize")+"");
                                    appList.get(1).setGoods_number(json.optInt("swSize")+"");
                                    appList.get(2).setGoods_number(json.optInt("qsSize")+"");
                                    appList.get(3).setGoods_number(json.optInt("wjspSize")+"");
                                    // The read-and-review sizes fill indices 4 to 7 in the same
                                    // order as the handling tiles at 0 to 3.
                                    appList.get(4).setGoods_number(json.optInt("fwypSize")+"");
                                    appList.get(5).setGoods_number(json.optInt("swypSize")+"");
                                    appList.get(6).setGoods_number(json.optInt("qsypSize")+"");
                                    appList.get(7).setGoods_number(json.optInt("wjspypSize")+"");
                                    // Redraws all eight badges at once after every field is
                                    // written.
                                    appAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    // Reached if resultList is missing, because json is then null;
                                    // no badge is changed.
                                    e.printStackTrace();
                                }


                            } else if ("401".equals(httpCode)) {
                                DialogLoginUtil.initShow(mContext);

                            } else {
                                // Failure toast for any httpCode other than 200 or 401.
                                ToastUtil.showShort(mContext, "请求失败");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } else {
            // Only reachable when the connection drops between the two chained requests, since
            // getMyDealtOrderId checks the network first.
            ToastUtil.showShort(this, "网络已断开，请重新连接");
        }
    }
}
