/*
 * Robolectric tests that run the outgoing-document screens against the test server and check what
 * a user would see and what the server then stores. Before each test, setUp resets the server's
 * records and writes a signed-in teacher into the app's preferences. The small helpers open
 * screens, wait for lists to fill, lay them out so row holders exist, and tap rows or title-bar
 * menu items. Tests then check the latest toast, the next started Intent, result codes and server
 * records. nextStarted takes an Intent off the queue, so each call returns the activity started
 * after the previous one.
 */
package com.velvolor.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import com.velvolor.tools.data.Code;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ReportOrderId;
import com.velvolor.bean.SelectDataBean;
import com.velvolor.qfschooltraffic.NeedToBeDealtTeaActivity;
import com.velvolor.qfschooltraffic.OANeedToDealWithActivity;
import com.velvolor.qfschooltraffic.ToDoJobsTest;
import com.velvolor.referendum.teacher.activity.ReferendumSelectDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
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
    /**
     * Set in setUp and read by the tests through find, where and list after the screens have
     * acted.
     */
    StandInServer server;

    @Before
    public void setUp() {
        // server() starts the server if needed and puts its records back to the seed, so writes
        // from an earlier test never leak into this one.
        server = server();
        // The seeded user 1001 is the source of the token written below; find returns the record
        // as a map.
        Map<String, Object> u = server.find("users", "1001");
        // commit() writes synchronously, so the token and profile are stored before the first
        // activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
                .putString("__vt_param__", StandInServer.token(u)).putString("userId", "1001")
                .putString("userAccount", "teacher").putString("userName", "王老师").putString("userType", "2").commit();
    }

    /**
     * Bare intent for class c; callers add the extras each screen expects, such as "id" and
     * "type".
     */
    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Launches with the server held until the whole row list is laid out (as in its scroll view on a phone). */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent i) throws Exception {
        // Declared outside the lock so the activity can be returned after the lock is released.
        T a;
        synchronized (server) {
            // setup() runs create, start and resume, so the screen's first requests are already
            // sent while the lock is held.
            a = (T) org.robolectric.Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
            RecyclerView rv = a.findViewById(R.id.rv_data);
            // Exact width and UNSPECIFIED height make the list measure every row, so each position
            // gets a bound holder.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            // Laying out at the measured height keeps all rows attached, so
            // findViewHolderForAdapterPosition finds any of them later.
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        }
        // Once the lock is released, 300 ms of looper time lets the held replies come in and fill
        // the laid-out rows.
        settle(300);
        return a;
    }

    static boolean shows(Activity a, String text) {
        // Polls the visible texts for up to 5 s and returns false on timeout, so a missing text
        // fails the caller's assertTrue.
        return waitFor(() -> texts(a).contains(text), 5000);
    }

    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Waits up to 5 s for at least one item; on timeout the code carries on, and a later row
        // lookup then finds no holder.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 5000);
        // A spec of 0 is UNSPECIFIED with size 0 for both sides, so the list measures to its
        // content.
        rv.measure(0, 0);
        // A 1080 by 4000 layout is tall enough for the lists used here, so every row gets a holder
        // that tapRow and rowText can reach.
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static void tapRow(RecyclerView rv, int position) {
        // Needs the row to be laid out; the position is an adapter position, so rows must have
        // been bound after the last data change.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the title bar's menu and taps the item whose text trims to label; returns the items. */
    static List<String> menu(Activity a, String label) {
        // right_btn opens the popup; the short settle lets it show before the shadow is asked for
        // the latest popup.
        tap(a, R.id.right_btn);
        settle(100);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Each child of the popup's content view is cast to TextView, so the menu is a flat group
        // of text items.
        ViewGroup items = (ViewGroup) p.getContentView();
        List<String> out = new ArrayList<>();
        View hit = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            // Items are trimmed before the match, so labels with padding spaces compare as shown.
            String t = ((TextView) items.getChildAt(i)).getText().toString().trim();
            out.add(t);
            if (t.equals(label)) hit = items.getChildAt(i);
        }
        // Clicks only after every label is collected, so the returned list is complete even if the
        // click closes the popup; a label such as "x" matches nothing and only reads the menu.
        if (hit != null) hit.performClick();
        return out;
    }

    @Test
    public void myDocumentsListOpensDraftsForEditAndSubmittedOnesForReading() throws Exception {
        Activity a = launch(MyDispatchActivity.class);
        assertTrue(shows(a, "关于做好2024年秋季学期学生资助工作的通知"));
        assertTrue(texts(a).contains("关于开展校园安全大检查的通知"));
        // The list leaves out a seeded document that another user sent, so only the signed-in
        // user's documents appear.
        assertFalse(texts(a).contains("关于表彰2023-2024学年优秀学生干部的决定"));
        RecyclerView rv = list(a, R.id.rv_data);
        tapRow(rv, 0);
        // Row 0 is the draft: it opens with type 0 and the record id "1".
        Intent draft = nextStarted(2000);
        assertEquals(0, draft.getIntExtra("type", -1));
        assertEquals("1", draft.getStringExtra("id"));
        tapRow(rv, 1);
        // Row 1 is a submitted document, so it opens with type 2; this nextStarted gets the second
        // Intent, because the first was already taken.
        assertEquals(2, nextStarted(2000).getIntExtra("type", -1));
    }

    @Test
    public void managementListsAllAndArchiveOnlyArchivedDocuments() throws Exception {
        Activity all = launch(DispatchMessageActivity.class);
        assertTrue(shows(all, "关于表彰2023-2024学年优秀学生干部的决定"));
        Activity gd = launch(DispatchGDActivity.class);
        assertTrue(shows(gd, "关于2024年国庆节放假安排的通知"));
        // The archive tab leaves out a document that is still in process.
        assertFalse(texts(gd).contains("关于开展校园安全大检查的通知"));
        tapRow(list(gd, R.id.rv_data), 0);
        Intent open = nextStarted(2000);
        assertEquals(DispatchParActivity.class.getName(), open.getComponent().getClassName());
        // An archived row opens the detail screen in read mode, type 1.
        assertEquals(1, open.getIntExtra("type", -1));
        Activity fwgl = launch(FWGLActivity.class);
        RecyclerView rv = list(fwgl, R.id.recyclerview);
        tapRow(rv, 1);
        Intent commit = nextStarted(2000);
        assertEquals(CommitDispatchActivity.class.getName(), commit.getComponent().getClassName());
        // Row 1 of the management grid opens the processing screen with its flag set to the grid's
        // title.
        assertEquals("发文管理", commit.getStringExtra("flag"));
    }

    @Test
    public void newDocumentIsCheckedPickedSubmittedAndListed() throws Exception {
        // An empty id with type 0 opens a blank form for a new document.
        DispatchParActivity par = launch(intent(DispatchParActivity.class).putExtra("id", "").putExtra("type", 0));
        RecyclerView rv = list(par, R.id.rv_data);
        tap(par, R.id.tv_cancel);
        // Submitting while fields are empty is refused with a toast, and nothing reaches the
        // server.
        assertEquals("请填写完内容", ShadowToast.getTextOfLatestToast());
        tapRow(rv, 2);
        // Row 2 (the type) depends on row 1 (the department), so it refuses until a department is
        // picked; the picks below keep that order.
        assertEquals("请先选择部门", ShadowToast.getTextOfLatestToast());
        pick(par, rv, 1, "学生工作处", "D01");
        pick(par, rv, 2, "请示报告", "T02");
        // The picks change row content, so the list is laid out again before typeRow looks up
        // holders.
        rv.layout(0, 0, 1080, 4000);
        typeRow(rv, 0, "关于召开新生入学教育动员会的通知");
        typeRow(rv, 3, "各二级学院");
        typeRow(rv, 4, "党政办公室");
        // Row 5 takes a plain number; the form accepts it as text like the other rows.
        typeRow(rv, 5, "30");
        tap(par, R.id.tv_cancel);
        // Success finishes the form; waitFor runs the looper until the reply arrives, for at most
        // 5 s.
        assertTrue(waitFor(par::isFinishing, 5000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The stored record is found by its title; get(0) expects exactly the one just added.
        Map<String, Object> doc = server.where("fwDispatches", "disTitle", "关于召开新生入学教育动员会的通知").get(0);
        assertEquals("T02", doc.get("disTypeId"));
        assertEquals("D01", doc.get("orgId"));
        assertEquals("审核中", doc.get("processType"));
        // Submitting starts one review task linked by the document's processId.
        assertEquals(1, server.where("fwTasks", "orderId", doc.get("processId")).size());
        assertTrue(shows(launch(MyDispatchActivity.class), "关于召开新生入学教育动员会的通知"));
        // D01's leader (the teacher) has it to do: the 发文处理 tile counts it and the to-do list opens it there.
        RecyclerView tiles = launch(intent(NeedToBeDealtTeaActivity.class).putExtra("type", "待办事项")).findViewById(R.id.recyclerview_app);
        // The tile's badge reaches "2": the new task plus one already seeded for the same handler.
        assertTrue(waitFor(() -> "2".equals(ToDoJobsTest.badges(tiles).get(0)), 5000));
        RecyclerView todo = list(launch(intent(OANeedToDealWithActivity.class).putExtra("type", "待办事项")), R.id.recyclerview_selector_class);
        // rowOf finds the row by title, because the to-do list's order depends on the seed.
        tapRow(todo, rowOf(todo, "关于召开新生入学教育动员会的通知"));
        Intent open = nextStarted(2000);
        assertEquals(CommitDispatchActivity.class.getName(), open.getComponent().getClassName());
        // The to-do row passes the task as a serialized ResultBean whose orderId is the document's
        // processId.
        assertEquals(doc.get("processId"), ((ReportOrderId.PageBean.ResultBean) open.getSerializableExtra("orderId")).getOrderId());
    }

    /** Taps the row, then in the picker (which lists each entry once) the entry named choice with that id, and hands back the result. */
    private static void pick(DispatchParActivity par, RecyclerView rv, int row, String choice, String id) throws Exception {
        // Opening the picker starts an Intent; it is launched here by hand, because Robolectric
        // does not start it.
        tapRow(rv, row);
        Intent i = nextStarted(2000);
        Activity picker = launch(i);
        assertEquals(ReferendumSelectDataActivity.class, picker.getClass());
        assertTrue(shows(picker, choice));
        RecyclerView prv = list(picker, R.id.rv_data);
        int hits = 0;
        List<String> names = new ArrayList<>();
        // Goes through every row, so a name listed twice fails the uniqueness check even if it is
        // not the choice.
        for (int k = 0; k < prv.getAdapter().getItemCount(); k++) {
            View v = prv.findViewHolderForAdapterPosition(k).itemView;
            List<String> t = new ArrayList<>();
            if (v instanceof ViewGroup) collectTexts((ViewGroup) v, t);
            // The row's item is read from the library adapter, so both the shown text and the id
            // must match before the row is clicked.
            SelectDataBean item = (SelectDataBean) ((BaseQuickAdapter<?, ?>) prv.getAdapter()).getItem(k);
            assertFalse(item.getName(), names.contains(item.getName()));
            names.add(item.getName());
            if (t.contains(choice) && id.equals(item.getId())) {
                v.performClick();
                hits++;
            }
        }
        // Exactly one row may match; zero means the choice was missing, and two means a duplicate
        // entry with the same id.
        assertEquals(1, hits);
        // The picker ends with result code 1218; the form's result handling expects that value.
        assertEquals(1218, shadowOf(picker).getResultCode());
        // Results do not flow between activities here, so the picker's code and Intent go to the
        // form through receiveResult for the same request Intent.
        shadowOf(par).receiveResult(i, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Gives the form time to act on the result, which may load dependent data.
        settle(500);
    }

    /**
     * Unlike AppDriver's collect, this ignores visibility and keeps empty texts, so hidden labels
     * of a row still count for matching.
     */
    private static void collectTexts(ViewGroup g, List<String> out) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof TextView) out.add(((TextView) c).getText().toString());
            if (c instanceof ViewGroup) collectTexts((ViewGroup) c, out);
        }
    }

    /**
     * Writes straight into the row's et_content field; the row must be laid out and hold that
     * view.
     */
    private static void typeRow(RecyclerView rv, int row, String text) {
        ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_content)).setText(text);
    }

    /** The list of the hosted fragment of that class (tab screens hold several lists with one id). */
    static RecyclerView tabList(FragmentActivity a, Class<?> fragment) {
        // A one-slot array, so the lambda can hand the found list back.
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> {
            // Matches the exact fragment class; if several fragments match, the last one's list is
            // kept.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f.getClass() == fragment && f.getView() != null) rv[0] = f.getView().findViewById(R.id.recyler_news_alert);
            }
            // Waits until that fragment's list has rows; the list id is shared across tabs, which
            // is why the fragment is found first.
            return rv[0] != null && rv[0].getAdapter().getItemCount() > 0;
        }, 5000);
        // Same measure and tall layout as list(), so each row of the tab has a holder.
        rv[0].measure(0, 0);
        rv[0].layout(0, 0, 1080, 4000);
        return rv[0];
    }

    static String rowText(RecyclerView rv, int position, int id) {
        // Reads the text of one child view of a laid-out row.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** A signature as the signature pad returns it: request 1218 with the picture's path. */
    static void sign(Activity a, Intent opened) throws Exception {
        // A temp file stands for the picture; only its path is handed back.
        File f = File.createTempFile("sign", ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            // The bytes are the start of the PNG signature, so the file looks like an image to
            // anything that checks its header.
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The path goes under both "path" and "bitmapPath", so a screen reading either key finds
        // it.
        Intent data = new Intent().putExtra("path", f.getPath()).putExtra("bitmapPath", f.getPath());
        // Delivered as the result of the Intent the screen started, as if the pad had returned.
        shadowOf(a).receiveResult(opened, Activity.RESULT_OK, data);
    }

    @Test
    public void readModeShowsTheStoredDocumentAndOnlyCollect() throws Exception {
        // Type 1 opens document 3 read-only; open() keeps every row laid out before the reply
        // fills them.
        Activity read = open(intent(DispatchParActivity.class).putExtra("id", "3").putExtra("type", 1));
        assertTrue(shows(read, "学工发〔2024〕12号"));
        // The label "x" matches no item, so this only checks that read mode offers a single item.
        assertEquals(java.util.Arrays.asList("收    藏"), menu(read, "x"));
    }

    @Test
    public void draftIsDeletedFromItsMenu() throws Exception {
        // Type 6 opens a draft with the delete option; the title shows once the record has loaded.
        Activity edit = open(intent(DispatchParActivity.class).putExtra("id", "1").putExtra("type", 6));
        assertTrue(shows(edit, "关于做好2024年秋季学期学生资助工作的通知"));
        assertEquals(java.util.Arrays.asList("删    除", "收    藏"), menu(edit, "删    除"));
        // Deletion asks for confirmation; the positive button sends the request.
        android.app.AlertDialog sure = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sure.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(edit::isFinishing, 5000));
        // The record is gone from the server once the screen finishes.
        assertNull(server.find("fwDispatches", "1"));
    }

    @Test
    public void submittedDocumentIsWithdrawnUntilItsReviewStarts() throws Exception {
        Activity mine = open(intent(DispatchParActivity.class).putExtra("id", "2").putExtra("type", 2));
        assertTrue(shows(mine, "关于开展校园安全大检查的通知"));
        // A submitted document of one's own offers withdraw, urge and collect, in that order.
        assertEquals(java.util.Arrays.asList("撤    回", "催    办", "收    藏"), menu(mine, "撤    回"));
        assertTrue(waitFor(mine::isFinishing, 5000));
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        // Withdrawing marks the record and removes the pending tasks of its process.
        assertEquals("已撤回", server.find("fwDispatches", "2").get("processType"));
        assertTrue(server.where("fwTasks", "orderId", "ORD0001").isEmpty());
    }

    @Test
    public void reviewedDocumentCannotBeWithdrawn() throws Exception {
        Activity other = open(intent(DispatchParActivity.class).putExtra("id", "4").putExtra("type", 2));
        assertTrue(shows(other, "关于表彰2023-2024学年优秀学生干部的决定"));
        menu(other, "撤    回");
        // The refusal comes from the server's reply, so the toast is waited for rather than read
        // at once.
        assertTrue(waitFor(() -> "审核已开启不能撤回".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void pendingDocumentIsProcessedWithSignatureAndOpinionThenShowsAsDone() throws Exception {
        DispatchDealActivity deal = launch(DispatchDealActivity.class);
        // tabList picks the pending tab's own list, since the tabs share one view id.
        RecyclerView pending = tabList(deal, DispatchUnDealFragment.class);
        assertEquals("关于开展校园安全大检查的通知", rowText(pending, 0, R.id.tv_name));
        // Only one document is pending for the teacher in the seed.
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals("关于表彰2023-2024学年优秀学生干部的决定", rowText(tabList(deal, DispatchDealInFragment.class), 0, R.id.tv_name));
        tapRow(pending, 0);
        Intent open = nextStarted(2000);
        assertEquals("未处理", open.getStringExtra("flag"));
        CommitDispatchActivity c = launch(open);
        assertTrue(waitFor(() -> "关于开展校园安全大检查的通知".equals(((TextView) c.findViewById(R.id.tv_title)).getText().toString()), 5000));
        tap(c, R.id.btn_commit);
        // Checks run in order: signature first, then the opinion, so each missing part gives its
        // own toast.
        assertEquals("请签字", ShadowToast.getTextOfLatestToast());
        tap(c, R.id.lin_qz);
        sign(c, nextStarted(2000));
        tap(c, R.id.btn_commit);
        assertEquals("请填写核稿意见", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_rfd_content, "同意，请分管领导签发");
        tap(c, R.id.btn_commit);
        assertTrue(waitFor(c::isFinishing, 5000));
        // The screen finishes with result code 200 after a successful submit.
        assertEquals(200, shadowOf(c).getResultCode());
        // The process moves to the next step, rect7, and a history entry keeps the typed opinion.
        assertEquals("rect7", server.where("fwTasks", "orderId", "ORD0001").get(0).get("taskKey"));
        assertEquals("同意，请分管领导签发", server.where("fwHistory", "entityId", "2").get(0).get("checkOpinion"));
        // One signature record is stored for this submit.
        assertEquals(1, server.list("fwSigns").size());
        DispatchDealActivity again = launch(DispatchDealActivity.class);
        RecyclerView done = tabList(again, DispatchDealFragment.class);
        // A fresh screen shows two handled documents: the seeded one and the one just done.
        assertEquals(2, done.getAdapter().getItemCount());
        Activity history = launch(intent(SHLHDisActivity.class).putExtra("id", "2"));
        assertTrue(shows(history, "同意，请分管领导签发"));
    }

    @Test
    public void circulationIsChosenByDepartmentOrGroupAndSent() throws Exception {
        CommitDispatchActivity c = launch(intent(CommitDispatchActivity.class).putExtra("flag", "阅批").putExtra("id", "3").putExtra("cyId", "9003"));
        assertTrue(waitFor(() -> c.findViewById(R.id.recyclerview_selector_depart).getVisibility() == View.VISIBLE, 5000));
        // Waits for the reader grid to show, since it appears only for the reading flag.
        RecyclerView grid = list(c, R.id.recyclerview_selector_depart);
        // The last cell of the grid opens the circulation picker.
        tapRow(grid, grid.getAdapter().getItemCount() - 1);
        CirculationActivity circ = launch(nextStarted(2000));
        RecyclerView depts = tabList(circ, CirculationDepartmentFragment.class);
        assertEquals("学生工作处", rowText(depts, 0, R.id.tv_name));
        RecyclerView groups = tabList(circ, CirculationZuFragment.class);
        assertEquals("校领导班子", rowText(groups, 0, R.id.tv_name));
        tapRow(groups, 0);
        Intent groupIntent = nextStarted(2000);
        // A group row opens the people list with type 2.
        assertEquals(2, groupIntent.getIntExtra("type", 0));
        PeopleSelectActivity people = launch(groupIntent);
        RecyclerView rows = list(people, R.id.recyclerview);
        assertEquals("陈主任", rowText(rows, 0, R.id.tv_name));
        ((CheckBox) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_check_box)).setChecked(true);
        // Confirming ends with code 200 and leaves the chosen people in the static
        // Code.personBeanList.
        tap(people, R.id.right_btn);
        assertEquals(200, shadowOf(people).getResultCode());
        assertEquals("3001", Code.personBeanList.get(0).getId());
        // onResume is called directly, as returning to the screen would be, so it takes up the
        // chosen readers before sending.
        c.onResume();
        tap(c, R.id.tv_yuepi_er);
        assertTrue(waitFor(() -> "传阅成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        List<Map<String, Object>> sent = server.where("fwCirculations", "parentId", "9003");
        assertEquals(1, sent.size());
        // One circulation record for the chosen person, with target "3" being the document's id.
        assertEquals("3001", sent.get(0).get("userId"));
        assertEquals("3", sent.get(0).get("target"));
    }

    @Test
    public void theIssuerChosenOnTheGroupTabGetsTheStepAfterSigning() throws Exception {
        server.find("fwTasks", "2").put("operator", "teacher");       // ORD0003 waits at rect7 (分管领导签发) for the teacher
        RecyclerView pending = tabList(launch(DispatchDealActivity.class), DispatchUnDealFragment.class);
        tapRow(pending, rowOf(pending, "关于表彰2023-2024学年优秀学生干部的决定"));
        CommitDispatchActivity c = launch(nextStarted(2000));
        // Row 0 of the issuer grid opens the same circulation picker.
        tapRow(list(c, R.id.recyclerview_selector_qianfa), 0);
        CirculationActivity circ = launch(nextStarted(2000));
        tapRow(tabList(circ, CirculationZuFragment.class), 0);
        PeopleSelectActivity people = launch(nextStarted(2000));
        RecyclerView rows = list(people, R.id.recyclerview);
        ((CheckBox) rows.findViewHolderForAdapterPosition(rowOf(rows, "陈主任")).itemView.findViewById(R.id.id_check_box)).setChecked(true);
        tap(people, R.id.right_btn);
        c.onResume();
        tap(c, R.id.lin_qz);
        sign(c, nextStarted(2000));
        type(c, R.id.et_rfd_content, "同意签发");
        tap(c, R.id.btn_commit);
        assertTrue(waitFor(c::isFinishing, 5000));
        // After signing, the process waits at rect22 for the person picked on the group tab.
        Map<String, Object> next = server.where("fwTasks", "orderId", "ORD0003").get(0);
        assertEquals(java.util.Arrays.asList("rect22", "chenzr"), java.util.Arrays.asList(next.get("taskKey"), next.get("operator")));
    }

    @Test
    public void circulationListsAndTheReadersOpinion() throws Exception {
        DispatchCieculatiorActivity cy = launch(DispatchCieculatiorActivity.class);
        assertTrue(shows(cy, "关于2024年国庆节放假安排的通知"));
        assertTrue(texts(cy).contains("关于表彰2023-2024学年优秀学生干部的决定"));
        CommitDispatchActivity c = launch(intent(CommitDispatchActivity.class).putExtra("flag", "阅批").putExtra("id", "3").putExtra("cyId", "9001"));
        assertTrue(shows(c, "关于2024年国庆节放假安排的通知"));
        tap(c, R.id.btn_commit);
        assertEquals("请签字", ShadowToast.getTextOfLatestToast());
        tap(c, R.id.lin_qz);
        sign(c, nextStarted(2000));
        type(c, R.id.et_rfd_content, "已阅，请各科室落实");
        tap(c, R.id.btn_commit);
        // Waits until the reader's record is marked read, with state "1".
        assertTrue(waitFor(() -> "1".equals(server.find("fwCirculations", "9001").get("state")), 5000));
        assertEquals("已阅，请各科室落实", server.find("fwCirculations", "9001").get("remark"));
        Activity recipients = launch(intent(FwCYersListActivity.class).putExtra("id", "3"));
        assertTrue(shows(recipients, "刘辅导员"));
        RecyclerView rv = list(recipients, R.id.rv_data);
        // The count only gives the index of the last row.
        int before = rv.getAdapter().getItemCount();
        // tv_3 on the last recipient row removes that reader; the record disappears on the server.
        rv.findViewHolderForAdapterPosition(before - 1).itemView.findViewById(R.id.tv_3).performClick();
        assertTrue(waitFor(() -> server.find("fwCirculations", "9003") == null, 5000));
    }

    @Test
    public void listAndTextPickersReturnTheCodesTheirCallersRead() throws Exception {
        YuePiDetailActivity yp = launch(YuePiDetailActivity.class);
        tap(yp, R.id.re_type);
        Intent i = nextStarted(2000);
        Activity pick = launch(i);
        ((android.widget.ListView) pick.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // Picking item 0 ends the list picker with code 210, which is then passed back to the
        // detail screen.
        assertEquals(210, shadowOf(pick).getResultCode());
        shadowOf(yp).receiveResult(i, 210, shadowOf(pick).getResultIntent());
        // The detail screen shows the chosen type's name once it gets the result.
        assertTrue(texts(yp).contains("阅批类型测试"));
        Activity edit = launch(intent(EditActivity.class).putExtra("title", "主送单位"));
        tap(edit, R.id.right_btn);
        // An empty text is refused with a toast, and no result is set.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_detail, "各二级学院");
        tap(edit, R.id.right_btn);
        // A filled text ends with code 204 and hands the text back under "detail".
        assertEquals(204, shadowOf(edit).getResultCode());
        assertEquals("各二级学院", shadowOf(edit).getResultIntent().getStringExtra("detail"));
    }

    static int rowOf(RecyclerView rv, String title) {
        // Looks at each row in turn; rows must be laid out, or the lookup finds no holder.
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) {
            if (rowTexts(rv.findViewHolderForAdapterPosition(k).itemView).contains(title)) return k;
        }
        // -1 when no row has the title, so a later tapRow on it fails.
        return -1;
    }

    static List<String> rowTexts(View v) {
        List<String> t = new ArrayList<>();
        // Only group rows have child texts; a bare TextView row gives an empty list.
        if (v instanceof ViewGroup) collectTexts((ViewGroup) v, t);
        return t;
    }

    @Test
    public void editedDraftIsSaved() throws Exception {
        // Type 0 with id "1" opens the stored draft for editing.
        DispatchParActivity par = open(intent(DispatchParActivity.class).putExtra("id", "1").putExtra("type", 0));
        assertTrue(shows(par, "关于做好2024年秋季学期学生资助工作的通知"));
        RecyclerView rv = list(par, R.id.rv_data);
        typeRow(rv, 0, "关于做好2024年秋季学期学生资助工作的补充通知");
        // Lets the looper run before saving, so the typed title is in place when tv_commit is
        // tapped.
        settle(500);
        tap(par, R.id.tv_commit);
        assertTrue(waitFor(par::isFinishing, 5000));
        assertEquals("关于做好2024年秋季学期学生资助工作的补充通知", server.find("fwDispatches", "1").get("disTitle"));
        // Saving updates the draft in place: the record count stays at the seed's four.
        assertEquals(4, server.list("fwDispatches").size());
    }

    @Test
    public void attachmentIsPickedAndUploadedAndAStoredOneOpens() throws Exception {
        // The file row needs storage permission before it offers a picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        DispatchParActivity par = launch(intent(DispatchParActivity.class).putExtra("id", "").putExtra("type", 0));
        RecyclerView rv = list(par, R.id.rv_data);
        tapRow(rv, rowOf(rv, "正文文件"));
        Intent pick = nextStarted(2000);
        File doc = new File(java.nio.file.Files.createTempDirectory("fw").toFile(), "资助方案.docx");
        try (FileOutputStream o = new FileOutputStream(doc)) {
            o.write("方案".getBytes("UTF-8"));
        }
        ArrayList<String> docs = new ArrayList<>();
        docs.add(doc.getPath());
        // The picked file comes back under "SELECTED_DOCS", a list with one path.
        shadowOf(par).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DOCS", docs));
        // The upload is done once a file record with the picked name exists on the server.
        assertTrue(waitFor(() -> !server.where("fileInfos", "fileName", "资助方案.docx").isEmpty(), 5000));
        assertTrue(shows(par, "资助方案.docx"));
        Activity read = open(intent(DispatchParActivity.class).putExtra("id", "3").putExtra("type", 1));
        assertTrue(shows(read, "国庆放假通知.docx"));
        RecyclerView rrv = list(read, R.id.rv_data);
        tapRow(rrv, rowOf(rrv, "正文文件"));
        Intent view = nextStarted(5000);
        // A stored attachment opens through a chooser; the wrapped Intent's data points at the
        // downloaded copy's path.
        assertEquals(Intent.ACTION_CHOOSER, view.getAction());
        Intent inner = view.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(inner.getData().getPath().endsWith("/qf_filedata/国庆放假通知.docx"));
    }

    @Test
    public void aTitleTypedBeforePickingAFileIsStillThereWhenTheFormComesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Built with a controller, so the test can step the lifecycle by hand.
        ActivityController<DispatchParActivity> c = Robolectric.buildActivity(DispatchParActivity.class,
                intent(DispatchParActivity.class).putExtra("id", "").putExtra("type", 0)).setup();
        RecyclerView rv = list(c.get(), R.id.rv_data);
        typeRow(rv, 0, "关于召开新生入学教育动员会的通知");
        tapRow(rv, rowOf(rv, "正文文件"));
        Intent pick = nextStarted(2000);
        File doc = File.createTempFile("fwdoc", ".docx");
        ArrayList<String> docs = new ArrayList<>();
        docs.add(doc.getPath());
        // Back from the picker the result and the resume come before the list is laid out again.
        c.pause().stop();
        // The result is delivered while the activity is stopped, before it is restarted and
        // resumed.
        shadowOf(c.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DOCS", docs));
        c.restart().start().resume();
        settle(300);
        // The same row holder still shows the typed title after the form comes back.
        assertEquals("关于召开新生入学教育动员会的通知", rowText(rv, 0, R.id.et_content));
    }

    @Test
    public void timePickerSetsTheIssueDateAtTheLastStep() throws Exception {
        // The task is built from JSON with only taskKey and orderId, which is enough to open the
        // screen at rect22.
        ReportOrderId.PageBean.ResultBean task = new com.google.gson.Gson().fromJson(
                "{\"taskKey\":\"rect22\",\"orderId\":\"ORD0001\"}", ReportOrderId.PageBean.ResultBean.class);
        CommitDispatchActivity c = launch(intent(CommitDispatchActivity.class).putExtra("flag", "未处理").putExtra("id", "2").putExtra("orderId", task));
        tap(c, R.id.re_fw_time);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // tv_finish confirms the time dialog.
        d.findViewById(R.id.tv_finish).performClick();
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The field starts with today's date in yyyy-MM-dd form, and the dialog closes.
        assertTrue(((TextView) c.findViewById(R.id.tv_fw_time)).getText().toString().startsWith(now));
        assertFalse(d.isShowing());
    }

    @Test
    public void twoReadersChosenByDepartmentAreSent() throws Exception {
        CommitDispatchActivity c = launch(intent(CommitDispatchActivity.class).putExtra("flag", "阅批").putExtra("id", "3").putExtra("cyId", "9003"));
        assertTrue(waitFor(() -> c.findViewById(R.id.recyclerview_selector_depart).getVisibility() == View.VISIBLE, 5000));
        RecyclerView grid = list(c, R.id.recyclerview_selector_depart);
        tapRow(grid, grid.getAdapter().getItemCount() - 1);
        CirculationActivity circ = launch(nextStarted(2000));
        // A department row opens the people-or-department picker.
        tapRow(tabList(circ, CirculationDepartmentFragment.class), 0);
        Intent in = nextStarted(2000);
        PeopleOrDepartSelectActivity pick = launch(in);
        assertTrue(shows(pick, "陈主任"));
        // The picker lists both people and departments.
        assertTrue(texts(pick).contains("学生管理科"));
        RecyclerView rows = list(pick, R.id.recyclerview);
        for (String name : new String[]{"陈主任", "王老师"}) {
            ((CheckBox) rows.findViewHolderForAdapterPosition(rowOf(rows, name)).itemView.findViewById(R.id.id_check_box)).setChecked(true);
        }
        tap(pick, R.id.right_btn);
        assertEquals(200, shadowOf(pick).getResultCode());
        // The picker's 200 goes back to the circulation screen with no data, which then ends with
        // code 300.
        shadowOf(circ).receiveResult(in, 200, null);
        assertEquals(300, shadowOf(circ).getResultCode());
        c.onResume();
        tap(c, R.id.tv_yuepi_er);
        assertTrue(waitFor(() -> "传阅成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Both checked readers get a circulation record under the same parent.
        assertEquals(2, server.where("fwCirculations", "parentId", "9003").size());
    }

    @Test
    public void aRowTappedWhileTheCirculationListReloadsOpensNothing() throws Exception {
        DispatchCieculatiorActivity cy = launch(DispatchCieculatiorActivity.class);
        assertTrue(shows(cy, "关于2024年国庆节放假安排的通知"));
        // The circulation list lives in the CYYPFragment tab, found by instance type.
        Fragment f = cy.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof CYYPFragment).findFirst().get();
        RecyclerView rv = f.getView().findViewById(R.id.rv_data);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // Holding the server keeps the reload's reply pending while the row is tapped.
        synchronized (server) {
            // Per the test's name, onResume reloads the list, so the tap lands while the data is
            // being replaced.
            f.onResume();
            row.performClick();
        }
        // No screen opens within 500 ms of the tap.
        assertNull(nextStarted(500));
    }

    @Test
    public void aReaderRemovedBeforeSigningIsNotSent() throws Exception {
        CommitDispatchActivity c = launch(intent(CommitDispatchActivity.class).putExtra("flag", "阅批").putExtra("id", "3").putExtra("cyId", "9003"));
        assertTrue(waitFor(() -> c.findViewById(R.id.recyclerview_selector_depart).getVisibility() == View.VISIBLE, 5000));
        RecyclerView grid = list(c, R.id.recyclerview_selector_depart);
        tapRow(grid, 0);
        CirculationActivity circ = launch(nextStarted(2000));
        tapRow(tabList(circ, CirculationZuFragment.class), 0);
        PeopleSelectActivity people = launch(nextStarted(2000));
        ((CheckBox) list(people, R.id.recyclerview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_check_box)).setChecked(true);
        tap(people, R.id.right_btn);
        c.onResume();
        // iv_detele on the first reader cell removes the reader picked above.
        list(c, R.id.recyclerview_selector_depart).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_detele).performClick();
        tap(c, R.id.lin_qz);
        sign(c, nextStarted(2000));
        // A second onResume after signing, as when the pad returns, must not bring the removed
        // reader back.
        c.onResume();
        tap(c, R.id.tv_yuepi_er);
        // With no readers left, sending is refused and no record is stored.
        assertEquals("您还没有选择人员", ShadowToast.getTextOfLatestToast());
        assertTrue(server.where("fwCirculations", "parentId", "9003").isEmpty());
    }

    @Test
    public void draftWithoutFilesOffersUploadAndKeepsItsDepartmentWhenSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        DispatchParActivity par = open(intent(DispatchParActivity.class).putExtra("id", "1").putExtra("type", 0));
        assertTrue(shows(par, "关于做好2024年秋季学期学生资助工作的通知"));
        RecyclerView rv = list(par, R.id.rv_data);
        tapRow(rv, rowOf(rv, "正文文件"));
        // A draft with no file still offers the upload picker.
        assertNotNull(nextStarted(2000));
        tap(par, R.id.tv_commit);
        assertTrue(waitFor(par::isFinishing, 5000));
        // Saving keeps the department name the draft already had.
        assertEquals("学生工作处", server.find("fwDispatches", "1").get("orgName"));
    }
}
