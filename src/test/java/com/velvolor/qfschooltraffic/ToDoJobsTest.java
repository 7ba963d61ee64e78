/*
 * Checks the teacher's to-do tiles with their count badges and the to-do and in-progress lists,
 * including which screen each row opens and with what extras. Before each test the teacher is
 * signed in, and the server is kept so tests can insert records, change task state or hold its
 * lock. open launches a screen with a "type" extra that picks the to-do or in-progress variant.
 * badges, tapRow and row first force a RecyclerView layout so view holders exist, then read tile
 * badges, click rows and locate rows by name and order type; each click is judged by the next
 * started intent.
 */
package com.velvolor.qfschooltraffic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.OAHomeBean;
import com.velvolor.bean.ReportOrderId;
import com.velvolor.dispatch.CommitDispatchActivity;
import com.velvolor.dispatch.DispatchCieculatiorActivity;
import com.velvolor.dispatch.DispatchDealActivity;
import com.velvolor.oa_contract.activity.OaContractCLActivity;
import com.velvolor.oa_contract.activity.OaContractCYActivity;
import com.velvolor.referendum.teacher.activity.ReferendumCheckActivity;
import com.velvolor.referendum.teacher.activity.ReferendumCirculationActivity;
import com.velvolor.referendum.teacher.activity.ReferendumDisposeAcitvity;
import com.velvolor.referendum.teacher.activity.YPReferendumCheckActivity;
import com.velvolor.shouwen.SwCommitDispatchActivity;
import com.velvolor.shouwen.SwDispatchCieculatiorActivity;
import com.velvolor.shouwen.SwDispatchDealActivity;
import com.velvolor.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.with;

/**
 * The to-do tiles with their counts and the to-do lists whose rows open the processing screens, on the stand-in
 * server: the rows are the modules' own open tasks and circulations (发文, 收文, 请示, 审批).
 */
