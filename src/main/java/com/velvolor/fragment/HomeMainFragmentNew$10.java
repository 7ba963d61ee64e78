package com.velvolor.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.velvolor.bean.NoticeBeanNew;
import com.velvolor.utils.Comm;
import com.velvolor.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for the campus news request; fills the campus list with at most one item and
 * refreshes its adapter.
 */
class HomeMainFragmentNew$10 extends StringCallback
{
  final HomeMainFragmentNew fragment;

  HomeMainFragmentNew$10(HomeMainFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onError(Call call, Exception e)
  {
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
              // The size check makes a repeat response a no-op once the list holds an item, so a
              // second delivery never adds a duplicate.
              if (HomeMainFragmentNew.access$400(this.fragment).size() == 0)
              {
                JSONObject item = array.optJSONObject(i);
                NoticeBeanNew notice = new NoticeBeanNew();
                // Title, origin and release date are read even when the text block is absent, so
                // an item without "cmsContenttxt" still shows with no abstract or image.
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
                HomeMainFragmentNew.access$400(this.fragment).add(notice);
              }
            }
            // The adapter is refreshed whenever the data array is non-empty, even if nothing new
            // was added.
            this.fragment.campusAdapter.setNewData(HomeMainFragmentNew.access$400(this.fragment));
            this.fragment.campusAdapter.notifyDataSetChanged();
          }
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
  }
}
