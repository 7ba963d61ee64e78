package com.velvolor.fragment;

import android.content.Intent;

import com.velvolor.School_GSXY.R;
import com.velvolor.activity.SJParActivity;
import com.velvolor.news.CampusNewListActivity;
import com.velvolor.news.NoticeDetailActivity;
import com.velvolor.qfschooltraffic.MainActivity;
import com.velvolor.qfschooltraffic.OANeedToDealWithActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;

/** The home tab: notices, campus news and the teacher's unread mail from the server, each tap opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private StandInServer server;
    private HomeMainFragmentNew home;

    @Before
    public void setUp() throws Exception {
        server = server();
        MainActivity main = Tabs.main("teacher");
        home = Tabs.tab(main, R.id.main_tab_home, HomeMainFragmentNew.class);
        // All three counts are waited for together, since the lists fill from separate replies.
        assertTrue(waitFor(() -> home.noticeAdapter.getItemCount() == 1 && home.campusAdapter.getItemCount() == 1
                && home.homeWorksAdapter.getItemCount() == 2, 5000));
    }

    @Test
    public void homeTabShowsTheServersNoticeNewsAndMailAndEachTapOpensItsScreen() throws Exception {
        assertEquals("关于2025年寒假放假安排的通知", home.noticeListShort.get(0).getTitle());
        assertEquals("我校在全省职业院校技能大赛中获佳绩", home.campusList.get(0).getTitle());
        assertEquals("关于报送2025年度教学计划的通知", home.worksList.get(0).getTitle());

        Intent detail = Tabs.tapRow(home.noticeRecyler, 0);
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail must show channel, title, source line and view count; "浏览:  326次" has two
        // spaces, matching the screen's formatting.
        assertTrue(texts(launch(detail)).containsAll(java.util.Arrays.asList("通知公告", "关于2025年寒假放假安排的通知", "来源：通知公告", "浏览:  326次")));

        // Row 1 is the second mail, and its id "Y2" comes through as a Serializable extra.
        Intent mail = Tabs.tapRow(home.rvWorksContent, 1);
        assertEquals(SJParActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("Y2", mail.getSerializableExtra("id"));

        home.rlCampusMore.performClick();
        Intent more = nextStarted(1000);
        assertEquals(CampusNewListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("21", more.getStringExtra("type"));

        Intent todo = Tabs.tapRow(home.appRecyler, 0);
        assertEquals(OANeedToDealWithActivity.class.getName(), todo.getComponent().getClassName());
        // The shortcut row passes its list type as the "type" extra, which the launched screen
        // opens with.
        assertEquals("待办事项", todo.getStringExtra("type"));
        launch(todo); // opens with its list type
    }

    @Test
    public void theNewestNoticeAndNewsShowWithoutImagesOrChannel() {
        // A copy of C1 keeps every field the parser reads; only the id, title, a later release
        // date and an empty image list change, so C0 becomes the newest news.
        Map<String, Object> news = new HashMap<>(server.find("cmsContents", "C1"));
        news.put("id", "C0");
        news.put("title", "无图新闻");
        news.put("releaseDate", "2025-02-01 08:00:00");
        news.put("cmsContentimgs", new ArrayList<>());
        server.insert("cmsContents", news);
        // The notice is a copy of that row moved to channel 22 with cmsChannel removed, so a row
        // with no images and a row with no channel are both shown.
        Map<String, Object> notice = new HashMap<>(news);
        notice.put("id", "N0");
        notice.put("channelId", "22");
        notice.put("title", "无栏目通知");
        notice.remove("cmsChannel");
        server.insert("cmsContents", notice);
        home.srlData.autoRefresh();
        // Each list still holds one row, now the inserted one, since both carry the newest date.
        assertTrue(waitFor(() -> home.campusAdapter.getItemCount() == 1 && home.noticeAdapter.getItemCount() == 1
                && "无图新闻".equals(home.campusList.get(0).getTitle())
                && "无栏目通知".equals(home.noticeListShort.get(0).getTitle()), 5000));
        // The tab's dialog must be closed once the refresh has finished.
        assertFalse(home.dialog.isShowing());
    }

    @Test
    public void pullToRefreshShowsNewMailAndTheNoticeRowsKeepTheirLimits() {
        Map<String, Object> mail = new LinkedHashMap<>();
        // Mail for user 1001, unread, dated after the existing mails so it should head the list.
        mail.put("userId", "1001");
        mail.put("type", "未读");
        mail.put("title", "关于填报年度考核表的通知");
        mail.put("createTime", "2025-01-07 08:00:00");
        server.insert("inbox", mail);
        home.srlData.autoRefresh();
        assertTrue(waitFor(() -> home.homeWorksAdapter.getItemCount() == 3 && home.noticeAdapter.getItemCount() > 0, 5000));
        assertEquals("关于填报年度考核表的通知", home.trendsList.get(0).getContent()); // 未读邮件: the newest
        assertEquals(1, home.noticeAdapter.getItemCount()); // channel 22 holds three: the home tab shows one

        // the OA reminder list (frame type 3) shows three at most
        StringBuilder json = new StringBuilder("{\"httpCode\":\"200\",\"data\":[");
        for (int i = 1; i <= 4; i++) {
            // For i = 1 this appends {"id":"1","notice":{"noticeTitle":"提醒1"}}, with a comma
            // before each later item.
            json.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"notice\":{\"noticeTitle\":\"提醒").append(i).append("\"}}");
        }
        // Cleared first so the size check counts only what this reply adds.
        home.noticeListShort.clear();
        // The callback is called directly with a null call; four items go in, and the first three,
        // ids "1" to "3", must be the ones kept.
        new HomeMainFragmentNew.OaRemindListCallback(home).onResponse(null, json.append("]}").toString());
        assertEquals(3, home.noticeListShort.size());
        assertEquals("3", home.noticeListShort.get(2).getId());
    }
}
