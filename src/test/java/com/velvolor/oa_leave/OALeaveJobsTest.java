/*
 * Drives the staff leave screens through Robolectric against an in-process server. Each test first
 * signs in as the teacher account. It then launches the request form, the approval list or the end
 * list by intent, taps views, and checks texts, visibility, started intents and toasts. The form's
 * mode comes from the int extra "type", from 1 to 7. Its pickers are activities started for
 * result, and their results are handed back by hand with receiveResult. Lists sit on tab pages,
 * and a RecyclerView must be measured and laid out before any row can be tapped.
 */
package com.velvolor.oa_leave;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.oa_leave.activity.OALeaveCheckListActivity;
import com.velvolor.oa_leave.activity.OALeaveEndActivity;
import com.velvolor.oa_leave.activity.OALeaveParActivity;
import com.velvolor.oa_leave.activity.OALeaveSelectDataActivity;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.velvolor.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Staff leave: the request form in its modes, its pickers, the approval and 销假 lists, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OALeaveJobsTest {
    /**
     * Created fresh for each test in signIn; the paging test inserts rows into it directly.
     */
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = server();
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, "teacher");
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        // nextStarted waits up to 5 s for the screen that a successful login starts; a null here
        // stops every test before its body runs.
        assertNotNull(nextStarted(5000));
    }

    /**
     * Integer values go in as int extras so getIntExtra can read them; any other value is cast to
     * String, so a value of another type throws ClassCastException.
     */
    static Intent intent(Class<?> cls, String key, Object value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (value instanceof Integer) i.putExtra(key, (Integer) value);
        else i.putExtra(key, (String) value);
        return i;
    }

    /** Lays the list out and taps its row. */
    static void tapRow(RecyclerView rv, int position) {
        // Until the list is measured and laid out it has bound no view holders, so
        // findViewHolderForAdapterPosition would return null and the click would throw; the 4000
        // px height lets every row these tests tap be laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The picker a tap opened on the screen: picks the date, then the time. */
    static void pickDateTime(int y, int m, int d, int h, int min) {
        // Relies on the tap having just shown the date dialog, since getLatestDialog returns
        // whatever dialog was created last.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 12 is passed as 11.
        date.updateDate(y, m - 1, d);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run, so the time dialog that confirming the date opens
        // exists before it is fetched.
        settle(100);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(h, min);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
    }

    /** Opens the picker of the row, chooses its row 'choice' and hands the result back to the form; the picker's list. */
    private List<String> choose(OALeaveParActivity form, int row, String typeCode, String choice) throws Exception {
        while (shadowOf(form).getNextStartedActivityForResult() != null) ;
        // The loop above empties earlier started-for-result intents, so the intent read next is
        // the one this tap started.
        tap(form, row);
        ShadowActivity.IntentForResult sent = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(OALeaveSelectDataActivity.class.getName(), sent.intent.getComponent().getClassName());
        // The picker learns its list from typeCode: the tests use "1" for departments and "2" for
        // leave types.
        assertEquals(typeCode, sent.intent.getStringExtra("typeCode"));
        Activity select = launch(sent.intent);
        RecyclerView rv = select.findViewById(R.id.rv_data);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() > 0, 5000));
        List<String> shown = texts(select);
        // The row position is the choice's index among the screen texts minus 2, which assumes two
        // texts precede the first row and each row adds one text; with texts [A, B, r0, r1] and
        // choice r1, index 3 gives position 1.
        tapRow(rv, shown.indexOf(choice) - 2);
        Intent result = shadowOf(select).getResultIntent();
        assertTrue(select.isFinishing());
        // Robolectric does not deliver the result by itself; receiveResult passes the picker's
        // code and intent to the form's onActivityResult.
        shadowOf(form).receiveResult(sent.intent, shadowOf(select).getResultCode(), result);
        return shown;
    }

    @Test
    public void aRequestIsFilledInThroughItsPickersSavedAndSubmitted() throws Exception {
        // Mode 1 is the new-request mode, the only one whose rows open pickers.
        OALeaveParActivity form = launch(intent(OALeaveParActivity.class, "type", 1));
        List<String> depts = choose(form, R.id.lin_bm, "1", "信息工程学院");
        assertTrue(depts.containsAll(java.util.Arrays.asList("所在部门", "学生工作处", "信息工程学院")));
        // A set drops duplicates, so equal sizes mean no text, and hence no department, appears
        // twice.
        assertEquals(depts.size(), new java.util.HashSet<>(depts).size());     // each department once
        List<String> types = choose(form, R.id.lin_type, "2", "病假");
        assertTrue(types.containsAll(java.util.Arrays.asList("请假类型", "事假", "病假", "年假", "婚假", "产假", "丧假")));
        assertEquals("信息工程学院", ((TextView) form.findViewById(R.id.tv_bm)).getText().toString());
        assertEquals("病假", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());

        tap(form, R.id.lin_start_time);
        pickDateTime(2026, 12, 21, 9, 0);
        tap(form, R.id.lin_end_time);
        pickDateTime(2026, 12, 22, 17, 30);
        assertEquals("2026-12-21 09:00", ((TextView) form.findViewById(R.id.tv_start_time)).getText().toString());
        // From 9:00 one day to 17:30 the next is one whole day plus 8 h 30 min, shown as
        // 1天8小时30分钟.
        assertEquals("1天8小时30分钟", ((TextView) form.findViewById(R.id.tv_time)).getText().toString());
        type(form, R.id.et_qj_content, "参加省教育厅培训。");

        // In mode 1 the commit button saves; saving toasts 保存成功 and starts the same form in mode 2
        // for confirmation.
        tap(form, R.id.tv_commit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Intent confirm = nextStarted(2000);
        assertEquals(2, confirm.getIntExtra("type", 0));
        OALeaveParActivity second = launch(confirm);
        assertTrue(texts(second).contains("提交"));
        tap(second, R.id.tv_commit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Submitting from the confirmation screen finishes both it and the form that saved the
        // request.
        assertTrue(second.isFinishing());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theModesShowTheirButtonsAndOnlyTheNewRequestOpensPickers() throws Exception {
        // Expected commit and cancel texts for modes 1 to 7, at index t - 1; null means the button
        // is hidden.
        String[][] expect = {{"保存", null}, {"提交", null}, {"删除", null}, {"通过", "不通过"}, {null, null}, {null, null}, {null, "销假"}};
        for (int t = 1; t <= 7; t++) {
            OALeaveParActivity form = launch(intent(OALeaveParActivity.class, "type", t));
            TextView commit = form.findViewById(R.id.tv_commit), cancel = form.findViewById(R.id.tv_cancel);
            // A hidden button counts as null, so a hidden button whose text matches still fails
            // only when the expected entry is non-null.
            assertEquals("mode " + t, expect[t - 1][0], commit.getVisibility() == View.VISIBLE ? commit.getText().toString() : null);
            assertEquals("mode " + t, expect[t - 1][1], cancel.getVisibility() == View.VISIBLE ? cancel.getText().toString() : null);
            // Mode 1 alone shows the picker arrow and lets the reason be edited; modes 4 and up
            // show the status row.
            assertEquals("mode " + t, t == 1, form.findViewById(R.id.img_j1).getVisibility() == View.VISIBLE);
            assertEquals("mode " + t, t >= 4, form.findViewById(R.id.lin_status).getVisibility() == View.VISIBLE);
            assertEquals("mode " + t, t == 4 || t >= 6, form.findViewById(R.id.lin_sh_content).getVisibility() == View.VISIBLE);
            assertEquals("mode " + t, t == 1, form.findViewById(R.id.et_qj_content).isFocusable());
            // The opinion field is editable only in modes 1 and 4, although it is shown in modes
            // 4, 6 and 7.
            assertEquals("mode " + t, t == 1 || t == 4, form.findViewById(R.id.et_sh_content).isFocusable());
            while (shadowOf(form).getNextStartedActivityForResult() != null) ;
            tap(form, R.id.lin_type);
            tap(form, R.id.lin_start_time);
            // Tapping the type row starts a picker activity only in mode 1.
            assertEquals("mode " + t, t == 1, shadowOf(form).getNextStartedActivityForResult() != null);
            // The isShowing check is needed because a dialog dismissed in an earlier round stays
            // the latest dialog.
            assertEquals("mode " + t, t == 1, ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            // Closes the date dialog so it is not still showing when the next mode is checked.
            if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void theDurationFollowsBothTimesAndTheTimesStayInOfficeHours() throws Exception {
        OALeaveParActivity form = launch(intent(OALeaveParActivity.class, "type", 1));
        TextView time = form.findViewById(R.id.tv_time);
        tap(form, R.id.lin_start_time);
        pickDateTime(2026, 12, 21, 9, 0);
        // With only the start set, no duration is shown yet.
        assertEquals("", time.getText().toString());
        tap(form, R.id.lin_end_time);
        pickDateTime(2026, 12, 21, 12, 30);
        // From 9:00 to 12:30 the same day gives 0天3小时30分钟.
        assertEquals("0天3小时30分钟", time.getText().toString());
        tap(form, R.id.lin_end_time);
        pickDateTime(2026, 12, 21, 22, 15);
        // An end picked after office hours is moved back: 22:15 is shown as 20:30.
        assertEquals("2026-12-21 20:30", ((TextView) form.findViewById(R.id.tv_end_time)).getText().toString());
        // The duration uses the clamped end: 9:00 to 20:30 is 11 h 30 min.
        assertEquals("0天11小时30分钟", time.getText().toString());
        tap(form, R.id.lin_start_time);
        pickDateTime(2026, 12, 21, 7, 40);
        // A start before office hours is moved forward: 7:40 is shown as 9:00.
        assertEquals("2026-12-21 09:00", ((TextView) form.findViewById(R.id.tv_start_time)).getText().toString());
    }

    /** Selects the tab and waits for its page to show that many rows. */
    private RecyclerView page(Activity tabs, int tab, int rows) {
        ((TabLayout) tabs.findViewById(R.id.tab_FindFragment_title)).getTabAt(tab).select();
        android.support.v4.view.ViewPager vp = tabs.findViewById(R.id.vp_FindFragment_pager);
        // Reads the page view from the pager adapter's fragment for that tab, then its rv_data
        // list.
        View page = ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(tab).getView();
        RecyclerView rv = page.findViewById(R.id.rv_data);
        // Waits for exactly that many rows, so an extra row fails the test just as a missing one
        // does.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == rows, 5000));
        return rv;
    }

    @Test
    public void theApprovalListShowsWaitingAndHandledRequestsAndOpensTheReview() throws Exception {
        OALeaveCheckListActivity check = launch(OALeaveCheckListActivity.class);
        // The 未处理 tab holds two waiting requests; the first row is tapped.
        tapRow(page(check, 0, 2), 0);
        List<String> shown = texts(check);
        assertTrue(shown.containsAll(java.util.Arrays.asList("请假审批", "未处理", "已处理", "刘芳的事假", "张明的病假", "待审批")));
        assertFalse(shown.contains("王老师的病假"));
        Intent review = nextStarted(2000);
        assertEquals(OALeaveParActivity.class.getName(), review.getComponent().getClassName());
        // A waiting request opens the form in review mode 4, with its id as a string extra.
        assertEquals(4, review.getIntExtra("type", 0));
        assertEquals("2", review.getStringExtra("id"));
        assertTrue(texts(launch(review)).containsAll(java.util.Arrays.asList("通过", "不通过", "审核意见")));

        // The 已处理 tab holds three decided requests; tapping the third opens it in view-only mode
        // 6.
        tapRow(page(check, 1, 3), 2);
        assertTrue(texts(check).containsAll(java.util.Arrays.asList("陈静的年假", "已销假", "赵强的婚假", "不通过")));
        Intent view = nextStarted(2000);
        assertEquals(6, view.getIntExtra("type", 0));
        assertEquals("5", view.getStringExtra("id"));
    }

    @Test
    public void theEndListShowsPassedRequestsWithTheirEndAction() throws Exception {
        OALeaveEndActivity end = launch(OALeaveEndActivity.class);
        // The end list's first tab holds one passed request, whose row opens mode 7 with the 销假
        // button.
        tapRow(page(end, 0, 1), 0);
        assertTrue(texts(end).containsAll(java.util.Arrays.asList("陈静的年假", "已通过", "2026-12-01 09:00 至 2026-12-03 17:30")));
        Intent open = nextStarted(2000);
        assertEquals(7, open.getIntExtra("type", 0));
        assertTrue(texts(launch(open)).contains("销假"));
        tapRow(page(end, 1, 1), 0);
        // A row on the second tab opens view-only mode 6.
        assertEquals(6, nextStarted(2000).getIntExtra("type", 0));
    }

    @Test
    public void theApprovalListPagesByTenAndAnExpiredSignInAsksToSignInAgain() throws Exception {
        // Adds ten waiting requests for approver 1001, the teacher's user id, with distinct create
        // times. Together with the two already waiting, there are twelve.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("userName", "教师" + i);
            l.put("leaveType", "事假");
            l.put("status", "0");
            l.put("approverId", "1001");
            l.put("createTime", "2026-12-01 08:0" + i + ":00");
            server.insert("staffLeaves", l);
        }
        OALeaveCheckListActivity check = launch(OALeaveCheckListActivity.class);
        // The first page stops at ten of the twelve waiting requests.
        RecyclerView rv = page(check, 0, 10);
        com.velvolor.oa_leave.fragment.OALeaveCheckListFragment first =
                (com.velvolor.oa_leave.fragment.OALeaveCheckListFragment) check.getSupportFragmentManager().getFragments().get(0);
        // Loading more appends the remaining two; refreshing reloads only the first page of ten.
        first.onLoadmore(null);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 12, 5000));
        first.onRefresh(null);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 10, 5000));

        // Overwrites the stored __vt_param__ preference with "expired"; the end list launched next
        // must then show the sign-in-again dialog.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "__vt_param__", "expired");
        launch(OALeaveEndActivity.class);
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Closes the dialog so it does not stay showing.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }
}
