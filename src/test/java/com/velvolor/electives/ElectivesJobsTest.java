package com.velvolor.electives;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.electives.adapter.NowStuListAdapter;
import com.velvolor.electives.adapter.StuSginListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velvolor.AppDriver.*;
import static com.velvolor.works.Rows.*;
import static org.junit.Assert.*;

/** Electives: the course lists of each menu entry and a course's students. */
@RunWith(RobolectricTestRunner.class)
public class ElectivesJobsTest {

    @Before
    public void setUp() {
        // server() is called before each test, ahead of any sign-in.
        server();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static Activity open(String title) throws Exception {
        // Launches StuSignListActivity with the menu label as its "title" extra; the label chooses
        // the list, e.g. "选修课打分" gives the teacher's scoring courses.
        return launch(new Intent(RuntimeEnvironment.getApplication(), StuSignListActivity.class).putExtra("title", title));
    }

    @Test
    public void staffSeeTheirCoursesAndACoursesStudentsWithScores() throws Exception {
        signIn("teacher");
        Activity a = open("选修课打分");
        assertTrue(texts(a).contains("选修课打分"));
        // rows is given the expected count of two courses; tv_image shows the course name's first
        // character, so "书法鉴赏" shows "书".
        RecyclerView rv = rows(a, R.id.rv_data, 2);
        assertEquals("书法鉴赏", text(row(rv, 0), R.id.tv_name));
        assertEquals("书", text(row(rv, 0), R.id.tv_image));
        assertEquals("2024-2025学年", text(row(rv, 0), R.id.tv_year));
        assertEquals("第一轮", text(row(rv, 0), R.id.tv_lunci));
        tapRow(rv, 0);
        // Students load after the tap, so the wait is on the adapter class, since the RecyclerView
        // object itself stays the same.
        assertTrue(waitFor(() -> rv.getAdapter() instanceof NowStuListAdapter, 5000));
        rows(rv, 2);
        assertEquals("李同学", text(row(rv, 0), R.id.tv_name));
        // An unscored student shows the "打分" prompt, while a scored one shows the score followed
        // by "分", e.g. 88 becomes "88分".
        assertEquals("打分", text(row(rv, 0), R.id.tv_score));
        assertEquals("88分", text(row(rv, 1), R.id.tv_score));
        assertNotEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.view).getVisibility());
        // Back while students are shown restores the course adapter and the activity is not
        // finishing.
        a.onBackPressed();
        assertTrue(rv.getAdapter() instanceof StuSginListAdapter);
        assertFalse(a.isFinishing());

        Activity mine = open("我开设的课程");
        RecyclerView courses = rows(mine, R.id.rv_data, 2);
        tapRow(courses, 0);
        assertTrue(waitFor(() -> courses.getAdapter() instanceof NowStuListAdapter, 5000));
        // Under "我开设的课程" the second student's score view is not visible, unlike in the scoring
        // list.
        assertNotEquals(View.VISIBLE, row(rows(courses, 2), 1).findViewById(R.id.tv_score).getVisibility());
    }

    @Test
    public void studentsSeeAllCoursesOrTheirOwn() throws Exception {
        signIn("student");
        RecyclerView all = rows(open("选修课报名"), R.id.rv_data, 3);
        assertEquals("中国茶文化", text(row(all, 2), R.id.tv_name));
        Activity mine = open("我的选修课");
        RecyclerView rv = rows(mine, R.id.rv_data, 2);
        assertEquals("书法鉴赏", text(row(rv, 0), R.id.tv_name));
        assertEquals("已结束", text(row(rv, 1), R.id.tv_start));
        // In a student's own list a tap is not expected to open the students: after 300 ms the
        // course adapter is still there.
        tapRow(rv, 0);
        settle(300);
        assertTrue(rv.getAdapter() instanceof StuSginListAdapter);
    }
}
