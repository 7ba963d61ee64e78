/*
 * Tests the message tab's rows for a teacher and a student, the campus-news and notice lists with
 * their paging, and the sign-in-again dialog for a spoiled token. titles and row read the tab's
 * adapter data, so a row is found by its title whatever order the server replies arrive in. The
 * paging tests grow the notice channel with copies of N1 and follow pages of ten through the row
 * counts.
 */
package com.velvolor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.adapter.HomeNoticeAdapterNew;
import com.velvolor.bean.NoticeBean;
import com.velvolor.bean.NoticeBeanNew;
import com.velvolor.leave.TeaLeaveApprovedActivity;
import com.velvolor.news.CampusNewListActivity;
import com.velvolor.news.NoticeDetailActivity;
import com.velvolor.news.NoticeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;

/** The message tab and the news screens it opens: notice list, campus news list, article detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    /**
     * Kept so the notice test can read N1 and insert copies of it.
     */
    StandInServer server;

    @Before
    public void setUp() {
        server = server();
    }

    private static List<String> titles(NewsMainFragment news) {
        List<String> out = new ArrayList<>();
        for (NoticeBean b : news.adapter.getData()) out.add(b.getTitle());
        return out;
    }

    private static int row(NewsMainFragment news, String title) {
        // Returns -1 for a title that is not shown, so a following get or tapRow would fail.
        return titles(news).indexOf(title);
    }

    @Test
    public void teacherMessageRowsShowTheServersQueuesAndOpenTheirLists() throws Exception {
        NewsMainFragment news = Tabs.tab(Tabs.main("teacher"), R.id.main_tab_news, NewsMainFragment.class);
        // The six rows come from several server queues, hence the longer 8000 ms limit.
        assertTrue(waitFor(() -> titles(news).containsAll(Arrays.asList("通知公告", "校园新闻", "补办受理", "资助申请审核", "奖项申请审核", "请假批复")), 8000));
        // Each queue row shows an item from its queue as content, e.g. the aid-review row shows
        // the grant name.
        assertEquals("2024-2025学年国家助学金", news.adapter.getData().get(row(news, "资助申请审核")).getContent());
        assertEquals("张明", news.adapter.getData().get(row(news, "请假批复")).getContent());
        assertEquals("我校在全省职业院校技能大赛中获佳绩", news.adapter.getData().get(row(news, "校园新闻")).getContent());
        assertEquals("学生证补办", news.adapter.getData().get(row(news, "补办受理")).getContent());

        Intent notices = Tabs.tapRow(news.recyclerView, row(news, "通知公告"));
        assertEquals(CampusNewListActivity.class.getName(), notices.getComponent().getClassName());
        // The notice row opens the campus-news list on channel "22", not NoticeListActivity.
        assertEquals("22", notices.getStringExtra("type"));
        Intent leave = Tabs.tapRow(news.recyclerView, row(news, "请假批复"));
        assertEquals(TeaLeaveApprovedActivity.class.getName(), leave.getComponent().getClassName());
    }

    @Test
    public void aStudentGetsOnlyTheNewsAndNoticeRows() throws Exception {
        NewsMainFragment news = Tabs.tab(Tabs.main("student"), R.id.main_tab_news, NewsMainFragment.class);
        assertTrue(waitFor(() -> titles(news).size() == 2, 5000));
        // The second check after a 1000 ms settle makes sure no late reply adds a teacher-only
        // row.
        settle(1000);
        assertEquals(2, titles(news).size());
    }

    @Test
    public void campusNewsPagesToTheEndAndAnArticleOpens() throws Exception {
        Tabs.main("teacher");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CampusNewListActivity.class)
                .putExtra("title", "校园新闻").putExtra("type", "21");
        CampusNewListActivity list = launch(open);
        RecyclerView rv = list.findViewById(R.id.rv_data);
        // The first page holds ten items; one load-more brings the eleventh and last.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 10, 5000));
        list.onLoadmore(null);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 11, 5000));
        list.onLoadmore(null); // past the last page: the list stays
        settle(800);
        assertEquals(11, rv.getAdapter().getItemCount());
        // Refresh drops back to the first page only, ten rows.
        list.onRefresh(null);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 10, 5000));

        Intent detail = Tabs.tapRow(rv, 0);
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity article = launch(detail);
        assertTrue(texts(article).toString(), texts(article).containsAll(Arrays.asList("校园新闻", "我校在全省职业院校技能大赛中获佳绩", "来源：校园新闻")));
    }

    @Test
    public void noticeListShowsTheNoticeChannelPagesToItsLastNoticeAndAnExpiredSignInAsksToSignInAgain() throws Exception {
        Tabs.main("teacher");
        NoticeListActivity list = launch(NoticeListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerview_notice);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 3, 5000));
        Intent detail = Tabs.tapRow(rv, 2);
        // Index 2 of the screen's texts is the article title.
        assertEquals("关于开展冬季校园安全大检查的通知", texts(launch(detail)).get(2));

        // Ids N11 to N110, each with its own title "第i号通知" and a later release date, grow the
        // channel from 3 notices to 13.
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> n = new HashMap<>(server.find("cmsContents", "N1"));
            n.put("id", "N1" + i);
            n.put("title", "第" + i + "号通知");
            n.put("releaseDate", "2025-02-" + (10 + i) + " 08:00:00");
            server.insert("cmsContents", n);
        }
        NoticeListActivity paged = launch(NoticeListActivity.class);
        RecyclerView all = paged.findViewById(R.id.recyclerview_notice);
        // A fresh list is launched, so it reads the grown channel from the first page.
        assertTrue(waitFor(() -> all.getAdapter().getItemCount() == 10, 5000));
        all.scrollToPosition(9); // the last row shown asks for the next page
        assertTrue(waitFor(() -> all.getAdapter().getItemCount() == 13, 5000));
        // A set of 13 distinct titles shows the two pages repeat no row; this works only because
        // each copy got its own title.
        Set<String> shown = new HashSet<>();
        for (NoticeBeanNew b : ((HomeNoticeAdapterNew) all.getAdapter()).getData()) shown.add(b.getTitle());
        assertEquals(13, shown.size());

        // This batch, ids N111 to N120, keeps N1's title, so only counts are checked: 23 notices
        // fill pages of 10, 10 and 3.
        for (int i = 11; i <= 20; i++) {
            Map<String, Object> n = new HashMap<>(server.find("cmsContents", "N1"));
            n.put("id", "N1" + i);
            n.put("releaseDate", "2025-02-" + (10 + i) + " 08:00:00");
            server.insert("cmsContents", n);
        }
        RecyclerView three = ((NoticeListActivity) launch(NoticeListActivity.class)).findViewById(R.id.recyclerview_notice);
        assertTrue(waitFor(() -> three.getAdapter().getItemCount() == 10, 5000));
        three.scrollToPosition(9);
        assertTrue(waitFor(() -> three.getAdapter().getItemCount() == 20, 5000));
        three.scrollToPosition(19); // and the page after that
        assertTrue(waitFor(() -> three.getAdapter().getItemCount() == 23, 5000));

        Tabs.forgetLoginDialog();
        // A spoiled token is expected to raise the sign-in-again dialog as soon as the notice list
        // loads.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
                .putString("__vt_param__", "expired").commit();
        launch(NoticeListActivity.class);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }
}
