/*
 * Covers the attendance tab's confirm popup and leave-count row, and what the push receiver starts
 * when a notification is opened. push builds the broadcast a notification tap sends, with the "mk"
 * module key inside its JSON extra, and returns the screen that starts, if any. The second test
 * maps keys to screens before and after sign-in and checks that a registration broadcast starts
 * nothing.
 */
package com.velvolor.fragment;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.news.NoticeListActivity;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.velvolor.qfschooltraffic.MainActivity;
import com.velvolor.teaKQ.FragmentKQ;
import com.velvolor.teaKQ.NumListActivity;
import com.velvolor.teaKQ.TeaEWMctivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The attendance tab (confirm popup, count rows) and push messages opened from the notification (MyReceiver). */
@RunWith(RobolectricTestRunner.class)
public class AttendanceAndPushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void attendanceConfirmOpensTheCodeScreenAndACountRowItsList() throws Exception {
        MainActivity main = Tabs.main("teacher");
        FragmentKQ kq = Tabs.tab(main, R.id.main_tab_kq, FragmentKQ.class);
        // Sign-out comes first: cancel must close the popup and start nothing within 200 ms.
        kq.getView().findViewById(R.id.btn_out).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("签退", ((TextView) pop.getContentView().findViewById(R.id.title)).getText().toString());
        pop.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(pop.isShowing());
        assertNull(nextStarted(200));

        kq.getView().findViewById(R.id.btn_into).performClick();
        // The same PopupWindow object is checked again, so both buttons are expected to reuse one
        // popup, now titled "签到".
        assertEquals("签到", ((TextView) pop.getContentView().findViewById(R.id.title)).getText().toString());
        // Confirming closes the popup and starts the code screen, which is then launched to see it
        // opens.
        pop.getContentView().findViewById(R.id.btn_commit).performClick();
        assertFalse(pop.isShowing());
        Intent code = nextStarted(1000);
        assertEquals(TeaEWMctivity.class.getName(), code.getComponent().getClassName());
        launch(code);

        // The leave-count row opens NumListActivity, whose screen shows "请假人数".
        kq.getView().findViewById(R.id.re_leavenum).performClick();
        Intent list = nextStarted(1000);
        assertEquals(NumListActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(texts(launch(list)).contains("请假人数"));
    }

    private Intent push(String mk) {
        // Cleared first so the intent returned is the one this broadcast started, not one left
        // from earlier steps.
        shadowOf(app).clearNextStartedActivities();
        // For mk "tzgg" the extra reads {"mk":"tzgg","noticeId":"N1"}; the alert text "新消息" rides
        // along as ALERT.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"mk\":\"" + mk + "\",\"noticeId\":\"N1\"}")
                .putExtra("cn.jpush.android.ALERT", "新消息");
        app.sendBroadcast(opened);
        return nextStarted(1000);
    }

    @Test
    public void aTappedPushMessageOpensItsScreenInANewTask() throws Exception {
        // Before any sign-in, a notice push leads to the login screen instead of the notice list.
        Intent signedOut = push("tzgg");
        assertEquals(LoginActivity.class.getName(), signedOut.getComponent().getClassName());

        Tabs.main("teacher");
        Intent notices = push("tzgg");
        assertEquals(NoticeListActivity.class.getName(), notices.getComponent().getClassName());
        // The receiver starts screens from a broadcast, and each one is expected to carry
        // FLAG_ACTIVITY_NEW_TASK; the ALERT extra is passed on.
        assertTrue((notices.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("新消息", notices.getStringExtra("cn.jpush.android.ALERT"));

        // "jskq" opens MainActivity, which must then have the attendance tab checked.
        Intent kq = push("jskq");
        assertTrue((kq.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MainActivity main = launch(kq);
        assertEquals(R.id.main_tab_kq, ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getCheckedRadioButtonId());

        // An empty key falls back to MainActivity, while an unknown key starts nothing.
        Intent home = push("");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertNull(push("unknown"));

        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName()));
        assertNull(nextStarted(200));
    }
}
