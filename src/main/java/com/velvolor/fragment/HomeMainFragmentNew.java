/*
 * Builds the home page from several requests that getData sends together, whose callbacks fill the
 * shared lists noticeListShort, campusList, worksList and trendsList and pass them to their
 * adapters. The frameType string resource picks the notice source, and the stored user type ("1"
 * for a student) picks the shortcut tiles and the work request. Every request goes through put as
 * a JSON PUT carrying the stored __vt_param__ header. One progress dialog covers a refresh:
 * getData shows it, and only the notice callbacks close it. Row clicks read the parsed beans and
 * parallel arrays kept in fields, so those must match what the lists show.
 */
package com.velvolor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.adapter.HomeNewsAdapter;
import com.velvolor.adapter.HomeNoticeAdapterNew;
import com.velvolor.adapter.SectionAdapter;
import com.velvolor.bean.AppPathName;
import com.velvolor.bean.MySection;
import com.velvolor.bean.NoticeBean;
import com.velvolor.bean.NoticeBeanNew;
import com.velvolor.bean.QueryPostApplyBean;
import com.velvolor.bean.YJResBean;
import com.velvolor.duty.activity.DutyTodayActivity;
import com.velvolor.fund.activity.FundApplyActivity;
import com.velvolor.fund.teacher.activity.TeacherFundCheckListActivity;
import com.velvolor.leave.StuApplyLeaveActivity;
import com.velvolor.leave.TeaLeaveApprovedActivity;
import com.velvolor.news.CampusNewListActivity;
import com.velvolor.news.NoticeDetailActivity;
import com.velvolor.news.NoticeListActivity;
import com.velvolor.news.adapter.CampusNewsListAdapter;
import com.velvolor.news.adapter.NewsNoticeAdapter;
import com.velvolor.qfschooltraffic.OANeedToDealWithActivity;
import com.velvolor.utils.AutoScrollViewPager;
import com.velvolor.utils.BaseApplication;
import com.velvolor.utils.BaseFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.velvolor.works.activity.StudentPostApplyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import android.annotation.SuppressLint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.activity.SJParActivity;
import com.velvolor.activity.YJListActivity;
import com.velvolor.awards.teacher.activity.AwardsCheckListActivity;
import com.velvolor.makeup.TeaMakeUpAcceptanceActivity;
import com.velvolor.punch_card.activity.PunchCardActivity;
import com.velvolor.tools.LocationTools;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.works.activity.TeacherPostCheckActivity;
import com.velvolor.works.activity.TeacherPostParActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页: banner pager, app shortcuts, notices (three at most), campus news, the user's work items
 * (a student's post applications, a teacher's unread mail) and the mail trend, with pull to
 * refresh. Views are bound by HomeMainFragmentNew_ViewBinding; the list listeners and response
 * handlers are the nested classes below.
 */
public class HomeMainFragmentNew extends BaseFragment {
    private static final String TAG = "HomeMainFragmentNew";
    /**
     * Banner pictures in page order; BannerAdapter's page count is this array's length, 3.
     */
    static final int[] BANNERS = {R.mipmap.home_banner1, R.mipmap.home_banner2, R.mipmap.home_banner3};
    /**
     * TEA_APPS[i] opens TEA_SCREENS[i], so the two arrays must keep the same length and order; for
     * example, the second tile, 今日值班, opens DutyTodayActivity.
     */
    private static final String[] TEA_APPS = {"待办审批", "今日值班", "请假批复", "资助申请审核"};
    private static final Class<?>[] TEA_SCREENS = {OANeedToDealWithActivity.class, DutyTodayActivity.class,
            TeaLeaveApprovedActivity.class, TeacherFundCheckListActivity.class};
    /**
     * Same pairing for students: the fourth tile, 勤工岗位申请 at index 3, opens
     * StudentPostApplyActivity.
     */
    private static final String[] STU_APPS = {"请假", "今日值班", "资助申请", "勤工岗位申请"};
    private static final Class<?>[] STU_SCREENS = {StuApplyLeaveActivity.class, DutyTodayActivity.class,
            FundApplyActivity.class, StudentPostApplyActivity.class};

