package com.velvolor.classers;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ClassUserDataBean;
import com.velvolor.bean.QueryDailyCxjcJcjlListBean;
import com.velvolor.classers.activity.ClassDataListActivity;
import com.velvolor.classers.activity.TeacherClassActivity;
import com.velvolor.classers.activity.TeacherClassCheckParActivity;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.velvolor.utils.SPUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;

/** A head teacher's classes, a class check's detail and a class's students. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {

    @Before
    public void setUp() {
        // server() puts the records back at their seed, so each test starts from the same data.
        server();
    }

    /** Signs in and waits until the user is stored (a remembered earlier user opens the main screen at once). */
    private static void signIn(String account, String userId) throws Exception {
        Activity login = launch(LoginActivity.class);
        type(login, R.id.login_username_input, account);
        type(login, R.id.login_password_input, "123456");
        tap(login, R.id.login_button);
        // Waiting on the stored user id, and not just on the next activity, keeps a later screen
        // from querying with the previous user's id.
        assertNotNull(nextStarted(5000));
        assertTrue(waitFor(() -> userId.equals(SPUserInfo.getInstance(RuntimeEnvironment.getApplication()).getUserId()), 5000));
    }

    @Test
    public void myClassesShowTheClassesTheServerHoldsForTheTeacher() throws Exception {
        signIn("teacher", "1001");
        Activity mine = launch(TeacherClassActivity.class);
        RecyclerView rv = mine.findViewById(R.id.rv_teacher_class);
        // Waits until the adapter holds exactly two rows, the teacher's classes; settle then lets
        // the rows lay out before texts reads them.
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 5000));
        settle(100);
        List<String> shown = texts(mine);
        assertTrue(shown.containsAll(Arrays.asList("我的班级", "计算机应用2401班", "软件技术2401班")));
        // 会计2401班 must not appear among this teacher's classes.
        assertFalse(shown.contains("会计2401班"));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_no_data).getVisibility());

        // Signing in as the student replaces the stored user, and a user with no classes must see
        // the no-data view.
        signIn("student", "2001");
        Activity none = launch(TeacherClassActivity.class);
        assertTrue(waitFor(() -> ((RecyclerView) none.findViewById(R.id.rv_teacher_class)).getAdapter() != null, 5000));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void aClassCheckShowsItsRuleWithoutMarkup() throws Exception {
        // The remark, title and treatment carry HTML tags, and the screen must show only their
        // text.
        QueryDailyCxjcJcjlListBean.DataBean check = new Gson().fromJson(
                "{\"remark\":\"<p>早操缺勤3人</p>\",\"ruleItem\":{\"title\":\"<b>早操考勤</b>\",\"treatment\":\"<p>扣2分</p>\"}}",
                QueryDailyCxjcJcjlListBean.DataBean.class);
        Activity detail = launch(new Intent(RuntimeEnvironment.getApplication(), TeacherClassCheckParActivity.class).putExtra("data", check));
        assertTrue(texts(detail).containsAll(Arrays.asList("班级检查详情", "早操考勤", "扣2分", "早操缺勤3人")));
    }

    @Test
    public void aClassesStudentsAreListedUnderTheTitleOfTheirKind() throws Exception {
        ArrayList<ClassUserDataBean> students = new ArrayList<>();
        for (String n : new String[]{"张明", "刘洋"}) {
            ClassUserDataBean b = new ClassUserDataBean();
            b.setName(n);
            students.add(b);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClassDataListActivity.class).putExtra("type", 1).putExtra("data", students);
        Activity list = launch(i);
        settle(100);
        assertTrue(texts(list).containsAll(Arrays.asList("班级学生", "张明", "刘洋")));
        // putExtra changes i in place, so the second launch reuses the same students with type 0,
        // whose title is 班干部 instead of 班级学生.
        assertTrue(texts(launch(i.putExtra("type", 0))).contains("班干部"));
    }
}