@RunWith(RobolectricTestRunner.class)
public class ToDoJobsTest {
    /**
     * Kept from setUp so tests can insert rows, look up records by id and synchronize on it.
     */
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = server();
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, "teacher");
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        // Sign-in must start the next screen within 5000 ms; otherwise the screens opened later
        // would run without a signed-in user.
        assertNotNull(nextStarted(5000));
    }

    /**
     * Every screen opened here gets the "message" extra "{}"; the "type" string selects between
     * the to-do and in-progress variants.
     */
    private static <T extends Activity> T open(Class<T> cls, String type) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        i.putExtra("type", type);
        i.putExtra("message", "{}");
        return launch(i);
    }

    /**
     * Without measure and layout the RecyclerView creates no view holders under the test runner,
     * so findViewHolderForAdapterPosition would return null; the 6000-pixel height lets rows below
     * the first screenful get holders as well.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    /** The badge of each tile, null where none shows. */
    public static List<String> badges(RecyclerView rv) {
        // Layout is repeated on every call because waitFor calls badges again and again while the
        // adapter is still changing.
        laidOut(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView num = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_app_num);
            // A badge view that is not VISIBLE is reported as null, so a list of eight nulls means
            // no tile shows a count.
            out.add(num.getVisibility() == View.VISIBLE ? num.getText().toString() : null);
        }
        return out;
    }

    /**
     * Waits only 500 ms for a started activity; a null return means the click opened nothing,
     * which one row of the to-do test asserts.
     */
    private static Intent tapRow(RecyclerView rv, int position) {
        laidOut(rv).findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted(500);
    }

    private static String cls(Intent i) {
        // Returns null for a null intent so a row that opens nothing can be compared directly with
        // assertNull.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The position of the to-do row of that name and state. */
    @SuppressWarnings("unchecked")
    private static int row(RecyclerView rv, String name, String orderType) {
        // Matching both name and order type matters because one title can appear twice, once as 待办
        // and once as 传阅. A return of -1 makes tapRow fail on a null view holder rather than click
        // a wrong row.
        List<OAHomeBean> rows = ((BaseQuickAdapter<OAHomeBean, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getName()) && orderType.equals(rows.get(i).getOrderType())) return i;
        }
        return -1;
    }

    @Test
    public void theTilesCountTheOpenTasksAndUnreadCirculationsTheirScreensList() throws Exception {
        NeedToBeDealtTeaActivity tiles = open(NeedToBeDealtTeaActivity.class, "待办事项");
        RecyclerView rv = tiles.findViewById(R.id.recyclerview_app);
        // Waiting for the third tile's badge to read "3" is the sign that the counts have loaded
        // before all eight are read at once.
        assertTrue(waitFor(() -> "3".equals(badges(rv).get(2)), 5000));
        // The first four tiles count open processing tasks and the last four count unread
        // circulations; the same 3 on the third tile reappears below as the pending request list
        // length.
        assertEquals(Arrays.asList("1", "2", "3", "2", "1", "1", "1", "1"), badges(rv));
        assertTrue(texts(tiles).containsAll(Arrays.asList("待办事项", "发文处理", "收文处理", "请示处理", "审批处理",
                "发文阅批", "收文阅批", "请示阅批", "审批传阅")));
        Class<?>[] opens = {DispatchDealActivity.class, SwDispatchDealActivity.class, ReferendumDisposeAcitvity.class,
                OaContractCLActivity.class, DispatchCieculatiorActivity.class, SwDispatchCieculatiorActivity.class,
                ReferendumCirculationActivity.class, OaContractCYActivity.class};
        // Tile i must start opens[i]; the message includes the tile index so a failing tile is
        // named.
        for (int i = 0; i < 8; i++) {
            assertEquals("tile " + i, opens[i].getName(), cls(tapRow(rv, i)));
        }
        AppCompatActivity qs = launch(ReferendumDisposeAcitvity.class);
        // The disposal screen holds its lists in fragments, and the first fragment's list must
        // hold the three pending requests that the third tile counted.
        RecyclerView pending = qs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_post_examiner);
        assertTrue(waitFor(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 3, 5000));
    }

    @Test
    public void theTilesShowTheInProgressCountsWithOnlyTheFirstCappedAt99() throws Exception {
        // Inserts 120 dispatches, each with an open task, a history entry handled by user 1001 and
        // a circulation, to push the in-progress counts past 99.
        for (int i = 0; i < 120; i++) {
            Map<String, Object> d = server.insert("fwDispatches", with("disTitle", "发文" + i, "processId", "ORD-T" + i, "updateTime", "2024-01-01 08:00:00"));
            server.insert("fwTasks", with("orderId", "ORD-T" + i, "taskKey", "rect7", "operator", "chenzr"));
            server.insert("fwHistory", with("entityId", d.get("id"), "handlerId", "1001"));
            server.insert("fwCirculations", with("target", "3", "userId", "3002", "createBy", "1001", "state", "0"));
        }
        NeedToBeDealtTeaActivity tiles = open(NeedToBeDealtTeaActivity.class, "办理中事项");
        RecyclerView rv = tiles.findViewById(R.id.recyclerview_app);
        assertTrue(waitFor(() -> badges(rv).get(0) != null, 5000));
        // The first tile reads "99" although its count is larger, while the fifth reads "121" in
        // full, so only the first tile's badge is capped.
        assertEquals(Arrays.asList("99", "3", "2", "2", "121", "1", "1", "1"), badges(rv));
    }

    @Test
    public void theToDoListRowsOpenTheProcessingScreenOfTheirKind() throws Exception {
        OANeedToDealWithActivity todo = open(OANeedToDealWithActivity.class, "待办事项");
        RecyclerView rv = todo.findViewById(R.id.recyclerview_selector_class);
        // Twelve rows mix open tasks and circulations from the four modules; the index comparison
        // on the next line checks row order, not just presence.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 12, 5000));
        laidOut(rv);
        List<String> shown = texts(todo);
        assertTrue(shown.indexOf("关于2024年国庆节放假安排的通知") < shown.indexOf("关于开展校园安全大检查的通知"));
        assertTrue(shown.containsAll(Arrays.asList("传阅", "待办", "请示报告", "公文收文", "合同会签", "2024-09-05 09:30")));
        assertFalse(shown.contains("关于表彰2023-2024学年优秀学生干部的决定"));     // another's task, a read circulation

        // A dispatch's circulation row opens CommitDispatchActivity in reading mode ("阅批")
        // carrying the circulation id 9001.
        Intent cy = tapRow(rv, row(rv, "关于2024年国庆节放假安排的通知", "传阅"));
        assertEquals(CommitDispatchActivity.class.getName(), cls(cy));
        assertEquals("阅批", cy.getStringExtra("flag"));
        assertEquals("9001", cy.getStringExtra("cyId"));
        Intent qs = tapRow(rv, row(rv, "关于维修二号教学楼屋面的请示", "待办"));
        assertEquals(ReferendumCheckActivity.class.getName(), cls(qs));
        // Type 2 plus process, order, task, node key and record id tell the check screen which
        // task it acts on.
        assertEquals(2, qs.getIntExtra("type", 0));
        assertEquals(Arrays.asList("P-report", "O13", "T8", "rect3", "413"), Arrays.asList(qs.getStringExtra("processId"),
                qs.getStringExtra("orderId"), qs.getStringExtra("taskId"), qs.getStringExtra("taskKey"), qs.getStringExtra("id")));
        Intent sw = tapRow(rv, row(rv, "关于报送年度教学质量报告的通知", "待办"));
        assertEquals(SwCommitDispatchActivity.class.getName(), cls(sw));
        assertEquals("未处理", sw.getStringExtra("flag"));
        // The received-document row passes its order as a serializable bean, not as a string
        // extra.
        assertEquals("501", ((ReportOrderId.PageBean.ResultBean) sw.getSerializableExtra("orderId")).getOrderId());
        assertEquals(CommitDispatchActivity.class.getName(), cls(tapRow(rv, row(rv, "关于开展校园安全大检查的通知", "待办"))));
        // The contract row starts nothing within 500 ms.
        assertNull(tapRow(rv, row(rv, "校园网络设备采购合同", "待办")));
        Intent yp = tapRow(rv, row(rv, "关于维修二号教学楼屋面的请示", "传阅"));
        assertEquals(YPReferendumCheckActivity.class.getName(), cls(yp));
        assertEquals("1", yp.getStringExtra("cyId"));

        ShadowActivity.IntentForResult sent;
        while ((sent = shadowOf(todo).getNextStartedActivityForResult()) != null && sent.requestCode != 10011) ;
        // Marking task T8 done before the result arrives makes the reload drop one row, so the
        // list must go from 12 to 11.
        server.find("qsTasks", "T8").put("state", "done");
        View first = laidOut(rv).findViewHolderForAdapterPosition(0).itemView;
        // The result and the click happen inside one block synchronized on the server, so the
        // click lands while the reload started by result 200 is still outstanding and must open
        // nothing.
        synchronized (server) {
            shadowOf(todo).receiveResult(sent.intent, 200, new Intent());
            first.performClick();     // tapped while the list reloads: opens nothing
        }
        assertNull(nextStarted(500));
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 11, 5000));
        // Settling after the count reaches 11 and asserting again checks that it stays at 11
        // rather than only passing through it.
        settle(300);
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    @Test
    public void theInProgressListRowsOpenTheirRecordsAndMoreOpensTheTiles() throws Exception {
        OANeedToDealWithActivity blz = open(OANeedToDealWithActivity.class, "办理中事项");
        RecyclerView rv = blz.findViewById(R.id.recyclerview_selector_class);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 12, 5000));
        // An in-progress dispatch row opens its record in handled mode ("已处理") with record id 4
        // and order string ORD0003.
        Intent fw = tapRow(rv, row(rv, "关于表彰2023-2024学年优秀学生干部的决定", "办理中"));
        assertEquals(CommitDispatchActivity.class.getName(), cls(fw));
        assertEquals(Arrays.asList("已处理", "4", "ORD0003"), Arrays.asList(fw.getStringExtra("flag"),
                fw.getStringExtra("id"), fw.getStringExtra("orderIdStr")));
        assertEquals(SwCommitDispatchActivity.class.getName(), cls(tapRow(rv, row(rv, "关于组织教师参加暑期培训的通知", "办理中"))));
        Intent qs = tapRow(rv, row(rv, "关于举办2024年秋季运动会的请示", "办理中"));
        assertEquals(ReferendumCheckActivity.class.getName(), cls(qs));
        // Request rows in this list open the check screen with type 3, where the to-do list used
        // type 2.
        assertEquals(3, qs.getIntExtra("type", 0));
        assertEquals("401", qs.getStringExtra("id"));

        // The title bar's right button opens the tile screen and passes on the same list type.
        tap(blz, R.id.right_btn);
        Intent more = nextStarted(1000);
        assertEquals(NeedToBeDealtTeaActivity.class.getName(), cls(more));
        assertEquals("办理中事项", more.getStringExtra("type"));
    }

    @Test
    public void emptyListsShowNoDataAndAnExpiredSignInAsksToSignInAgain() throws Exception {
        // Adds a teacher with no tasks and stores its token in preferences, so later requests run
        // as that user without another sign-in.
        Map<String, Object> newcomer = server.insert("users", with("account", "xinls", "userName", "新老师", "userType", "2"));
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "__vt_param__", StandInServer.token(newcomer));
        for (String type : new String[]{"待办事项", "办理中事项"}) {
            OANeedToDealWithActivity list = open(OANeedToDealWithActivity.class, type);
            // Both list types must show the rl_ordata view once their empty answers arrive; the
            // type is the assertion message.
            assertTrue(type, waitFor(() -> list.findViewById(R.id.rl_ordata).getVisibility() == View.VISIBLE, 5000));
        }
        NeedToBeDealtTeaActivity tiles = open(NeedToBeDealtTeaActivity.class, "待办事项");
        settle(500);
        // With no tasks every one of the eight badges is hidden.
        assertEquals(Arrays.asList(null, null, null, null, null, null, null, null), badges(tiles.findViewById(R.id.recyclerview_app)));

        // The token "expired" makes the list request come back refused, which must show the
        // sign-in-again dialog; the dialog is dismissed once checked.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "__vt_param__", "expired");
        open(OANeedToDealWithActivity.class, "待办事项");
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }
}
