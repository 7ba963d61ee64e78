package com.velvolor.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.velvolor.bean.NoticeBeanNew;
import com.velvolor.tools.LogUtil;
import com.velvolor.utils.Comm;
import com.velvolor.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for the notice list request; appends up to three notices to noticeListShort and
 * hands that list to the notice adapter.
 */
class HomeMainFragmentNew$11 extends StringCallback
{
  final HomeMainFragmentNew fragment;

  HomeMainFragmentNew$11(HomeMainFragmentNew fragment)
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
          // The loop still walks the whole array, but the index check below keeps only indices 0,
          // 1 and 2.
          if (array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
              // Only the first three notices are shown
              if (i <= 2)
              {
                JSONObject item = array.optJSONObject(i);
                if (item != null)
                {
                  NoticeBeanNew notice = new NoticeBeanNew();
                  JSONObject noticeObject = item.optJSONObject("notice");
                  // Entries without a "notice" object are skipped, so fewer than three notices may
                  // be shown.
                  if (noticeObject != null)
                  {
                    notice.setAuthor(noticeObject.optString("infoSources"));
                    notice.setTitle(noticeObject.optString("noticeTitle"));
                    notice.setAbstracts(noticeObject.optString("abstracts"));
                    notice.setCreateTime(noticeObject.optString("createTime"));
                    notice.setContent(noticeObject.optString("content"));
                    notice.setReads(noticeObject.optString("readerTimes"));
                    notice.setRed(noticeObject.optInt("isRed"));
                    // The id comes from the outer item, not from the nested notice object.
                    notice.setId(item.optString("id"));
                    // The list is appended to, not cleared, so repeated responses keep adding
                    // notices.
                    this.fragment.noticeListShort.add(notice);
                  }
                }
              }
            }
          }
          // The adapter update and dialog dismissal run on any 200 response, including one with an
          // empty data array.
          this.fragment.noticeAdapter.setNewData(this.fragment.noticeListShort);
          this.fragment.dialog.dismiss();
        }
        else if (!"401".equals(httpCode))
        {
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
      this.fragment.dialog.dismiss();
    }
  }
}
