package com.velvolor.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.activity.YJListActivity;
import com.velvolor.bean.NoticeBean;

/**
 * Child-click handler for the list read through access$700; only the name text view reacts.
 */
class HomeMainFragmentNew$6
  implements BaseQuickAdapter.OnItemChildClickListener
{
  final HomeMainFragmentNew fragment;

  HomeMainFragmentNew$6(HomeMainFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
  {
    switch (view.getId())
    {
    case R.id.tv_jiangxiang_name:
      // Only entries typed "未读邮件" open the mail list; other types ignore the click.
      if (((NoticeBean)HomeMainFragmentNew.access$700(this.fragment).get(position)).getStr_type().equals("未读邮件"))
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
