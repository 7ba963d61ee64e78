/*
 * Shows the main screen's application grid and sends a tapped tile to the screen it names. On
 * creation it starts two independent request chains. One loads the server menu, turns each enabled
 * menu into a header row followed by its tiles in mData, and may then append a fixed teacher or
 * student tile list, depending on the IsframeTest string resource. The other fetches an OA user id
 * and name and trades them for auth_key, which the 办公OA tile later puts into its link. Each tap
 * goes to the teacher or the student handler, chosen by the stored user type, and is matched by
 * label.
 */
package com.velvolor.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.adapter.SectionAdapter;
import com.velvolor.awards.student.activity.AwardsApplyActivity;
import com.velvolor.awards.student.activity.AwardsApplyResultActivity;
import com.velvolor.awards.teacher.activity.AwardsCheckListActivity;
import com.velvolor.bean.AppPathName;
import com.velvolor.bean.MenusBean;
import com.velvolor.bean.MySection;
import com.velvolor.car.teacher.activity.ApplyCarActivity;
import com.velvolor.car.teacher.activity.ApplyCarResultListActivity;
import com.velvolor.car.teacher.activity.CarCheckActivity;
import com.velvolor.car.teacher.activity.CarManageActivity;
import com.velvolor.check.TeaCheckClassActivity;
import com.velvolor.check.TeaCheckDormitoryActivity;
import com.velvolor.check.TeaCheckStuActivity;
import com.velvolor.classcadres.CadresAppealActivity;
import com.velvolor.classcadres.TeaClassActivity;
import com.velvolor.classcadres.TeaClassExmianeActivity;
import com.velvolor.classcadres.TeaClassQueryActivity;
import com.velvolor.classers.activity.TeacherClassActivity;
import com.velvolor.datastatistics.HeadJiaoWuTongji;
import com.velvolor.dispatch.DispatchCieculatiorActivity;
import com.velvolor.dispatch.DispatchDealActivity;
import com.velvolor.dispatch.DispatchGDActivity;
import com.velvolor.dispatch.DispatchMessageActivity;
import com.velvolor.dispatch.DispatchParActivity;
import com.velvolor.dispatch.FWBJActivity;
import com.velvolor.dispatch.MyDispatchActivity;
import com.velvolor.duty.activity.DutyTodayActivity;
import com.velvolor.electives.StuSignListActivity;
import com.velvolor.evaluate.StuEvaluateActivity;
import com.velvolor.fineread.FineReadingMainActivity;
import com.velvolor.fund.activity.FundApplyActivity;
import com.velvolor.fund.activity.FundApplyFamilyActivity;
import com.velvolor.fund.activity.FundApplyResultActivity;
import com.velvolor.fund.teacher.activity.TeacherFundCheckListActivity;
import com.velvolor.leave.StuApplyLeaveActivity;
import com.velvolor.leave.TeaLeaveApprovedActivity;
import com.velvolor.leave.TeaSickLeaveStuActivity;
import com.velvolor.makeup.StuMakeUpDocumentsActivity;
import com.velvolor.makeup.TeaMakeUpAcceptanceActivity;
import com.velvolor.oa_contract.activity.MyOaContractActivity;
import com.velvolor.oa_contract.activity.OaContractCLActivity;
import com.velvolor.oa_contract.activity.OaContractCYActivity;
import com.velvolor.oa_contract.activity.OaContractGDActivity;
import com.velvolor.oa_contract.activity.OaContractMessageActivity;
import com.velvolor.oa_contract.activity.OaContractParActivity;
import com.velvolor.oa_contract.activity.OaCurrencyParActivity;
import com.velvolor.oa_contract.activity.OaOpinionParActivity;
import com.velvolor.oa_leave.activity.MyOALeaveActivity;
import com.velvolor.oa_leave.activity.OALeaveCheckListActivity;
import com.velvolor.oa_leave.activity.OALeaveEndActivity;
import com.velvolor.oa_leave.activity.OALeaveManageActivity;
import com.velvolor.oa_leave.activity.OALeaveParActivity;
import com.velvolor.punch_card.activity.PunchCardActivity;
import com.velvolor.punch_card.student.activity.ClassSignInActivity;
import com.velvolor.punishment.MyPunishmentActivity;
import com.velvolor.punishment.TeaAppealExamineActivity;
import com.velvolor.punishment.TeaPunishmentCommitActivity;
import com.velvolor.punishment.TeaPunishmentExamineActivity;
import com.velvolor.qfschooltraffic.NeedToBeDealtTeaActivity;
import com.velvolor.referendum.teacher.activity.MyReferendumActivity;
import com.velvolor.referendum.teacher.activity.ReferendumCirculationActivity;
import com.velvolor.referendum.teacher.activity.ReferendumDisposeAcitvity;
import com.velvolor.referendum.teacher.activity.ReferendumEndActivity;
import com.velvolor.referendum.teacher.activity.ReferendumManageActivity;
import com.velvolor.referendum.teacher.activity.ReferendumParActivity;
import com.velvolor.referendum.teacher.activity.ReferendumPigeonholeActivity;
import com.velvolor.rsgl.YearActivity;
import com.velvolor.score.stu.MyScoreActivity;
import com.velvolor.score.stu.MyTeacherActivity;
import com.velvolor.score.stu.ScoreAnalysisActivity;
import com.velvolor.score.tea.TeaCheckStudentActivity;
import com.velvolor.score.tea.TeaScoreClassActivity;
import com.velvolor.shouwen.MyShouWenActivity;
import com.velvolor.shouwen.ShouWenGDActivity;
import com.velvolor.shouwen.ShouWenMessageActivity;
import com.velvolor.shouwen.SwDispatchCieculatiorActivity;
import com.velvolor.shouwen.SwDispatchDealActivity;
import com.velvolor.shouwen.SwFWBJActivity;
import com.velvolor.shouwen.SwParActivity;
import com.velvolor.stardorm.ActivityDormList;
import com.velvolor.stardorm.StuStarDormPlanActivity;
import com.velvolor.stardorm.TeaBankCardActivity;
import com.velvolor.stardorm.TeaDormApprovedActivity;
import com.velvolor.teaKQ.TeaKQActivity;
import com.velvolor.team.StuApplyJoinTeamMain;
import com.velvolor.team.StuTeamAdiutMemberMain;
import com.velvolor.team.StuTeamCreateActivity;
import com.velvolor.team.TeamAduitCreateMain;
import com.velvolor.team.activities.StuQueryActivityiesListActivity;
import com.velvolor.team.activities.StuTeamCreateActivitiesActivity;
import com.velvolor.team.activities.TeamAduitActivitiesCreateMain;
import com.velvolor.tools.LocationTools;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.BaseApplication;
import com.velvolor.utils.BaseFragment;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.MD5Util;
import com.velvolor.utils.PermissionsUtil;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.velvolor.utils.zbar.CaptureActivity;
import com.velvolor.welcome.student.activity.OnLineAnswerListActivity;
import com.velvolor.welcome.student.activity.ReportActivity;
import com.velvolor.welcome.student.activity.StuWelcomeMianActivity;
import com.velvolor.welcome.teacher.ActivityJoinArmy;
import com.velvolor.welcome.teacher.ActivityReportNowDetail;
import com.velvolor.welcome.teacher.WelcomBean;
import com.velvolor.works.activity.StudentPostApplyActivity;
import com.velvolor.works.activity.StudentPostApplyResultActivity;
import com.velvolor.works.activity.TeacherAddPostActivity;
import com.velvolor.works.activity.TeacherPostCheckActivity;
import com.velvolor.works.activity.TeacherPostExaminerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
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
 * 主页应用
 */
