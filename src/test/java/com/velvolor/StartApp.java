package com.velvolor;

import android.app.Activity;
import android.content.Intent;

import com.velvolor.School_GSXY.R;
import com.velvolor.qfschooltraffic.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velvolor.AppDriver.*;

/**
 * The start command's runner (README): the app from its launcher on the stand-in server, signing in with a
 * seeded account, printing each screen it reaches (each of MainActivity's four tabs in turn). Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        server();
        signIn("teacher", "123456");
        // Forgets the teacher, so the next start reaches the login screen rather than the main
        // screen for a remembered user.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit().clear().commit();
        signIn("student", "123456");
    }

    private void signIn(String account, String password) throws Exception {
        Activity welcome = launch(WelcomeActivity.class);
        System.out.println(screen(welcome));
        Intent next = nextStarted(5000);
        Activity login = launch(next);
        System.out.println(screen(login));
        // A remembered user skips login; then only the screens reached so far are printed.
        if (login.findViewById(R.id.login_button) == null) {
            return;
        }
        type(login, R.id.login_username_input, account);
        type(login, R.id.login_password_input, password);
        tap(login, R.id.login_button);
        Activity main = launch(nextStarted(5000));
        System.out.println(screen(main));
        if (main.findViewById(R.id.main_tab_bar) == null) {
            return;
        }
        for (int tab : new int[]{R.id.main_tab_home, R.id.main_tab_app, R.id.main_tab_news, R.id.main_tab_kq}) {
            tap(main, tab);
            // Each tab gets 1.5 s for its requests before its screen is printed.
            settle(1500);
            System.out.println(screen(main));
        }
    }
}
