package com.velvolor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.velvolor.School_GSXY.R;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.velvolor.qfschooltraffic.MainActivity;

import org.robolectric.RuntimeEnvironment;

import static com.velvolor.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

/** Signs in through LoginActivity and opens MainActivity's tabs; taps list rows as a user would. */
final class Tabs {
    private Tabs() {
    }

    /** Signs in (the teacher lands on MainActivity, the student on the enrolment home) and opens MainActivity. */
    static MainActivity main(String account) throws Exception {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, account);
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        // The first start depends on the account; it is dropped and MainActivity launched directly
        // so both accounts reach the same tabs.
        nextStarted(5000);
        // Clearing keeps the sign-in's start from being read as a test's next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** DialogLoginUtil keeps its open dialog in a static field that outlives a test: clear it. */
    static void forgetLoginDialog() throws Exception {
        // The field is static, so set(null, null) clears it for the whole class.
        java.lang.reflect.Field showing = com.velvolor.utils.DialogLoginUtil.class.getDeclaredField("showing");
        showing.setAccessible(true);
        showing.set(null, null);
    }

    /** Taps the tab and returns its fragment once shown. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, int tabId, Class<T> cls) {
        tap(main, tabId);
        // Lets the fragment attach before the fragment manager is searched.
        settle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Scrolls the row into view and taps it; returns the activity started, or null. */
    static Intent tapRow(RecyclerView rv, int position) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A holder exists only for a laid-out row, so the row is scrolled into view first.
        rv.scrollToPosition(position);
        // Runs the pending layout so the holder is there.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