public class AppMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PermissionsUtil.IPermissionsCallback {
    /**
     * The layout returned by setLayoutContent must contain views with ids recyclerview_app and
     * swipeLayout for this and the mSwipeRefreshLayout binding.
     */
    @BindView(R.id.recyclerview_app)
    RecyclerView recyclerView;

    /**
     * Single list holding both header rows and tile rows in display order. The adapter shows it,
     * and click positions index straight into it, so every change must be made in place and
     * followed by notifyDataSetChanged.
     */
    private List<MySection> mData;
    /**
     * Filled only when getAuauthkey and then getAuauthkeyData both succeed. Until then it is null,
     * and the 办公OA link carries the text null.
     */
    private String auth_key;
    /**
     * OA user id and name from the getAuauthkey response. They are the two form parameters of
     * getAuauthkeyData.
     */
    private String uid;
    private String un;
    private List<MenusBean> menuList;
    /**
     * Reused buffer of report links for the multi-link case in getTeaReport. It is cleared at the
     * start of every call, so repeated taps do not pile up entries.
     */
    private List<WelcomBean> list_Welcom = new ArrayList<>();

    /**
     * Progress dialog shown only while the getTeaReport request is in flight. It is cancelled on
     * both success and error.
     */
    CustomProgressDialog dialog;
    /**
     * Assigned only when a 经典诵读 tile is tapped. The permission and activity-result callbacks below
     * dereference it.
     */
    PermissionsUtil permissionsUtil;