    /**
     * initView uses these views directly, so they must be bound before it runs.
     */
    ImageView ivBanner;
    RecyclerView appRecyler;
    RecyclerView noticeRecyler;
    RecyclerView campusRecyler;
    RecyclerView trendsRecyler;
    RelativeLayout rlNoticeMore;
    TextView tvNoticeTag;
    RelativeLayout rlCampusMore;
    RecyclerView rvWorksContent;
    TextView leftIcon;
    LinearLayout linQg;
    AutoScrollViewPager av_pager;
    SmartRefreshLayout srlData;

    CustomProgressDialog dialog;
    /**
     * Notice rows; getData clears this list, and the notice callback chosen by frameType fills it
     * again.
     */
    List<NoticeBeanNew> noticeListShort = new ArrayList<>();
    HomeNoticeAdapterNew noticeAdapter;
    List<NoticeBeanNew> campusList = new ArrayList<>();
    CampusNewsListAdapter campusAdapter;
    /**
     * Work rows built by showWorks; row i comes from element i of queryPostApplyBean or yjResBean,
     * which the click listener relies on.
     */
    List<NoticeBean> worksList = new ArrayList<>();
    NewsNoticeAdapter homeWorksAdapter;
    /**
     * Holds at most one row: the first unread mail, for teachers only.
     */
    List<NoticeBean> trendsList = new ArrayList<>();
    HomeNewsAdapter trendsAdapter;
    /**
     * The last parsed work reply; WorksItemClickListener reads it by row position, so it must
     * match the current worksList.
     */
    QueryPostApplyBean queryPostApplyBean;
    YJResBean yjResBean;
    /**
     * Set once in initView from the stored user type; a refresh does not re-read it.
     */
    private boolean student;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_home_main_new;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The dialog is created once and reused for each refresh.
        dialog = new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        titleName = "首页";
        leftBtnState = 2;
        // Only user type "1" counts as a student; any other value, null included, gives the
        // teacher layout.
        student = "1".equals(SPUserInfo.getInstance(getActivity()).getUserType());
        // Only frame type "3" relabels the notice block; other frame types keep the layout's
        // label.
        if (frameType().equals("3")) {
            tvNoticeTag.setText("未读公告");
        }

        av_pager.setAdapter(new BannerAdapter());

        // A student gets 请假, 今日值班, 资助申请, 勤工岗位申请; anyone else gets the four TEA_APPS tiles.
        String[] apps = student ? STU_APPS : TEA_APPS;
        List<MySection> appList = new ArrayList<>();
        // Only one item per app name is added, so the click position is the index into STU_SCREENS
        // or TEA_SCREENS.
        for (String app : apps) {
            appList.add(new MySection(new AppPathName(app, "kb")));
        }
        SectionAdapter appAdapter = new SectionAdapter(R.layout.item_app_fragment, R.layout.item_header, appList);
        // Four columns, so the four tiles fill a single row.
        appRecyler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Nested scrolling is off, as setList also does for the other lists.
        appRecyler.setNestedScrollingEnabled(false);
        appRecyler.setAdapter(appAdapter);
        // the to-do list needs its list type ("待办事项"), as the app menu's 待办审批 passes it to the tiles
        appAdapter.setOnItemClickListener((adapter, v, position) -> startActivity(
                new Intent(getActivity(), (student ? STU_SCREENS : TEA_SCREENS)[position]).putExtra("type", "待办事项")));

