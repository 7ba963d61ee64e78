/*
 * Robolectric tests that drive the incoming-document screens against the StandInServer from
 * server(), checking what each screen shows and which records the server holds afterwards. Before
 * each test, setUp logs in as teacher. Each test then launches a screen, waits for its list or
 * form to fill, taps rows or menu entries, and follows the Intent that opens the next screen.
 * Helpers lay a RecyclerView out at a fixed size before tapping, read the top-right popup menu,
 * and wait for an expected toast. Results from pickers, the signing screen and the document
 * chooser are handed back by hand with receiveResult, because each launched activity runs alone.
 */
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
    /**
     * Set in setUp and queried after each action, through where, find and list, to check the
     * records a screen wrote.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Taken before login so the same server object is already in hand when the login request
        // is made.
        server = server();
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, "teacher");
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        // Login must start another screen within 5 seconds, so every test begins after a
        // successful teacher login.
        assertNotNull(nextStarted(5000));
    }

    /**
     * Waits up to 5 seconds for the adapter to hold exactly count rows, then gives layout 100 ms.
     * A list that loads more or fewer rows fails with the expected count in the message.
     */
    static RecyclerView list(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        assertTrue("rows: " + count, waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count, 5000));
        settle(100);
        return rv;
    }

    /** Taps row i of a list (scrolled to it and laid out). */
    static void tapRow(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound. The list
        // is therefore scrolled to i and laid out at 1080 by 4000 pixels before the holder is
        // looked up.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Launches and lets the replies come (SwParActivity reads and fills its rows by view; the tall screen
     *  keeps every row on it for the taps). */
    <T extends Activity> T launchLaidOut(Intent intent) throws Exception {
        // Adds a 300 ms settle after launch so the form's server replies have arrived and its rows
        // are filled before a test reads or taps them.
        T a = launch(intent);
        settle(300);
        return a;
    }

    /** True when the view or one of its children shows the text. */
    static boolean shows(View v, String text) {
        // Matches on the trimmed text being equal, not on containment. The search goes depth first
        // through every child group and stops at the first hit.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static Intent opened(String cls) {
        Intent i = nextStarted(3000);
        assertNotNull("nothing opened", i);
        assertEquals(cls, i.getComponent().getClassName());
        return i;
    }

    /** The labels of the top-right menu the screen shows. */
    static List<String> menu(Activity a) {
        // Clicking right_btn opens the popup, and the latest PopupWindow Robolectric recorded is
        // then read. Every child of its content view is cast to TextView, so the menu must hold
        // only text rows.
        a.findViewById(R.id.right_btn).performClick();
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> out = new ArrayList<>();
        // Only the ends of each label are trimmed, so inner padding stays. Callers pass labels
        // such as "撤    回" with their inner spaces.
        for (int i = 0; i < content.getChildCount(); i++) out.add(((TextView) content.getChildAt(i)).getText().toString().trim());
        return out;
    }

    static void pickMenu(Activity a, String label) {
        // Opens the popup through menu(). The label list it returns is not needed here, only the
        // popup it leaves showing.
        menu(a);
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Every child whose label matches is clicked, so two entries with the same label would
            // both fire.
            if (((TextView) content.getChildAt(i)).getText().toString().trim().equals(label)) content.getChildAt(i).performClick();
        }
    }

    static String toastAfter(String expected) {
        // Whether or not the expected toast appears within 5 seconds, the latest toast is
        // returned. The caller's assertEquals then reports the toast that actually appeared.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void myIncomingDocumentsPageToTheEndAndOpenByWorkflowState() throws Exception {
        // Seeded documents arrive in pages. The first page shows 10 rows, one more load brings 12,
        // and a further load only raises the all-shown toast.
        MyShouWenActivity a = launch(MyShouWenActivity.class);
        RecyclerView rv = list(a, R.id.rv_data, 10);
        assertTrue(texts(a).contains("关于征集课程思政案例的通知"));
        a.onLoadmore(null);
        list(a, R.id.rv_data, 12);
        a.onLoadmore(null);
        assertEquals("已展现全部数据", toastAfter("已展现全部数据"));
        // Row 0 is document 912, opened as type 0 (the draft mode). Row 1 is 911, opened as type
        // 2. Each tap's Intent is checked before the next tap.
        tapRow(rv, 0);
        Intent draft = opened(SwParActivity.class.getName());
        assertEquals("912", draft.getStringExtra("id"));
        assertEquals(0, draft.getIntExtra("type", -1));
        tapRow(rv, 1);
        Intent running = opened(SwParActivity.class.getName());
        assertEquals("911", running.getStringExtra("id"));
        assertEquals(2, running.getIntExtra("type", -1));
        pickMenu(a, "添加收文");
        Intent add = opened(SwParActivity.class.getName());
        // The add entry opens the same form with an empty id, which the form reads as a new
        // document.
        assertEquals("", add.getStringExtra("id"));
    }

    @Test
    public void archiveListsFiledDocumentsAndOpensThemReadOnly() throws Exception {
        ShouWenGDActivity a = launch(ShouWenGDActivity.class);
        RecyclerView rv = list(a, R.id.rv_data, 2);
        assertTrue(texts(a).contains("关于开展消防安全演练的通知"));
        tapRow(rv, 1);
        Intent i = opened(SwParActivity.class.getName());
        assertEquals("909", i.getStringExtra("id"));
        assertEquals(1, i.getIntExtra("type", -1));
    }

    /** Picks the row named name on the picker the screen opened, and hands its result back. */
    private void pick(Activity caller, String name) throws Exception {
        // The calling screen must already have started ReferendumSelectDataActivity. Its Intent is
        // launched here as a separate activity.
        Intent i = opened(ReferendumSelectDataActivity.class.getName());
        Activity picker = launch(i);
        RecyclerView rv = picker.findViewById(R.id.rv_data);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() > 0, 5000));
        int row = -1;
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) {
            // Every row is compared by SelectDataBean name and row keeps the last match. This
            // assumes the picker's adapter is a BaseQuickAdapter.
            if (name.equals(((com.velvolor.bean.SelectDataBean) ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getItem(k)).getName())) row = k;
        }
        tapRow(rv, row);
        // Tapping a row must finish the picker. Its result code and Intent are then delivered to
        // the caller with the original request Intent, and 300 ms lets the caller refill its form.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(i, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(300);
    }

    private static void typeRow(SwParActivity a, String title, String text) {
        RecyclerView rv = a.findViewById(R.id.rv_data);
        // Looks through the form's model list a.list by row title, not by on-screen text. The form
        // is laid out 6000 pixels tall so every row of the longer form has a bound holder.
        for (int k = 0; k < a.list.size(); k++) {
            if (a.list.get(k).getTitle().equals(title)) {
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 6000);
                // The 内容摘要 row keeps its input in et_data11, and the other text rows use
                // et_content.
                View row = rv.findViewHolderForAdapterPosition(k).itemView;
                ((EditText) row.findViewById(title.equals("内容摘要") ? R.id.et_data11 : R.id.et_content)).setText(text);
            }
        }
    }

    private static void tapListRow(SwParActivity a, String title) {
        for (int k = 0; k < a.list.size(); k++) {
            // Taps each row whose title matches. Tapping a picker row starts its picker, which
            // pick() then consumes.
            if (a.list.get(k).getTitle().equals(title)) tapRow(a.findViewById(R.id.rv_data), k);
        }
    }

    /** The app menu's 添加收文 (AppMainFragment) opens the form with id "" and type 0, on a phone's screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theAppMenusAddEntryOpensTheNewDocumentForm() throws Exception {
        SwParActivity a = launch(new Intent(RuntimeEnvironment.getApplication(), SwParActivity.class).putExtra("id", "").putExtra("type", 0));
        assertTrue(waitFor(() -> texts(a).contains("20240113"), 3000));
        assertEquals("提交收文", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("文件类型", "来文单位", "所在部门", "附件文件", "提交", "保存")));
    }

    @Test
    public void aNewIncomingDocumentIsCheckedThenSubmittedIntoTheWorkflow() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SwParActivity.class).putExtra("id", "").putExtra("type", 0);
        SwParActivity a = launchLaidOut(start);
        assertEquals("提交收文", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        waitFor(() -> texts(a).contains("20240113"), 3000);
        assertTrue(texts(a).contains("20240113"));
        tap(a, R.id.tv_commit);
        // Submitting before any field is filled must show the incomplete-form toast. It is read at
        // once with no wait.
        assertEquals("请填写完内容", ShadowToast.getTextOfLatestToast());

        // Document types and sending units of the shared picker are the request module's (its seed).
        tapListRow(a, "文件类型");
        // Each picker is opened and answered before the next row is tapped, because pick() takes
        // the most recently started Intent.
        pick(a, "上级来文");
        tapListRow(a, "来文单位");
        pick(a, "省教育厅");
        tapListRow(a, "所在部门");
        pick(a, "党委办公室");
        typeRow(a, "来文字号", "兰教发〔2024〕88号");
        typeRow(a, "来文标题", "关于召开秋季开学工作会议的通知");
        typeRow(a, "内容摘要", "定于9月2日召开秋季开学工作会议。");
        // The typed text has to settle into the rows before submitting. The submit is
        // tap(tv_cancel), which here is the action that produces 添加成功 and finishes the form.
        settle(300);
        tap(a, R.id.tv_cancel);
        assertEquals("添加成功", toastAfter("添加成功"));
        assertTrue(a.isFinishing());

        // The document is found by its typed title. Its picked values and the generated number
        // 20240113 must be stored on it.
        Map<String, Object> doc = server.where("swIncomings", "disTitle", "关于召开秋季开学工作会议的通知").get(0);
        assertEquals("上级来文", doc.get("disType"));
        assertEquals("省教育厅", doc.get("company"));
        assertEquals("党委办公室", doc.get("orgName"));
        assertEquals("20240113", doc.get("gwNum"));
        // The document's processId must point at a task whose taskKey is rect1, so the new
        // workflow stands at that step.
        assertEquals("rect1", server.where("swTasks", "orderId", doc.get("processId")).get(0).get("taskKey"));
        assertEquals(6, server.list("swOrders").size());                    // one order a submit, none left over

        // Reloads the my-documents list. It still holds 10 rows on its first page, and the new
        // title must be among them.
        MyShouWenActivity mine = launch(MyShouWenActivity.class);
        list(mine, R.id.rv_data, 10);
        assertTrue(texts(mine).contains("关于召开秋季开学工作会议的通知"));
    }

    private SwParActivity detail(String id, int type) throws Exception {
        // Launches the form for an existing document id in the given mode, waiting for its rows
        // through launchLaidOut.
        return launchLaidOut(new Intent(RuntimeEnvironment.getApplication(), SwParActivity.class).putExtra("id", id).putExtra("type", type));
    }

    @Test
    public void detailModesShowTheirMenusAndActionsReachTheServer() throws Exception {
        // Mode 1 for 909 shows the read-only detail. It has no submit button, and its menu offers
        // only 收    藏.
        SwParActivity read = detail("909", 1);
        assertTrue(texts(read).containsAll(java.util.Arrays.asList("收文详情", "关于做好国家奖学金评审工作的通知", "甘教发〔2024〕19号", "通知9.pdf", "审核历史")));
        assertEquals(View.GONE, read.findViewById(R.id.tv_commit).getVisibility());
        assertEquals(java.util.Arrays.asList("收    藏"), menu(read));
        tapListRow(read, "审核历史");
        assertEquals("909", opened(SHLHInComeingActivity.class.getName()).getStringExtra("id"));

        // Mode 2 for 911 offers withdraw, urge and favorite. Withdrawing is refused because review
        // has begun, while urging writes one swUrges record targeting 911.
        SwParActivity mine = detail("911", 2);
        assertEquals(java.util.Arrays.asList("撤    回", "催    办", "收    藏"), menu(mine));
        pickMenu(mine, "撤    回");
        assertEquals("审核已开启不能撤回", toastAfter("审核已开启不能撤回"));
        pickMenu(mine, "催    办");
        assertEquals("催办成功", toastAfter("催办成功"));
        assertEquals(1, server.where("swUrges", "target", "911").size());

        SwParActivity toRead = detail("909", 3);
        // Mode 3 for the same document 909 gives a different menu, with 阅    批 first and 收    藏
        // before 催    办.
        assertEquals(java.util.Arrays.asList("阅    批", "收    藏", "催    办"), menu(toRead));

        SwParActivity draft = detail("901", 0);
        assertEquals("编辑收文", ((TextView) draft.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(java.util.Arrays.asList("删    除", "收    藏"), menu(draft));
        // Choosing the favorite entry opens a group list. Clicking item 0 must store a favorite
        // for 901 with groupId "1".
        pickMenu(draft, "收    藏");
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog, 3000);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("添加收藏成功", toastAfter("添加收藏成功"));
        assertEquals("1", server.where("swFavorites", "targetId", "901").get(0).get("groupId"));
    }

    @Test
    public void deletingADraftRemovesItAndAFinishedOneAsksTheWorkflowFirst() throws Exception {
        SwParActivity draft = detail("901", 0);
        pickMenu(draft, "删    除");
        // Confirming the dialog's positive button deletes draft 901 directly, and its record must
        // be gone from swIncomings.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("删除成功", toastAfter("删除成功"));
        assertNull(server.find("swIncomings", "901"));

        // Document 907 in mode 6 belongs to order 501. Deleting it is awaited for up to 5 seconds,
        // and that order's state must then be "0".
        SwParActivity running = detail("907", 6);
        pickMenu(running, "删    除");
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> server.find("swIncomings", "907") == null, 5000));
        assertEquals("0", server.find("swOrders", "501").get("state"));
    }

    static RecyclerView rows(android.support.v4.app.Fragment f, int count) {
        // The three SwDispatch*Fragment types keep their list in recyler_news_alert, and every
        // other fragment uses rv_data.
        RecyclerView rv = f.getView().findViewById(f instanceof SwDispatchUnDealFragment || f instanceof SwDispatchDealInFragment
                || f instanceof SwDispatchDealFragment ? R.id.recyler_news_alert : R.id.rv_data);
        assertTrue("rows: " + count, waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count, 5000));
        settle(100);
        return rv;
    }

    @Test
    public void documentsToHandleArePendingInProgressAndDoneAndAReviewMovesTheWorkflowOn() throws Exception {
        SwDispatchDealActivity a = launch(SwDispatchDealActivity.class);
        // The three tabs must show 2 pending, 3 in-progress and 5 done rows. Only the pending list
        // is tapped.
        RecyclerView pending = rows(a.fragment1, 2);
        rows(a.fragment2, 3);
        rows(a.fragment3, 5);
        tapRow(pending, 0);
        // Pending row 0 opens SwCommitDispatchActivity for 907 with flag 未处理.
        Intent i = opened(SwCommitDispatchActivity.class.getName());
        assertEquals("907", i.getStringExtra("id"));
        assertEquals("未处理", i.getStringExtra("flag"));

        Activity c = launch(i);
        assertTrue(texts(c).contains("关于报送年度教学质量报告的通知"));
        tap(c, R.id.btn_commit);
        // Commit checks the opinion first and then the signature, so each toast appears only after
        // the earlier requirement is met.
        assertEquals("请填写拟办意见", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_rfd_content, "请教务处牵头办理");
        tap(c, R.id.btn_commit);
        assertEquals("请签字", ShadowToast.getTextOfLatestToast());
        tap(c, R.id.lin_qz);
        // The Intent the signature tap started is needed as the request when the result is handed
        // back.
        Intent sign = nextStarted(1000);
        java.io.File png = java.io.File.createTempFile("sign", ".png");
        java.nio.file.Files.write(png.toPath(), new byte[]{1, 2, 3});
        // Feeds back a 3-byte temporary file as both path and bitmapPath under request code 1218,
        // which stands in for a drawn signature.
        shadowOf(c).receiveResult(sign, 1218, new Intent().putExtra("path", png.getPath()).putExtra("bitmapPath", png.getPath()));
        tap(c, R.id.btn_commit);
        assertEquals("提交成功", toastAfter("提交成功"));
        // A successful review finishes with result code 200.
        assertEquals(200, shadowOf(c).getResultCode());
        // Task 601 must be marked done. The third active task, at index 2, must then be at rect6,
        // and the second swHistory entry for order 501 must carry the typed opinion.
        assertEquals("done", server.find("swTasks", "601").get("state"));
        assertEquals("rect6", server.where("swTasks", "state", "active").get(2).get("taskKey"));
        assertEquals("请教务处牵头办理", server.where("swHistory", "orderId", "501").get(1).get("checkOpinion"));
        // Exactly one signature record is saved for the single review.
        assertEquals(1, server.list("swSigns").size());
    }

    @Test
    public void aPendingRowTappedWhileTheListReloadsOpensNothing() throws Exception {
        SwDispatchDealActivity a = launch(SwDispatchDealActivity.class);
        RecyclerView pending = rows(a.fragment1, 2);
        // Lays out the pending list by hand so the holder for row 0 exists before the reload
        // starts.
        pending.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        pending.layout(0, 0, 1080, 4000);
        View row = pending.findViewHolderForAdapterPosition(0).itemView;
        // The reload and the click both run inside one block synchronized on the server object.
        // The click made during that reload must start no screen within 500 ms.
        synchronized (server) {
            a.fragment1.getEntityInfo();
            row.performClick();
        }
        assertNull(nextStarted(500));
    }

    @Test
    public void theFilingStepAsksThenEndsTheWorkflowAndFilesTheDocument() throws Exception {
        SwDispatchDealActivity a = launch(SwDispatchDealActivity.class);
        RecyclerView pending = rows(a.fragment1, 2);
        tapRow(pending, 1);
        Intent i = opened(SwCommitDispatchActivity.class.getName());
        assertEquals("911", i.getStringExtra("id"));
        Activity c = launch(i);
        // Pending row 1, document 911, is at its last step. The commit button reads 办结 and asks
        // 是否办结？ before it sends anything.
        assertEquals("办结", ((TextView) c.findViewById(R.id.btn_commit)).getText().toString());
        tap(c, R.id.btn_commit);
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("是否办结？", shadowOf(ask).getMessage().toString());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("提交成功", toastAfter("提交成功"));
        // Confirming ends order 505 (state "0") and marks 911 as filed with processType 通过.
        assertEquals("0", server.find("swOrders", "505").get("state"));
        assertEquals("已归档", server.find("swIncomings", "911").get("gdType"));
        assertEquals("通过", server.find("swIncomings", "911").get("processType"));
    }

    @Test
    public void readingACirculatedDocumentNeedsASignatureThenSendsTheOpinion() throws Exception {
        SwParActivity doc = detail("909", 3);
        // The cyId extra is added to the open screen's own Intent, and the 阅    批 entry must carry
        // it into the review screen.
        doc.getIntent().putExtra("cyId", "801");
        pickMenu(doc, "阅    批");
        Intent i = opened(SwCommitDispatchActivity.class.getName());
        assertEquals("801", i.getStringExtra("cyId"));
        Activity c = launch(i);
        settle(300);
        type(c, R.id.et_rfd_content, "已阅，按通知执行");
        tap(c, R.id.btn_commit);
        // An opinion without a signature is refused before anything is sent.
        assertEquals("请签字", ShadowToast.getTextOfLatestToast());
        java.io.File png = java.io.File.createTempFile("sign", ".png");
        java.nio.file.Files.write(png.toPath(), new byte[]{1, 2, 3});
        tap(c, R.id.lin_qz);
        shadowOf(c).receiveResult(nextStarted(1000), 1218, new Intent().putExtra("path", png.getPath()).putExtra("bitmapPath", png.getPath()));
        tap(c, R.id.btn_commit);
        assertEquals("阅批成功", toastAfter("阅批成功"));
        // Relation 801 must be marked read ("1"), with the typed opinion as its remark.
        assertEquals("1", server.find("swRelations", "801").get("state"));
        assertEquals("已阅，按通知执行", server.find("swRelations", "801").get("remark"));
    }

    @Test
    public void reviewHistoryShowsTheServersReviewsAndTheReviewScreensOpenTheirPages() throws Exception {
        Activity h = launch(new Intent(RuntimeEnvironment.getApplication(), SHLHInComeingActivity.class).putExtra("id", "909"));
        // The history for 909 holds 3 reviews, and the texts check that their opinions and final
        // state are shown.
        list(h, R.id.recyclerview, 3);
        assertTrue(texts(h).containsAll(java.util.Arrays.asList("审核历史", "按通知执行", "已办结")));

        Activity review = launch(SwDispatchAppealActivity.class);
        assertTrue(texts(review).contains("审核"));
        tap(review, R.id.re_chuanyue);
        opened(SwCirculationActivity.class.getName());

        Activity appeals = launch(SwAppealHistroyActivity.class);
        // Row 0 of the 5 appeal-history rows opens the reader list, which is then launched to
        // check its title and list view.
        tapRow(list(appeals, R.id.recyclerview, 5), 0);
        Activity readers = launch(opened(SwPeoplesListActivity.class.getName()));
        assertTrue(texts(readers).contains("被传阅人"));
        assertNotNull(readers.findViewById(R.id.recyclerview));
    }

    @Test
    public void aPickedAttachmentIsUploadedAndSavedWithTheDocument() throws Exception {
        // Write-storage permission is granted first so the attachment row goes on to the document
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 党委办公室's documents are saved without the signature other departments need.
        SwParActivity a = detail("902", 0);
        tapListRow(a, "附件文件");
        Intent pick = nextStarted(1000);
        java.io.File doc = new java.io.File(java.nio.file.Files.createTempDirectory("sw").toFile(), "开学工作安排.pdf");
        java.nio.file.Files.write(doc.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> docs = new ArrayList<>();
        docs.add(doc.getPath());
        // The chosen file comes back under SELECTED_DOCS. The screen must upload it, creating a
        // fileInfos record with the same file name, before the form shows it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DOCS", docs));
        assertTrue(waitFor(() -> !server.where("fileInfos", "fileName", "开学工作安排.pdf").isEmpty(), 5000));
        settle(300);
        assertTrue(texts(a).contains("开学工作安排.pdf"));
        tap(a, R.id.tv_commit);
        // After saving, document 902 must name the attachment in filedName. Its filedId must end
        // with the file name, whatever path comes before it.
        assertTrue(waitFor(() -> "开学工作安排.pdf".equals(server.find("swIncomings", "902").get("filedName")), 5000));
        assertTrue(String.valueOf(server.find("swIncomings", "902").get("filedId")).endsWith("/开学工作安排.pdf"));
    }

    /** A reader removed from the grid stays removed after the screen resumes; saving an opened draft keeps its department. */
    @Test
    public void editingADraftKeepsItsDepartmentAndARemovedReaderStaysRemoved() throws Exception {
        SwParActivity a = detail("902", 0);
        // Inserts a reader at index 0 of the shared static list, and onResume must show it in the
        // grid.
        com.velvolor.tools.data.Code.personBeanList.add(0, new com.velvolor.dispatch.bean.PersonBean("陈干事", "chen", "1003", false));
        a.onResume();
        RecyclerView grid = a.recyclerviewSelectorDepart;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        // Deleting row 0 and resuming again must leave 1 entry, so onResume does not bring back
        // the removed reader.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_detele).performClick();
        a.onResume();
        assertEquals(1, a.appAdapterC.getData().size());

        tap(a, R.id.tv_commit);
        // Waits up to 5 seconds for updateTime to change from its stored value, which shows the
        // save reached the server. The department must still be 党委办公室.
        assertTrue(waitFor(() -> !"2024-08-02 10:00:00".equals(server.find("swIncomings", "902").get("updateTime")), 5000));
        assertEquals("党委办公室", server.find("swIncomings", "902").get("orgName"));
    }

    @Test
    public void incomingDocumentManagementListsEveryDocumentAndOpensOne() throws Exception {
        ShouWenMessageActivity a = launch(ShouWenMessageActivity.class);
        // The management list shows 10 rows. Row 2 is document 910, opened in mode 6.
        RecyclerView rv = list(a, R.id.rv_data, 10);
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("收文管理", "关于征集课程思政案例的通知")));
        tapRow(rv, 2);
        Intent i = opened(SwParActivity.class.getName());
        assertEquals("910", i.getStringExtra("id"));
        assertEquals(6, i.getIntExtra("type", -1));
    }

    @Test
    public void circulationToReadReadAndMineOpenTheirDocuments() throws Exception {
        SwDispatchCieculatiorActivity a = launch(SwDispatchCieculatiorActivity.class);
        // The fragments are found by type, because their order in the fragment manager is not
        // relied on.
        List<android.support.v4.app.Fragment> fs = a.getSupportFragmentManager().getFragments();
        android.support.v4.app.Fragment mine = null, toRead = null, read = null;
        for (android.support.v4.app.Fragment f : fs) {
            if (f instanceof SwMyChuanYueFragment) mine = f;
            if (f instanceof SwCYYPFragment) toRead = f;
            if (f instanceof SwCYYYragment) read = f;
        }
        rows(mine, 1);
        rows(read, 1);
        RecyclerView rv = rows(toRead, 1);
        tapRow(rv, 0);
        Intent i = opened(SwParActivity.class.getName());
        assertEquals("909", i.getStringExtra("id"));
        assertEquals(3, i.getIntExtra("type", -1));
        assertEquals("801", i.getStringExtra("cyId"));
    }

    @Test
    public void peoplePickerAddsTheCheckedPersonAndTheEditorsReturnTheirResults() throws Exception {
        // Starts from a fresh list holding only the entry built from R.mipmap.tianjia, so the
        // counts below begin from a known size of 1.
        com.velvolor.tools.data.Code.personBeanList = new ArrayList<>();
        com.velvolor.tools.data.Code.personBeanList.add(new com.velvolor.dispatch.bean.PersonBean(R.mipmap.tianjia));
        // The department's people: check 陈干事.
        Activity p = launch(new Intent(RuntimeEnvironment.getApplication(), SwPeopleSelectActivity.class).putExtra("id", "D01").putExtra("name", "学生工作处"));
        RecyclerView rv = p.findViewById(R.id.recyclerview);
        assertTrue(waitFor(() -> texts(p).containsAll(java.util.Arrays.asList("王老师", "陈干事")), 5000));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        int row = -1;
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) {
            // The row is found by its shown text, because the people list has no model field the
            // test reads.
            if (shows(rv.findViewHolderForAdapterPosition(k).itemView, "陈干事")) row = k;
        }
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.id_check_box).performClick();
        tap(p, R.id.right_btn);
        assertEquals(200, shadowOf(p).getResultCode());
        // Confirming with right_btn returns 200 and puts the checked person at index 0, ahead of
        // the first entry, for a size of 2.
        assertEquals("陈干事", com.velvolor.tools.data.Code.personBeanList.get(0).getName());
        assertEquals(2, com.velvolor.tools.data.Code.personBeanList.size());

        Activity e = launch(new Intent(RuntimeEnvironment.getApplication(), SwEditActivity.class).putExtra("title", "收文标题"));
        tap(e, R.id.right_btn);
        // The editor refuses empty text. Once text is typed, it returns 200 with that text in the
        // detail extra.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(e, R.id.edit_detail, "关于秋季开学的通知");
        tap(e, R.id.right_btn);
        assertEquals(200, shadowOf(e).getResultCode());
        assertEquals("关于秋季开学的通知", shadowOf(e).getResultIntent().getStringExtra("detail"));

        Activity l = launch(new Intent(RuntimeEnvironment.getApplication(), SwListActivity.class).putExtra("title", "紧急程度"));
        android.widget.ListView lv = l.findViewById(R.id.listview);
        lv.performItemClick(null, 0, 0);
        // Picking item 0 of the list screen returns result code 206, not the editor's 200.
        assertEquals(206, shadowOf(l).getResultCode());

        Activity circ = launch(SwCirculationActivity.class);
        assertTrue(texts(circ).containsAll(java.util.Arrays.asList("传阅", "部门", "小组")));
    }
}