    SectionAdapter sectionAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static, so the value outlives this fragment instance. Only the single-link path of
     * getTeaReport writes it.
     */
    public static String str_remark = "";

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_app_main;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Only logs. The routing treats type "1" as the student side and any other value as the
        // teacher side.
        LogUtil.i("用户类型", "1学生2家长3系统内职人员4家长5新生:" + SPUserInfo.getInstance(getActivity()).getUserType());
        dialog = new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        // Inherited BaseFragment fields, set before the view is shown. Their meaning is defined in
        // the base class.
        leftBtnState = 2;
        titleName = "应用";
        menuList = new ArrayList<>();
        // Four tiles per row.
        GridLayoutManager linearHead = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(linearHead);
        mData = new ArrayList<>();
        // The adapter receives the same mData list that the callbacks later clear and refill.
        // Redrawing relies on it keeping this reference, not a copy.
        sectionAdapter = new SectionAdapter(R.layout.item_app_fragment, R.layout.item_header, mData);
        recyclerView.setAdapter(sectionAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
        // This fragment's onRefresh handles the pull gesture.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry no tile and are ignored. Only rows built from an AppPathName
                // are dispatched.
                if (!mData.get(position).isHeader) {
                    // Example: type "1" goes to itemStuAppClick; "2", "3" or any other value goes
                    // to itemTeaAppClick. The label read from t.getImgName() is what both handlers
                    // compare.
                    if (!SPUserInfo.getInstance(getActivity()).getUserType().equals("1")) {
                        itemTeaAppClick(mData.get(position).t.getImgName());
                    } else {
                        itemStuAppClick(mData.get(position).t.getImgName());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The two calls below are not ordered. Each fires its own asynchronous request, and their
        // responses may arrive in either order.
        super.initData();
        // Starts the two-step chain that ends in auth_key.
        getAuauthkey();
        // Fills the grid from the server menu.
        getAppInfo();
    }

    /**
     * Teacher-side dispatch: a linear if-else chain of exact, case-sensitive label matches. The
     * first matching branch wins, and a label with no branch does nothing. type must be non-null
     * because equals is called on it.
     */
    private void itemTeaAppClick(String type) {
        if (type.equals("检查学生")) {
            //检查学生
            Intent in = new Intent(getActivity(), TeaCheckStuActivity.class);
            getActivity().startActivity(in);
        } else if (type.equals("检查班级")) {
            //检查班级
            Intent intent = new Intent(getActivity(), TeaCheckClassActivity.class);
            startActivity(intent);
        } else if (type.equals("检查宿舍")) {
            //检查宿舍
            Intent in = new Intent(getActivity(), TeaCheckDormitoryActivity.class);
            getActivity().startActivity(in);

        } else if (type.equals("我的班级")) {
            startActivity(TeacherClassActivity.class);
        } else if (type.equals("待办审批")) {
            //待办审批
            Intent in = new Intent(getActivity(), NeedToBeDealtTeaActivity.class);
            // The receiving screen gets the extra type with the value 待办事项.
            in.putExtra("type", "待办事项");
            getActivity().startActivity(in);
        } else if (type.equals("补办受理")) {
            //补办受理
            Intent in = new Intent(getActivity(), TeaMakeUpAcceptanceActivity.class);
            getActivity().startActivity(in);
        } else if (type.equals("评奖评优")) {
            // 无跳转
        } else if (type.equals("评价")) {
            Intent intent = new Intent(getActivity(), StuEvaluateActivity.class);
            startActivity(intent);
        } else if (type.equals("销假管理")) {
            Intent intent = new Intent(getActivity(), TeaSickLeaveStuActivity.class);
            startActivity(intent);
        } else if (type.equals("教学统计")) {
            //教学统计
            Intent intent = new Intent(getActivity(), HeadJiaoWuTongji.class);
            // HeadJiaoWuTongji serves five tiles. Only the int extra flag tells them apart: 教学统计
            // 1, 资助统计 2, 财务统计 3, 资产统计 4, 人事统计 5.
            intent.putExtra("flag", 1);
            startActivity(intent);
        } else if (type.equals("资产统计")) {
            //资产统计
            Intent intent = new Intent(getActivity(), HeadJiaoWuTongji.class);
            intent.putExtra("flag", 4);
            startActivity(intent);
        } else if (type.equals("财务统计")) {
            //财务统计
            Intent intent = new Intent(getActivity(), HeadJiaoWuTongji.class);
            intent.putExtra("flag", 3);
            startActivity(intent);
        } else if (type.equals("资助统计")) {
            //资助统计
            Intent intent = new Intent(getActivity(), HeadJiaoWuTongji.class);
            intent.putExtra("flag", 2);
            startActivity(intent);
        } else if (type.equals("人事统计")) {
            //人事统计
            Intent intent = new Intent(getActivity(), HeadJiaoWuTongji.class);
            intent.putExtra("flag", 5);
            startActivity(intent);
        } else if (type.equals("经典诵读")) {
            // No screen opens here. The reading screen opens later in onPermissionsGranted, once
            // both storage permissions are granted, under request code 1.
            permissionsUtil = PermissionsUtil.with(this)
                    .requestCode(1)
                    .isDebug(true)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request();
        } else if (type.equals("电子围栏")) {
            //电子围栏
            Intent intent = new Intent(getActivity(), StuEvaluateActivity.class);
            // StuEvaluateActivity is reused by many tiles on both sides, told apart only by the
            // flag extra. Here it is 3, and the 考勤 branch below uses 4.
            intent.putExtra("flag",3);
            startActivity(intent);
        } else if (type.equals("学生统计")) {
            Intent intent = new Intent(getActivity(), YearActivity.class);
            startActivity(intent);
        } else if (type.equals("考勤")) {//考勤
            Intent intent = new Intent(getActivity(), StuEvaluateActivity.class);
            intent.putExtra("flag", 4);
            startActivity(intent);
        } else if (type.equals("今日值班")) {//今日值班
            Intent intent = new Intent(getActivity(), DutyTodayActivity.class);
            startActivity(intent);
        } else if (type.equals("添加岗位")) {//教师添加岗位
            Intent intent = new Intent(getActivity(), TeacherAddPostActivity.class);
            startActivity(intent);
        } else if (type.equals("岗位审核发布")) {//老师岗位申请(我发布的)
            Intent intent = new Intent(getActivity(), TeacherPostExaminerActivity.class);
            startActivity(intent);
        } else if (type.equals("勤工申请审核")) {//老师勤工审核
            Intent i = new Intent(getActivity(), TeacherPostCheckActivity.class);
            startActivity(i);
        } else if (type.equals("资助申请审核")) {//老师资助审核
            Intent i = new Intent(getActivity(), TeacherFundCheckListActivity.class);
            startActivity(i);
        } else if (type.equals("奖项申请审核")) {//老师奖项审核
            Intent i = new Intent(getActivity(), AwardsCheckListActivity.class);
            startActivity(i);
        }
        else if (type.equals("宿舍申报审核")) {
            // Uses the BaseFragment helper that takes a class and a Bundle; here the Bundle is
            // null.
            startActivity(TeaDormApprovedActivity.class,null);
        }

        else if (type.equals("办公OA")) {
            // auth_key is read at tap time. If getAuauthkeyData has not answered yet, the link
            // contains the text null.
            String url = "http://203.0.113.30/campus_oa/auth/!process?auth_key=" + auth_key + "&returnUrl=/campus_oa";
            // Opened outside the app through the chooser built in enter.
            enter(url);
        } else if (type.equals("资产管理")) {
            //资产管理
            String url = "http://203.0.113.39:9797/slogin?username=" + SPUserInfo.getInstance(getActivity()).getUserAccount();
            enter(url);
        } else if (type.equals("人事管理")) {
            //人事管理
            String url = "http://203.0.113.51:8888/templates/index/hrlogon.do?logon.x=link&username=jx" + SPUserInfo.getInstance(getActivity()).getUserAccount() + "&password=";
            enter(url);
        } else if (type.equals("财务管理")) {
            //财务管理
            String re1 = "";
            try {
                // The stored user name is MD5-hashed, and that hash is hashed again. If MD5Util
                // throws, re1 stays empty and the link is still built.
                re1 = MD5Util.md5EncodeSignature(MD5Util.md5EncodeSignature(SPUserInfo.getInstance(getActivity()).getUserName()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The path carries comma-separated parts: a fixed word, the double hash and the plain
            // user name.
            String url = "http://203.0.113.59:19798//login,CAMPUS," + re1 + "," + SPUserInfo.getInstance(getActivity()).getUserName() + "/";
            enter(url);
        } else if (type.equals("教务系统")) {
            //教务系统
            String url = "http://203.0.113.38/mycas.aspx?UID=" + SPUserInfo.getInstance(getActivity()).getUserAccount();
            enter(url);
        } else if (type.equals("学生实习")) {//学生实习
            // From here on, several tiles pass flag through a Bundle instead of an Intent extra.
            // 学生实习 through 学生月报 use 13 to 17, 答辩通知 11, 答辩打分 21, 调查统计 18 and 迎新统计 20.
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 13);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("学生转岗")) {//学生转岗
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 14);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("学生日报")) {//学生日报
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 15);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("学生周报")) {//学生周报
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 16);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("学生月报")) {//学生月报
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 17);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("答辩通知")) {//答辩通知
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 11);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("答辩打分")) {//答辩打分
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 21);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("调查统计")) {//调查统计
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 18);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("迎新统计")) {//迎新统计
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 20);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("社团申请审核")) {
            startActivity(TeamAduitCreateMain.class);
        } else if (type.equals("社团活动审核")) {
            startActivity(TeamAduitActivitiesCreateMain.class);
        } else if (type.equals("社团管理")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 123);
            startActivity(StuApplyJoinTeamMain.class);


        } else if (type.equals("班干部")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "班干部查询");
            // 班干部 and 班干部审核 open the same TeaClassActivity and differ only in the title string.
            startActivity(TeaClassActivity.class, bundle);
        } else if (type.equals("班干部审核")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "班干部审核");
            startActivity(TeaClassActivity.class, bundle);
        } else if (type.equals("系学生会干部")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "系干部");
            // 系 and 院 tiles share TeaClassQueryActivity for lookup and TeaClassExmianeActivity for
            // review. The title 系干部 or 院干部 is the only difference.
            startActivity(TeaClassQueryActivity.class, bundle);
        } else if (type.equals("系学生会审核")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "系干部");
            startActivity(TeaClassExmianeActivity.class, bundle);
        } else if (type.equals("院学生会干部")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "院干部");
            startActivity(TeaClassQueryActivity.class, bundle);
        } else if (type.equals("院学生会审核")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "院干部");
            startActivity(TeaClassExmianeActivity.class, bundle);
        } else if (type.equals("申诉审核")) {
            startActivity(TeaAppealExamineActivity.class);
        } else if (type.equals("违纪上报")) {
            startActivity(TeaPunishmentCommitActivity.class);
        } else if (type.equals("违纪审核")) {
            startActivity(TeaPunishmentExamineActivity.class);
        } else if (type.equals("请假批复")) {
            startActivity(TeaLeaveApprovedActivity.class);
        }else if (type.equals("我的请示")) {
            startActivity(MyReferendumActivity.class);
        }else if (type.equals("请示处理")) {
            startActivity(ReferendumDisposeAcitvity.class);
        }else if(type.equals("添加请示")){
            // The new-request form gets an empty id, type 6 and addtype 0 as extras.
            Intent i=new Intent(getActivity(), ReferendumParActivity.class);
            i.putExtra("id","");
            i.putExtra("type",6);
            i.putExtra("addtype",0);
            startActivity(i);
        }else if(type.equals("请示归档")){
            startActivity(ReferendumPigeonholeActivity.class);
        }else if(type.equals("请示传阅")){
            startActivity(ReferendumCirculationActivity.class);
        }else if(type.equals("请示管理")){
            startActivity(ReferendumManageActivity.class);
        }else if(type.equals("请示办结")){
            startActivity(ReferendumEndActivity.class);
        }
        else if (type.equals("请假")) {
            Intent i=new Intent(getActivity(), OALeaveParActivity.class);
            // On the teacher side, 请假 opens OALeaveParActivity with type 1. The student handler
            // maps the same label to StuApplyLeaveActivity.
            i.putExtra("type",1);
            startActivity(i);
        }
        else if (type.equals("我的请假")) {
            startActivity(MyOALeaveActivity.class);
        }
        else if (type.equals("请假审批")) {
            startActivity(OALeaveCheckListActivity.class);

        }
        else if (type.equals("请假管理")) {
            startActivity(OALeaveManageActivity.class);
        }
        else if (type.equals("销假")) {
            startActivity(OALeaveEndActivity.class);
        }
        else if (type.equals("教师打卡")) {
            // Does not start a screen directly. LocationTools receives the activity,
            // PunchCardActivity as target and 1, and takes over from there.
            LocationTools.getInstance().initLocation(getActivity(), PunchCardActivity.class, 1);
        } else if (type.equals("成绩分析")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "成绩分析");
            // TeaScoreClassActivity is shared by the score tiles, which differ only in title.
            startActivity(TeaScoreClassActivity.class, bundle);
        }
        else if (type.equals("添加发文")) {
            Intent i=new Intent(getActivity(), DispatchParActivity.class);
            // 添加发文 and 添加收文 both pass an empty id and type 0 to their form screens.
            i.putExtra("id","");
            i.putExtra("type",0);
            startActivity(i);
        }else if (type.equals("我的发文")) {
            Intent i=new Intent(getActivity(), MyDispatchActivity.class);
            startActivity(i);
        }else if (type.equals("发文处理")) {
            startActivity(DispatchDealActivity.class);
        }else if (type.equals("发文传阅")) {
            startActivity(DispatchCieculatiorActivity.class);
        }else if (type.equals("发文收藏")) {
            startActivity(FWBJActivity.class);
        }else if (type.equals("发文管理")) {
            startActivity(DispatchMessageActivity.class);
        }else if (type.equals("发文归档")) {
            Intent i=new Intent(getActivity(), DispatchGDActivity.class);
            startActivity(i);
        }
        else if (type.equals("添加收文")) {
            Intent i=new Intent(getActivity(), SwParActivity.class);
            i.putExtra("id","");
            i.putExtra("type",0);
            startActivity(i);
        }else if (type.equals("我的收文")) {
            Intent i=new Intent(getActivity(), MyShouWenActivity.class);
            startActivity(i);
        }else if (type.equals("收文处理")) {
            startActivity(SwDispatchDealActivity.class);
        }else if (type.equals("收文传阅")) {
            startActivity(SwDispatchCieculatiorActivity.class);
        }else if (type.equals("收文收藏")) {
            startActivity(SwFWBJActivity.class);
        }else if (type.equals("收文管理")) {
            startActivity(ShouWenMessageActivity.class);
        }else if (type.equals("收文归档")) {
            startActivity(ShouWenGDActivity.class);
        }
        else if (type.equals("成绩分析")) {

            Bundle bundle = new Bundle();
            bundle.putString("title", "成绩分析");
            startActivity(TeaScoreClassActivity.class, bundle);
        } else if (type.equals("班级成绩")) {

            Bundle bundle = new Bundle();
            bundle.putString("title", "班级成绩");
            startActivity(TeaScoreClassActivity.class, bundle);
        } else if (type.equals("个人成绩查询")) {

            Bundle bundle = new Bundle();
            bundle.putString("title", "个人成绩查询");
            startActivity(TeaCheckStudentActivity.class, bundle);
        } else if (type.equals("个人成绩分析")) {

            Bundle bundle = new Bundle();
            bundle.putString("title", "个人成绩分析");
            startActivity(TeaCheckStudentActivity.class, bundle);
        } else if (type.equals("班级成绩对比")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "班级成绩对比");
            // Fully qualified because the imported TeaCheckClassActivity is the class from the
            // check package, a different class with the same simple name.
            startActivity(com.velvolor.score.tea.TeaCheckClassActivity.class, bundle);
        } else if (type.equals("课表")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 2);
            // 课表 passes flag 2 on both sides. The student 签到签退 tile uses the same value.
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("我开设的课程")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "我开设的课程");
            // 我开设的课程 and 选修课打分 share StuSignListActivity; the title selects between them.
            startActivity(StuSignListActivity.class, bundle);
        } else if (type.equals("选修课打分")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "选修课打分");
            startActivity(StuSignListActivity.class, bundle);
        } else if (type.equals("用车申请")) {
            Intent i=new Intent(getActivity(), ApplyCarActivity.class);
            // Each car-request opening passes type 0.
            i.putExtra("type",0);
            startActivity(i);
        } else if (type.equals("用车审核")) {
            Intent i=new Intent(getActivity(), CarCheckActivity.class);
            startActivity(i);
        }
        else if (type.equals("用车申请结果")) {
            Intent i=new Intent(getActivity(), ApplyCarResultListActivity.class);
            startActivity(i);
        }else if (type.equals("还车管理")) {
            Intent i=new Intent(getActivity(), CarManageActivity.class);
            startActivity(i);
        }else if(type.equals("迎新")){
            Intent i=new Intent(getActivity(), ActivityReportNowDetail.class);
            startActivity(i);
        }else if(type.equals("绿色通道")){
            Bundle bundle = new Bundle();
            bundle.putString("title", "绿色通道");
            startActivity(ActivityJoinArmy.class, bundle);
        }else if(type.equals("延缓缴费")){
            Bundle bundle = new Bundle();
            bundle.putString("title", "延缓缴费");
            startActivity(ActivityJoinArmy.class, bundle);
        }else if(type.equals("在线答疑")){
            startActivity(OnLineAnswerListActivity.class);
        }else if(type.equals("学生报到")){

            // No direct navigation. getTeaReport asks the server for this teacher's report links
            // and picks the screen from the count returned.
            getTeaReport();

        }else if(type.equals("助贷办理")){
            Bundle bundle = new Bundle();
            bundle.putString("title", "助贷办理");
            // 助贷办理 opens the scanning CaptureActivity with a title, not a list screen.
            startActivity(CaptureActivity.class, bundle);
        }else if(type.equals("保留入学资格")){
            Bundle bundle = new Bundle();
            bundle.putString("title", "保留入学资格");
            // ActivityJoinArmy serves 绿色通道, 延缓缴费, 保留入学资格 and 应征入伍, each told apart by title.
            // getTeaReport also opens it with a list.
            startActivity(ActivityJoinArmy.class, bundle);
        }else if(type.equals("应征入伍")){
            Bundle bundle = new Bundle();
            bundle.putString("title", "应征入伍");
            startActivity(ActivityJoinArmy.class, bundle);
        }else if(type.equals("学生考勤")){
            Bundle bundle = new Bundle();
            bundle.putString("title", "学生考勤");
            startActivity(TeaKQActivity.class, bundle);
        }
        else if (type.equals("添加合同会签")) {
            Intent i=new Intent(getActivity(), OaContractParActivity.class);
            // The three OA add tiles (合同会签, 意见采集, 通用审批) each open their own form with type 1.
            i.putExtra("type",1);
            startActivity(i);
        }
        else if (type.equals("添加意见采集")) {
            Intent i=new Intent(getActivity(), OaOpinionParActivity.class);
            i.putExtra("type",1);
            startActivity(i);
        }
        else if (type.equals("添加通用审批")) {
            Intent i=new Intent(getActivity(), OaCurrencyParActivity.class);
            i.putExtra("type",1);
            startActivity(i);
        }
        else if (type.equals("我的审批")) {
            Intent i=new Intent(getActivity(), MyOaContractActivity.class);
            startActivity(i);
        }
        else if (type.equals("审批传阅")) {
            Intent i=new Intent(getActivity(), OaContractCYActivity.class);
            startActivity(i);
        }
        else if (type.equals("审批管理")) {
            Intent i=new Intent(getActivity(), OaContractMessageActivity.class);
            startActivity(i);
        }
        else if (type.equals("审批归档")) {
            Intent i=new Intent(getActivity(), OaContractGDActivity.class);
            startActivity(i);
        }
        else if (type.equals("审批处理")) {
            Intent i=new Intent(getActivity(), OaContractCLActivity.class);
            startActivity(i);
        }
    }


    /**
     * Student-side dispatch in the same first-match, exact-label style. Several labels (请假, 考勤,
     * 学生考勤, 班干部, 成绩分析) lead to different screens than the teacher handler gives them.
     */
    private void itemStuAppClick(String type) {

        if (type.equals("检查学生")) {
            //检查学生
            Intent in = new Intent(getActivity(), TeaCheckStuActivity.class);
            getActivity().startActivity(in);
        } else if (type.equals("检查班级")) {
            //检查班级
            Intent intent = new Intent(getActivity(), TeaCheckClassActivity.class);
            startActivity(intent);
        } else if (type.equals("检查宿舍")) {
            //检查宿舍
            Intent in = new Intent(getActivity(), TeaCheckDormitoryActivity.class);
            getActivity().startActivity(in);
        } else if (type.equals("请假")) {
            Intent intent = new Intent(getActivity(), StuApplyLeaveActivity.class);
            startActivity(intent);
        } else if (type.equals("经典诵读")) {
            // Same storage permission request as the teacher side. onPermissionsGranted opens the
            // screen.
            permissionsUtil = PermissionsUtil.with(this)
                    .requestCode(1)
                    .isDebug(true)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request();
        } else if (type.equals("补办")) {
            Intent intent = new Intent(getActivity(), StuMakeUpDocumentsActivity.class);
            startActivity(intent);
        } else if (type.equals("评价")) {
            // 无跳转
        } else if (type.equals("申报星级宿舍")) {
            Intent in = new Intent(getActivity(), StuStarDormPlanActivity.class);
            getActivity().startActivity(in);

        }
        else if (type.equals("考勤")) {//考勤
            Intent intent = new Intent(getActivity(), StuEvaluateActivity.class);
            // Student 考勤 passes flag 5, while the teacher 考勤 tile uses 4.
            intent.putExtra("flag", 5);
            startActivity(intent);
        } else if (type.equals("考勤") || type.equals("签到签退")) {//签到签退
            // 签到签退 opens StuEvaluateActivity with flag 2 in a Bundle.
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 2);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("今日值班")) {//今日值班
            Intent intent = new Intent(getActivity(), DutyTodayActivity.class);
            startActivity(intent);
        }
        else if (type.equals("勤工岗位申请")) {
            Intent intent = new Intent(getActivity(), StudentPostApplyActivity.class);
            startActivity(intent);
        } else if (type.equals("岗位申请结果")) {
            Intent intent = new Intent(getActivity(), StudentPostApplyResultActivity.class);
            startActivity(intent);
        } else if (type.equals("资助申请")) {//学生资助申请
            startActivity(new Intent(getActivity(), FundApplyActivity.class));
        } else if (type.equals("资助申请结果")) {//学生资助审核结果
            startActivity(new Intent(getActivity(), FundApplyResultActivity.class));
        } else if (type.equals("家庭情况信息")) {
            Intent i = new Intent(getActivity(), FundApplyFamilyActivity.class);
            // The stored user id is passed under the key id, so the family screen opens on the
            // current student.
            i.putExtra("id", SPUserInfo.getInstance(getActivity()).getUserId());
            startActivity(i);
        } else if (type.equals("宿舍申报记录")) {//学生宿舍申请记录
            startActivity(ActivityDormList.class,null);
        } else if (type.equals("银行卡核对")) {
            Bundle bundle = new Bundle();
            // type is passed as the string "2", not as an int.
            bundle.putString("type", "2");
            startActivity(TeaBankCardActivity.class, bundle);
        }  else if (type.equals("实习登记")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 6);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("实习转岗")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 7);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("实习日报")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 8);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("实习周报")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 9);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("实习月报")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 10);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("答辩通知")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 11);
            startActivity(StuEvaluateActivity.class, bundle);
        }else if (type.equals("答辩成绩")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 12);
            startActivity(StuEvaluateActivity.class, bundle);
        }  else if (type.equals("问卷调查")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 19);
            startActivity(StuEvaluateActivity.class, bundle);
        } else if (type.equals("申请创建社团")) {
            startActivity(StuTeamCreateActivity.class,null);
        } else if (type.equals("申请加入社团")) {
            startActivity(StuApplyJoinTeamMain.class,null);
        } else if (type.equals("社团成员审核")) {
            startActivity(StuTeamAdiutMemberMain.class,null);
        } else if (type.equals("申请创建活动")) {
            startActivity(StuTeamCreateActivitiesActivity.class,null);
        } else if (type.equals("社团活动报名")) {
            startActivity(StuQueryActivityiesListActivity.class,null);
        } else if (type.equals("奖项申请")) {//学生奖项申请
            startActivity(new Intent(getActivity(), AwardsApplyActivity.class));
        } else if (type.equals("奖项申请结果")) {//学生奖项审核结果
            startActivity(new Intent(getActivity(), AwardsApplyResultActivity.class));
        }
        else if (type.equals("违纪处分")) {
            // 无跳转
        }
        else if (type.equals("我的违纪")) {
            Intent intent = new Intent(getActivity(), MyPunishmentActivity.class);
            startActivity(intent);
        }
        else if (type.equals("申请学生干部")) {
            startActivity(CadresAppealActivity.class);
        }
        else if (type.equals("班干部")) {//班干部
            Bundle bundle = new Bundle();
            bundle.putString("title", "班干部");
            // Besides the title, the student's stored class id goes to the query screen.
            bundle.putString("classId", SPUserInfo.getInstance(getActivity()).getStuClassId());
            startActivity(TeaClassQueryActivity.class, bundle);
        } else if (type.equals("成绩分析")) {//学生个人成绩分析


            Bundle bundle = new Bundle();
            bundle.putString("title", "成绩分析");
            // stuId is the logged-in student's own id, the same value used by 我的成绩 below.
            bundle.putString("stuId", SPUserInfo.getInstance(getActivity()).getUserId());
            startActivity(ScoreAnalysisActivity.class, bundle);
        } else if (type.equals("我的成绩")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "我的成绩");
            bundle.putString("stuId", SPUserInfo.getInstance(getActivity()).getUserId());
            startActivity(MyScoreActivity.class, bundle);
        }
        else if (type.equals("代课教师")) {
            startActivity(MyTeacherActivity.class);
        }
        else if (type.equals("课表")) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 2);
            startActivity(StuEvaluateActivity.class, bundle);
        }
        else if (type.equals("选修课报名")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "选修课报名");
            startActivity( StuSignListActivity.class, bundle);
        } else if (type.equals("我的选修课")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "我的选修课");
            startActivity(StuSignListActivity.class, bundle);
        } else if (type.equals("迎新")) {
            Bundle bundle = new Bundle();
            startActivity(StuWelcomeMianActivity.class, bundle);
        } else if (type.equals("入学报到")) {
            startActivity(ReportActivity.class);
        }
        else if (type.equals("学生考勤")) {
            // 学生考勤 opens ClassSignInActivity here, while the teacher handler sends the same label
            // to TeaKQActivity.
            startActivity(ClassSignInActivity.class);
        }

    }

    /**
     * Loads the menu tree and rebuilds mData from it. Server rows come first, then, depending on
     * IsframeTest, the fixed lists from initDataAppList.
     */
    private void getAppInfo() {
        Map<String, String> map = new HashMap<>();

        // fastjson serialises the empty map, so the PUT body is the empty JSON object {}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
        // Authenticated with the __vt_param__ header stored by SPUserInfo. The same header is used
        // by getTeaReport.
        OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(getContext()).get__vt_param__())
                .url(Comm.LOGIN_INFO).requestBody(body)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("请求失败", e.toString());
                // A transport failure leaves mData as it was and only shows a toast.
                ToastUtil.showShort(getActivity(), "请求失败");
            }

            @Override
            public void onResponse(Call call, String s) {
                Log.e("response", s);
                LogUtil.i("应用", s);
                try {
                    // An empty body is ignored silently: no toast, and mData is not cleared.
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        String httpCode = jsonObject.optString("httpCode");
                        if ("200".equals(httpCode)) {
                            // Lists are cleared only once a 200 arrives, so other codes keep
                            // whatever rows are shown.
                            menuList.clear();
                            mData.clear();
                            JSONArray user = jsonObject.optJSONArray("menus");
                            List<MenusBean> menus = GsonUtils.jsonToArrayList(user.toString(), MenusBean.class);
                            if (menus != null && menus.size() > 0) {
                                for (int i = 0; i < menus.size(); i++) {
                                    // Only a menu whose enable is exactly "1" produces rows. An
                                    // empty or missing value, or anything else, skips the menu and
                                    // all its children.
                                    if (!TextUtils.isEmpty(menus.get(i).getEnable()))
                                        if (menus.get(i).getEnable().equals("1")) {
                                            // Example: menus [{enable "1", 2 children}, {enable
                                            // "0"}] yields 3 rows, one header and two tiles.
                                            mData.add(new MySection(true, menus.get(i).getMenuName()));
                                            List<MenusBean.MenuBeansBean> list = menus.get(i).getMenuBeans();
                                            if (list != null && list.size() > 0) {
                                                for (int j = 0; j < list.size(); j++) {
                                                    // A tile is built from the child's menuName and
                                                    // frontIconcls. The name is the label the click
                                                    // handlers match.
                                                    mData.add(new MySection(new AppPathName(menus.get(i).getMenuBeans().get(j).getMenuName(), menus.get(i).getMenuBeans().get(j).getFrontIconcls())));
                                                }
                                            }
                                        }
                                }
                                // Redraw happens only when the menu array is non-empty. With an
                                // empty array, the cleared list is shown only after
                                // initDataAppList notifies.
                                sectionAdapter.notifyDataSetChanged();
                            }

                            // Only the resource value "1" appends the local lists. "0" or any
                            // other value leaves only the server rows.
                            if (!BaseApplication.getApplication().getResources().getString(R.string.IsframeTest).equals("0")) {
                                if (BaseApplication.getApplication().getResources().getString(R.string.IsframeTest).equals("1")) {
                                    // Any user type other than "1" gets the teacher list.
                                    if (!SPUserInfo.getInstance(getActivity()).getUserType().equals("1")) {
                                        initDataAppList(true);

                                    } else if (SPUserInfo.getInstance(getActivity()).getUserType().equals("")) {
                                        initDataAppList(true);
                                        initDataAppList(false);

                                    } else {
                                        // Type "1" gets the student list.
                                        initDataAppList(false);
                                    }
                                }
                            }
                        } else if ("401".equals(httpCode)) {
                            // 401 shows the re-login dialog, and the rows stay cleared.
                            DialogLoginUtil.initShow(getActivity());
                        } else {
                            ToastUtil.showShort(getActivity(), "请求失败");
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed, and the grid is left as cleared so far.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * flag true 教师端 false：学生端
     */


    private void initDataAppList(boolean flag) {

        if (flag) {
                // true makes a header row with this title. Rows built from an AppPathName are
                // tiles.
                mData.add(new MySection(true, "迎新报到"));
                mData.add(new MySection(new AppPathName("绿色通道", "kb")));
                mData.add(new MySection(new AppPathName("延缓缴费", "kb")));
                mData.add(new MySection(new AppPathName("学生报到", "kb")));
                mData.add(new MySection(new AppPathName("助贷办理", "kb")));
                mData.add(new MySection(new AppPathName("保留入学资格", "kb")));
                mData.add(new MySection(new AppPathName("应征入伍", "kb")));
                mData.add(new MySection(new AppPathName("学生考勤", "kb")));

                mData.add(new MySection(new AppPathName("学生考勤", "kb")));
                mData.add(new MySection(new AppPathName("学生统计", "kb")));
                mData.add(new MySection(new AppPathName("在线答疑", "kb")));
                mData.add(new MySection(true, "OA日常应用"));


                mData.add(new MySection(new AppPathName("教师打卡", "kb")));
                mData.add(new MySection(new AppPathName("用车申请", "kb")));
                mData.add(new MySection(new AppPathName("用车审核", "kb")));
                mData.add(new MySection(new AppPathName("用车申请结果", "kb")));
                mData.add(new MySection(new AppPathName("还车管理", "kb")));

                mData.add(new MySection(true, "校本课程"));
                mData.add(new MySection(new AppPathName("我开设的课程", "kb")));
                mData.add(new MySection(new AppPathName("选修课打分", "kb")));

                mData.add(new MySection(true, "日常应用"));
                mData.add(new MySection(new AppPathName("检查学生", "kb")));
                mData.add(new MySection(new AppPathName("检查班级", "kb")));
                mData.add(new MySection(new AppPathName("检查宿舍", "kb")));
                mData.add(new MySection(new AppPathName("我的班级", "kb")));
                mData.add(new MySection(new AppPathName("今日值班", "kb")));
                mData.add(new MySection(new AppPathName("请假", "kb")));
                mData.add(new MySection(new AppPathName("我的请假", "kb")));
                mData.add(new MySection(new AppPathName("请假审批", "kb")));
                mData.add(new MySection(new AppPathName("请假管理", "kb")));
                mData.add(new MySection(new AppPathName("销假", "kb")));

                mData.add(new MySection(true, "待办审批"));
                mData.add(new MySection(new AppPathName("待办审批", "kb")));
                mData.add(new MySection(new AppPathName("补办受理", "kb")));
                mData.add(new MySection(new AppPathName("评奖评优", "kb")));
                mData.add(new MySection(new AppPathName("经典诵读", "kb")));
                mData.add(new MySection(new AppPathName("宿舍申报审核", "kb")));

                mData.add(new MySection(new AppPathName("请假批复", "kb")));

                mData.add(new MySection(true, "学生资助"));
                mData.add(new MySection(new AppPathName("添加岗位", "kb")));
                mData.add(new MySection(new AppPathName("岗位审核发布", "kb")));//老师岗位审核
                mData.add(new MySection(new AppPathName("勤工申请审核", "kb")));
                mData.add(new MySection(new AppPathName("资助申请审核", "kb")));
                mData.add(new MySection(new AppPathName("奖项申请审核", "kb")));
                mData.add(new MySection(new AppPathName("学生日报", "kb")));
                mData.add(new MySection(new AppPathName("学生周报", "kb")));
                mData.add(new MySection(new AppPathName("学生月报", "kb")));
                mData.add(new MySection(new AppPathName("学生实习", "kb")));
                mData.add(new MySection(new AppPathName("学生转岗", "kb")));
                mData.add(new MySection(new AppPathName("答辩通知", "kb")));
                mData.add(new MySection(new AppPathName("答辩打分", "kb")));
                mData.add(new MySection(new AppPathName("调查统计", "kb")));
                mData.add(new MySection(new AppPathName("迎新统计", "kb")));
                mData.add(new MySection(new AppPathName("社团申请审核", "kb")));
                mData.add(new MySection(new AppPathName("社团活动审核", "kb")));
                mData.add(new MySection(new AppPathName("社团管理", "kb")));

                mData.add(new MySection(true, "班干部"));
                mData.add(new MySection(new AppPathName("班干部", "kb")));
                mData.add(new MySection(new AppPathName("班干部审核", "kb")));
                mData.add(new MySection(new AppPathName("系学生会干部", "kb")));
                mData.add(new MySection(new AppPathName("系学生会审核", "kb")));
                mData.add(new MySection(new AppPathName("院学生会干部", "kb")));
                mData.add(new MySection(new AppPathName("院学生会审核", "kb")));
                mData.add(new MySection(new AppPathName("申诉审核", "kb")));


                mData.add(new MySection(new AppPathName("违纪上报", "kb")));
                mData.add(new MySection(new AppPathName("违纪审核", "kb")));
                mData.add(new MySection(true, "发文收文"));
                mData.add(new MySection(new AppPathName("添加发文", "kb")));
                mData.add(new MySection(new AppPathName("我的发文", "kb")));
                mData.add(new MySection(new AppPathName("发文处理", "kb")));
                mData.add(new MySection(new AppPathName("发文传阅", "kb")));
                mData.add(new MySection(new AppPathName("发文收藏", "kb")));
                mData.add(new MySection(new AppPathName("发文管理", "kb")));
                mData.add(new MySection(new AppPathName("发文归档", "kb")));

                mData.add(new MySection(new AppPathName("添加收文", "kb")));
                mData.add(new MySection(new AppPathName("我的收文", "kb")));
                mData.add(new MySection(new AppPathName("收文处理", "kb")));
                mData.add(new MySection(new AppPathName("收文传阅", "kb")));
                mData.add(new MySection(new AppPathName("收文收藏", "kb")));
                mData.add(new MySection(new AppPathName("收文管理", "kb")));
                mData.add(new MySection(new AppPathName("收文归档", "kb")));
                mData.add(new MySection(new AppPathName("我的请示", "kb")));
                mData.add(new MySection(new AppPathName("请示处理", "kb")));
                mData.add(new MySection(new AppPathName("添加请示", "kb")));
                mData.add(new MySection(new AppPathName("请示归档", "kb")));
                mData.add(new MySection(new AppPathName("请示传阅", "kb")));
                mData.add(new MySection(new AppPathName("请示管理", "kb")));
                mData.add(new MySection(new AppPathName("请示办结", "kb")));

                mData.add(new MySection(true, "成绩系统"));
                mData.add(new MySection(new AppPathName("成绩分析", "kb")));
                mData.add(new MySection(new AppPathName("班级成绩", "kb")));
                mData.add(new MySection(new AppPathName("个人成绩查询", "kb")));
                mData.add(new MySection(new AppPathName("个人成绩分析", "kb")));
                mData.add(new MySection(new AppPathName("班级成绩对比", "kb")));

            // The OA approval tiles come last in the teacher list. They map to the branches that
            // open the Oa contract screens.
            mData.add(new MySection(true, "OA文件审批"));
            mData.add(new MySection(new AppPathName("添加合同会签", "kb")));
            mData.add(new MySection(new AppPathName("添加意见采集", "kb")));
            mData.add(new MySection(new AppPathName("添加通用审批", "kb")));
            mData.add(new MySection(new AppPathName("我的审批", "kb")));
            mData.add(new MySection(new AppPathName("审批传阅", "kb")));
            mData.add(new MySection(new AppPathName("审批管理", "kb")));
            mData.add(new MySection(new AppPathName("审批归档", "kb")));
            mData.add(new MySection(new AppPathName("审批处理", "kb")));
        } else {
            // Student list: one header per group, followed by its tiles, in display order.
            mData.add(new MySection(true, "考勤"));
            mData.add(new MySection(new AppPathName("学生考勤", "kb")));

            mData.add(new MySection(true, "校本课程"));
            mData.add(new MySection(new AppPathName("选修课报名", "kb")));
            mData.add(new MySection(new AppPathName("我的选修课", "kb")));
            mData.add(new MySection(new AppPathName("入学报到", "kb")));

            mData.add(new MySection(true, "日常应用"));
            mData.add(new MySection(new AppPathName("请假", "kb")));
            mData.add(new MySection(new AppPathName("补办", "kb")));
            mData.add(new MySection(new AppPathName("检查学生", "kb")));
            mData.add(new MySection(new AppPathName("申报星级宿舍", "kb")));
            mData.add(new MySection(new AppPathName("检查班级", "kb")));
            mData.add(new MySection(new AppPathName("检查宿舍", "kb")));
            mData.add(new MySection(new AppPathName("宿舍申报记录", "kb")));

            mData.add(new MySection(new AppPathName("银行卡核对", "kb")));

            mData.add(new MySection(new AppPathName("今日值班", "kb")));

            mData.add(new MySection(true, "学生资助"));
            mData.add(new MySection(new AppPathName("勤工岗位申请", "kb")));
            mData.add(new MySection(new AppPathName("岗位申请结果", "kb")));
            mData.add(new MySection(new AppPathName("资助申请", "kb")));
            mData.add(new MySection(new AppPathName("资助申请结果", "kb")));
            mData.add(new MySection(new AppPathName("家庭情况信息", "kb")));
            mData.add(new MySection(new AppPathName("奖项申请", "kb")));
            mData.add(new MySection(new AppPathName("奖项申请结果", "kb")));

            mData.add(new MySection(new AppPathName("实习登记", "kb")));
            mData.add(new MySection(new AppPathName("实习转岗", "kb")));
            mData.add(new MySection(new AppPathName("实习日报", "kb")));
            mData.add(new MySection(new AppPathName("实习周报", "kb")));
            mData.add(new MySection(new AppPathName("实习月报", "kb")));
            mData.add(new MySection(new AppPathName("答辩通知", "kb")));
            mData.add(new MySection(new AppPathName("答辩成绩", "kb")));
            mData.add(new MySection(new AppPathName("问卷调查", "kb")));
            mData.add(new MySection(new AppPathName("申请创建社团", "kb")));
            mData.add(new MySection(new AppPathName("申请加入社团", "kb")));
            mData.add(new MySection(new AppPathName("社团成员审核", "kb")));
            mData.add(new MySection(new AppPathName("申请创建活动", "kb")));
            mData.add(new MySection(new AppPathName("社团活动报名", "kb")));

            mData.add(new MySection(new AppPathName("申请学生干部", "kb")));
            mData.add(new MySection(new AppPathName("我的违纪", "kb")));
            mData.add(new MySection(new AppPathName("班干部", "kb")));

            mData.add(new MySection(new AppPathName("成绩分析", "kb")));
            mData.add(new MySection(new AppPathName("我的成绩", "kb")));
            mData.add(new MySection(new AppPathName("代课教师", "kb")));


            mData.add(new MySection(new AppPathName("选修课报名", "kb")));
            mData.add(new MySection(new AppPathName("迎新", "kb")));

        }
        // Single redraw after all rows are appended, whichever branch ran.
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh: empties the grid at once, then reloads after delayMillis.
     */
    @Override
    public void onRefresh() {
        //下拉刷新

        mData.clear();
        // Redraws the empty grid immediately, so stale tiles cannot be tapped while the reload is
        // pending.
        sectionAdapter.notifyDataSetChanged();
        // Handler() binds to the calling thread's looper, here the main thread, so the reload and
        // spinner update run there.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getAppInfo();
                // The spinner is hidden as soon as the request is sent, not when it returns. Rows
                // appear later from the getAppInfo callback.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, delayMillis);
    }

    /**
     * First step of the auth chain: a form POST of the stored account as screenname. It returns
     * the OA user id and name.
     */
    private void getAuauthkey() {
        Map<String, String> map = new HashMap<>();
        map.put("screenname", SPUserInfo.getInstance(getActivity()).getUserAccount());
        OkHttpUtils.post()
                .url(BaseApplication.getApplication().getString(R.string.REAL_HOST_OA) + "/collegestuinfo/app/main/getOAByScreename")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure here is only logged. The second step never runs, so auth_key
                        // stays null.
                        Log.e("请求失败", e.toString());
                    }

                    @Override
                    public void onResponse(Call call, String s) {
                        Log.e("=====", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString gives an empty string for a missing key, so a reply
                            // without these fields still continues the chain with empty values.
                            uid = jsonObject.optString("userid");
                            un = jsonObject.optString("username");
                            // Runs only after this response parses, which keeps uid and un set
                            // before they are sent.
                            getAuauthkeyData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Second step: sends uid and un as form parameters and stores the returned authId in auth_key.
     */
    private void getAuauthkeyData() {
        Map<String, String> map = new HashMap<>();
        OkHttpUtils.post()
                .url(BaseApplication.getApplication().getString(R.string.REAL_HOST_OA) + "/campus_oa/authtoken.jsp")
                .addParams("uid", uid)
                .addParams("un", un)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("请求失败", e.toString());
                        ToastUtil.showShort(getActivity(), "请求失败");
                    }

                    @Override
                    @SuppressLint("LongLogTag")
                    public void onResponse(Call call, String s) {
                        // The tag is a long URL string, past the lint length limit for log tags,
                        // hence the suppression above.
                        Log.e("http://203.0.113.30/campus_oa/authtoken.jsp", "response received");

                        try {
                            JSONObject json = new JSONObject(s);
                            // A missing authId sets auth_key to an empty string, not null.
                            auth_key = json.optString("authId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * 选择浏览器打开链接
     */
    public void enter(String url) {
        // Sends the link to any app that handles a VIEW intent, through a chooser.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // If no installed app can view the URI, nothing happens and the user gets no message.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            ComponentName componentName = intent.resolveActivity(getActivity().getPackageManager());
            System.out.println("componentName = " + componentName.getClassName());
            // The chooser is shown even when only one app resolves, titled 请选择浏览器.
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Forwarded before super. permissionsUtil must have been created by a 经典诵读 tap.
        permissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same forwarding for activity results, with the same need for permissionsUtil to be set.
        permissionsUtil.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, String... permission) {

        // Opens the reading screen for any request code. Only code 1 is issued here.
        Intent intent = new Intent(getActivity(), FineReadingMainActivity.class);
        startActivity(intent);
    }

    /**
     * Denial leaves the user on the grid with no message.
     */
    @Override
    public void onPermissionsDenied(int requestCode, String... permission) {
    }

    /**
     * Asks the server for the report links assigned to this teacher. One link opens its detail
     * screen directly; several open a chooser list.
     */
    private void getTeaReport() {

        // Offline: shows a toast and sends no request.
        if (Wang.isNetworkConnected(mContext)) {
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUserInfo.getInstance(getActivity()).getUserId());
            // Cleared before the request, so the list built below holds only this response's
            // links.
            list_Welcom.clear();
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(map));
            OkHttpUtils.put().addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                    .url(Comm.GETTEAREPORTPOINT).requestBody(body)
                    .build().connTimeOut(50000).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    Log.e("请求失败", e.toString());
                    // On failure the dialog is closed without any message to the user.
                    dialog.cancel();
                }

                @Override
                public void onResponse(Call call, String s) {
                    // Closed first, so parse errors below still leave no dialog on screen.
                    dialog.cancel();
                    Log.e("获取教师负责环节=====", s);

                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = new JSONObject(s);
                            String httpCode = jsonObject.optString("httpCode");
                            if ("200".equals(httpCode)) {
                                JSONArray data = jsonObject.optJSONArray("data");
                                // An empty array shows a toast. The one-element and many-element
                                // cases take different screens.
                                if (data.length() > 0) {
                                    if (data.length() == 1) {

                                        JSONObject json = data.optJSONObject(0);
                                        String id = json.optString("id");
                                        String planId = json.optString("planId");
                                        String objTypeText = json.optString("objTypeText");
                                        String isSkip = json.optString("isSkip");
                                        String isCheckPay = json.optString("isCheckPay");
                                        JSONObject reportLink = json.optJSONObject("reportLink");
                                        // The top-level remark of the only link is stored in the
                                        // static field and also passed as the remark extra.
                                        str_remark = json.optString("remark");
                                        Bundle bundle = new Bundle();
                                        // The link's id travels under the key linkId. The other
                                        // fields keep their JSON names.
                                        bundle.putSerializable("linkId", id);
                                        bundle.putSerializable("planId", planId);
                                        bundle.putSerializable("objTypeText", objTypeText);
                                        bundle.putSerializable("isSkip", isSkip);
                                        bundle.putSerializable("isCheckPay", isCheckPay);
                                        bundle.putString("remark", str_remark);
                                        startActivity(ActivityReportNowDetail.class, bundle);
                                    } else {
                                        // Example: three links give three WelcomBean entries in
                                        // server order, and the chooser list shows them.
                                        for (int i = 0; i < data.length(); i++) {
                                            WelcomBean welcomBean = new WelcomBean();
                                            JSONObject json = data.optJSONObject(i);
                                            String linkId = json.optString("id");
                                            String planId = json.optString("planId");
                                            String objTypeText = json.optString("objTypeText");
                                            String isSkip = json.optString("isSkip");
                                            String isCheckPay = json.optString("isCheckPay");
                                            JSONObject reportLink = json.optJSONObject("reportLink");
                                            // reportLink may be absent. The bean then has no name
                                            // or remark, only the ids and flags set below.
                                            if (reportLink != null) {
                                                String linkName = reportLink.optString("linkName");
                                                String remark = reportLink.optString("remark");
                                                welcomBean.setRemark(remark);
                                                welcomBean.setLinkName(linkName);
                                            }
                                            welcomBean.setLinkId(linkId);
                                            welcomBean.setIsSkip(isSkip);
                                            welcomBean.setIsCheckPay(isCheckPay);
                                            welcomBean.setPlanId(planId);
                                            welcomBean.setObjTypeText(json.optString("objTypeText"));
                                            list_Welcom.add(welcomBean);
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", "选择报到环节");
                                        // list_Welcom is an ArrayList and so Serializable; the
                                        // cast lets it travel in the Bundle.
                                        bundle.putSerializable("list", (Serializable) list_Welcom);
                                        startActivity(ActivityJoinArmy.class, bundle);
                                    }
                                } else
                                    ToastUtil.showShort(mContext, "报到环节列表为空");
                            } else if ("401".equals(httpCode)) {
                                DialogLoginUtil.initShow(mContext);
                            } else {
                                ToastUtil.showShort(mContext, "请求失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("异常", e.toString());
                    }


                }
            });
        } else {
            // Shown without ever showing the progress dialog.
            ToastUtil.showShort(mContext, "网络已断开，请重新连接");
        }
    }
}
