/*
 * Shows one class-check record passed in as the serialized "data" extra. The class name comes from
 * the stored user info, while the rule title, treatment and remark come from the record with
 * markup tags removed. Only these four text views are written; the other bound views keep what the
 * layout gives them.
 */
package com.velvolor.classers.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QueryDailyCxjcJcjlListBean;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ClearEditText;
import com.velvolor.utils.SPUserInfo;

/**
 * 班级检查详情
 */

public class TeacherClassCheckParActivity extends BaseActivity {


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
    @BindView(R.id.recyclerview_selector_class)
    RecyclerView recyclerviewSelectorClass;
    @BindView(R.id.tv_stu_leave_starttime_tag)
    TextView tvStuLeaveStarttimeTag;
    @BindView(R.id.tv_tea_check_class)
    TextView tvTeaCheckClass;
    @BindView(R.id.rl_tea_check_class)
    RelativeLayout rlTeaCheckClass;
    @BindView(R.id.tv_stu_leave_number_tag)
    TextView tvStuLeaveNumberTag;
    @BindView(R.id.tv_tea_check_type)
    TextView tvTeaCheckType;
    @BindView(R.id.rl_tea_check_type)
    RelativeLayout rlTeaCheckType;
    @BindView(R.id.tv_tea_check_deal_methods_tag)
    TextView tvTeaCheckDealMethodsTag;
    @BindView(R.id.tv_tea_check_deal_methods)
    TextView tvTeaCheckDealMethods;
    @BindView(R.id.rl_tea_check_deal_methods)
    RelativeLayout rlTeaCheckDealMethods;
    @BindView(R.id.tv_123)
    TextView tv123;
    @BindView(R.id.tv_stu_leave_content)
    TextView tvStuLeaveContent;
    @BindView(R.id.ll_list_his)
    LinearLayout llListHis;

    /**
     * Set from the Intent in initData; null when the extra is missing.
     */
    QueryDailyCxjcJcjlListBean.DataBean data;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_teacher_class_check_par;

    }

    @Override
    protected void initView() {
        titleName = "班级检查详情";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
        data = (QueryDailyCxjcJcjlListBean.DataBean) getIntent().getSerializableExtra("data");
        try {
            // Set first so the class name still appears if the record turns out to be null or
            // incomplete.
            tvTeaCheckClass.setText(SPUserInfo.getInstance(this).getClassName());
            // The non-greedy pattern removes each tag on its own, so "<p>Late <b>twice</b></p>"
            // becomes "Late twice". A greedy pattern would remove everything between the first <
            // and the last >.
            tvTeaCheckType.setText(data.getRuleItem().getTitle().replaceAll("<.*?>", ""));
            tvTeaCheckDealMethods.setText(data.getRuleItem().getTreatment().replaceAll("<.*?>", ""));
            tvStuLeaveContent.setText(data.getRemark().replaceAll("<.*?>", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
