/*
 * Robolectric tests for the staff statistics screens, driven through a local server and AppDriver
 * helpers. Each test starts signed in: setUp logs in and waits for the next activity. A test opens
 * DepartmentWelcomeActivity with a state and an object type, then reads its rows as "title
 * content" strings. It taps rows to capture each drill-down Intent and launches that Intent as the
 * next screen. Server lists are edited and single replies overridden to cover empty, malformed,
 * error and signed-out cases.
 */
package com.velvolor.welcome.teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvolor.School_GSXY.R;
import com.velvolor.bean.BaseParBean;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.velvolor.tools.BaseParShowAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;

/** Staff enrolment statistics: departments or buildings, drilled down to classes, floors, rooms and a class's students. */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentStatisticsTest {

    @Before
    public void setUp() throws Exception {
        // Called before the login activity is launched, so the login request reaches it.
        server();
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, "teacher");
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        // Fails setup unless some activity starts within 5000 ms of tapping login.
        assertNotNull(nextStarted(5000));
    }

    /**
     * Every list in these tests uses linkId "1". Only bdType and objTypeText vary between tests.
     */
    private static Intent start(String bdType, String objTypeText) {
        return new Intent(RuntimeEnvironment.getApplication(), DepartmentWelcomeActivity.class)
                .putExtra("linkId", "1").putExtra("bdType", bdType).putExtra("objTypeText", objTypeText);
    }

    /** The rows "name count" once the list has n rows. */
    private static List<String> rows(Activity a, int n) {
        // Blocks for up to 5000 ms until the adapter exists and holds exactly n items. A list that
        // settles at another size fails here rather than returning partial rows.
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n, 5000));
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseParShowAdapter) rv.getAdapter()).getData()) {
            BaseParBean b = (BaseParBean) o;
            out.add(b.getTitle() + " " + b.getContent());
        }
        return out;
    }

    /**
     * The 100 ms settle lets the RecyclerView lay out. findViewHolderForAdapterPosition returns
     * null for a position with no bound view, and the click would then throw.
     */
    private static Intent tapRow(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        settle(100);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the Intent the click started, waiting at most 2000 ms, so callers can check its
        // target class and extras before launching it.
        return nextStarted(2000);
    }

    @Test
    public void departmentsDrillDownToAClassesStudents() throws Exception {
        Activity depts = launch(start("应报到", "院系"));
        assertEquals(java.util.Arrays.asList("信息工程学院 3", "经济管理学院 2"), rows(depts, 2));
        assertTrue(texts(depts).contains("院系列表"));

        // Row 0 is the first department, whose count is 3.
        Intent toClasses = tapRow(depts, 0);
        assertEquals(MajorWelcomeActivity.class.getName(), toClasses.getComponent().getClassName());
        Activity classes = launch(toClasses);
        assertEquals(java.util.Arrays.asList("计算机应用2401班 2", "软件技术2401班 1"), rows(classes, 2));

        Intent toStudents = tapRow(classes, 0);
        assertEquals(StuListWelcomeActivity.class.getName(), toStudents.getComponent().getClassName());
        // The class row carries its id as the "classId" extra for the student list.
        assertEquals("C01", toStudents.getStringExtra("classId"));
        assertTrue(texts(launch(toStudents)).contains("计算机应用2401班"));
    }

    @Test
    public void buildingsDrillDownToFloorsAndRoomsCountingOnlyTheChosenState() throws Exception {
        // Uses the other bdType value. The counts shown cover only students in that state.
        Activity builds = launch(start("未报到", "宿舍"));
        assertEquals(java.util.Arrays.asList("1号学生公寓 1", "2号学生公寓 1"), rows(builds, 2));
        assertTrue(texts(builds).contains("公寓楼列表"));

        Activity floors = launch(tapRow(builds, 0));
        assertEquals(java.util.Arrays.asList("1号楼1层 1"), rows(floors, 1));

        Intent toRooms = tapRow(floors, 0);
        assertEquals(ClassWelcomeActivity.class.getName(), toRooms.getComponent().getClassName());
        Activity rooms = launch(toRooms);
        assertEquals(java.util.Arrays.asList("101室 1"), rows(rooms, 1));
        // A room row also passes its id under the "classId" extra.
        assertEquals("R111", tapRow(rooms, 0).getStringExtra("classId"));
    }

    @Test
    public void anEmptyStateOrAnExpiredSignInShowsTheEmptyView() throws Exception {
        // Drops every enrolled student whose isReport is "0". The list opened next then has
        // nothing to count, and shows rl_data with the RecyclerView hidden.
        server().list("enrolStudents").removeIf(s -> "0".equals(s.get("isReport")));
        Activity none = launch(start("未报到", "院系"));
        assertTrue(waitFor(() -> none.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, none.findViewById(R.id.recyclerview).getVisibility());

        // A reply whose data is not the counts' object shows the empty view too; an error page leaves the list empty.
        answerOnce("/reportMobile/read/getDeptReportList", StandInServer.ok(new ArrayList<>()));
        Activity odd = launch(start("已报到", "院系"));
        assertTrue(waitFor(() -> odd.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE, 5000));
        answerOnce("/reportMobile/read/getDeptReportList", errorPage());
        Activity page = launch(start("已报到", "院系"));
        settle(500);
        // After the error page the adapter exists but holds no rows.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // Clearing "user_info" discards the stored sign-in. The next list request then yields no
        // rows.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().clear().commit();
        Activity expired = launch(start("已报到", "院系"));
        settle(500);
        assertEquals(0, ((RecyclerView) expired.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aListOpenedWhileAnotherStillLoadsGetsItsOwnRows() throws Exception {
        Activity depts, builds;
        // Both activities are set up inside one block synchronized on the object
        // StandInServer.start() returns. The later assertions check that each list gets the rows
        // for its own extras, not the other's.
        synchronized (StandInServer.start()) {
            depts = Robolectric.buildActivity(DepartmentWelcomeActivity.class, start("应报到", "院系")).setup().get();
            builds = Robolectric.buildActivity(DepartmentWelcomeActivity.class, start("未报到", "宿舍")).setup().get();
        }
        assertEquals(java.util.Arrays.asList("信息工程学院 3", "经济管理学院 2"), rows(depts, 2));
        assertEquals(java.util.Arrays.asList("1号学生公寓 1", "2号学生公寓 1"), rows(builds, 2));
    }

    @Test
    public void theEnlistedListShowsEachStudentWithTheReason() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityJoinArmy.class).putExtra("title", "应征入伍");
        Activity enlisted = launch(i);
        RecyclerView rv = enlisted.findViewById(R.id.rv_data);
        // Waits for exactly two entries, the ones named on the next lines. A third student is
        // asserted absent.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 2, 5000));
        settle(100);
        List<String> shown = texts(enlisted);
        assertTrue(shown.containsAll(java.util.Arrays.asList("应征入伍", "张明", "2024年秋季应征入伍，保留学籍", "赵磊")));
        assertFalse(shown.contains("刘洋"));

        // With the server's special-student list cleared, the same Intent opens an activity with
        // zero rows.
        server().list("specialStudents").clear();
        Activity empty = launch(i);
        settle(500);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv_data)).getAdapter().getItemCount());
    }
}
