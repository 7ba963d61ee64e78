/*
 * Robolectric tests of the work-study screens, driven through the AppDriver helpers: each test
 * signs in as a teacher or a student, launches an activity, then taps pickers, list rows and
 * dialog buttons. Each test then checks what the views and the latest toast show, and what the
 * server object recorded, queried by table name and field. setUp stores server() in a field before
 * every test. The expected ids, titles and counts assume the records that server holds when a test
 * begins.
 */
package com.velvolor.works;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.works.activity.StudentPostApplyActivity;
import com.velvolor.works.activity.TeacherAddPostActivity;
import com.velvolor.works.activity.TeacherPostCheckActivity;
import com.velvolor.works.activity.TeacherPostExaminerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static com.velvolor.works.Rows.*;
import static org.junit.Assert.*;

/** Work-study: staff add, publish and review posts and applications; students apply. */
@RunWith(RobolectricTestRunner.class)
public class WorksJobsTest {
    /**
     * Lets the tests check which records the screens created or changed, next to what the views
     * show.
     */
    StandInServer server;

    @Before
    public void setUp() {
        server = server();
    }

    /**
     * Casts the found view to TextView, so id must name a TextView inside v; an id not found there
     * gives null and the getText call fails.
     */
    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens a picker of the add-post form and taps its row. */
    private static void pick(Activity a, int lin, int rowsShown, int position) {
        // rowsShown goes to rows() with the open dialog's list before the tap, and position picks
        // the row; pick(add, R.id.lin_post_type, 3, 2) taps the third of three rows.
        tap(a, lin);
        tapRow(rows(dialogList(), rowsShown), position);
    }

