/*
 * A paged list of CMS articles for one channel. initBaseData builds the adapter, registers a
 * response listener on the shared DataInterface and requests the first load, and refresh and
 * loadmore re-send the same request. Each reply's "data" array is turned into NoticeBeanNew
 * objects by toNotice and placed in the list that the adapter and the click handler share. A tap
 * passes the current title and the tapped article to NoticeDetailActivity.
 */
package com.velvolor.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.velvolor.bean.NoticeBeanNew;
import com.velvolor.news.adapter.CampusNewsListAdapter;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CMS articles of one channel (extra "type": "21" 校园新闻, "22" 通知公告) under the title the caller
 * passes as "title"; a tap opens the article in NoticeDetailActivity.
 */
public class CampusNewListActivity extends BaseListAcitivity {

    List<NoticeBeanNew> list = new ArrayList<>();
    CampusNewsListAdapter mAdapter;

    @Override
    public String TAG() {
        return "CampusNewListActivity";
    }

    @Override
    public String titleName() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CampusNewsListAdapter(list);
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The title sent along is this screen's title, not the article's; the article itself
            // travels as the Serializable extra "detail".
            bundle.putString("title", titleName);
            bundle.putSerializable("detail", list.get(position));
            startActivity(NoticeDetailActivity.class, bundle);
        });
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                // TAG is both the interface name given to OKHttpPut in getData and the filter
                // here, so replies to other screens' requests are skipped.
                if (TAG.equals(InterfaceName)) {
                    // Page 1 replaces the list, later pages are appended.
                    if (num == 1) {
                        list.clear();
                    }
                    try {
                        JSONArray array = new JSONObject(res).optJSONArray("data");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            // getJSONObject throws if an element is not an object, which ends the
                            // loop; articles read before that element are kept and shown.
                            list.add(toNotice(array.getJSONObject(i)));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (list.size() > 0) {
                        hidNodata();
                    } else {
                        showNodata();
                    }
                    mAdapter.setNewData(list);
                }
            }
        });
        getData();
    }

    /**
     * One CMS article: title, channel, release date, and from cmsContenttxt the introduction and
     * body (read by NoticeDetailActivity), with the first image of cmsContentimgs.
     */
    private NoticeBeanNew toNotice(JSONObject obj) throws JSONException {
        NoticeBeanNew notice = new NoticeBeanNew();
        notice.setTitle(obj.optString("title"));
        JSONObject cmsChannel = obj.optJSONObject("cmsChannel");
        if (cmsChannel != null) {
            notice.setOrigin(cmsChannel.optString("parentChannelName"));
        }
        notice.setCreateTime(obj.optString("releaseDate"));
        JSONObject cmstext = obj.optJSONObject("cmsContenttxt");
        if (cmstext != null) {
            NoticeBeanNew.CmsContenttxtBean txt = new NoticeBeanNew.CmsContenttxtBean();
            txt.setIntroduce(cmstext.optString("introduce"));
            txt.setTxt(cmstext.optString("txt"));
            // cmsContentextend sits on the article itself, but its reads value is kept only when
            // cmsContenttxt exists, since it is stored on the text bean.
            JSONObject cmsend = obj.optJSONObject("cmsContentextend");
            if (cmsend != null) {
                txt.setReads(cmsend.optString("reads"));
            }
            // The introduction is stored twice: once on the text bean and once as the article's
            // abstract.
            notice.setAbstracts(cmstext.optString("introduce"));
            notice.setCmsContenttxt(txt);
        }
        JSONArray imgs = obj.optJSONArray("cmsContentimgs");
        if (imgs != null && imgs.length() > 0) {
            // Only the first image is used; for an article with three images, the two later ones
            // are dropped.
            notice.setImgPath(imgs.getJSONObject(0).optString("imgPath"));
        }
        return notice;
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("channelId", getIntent().getStringExtra("type"));
        // pageNum is the page counter num at send time; the response handler checks the same num,
        // so with num 1 the list is replaced and with num 2 the results are appended.
        map.put("pageNum", num);
        DataInterface.getInstance().OKHttpPut(this, TAG, TAG, Comm.GetCmsContent, JSON.toJSONString(map));
    }

    @Override
    public void refresh() {
        getData();
    }

    @Override
    public void loadmore() {
        getData();
    }
}
