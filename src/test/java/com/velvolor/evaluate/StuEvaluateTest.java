/*
 * Checks the URL that StuEvaluateActivity loads into its WebView for each "flag" extra. Each test
 * first signs in as a teacher, which stores the token and user data those URLs carry. Every
 * expected URL is built from the Comm host constants and SPUserInfo values, so the checks follow
 * those values rather than fixed strings.
 */
package com.velvolor.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.velvolor.School_GSXY.R;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The H5 pages StuEvaluateActivity opens for each flag, on the H5 host setting. */
@RunWith(RobolectricTestRunner.class)
public class StuEvaluateTest {

    @Before
    public void setUp() throws Exception {
        server();
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, "teacher");
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        assertNotNull(nextStarted(5000));
    }

    /**
     * Launches the screen with an optional flag and returns the last URL its WebView loaded; null
     * leaves the extra off entirely.
     */
    private static String urlFor(Integer flag) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StuEvaluateActivity.class);
        if (flag != null) i.putExtra("flag", flag);
        Activity a = launch(i);
        return shadowOf((WebView) a.findViewById(R.id.webview_stu_ecaluate)).getLastLoadedUrl();
    }

    @Test
    public void eachFlagLoadsItsPageOnTheH5Host() throws Exception {
        String token = SPUserInfo.getInstance(RuntimeEnvironment.getApplication()).get__vt_param__();
        assertTrue(Comm.REAL_HOST_H5.startsWith("http://127.0.0.1:"));
        String timetable = urlFor(2);
        // The timetable URL is checked by its prefix and suffix only, leaving whatever sits
        // between them free.
        assertTrue(timetable, timetable.startsWith(Comm.REAL_HOST_H5 + "/#/Timetable2?headerValue=" + token + "&userType=2&appType=1"));
        assertTrue(timetable, timetable.endsWith("&userName=王老师"));
        // Flag 4 carries the teacher's name, the stored student-number value as gh, and user id
        // 1001.
        assertEquals(Comm.REAL_HOST_H5 + "/#/CheckAction?headerValue=" + token + "&teaName=王老师&gh="
                + SPUserInfo.getInstance(RuntimeEnvironment.getApplication()).getStuXh() + "&appType=1&userId=1001", urlFor(4));
        assertEquals(Comm.Questionnaire2 + "?headerValue=" + token + "&userId=1001&appType=1", urlFor(18));
        assertEquals(Comm.Greet + "?appType=1", urlFor(20));
        assertTrue(urlFor(null).startsWith("http://127.0.0.1:" + Comm.REAL_HOST_H5.replaceAll(".*:", "") + "/#/Evaluate"));
    }
}