    @Test
    public void staffAddAPostThatShowsUnpublishedInTheirList() throws Exception {
        signIn("teacher");
        Activity add = launch(TeacherAddPostActivity.class);
        // Each pick is checked below as a stored code: type row 2 becomes postType 3 (shown as
        // 校外兼职岗), object row 1 postObj 2, salary row 0 salaryType 1, sex row 2 sex 2, grade row 1
        // gradeId G2024 (2024级).
        pick(add, R.id.lin_post_type, 3, 2);
        pick(add, R.id.lin_post_obj, 2, 1);
        pick(add, R.id.lin_salary_type, 3, 0);
        pick(add, R.id.lin_sex, 3, 2);
        pick(add, R.id.lin_grade, 2, 1);
        assertEquals("校外兼职岗", text(add.getWindow().getDecorView(), R.id.tv_post_type));
        assertEquals("家庭经济困难学生", text(add.getWindow().getDecorView(), R.id.tv_post_obj));
        assertEquals("2024级", text(add.getWindow().getDecorView(), R.id.tv_grade));
        type(add, R.id.et_post_name, "食堂收银员");
        type(add, R.id.et_salary_num, "800");
        tap(add, R.id.tv_commit);
        // The activity finishing is the sign that the submit was accepted, so the test waits for
        // it within the 5000 limit before reading the toast.
        assertTrue(waitFor(add::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = server.where("posts", "postName", "食堂收银员").get(0);
        assertEquals("3", post.get("postType"));
        assertEquals("2", post.get("postObj"));
        assertEquals("1", post.get("salaryType"));
        assertEquals("2", post.get("sex"));
        assertEquals("G2024", post.get("gradeId"));
        // 1001 is expected as the id of the teacher signed in above.
        assertEquals("1001", post.get("createBy"));

        Activity mine = launch(TeacherPostExaminerActivity.class);
        // The publish test expects 3 rows before any add, so the new post makes 4, and it is
        // expected as row 0.
        RecyclerView rv = rows(mine, R.id.rv_data, 4);
        assertEquals("食堂收银员", text(row(rv, 0), R.id.tv_title));
        // The salary of 800 with salaryType 1 shows per month.
        assertEquals("800/月", text(row(rv, 0), R.id.tv_price));
        assertEquals("校外兼职岗", text(row(rv, 0), R.id.tv_post_type));
        assertEquals("未发布", text(row(rv, 0), R.id.tv_status));
    }

    @Test
    public void addPostRefusesAFormWithoutNameOrPickedItems() throws Exception {
        signIn("teacher");
        Activity add = launch(TeacherAddPostActivity.class);
        // Counted before any tap, so the last check proves neither refused submit stored a post.
        int before = server.list("posts").size();
        tap(add, R.id.tv_commit);
        assertEquals("请填写完善信息", ShadowToast.getTextOfLatestToast());
        // A name and one picked item still leave the other pickers empty, so the same refusal must
        // show.
        type(add, R.id.et_post_name, "食堂收银员");
        pick(add, R.id.lin_post_type, 3, 0);
        tap(add, R.id.tv_commit);
        assertEquals("请填写完善信息", ShadowToast.getTextOfLatestToast());
        // Gives a late finish or request time to happen, so the negative checks below cannot pass
        // too early.
        settle(300);
        assertFalse(add.isFinishing());
        assertEquals(before, server.list("posts").size());
    }

    @Test
    public void staffPublishOrTurnDownOnlyUnpublishedPosts() throws Exception {
        signIn("teacher");
        Activity mine = launch(TeacherPostExaminerActivity.class);
        RecyclerView rv = rows(mine, R.id.rv_data, 3);
        // Row 1 is already published; tapping it must open no confirm dialog, so the latest dialog
        // must not be an AlertDialog.
        assertEquals("已发布", text(row(rv, 1), R.id.tv_status));
        tapRow(rv, 1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("迎新接待助理", text(row(rv, 0), R.id.tv_title));
        tapRow(rv, 0);
        // Confirming publishes post 3, the record behind row 0; the test expects status 1 stored
        // for it.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "1".equals(server.find("posts", "3").get("status")), 5000));
        // The list reloads after the request, so rows(rv, 3) runs inside the wait and row 0 is
        // read again each time until it shows 已发布.
        assertTrue(waitFor(() -> {
            rows(rv, 3);
            return "已发布".equals(text(row(rv, 0), R.id.tv_status));
        }, 5000));
    }

    @Test
    public void studentSeesTheirApplicationsAndAppliesForAPublishedPost() throws Exception {
        signIn("student");
        Activity apply = launch(StudentPostApplyActivity.class);
        // The student starts with one pending application; its state shows in the tv_price slot.
        RecyclerView rv = rows(apply, R.id.rv_data, 1);
        assertEquals("图书馆助理", text(row(rv, 0), R.id.tv_title));
        assertEquals("审核中", text(row(rv, 0), R.id.tv_price));
        tap(apply, R.id.right_btn);
        // The dialog opened from right_btn lists 2 posts to apply for; row 0 is post 2, paid 15
        // per hour.
        RecyclerView posts = rows(dialogList(), 2);
        assertEquals("机房管理员", text(row(posts, 0), R.id.tv_title));
        assertEquals("15/小时", text(row(posts, 0), R.id.tv_price));
        tapRow(posts, 0);
        // 2001 is expected as the id of the signed-in student.
        assertTrue(waitFor(() -> server.where("postApplies", "postId", "2").size() == 1, 5000));
        assertEquals("2001", server.where("postApplies", "postId", "2").get(0).get("userId"));
        rows(rv, 2);
        // By now the student's list is expected to have 2 rows, the earlier application and this
        // one.
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        // the same post a second time: the server's refusal shows, nothing is added
        tap(apply, R.id.right_btn);
        tapRow(rows(dialogList(), 2), 1);
        // The refusal toast comes from the server's reply, so the test waits for it instead of
        // reading it once.
        assertTrue(waitFor(() -> "您已申请过该岗位".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Still 2 stored applications (the first one plus the one just made) proves the refused
        // request added nothing.
        assertEquals(2, server.list("postApplies").size());
    }

    @Test
    public void staffPassAPendingApplicationAndItMovesToDone() throws Exception {
        signIn("teacher");
        Activity check = launch(TeacherPostCheckActivity.class);
        // The screen opens on tab 0, where the pending application from 李同学 for 图书馆助理 is expected.
        RecyclerView rv = rows(check, R.id.rv_post_check, 1);
        assertEquals("李同学", text(row(rv, 0), R.id.tv_title));
        assertEquals("图书馆助理", text(row(rv, 0), R.id.tv_post_type));
        assertEquals("未处理", text(row(rv, 0), R.id.tv_status));
        tapRow(rv, 0);
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A pass is expected to store result 0, which the student screen below shows as 已通过.
        assertTrue(waitFor(() -> "0".equals(server.find("postApplies", "1").get("result")), 5000));
        // The handled application leaves tab 0, so that list is expected empty before tab 1 is
        // opened.
        rows(rv, 0);
        TabLayout tabs = check.findViewById(R.id.tab_post_check);
        tabs.getTabAt(1).select();
        rows(rv, 1);
        assertEquals("已处理", text(row(rv, 0), R.id.tv_status));

        // the student now reads it as passed
        signIn("student");
        // The student screen is opened in the same test after signing in as the student, so it
        // reads the record the teacher just changed.
        Activity mine = launch(StudentPostApplyActivity.class);
        assertEquals("已通过", text(row(rows(mine, R.id.rv_data, 1), 0), R.id.tv_price));
    }
}
