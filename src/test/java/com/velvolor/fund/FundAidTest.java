/*
 * Drives a signed-in student through the financial-aid screens under Robolectric and checks both
 * what the screens show and what reaches the server. setUp signs in as "student" through
 * LoginActivity and grants camera and storage permissions, so each test starts signed in. The
 * tests then launch the plan list, the application form (FundApplyCommitActivity, whose Intent
 * commitFor builds) or the family form. They feed file-picker and sub-picker results back with
 * receiveResult and query the server's collections (aidApplies, fileInfos, phraseUsers,
 * aidSurveys) to confirm what was stored. The server field is the only state that setUp hands to
 * the test bodies.
 */
package com.velvolor.fund;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.fund.activity.FundApplyActivity;
import com.velvolor.fund.activity.FundApplyCommitActivity;
import com.velvolor.fund.activity.FundApplyFamilyActivity;
import com.velvolor.fund.activity.FundApplyFamilyEditActivity;
import com.velvolor.fund.activity.FundApplyFamilySelectActivity;
import com.velvolor.fund.activity.FundApplySelectCanJiActivity;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A student's financial aid: the open plans, an application with an image, the family-situation form. */
@RunWith(RobolectricTestRunner.class)
public class FundAidTest {
    /**
     * Handle returned by server(); the tests read and change its named collections through where,
     * list and find.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Fetched before the login runs; every later assertion in the test queries this same
        // instance.
        server = server();
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, "student");
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        // The login must start some activity before the timeout; a null here means sign-in failed,
        // and nothing after it would be meaningful.
        assertNotNull(nextStarted(5000));
        // Granted up front, because the photo and file rows are tapped later and the tests expect
        // a picker Intent from them straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Waits until the adapter holds more than position rows (position 0 needs at least one row),
     * then pauses 200 ms before clicking. findViewHolderForAdapterPosition returns null for a row
     * that is not laid out, and the click would then throw.
     */
    private static void tapRow(Activity a, int rvId, int position) {
        RecyclerView rv = a.findViewById(rvId);
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position, 5000));
        settle(200);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Carries the plan name, the plan id under "id", processId "P_AID" and type 1, so a test can
     * open the form without going through the plan list.
     */
    private static Intent commitFor(String planId, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), FundApplyCommitActivity.class)
                .putExtra("name", name).putExtra("processId", "P_AID").putExtra("id", planId).putExtra("type", 1);
    }

    @Test
    public void anApplicationWithAnImageReachesTheServer() throws Exception {
        Activity plans = launch(FundApplyActivity.class);
        // Tapping row 0 first waits for the plans to load, so the count check that follows sees
        // the complete list of two plans.
        tapRow(plans, R.id.rv_student_fund_apply, 0);
        assertEquals(2, ((RecyclerView) plans.findViewById(R.id.rv_student_fund_apply)).getAdapter().getItemCount());
        // The row click only records the Intent; the test launches it by hand, because Robolectric
        // does not start the next activity on its own.
        Intent open = nextStarted(2000);
        assertEquals("2024年国家助学金困难生申请", open.getStringExtra("name"));
        Activity form = launch(open);
        assertTrue(texts(form).contains("2024年国家助学金困难生申请"));

        tap(form, R.id.lin_photo);
        // The photo row must hand off to NormalFilePickActivity; its reply is simulated with a
        // three-byte .jpg under the select_result key.
        Intent pick = nextStarted(2000);
        assertEquals(NormalFilePickActivity.class.getName(), pick.getComponent().getClassName());
        File img = File.createTempFile("proof", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(img.getPath()))));
        RecyclerView files = form.findViewById(R.id.rv_data);
        // The picked file must appear as exactly one row, and its name must be on screen, before
        // that row is tapped.
        assertTrue(waitFor(() -> files.getAdapter().getItemCount() == 1, 5000));
        assertTrue(waitFor(() -> texts(form).contains(img.getName()), 2000));

        tapRow(form, R.id.rv_data, 0);
        Intent viewer = nextStarted(5000);
        // Tapping the file row offers a chooser for opening the file rather than a fixed viewer.
        assertEquals(Intent.ACTION_CHOOSER, viewer.getAction());

        type(form, R.id.tv_apply_content, "家庭经济困难，申请助学金");
        tap(form, R.id.tv_commit);
        // The form finishes only after a successful submit, so this wait is the signal that the
        // request completed.
        assertTrue(waitFor(() -> form.isFinishing(), 5000));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // Plan "1" is the plan that row 0 opened. Its stored application carries userId 2001 and
        // the typed reason. Its attachmentId is the id of the first fileInfos entry, which is the
        // uploaded image, and its surveyId is empty.
        Map<String, Object> applied = server.where("aidApplies", "planId", "1").get(0);
        assertEquals("2001", applied.get("userId"));
        assertEquals("家庭经济困难，申请助学金", applied.get("instruction"));
        assertEquals(server.list("fileInfos").get(0).get("id"), applied.get("attachmentId"));
        assertEquals("", applied.get("surveyId"));
    }

    @Test
    public void aDeletedImageIsNotSentWithTheApplication() throws Exception {
        Activity form = launch(commitFor("1", "2024年国家助学金困难生申请"));
        tap(form, R.id.lin_photo);
        Intent pick = nextStarted(2000);
        File img = File.createTempFile("proof", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(img.getPath()))));
        RecyclerView files = form.findViewById(R.id.rv_data);
        // The 删除 label appears once the picked file's row exists; the 200 ms settle then lets that
        // row lay out before its child view is clicked.
        assertTrue(waitFor(() -> texts(form).contains("删除"), 5000));
        settle(200);
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content).performClick();   // 删除
        assertTrue(waitFor(() -> files.getAdapter().getItemCount() == 0, 2000));
        type(form, R.id.tv_apply_content, "家庭经济困难");
        tap(form, R.id.tv_commit);
        assertTrue(waitFor(form::isFinishing, 5000));
        // With the only file removed, the stored application has no attachmentId key at all, not
        // even an empty one.
        assertFalse(server.where("aidApplies", "planId", "1").get(0).containsKey("attachmentId"));
    }

    @Test
    public void aPickedAttachmentIsUploadedAndShownInItsRow() throws Exception {
        Activity form = launch(commitFor("1", "2024年国家助学金困难生申请"));
        tap(form, R.id.lin_file);
        Intent pick = nextStarted(2000);
        // An empty .pdf is enough here. The file row's picker answers under the "paths" key,
        // whereas the photo row's picker uses select_result.
        File doc = File.createTempFile("proof", ".pdf");
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Collections.singletonList(doc.getPath()))));
        assertTrue(waitFor(() -> texts(form).contains(doc.getName()), 5000));
        assertEquals(doc.getName(), server.list("fileInfos").get(0).get("fileName"));
    }

    @Test
    public void submitNeedsAReasonANewPlanAndEveryApprover() throws Exception {
        // Plan 2 is refused as a repeat only once a reason is typed, which shows the reason check
        // runs before the duplicate check.
        Activity again = launch(commitFor("2", "2024年国家励志奖学金"));
        tap(again, R.id.tv_commit);
        assertEquals("请填写申请理由", ShadowToast.getTextOfLatestToast());
        type(again, R.id.tv_apply_content, "再次申请");
        tap(again, R.id.tv_commit);
        assertEquals("不能重复申请", ShadowToast.getTextOfLatestToast());

        // Emptying phraseUsers leaves no class-teacher account, so the plan 1 application is
        // refused before anything is stored.
        server.list("phraseUsers").clear();
        Activity noApprover = launch(commitFor("1", "2024年国家助学金困难生申请"));
        type(noApprover, R.id.tv_apply_content, "申请");
        tap(noApprover, R.id.tv_commit);
        assertEquals("缺少班主任账号", ShadowToast.getTextOfLatestToast());
        settle(300);
        // After a 300 ms pause aidApplies still holds a single record, so neither refused submit
        // added one.
        assertEquals(1, server.list("aidApplies").size());
    }

    /** Opens the picker a row starts, lets the user choose on it and hands its result back to the form. */
    private static void choose(Activity form, int rowId, java.util.function.Consumer<Activity> onPicker) throws Exception {
        // Order of steps: tap the row, capture and launch the picker's Intent, let onPicker act on
        // it, require the picker to finish, then deliver its result code and result Intent to the
        // form, as the system does when it returns.
        tap(form, rowId);
        Intent picker = nextStarted(2000);
        Activity p = launch(picker);
        onPicker.accept(p);
        // A picker that has not finished has set no final result, so passing its result back would
        // test nothing.
        assertTrue(p.isFinishing());
        shadowOf(form).receiveResult(picker, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    public void theFamilyFormIsFilledThroughItsPickersAndSaved() throws Exception {
        // The same Intent is launched again at the end to check that the saved survey for user
        // 2001 is loaded back into the form.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FundApplyFamilyActivity.class).putExtra("id", "2001");
        Activity form = launch(start);
        // An empty form is refused before any picker has been used.
        tap(form, R.id.tv_commit);
        assertEquals("请填写完善信息", ShadowToast.getTextOfLatestToast());

        // Fifteen yes/no rows, each of which must open FundApplyFamilySelectActivity.
        int[] yesNo = {R.id.lin_family_is5bao, R.id.lin_family_is_dibao, R.id.lin_family_is_nongcundibao,
                R.id.lin_family_is_nongcuntekun, R.id.lin_family_is_likatekun, R.id.lin_family_is_oner,
                R.id.lin_family_is_danqin, R.id.lin_family_is_canji_child, R.id.lin_family_is_canji,
                R.id.lin_family_is_fm_no_laodong, R.id.lin_family_is_home_have_dabing, R.id.lin_family_is_junlie,
                R.id.lin_family_is_dishouru, R.id.lin_family_is_for_ziranzaihai, R.id.lin_family_is_for_yiwai};
        for (int i = 0; i < yesNo.length; i++) {
            final int pos = i == 0 ? 1 : 0;   // 否 for the first row, 是 for the others
            choose(form, yesNo[i], p -> {
                assertEquals(FundApplyFamilySelectActivity.class, p.getClass());
                tapRow(p, R.id.rv_data, pos);
            });
        }
        // The first row took position 1 and shows 否; the disability row took position 0 and shows
        // 是.
        assertEquals("否", ((TextView) form.findViewById(R.id.tv_family_is5bao)).getText().toString());
        assertEquals("是", ((TextView) form.findViewById(R.id.tv_family_is_canji)).getText().toString());

        // Row 2 is the third entry of the category list; the saved survey records it as cjlb "3"
        // together with its text.
        choose(form, R.id.lin_family_canji_type, p -> {
            assertEquals(FundApplySelectCanJiActivity.class, p.getClass());
            assertTrue(waitFor(() -> texts(p).containsAll(java.util.Arrays.asList("残疾类别", "视力残疾", "肢体残疾")), 5000));
            tapRow(p, R.id.rv_data, 2);
        });
        assertEquals("肢体残疾", ((TextView) form.findViewById(R.id.tv_family_canji_type)).getText().toString());

        // Each numeric field goes through FundApplyFamilyEditActivity, which finishes with the
        // typed value when its commit is tapped.
        int[] edits = {R.id.lin_family_shouru, R.id.lin_family_shiyerenshu, R.id.lin_family_qianzai};
        String[] typed = {"3200", "1", "20000"};
        for (int i = 0; i < edits.length; i++) {
            final String value = typed[i];
            choose(form, edits[i], p -> {
                assertEquals(FundApplyFamilyEditActivity.class, p.getClass());
                type(p, R.id.et_fund_edit, value);
                tap(p, R.id.tv_commit);
            });
        }
        assertEquals("3200", ((TextView) form.findViewById(R.id.tv_family_shouru)).getText().toString());

        type(form, R.id.et_family_qianzhaiyuanyin, "父亲住院治疗");
        type(form, R.id.et_family_ziranziahai_miaosu, "无");
        type(form, R.id.et_family_yiwaimiaosu, "父亲车祸受伤");
        type(form, R.id.et_other_data, "无");
        tap(form, R.id.tv_commit);
        assertTrue(waitFor(form::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly one survey exists for user 2001, and the 否 chosen for the first row is stored in
        // sfwbh as "0".
        List<Map<String, Object>> saved = server.where("aidSurveys", "userId", "2001");
        assertEquals(1, saved.size());
        assertEquals("0", saved.get(0).get("sfwbh"));
        assertEquals("3", saved.get(0).get("cjlb"));
        assertEquals("肢体残疾", saved.get(0).get("cjlbText"));
        assertEquals("20000", saved.get(0).get("jtqzje"));

        // The relaunch waits until the server's survey has refilled the debt-reason text, then
        // checks that the chosen category came back as well.
        Activity reopened = launch(start);
        assertTrue(waitFor(() -> "父亲住院治疗".equals(((TextView) reopened.findViewById(R.id.et_family_qianzhaiyuanyin)).getText().toString()), 5000));
        assertEquals("肢体残疾", ((TextView) reopened.findViewById(R.id.tv_family_canji_type)).getText().toString());
    }
}
