/*
 * Exercises the request (请示) module screens for a signed-in teacher, with each job checked on the
 * screen and in the server's tables (qsReports, qsTasks, qsReaders, qsSigns). The jobs cover
 * listing own, filed, pending and circulated requests; creating, submitting, deleting and
 * reviewing with a signature; attachment download; and validation and failure messages. Child
 * screens started for a result are chained by answer, which runs the child to its finish and hands
 * its result code and data back to the caller. Rows are read through BaseQuickAdapter data and
 * clicked after a forced layout.
 */
package com.velvolor.referendum;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.velvolor.referendum.teacher.activity.MyReferendumActivity;
import com.velvolor.referendum.teacher.activity.ReferendumCheckActivity;
import com.velvolor.referendum.teacher.activity.ReferendumCirculationActivity;
import com.velvolor.referendum.teacher.activity.ReferendumDisposeAcitvity;
import com.velvolor.referendum.teacher.activity.ReferendumEditDataActivity;
import com.velvolor.referendum.teacher.activity.ReferendumParActivity;
import com.velvolor.referendum.teacher.activity.ReferendumPigeonholeActivity;
import com.velvolor.referendum.teacher.activity.ReferendumQzActivity;
import com.velvolor.referendum.teacher.activity.ReferendumSelectDataActivity;
import com.velvolor.referendum.teacher.activity.SHLHActivity;
import com.velvolor.referendum.teacher.activity.YPReferendumCheckActivity;
import com.velvolor.tools.BaseListAcitivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The requests (请示) jobs, each from its screen, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReferendumJobsTest {
    /**
     * Kept from setUp so tests can read and change records and lock the server while scanning.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, "teacher");
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        // Sign-in must start the next screen within 5000 ms; the screens opened later rely on the
        // saved sign-in.
        assertNotNull(nextStarted(5000));
    }

    // ---- helpers

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView rv) {
        // Unchecked cast with T chosen by the caller; an adapter that is not a BaseQuickAdapter
        // throws ClassCastException.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    private static boolean rowsAre(RecyclerView rv, int n) {
        // A null adapter counts as not ready, so lists whose adapter is set later can be polled
        // from the start.
        return waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n, 5000);
    }

    private static void tapRow(RecyclerView rv, int position) {
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 for both sides, and the fixed layout
        // then gives rows their view holders so the click has a target.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Assumes every row is a ReferendumListBean; any other row type throws ClassCastException.
        for (Object o : rows(rv)) out.add(((ReferendumListBean) o).getTitle());
        return out;
    }

    /** The picker or editor started for a result, run to its answer and handed back to the caller. */
    private static void answer(Activity caller, Intent started, int requestCode, java.util.function.Consumer<Activity> choose) throws Exception {
        // Launches the started intent, lets choose act, settles 100 ms and requires the child to
        // be finishing before its result code and data go to the caller. The requestCode argument
        // is compared with the child's result code, since these screens answer with 1217 or 1218;
        // that check runs after receiveResult, so the caller has already received a mismatched
        // result when it fails.
        Activity picker = launch(started);
        choose.accept(picker);
        settle(100);
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(requestCode, shadowOf(picker).getResultCode());
    }

    /** Draws a stroke on the signature pad and taps 完成: the caller gets result 1218 with the pictures. */
    private static void sign(Activity caller) throws Exception {
        tap(caller, R.id.lin_qz);
        Intent started = nextStarted(2000);
        assertEquals(ReferendumQzActivity.class.getName(), started.getComponent().getClassName());
        answer(caller, started, 1218, pad -> {
            // The drawing view is the first child of fl_sign; a down, move and up from (10,10) to
            // (60,40) draws one stroke, so tapping the right button is accepted instead of refused
            // as on an empty pad.
            View v = ((FrameLayout) pad.findViewById(R.id.fl_sign)).getChildAt(0);
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
            pad.findViewById(R.id.right_btn).performClick();
        });
    }

    private static Fragment tab(AppCompatActivity a, int i) {
        return a.getSupportFragmentManager().getFragments().get(i);
    }

    private static RecyclerView tabList(AppCompatActivity a, int i) {
        return tab(a, i).getView().findViewById(R.id.rv_post_examiner);
    }

    /** Pull to refresh gives the same rows again (not twice); scrolling past the last page asks for nothing more. */
    private static void refreshThenLoadPastTheEnd(AppCompatActivity a, int i, int n) {
        // Calls the fragment's own refresh and load-more listeners with its refresh layout, so the
        // fragment must implement both or the casts fail. After the refresh the list must still
        // hold n rows, showing the rows were not added twice. After the load-more it must still
        // hold n, showing no further page was appended.
        Fragment f = tab(a, i);
        com.scwang.smartrefresh.layout.SmartRefreshLayout srl = f.getView().findViewById(R.id.srl_new_trave);
        ((com.scwang.smartrefresh.layout.listener.OnRefreshListener) f).onRefresh(srl);
        settle(800);
        assertEquals(n, tabList(a, i).getAdapter().getItemCount());
        ((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) f).onLoadmore(srl);
        settle(800);
        assertEquals(n, tabList(a, i).getAdapter().getItemCount());
    }

    /** Waits for the department picker's row of that name and id among the user's departments. */
    private static int deptRow(RecyclerView rv, String name, String id) {
        // Recomputed on every poll because rows arrive after the picker opens; the position is
        // returned once the wait succeeds, and the name is the assertion message.
        java.util.function.IntSupplier at = () -> {
            List<com.velvolor.bean.SelectDataBean> all = rows(rv);
            for (int i = 0; i < all.size(); i++) if (name.equals(all.get(i).getName()) && id.equals(all.get(i).getId())) return i;
            return -1;
        };
        assertTrue(name, waitFor(() -> rv.getAdapter() != null && at.getAsInt() >= 0, 5000));
        return at.getAsInt();
    }

    private Map<String, Object> report(String title) {
        // Scans qsReports under the server's lock and returns the first report with that title, or
        // null, so waitFor can poll it while a save is in flight.
        synchronized (server) {
            for (Map<String, Object> r : server.list("qsReports")) if (title.equals(r.get("title"))) return r;
        }
        return null;
    }

    // ---- jobs

    @Test
    public void myRequestsArePagedToTheEndAndOpenTheirDetail() throws Exception {
        BaseListAcitivity my = launch(MyReferendumActivity.class);
        RecyclerView rv = list(my, R.id.rv_data);
        // The first page holds 10 rows and one load-more brings 12; a second load-more adds
        // nothing, and a refresh goes back to the 10 rows of page 1.
        assertTrue(rowsAre(rv, 10));
        assertEquals("关于举办2024年秋季运动会的请示", titles(rv).get(0));
        assertFalse(titles(rv).contains("关于维修二号教学楼屋面的请示"));
        my.onLoadmore(null);
        assertTrue(rowsAre(rv, 12));
        my.onLoadmore(null);
        settle(500);
        assertEquals(12, rv.getAdapter().getItemCount());
        my.onRefresh(null); // pull to refresh: page 1 again, each request once
        assertTrue(rowsAre(rv, 10));

        tapRow(rv, 0);
        Intent detail = nextStarted(2000);
        assertEquals(ReferendumParActivity.class.getName(), detail.getComponent().getClassName());
        // The detail mode differs by row: 3 for the first row with id 401, 6 for the fourth.
        assertEquals(3, detail.getIntExtra("type", 0));
        assertEquals("401", detail.getStringExtra("id"));
        tapRow(rv, 3);
        assertEquals(6, nextStarted(2000).getIntExtra("type", 0));
    }

    @Test
    public void filedRequestsAreListedAndOpenForReading() throws Exception {
        BaseListAcitivity filed = launch(ReferendumPigeonholeActivity.class);
        RecyclerView rv = list(filed, R.id.rv_data);
        assertTrue(rowsAre(rv, 1));
        assertTrue(texts(filed).containsAll(java.util.Arrays.asList("关于开展新生心理健康普查的请示", "已归档")));
        tapRow(rv, 0);
        Intent detail = nextStarted(2000);
        assertEquals("403", detail.getStringExtra("id"));
        assertEquals(1, detail.getIntExtra("type", 0));
    }

    @Test
    public void newRequestIsFilledThroughEditorAndPickerSavedAndListed() throws Exception {
        // An empty id with type 6 and addtype 0 opens an empty form in add mode, whose title must
        // read 添加请示.
        Activity par = launch(intent(ReferendumParActivity.class).putExtra("id", "").putExtra("type", 6).putExtra("addtype", 0));
        assertTrue(texts(par).contains("添加请示"));

        tap(par, R.id.lin_cbbm);
        Intent pick = nextStarted(2000);
        // The department picker is asked for typeCode "1" and answers with result 1218.
        assertEquals("1", pick.getStringExtra("typeCode"));
        answer(par, pick, 1218, picker -> {
            RecyclerView rv = list(picker, R.id.rv_data);
            // Both departments must be listed before the tap, but only 学生工作处 (D01) is picked.
            int row = deptRow(rv, "学生工作处", "D01");
            deptRow(rv, "党政办公室", "D05");
            assertTrue(texts(picker).contains("呈报部门"));
            tapRow(rv, row);
        });
        settle(500);
        assertEquals("学生工作处", ((android.widget.TextView) par.findViewById(R.id.tv_cbbm)).getText().toString());

        tap(par, R.id.lin_rfd_code);
        Intent edit = nextStarted(2000);
        assertEquals(ReferendumEditDataActivity.class.getName(), edit.getComponent().getClassName());
        // The text editor answers with result 1217 after the number is typed and confirmed.
        answer(par, edit, 1217, editor -> {
            type(editor, R.id.edit_detail, "学工请〔2024〕30号");
            tap(editor, R.id.right_btn);
        });
        assertEquals("学工请〔2024〕30号", ((android.widget.TextView) par.findViewById(R.id.tv_rfd_code)).getText().toString());

        type(par, R.id.et_rfd_name, "关于新建学生活动室的请示");
        type(par, R.id.et_rfd_content, "拟将三号楼一层改建为学生活动室。");
        tap(par, R.id.tv_commit);
        // Waits until the saved report is on the server and the screen is finishing. The checks
        // below then require the picked department id, the entered number and creator 1001 on that
        // report.
        assertTrue(waitFor(() -> report("关于新建学生活动室的请示") != null && par.isFinishing(), 5000));
        Map<String, Object> saved = report("关于新建学生活动室的请示");
        assertEquals("D01", saved.get("orgId"));
        assertEquals("学工请〔2024〕30号", saved.get("repNumber"));
        assertEquals("1001", saved.get("createBy"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        RecyclerView rv = list(launch(MyReferendumActivity.class), R.id.rv_data);
        assertTrue(rowsAre(rv, 10));
        // The new request must head the first page of the teacher's own requests.
        assertEquals("关于新建学生活动室的请示", titles(rv).get(0));
    }

    @Test
    public void submittedRequestStartsItsReviewAndIsPendingForTheClerk() throws Exception {
        // Id 404 with type 6 opens an existing request in edit mode; on this screen tv_cancel is
        // the action that submits it.
        Activity par = launch(intent(ReferendumParActivity.class).putExtra("id", "404").putExtra("type", 6));
        assertTrue(waitFor(() -> texts(par).contains("关于调整期末考试安排的请示"), 5000));
        assertTrue(texts(par).contains("修改请示"));
        settle(500);
        tap(par, R.id.tv_cancel);
        // The wait ends once the report's processId is no longer empty and the screen is
        // finishing, meaning a review process was started.
        assertTrue(waitFor(() -> !"".equals(server.find("qsReports", "404").get("processId")) && par.isFinishing(), 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Object order = server.find("qsReports", "404").get("processId");
        List<Map<String, Object>> tasks = server.where("qsTasks", "orderId", order);
        // Submitting must create exactly one task, at node rect3 and assigned to the teacher
        // account.
        assertEquals(1, tasks.size());
        assertEquals("rect3", tasks.get(0).get("taskKey"));
        assertEquals("teacher", tasks.get(0).get("actor"));

        AppCompatActivity deal = launch(ReferendumDisposeAcitvity.class);
        RecyclerView pending = tabList(deal, 0);
        // The submitted request adds a fourth row to the pending tab, which holds three in the
        // review test.
        assertTrue(rowsAre(pending, 4));
        assertTrue(titles(pending).contains("关于调整期末考试安排的请示"));
    }

    @Test
    public void detailModesShowTheirMenusAndADraftIsDeleted() throws Exception {
        // Type 3 is the read-only detail: commit hidden, file button reading 查看, and a four-item
        // menu whose labels keep their inner spaces.
        Activity read = launch(intent(ReferendumParActivity.class).putExtra("id", "401").putExtra("type", 3));
        assertTrue(waitFor(() -> texts(read).contains("关于举办2024年秋季运动会的请示"), 5000));
        assertTrue(texts(read).contains("请示详情"));
        assertEquals(View.GONE, read.findViewById(R.id.tv_commit).getVisibility());
        assertEquals("查看", ((android.widget.TextView) read.findViewById(R.id.tv_file)).getText().toString());
        tap(read, R.id.right_btn);
        List<String> menu = new ViewGroupRows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).texts();
        assertEquals(java.util.Arrays.asList("撤    回", "催    办", "收    藏", "删    除"), menu);

        // Draft 405 in type 6 shows 保存 and a two-item menu with delete first; tapping delete and
        // confirming the dialog's positive button removes the record.
        Activity draft = launch(intent(ReferendumParActivity.class).putExtra("id", "405").putExtra("type", 6));
        assertTrue(waitFor(() -> texts(draft).contains("关于评选优秀学生干部的请示"), 5000));
        assertEquals("保存", ((android.widget.TextView) draft.findViewById(R.id.tv_commit)).getText().toString());
        tap(draft, R.id.right_btn);
        ViewGroupRows popup = new ViewGroupRows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertEquals(java.util.Arrays.asList("删    除", "收    藏"), popup.texts());
        popup.tap(0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> server.find("qsReports", "405") == null && draft.isFinishing(), 5000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewHistoryListsFinishedStepsAndReaders() throws Exception {
        // Request 402 has three history rows, two finished steps and then one reader whose row
        // holds check state 2.
        Activity his = launch(intent(SHLHActivity.class).putExtra("id", "402"));
        RecyclerView rv = list(his, R.id.recyclerview);
        assertTrue(rowsAre(rv, 3));
        settle(200);
        List<String> shown = texts(his);
        assertTrue(shown.containsAll(java.util.Arrays.asList("审核历史", "拟办意见", "部门领导审核", "同意，请部门领导审核", "王老师", "通过")));
        com.velvolor.bean.QSGDBean reader = (com.velvolor.bean.QSGDBean) rows(rv).get(2);
        assertEquals("传阅阅批 钱干事 2", reader.getShmc() + " " + reader.getUserName() + " " + reader.getCheckState());

        // Request 404 has no history, so the screen shows the 暂无数据 toast instead of rows.
        launch(intent(SHLHActivity.class).putExtra("id", "404"));
        assertTrue(waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void reviewWithSignatureMovesTheRequestToItsNextStep() throws Exception {
        AppCompatActivity deal = launch(ReferendumDisposeAcitvity.class);
        RecyclerView pending = tabList(deal, 0);
        // Tab 0 holds three pending requests and tabs 1 and 2 two each; tab 2 is then refreshed
        // and paged past its end.
        assertTrue(rowsAre(pending, 3));
        assertTrue(rowsAre(tabList(deal, 1), 2));
        assertFalse(titles(tabList(deal, 1)).contains("关于维修二号教学楼屋面的请示"));
        assertTrue(rowsAre(tabList(deal, 2), 2));
        assertTrue(titles(tabList(deal, 2)).contains("关于开展新生心理健康普查的请示"));
        refreshThenLoadPastTheEnd(deal, 2, 2);
        // The row is found by title so the test does not depend on list order.
        int row = titles(pending).indexOf("关于举办2024年秋季运动会的请示");
        tapRow(pending, row);
        Intent check = nextStarted(2000);
        assertEquals(ReferendumCheckActivity.class.getName(), check.getComponent().getClassName());
        // The check intent carries task T1 at node rect3, which the server checks below.
        assertEquals("T1", check.getStringExtra("taskId"));
        assertEquals("rect3", check.getStringExtra("taskKey"));

        Activity review = launch(check);
        assertTrue(waitFor(() -> texts(review).contains("关于举办2024年秋季运动会的请示"), 5000));
        // Committing before signing is refused with the 请签字 toast.
        tap(review, R.id.tv_commit);
        settle(200);
        assertEquals("请签字", ShadowToast.getTextOfLatestToast());
        sign(review);
        tap(review, R.id.tv_commit);
        assertTrue(waitFor(review::isFinishing, 5000));
        // After signing, the commit finishes with result 200, marks T1 done with checkState "0"
        // and stores a signature for T1. The last task of order O1 is then an active rect16 task,
        // so the request moved on to its next step.
        assertEquals(200, shadowOf(review).getResultCode());
        assertEquals("done", server.find("qsTasks", "T1").get("state"));
        assertEquals("0", server.find("qsTasks", "T1").get("checkState"));
        assertTrue(waitFor(() -> !server.where("qsSigns", "targetId", "T1").isEmpty(), 5000));
        List<Map<String, Object>> next = server.where("qsTasks", "orderId", "O1");
        assertEquals("rect16", next.get(next.size() - 1).get("taskKey"));
        assertEquals("active", next.get(next.size() - 1).get("state"));

        // A task sent without its node key still asks for the signature.
        Intent withoutKey = new Intent(check);
        // A copy of the check intent with only taskKey removed.
        withoutKey.removeExtra("taskKey");
        Activity noKey = launch(withoutKey);
        // Clears the earlier toast so the assertion below sees one shown by this screen.
        ShadowToast.reset();
        tap(noKey, R.id.tv_commit);
        settle(200);
        assertEquals("请签字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void circulationTabsListAndAReaderSignsTheirOpinion() throws Exception {
        AppCompatActivity cir = launch(ReferendumCirculationActivity.class);
        // Tabs 0 and 2 list two and one circulations, and tab 0 is refreshed and paged past its
        // end.
        assertTrue(rowsAre(tabList(cir, 0), 2));
        assertTrue(rowsAre(tabList(cir, 2), 1));
        refreshThenLoadPastTheEnd(cir, 0, 2);
        RecyclerView toRead = tabList(cir, 1);
        assertTrue(rowsAre(toRead, 1));
        assertEquals("关于维修二号教学楼屋面的请示", titles(toRead).get(0));
        tapRow(toRead, 0);
        Intent yp = nextStarted(2000);
        assertEquals(YPReferendumCheckActivity.class.getName(), yp.getComponent().getClassName());

        Activity read = launch(yp);
        assertTrue(waitFor(() -> texts(read).contains("关于维修二号教学楼屋面的请示"), 5000));
        // The checks run in order: an empty opinion is refused first, then a missing signature
        // once an opinion is typed.
        tap(read, R.id.tv_commit);
        assertEquals("请输入审核意见", ShadowToast.getTextOfLatestToast());
        type(read, R.id.edit_zyldsp, "同意维修，请后勤处尽快安排");
        tap(read, R.id.tv_commit);
        assertEquals("您还没有签字", ShadowToast.getTextOfLatestToast());
        sign(read);
        // Settles for a second after signing before the final commit.
        settle(1000);
        tap(read, R.id.tv_commit);
        assertTrue(waitFor(read::isFinishing, 5000));
        assertEquals(200, shadowOf(read).getResultCode());
        Map<String, Object> c = server.find("qsReaders", "1");
        // Reader record 1 must end in state "3" with the typed opinion as its remark.
        assertEquals("3", c.get("state"));
        assertEquals("同意维修，请后勤处尽快安排", c.get("remark"));
        // The signature picture went up through the shared upload (Affairs' /fileInfoMobile/fileInfoList).
        assertTrue(String.valueOf(c.get("img")).contains("/files/"));
    }

    @Test
    public void attachedDocumentIsDownloadedAndOpenedOrReportedMissing() throws Exception {
        // The storage permission is granted so the download can write the file it then offers to
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity yp = launch(intent(YPReferendumCheckActivity.class).putExtra("id", "402").putExtra("cyId", "3"));
        assertTrue(waitFor(() -> texts(yp).contains("消防器材清单.docx"), 5000));
        tap(yp, R.id.lin_file);
        Intent open = nextStarted(5000);
        // The attachment opens through a chooser whose wrapped intent points at a non-empty local
        // file named after the attachment.
        assertEquals(Intent.ACTION_CHOOSER, open.getAction());
        Intent view = open.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(view.getData().getPath().endsWith("消防器材清单.docx"));
        assertTrue(new File(view.getData().getPath()).length() > 0);

        // Request 401 has no attachment, so tapping the file row only shows a no-file toast.
        Activity none = launch(intent(ReferendumParActivity.class).putExtra("id", "401").putExtra("type", 3));
        assertTrue(waitFor(() -> texts(none).contains("关于举办2024年秋季运动会的请示"), 5000));
        tap(none, R.id.lin_file);
        assertEquals("没有文件可查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAndMissingCheckersStopTheSave() throws Exception {
        // On an empty new form both commit and cancel are refused with the missing-clerk toast, so
        // that check comes before any field check.
        Activity par = launch(intent(ReferendumParActivity.class).putExtra("id", "").putExtra("type", 6));
        tap(par, R.id.tv_commit);
        assertEquals("缺少办公室文员", ShadowToast.getTextOfLatestToast());
        tap(par, R.id.tv_cancel);
        assertEquals("缺少办公室文员", ShadowToast.getTextOfLatestToast());

        tap(par, R.id.lin_cbbm);
        answer(par, nextStarted(2000), 1218, picker -> {
            RecyclerView rv = list(picker, R.id.rv_data);
            tapRow(rv, deptRow(rv, "党政办公室", "D05"));
        });
        settle(800);
        // Once a department is picked the message changes to the fill-everything toast, and the
        // report count stays at 13, so nothing was saved.
        tap(par, R.id.tv_commit);
        assertEquals("请填写完全信息", ShadowToast.getTextOfLatestToast());
        assertEquals(13, server.list("qsReports").size());

        // The editor opened with empty data refuses its confirm button with a toast and stays
        // open.
        Activity editor = launch(intent(ReferendumEditDataActivity.class).putExtra("title", "请示名称").putExtra("data", "")
                .putExtra("class", ReferendumParActivity.class));
        tap(editor, R.id.right_btn);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // The signature pad with no stroke refuses its confirm button with 请签字 and stays open.
        Activity pad = launch(intent(ReferendumQzActivity.class).putExtra("class", YPReferendumCheckActivity.class));
        tap(pad, R.id.right_btn);
        assertEquals("请签字", ShadowToast.getTextOfLatestToast());
        assertFalse(pad.isFinishing());
    }

    @Test
    public void pickersListWhatTheServerHoldsForEachKind() throws Exception {
        // Each pair is a typeCode and one entry the picker must list for it; the picker also shows
        // the typeCode itself as text, and BmId D01 goes with every kind.
        String[][] kinds = {{"公文类型", "通知"}, {"文件类型", "上级来文"}, {"来文单位", "省教育厅"}, {"关系", "母亲"}, {"所在部门", "党政办公室"}};
        for (String[] k : kinds) {
            Activity picker = launch(intent(ReferendumSelectDataActivity.class).putExtra("typeCode", k[0]).putExtra("BmId", "D01")
                    .putExtra("class", ReferendumParActivity.class));
            assertTrue(k[0], waitFor(() -> texts(picker).contains(k[1]), 5000));
            assertTrue(texts(picker).contains(k[0]));
        }
        // The reader picker for department D03 lists exactly one person.
        Activity people = launch(intent(ReferendumSelectDataActivity.class).putExtra("typeCode", "传阅人员").putExtra("id", "D03"));
        assertTrue(rowsAre(list(people, R.id.rv_data), 1));
    }

    @Test
    public void serverFailureAnswersAreShown() throws Exception {
        // The token is read from the "user_info" preferences under __vt_param__ and replaced by
        // "expired" so the list request is refused and the sign-in-again dialog shows.
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0);
        String token = prefs.getString("__vt_param__", "");
        prefs.edit().putString("__vt_param__", "expired").commit();
        launch(MyReferendumActivity.class);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals("登录已失效，请重新登录", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The token is restored so later requests succeed; removing report 413 then makes the
        // detail request fail with 请求失败 and leaves its title unshown.
        prefs.edit().putString("__vt_param__", token).commit();
        server.list("qsReports").removeIf(r -> "413".equals(r.get("id")));
        Activity yp = launch(intent(YPReferendumCheckActivity.class).putExtra("id", "413").putExtra("cyId", "1"));
        assertTrue(waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(texts(yp).contains("关于维修二号教学楼屋面的请示"));
    }

    /** Rows of a popup menu. */
    private static final class ViewGroupRows {
        private final android.view.ViewGroup g;

        ViewGroupRows(View v) {
            g = (android.view.ViewGroup) v;
        }

        List<String> texts() {
            List<String> out = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) out.add(((android.widget.TextView) g.getChildAt(i)).getText().toString().trim());
            return out;
        }

        void tap(int i) {
            g.getChildAt(i).performClick();
        }
    }
}
