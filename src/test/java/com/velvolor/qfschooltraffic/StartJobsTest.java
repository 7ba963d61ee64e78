/*
 * Drives sign-in and the first screens through AppDriver's static helpers against the server that
 * setUp prepares. Most tests start with signIn, which fills the login form and returns the intent
 * of the next screen the login screen starts, or null when it starts none. Each test then checks
 * one of three things: the target class, values saved through SPUserInfo, or the texts and lists
 * of the launched screen. Two tests pause, resume or feed results to a controller-built activity
 * to check that a reload does not duplicate rows.
 */
package com.velvolor.qfschooltraffic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ReportDataBean;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.welcome.student.activity.ReportActivity;
import com.velvolor.welcome.student.activity.StuWeclomeDJSActivity;
import com.velvolor.welcome.student.activity.StuWelcomeMianActivity;
import com.velvolor.welcome.student.adapter.ReportListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign-in, the main screen and the student's enrolment home, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        // Runs before each test so every test starts from the server's seeded records; tests that
        // alter data reach the same server again through server().
        server();
    }

    /**
     * Waits up to 5000 ms for the login screen to start another activity, so a refused form gives
     * null, which the refusal test asserts on.
     */
    private Intent signIn(String account, String password) throws Exception {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, account);
        type(login, R.id.login_password_input, password);
        tap(login, R.id.login_button);
        return nextStarted(5000);
    }

    @Test
    public void teacherSignsInToTheMainScreen() throws Exception {
        Intent next = signIn("teacher", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The saved profile must hold user type "2" for the teacher account once sign-in succeeds.
        assertEquals("2", SPUserInfo.getInstance(RuntimeEnvironment.getApplication()).getUserType());
        assertTrue(texts(launch(next)).containsAll(java.util.Arrays.asList("首页", "应用", "消息", "考勤")));
    }

    @Test
    public void aTeacherWithoutAPhotoSignsInWithTheWholeProfileSaved() throws Exception {
        // Dropping the avatar field from the seeded teacher record checks that sign-in still
        // reaches MainActivity and still saves the account when the profile has no photo.
        server().where("users", "account", "teacher").get(0).remove("avatar");
        assertEquals(MainActivity.class.getName(), signIn("teacher", "123456").getComponent().getClassName());
        assertEquals("teacher", SPUserInfo.getInstance(RuntimeEnvironment.getApplication()).getUserAccount());
    }

    @Test
    public void signInIsRefusedForEmptyFieldsAndWrongPassword() throws Exception {
        // Each refused attempt starts no activity, so signIn returns null, and the latest toast
        // carries the reason: empty account, then empty password, then wrong password.
        assertNull(signIn("", "123456"));
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(signIn("teacher", ""));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(signIn("teacher", "wrong"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashOpensSignInOrTheRememberedUsersScreen() throws Exception {
        // The first launch runs before any sign-in, so no user is remembered and the splash opens
        // LoginActivity; after signIn saves the user, the second launch goes to MainActivity.
        launch(WelcomeActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(5000).getComponent().getClassName());
        signIn("teacher", "123456");
        launch(WelcomeActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void studentSignsInToTheEnrolmentHomeWithItsNotices() throws Exception {
        Intent next = signIn("student", "123456");
        assertEquals(StuWelcomeMianActivity.class.getName(), next.getComponent().getClassName());
        Activity home = launch(next);
        RecyclerView notices = home.findViewById(R.id.recyler_home_notice);
        // The notice list fills asynchronously, so the test polls for at least four rows and then
        // settles briefly so row views are bound before their texts are read.
        assertTrue(waitFor(() -> notices.getAdapter().getItemCount() >= 4, 5000));
        settle(200);
        assertTrue(texts(home).contains("新生入学须知"));
    }

    @Test
    public void theCountdownAnsweredWithAnErrorPageSaysTheTimeFailed() throws Exception {
        signIn("student", "123456");
        // The next reply for the countdown's time request is an error page, so the screen must
        // show its time-request error toast instead of a countdown.
        answerOnce("/reportMobile/read/queryTs", errorPage());
        launch(StuWeclomeDJSActivity.class);
        assertTrue(waitFor(() -> "请求时间异常".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void reportListHighlightsTheFirstOpenStepOnly() throws Exception {
        signIn("student", "123456");
        Activity report = launch(ReportActivity.class);
        RecyclerView rv = report.findViewById(R.id.rv_data);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 4, 5000));
        // Of the four steps only the second is marked selected (isSelect 1); the first and third
        // both stay 0, so the highlight is not simply on the first row.
        List<ReportDataBean> rows = ((ReportListAdapter) rv.getAdapter()).getData();
        assertEquals("信息确认", rows.get(0).getLinkForShort());
        assertEquals(0, rows.get(0).getIsSelect());
        assertEquals(1, rows.get(1).getIsSelect());
        assertEquals(0, rows.get(2).getIsSelect());
    }

    @Test
    public void aStepScreenFinishingWith200ShowsEachStepOnce() throws Exception {
        signIn("student", "123456");
        // A controller rather than launch is used so the test can pause and resume the screen
        // around the delivered result.
        ActivityController<ReportActivity> report = Robolectric.buildActivity(ReportActivity.class).setup();
        RecyclerView rv = report.get().findViewById(R.id.rv_data);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 4, 5000));
        report.pause();
        // Request code 1 with result 200 stands for a step screen finishing successfully; after
        // the resulting reload the list must still hold four rows, so a reload that appended a
        // second copy would fail here.
        shadowOf(report.get()).callOnActivityResult(1, 200, null);
        report.resume();
        settle(1500);
        assertEquals(4, rv.getAdapter().getItemCount());
    }
}
