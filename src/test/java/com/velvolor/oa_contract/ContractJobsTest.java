/*
 * Exercises the oa_contract approval screens under Robolectric as user 1001, "teacher". setUp
 * writes that user's account, id, type and token into the SharePreferenceUtil file, so no login
 * screen is needed. The tests launch list screens and wait for their rows, tap rows and check the
 * extras (id, type, orderId, taskId, cyId) each list passes to its detail activity. They drive the
 * detail forms through ActivityController, so the pickers can run for real and their results can
 * be fed back. Outcomes are read from the server's collections, such as wjsps, oaFlowOrders,
 * oaFlowTasks, wjspHists, wjspCys and fileInfos. Static helpers for row lookup, department picking
 * and reflection are shared by all the tests, and drain lets pending timers run after each one.
 */
package com.velvolor.oa_contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velvolor.School_GSXY.R;
import com.velvolor.bean.SelectDataBean;
import com.velvolor.bean.ReferendumListBean;
import com.velvolor.oa_contract.activity.MyOaContractActivity;
import com.velvolor.oa_contract.activity.OaContractCLActivity;
import com.velvolor.oa_contract.activity.OaContractGDActivity;
import com.velvolor.oa_contract.activity.OaContractMessageActivity;
import com.velvolor.oa_contract.activity.OaContractParActivity;
import com.velvolor.oa_contract.activity.OaCurrencyParActivity;
import com.velvolor.oa_contract.activity.OaOpinionParActivity;
import com.velvolor.oa_contract.fragment.OaContractCLFragment0;
import com.velvolor.oa_contract.ui.OaContractUI;
import com.velvolor.oa_contract.ui.OaCurrencyUI;
import com.velvolor.oa_contract.fragment.OaContractCLFragment1;
import com.velvolor.oa_contract.fragment.OaContractCLFragment2;
import com.velvolor.referendum.teacher.adapter.ReferendumListAdapter;
import com.velvolor.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.velvolor.dispatch.bean.PersonBean;
import com.velvolor.oa_contract.activity.OaContractHinActivity;
import com.velvolor.oa_contract.activity.OaContractCYActivity;
import com.velvolor.oa_contract.fragment.OaContractCYFragment;
import com.velvolor.referendum.teacher.activity.ReferendumQzActivity;
import com.velvolor.referendum.teacher.activity.ReferendumSelectDataActivity;
import com.velvolor.referendum.teacher.adapter.ReferendumSelectDataAdapter;
import com.velvolor.tools.BaseParShowAdapter;
import com.velvolor.tools.BaseListFragment;
import com.velvolor.tools.data.Code;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static com.velvolor.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Contracts and approvals (oa_contract) on the stand-in server, signed in as the seeded teacher. */
@RunWith(RobolectricTestRunner.class)
public class ContractJobsTest {
    /**
     * Handle returned by server(); its find, where and list calls read the records that the app
     * writes.
     */
    StandInServer s;

    @Before
    public void setUp() {
        s = server();
        // token(u) builds the value stored under __vt_param__ from user 1001's record. commit
        // writes synchronously, so the first screen a test launches already sees these values.
        Map<String, Object> u = s.find("users", "1001");
        RuntimeEnvironment.getApplication().getSharedPreferences(SharePreferenceUtil.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("userAccount", "teacher").putString("userId", "1001").putString("userName", "王老师")
                .putString("userType", "2").putString("__vt_param__", StandInServer.token(u)).commit();
    }

    @After
    public void drain() {
        settle(300);                                       // the detail screens' 100-200 ms timers
    }

    /**
     * Collects getStr1 of every bean held by the adapter, in adapter order, so the tests compare
     * data rather than on-screen text. The cast requires rv_data to use a ReferendumListAdapter.
     */
    static List<String> titles(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_data);
        List<String> out = new ArrayList<>();
        for (ReferendumListBean b : ((ReferendumListAdapter) rv.getAdapter()).getData()) out.add(b.getStr1());
        return out;
    }

