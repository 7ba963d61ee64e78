/*
 * Walks the app-menu tab for teacher and student accounts: server menu sections come first, then
 * the built-in list. labels flattens the section adapter into header and entry names for order
 * checks. openEvery taps every entry, builds whatever screen it starts, and gathers all failures
 * before asserting. Other tests follow the student-report chain from menu entry to department
 * list, and re-read the menus on pull-to-refresh after a menu row is enabled or the token is
 * spoiled.
 */
package com.velvolor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.bean.MySection;
import com.velvolor.qfschooltraffic.MainActivity;
import com.velvolor.score.stu.MyScoreActivity;
import com.velvolor.stardorm.ActivityDormList;
import com.velvolor.stardorm.TeaDormApprovedActivity;
import com.velvolor.teaKQ.TeaKQActivity;
import com.velvolor.welcome.teacher.ActivityReportNowDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;

/** The app-menu tab: the server's menus and the built-in list (IsframeTest "1"), each entry opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class AppMenuTabTest {
    /**
     * Kept so a test can edit the menu rows the tab reads.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = server();
    }

    private AppMainFragment menu(String account) throws Exception {
        MainActivity main = Tabs.main(account);
        AppMainFragment menu = Tabs.tab(main, R.id.main_tab_app, AppMainFragment.class);
        // More than 20 items is taken as the point where both the server sections and the built-in
        // list have arrived.
        assertTrue(waitFor(() -> menu.sectionAdapter.getItemCount() > 20, 5000));
        return menu;
    }

    private static List<String> labels(AppMainFragment menu) {
        List<String> out = new ArrayList<>();
        for (MySection s : menu.sectionAdapter.getData()) {
            // Headers get a "#" prefix so they can be told apart from entries, e.g. "#学工管理"
            // against "宿舍申报审核".
            out.add(s.isHeader ? "#" + s.header : s.t.getImgName());
        }
        return out;
    }

    /** Taps every entry; each screen an entry starts must open. Returns entry -> screen class. */
    private static Map<String, String> openEvery(AppMainFragment menu) {
        RecyclerView rv = menu.getView().findViewById(R.id.recyclerview_app);
        Map<String, String> opened = new HashMap<>();
        List<String> failed = new ArrayList<>();
        List<MySection> data = menu.sectionAdapter.getData();
        // i runs over every adapter item, headers included, so it is the adapter position tapRow
        // needs.
        for (int i = 0; i < data.size(); i++) {
            String name = data.get(i).isHeader ? null : data.get(i).t.getImgName();
            if (name == null) {
                continue;
            }
            Intent started = Tabs.tapRow(rv, i);
            // Entries that start nothing, or start an intent without a component, are counted
            // neither as opened nor as failed.
            if (started == null || started.getComponent() == null) {
                continue; // browser links, permission request, no-jump entries
            }
            // Each started intent is built into its own activity; any throw during setup is
            // recorded as "name: error" and the loop goes on, so one run reports every broken
            // entry.
            try {
                Activity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get();
                opened.put(name, screen.getClass().getSimpleName());
                com.velvolor.AppDriver.settle(300); // its own replies reach it before the next screen opens
                screen.finish();
            } catch (Throwable t) {
                failed.add(name + ": " + t);
            }
        }
        // Comparing with an empty list makes a failure print every recorded name and error at
        // once.
        assertEquals(new ArrayList<String>(), failed);
        return opened;
    }

    @Test
    public void teacherMenuShowsEnabledServerSectionsThenTheBuiltInListAndEachEntryOpens() throws Exception {
        AppMainFragment menu = menu("teacher");
        List<String> labels = labels(menu);
        // The first six labels fix the order: the first enabled server section's header, its four
        // entries, then the next header.
        assertEquals(Arrays.asList("#学工管理", "宿舍申报审核", "今日值班", "学生考勤", "请假批复", "#迎新报到"), labels.subList(0, 6));
        assertFalse(labels.contains("#资产系统"));   // enable "0"
        assertFalse(labels.contains("资产管理"));
        assertTrue(labels.contains("#OA文件审批"));
        Map<String, String> opened = openEvery(menu);
        assertEquals(TeaDormApprovedActivity.class.getSimpleName(), opened.get("宿舍申报审核"));
        assertEquals(TeaKQActivity.class.getSimpleName(), opened.get("学生考勤"));
        assertEquals("NeedToBeDealtTeaActivity", opened.get("待办审批"));
        assertEquals("TeacherClassActivity", opened.get("我的班级"));
        assertTrue(opened.size() > 80);
    }

    @Test
    public void studentMenuShowsTheStudentsSectionsAndEachEntryOpens() throws Exception {
        AppMainFragment menu = menu("student");
        List<String> labels = labels(menu);
        assertEquals(Arrays.asList("#学生服务", "宿舍申报记录", "资助申请", "我的成绩", "申请创建社团", "#考勤"), labels.subList(0, 6));
        assertFalse(labels.contains("#学工管理"));
        assertFalse(labels.contains("#OA文件审批"));
        Map<String, String> opened = openEvery(menu);
        assertEquals(ActivityDormList.class.getSimpleName(), opened.get("宿舍申报记录"));
        assertEquals(MyScoreActivity.class.getSimpleName(), opened.get("我的成绩"));
        assertEquals("StuApplyLeaveActivity", opened.get("请假"));
        assertTrue(opened.size() > 35);
    }

    @Test
    public void studentReportChoosesALinkAndAStateAndReachesTheDepartmentList() throws Exception {
        AppMainFragment menu = menu("teacher");
        RecyclerView apps = menu.getView().findViewById(R.id.recyclerview_app);
        // The row is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for a position with no bound view.
        apps.scrollToPosition(labels(menu).indexOf("学生报到"));
        settle(100);
        apps.findViewHolderForAdapterPosition(labels(menu).indexOf("学生报到")).itemView.performClick();
        // The link chooser starts only once the teacher's report links have come back, hence the
        // 5000 ms wait.
        Intent links = nextStarted(5000);                  // once the teacher's report links have come
        assertEquals("选择报到环节", links.getStringExtra("title"));
        Activity choose = launch(links);
        assertTrue(texts(choose).containsAll(Arrays.asList("信息确认", "宿舍入住")));
        // The first link row leads to the report detail, whose "应报到" count then opens the
        // department list.
        Intent report = Tabs.tapRow(choose.findViewById(R.id.rv_data), 0);
        assertEquals(ActivityReportNowDetail.class.getName(), report.getComponent().getClassName());
        Activity states = launch(report);
        assertTrue(texts(states).containsAll(Arrays.asList("学生报到", "应报到", "已报到", "未报到")));
        tap(states, R.id.tv_report_all);
        Intent depts = nextStarted(1000);
        // The department list intent carries the link id, the state that was tapped, and the
        // object type.
        assertEquals(Arrays.asList("1", "应报到", "院系"), Arrays.asList(depts.getStringExtra("linkId"),
                depts.getStringExtra("bdType"), depts.getStringExtra("objTypeText")));
        Activity list = launch(depts);
        assertTrue(waitFor(() -> texts(list).containsAll(Arrays.asList("院系列表", "信息工程学院", "经济管理学院")), 5000));
    }

    @Test
    public void pullToRefreshRereadsTheMenusAndAnExpiredSignInAsksToSignInAgain() throws Exception {
        AppMainFragment menu = menu("teacher");
        Map<String, Object> enable = new HashMap<>();
        enable.put("enable", "1");
        // Setting enable to "1" on menu row M2 should bring back the section the teacher test
        // found hidden.
        server.update("menus", "M2", enable);
        menu.onRefresh();
        assertTrue(waitFor(() -> labels(menu).contains("资产管理"), 5000));
        // A difference of 1 means the 资产系统 header now sits right after 请假批复, the last entry of the
        // first section.
        assertEquals(1, labels(menu).indexOf("#资产系统") - labels(menu).indexOf("请假批复"));

        Tabs.forgetLoginDialog();
        // Replacing __vt_param__ with "expired" leaves a token the server is expected to reject;
        // the next refresh must show the sign-in-again message.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
                .putString("__vt_param__", "expired").commit();
        menu.onRefresh();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("登录已失效，请重新登录", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }
}
