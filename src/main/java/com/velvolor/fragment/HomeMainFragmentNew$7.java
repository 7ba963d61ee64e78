package com.velvolor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.activity.SJParActivity;
import com.velvolor.awards.teacher.activity.AwardsCheckListActivity;
import com.velvolor.bean.NoticeBean;
import com.velvolor.bean.QueryPostApplyBean;
import com.velvolor.bean.YJResBean;
import com.velvolor.fund.teacher.activity.TeacherFundCheckListActivity;
import com.velvolor.leave.TeaLeaveApprovedActivity;
import com.velvolor.makeup.TeaMakeUpAcceptanceActivity;
import com.velvolor.punch_card.activity.PunchCardActivity;
import com.velvolor.tools.LocationTools;
import com.velvolor.works.activity.TeacherPostCheckActivity;
import com.velvolor.works.activity.TeacherPostParActivity;

/**
 * Item-click handler for the works list; the item's type string picks which screen opens.
 */
class HomeMainFragmentNew$7
  implements BaseQuickAdapter.OnItemClickListener
{
  final HomeMainFragmentNew fragment;

  HomeMainFragmentNew$7(HomeMainFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position)
  {
    // The works adapter position is used as an index into queryPostApplyBean's data, so both lists
    // must share the same order and length.
    if (((NoticeBean)this.fragment.homeWorksAdapter.getData().get(position)).getStr_type().equals("勤工助学"))
    {
      Intent intent = new Intent(this.fragment.getActivity(), TeacherPostParActivity.class);
      intent.putExtra("data", ((QueryPostApplyBean.DataBean)this.fragment.queryPostApplyBean.getData().get(position)).getPostInfo());
      intent.putExtra("result", ((QueryPostApplyBean.DataBean)this.fragment.queryPostApplyBean.getData().get(position)).getResult());
      intent.putExtra("type", "4");
      intent.putExtra("beause", ((QueryPostApplyBean.DataBean)this.fragment.queryPostApplyBean.getData().get(position)).getBeause());
      this.fragment.startActivity(intent);
    }
    // This is a separate if, not else-if, so after the "勤工助学" branch the chain below is still
    // tested.
    if (((NoticeBean)this.fragment.homeWorksAdapter.getData().get(position)).getStr_type().equals("教师打卡"))
    {
      // Punch-card starts through location setup rather than a direct intent, so location is
      // initialised before PunchCardActivity opens.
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
      // The same adapter position indexes yjResBean's data, so mail entries must line up with the
      // works list.
      bundle.putSerializable("id", ((YJResBean.DataBean)this.fragment.yjResBean.getData().get(position)).getId());
      HomeMainFragmentNew.access$800(this.fragment, SJParActivity.class, bundle);
    }
  }
}