    /**
     * Returns only once the adapter exists and holds exactly rows items; the check fails after
     * 5000 ms otherwise, so a list that loads too many rows fails as well.
     */
    static Activity launchList(Class<? extends Activity> c, int rows) throws Exception {
        Activity a = launch(c);
        RecyclerView rv = a.findViewById(R.id.rv_data);
        assertTrue(waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows, 5000));
        return a;
    }

    /**
     * Measuring the list and laying it out at 1080 by 4000 pixels creates view holders without a
     * real window. A row below that height still has no holder, and the click would then throw.
     */
    static void tapRow(Activity a, int rvId, int position) {
        RecyclerView rv = a.findViewById(rvId);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Takes the next started Intent and checks its target class and its id and type extras. type
     * defaults to -1 when absent, so a missing extra fails any expected type. The Intent is
     * returned so callers can check further extras.
     */
    static Intent opened(Class<?> c, String id, int type) {
        Intent i = nextStarted(3000);
        assertNotNull(i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("id"));
        assertEquals(type, i.getIntExtra("type", -1));
        return i;
    }

    /**
     * Linear search of the adapter's rows by title. It returns -1 when no row has that title,
     * which makes the callers' later get or click fail.
     */
    static int rowOf(BaseParShowAdapter ui, String title) {
        for (int i = 0; i < ui.getData().size(); i++) if (title.equals(ui.getData().get(i).getTitle())) return i;
        return -1;
    }

    /**
     * Finds the view with viewId inside the row titled title through getViewByPosition, so that
     * row must already be laid out. The text is set directly on the EditText, without key events.
     */
    static void typeRow(Activity a, String title, int viewId, String text) {
        RecyclerView rv = a.findViewById(R.id.rv_data);
        BaseParShowAdapter ui = (BaseParShowAdapter) rv.getAdapter();
        ((EditText) ui.getViewByPosition(rv, rowOf(ui, title), viewId)).setText(text);
    }

    /** Taps the 我的部门/所在部门 row, picks the department on the real picker and hands its result back. */
    static void pickDepartment(ActivityController<? extends Activity> c, String title, String dept) throws Exception {
        // par is the form held by controller c; the controller is needed so the form can be paused
        // and resumed around the picker.
        Activity par = c.get();
        RecyclerView rv = par.findViewById(R.id.rv_data);
        tapRow(par, R.id.rv_data, rowOf((BaseParShowAdapter) rv.getAdapter(), title));
        c.pause();                                          // the form keeps its inputs while the picker is open
        Intent pick = nextStarted(3000);
        assertEquals(ReferendumSelectDataActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = launch(pick);
        RecyclerView prv = picker.findViewById(R.id.rv_data);
        // The user's departments, among them the two of this module's records.
        ReferendumSelectDataAdapter depts = (ReferendumSelectDataAdapter) prv.getAdapter();
        // Waits until both departments used by this module's records have loaded before choosing
        // one.
        assertTrue(waitFor(() -> names(depts.getData()).containsAll(Arrays.asList("学生工作处", "后勤处")), 5000));
        // indexOf gives -1 if dept is not in the list, and the tap then fails instead of choosing
        // a wrong row.
        tapRow(picker, R.id.rv_data, names(depts.getData()).indexOf(dept));
        ShadowActivity sp = shadowOf(picker);
        assertEquals(dept, sp.getResultIntent().getStringExtra("name"));
        // The picker's own result, carrying the chosen name, reaches the form before it resumes,
        // the same order in which Android returns to an activity.
        shadowOf(par).receiveResult(pick, sp.getResultCode(), sp.getResultIntent());
        c.resume();
        // Gives the form 500 ms to apply the chosen department before the caller goes on.
        settle(500);
    }

    /**
     * Department names in the picker's order; pickDepartment uses an index into this list as the
     * row position.
     */
    static List<String> names(List<SelectDataBean> depts) {
        List<String> out = new ArrayList<>();
        for (SelectDataBean d : depts) out.add(d.getName());
        return out;
    }

    /**
     * Builds the activity with id and type extras, runs it through setup (create, start, resume,
     * visible) and then waits 500 ms for its first load. An empty id with type 1 is how the tests
     * open a blank form.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> cls, String id, int type) {
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("id", id).putExtra("type", type)).setup();
        settle(500);
        return c;
    }

    /**
     * Writes a short file into the app cache dir and returns it; reusing a name overwrites the
     * earlier content.
     */
    static File tmp(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), "sign".getBytes());
        return f;
    }

    @Test
    public void myApprovalsListTheUsersRecordsAndOpenByType() throws Exception {
        // The list must settle at exactly four rows, and titles compares them in the order shown.
        Activity a = launchList(MyOaContractActivity.class, 4);
        assertEquals(Arrays.asList("关于修订学生手册的意见征集", "学生活动中心场地使用申请", "校园网络设备采购合同", "办公用品采购申请"), titles(a));
        assertTrue(texts(a).containsAll(Arrays.asList("我的文件审批", "意见采集", "合同会签", "流程未通过")));
        tapRow(a, R.id.rv_data, 0);
        opened(OaOpinionParActivity.class, "3", 1);       // a draft (no process yet) opens for editing
        tapRow(a, R.id.rv_data, 2);
        opened(OaContractParActivity.class, "1", 2);      // in a process: the applicant's detail
        tapRow(a, R.id.rv_data, 1);
        opened(OaCurrencyParActivity.class, "2", 2);
    }

    @Test
    public void managementAndArchiveOpenTheDetailOfTheRowsType() throws Exception {
        // The management list holds six records; row 3 is an opinion collection, which opens with
        // type 3.
        Activity m = launchList(OaContractMessageActivity.class, 6);
        assertTrue(texts(m).contains("审批管理"));
        assertEquals("教职工培训计划意见征集", titles(m).get(3));
        tapRow(m, R.id.rv_data, 3);
        opened(OaOpinionParActivity.class, "6", 3);
        // The archive list shows two records, and each opens the detail for its own kind with type
        // 4.
        Activity g = launchList(OaContractGDActivity.class, 2);
        assertEquals(Arrays.asList("食堂委托经营合同", "办公用品采购申请"), titles(g));
        tapRow(g, R.id.rv_data, 0);
        opened(OaContractParActivity.class, "4", 4);
        tapRow(g, R.id.rv_data, 1);
        opened(OaCurrencyParActivity.class, "5", 4);
    }

    @Test
    public void newContractIsSubmittedIntoItsProcessAndListed() throws Exception {
        // An empty id with type 1 opens a blank contract form.
        ActivityController<OaContractParActivity> c = open(OaContractParActivity.class, "", 1);
        Activity par = c.get();
        assertTrue(texts(par).contains("合同会签发起"));
        typeRow(par, "合同金额", R.id.et_content, "56000");
        typeRow(par, "合同事宜", R.id.et_content, "实训室空调维保合同");
        typeRow(par, "当事甲方", R.id.et_content, "甘肃某职业学院");
        typeRow(par, "当事乙方", R.id.et_content, "兰州某制冷设备公司");
        // The department 学生工作处 is later stored on the record as orgId D01.
        pickDepartment(c, "我的部门", "学生工作处");
        tap(par, R.id.tv_cancel);                          // 提交: start the process, then save with its orderId
        assertTrue(waitFor(par::isFinishing, 5000));
        // The saved record is found by its name; its orderId links it to the process order and to
        // the order's first task.
        Map<String, Object> rec = s.where("wjsps", "name", "实训室空调维保合同").get(0);
        assertEquals("56000", rec.get("money"));
        assertEquals("D01", rec.get("orgId"));
        assertEquals("1001", rec.get("createBy"));
        Map<String, Object> task = s.where("oaFlowTasks", "orderId", rec.get("orderId")).get(0);
        assertEquals("部门领导", task.get("displayName"));
        assertEquals("teacher", task.get("actor"));         // D01's leader from /OAMainMobile/getbmld
        // The process order's vars carry further account values, and these two must be set.
        Map<?, ?> vars = (Map<?, ?>) s.find("oaFlowOrders", rec.get("orderId")).get("vars");
        assertEquals("zhaoll", vars.get("S_flgwlxr"));
        assertEquals("zhoufd", vars.get("S_fddb"));
        // The new contract now heads the user's list, which grows from four rows to five.
        assertEquals("实训室空调维保合同", titles(launchList(MyOaContractActivity.class, 5)).get(0));
    }

    @Test
    public void newGeneralApprovalAndOpinionCollectionAreSaved() throws Exception {
        ActivityController<OaCurrencyParActivity> c = open(OaCurrencyParActivity.class, "", 1);
        Activity cur = c.get();
        typeRow(cur, "申请内容", R.id.et_content, "运动会器材借用申请");
        typeRow(cur, "审批详情", R.id.et_data11, "借用跳高架两副。");
        pickDepartment(c, "所在部门", "后勤处");
        // Fills the static Code.personBeanList the way a people picker leaves it: one chosen
        // person, then an entry built from R.mipmap.tianjia. The pause and resume below let the
        // form take up the list and the select_type value.
        Code.personBeanList = new ArrayList<>(Arrays.asList(new PersonBean("钱处长", "qiancz", "3006", false), new PersonBean(R.mipmap.tianjia)));
        setField(cur, "select_type", 1);                  // as the approver picker (CirculationActivity) leaves it
        c.pause().resume();
        settle(300);
        tap(cur, R.id.tv_cancel);                          // 提交
        assertTrue(waitFor(cur::isFinishing, 5000));
        Map<String, Object> rec = s.where("wjsps", "name", "运动会器材借用申请").get(0);
        assertEquals("通用审批", rec.get("processType"));
        assertEquals("借用跳高架两副。", rec.get("content"));
        // The chosen approver is stored both as the record's apply person and as the actor of the
        // order's first task.
        assertEquals("qiancz", s.where("wjspApplyPeople", "targetId", rec.get("id")).get(0).get("account"));
        assertEquals("qiancz", s.where("oaFlowTasks", "orderId", rec.get("orderId")).get(0).get("actor"));

        ActivityController<OaOpinionParActivity> co = open(OaOpinionParActivity.class, "", 1);
        Activity op = co.get();
        typeRow(op, "事由", R.id.et_data11, "关于调整作息时间的意见征集");
        pickDepartment(co, "我的部门", "学生工作处");
        tap(op, R.id.tv_commit);                           // 保存: a draft without a process
        assertTrue(waitFor(op::isFinishing, 5000));
        Map<String, Object> draft = s.where("wjsps", "name", "关于调整作息时间的意见征集").get(0);
        assertEquals("意见采集", draft.get("processType"));
        // The user's list now has six rows: the four earlier records plus the two new ones.
        Activity mine = launchList(MyOaContractActivity.class, 6);
        // The draft is found by its title, because its position depends on the list's order.
        tapRow(mine, R.id.rv_data, titles(mine).indexOf("关于调整作息时间的意见征集"));
        opened(OaOpinionParActivity.class, String.valueOf(draft.get("id")), 1);   // a saved draft opens for editing again
    }

    @Test
    public void handlingTabsShowOnlyTheRecordsBothOfTheirAnswersHold() throws Exception {
        // The three tabs are fragments; tab() finds each one by its class, and each loads its own
        // rows.
        FragmentActivity a = (FragmentActivity) launch(OaContractCLActivity.class);
        assertTrue(texts(a).containsAll(Arrays.asList("审批处理", "代办事项", "办理中", "已办事项")));
        Fragment todo = tab(a, 0), running = tab(a, 1), done = tab(a, 2);
        // 代办事项: running records (1, 2, 6) whose active task is the teacher's (1, 6; 2 waits on 钱处长).
        assertTrue(waitFor(() -> rows(todo).equals(Arrays.asList("校园网络设备采购合同", "教职工培训计划意见征集")), 5000));
        // 办理中: records the teacher started or handled (2, 1, 4, 5) whose process still runs (2, 1).
        assertTrue(waitFor(() -> rows(running).equals(Arrays.asList("学生活动中心场地使用申请", "校园网络设备采购合同")), 5000));
        // 已办事项: of those, the ones with a task the teacher finished (4).
        assertTrue(waitFor(() -> rows(done).equals(Arrays.asList("食堂委托经营合同")), 5000));

        tapRow(todo, 1);                                   // an opinion collection to approve: its task goes along
        Intent i = opened(OaOpinionParActivity.class, "6", 6);
        assertEquals("WO105", i.getStringExtra("orderId"));
        assertEquals("WT205", i.getStringExtra("taskId"));
        // The other two tabs open the detail with type 4 and pass the record's orderId.
        tapRow(running, 0);
        assertEquals("WO102", opened(OaCurrencyParActivity.class, "2", 4).getStringExtra("orderId"));
        tapRow(done, 0);
        assertEquals("WO103", opened(OaContractParActivity.class, "4", 4).getStringExtra("orderId"));
    }

    @Test
    public void contractDetailOpenedFromTheListsShowsTheRecord() throws Exception {
        // Uses the extras that the archive and done lists pass: id, orderId and type 4.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OaContractParActivity.class)
                .putExtra("id", "4").putExtra("orderId", "WO103").putExtra("type", 4);
        Activity par = Robolectric.buildActivity(OaContractParActivity.class, i).setup().get();
        // The detail is read straight from the adapter's data once the 800 ms have passed.
        settle(800);                                       // the reply may come before the rows are laid out
        RecyclerView rv = par.findViewById(R.id.rv_data);
        BaseParShowAdapter ui = (BaseParShowAdapter) rv.getAdapter();
        assertEquals("1200000", ui.getData().get(rowOf(ui, "合同金额")).getContent());
        assertEquals("食堂委托经营合同", ui.getData().get(rowOf(ui, "合同事宜")).getContent());
        assertEquals("后勤处", ui.getData().get(rowOf(ui, "我的部门")).getContent());
        assertEquals("食堂委托经营合同.docx", ui.getData().get(rowOf(ui, "附件")).getContent());
        assertEquals("HT2024-017", ui.getData().get(rowOf(ui, "合同编号")).getContent());
        assertTrue(texts(par).containsAll(Arrays.asList("审批详情", "某餐饮管理有限公司", "食堂委托经营合同.docx")));
        // The 审核历史 row opens the history screen for the same record id.
        tapRow(par, R.id.rv_data, rowOf(ui, "审核历史"));
        Intent hist = nextStarted(3000);
        assertEquals(OaContractHinActivity.class.getName(), hist.getComponent().getClassName());
        assertEquals("4", hist.getStringExtra("id"));
    }

    @Test
    public void departmentLeaderSignsAndPassesTheContractOnToTheDeputy() throws Exception {
        // Extras for an active task: its order, process and task ids with type 6, the type that
        // the to-do tab passes.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OaContractParActivity.class).putExtra("id", "1")
                .putExtra("orderId", "WO101").putExtra("processId", "WP1").putExtra("taskId", "WT201").putExtra("type", 6);
        ActivityController<OaContractParActivity> c = Robolectric.buildActivity(OaContractParActivity.class, i).setup();
        Activity par = c.get();
        RecyclerView rv = par.findViewById(R.id.rv_data);
        // The task's step (部门领导) picks the rows; the record fills them.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() > 0 && rowOf((BaseParShowAdapter) rv.getAdapter(), "合同事宜") >= 0
                && "校园网络设备采购合同".equals(((BaseParShowAdapter) rv.getAdapter()).getData().get(rowOf((BaseParShowAdapter) rv.getAdapter(), "合同事宜")).getContent()), 5000));
        // The task's step adds the deputy and co-signer pickers and the pass and revoke actions to
        // the screen.
        assertTrue(texts(par).containsAll(Arrays.asList("审批详情", "分管领导选择", "会签人员选择", "通过", "撤销")));

        tap(par, R.id.tv_commit);                          // 通过 before signing
        assertEquals("请先签字", ShadowToast.getTextOfLatestToast());
        tap(par, R.id.lin_qz);                             // the signature pad answers request 1218 with the picture
        Intent pad = nextStarted(3000);
        assertEquals(ReferendumQzActivity.class.getName(), pad.getComponent().getClassName());
        // Any small file serves as the signature; the same path goes under both extras.
        File sign = tmp("sign.png");
        shadowOf(par).receiveResult(pad, 1218, new Intent().putExtra("path", sign.getPath()).putExtra("bitmapPath", sign.getPath()));
        assertTrue(waitFor(() -> !s.where("oaSigns", "targetId", "WT201").isEmpty(), 5000));   // uploaded, then added to the task

        tap(par, R.id.tv_commit);                          // no deputy picked yet
        assertTrue(waitFor(() -> "请选择分管领导".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The same people-picker setup as before, now choosing the deputy leader.
        Code.personBeanList = new ArrayList<>(Arrays.asList(new PersonBean("孙总", "sunzjl", "3004", false), new PersonBean(R.mipmap.tianjia)));
        setField(par, "select_type", 1);                  // as the people picker leaves it
        c.pause().resume();
        settle(300);
        ((EditText) par.findViewById(R.id.et_rfd_content)).setText("同意采购。");
        tap(par, R.id.tv_commit);
        assertTrue(waitFor(par::isFinishing, 5000));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        // The handled task WT201 is closed and credited to the user, and a new task for WO101 goes
        // to the chosen deputy.
        Map<String, Object> done = s.find("oaFlowTasks", "WT201");
        assertEquals("done", done.get("state"));
        assertEquals("teacher", done.get("operator"));
        // Index 1 is the task after WT201 in the server's list for order WO101.
        Map<String, Object> next = s.where("oaFlowTasks", "orderId", "WO101").get(1);
        assertEquals("分管领导", next.get("displayName"));
        assertEquals("sunzjl", next.get("actor"));
        // The newest history entry for record 1 holds the typed opinion and checkState "0".
        List<Map<String, Object>> hist = s.where("wjspHists", "entityId", "1");
        assertEquals("同意采购。", hist.get(hist.size() - 1).get("checkOpinion"));
        assertEquals("0", hist.get(hist.size() - 1).get("checkState"));
    }

    @Test
    public void eachStepsUiClassBuildsItsRows() {
        // initOaContractUI returns the row beans for a step code; code 1 is the new-contract form.
        assertEquals(Arrays.asList("合同金额", "合同事宜", "当事甲方", "当事乙方", "当事丙方", "我的部门", "附件"), titlesOf(OaContractUI.initOaContractUI(1)));
        List<String> detail = titlesOf(OaContractUI.initOaContractUI(2));
        assertEquals("合同编号", detail.get(0));
        assertEquals("审核历史", detail.get(detail.size() - 1));
        assertFalse(titlesOf(OaContractUI.initOaContractUI(110)).contains("合同编号"));     // 部门领导
        assertTrue(OaContractUI.initOaContractUI(111).get(0).isShowEdit());               // 法律顾问联系人 types the number
        assertTrue(titlesOf(OaContractUI.initOaContractUI(111)).contains("法律附件"));
        assertTrue(titlesOf(OaContractUI.initOaContractUI(112)).contains("意见"));
        assertTrue(titlesOf(OaContractUI.initOaContractUI(113)).contains("意见"));
        assertFalse(titlesOf(OaContractUI.initOaContractUI(114)).contains("意见"));       // 法定代表 delegates instead
        // Code 3 yields no rows, so a code without rows gives an empty list rather than an error.
        assertTrue(OaContractUI.initOaContractUI(3).isEmpty());
        // OaCurrencyUI has a method of the same name that builds the general-approval form.
        assertEquals(Arrays.asList("申请内容", "审批详情", "所在部门", "审批人", "抄送人", "图片", "附件"), titlesOf(OaCurrencyUI.initOaContractUI(1)));
        assertTrue(titlesOf(OaCurrencyUI.initOaContractUI(2)).contains("审核历史"));
    }

    @Test
    public void aNewContractIsNotSavedUntilItsRequiredFieldsAndDepartmentAreGiven() throws Exception {
        // Each 保存 tap reports the first missing field, in a fixed order: amount, matter, second
        // party, then department.
        ActivityController<OaContractParActivity> c = open(OaContractParActivity.class, "", 1);
        Activity par = c.get();
        int before = s.list("wjsps").size();
        tap(par, R.id.tv_commit);                          // 保存
        assertEquals("请输入合同金额", ShadowToast.getTextOfLatestToast());
        typeRow(par, "合同金额", R.id.et_content, "3000");
        tap(par, R.id.tv_commit);
        assertEquals("请输入合同事宜", ShadowToast.getTextOfLatestToast());
        typeRow(par, "合同事宜", R.id.et_content, "打印机维修");
        typeRow(par, "当事甲方", R.id.et_content, "甘肃某职业学院");
        tap(par, R.id.tv_commit);
        assertEquals("请输入当事乙方", ShadowToast.getTextOfLatestToast());
        typeRow(par, "当事乙方", R.id.et_content, "某办公设备公司");
        tap(par, R.id.tv_commit);
        assertEquals("请选择所在部门", ShadowToast.getTextOfLatestToast());
        settle(300);
        // After a 300 ms wait, no wjsps record may have been added by the refused saves.
        assertEquals(before, s.list("wjsps").size());
        pickDepartment(c, "我的部门", "学生工作处");
        tap(par, R.id.tv_commit);
        assertTrue(waitFor(par::isFinishing, 5000));
        assertEquals("D01", s.where("wjsps", "name", "打印机维修").get(0).get("orgId"));
    }

    @Test
    public void approvalsToReadListWhatTheServerHoldsAndTheReaderSubmitsAnOpinion() throws Exception {
        // The three tabs are told apart by their typeId argument through cy().
        FragmentActivity a = (FragmentActivity) launch(OaContractCYActivity.class);
        assertTrue(texts(a).contains("审批传阅"));
        Fragment toRead = cy(a, "1"), read = cy(a, "2"), sent = cy(a, "3");
        assertTrue(waitFor(() -> rows(toRead).equals(Arrays.asList("食堂委托经营合同"))
                && rows(read).equals(Arrays.asList("校园网络设备采购合同")) && rows(sent).equals(Arrays.asList("学生活动中心场地使用申请")), 5000));
        // The to-read row opens with type 7 and carries the circulation id WC1.
        tapRow(toRead, 0);
        Intent i = opened(OaContractParActivity.class, "4", 7);
        assertEquals("WC1", i.getStringExtra("cyId"));
        // The detail is built from the captured Intent itself, so it receives exactly the extras
        // that the list passed.
        Activity par = Robolectric.buildActivity(OaContractParActivity.class, i).setup().get();
        settle(500);
        ((EditText) par.findViewById(R.id.et_rfd_content)).setText("已阅，无意见。");
        // Even with an opinion typed, the submit is refused until a signature has been given.
        tap(par, R.id.tv_commit);
        assertEquals("请先签字", ShadowToast.getTextOfLatestToast());
        tap(par, R.id.lin_qz);
        Intent pad = nextStarted(3000);
        File sign = tmp("sign.png");
        shadowOf(par).receiveResult(pad, 1218, new Intent().putExtra("path", sign.getPath()).putExtra("bitmapPath", sign.getPath()));
        settle(500);
        tap(par, R.id.tv_commit);
        assertTrue(waitFor(par::isFinishing, 5000));
        assertEquals("传阅成功", ShadowToast.getTextOfLatestToast());
        // Finishing marks the circulation record with state "1" and the typed remark.
        Map<String, Object> cy = s.find("wjspCys", "WC1");
        assertEquals("1", cy.get("state"));
        assertEquals("已阅，无意见。", cy.get("remark"));
        FragmentActivity again = (FragmentActivity) launch(OaContractCYActivity.class);   // now among the read ones
        Fragment read2 = cy(again, "2");
        assertTrue(waitFor(() -> rows(read2).equals(Arrays.asList("食堂委托经营合同", "校园网络设备采购合同")), 5000));
        // The to-read tab is empty afterwards.
        assertTrue(rows(cy(again, "1")).isEmpty());
    }

    @Test
    public void reviewHistoryShowsTheFinishedSteps() throws Exception {
        // History for record 4 only.
        Activity h = launch(new Intent(RuntimeEnvironment.getApplication(), OaContractHinActivity.class).putExtra("id", "4"));
        assertTrue(waitFor(() -> texts(h).containsAll(Arrays.asList("审核历史", "部门领导", "王老师", "同意签订。", "法定代表", "周校长", "同意。")), 5000));
        assertFalse(texts(h).contains("钱处长"));          // another record's step
    }

    @Test
    public void aPickedAttachmentIsUploadedSavedAndOpenedFromTheDetail() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<OaContractParActivity> c = open(OaContractParActivity.class, "", 1);
        Activity par = c.get();
        RecyclerView rv = par.findViewById(R.id.rv_data);
        tapRow(par, R.id.rv_data, rowOf((BaseParShowAdapter) rv.getAdapter(), "附件"));
        Intent pick = nextStarted(3000);
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "维保报价单.docx");
        Files.write(doc.toPath(), "报价".getBytes("UTF-8"));
        // The document picker answers under the SELECTED_DOCS key, and the upload starts from this
        // result.
        shadowOf(par).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DOCS", new ArrayList<>(Arrays.asList(doc.getPath()))));
        assertTrue(waitFor(() -> !s.where("fileInfos", "fileName", "维保报价单.docx").isEmpty(), 5000));
        settle(300);
        typeRow(par, "合同金额", R.id.et_content, "8000");
        typeRow(par, "合同事宜", R.id.et_content, "空调维保合同");
        typeRow(par, "当事甲方", R.id.et_content, "甘肃某职业学院");
        typeRow(par, "当事乙方", R.id.et_content, "某制冷公司");
        pickDepartment(c, "我的部门", "学生工作处");
        tap(par, R.id.tv_commit);                          // 保存
        assertTrue(waitFor(par::isFinishing, 5000));
        Map<String, Object> rec = s.where("wjsps", "name", "空调维保合同").get(0);
        // The saved record's fileId points at the uploaded file's entry.
        assertEquals(s.where("fileInfos", "fileName", "维保报价单.docx").get(0).get("id"), rec.get("fileId"));

        // Type 2 with the new id opens the saved record as a detail.
        Activity detail = open(OaContractParActivity.class, String.valueOf(rec.get("id")), 2).get();
        RecyclerView drv = detail.findViewById(R.id.rv_data);
        BaseParShowAdapter ui = (BaseParShowAdapter) drv.getAdapter();
        assertEquals("维保报价单.docx", ui.getData().get(rowOf(ui, "附件")).getContent());
        tapRow(detail, R.id.rv_data, rowOf(ui, "附件"));
        Intent view = nextStarted(5000);
        assertEquals(Intent.ACTION_CHOOSER, view.getAction());
        // The chooser wraps the view Intent in EXTRA_INTENT. The file at its data path is the copy
        // the app wrote, and its bytes must match the uploaded content.
        File got = new File(((Intent) view.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getPath());
        assertEquals("报价", new String(Files.readAllBytes(got.toPath()), "UTF-8"));
    }

    @Test
    public void aToReadRowOpensWithItsCyIdAfterAnEmptyLastPage() throws Exception {
        FragmentActivity a = (FragmentActivity) launch(OaContractCYActivity.class);
        Fragment toRead = cy(a, "1");
        assertTrue(waitFor(() -> rows(toRead).equals(Arrays.asList("食堂委托经营合同")), 5000));
        ((BaseListFragment) toRead).onLoadmore(null);       // scrolled to the end: page 2 is empty
        // The next page brings no rows and the list reports that everything is shown; the existing
        // row must still open with its cyId afterwards.
        assertTrue(waitFor(() -> "已展现全部数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
        tapRow(toRead, 0);
        assertEquals("WC1", opened(OaContractParActivity.class, "4", 7).getStringExtra("cyId"));
    }

    @Test
    public void submittingWithoutARequiredFieldStartsNoProcess() throws Exception {
        // Number of process orders before the attempts; none of the three refused submits below
        // may add one.
        int orders = s.list("oaFlowOrders").size();
        Activity op = open(OaOpinionParActivity.class, "", 1).get();
        typeRow(op, "事由", R.id.et_data11, "关于食堂服务的意见征集");
        tap(op, R.id.tv_cancel);                           // 提交 without a department
        assertEquals("请选择我的部门", ShadowToast.getTextOfLatestToast());

        ActivityController<OaCurrencyParActivity> cc = open(OaCurrencyParActivity.class, "", 1);
        typeRow(cc.get(), "申请内容", R.id.et_content, "会议室借用申请");
        pickDepartment(cc, "所在部门", "后勤处");
        // The approver is set so that only the missing 审批详情 blocks this submit.
        Code.personBeanList = new ArrayList<>(Arrays.asList(new PersonBean("钱处长", "qiancz", "3006", false), new PersonBean(R.mipmap.tianjia)));
        setField(cc.get(), "select_type", 1);
        cc.pause().resume();
        tap(cc.get(), R.id.tv_cancel);                     // no 审批详情
        assertEquals("请输入审批详情", ShadowToast.getTextOfLatestToast());

        ActivityController<OaContractParActivity> c = open(OaContractParActivity.class, "", 1);
        pickDepartment(c, "我的部门", "学生工作处");
        tap(c.get(), R.id.tv_cancel);                      // no 合同金额
        assertEquals("请输入合同金额", ShadowToast.getTextOfLatestToast());
        // Waits for any late request before the orders are counted.
        settle(500);
        assertEquals(orders, s.list("oaFlowOrders").size());
    }

    /**
     * Finds the OaContractCYFragment whose typeId argument matches. Each such fragment must have
     * arguments, or the getString call throws.
     */
    static Fragment cy(FragmentActivity a, String typeId) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OaContractCYFragment && typeId.equals(f.getArguments().getString("typeId"))) return f;
        }
        throw new AssertionError("no tab " + typeId);
    }

    /**
     * Titles of the row beans in list order, used on the output of the UI builders.
     */
    static List<String> titlesOf(List<com.velvolor.bean.BaseParBean> rows) {
        List<String> out = new ArrayList<>();
        for (com.velvolor.bean.BaseParBean b : rows) out.add(b.getTitle());
        return out;
    }

    /**
     * Indexes 0, 1 and 2 map to OaContractCLFragment0, 1 and 2; a tab not yet added to the
     * fragment manager fails here.
     */
    static Fragment tab(FragmentActivity a, int index) {
        Class<?> c = Arrays.asList(OaContractCLFragment0.class, OaContractCLFragment1.class, OaContractCLFragment2.class).get(index);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f;
        throw new AssertionError("no tab " + index);
    }

    /**
     * The same forced layout as the activity version, applied to the fragment's own list; the
     * fragment's view must already exist.
     */
    static void tapRow(Fragment f, int position) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_data);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Gives an empty list while the fragment has no view yet, so the waitFor loops keep polling
     * instead of throwing.
     */
    static List<String> rows(Fragment f) {
        List<String> out = new ArrayList<>();
        if (f.getView() == null) return out;
        RecyclerView rv = f.getView().findViewById(R.id.rv_data);
        for (ReferendumListBean b : ((ReferendumListAdapter) rv.getAdapter()).getData()) out.add(b.getStr1());
        return out;
    }

    /**
     * Sets a field declared on the object's exact class; getDeclaredField throws
     * NoSuchFieldException for a field inherited from a superclass.
     */
    static void setField(Object o, String name, Object v) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, v);
    }
}
