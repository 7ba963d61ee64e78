/*
 * Shows elective course lists in a single RecyclerView (rvData) that switches between two
 * adapters. electiveInfoId marks the mode: it is null while courses are shown and holds the chosen
 * course while its students are shown. Both requests go out through DataInterface.OKHttpPut, and
 * one shared listener sends each reply to the course or the student branch by the InterfaceName
 * tag given with the request. The page number num comes from BaseListAcitivity and controls
 * whether a course reply replaces the list or adds to it. refresh, loadmore and back all check
 * electiveInfoId, so it has to be set before a student request goes out and cleared before the
 * course view returns.
 */
package com.velvolor.electives;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvolor.electives.adapter.NowStuListAdapter;
import com.velvolor.electives.adapter.StuSginListAdapter;
import com.velvolor.electives.bean.ElectiveBean;
import com.velvolor.tools.BaseListAcitivity;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.Comm;
import com.velvolor.utils.GsonUtils;
import com.velvolor.utils.SPUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选修课 lists, titled by the "title" extra: 选修课报名 shows the elective courses (Comm.ALLELECTIVES), 我开设的课程
 * and 选修课打分 the teacher's courses (Comm.ALLELECTIVES by teacherId), 我的选修课 the student's courses
 * (Comm.GETMYELECTIVES by userId). In the teacher's lists a tap on a course shows its students
 * (Comm.GETMYELECTIVES by electiveInfoId, NowStuListAdapter); 选修课打分 shows their scores ("打分" while
 * none), 我开设的课程 none. Back returns to the courses.
 */
public class StuSignListActivity extends BaseListAcitivity {

    /**
     * Courses gathered across pages; mAdapter is built on this same list object, so its data and
     * this list stay in step.
     */
    List<ElectiveBean> list = new ArrayList<>();
    StuSginListAdapter mAdapter;
    /**
     * Students of the selected course; rebuilt from scratch on each student reply.
     */
    List<ElectiveBean> students = new ArrayList<>();
    NowStuListAdapter stuAdapter;
    /** The course whose students are shown, or null while the courses are. */
    String electiveInfoId;

    @Override
    public String TAG() {
        return "StuSignListActivity";
    }

    @Override
    public String titleName() {
        // The screen must be started with extras holding "title"; getExtras() returns null when no
        // extras were passed.
        return getIntent().getExtras().getString("title");
    }

    /**
     * The two teacher titles share the teacherId course query and are the only lists where tapping
     * a course opens its students; 我的选修课 and 选修课报名 are not teacher lists.
     */
    private boolean teacher() {
        return "我开设的课程".equals(titleName()) || "选修课打分".equals(titleName());
    }

    @Override
    public void initBaseData() {
        rvData.setHasFixedSize(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StuSginListAdapter(list);
        stuAdapter = new NowStuListAdapter(students);
        rvData.setAdapter(mAdapter);
        // The InterfaceName strings decide the branch, so they must match what getData (TAG) and
        // getStudents ("学生") pass to OKHttpPut.
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                if (TAG.equals(InterfaceName)) {
                    // Page 1 replaces the list, later pages are appended.
                    if (num == 1) {
                        list.clear();
                    }
                    // parse returns an empty list for a reply with no "data" array or broken JSON,
                    // so such a reply adds nothing; on page 1 it still empties the list first.
                    list.addAll(parse(res));
                    showList(list);
                    // setNewData receives the same list object each time, so the adapter keeps
                    // showing list after each page is added.
                    mAdapter.setNewData(list);
                }
                // Student rows copy the nested sysUser name, class and avatar into the flat stu_
                // fields that NowStuListAdapter shows.
                if ("学生".equals(InterfaceName)) {
                    students.clear();
                    for (ElectiveBean stu : parse(res)) {
                        stu.setStu_name(stu.getSysUser().getUserName());
                        stu.setStu_className(stu.getSysUser().getClassName());
                        stu.setStu_head_img(stu.getSysUser().getAvatar());
                        // Any title other than 选修课打分 stores the marker "不显示" in place of the
                        // server score.
                        stu.setStu_score("选修课打分".equals(titleName()) ? stu.getScore() : "不显示");
                        students.add(stu);
                    }
                    showList(students);
                    // Putting stuAdapter on rvData turns the screen into the student view;
                    // onBackPressed puts mAdapter back.
                    rvData.setAdapter(stuAdapter);
                    stuAdapter.setNewData(students);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly, which is correct because mAdapter shows that
                // same list; in the student lists a tap does nothing.
                if (teacher()) {
                    electiveInfoId = list.get(position).getElectiveInfoId();
                    getStudents();
                }
            }
        });
        getData();
    }

    private List<ElectiveBean> parse(String res) {
        List<ElectiveBean> out = new ArrayList<>();
        try {
            // optJSONArray returns null when "data" is missing or not an array, which ends in an
            // empty result instead of an exception.
            JSONArray data = new JSONObject(res).optJSONArray("data");
            if (data != null) {
                out.addAll(GsonUtils.jsonToArrayList(data.toString(), ElectiveBean.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return out;
    }

    private void showList(List<ElectiveBean> shown) {
        // One or more rows hide the empty placeholder; zero rows show it.
        if (shown.size() > 0) {
            hidNodata();
        } else {
            showNodata();
        }
    }

    private void getStudents() {
        Map<String, Object> map = new HashMap<>();
        map.put("electiveInfoId", electiveInfoId);
        // All students come in one request of up to 100 rows; loadmore does not page this list.
        map.put("pageSize", 100);
        DataInterface.getInstance().OKHttpPut(this, TAG, "学生", Comm.GETMYELECTIVES, JSON.toJSONString(map));
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // A num of 1 makes the listener replace the course list; higher pages are added to it.
        map.put("pageNum", num);
        // Teacher titles filter by teacherId and 我的选修课 by userId; 选修课报名 sends only the page
        // number, so the server's full course list is returned.
        if (teacher()) {
            map.put("teacherId", SPUserInfo.getInstance(this).getUserId());
        } else if ("我的选修课".equals(titleName())) {
            map.put("userId", SPUserInfo.getInstance(this).getUserId());
        }
        DataInterface.getInstance().OKHttpPut(this, TAG, TAG, url(), JSON.toJSONString(map));
    }

    private String url() {
        // Reads the title the same way titleName does; only 我的选修课 uses GETMYELECTIVES, and every
        // other title uses ALLELECTIVES.
        String title = getIntent().getExtras().getString("title");
        if ("我的选修课".equals(title)) {
            return Comm.GETMYELECTIVES;
        }
        return Comm.ALLELECTIVES;
    }

    @Override
    public void onBackPressed() {
        // Clearing electiveInfoId first makes refresh and loadmore work on courses again; the
        // course list is shown from memory and not fetched again.
        if (electiveInfoId != null) {
            electiveInfoId = null;
            showList(list);
            rvData.setAdapter(mAdapter);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void refresh() {
        // Refresh reloads whichever view is on screen: the students of the current course, or the
        // course page num points at.
        if (electiveInfoId != null) {
            getStudents();
        } else {
            getData();
        }
    }

    @Override
    public void loadmore() {
        // Load more only pages the course list; while students are shown it does nothing.
        if (electiveInfoId == null) {
            getData();
        }
    }
}
