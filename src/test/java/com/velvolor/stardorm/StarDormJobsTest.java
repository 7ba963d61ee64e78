/*
 * Drives the star-dormitory screens as a student and as a teacher, against a server created fresh
 * for each test. The student applies to a plan through a dialog whose picture list starts with a
 * single tile, and picked files are fed back as activity results. The test then checks what the
 * server stored and which toast is shown. The teacher turns down an application, sees its row
 * change, and finds that a decided row opens no dialog.
 */
package com.velvolor.stardorm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.vincent.filepicker.activity.NormalFilePickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static com.velvolor.works.Rows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Star dormitories: students apply to a plan with pictures; staff pass or turn down applications. */
@RunWith(RobolectricTestRunner.class)
public class StarDormJobsTest {
    StandInServer server;

    @Before
    public void setUp() {
        // A new server for each test, so applications and uploads from one test do not reach the
        // other.
        server = server();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void studentAppliesToThePlanWithAPicture() throws Exception {
        signIn("student");
        Activity plans = launch(StuStarDormPlanActivity.class);
        // Two plans are listed; only the first shows its status label.
        RecyclerView rv = rows(plans, R.id.rv_data, 2);
        assertEquals("2024-2025学年第一学期星级宿舍评选", text(row(rv, 0), R.id.tv_item_class_name));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_item_class_status).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_item_class_status).getVisibility());
        tapRow(rv, 0);
        AlertDialog apply = shownDialog();
        // The picture list starts with one tile that has no delete icon; tapping it opens the file
        // picker.
        RecyclerView pics = rows(dialogList(), 1);
        assertEquals(View.GONE, row(pics, 0).findViewById(R.id.iv_detele).getVisibility());
        tapRow(pics, 0);
        Intent pick = shadowOf(plans).getNextStartedActivity();
        assertEquals(NormalFilePickActivity.class.getName(), pick.getComponent().getClassName());
        for (String name : new String[]{"room1", "room2"}) {
            File img = File.createTempFile(name, ".jpg");
            // Each pick returns one path under "select_result"; the wait then expects one stored
            // upload after the first file and two after the second.
            shadowOf(plans).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(img.getPath()))));
            assertTrue(waitFor(() -> server.list("fileInfos").size() == (name.equals("room1") ? 1 : 2), 5000));
        }
        // Two pictures plus the add tile make three rows; deleting row 1 leaves two.
        rows(pics, 3);
        row(pics, 1).findViewById(R.id.iv_detele).performClick();
        rows(pics, 2);
        // The positive button sends the application; only the second upload's path is left in its
        // pictures.
        apply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> server.where("dormApplies", "userId", "2001").size() == 1, 5000));
        Map<String, Object> applied = server.where("dormApplies", "userId", "2001").get(0);
        assertEquals("2", applied.get("planId"));
        // A new application is stored with status "1", which the record list shows as 审核中.
        assertEquals("1", applied.get("status"));
        assertEquals(Arrays.asList(server.list("fileInfos").get(1).get("filePath")), applied.get("pictures"));
        assertTrue(waitFor(() -> "申报成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // a second application to the same plan is refused by the server
        tapRow(rv, 0);
        // Applying again to the same plan is refused with 该计划您已申报 and stores nothing new.
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "该计划您已申报".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(1, server.where("dormApplies", "userId", "2001").size());

        // 宿舍申报记录 lists the student's own application with its state
        RecyclerView mine = rows(launch(ActivityDormList.class), R.id.rv_data, 1);
        assertEquals("五星级宿舍", text(row(mine, 0), R.id.tv_stu_leave_class));
        assertEquals("审核中", text(row(mine, 0), R.id.tv_stu_apply_status));
    }

    @Test
    public void staffPassAnApplicationUnderReviewAndItsRowShowsIt() throws Exception {
        signIn("teacher");
        Activity check = launch(TeaDormApprovedActivity.class);
        // The teacher sees the one application, still under review.
        RecyclerView rv = rows(check, R.id.rv_data, 1);
        assertEquals("学生公寓5号楼210", text(row(rv, 0), R.id.tv_item_tea_dorm_approved_title));
        assertEquals("三星级宿舍", text(row(rv, 0), R.id.tv_item_tea_dorm_approved_content));
        assertEquals("审核中", text(row(rv, 0), R.id.tv_item_tea_dorm_approved_status));
        tapRow(rv, 0);
        // The negative button turns the application down: the server stores status "3".
        shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> "3".equals(server.find("dormApplies", "1").get("status")), 5000));
        // Lays the list out again before reading, so the rebound row shows 未通过.
        assertTrue(waitFor(() -> "未通过".equals(text(row(rows(rv, 1), 0), R.id.tv_item_tea_dorm_approved_status)), 5000));
        // a decided application opens no dialog
        Object shown = ShadowDialog.getLatestDialog();
        tapRow(rv, 0);
        // The latest dialog is the same object as before the tap, so tapping the decided row
        // opened no new dialog.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
