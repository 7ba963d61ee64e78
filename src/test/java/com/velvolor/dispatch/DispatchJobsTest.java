package com.velvolor.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.referendum.teacher.activity.ReferendumSelectDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Outgoing documents (发文) on the stand-in server, signed in as the seeded teacher. */
@RunWith(RobolectricTestRunner.class)
public class DispatchJobsTest {
    StandInServer server;

    @Before
    public void setUp() {
        server = server();
        Map<String, Object> u = server.find("users", "1001");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
                .putString("__vt_param__", StandInServer.token(u)).putString("userId", "1001")
                .putString("userAccount", "teacher").putString("userName", "王老师").putString("userType", "2").commit();
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    static boolean shows(Activity a, String text) {
        return waitFor(() -> texts(a).contains(text), 5000);
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 5000);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static void tapRow(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the title bar's menu and taps the item whose text trims to label; returns the items. */
    static List<String> menu(Activity a, String label) {
        tap(a, R.id.right_btn);
        settle(100);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) p.getContentView();
        List<String> out = new ArrayList<>();
        View hit = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            String t = ((TextView) items.getChildAt(i)).getText().toString().trim();
            out.add(t);
            if (t.equals(label)) hit = items.getChildAt(i);
        }
        if (hit != null) hit.performClick();
        return out;
    }

    @Test
    public void myDocumentsListOpensDraftsForEditAndSubmittedOnesForReading() throws Exception {
        Activity a = launch(MyDispatchActivity.class);
        assertTrue(shows(a, "关于做好2024年秋季学期学生资助工作的通知"));
        assertTrue(texts(a).contains("关于开展校园安全大检查的通知"));
        assertFalse(texts(a).contains("关于表彰2023-2024学年优秀学生干部的决定"));
        RecyclerView rv = list(a, R.id.rv_data);
        tapRow(rv, 0);
        Intent draft = nextStarted(2000);
        assertEquals(0, draft.getIntExtra("type", -1));
        assertEquals("1", draft.getStringExtra("id"));
        tapRow(rv, 1);
        assertEquals(2, nextStarted(2000).getIntExtra("type", -1));
    }

    @Test
    public void managementListsAllAndArchiveOnlyArchivedDocuments() throws Exception {
        Activity all = launch(DispatchMessageActivity.class);
        assertTrue(shows(all, "关于表彰2023-2024学年优秀学生干部的决定"));
        Activity gd = launch(DispatchGDActivity.class);
        assertTrue(shows(gd, "关于2024年国庆节放假安排的通知"));
        assertFalse(texts(gd).contains("关于开展校园安全大检查的通知"));
        tapRow(list(gd, R.id.rv_data), 0);
        Intent open = nextStarted(2000);
        assertEquals(DispatchParActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("type", -1));
        Activity fwgl = launch(FWGLActivity.class);
        RecyclerView rv = list(fwgl, R.id.recyclerview);
        tapRow(rv, 1);
        Intent commit = nextStarted(2000);
        assertEquals(CommitDispatchActivity.class.getName(), commit.getComponent().getClassName());
        assertEquals("发文管理", commit.getStringExtra("flag"));
    }

    @Test
    public void newDocumentIsCheckedPickedSubmittedAndListed() throws Exception {
        DispatchParActivity par = launch(intent(DispatchParActivity.class).putExtra("id", "").putExtra("type", 0));
        RecyclerView rv = list(par, R.id.rv_data);
        tap(par, R.id.tv_cancel);
        assertEquals("请填写完内容", ShadowToast.getTextOfLatestToast());
        tapRow(rv, 2);
        assertEquals("请先选择部门", ShadowToast.getTextOfLatestToast());
        pick(par, rv, 1, "学生工作处");
        pick(par, rv, 2, "请示报告");
        rv.layout(0, 0, 1080, 4000);
        typeRow(rv, 0, "关于召开新生入学教育动员会的通知");
        typeRow(rv, 3, "各二级学院");
        typeRow(rv, 4, "党政办公室");
        typeRow(rv, 5, "30");
        tap(par, R.id.tv_cancel);
        assertTrue(waitFor(par::isFinishing, 5000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> doc = server.where("fwDispatches", "disTitle", "关于召开新生入学教育动员会的通知").get(0);
        assertEquals("T02", doc.get("disTypeId"));
        assertEquals("D01", doc.get("orgId"));
        assertEquals("审核中", doc.get("processType"));
        assertEquals(1, server.where("fwTasks", "orderId", doc.get("processId")).size());
        assertTrue(shows(launch(MyDispatchActivity.class), "关于召开新生入学教育动员会的通知"));
    }

    private static void pick(DispatchParActivity par, RecyclerView rv, int row, String choice) throws Exception {
        tapRow(rv, row);
        Intent i = nextStarted(2000);
        Activity picker = launch(i);
        assertEquals(ReferendumSelectDataActivity.class, picker.getClass());
        assertTrue(shows(picker, choice));
        RecyclerView prv = list(picker, R.id.rv_data);
        for (int k = 0; k < prv.getAdapter().getItemCount(); k++) {
            View v = prv.findViewHolderForAdapterPosition(k).itemView;
            List<String> t = new ArrayList<>();
            if (v instanceof ViewGroup) collectTexts((ViewGroup) v, t);
            if (t.contains(choice)) v.performClick();
        }
        assertEquals(1218, shadowOf(picker).getResultCode());
        shadowOf(par).receiveResult(i, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(500);
    }

    private static void collectTexts(ViewGroup g, List<String> out) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof TextView) out.add(((TextView) c).getText().toString());
            if (c instanceof ViewGroup) collectTexts((ViewGroup) c, out);
        }
    }

    private static void typeRow(RecyclerView rv, int row, String text) {
        ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_content)).setText(text);
    }
}
