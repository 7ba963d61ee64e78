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

/**
 * 首页: banner pager, app shortcuts, notices (three at most), campus news, the user's work items
 * (a student's post applications, a teacher's unread mail) and the mail trend, with pull to
 * refresh. Views are bound by HomeMainFragmentNew_ViewBinding; the list listeners and response
 * handlers HomeMainFragmentNew$6 to $11 are classes of their own, so this class creates no
 * anonymous classes (javac would number them $1, $2, ...).
 */
public class HomeMainFragmentNew extends BaseFragment {
    private static final String TAG = "HomeMainFragmentNew";
    static final int[] BANNERS = {R.mipmap.home_banner1, R.mipmap.home_banner2, R.mipmap.home_banner3};
    private static final String[] TEA_APPS = {"待办审批", "今日值班", "请假批复", "资助申请审核"};
    private static final Class<?>[] TEA_SCREENS = {OANeedToDealWithActivity.class, DutyTodayActivity.class,
            TeaLeaveApprovedActivity.class, TeacherFundCheckListActivity.class};
    private static final String[] STU_APPS = {"请假", "今日值班", "资助申请", "勤工岗位申请"};
    private static final Class<?>[] STU_SCREENS = {StuApplyLeaveActivity.class, DutyTodayActivity.class,
            FundApplyActivity.class, StudentPostApplyActivity.class};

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
    List<NoticeBeanNew> noticeListShort = new ArrayList<>();
    HomeNoticeAdapterNew noticeAdapter;
    private List<NoticeBeanNew> campusList = new ArrayList<>();
    CampusNewsListAdapter campusAdapter;
    List<NoticeBean> worksList = new ArrayList<>();
    NewsNoticeAdapter homeWorksAdapter;
    private List<NoticeBean> trendsList = new ArrayList<>();
    HomeNewsAdapter trendsAdapter;
    QueryPostApplyBean queryPostApplyBean;
    YJResBean yjResBean;
    private boolean student;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_home_main_new;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        dialog = new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        titleName = "首页";
        leftBtnState = 2;
        student = "1".equals(SPUserInfo.getInstance(getActivity()).getUserType());
        if (frameType().equals("3")) {
            tvNoticeTag.setText("未读公告");
        }

        av_pager.setAdapter(new BannerAdapter());

        String[] apps = student ? STU_APPS : TEA_APPS;
        List<MySection> appList = new ArrayList<>();
        for (String app : apps) {
            appList.add(new MySection(new AppPathName(app, "kb")));
        }
        SectionAdapter appAdapter = new SectionAdapter(R.layout.item_app_fragment, R.layout.item_header, appList);
        appRecyler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        appRecyler.setNestedScrollingEnabled(false);
        appRecyler.setAdapter(appAdapter);
        // the to-do list needs its list type ("待办事项"), as the app menu's 待办审批 passes it to the tiles
        appAdapter.setOnItemClickListener((adapter, v, position) -> startActivity(
                new Intent(getActivity(), (student ? STU_SCREENS : TEA_SCREENS)[position]).putExtra("type", "待办事项")));

        noticeAdapter = new HomeNoticeAdapterNew(noticeListShort);
        setList(noticeRecyler, noticeAdapter);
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
        campusAdapter.setOnItemClickListener((adapter, v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "校园新闻");
            bundle.putSerializable("detail", campusList.get(position));
            startActivity(NoticeDetailActivity.class, bundle);
        });

        homeWorksAdapter = new NewsNoticeAdapter(worksList);
        setList(rvWorksContent, homeWorksAdapter);
        homeWorksAdapter.setOnItemClickListener(new HomeMainFragmentNew$7(this));

        trendsAdapter = new HomeNewsAdapter(trendsList, true);
        setList(trendsRecyler, trendsAdapter);
        trendsAdapter.setOnItemChildClickListener(new HomeMainFragmentNew$6(this));

        srlData.setOnRefreshListener(refreshlayout -> {
            getData();
            refreshlayout.finishRefresh();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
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

    private void setList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private String frameType() {
        return BaseApplication.getApplication().getResources().getString(R.string.frameType);
    }

    /**
     * Requests every section again: notices (frame type 1: the first reminder, 3: up to three OA
     * reminders, otherwise the first notice of CMS channel 22), campus news (CMS channel 21) and
     * the work items (a student's post applications, a teacher's unread mail).
     */
    private void getData() {
        if (!Wang.isNetworkConnected(getActivity())) {
            ToastUtil.showShort(getActivity(), "网络已断开，请重新连接");
            return;
        }
        noticeListShort.clear();
        campusList.clear();
        noticeAdapter.notifyDataSetChanged();
        campusAdapter.notifyDataSetChanged();
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        if (frameType().equals("1")) {
            noticeAdapter.flag = 1;
            put(Comm.RemindList, map, new HomeMainFragmentNew$8(this));
        } else if (frameType().equals("3")) {
            noticeAdapter.flag = 1;
            put(Comm.OARemindList, map, new HomeMainFragmentNew$11(this));
        } else {
            Map<String, Object> notice = new HashMap<>();
            notice.put("channelId", "22");
            put(Comm.GetCmsContent, notice, new HomeMainFragmentNew$9(this));
        }
        Map<String, Object> news = new HashMap<>();
        news.put("channelId", "21");
        put(Comm.GetCmsContent, news, new HomeMainFragmentNew$10(this));

        Map<String, Object> works = new HashMap<>();
        works.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
        if (student) {
            put(Comm.QueryPostApply, works, new WorksCallback());
        } else {
            works.put("type", "未读");
            put(Comm.GetInboxPage, works, new WorksCallback());
        }
    }

    void put(String url, Map<String, Object> map, StringCallback callback) {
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
     * of queryPostApplyBean / yjResBean, which HomeMainFragmentNew$7 indexes by row; a teacher's
     * mail also gives the "未读邮件" trend row.
     */
    void showWorks(String response) {
        worksList.clear();
        trendsList.clear();
        Gson gson = new Gson();
        if (student) {
            queryPostApplyBean = gson.fromJson(response, QueryPostApplyBean.class);
            for (QueryPostApplyBean.DataBean data : queryPostApplyBean.getData()) {
                NoticeBean bean = new NoticeBean();
                bean.setStr_type("勤工助学");
                bean.setTitle(data.getPostInfo().getPostName());
                bean.setContent(data.getPostInfo().getPostTypeText());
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
        linQg.setVisibility(worksList.size() > 0 ? View.VISIBLE : View.GONE);
        homeWorksAdapter.setNewData(worksList);
        trendsAdapter.setNewData(trendsList);
    }

    static List<NoticeBeanNew> access$400(HomeMainFragmentNew fragment) {
        return fragment.campusList;
    }

    static List<NoticeBean> access$700(HomeMainFragmentNew fragment) {
        return fragment.trendsList;
    }

    static void access$800(HomeMainFragmentNew fragment, Class<?> cls, Bundle bundle) {
        fragment.startActivity(cls, bundle);
    }

    /** Response of the work items request (post applications or unread mail). */
    class WorksCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e) {
            Log.e("请求失败", e.toString());
        }

        @Override
        public void onResponse(Call call, String response) {
            Log.e(TAG + "事务==", response);
            try {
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
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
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
}
