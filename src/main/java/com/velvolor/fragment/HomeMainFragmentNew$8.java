package com.velvolor.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.velvolor.bean.NoticeBeanNew;
import com.velvolor.utils.Comm;
import com.velvolor.utils.DialogLoginUtil;
import com.velvolor.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for the remind list; shows only the first notice and handles a 401 by prompting
 * for login.
 */
class HomeMainFragmentNew$8 extends StringCallback
{
  final HomeMainFragmentNew fragment;

  HomeMainFragmentNew$8(HomeMainFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onError(Call call, Exception e)
  {
    Log.e("请求失败", e.toString());
    // The loading dialog is closed on failure as well, so it never stays up after a network error.
    this.fragment.dialog.cancel();
  }
  
  @Override
  @SuppressLint("LongLogTag")
  public void onResponse(Call call, String response)
  {
    Log.e(Comm.RemindList + "通知公告==", response);
    // The dialog is cancelled before parsing, so a JSONException below cannot leave it open.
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
              if (item != null)
              {
                NoticeBeanNew notice = new NoticeBeanNew();
                JSONObject noticeObject = item.optJSONObject("notice");
                // An item without a "notice" object adds nothing, but the adapter below is still
                // refreshed.
                if (noticeObject != null)
                {
                  notice.setAuthor(noticeObject.optString("infoSources"));
                  notice.setTitle(noticeObject.optString("noticeTitle"));
                  notice.setAbstracts(noticeObject.optString("abstracts"));
                  notice.setCreateTime(noticeObject.optString("createTime"));
                  notice.setContent(noticeObject.optString("content"));
                  notice.setReads(noticeObject.optString("readerTimes"));
                  notice.setRed(noticeObject.optInt("isRed"));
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
