package com.velvolor.duty;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.duty.activity.DutyTodayActivity;
import com.velvolor.qfschooltraffic.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Today's duty roster: the leader and both campuses' heads and members, a number dialled after asking. */
@RunWith(RobolectricTestRunner.class)
public class DutyTodayTest {

    /**
     * Reads the visible text of the view with this id; a ClassCastException here means the id is
     * not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Signs in as the teacher account; a non-null intent started within 5000 ms is taken as proof
     * the login went through, and the screen launches after it rely on that.
     */
    private static void signIn() throws Exception {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, "teacher");
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        assertNotNull(nextStarted(5000));
    }

    @Test
    public void theRosterShowsTodaysRowAndDialsAfterAsking() throws Exception {
        StandInServer server = server();
        signIn();
        // Maps Calendar's Sunday-first numbering to Monday-first 1..7, as the server's weekday
        // strings use it: Monday (2) gives (2+5)%7+1 = 1, Sunday (1) gives 6+1 = 7, Saturday (7)
        // gives 12%7+1 = 6.
        String day = String.valueOf((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        Map<String, Object> today = server.where("duties", "weekday", day).get(0);
        Activity duty = launch(DutyTodayActivity.class);
        // Only the leader's name is waited for, because all labels come from the same reply; the
        // plain assertions after it assume that reply has already landed.
        assertTrue(waitFor(() -> today.get("dutyLeaderName").equals(text(duty, R.id.tv_duty_child_name1)), 5000));
        assertEquals(today.get("wusuMemberName"), text(duty, R.id.tv_duty_child_name3));
        assertEquals(today.get("wenhuamenberPhone"), text(duty, R.id.tv_duty_child_mobile5));
        assertEquals("武宿校区", text(duty, R.id.tv_duty_type2));
        assertEquals("组长", text(duty, R.id.tv_duty_child_type4));

        tap(duty, R.id.tv_duty_child_mobile2);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the Wusu head's number must ask first, and the dialog's message is the number
        // itself.
        assertEquals(today.get("wusuheadmanPhone"), shadowOf(ask).getMessage().toString());
        // CALL_PHONE is granted before the positive button is pressed; the test then expects an
        // ACTION_CALL whose data is that same number as a tel: URI.
        shadowOf(duty.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = nextStarted(1000);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + today.get("wusuheadmanPhone"), dial.getDataString());
    }

    @Test
    public void noRowOrAnExpiredSignInLeavesTheRosterEmpty() throws Exception {
        // With the duty list emptied no weekday matches, so the labels stay empty and tapping an
        // empty number must show no dialog at all.
        server().list("duties").clear();
        signIn();
        Activity empty = launch(DutyTodayActivity.class);
        settle(500);
        assertEquals("", text(empty, R.id.tv_duty_child_name1));
        tap(empty, R.id.tv_duty_child_mobile1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server();
        // The alert dialog record is reset so the check below is not met by anything the first
        // half showed.
        ShadowAlertDialog.reset();
        // Wiping user_info removes the stored sign-in; the screen is then expected to show a
        // dialog while its labels stay empty.
        empty.getSharedPreferences("user_info", 0).edit().clear().commit();
        Activity expired = launch(DutyTodayActivity.class);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        assertEquals("", text(expired, R.id.tv_duty_child_name1));
    }
}
