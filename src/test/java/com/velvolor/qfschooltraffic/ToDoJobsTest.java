package com.velvolor.qfschooltraffic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The to-do tiles with their counts and the to-do lists whose rows open the processing screens, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ToDoJobsTest {
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = server();
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, "teacher");
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        assertNotNull(nextStarted(5000));
    }

    private static <T extends Activity> T open(Class<T> cls, String type) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        i.putExtra("type", type);
        i.putExtra("message", "{}");
        return launch(i);
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    /** The badge of each tile, null where none shows. */
    private static List<String> badges(RecyclerView rv) {
        laidOut(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView num = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_app_num);
            out.add(num.getVisibility() == View.VISIBLE ? num.getText().toString() : null);
        }
        return out;
    }

    private static Intent tapRow(RecyclerView rv, int position) {
        laidOut(rv).findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted(500);
    }

    private static String cls(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }

    private Map<String, Object> item(String processType, String orderType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", "O-X");
        m.put("name", "测试事项");
        m.put("processType", processType);
        m.put("orderType", orderType);
        m.put("actorId", "1001");
        m.put("createTime", "2026-11-01 08:00:00");
        return m;
    }

    @Test
    public void theTilesShowThePendingCountsAndOpenTheirLists() throws Exception {
        NeedToBeDealtTeaActivity tiles = open(NeedToBeDealtTeaActivity.class, "待办事项");
        RecyclerView rv = tiles.findViewById(R.id.recyclerview_app);
        assertTrue(waitFor(() -> "2".equals(badges(rv).get(2)), 5000));
        assertEquals(Arrays.asList("1", "1", "2", "1", "1", null, "1", null), badges(rv));
        assertTrue(texts(tiles).containsAll(Arrays.asList("待办事项", "发文处理", "收文处理", "请示处理", "审批处理",
                "发文阅批", "收文阅批", "请示阅批", "审批传阅")));
        Class<?>[] opens = {DispatchDealActivity.class, SwDispatchDealActivity.class, ReferendumDisposeAcitvity.class,
                OaContractCLActivity.class, DispatchCieculatiorActivity.class, SwDispatchCieculatiorActivity.class,
                ReferendumCirculationActivity.class, OaContractCYActivity.class};
        for (int i = 0; i < 8; i++) {
            assertEquals("tile " + i, opens[i].getName(), cls(tapRow(rv, i)));
        }
    }

    @Test
    public void theTilesShowTheInProgressCountsWithOnlyTheFirstCappedAt99() throws Exception {
        for (int i = 0; i < 120; i++) {
            server.insert("oaTodos", item("公文发文", "办理中"));
            server.insert("oaTodos", item("公文收文", "办理中"));
        }
        NeedToBeDealtTeaActivity tiles = open(NeedToBeDealtTeaActivity.class, "办理中事项");
        RecyclerView rv = tiles.findViewById(R.id.recyclerview_app);
        assertTrue(waitFor(() -> badges(rv).get(0) != null, 5000));
        assertEquals(Arrays.asList("99", "121", null, null, null, null, "1", null), badges(rv));
    }

    @Test
    public void theToDoListRowsOpenTheProcessingScreenOfTheirKind() throws Exception {
        OANeedToDealWithActivity todo = open(OANeedToDealWithActivity.class, "待办事项");
        RecyclerView rv = todo.findViewById(R.id.recyclerview_selector_class);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 7, 5000));
        laidOut(rv);
        List<String> shown = texts(todo);
        assertTrue(shown.indexOf("关于表彰2026年度优秀辅导员的决定") < shown.indexOf("关于购置计算机实训室设备的请示"));
        assertTrue(shown.containsAll(Arrays.asList("传阅", "待办", "请示报告", "2026-12-12 10:20")));
        assertFalse(shown.contains("关于调整冬季作息时间的通知"));

        Intent cy = tapRow(rv, 0);
        assertEquals(CommitDispatchActivity.class.getName(), cls(cy));
        assertEquals("阅批", cy.getStringExtra("flag"));
        assertEquals("CY-1", cy.getStringExtra("cyId"));
        Intent qs = tapRow(rv, 1);
        assertEquals(ReferendumCheckActivity.class.getName(), cls(qs));
        assertEquals(2, qs.getIntExtra("type", 0));
        assertEquals(Arrays.asList("P-QS", "O-QS-1", "T-QS-1", "bmfzr", "103"), Arrays.asList(qs.getStringExtra("processId"),
                qs.getStringExtra("orderId"), qs.getStringExtra("taskId"), qs.getStringExtra("taskKey"), qs.getStringExtra("id")));
        Intent sw = tapRow(rv, 2);
        assertEquals(SwCommitDispatchActivity.class.getName(), cls(sw));
        assertEquals("未处理", sw.getStringExtra("flag"));
        assertEquals("O-SW-1", ((ReportOrderId.PageBean.ResultBean) sw.getSerializableExtra("orderId")).getOrderId());
        assertEquals(CommitDispatchActivity.class.getName(), cls(tapRow(rv, 3)));
        assertNull(tapRow(rv, 5));
        Intent yp = tapRow(rv, 6);
        assertEquals(YPReferendumCheckActivity.class.getName(), cls(yp));
        assertEquals("CY-2", yp.getStringExtra("cyId"));

        ShadowActivity.IntentForResult sent;
        while ((sent = shadowOf(todo).getNextStartedActivityForResult()) != null && sent.requestCode != 10011) ;
        server.list("oaTodos").remove(server.find("oaTodos", "103"));
        shadowOf(todo).receiveResult(sent.intent, 200, new Intent());
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 6, 5000));
        settle(300);
        assertEquals(6, rv.getAdapter().getItemCount());
    }

    @Test
    public void theInProgressListRowsOpenTheirRecordsAndMoreOpensTheTiles() throws Exception {
        OANeedToDealWithActivity blz = open(OANeedToDealWithActivity.class, "办理中事项");
        RecyclerView rv = blz.findViewById(R.id.recyclerview_selector_class);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 3, 5000));
        Intent fw = tapRow(rv, 0);
        assertEquals(CommitDispatchActivity.class.getName(), cls(fw));
        assertEquals(Arrays.asList("已处理", "109", "O-FW-3"), Arrays.asList(fw.getStringExtra("flag"),
                fw.getStringExtra("id"), fw.getStringExtra("orderIdStr")));
        assertEquals(SwCommitDispatchActivity.class.getName(), cls(tapRow(rv, 1)));
        Intent qs = tapRow(rv, 2);
        assertEquals(ReferendumCheckActivity.class.getName(), cls(qs));
        assertEquals(3, qs.getIntExtra("type", 0));
        assertEquals("111", qs.getStringExtra("id"));

        tap(blz, R.id.right_btn);
        Intent more = nextStarted(1000);
        assertEquals(NeedToBeDealtTeaActivity.class.getName(), cls(more));
        assertEquals("办理中事项", more.getStringExtra("type"));
    }

    @Test
    public void emptyListsShowNoDataAndAnExpiredSignInAsksToSignInAgain() throws Exception {
        server.list("snakerTasks").clear();
        server.list("oaTodos").clear();
        for (String type : new String[]{"待办事项", "办理中事项"}) {
            OANeedToDealWithActivity list = open(OANeedToDealWithActivity.class, type);
            assertTrue(type, waitFor(() -> list.findViewById(R.id.rl_ordata).getVisibility() == View.VISIBLE, 5000));
        }
        NeedToBeDealtTeaActivity tiles = open(NeedToBeDealtTeaActivity.class, "待办事项");
        settle(500);
        assertEquals(Arrays.asList(null, null, null, null, null, null, null, null), badges(tiles.findViewById(R.id.recyclerview_app)));

        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "__vt_param__", "expired");
        open(OANeedToDealWithActivity.class, "待办事项");
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }
}
