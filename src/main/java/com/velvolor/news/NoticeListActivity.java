/*
 * Shows a paged list of notices and opens NoticeDetailActivity for the tapped one. The string
 * resource frameType picks the backend: "1" or "3" use getContentNotice (Comm.RemindList, each
 * item wrapped in a notice object), any other value uses getContentNotice2 (Comm.GetCmsContent,
 * channel 22). Both loaders append NoticeBeanNew items to the list that backs HomeNoticeAdapterNew
 * and store the reply's page count in TOTAL_COUNTER. When the user scrolls to the end,
 * mCurrentCounter goes up and the same loader runs again until it reaches that count. initView
 * must run before initData, which uses the adapter and dialog it creates.
 */
package com.velvolor.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.adapter.HomeNoticeAdapterNew;
import com.velvolor.bean.NoticeBeanNew;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.BaseApplication;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListActivity extends BaseActivity {
    @BindView(R.id.recyclerview_notice)
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list, so anything appended here shows after
     * notifyDataSetChanged; nothing in this class clears it, so pages build up in order.
     */
    ArrayList<NoticeBeanNew> list;
    HomeNoticeAdapterNew noticeAdapter;
    @BindView(R.id.layout_no_data)
    RelativeLayout rlNoData;
    CustomProgressDialog dialog;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_news_notice;
    }

    @Override
    protected void initView() {
        dialog = new CustomProgressDialog(this, "", R.drawable.frame);
        // mCurrentCounter and TOTAL_COUNTER are inherited fields; the first request asks for page
        // 1.
        mCurrentCounter = 1;
        titleName = "通知公告";
        leftBtnState = 0;
        list = new ArrayList<>();
        noticeAdapter = new HomeNoticeAdapterNew(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(noticeAdapter);
        // Runs after the default title is set, so frame type "3" replaces it.
        if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("3")) {
            titleName = "未读公告";
        }
        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // frame types 1 and 3 open the detail by id, the others pass the loaded item
                if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("1") ||
                        BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "通知公告");
                    // Only the id goes to the detail screen, which then fetches the full notice by
                    // itself.
                    bundle.putSerializable("id", list.get(position).getId());
                    startActivity(NoticeDetailActivity.class, bundle);
                } else
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "通知公告");
                    bundle.putString("type", "22");
                    // The whole loaded bean goes to the detail screen, which then shows it without
                    // a request.
                    bundle.putSerializable("detail", list.get(position));
                    startActivity(NoticeDetailActivity.class, bundle);
                }

            }
        });
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page request waits delayMillis, an inherited value, before it runs.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with TOTAL_COUNTER 3, pages 1 to 3 load and the next scroll
                        // to the end finds 3 >= 3 and closes loading.
                        if (mCurrentCounter >= TOTAL_COUNTER) {
                            noticeAdapter.loadMoreEnd();//default visible
                            noticeAdapter.loadMoreEnd(true);//true is gone,false is visible
                        } else {
                            // Incremented before the call, because both loaders read
                            // mCurrentCounter as the page number to send.
                            mCurrentCounter++;
                            if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("1") ||
                                    BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("3")) {
                              // The loader returns at once because the request is asynchronous, so
                              // loadMoreComplete below runs before the reply arrives.
                              getContentNotice();
                            }else{
                                getContentNotice2();
                            }
                            // Load more stays enabled after every page request, so later
                            // scrolling can trigger the next page.
                            noticeAdapter.loadMoreComplete();
                            // Load more is kept on for the following pages.
                            noticeAdapter.setEnableLoadMore(true);
                        }
                    }
                }, delayMillis);
            }
        }, recyclerView);
    }

    @Override
    protected void initData() {
        if (BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("1") ||
                BaseApplication.getApplication().getResources().getString(R.string.frameType).equals("3")) {
            // noticeAdapter.flag is set to 1 only on this backend.
            noticeAdapter.flag = 1;
            getContentNotice();
        } else {
            getContentNotice2();
        }

    }

    private void getContentNotice() {
        // With no network only a toast is shown, and mCurrentCounter stays advanced if a scroll
        // set it.
        if (Wang.isNetworkConnected(NoticeListActivity.this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            // The request body is just {"pageNum": n}, sent as a PUT with the __vt_param__ header.
            map.put("pageNum", mCurrentCounter);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.RemindList).requestBody(body).build().execute(
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(Call call, String s) {
                            // Cancelled before parsing, so a bad reply still closes the dialog.
                            dialog.cancel();
                            Log.e(Comm.RemindList + "==", s);
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    // httpCode is read from the JSON body: "200" appends a page,
                                    // "401" opens the login dialog, any other value shows a
                                    // failure toast.
                                    if ("200".equals(httpCode)) {
                                        JSONArray array = jsonObject.optJSONArray("data");
                                        // pages from each reply overwrites the page limit that the
                                        // load-more listener checks.
                                        TOTAL_COUNTER = jsonObject.optInt("pages");
                                        // An empty page shows the no-data layout only when nothing
                                        // has loaded at all; an empty later page leaves the list
                                        // as it is.
                                        if (array.length() > 0) {
                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject obj = array.optJSONObject(i);
                                                // Entries without a notice object are skipped, and
                                                // the id comes from the outer entry, not from the
                                                // notice.
                                                JSONObject notice = obj.optJSONObject("notice");
                                                if (notice != null) {
                                                    NoticeBeanNew item = new NoticeBeanNew();
                                                    // The source text goes into author, so origin stays
                                                    // unset on this backend.
                                                    item.setAuthor(notice.optString("infoSources"));
                                                    item.setTitle(notice.optString("noticeTitle"));
                                                    item.setAbstracts(notice.optString("abstracts"));
                                                    item.setCreateTime(notice.optString("createTime"));
                                                    item.setContent(notice.optString("content"));
                                                    item.setReads(notice.optString("readerTimes"));
                                                    item.setRed(notice.optInt("isRed"));
                                                    item.setId(obj.optString("id"));
                                                    list.add(item);
                                                }
                                            }
                                            // One refresh per page, after every item of the page
                                            // is added.
                                            noticeAdapter.notifyDataSetChanged();
                                        } else {
                                            if (list.size() == 0) {
                                                rlNoData.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(NoticeListActivity.this);
                                    } else {
                                        ToastUtil.showShort(NoticeListActivity.this, "请求失败");
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("===================", e.toString());
                                e.printStackTrace();
                            }
                        }
                    });
        } else
            ToastUtil.showShort(NoticeListActivity.this, "网络已断开，请重新连接");
    }
    private void getContentNotice2() {
        if (Wang.isNetworkConnected(NoticeListActivity.this)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            // The CMS backend is asked for channel "22" and the current page.
            map.put("channelId", "22");
            map.put("pageNum", mCurrentCounter);
            LogUtil.i(Comm.GetCmsContent +"通知公告==", JSON.toJSONString(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                    .url(Comm.GetCmsContent).requestBody(body).build().execute(
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e("请求失败", e.toString());
                            dialog.cancel();
                        }

                        @Override
                        public void onResponse(Call call, String s) {
                            dialog.cancel();
                            LogUtil.i(Comm.GetCmsContent +"==", s.toString());
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String httpCode = jsonObject.optString("httpCode");
                                    if ("200".equals(httpCode)){
                                        JSONArray array = jsonObject.optJSONArray("data");
                                        // Read before the array check, so the page limit updates
                                        // even when the page is empty.
                                        TOTAL_COUNTER = jsonObject.optInt("pages");
                                        // A missing or empty data array adds nothing and skips the
                                        // refresh.
                                        if (array != null && array.length() > 0){
                                            for (int i = 0;i < array.length();i++){
                                                JSONObject obj = array.optJSONObject(i);
                                                // A null entry is skipped; any other entry is added
                                                // even when its nested objects are missing.
                                                if (obj != null){
                                                    NoticeBeanNew noticeBeanNew = new NoticeBeanNew();
                                                    JSONObject cmsChannel = obj.optJSONObject("cmsChannel");
                                                    noticeBeanNew.setTitle(obj.optString("title"));
                                                    // An item without cmsChannel keeps no origin.
                                                    if (cmsChannel != null) {
                                                        noticeBeanNew.setOrigin(cmsChannel.optString("parentChannelName"));
                                                    }
                                                    // releaseDate fills createTime, the field the detail
                                                    // screen shows as the time.
                                                    noticeBeanNew.setCreateTime(obj.optString("releaseDate"));
                                                    JSONObject cmsend = obj.optJSONObject("cmsContentextend");
                                                    JSONObject cmstext = obj.optJSONObject("cmsContenttxt");
                                                   // Without cmsContenttxt, the item gets no abstract,
                                                   // body text, read count or image.
                                                   if (cmstext != null){
                                                       NoticeBeanNew.CmsContenttxtBean cmsContenttxtBean = new NoticeBeanNew.CmsContenttxtBean();
                                                       cmsContenttxtBean.setIntroduce(cmstext.optString("introduce"));
                                                       // introduce fills both the nested bean and the
                                                       // item's abstract, which the list and the detail
                                                       // screen read.
                                                       noticeBeanNew.setAbstracts(cmstext.optString("introduce"));
                                                       cmsContenttxtBean.setTxt(cmstext.optString("txt"));
                                                       if (cmsend != null){
                                                           // The read count goes on the nested bean, not on the
                                                           // item itself.
                                                           cmsContenttxtBean.setReads(cmsend.optString("reads"));
                                                       }
                                                       noticeBeanNew.setCmsContenttxt(cmsContenttxtBean);
                                                       if (obj.optJSONArray("cmsContentimgs") != null && obj.optJSONArray("cmsContentimgs").length() > 0){
                                                           // Only the first image is kept; an empty
                                                           // cmsContentimgs array leaves the item without
                                                           // an image.
                                                           noticeBeanNew.setImgPath(obj.optJSONArray("cmsContentimgs").getJSONObject(0).optString("imgPath"));
                                                       }
                                                   }
                                                    list.add(noticeBeanNew);

                                                }
                                            }
                                            noticeAdapter.notifyDataSetChanged();
                                        }
                                        // Closes the dialog again after a "200" reply, on top of
                                        // the cancel at the start of the callback.
                                        dialog.dismiss();
                                    }else if ("401".equals(httpCode)) {
                                        DialogLoginUtil.initShow(NoticeListActivity.this);
                                    }else {
                                        ToastUtil.showShort(NoticeListActivity.this, "请求失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else
            ToastUtil.showShort(NoticeListActivity.this, "网络已断开，请重新连接");
    }
}
