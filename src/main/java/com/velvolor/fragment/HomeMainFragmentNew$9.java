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
 * Response handler for CMS content shown in the notice list; adds one item only when
 * noticeListShort is empty.
 */
class HomeMainFragmentNew$9 extends StringCallback
{
  final HomeMainFragmentNew fragment;

  HomeMainFragmentNew$9(HomeMainFragmentNew fragment)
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
                // The empty check means this fills the list only when no other source has already
                // put a notice in it.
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
                    notice.setAbstracts(contentTxt.optString("introduce"));
                    txtBean.setTxt(contentTxt.optString("txt"));
                    if (contentExtend != null) {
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
          // The dialog is dismissed on every 200 response, even when the data array is empty.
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