        noticeAdapter = new HomeNoticeAdapterNew(noticeListShort);
        setList(noticeRecyler, noticeAdapter);
        // flag is set in getData before the notice request goes out, so at click time it matches
        // the source that filled the rows.
        noticeAdapter.setOnItemClickListener((adapter, v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "通知公告");
            // reminder-list notices are opened by id, CMS notices are passed whole
            if (noticeAdapter.flag == 1) {
                bundle.putSerializable("id", noticeListShort.get(position).getId());
            } else {
                bundle.putSerializable("detail", noticeListShort.get(position));
            }
            startActivity(NoticeDetailActivity.class, bundle);
        });

        campusAdapter = new CampusNewsListAdapter(campusList);
        setList(campusRecyler, campusAdapter);
        // Campus rows always come from the CMS, so the whole bean is passed and no id lookup is
        // needed.
        campusAdapter.setOnItemClickListener((adapter, v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "校园新闻");
            bundle.putSerializable("detail", campusList.get(position));
            startActivity(NoticeDetailActivity.class, bundle);
        });

        homeWorksAdapter = new NewsNoticeAdapter(worksList);
        setList(rvWorksContent, homeWorksAdapter);
        // The listener is given the fragment because it reads the parsed reply beans and starts
        // screens from it.
        homeWorksAdapter.setOnItemClickListener(new WorksItemClickListener(this));

        trendsAdapter = new HomeNewsAdapter(trendsList, true);
        setList(trendsRecyler, trendsAdapter);
        // Only child views registered by HomeNewsAdapter raise this listener; the listener then
        // reacts to the name view alone.
        trendsAdapter.setOnItemChildClickListener(new TrendsChildClickListener(this));

        // The pull indicator closes right away, before the replies arrive; after that the progress
        // dialog shows the load, unless getData stopped because the device is offline.
        srlData.setOnRefreshListener(refreshlayout -> {
            getData();
            refreshlayout.finishRefresh();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // First load; later loads come only from pull to refresh.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner scrolls on its own only while the fragment is resumed; onPause stops it.
        av_pager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        av_pager.stopAutoScroll();
    }

    /**
     * The two "more" rows: all notices (the reminder list for frame types 1 and 3, CMS channel 22
     * otherwise) and all campus news (CMS channel 21).
     */
    void click(View view) {
        if (view.getId() == R.id.rl_app_notice_more) {
            if (frameType().equals("1") || frameType().equals("3")) {
                startActivity(NoticeListActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", "通知公告");
                bundle.putString("type", "22");
                startActivity(CampusNewListActivity.class, bundle);
            }
        } else if (view.getId() == R.id.rl_campus_notice_more) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "校园新闻");
            bundle.putString("type", "21");
            startActivity(CampusNewListActivity.class, bundle);
        }
    }

    /**
     * Shared setup for the vertical lists: linear layout, no nested scrolling, then the adapter.
     */
    private void setList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private String frameType() {
        // Read from the application's resources on each call, so it never depends on the fragment
        // being attached.
        return BaseApplication.getApplication().getResources().getString(R.string.frameType);
    }

    /**
     * Requests every section again: notices (frame type 1: the first reminder, 3: up to three OA
     * reminders, otherwise the first notice of CMS channel 22), campus news (CMS channel 21) and
     * the work items (a student's post applications, a teacher's unread mail).
     */
    private void getData() {
        // Offline: a toast and nothing else; the lists keep their rows and no dialog appears.
        if (!Wang.isNetworkConnected(getActivity())) {
            ToastUtil.showShort(getActivity(), "网络已断开，请重新连接");
            return;
        }
        // Clearing first matters: the CMS callbacks only add while their list is empty, and the
        // reminder callbacks add without checking, so without this a refresh would keep old rows
        // or add them twice.
        noticeListShort.clear();
        campusList.clear();
        noticeAdapter.notifyDataSetChanged();
        campusAdapter.notifyDataSetChanged();
        // Shown before the requests go out; a notice callback closes it, whatever the news and
        // work replies do.
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        // Frame type 1 sends an empty body to the reminder list and keeps only its first notice.
        if (frameType().equals("1")) {
            noticeAdapter.flag = 1;
            put(Comm.RemindList, map, new RemindListCallback(this));
        } else if (frameType().equals("3")) {
            noticeAdapter.flag = 1;
            put(Comm.OARemindList, map, new OaRemindListCallback(this));
        } else {
            // For any frame type other than "1" and "3", the notice block shows CMS channel 22,
            // and flag keeps its earlier value.
            Map<String, Object> notice = new HashMap<>();
            notice.put("channelId", "22");
            put(Comm.GetCmsContent, notice, new CmsNoticeCallback(this));
        }
        // Campus news always comes from CMS channel 21, whatever the frame type.
        Map<String, Object> news = new HashMap<>();
        news.put("channelId", "21");
        put(Comm.GetCmsContent, news, new CampusNewsCallback(this));

        Map<String, Object> works = new HashMap<>();
        // The work request always carries the user id; a teacher's request also sets type "未读" on
        // the inbox page.
        works.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
        if (student) {
            put(Comm.QueryPostApply, works, new WorksCallback());
        } else {
            works.put("type", "未读");
            put(Comm.GetInboxPage, works, new WorksCallback());
        }
    }

    void put(String url, Map<String, Object> map, StringCallback callback) {
        // fastjson turns the map into the body; an empty map is sent as an empty JSON object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
        OkHttpUtils.put()
                .addHeader("__vt_param__", SPUserInfo.getInstance(getActivity()).get__vt_param__())
                .url(url)
                .requestBody(body)
                .build()
                .execute(callback);
    }

    /**
     * Work items, one row per post application ("勤工助学") or unread mail ("未读邮件"), in the order
     * of queryPostApplyBean / yjResBean, which WorksItemClickListener indexes by row; a teacher's
     * mail also gives the "未读邮件" trend row.
     */
    void showWorks(String response) {
        // Both lists are emptied first, so a student, who never gets a trend row, shows an empty
        // trends list.
        worksList.clear();
        trendsList.clear();
        Gson gson = new Gson();
        if (student) {
            // Gson fills the whole bean, which is kept for the click listener; the loop expects
            // getData() to hold a list.
            queryPostApplyBean = gson.fromJson(response, QueryPostApplyBean.class);
            for (QueryPostApplyBean.DataBean data : queryPostApplyBean.getData()) {
                NoticeBean bean = new NoticeBean();
                bean.setStr_type("勤工助学");
                bean.setTitle(data.getPostInfo().getPostName());
                bean.setContent(data.getPostInfo().getPostTypeText());
                // For example, result "-1" gives 未通过 and "0" gives 已通过; any other value, null
                // included, gives 审核中.
                bean.setDate("-1".equals(data.getResult()) ? "未通过" : "0".equals(data.getResult()) ? "已通过" : "审核中");
                worksList.add(bean);
            }
        } else {
            yjResBean = gson.fromJson(response, YJResBean.class);
            for (YJResBean.DataBean data : yjResBean.getData()) {
                NoticeBean bean = new NoticeBean();
                bean.setStr_type("未读邮件");
                bean.setTitle(data.getTitle());
                bean.setContent("未读邮件");
                bean.setDate(data.getCreateTime());
                worksList.add(bean);
            }
            // The trend row exists only when there is at least one unread mail; it shows the first
            // mail's title and time under the fixed title 未读邮件.
            if (yjResBean.getData().size() > 0) {
                NoticeBean bean = new NoticeBean();
                bean.setStr_type("未读邮件");
                bean.setTitle("未读邮件");
                bean.setContent(yjResBean.getData().get(0).getTitle());
                bean.setDate(yjResBean.getData().get(0).getCreateTime());
                bean.setDrawable(R.mipmap.img_yj);
                trendsList.add(bean);
            }
        }
        // The work block is shown only when it has rows.
        linQg.setVisibility(worksList.size() > 0 ? View.VISIBLE : View.GONE);
        homeWorksAdapter.setNewData(worksList);
        trendsAdapter.setNewData(trendsList);
    }

    /** Response of the work items request (post applications or unread mail). */
    class WorksCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            // A failed work request is only logged; the rows from the last success stay.
            Log.e("请求失败", e.toString());
        }

        @Override
        public void onResponse(Call call, String response) {
            Log.e(TAG + "事务==", response);
            try {
                // Only bodies with httpCode "200" reach showWorks; any other code or a parse error
                // leaves worksList and the saved beans as they were.
                if (!TextUtils.isEmpty(response) && "200".equals(new org.json.JSONObject(response).optString("httpCode"))) {
                    showWorks(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Pages of the banner pager, one picture each. */
    static class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return BANNERS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the ImageView that instantiateItem returns, so the view and the key
            // are the same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each time a page is instantiated a new ImageView is built; destroyItem removes it
            // from the container again.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(BANNERS[position]);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Child-click handler for the trends list; only the name text view reacts.
     */
    static class TrendsChildClickListener
      implements BaseQuickAdapter.OnItemChildClickListener
    {
      /**
       * Kept so the listener can read trendsList and start screens from the fragment.
       */
      final HomeMainFragmentNew fragment;

      TrendsChildClickListener(HomeMainFragmentNew fragment)
      {
        this.fragment = fragment;
      }

      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
      {
        switch (view.getId())
        {
        case R.id.tv_jiangxiang_name:
          // Only rows whose type is 未读邮件 open the mail list; other rows do nothing.
          if (((NoticeBean)this.fragment.trendsList.get(position)).getStr_type().equals("未读邮件"))
          {
            Intent intent = new Intent(this.fragment.getActivity(), YJListActivity.class);
            this.fragment.startActivity(intent);
          }
          break;
        default: 
          break;
        }
      }
    }

    /**
     * Opens the screen for a tapped work row, chosen by the row's str_type. For 勤工助学 and 未读邮件 rows
     * the position also indexes the saved reply bean, which showWorks filled in the same order as
     * the rows.
     */
    static class WorksItemClickListener
      implements BaseQuickAdapter.OnItemClickListener
    {
      final HomeMainFragmentNew fragment;

      WorksItemClickListener(HomeMainFragmentNew fragment)
      {
        this.fragment = fragment;
      }

      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position)
      {
        // This check stands apart from the else-if chain below; a 勤工助学 row then matches none of
        // the chain's types, so only TeacherPostParActivity starts.
        if (((NoticeBean)this.fragment.homeWorksAdapter.getData().get(position)).getStr_type().equals("勤工助学"))
        {
          Intent intent = new Intent(this.fragment.getActivity(), TeacherPostParActivity.class);
          // The post info, result and beause come from the same position in queryPostApplyBean,
          // together with type "4".
          intent.putExtra("data", ((QueryPostApplyBean.DataBean)this.fragment.queryPostApplyBean.getData().get(position)).getPostInfo());
          intent.putExtra("result", ((QueryPostApplyBean.DataBean)this.fragment.queryPostApplyBean.getData().get(position)).getResult());
          intent.putExtra("type", "4");
          intent.putExtra("beause", ((QueryPostApplyBean.DataBean)this.fragment.queryPostApplyBean.getData().get(position)).getBeause());
          this.fragment.startActivity(intent);
        }
        // 教师打卡 passes PunchCardActivity to LocationTools instead of starting it directly.
        if (((NoticeBean)this.fragment.homeWorksAdapter.getData().get(position)).getStr_type().equals("教师打卡"))
        {
          LocationTools.getInstance().initLocation(this.fragment.getActivity(), PunchCardActivity.class, 1);
        }
        else if (((NoticeBean)this.fragment.homeWorksAdapter.getData().get(position)).getStr_type().equals("资助申请审核"))
        {
          Intent intent = new Intent(this.fragment.getActivity(), TeacherFundCheckListActivity.class);
          this.fragment.startActivity(intent);
        }
        else if (((NoticeBean)this.fragment.homeWorksAdapter.getData().get(position)).getStr_type().equals("勤工申请审核"))
        {
          Intent intent = new Intent(this.fragment.getActivity(), TeacherPostCheckActivity.class);
          this.fragment.startActivity(intent);
        }
        else if (((NoticeBean)this.fragment.homeWorksAdapter.getData().get(position)).getStr_type().equals("奖项申请审核"))
        {
          Intent intent = new Intent(this.fragment.getActivity(), AwardsCheckListActivity.class);
          this.fragment.startActivity(intent);
        }
        else if (((NoticeBean)this.fragment.homeWorksAdapter.getData().get(position)).getStr_type().equals("请假批复"))
        {
          Intent intent = new Intent(this.fragment.getActivity(), TeaLeaveApprovedActivity.class);
          this.fragment.startActivity(intent);
        }
        else if (((NoticeBean)this.fragment.homeWorksAdapter.getData().get(position)).getStr_type().equals("补办受理"))
        {
          Intent intent = new Intent(this.fragment.getActivity(), TeaMakeUpAcceptanceActivity.class);
          this.fragment.startActivity(intent);
        }
        else if (((NoticeBean)this.fragment.homeWorksAdapter.getData().get(position)).getStr_type().equals("未读邮件"))
        {
          Bundle bundle = new Bundle();
          bundle.putString("title", "未读邮件");
          // The mail id comes from yjResBean at the same position, which matches because mail rows
          // are added in reply order.
          bundle.putSerializable("id", ((YJResBean.DataBean)this.fragment.yjResBean.getData().get(position)).getId());
          this.fragment.startActivity(SJParActivity.class, bundle);
        }
      }
    }

    /**
     * Handles the reminder list for frame type 1: it takes the first item's nested notice object
     * plus the outer item's id, adds them to noticeListShort and shows them. Both success and
     * error close the dialog.
     */
    static class RemindListCallback extends StringCallback
    {
      final HomeMainFragmentNew fragment;

      RemindListCallback(HomeMainFragmentNew fragment)
      {
        this.fragment = fragment;
      }

      @Override
      public void onError(Call call, Exception e)
      {
        Log.e("请求失败", e.toString());
        this.fragment.dialog.cancel();
      }

      @Override
      @SuppressLint("LongLogTag")
      public void onResponse(Call call, String response)
      {
        Log.e(Comm.RemindList + "通知公告==", response);
        // The dialog is closed before parsing, so it closes even when the body is empty or the
        // parse throws.
        this.fragment.dialog.cancel();
        try
        {
          if (!TextUtils.isEmpty(response))
          {
            JSONObject jsonObject = new JSONObject(response);
            String httpCode = jsonObject.optString("httpCode");
            if ("200".equals(httpCode))
            {
              JSONArray array = jsonObject.optJSONArray("data");
              if (array.length() > 0)
              {
                // Only the first notice is shown
                for (int i = 0; i < 1; i++)
                {
                  JSONObject item = array.optJSONObject(i);
                  // An item that is not an object, or that has no "notice" object, adds nothing,
                  // which leaves the notice list empty.
                  if (item != null)
                  {
                    NoticeBeanNew notice = new NoticeBeanNew();
                    JSONObject noticeObject = item.optJSONObject("notice");
                    if (noticeObject != null)
                    {
                      notice.setAuthor(noticeObject.optString("infoSources"));
                      notice.setTitle(noticeObject.optString("noticeTitle"));
                      notice.setAbstracts(noticeObject.optString("abstracts"));
                      notice.setCreateTime(noticeObject.optString("createTime"));
                      notice.setContent(noticeObject.optString("content"));
                      notice.setReads(noticeObject.optString("readerTimes"));
                      notice.setRed(noticeObject.optInt("isRed"));
                      // The id is the outer item's, not the notice's; since flag is 1 for this
                      // source, the notice click sends this id to NoticeDetailActivity.
                      notice.setId(item.optString("id"));
                      this.fragment.noticeListShort.add(notice);
                    }
                  }
                }
                this.fragment.noticeAdapter.setNewData(this.fragment.noticeListShort);
                this.fragment.noticeAdapter.notifyDataSetChanged();
              }
            }
            else if ("401".equals(httpCode))
            {
              // 401 opens the login dialog; any other code shows a toast.
              DialogLoginUtil.initShow(this.fragment.getActivity());
            }
            else
            {
              ToastUtil.showShort(this.fragment.getActivity(), "请求失败");
            }
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    }

    /**
     * Handles CMS channel 22 for frame types other than 1 and 3. It adds the first entry only
     * while noticeListShort is empty and closes the dialog in finally or on error.
     */
    static class CmsNoticeCallback extends StringCallback
    {
      final HomeMainFragmentNew fragment;

      CmsNoticeCallback(HomeMainFragmentNew fragment)
      {
        this.fragment = fragment;
      }

      @Override
      public void onError(Call call, Exception e)
      {
        Log.e("请求失败", e.toString());
        // Dismissed here too, because a failed request never reaches onResponse's finally.
        this.fragment.dialog.dismiss();
      }

      @Override
      @SuppressLint("LongLogTag")
      public void onResponse(Call call, String response)
      {
        LogUtil.i(Comm.GetCmsContent + "通知公告返回==", response);
        try
        {
          if (!TextUtils.isEmpty(response))
          {
            JSONObject jsonObject = new JSONObject(response);
            String httpCode = jsonObject.optString("httpCode");
            if ("200".equals(httpCode))
            {
              JSONArray array = jsonObject.optJSONArray("data");
              if (array != null && array.length() > 0)
              {
                if (array.length() > 0) {
                  // Only the first entry is taken, and only while the list is still empty
                  for (int i = 0; i < 1; i++) {
                    if (this.fragment.noticeListShort.size() == 0)
                    {
                      JSONObject item = array.optJSONObject(i);
                      NoticeBeanNew notice = new NoticeBeanNew();
                      JSONObject cmsChannel = item.optJSONObject("cmsChannel");
                      notice.setTitle(item.optString("title"));
                      // The origin is set only when "cmsChannel" is present.
                      if (cmsChannel != null) {
                        notice.setOrigin(cmsChannel.optString("parentChannelName"));
                      }
                      notice.setCreateTime(item.optString("releaseDate"));
                      JSONObject contentExtend = item.optJSONObject("cmsContentextend");
                      JSONObject contentTxt = item.optJSONObject("cmsContenttxt");
                      if (contentTxt != null)
                      {
                        NoticeBeanNew.CmsContenttxtBean txtBean = new NoticeBeanNew.CmsContenttxtBean();
                        txtBean.setIntroduce(contentTxt.optString("introduce"));
                        // The CMS introduce text serves both as the row's abstract and as the
                        // introduce field of the nested text bean.
                        notice.setAbstracts(contentTxt.optString("introduce"));
                        txtBean.setTxt(contentTxt.optString("txt"));
                        if (contentExtend != null) {
                          // The read count is set only when the entry has a cmsContentextend
                          // object; the text bean is kept either way.
                          txtBean.setReads(contentExtend.optString("reads"));
                        }
                        notice.setCmsContenttxt(txtBean);
                        if (item.optJSONArray("cmsContentimgs") != null && item.optJSONArray("cmsContentimgs").length() > 0) {
                          // The image path is taken from the first entry of a non-empty "cmsContentimgs" array.
                          notice.setImgPath(item.optJSONArray("cmsContentimgs").getJSONObject(0).optString("imgPath"));
                        }
                      }
                      this.fragment.noticeListShort.add(notice);
                    }
                  }
                }
                this.fragment.noticeAdapter.setNewData(this.fragment.noticeListShort);
                this.fragment.noticeAdapter.notifyDataSetChanged();
              }
            }
            else if (!"401".equals(httpCode))
            {
              // A 401 is dropped silently here, with no login prompt as RemindListCallback gives;
              // other codes show a toast.
              ToastUtil.showShort(this.fragment.getActivity(), "请求失败");
            }
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        finally
        {
          // finally closes the dialog on every onResponse path, including parse errors.
          this.fragment.dialog.dismiss();
        }
      }
    }

    /**
     * Handles CMS channel 21 for the campus news block: it adds the first entry only while
     * campusList is empty, with the same field mapping as CmsNoticeCallback. It never touches the
     * progress dialog.
     */
    static class CampusNewsCallback extends StringCallback
    {
      final HomeMainFragmentNew fragment;

      CampusNewsCallback(HomeMainFragmentNew fragment)
      {
        this.fragment = fragment;
      }

      @Override
      public void onError(Call call, Exception e)
      {
        // Only logged; the campus block stays empty after getData cleared it.
        Log.e("请求失败", e.toString());
      }

      @Override
      @SuppressLint("LongLogTag")
      public void onResponse(Call call, String response)
      {
        Log.e(Comm.GetCmsContent + "校园新闻==", response);
        try
        {
          if (!TextUtils.isEmpty(response))
          {
            JSONObject jsonObject = new JSONObject(response);
            String httpCode = jsonObject.optString("httpCode");
            if ("200".equals(httpCode))
            {
              JSONArray array = jsonObject.optJSONArray("data");
              if (array != null && array.length() > 0)
              {
                // Only the first entry is taken, and only while the list is still empty
                for (int i = 0; i < 1; i++) {
                  if (this.fragment.campusList.size() == 0)
                  {
                    JSONObject item = array.optJSONObject(i);
                    NoticeBeanNew notice = new NoticeBeanNew();
                    JSONObject cmsChannel = item.optJSONObject("cmsChannel");
                    notice.setTitle(item.optString("title"));
                    if (cmsChannel != null) {
                      notice.setOrigin(cmsChannel.optString("parentChannelName"));
                    }
                    notice.setCreateTime(item.optString("releaseDate"));
                    JSONObject contentExtend = item.optJSONObject("cmsContentextend");
                    JSONObject contentTxt = item.optJSONObject("cmsContenttxt");
                    if (contentTxt != null)
                    {
                      NoticeBeanNew.CmsContenttxtBean txtBean = new NoticeBeanNew.CmsContenttxtBean();
                      txtBean.setIntroduce(contentTxt.optString("introduce"));
                      notice.setAbstracts(contentTxt.optString("introduce"));
                      txtBean.setTxt(contentTxt.optString("txt"));
                      if (contentExtend != null) {
                        txtBean.setReads(contentExtend.optString("reads"));
                      }
                      notice.setCmsContenttxt(txtBean);
                      if (item.optJSONArray("cmsContentimgs") != null && item.optJSONArray("cmsContentimgs").length() > 0) {
                        // Only the first image of "cmsContentimgs" is used; an empty array leaves the
                        // item without an image, and the item is still added.
                        notice.setImgPath(item.optJSONArray("cmsContentimgs").getJSONObject(0).optString("imgPath"));
                      }
                    }
                    this.fragment.campusList.add(notice);
                  }
                }
                // The adapter is updated only when "data" has entries; an empty reply leaves the
                // block empty.
                this.fragment.campusAdapter.setNewData(this.fragment.campusList);
                this.fragment.campusAdapter.notifyDataSetChanged();
              }
            }
            else if (!"401".equals(httpCode))
            {
              // As for the notice channel, a 401 shows nothing here.
              ToastUtil.showShort(this.fragment.getActivity(), "请求失败");
            }
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    }

    /**
     * Handles the OA reminder list for frame type 3: it adds up to three items' notice objects,
     * each with the outer item's id, to noticeListShort. finally or onError closes the dialog.
     */
    static class OaRemindListCallback extends StringCallback
    {
      final HomeMainFragmentNew fragment;

      OaRemindListCallback(HomeMainFragmentNew fragment)
      {
        this.fragment = fragment;
      }

      @Override
      public void onError(Call call, Exception e)
      {
        Log.e("请求失败", e.toString());
        this.fragment.dialog.dismiss();
      }

      @Override
      @SuppressLint("LongLogTag")
      public void onResponse(Call call, String response)
      {
        LogUtil.i(Comm.OARemindList + "通知公告返回==", response);
        try
        {
          if (!TextUtils.isEmpty(response))
          {
            JSONObject jsonObject = new JSONObject(response);
            String httpCode = jsonObject.optString("httpCode");
            if ("200".equals(httpCode))
            {
              JSONArray array = jsonObject.optJSONArray("data");
              if (array.length() > 0) {
                // The loop runs over the whole array and the check below skips entries past index
                // 2; for a 5-item reply, items 0, 1 and 2 are added and 3 and 4 are skipped.
                for (int i = 0; i < array.length(); i++) {
                  // Only the first three notices are shown
                  if (i <= 2)
                  {
                    // Non-object items and items without "notice" are skipped, so fewer than three
                    // rows can appear even when more items exist.
                    JSONObject item = array.optJSONObject(i);
                    if (item != null)
                    {
                      NoticeBeanNew notice = new NoticeBeanNew();
                      JSONObject noticeObject = item.optJSONObject("notice");
                      if (noticeObject != null)
                      {
                        notice.setAuthor(noticeObject.optString("infoSources"));
                        notice.setTitle(noticeObject.optString("noticeTitle"));
                        notice.setAbstracts(noticeObject.optString("abstracts"));
                        notice.setCreateTime(noticeObject.optString("createTime"));
                        notice.setContent(noticeObject.optString("content"));
                        notice.setReads(noticeObject.optString("readerTimes"));
                        notice.setRed(noticeObject.optInt("isRed"));
                        // As with the first reminder list, the id comes from the outer item, and
                        // the click sends it because flag is 1.
                        notice.setId(item.optString("id"));
                        this.fragment.noticeListShort.add(notice);
                      }
                    }
                  }
                }
              }
              // The adapter update runs on any 200 response, including one with an empty data array.
              this.fragment.noticeAdapter.setNewData(this.fragment.noticeListShort);
            }
            else if (!"401".equals(httpCode))
            {
              // Any other code apart from 401 shows a toast; 401 shows nothing.
              ToastUtil.showShort(this.fragment.getActivity(), "请求失败");
            }
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        finally
        {
          // Closed on every onResponse path, whether it succeeds, fails to parse or returns an
          // error code.
          this.fragment.dialog.dismiss();
        }
      }
    }
}
