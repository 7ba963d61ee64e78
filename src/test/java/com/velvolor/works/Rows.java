package com.velvolor.works;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvolor.School_GSXY.R;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.velvolor.utils.SPUserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.assertTrue;

/** Signs in and works lists as a user does: the rows' texts, a tap on a row, the list of the open dialog. */
public final class Rows {
    private Rows() {
    }

    public static void signIn(String account) throws Exception {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, account);
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        // A started activity only shows that the login screen moved on. Waiting for the stored
        // user id means later requests carry it. Any account other than "teacher" maps to "2001".
        assertTrue(nextStarted(5000) != null);
        String id = "teacher".equals(account) ? "1001" : "2001";
        assertTrue(waitFor(() -> id.equals(SPUserInfo.getInstance(RuntimeEnvironment.getApplication()).getUserId()), 5000));
    }

    /** Waits until the list has n rows and lays them out. */
    public static RecyclerView rows(RecyclerView rv, int n) {
        // The message reports the count actually reached if the wait times out.
        assertTrue("rows: " + rv.getAdapter().getItemCount(), waitFor(() -> rv.getAdapter().getItemCount() == n, 5000));
        // A measure and layout at a fixed 1080×1920 size creates holders for the visible rows,
        // which row() needs.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    public static RecyclerView rows(Activity a, int id, int n) {
        return rows((RecyclerView) a.findViewById(id), n);
    }

    public static View row(RecyclerView rv, int position) {
        // The holder is null for a position that is not laid out, so call rows() first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView rv, int position) {
        row(rv, position).performClick();
        // The pause lets work that the click handler posted run before the caller checks for
        // results.
        settle(100);
    }

    /** The alert dialog on the screen, waiting at most 5 s for it. */
    public static AlertDialog shownDialog() {
        // A dismissed dialog remains the latest one, so it must also be showing.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The list in the alert dialog on the screen. */
    public static RecyclerView dialogList() {
        return find(shownDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null if there is none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView rv = find(((ViewGroup) v).getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }
}
