package com.velvolor.shouwen;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.velvolor.referendum.teacher.activity.ReferendumSelectDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Incoming documents (收文): lists, detail modes, create and submit, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ShouwenJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, "teacher");
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        assertNotNull(nextStarted(5000));
    }

    static RecyclerView list(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        assertTrue("rows: " + count, waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count, 5000));
        settle(100);
        return rv;
    }

    /** Taps row i of a list (scrolled to it and laid out). */
    static void tapRow(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Launches with the server held until the first frame is laid out, as a real network answers after it
     *  (SwParActivity reads and fills its rows by view: all must be laid out, hence the tall screen). */
    <T extends Activity> T launchLaidOut(Intent intent) throws Exception {
        T a;
        synchronized (server) {
            a = launch(intent);
        }
        settle(300);
        return a;
    }

    static Intent opened(String cls) {
        Intent i = nextStarted(3000);
        assertNotNull("nothing opened", i);
        assertEquals(cls, i.getComponent().getClassName());
        return i;
    }

    /** The labels of the top-right menu the screen shows. */
    static List<String> menu(Activity a) {
        a.findViewById(R.id.right_btn).performClick();
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) out.add(((TextView) content.getChildAt(i)).getText().toString().trim());
        return out;
    }

    static void pickMenu(Activity a, String label) {
        menu(a);
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (((TextView) content.getChildAt(i)).getText().toString().trim().equals(label)) content.getChildAt(i).performClick();
        }
    }

    static String toastAfter(String expected) {
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void myIncomingDocumentsPageToTheEndAndOpenByWorkflowState() throws Exception {
        MyShouWenActivity a = launch(MyShouWenActivity.class);
        RecyclerView rv = list(a, R.id.rv_data, 10);
        assertTrue(texts(a).contains("关于征集课程思政案例的通知"));
        a.onLoadmore(null);
        list(a, R.id.rv_data, 12);
        a.onLoadmore(null);
        assertEquals("已展现全部数据", toastAfter("已展现全部数据"));
        tapRow(rv, 0);
        Intent draft = opened(SwParActivity.class.getName());
        assertEquals("12", draft.getStringExtra("id"));
        assertEquals(0, draft.getIntExtra("type", -1));
        tapRow(rv, 1);
        Intent running = opened(SwParActivity.class.getName());
        assertEquals("11", running.getStringExtra("id"));
        assertEquals(2, running.getIntExtra("type", -1));
        pickMenu(a, "添加收文");
        Intent add = opened(SwParActivity.class.getName());
        assertEquals("", add.getStringExtra("id"));
    }

    @Test
    public void archiveListsFiledDocumentsAndOpensThemReadOnly() throws Exception {
        ShouWenGDActivity a = launch(ShouWenGDActivity.class);
        RecyclerView rv = list(a, R.id.rv_data, 2);
        assertTrue(texts(a).contains("关于开展消防安全演练的通知"));
        tapRow(rv, 1);
        Intent i = opened(SwParActivity.class.getName());
        assertEquals("9", i.getStringExtra("id"));
        assertEquals(1, i.getIntExtra("type", -1));
    }

    /** Picks the row named name on the picker the screen opened, and hands its result back. */
    private void pick(Activity caller, String name) throws Exception {
        Intent i = opened(ReferendumSelectDataActivity.class.getName());
        Activity picker = launch(i);
        RecyclerView rv = picker.findViewById(R.id.rv_data);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() > 0, 5000));
        int row = -1;
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) {
            if (name.equals(((com.velvolor.bean.SelectDataBean) ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getItem(k)).getName())) row = k;
        }
        tapRow(rv, row);
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(i, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(300);
    }

    private static void typeRow(SwParActivity a, String title, String text) {
        RecyclerView rv = a.findViewById(R.id.rv_data);
        for (int k = 0; k < a.list.size(); k++) {
            if (a.list.get(k).getTitle().equals(title)) {
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 6000);
                View row = rv.findViewHolderForAdapterPosition(k).itemView;
                ((EditText) row.findViewById(title.equals("内容摘要") ? R.id.et_data11 : R.id.et_content)).setText(text);
            }
        }
    }

    private static void tapListRow(SwParActivity a, String title) {
        for (int k = 0; k < a.list.size(); k++) {
            if (a.list.get(k).getTitle().equals(title)) tapRow(a.findViewById(R.id.rv_data), k);
        }
    }

    @Test
    public void aNewIncomingDocumentIsCheckedThenSubmittedIntoTheWorkflow() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SwParActivity.class).putExtra("id", "").putExtra("type", 0);
        SwParActivity a = launchLaidOut(start);
        assertEquals("提交收文", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        waitFor(() -> texts(a).contains("20240113"), 3000);
        assertTrue(texts(a).contains("20240113"));
        tap(a, R.id.tv_commit);
        assertEquals("请填写完内容", ShadowToast.getTextOfLatestToast());

        tapListRow(a, "文件类型");
        pick(a, "会议通知");
        tapListRow(a, "来文单位");
        pick(a, "兰州市教育局");
        tapListRow(a, "所在部门");
        pick(a, "党委办公室");
        typeRow(a, "来文字号", "兰教发〔2024〕88号");
        typeRow(a, "来文标题", "关于召开秋季开学工作会议的通知");
        typeRow(a, "内容摘要", "定于9月2日召开秋季开学工作会议。");
        settle(300);
        tap(a, R.id.tv_cancel);
        assertEquals("添加成功", toastAfter("添加成功"));
        assertTrue(a.isFinishing());

        Map<String, Object> doc = server.where("swIncomings", "disTitle", "关于召开秋季开学工作会议的通知").get(0);
        assertEquals("会议通知", doc.get("disType"));
        assertEquals("兰州市教育局", doc.get("company"));
        assertEquals("党委办公室", doc.get("orgName"));
        assertEquals("20240113", doc.get("gwNum"));
        assertEquals("rect1", server.where("swTasks", "orderId", doc.get("processId")).get(0).get("taskKey"));

        MyShouWenActivity mine = launch(MyShouWenActivity.class);
        list(mine, R.id.rv_data, 10);
        assertTrue(texts(mine).contains("关于召开秋季开学工作会议的通知"));
    }
}
