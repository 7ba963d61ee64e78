// Stand-in for the school's server (not the real one): paths of outgoing documents (发文), their workflow and circulation.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

/**
 * dispatch/**: documents (fwDispatches), their workflow tasks (fwTasks: one active task per order), review
 * history (fwHistory), circulation records (fwCirculations), document types (fwDocTypes) and favourites.
 * Answers carry their keys next to httpCode, as the beans read them (fwpage, fwdetail, resultPage, ...).
 * On paths other modules serve too, a handler answers only requests that name this module's records
 * (its circulations, tasks, orders, processName/processId "dispatch", processType "gwfw", flag "发文") and
 * returns null for the rest. The seed's circulation ids start at 9001, so they never meet the ids of other
 * modules' records. Signatures and favourites carry nothing to tell the modules apart: this module keeps
 * them all. File uploads are Affairs'; departments, people and groups are PeopleRoutes'.
 */
public class DispatchRoutes implements Routes {
    private static final String DOCS = "fwDispatches";
    private static final String TASKS = "fwTasks";
    private static final String HIST = "fwHistory";
    private static final String CY = "fwCirculations";
    /** The steps of the dispatch workflow in order; the last one archives the document. */
    private static final List<String> STEPS = Arrays.asList("rect15", "rect7", "rect22");
    private static final List<String> STEP_NAMES = Arrays.asList("部门领导审核", "分管领导签发", "办公室办结");
    /** What this module's callers send on shared paths: processName / processId, processType, flag. */
    private static final String PROCESS = "dispatch";
    private static final String TYPE = "gwfw";
    private static final String FLAG = "发文";

    private StandInServer s;

    @Override
    public void register(StandInServer s) {
        this.s = s;
        // Comm.Fwpage: the user's own documents, newest first.
        s.onSignedIn("/gwgldispatchMobile/read/fwpage", r ->
                with("fwpage", page(r, s.where(DOCS, "userId", me(r)))));
        // Comm.Fwglpage: every document (management list).
        s.onSignedIn("/gwgldispatchMobile/read/fwglpage", r -> with("fwpage", page(r, s.list(DOCS))));
        // Comm.FWGdlist: archived documents; data is the page's rows.
        s.onSignedIn("/gwgldispatchMobile/read/gdlist", r ->
                with("data", page(r, s.where(DOCS, "gdType", "已归档")).get("records")));
        // Comm.Fwdetail {id}: fwdetail.
        s.onSignedIn("/gwgldispatchMobile/read/fwdetail", r -> {
            Map<String, Object> d = s.find(DOCS, r.param("id"));
            return d == null ? fail("500", "发文不存在") : with("fwdetail", d);
        });
        // Comm.UpdateGwgldispatch: saves a new document (no id) or changes one; an order id marks it submitted.
        s.onSignedIn("/gwgldispatchMobile/updateGwgldispatch", r -> {
            Map<String, Object> b = new LinkedHashMap<>(r.body());
            b.put("updateTime", now());
            Map<String, Object> d = b.get("id") == null ? null : s.find(DOCS, b.get("id"));
            if (d == null) {
                if (b.get("disTitle") == null) return fail("500", "缺少发文标题");
                b.remove("id");
                b.put("userId", me(r));
                b.put("disFronts", r.user.get("userName"));
                b.putIfAbsent("processId", "");
                b.putIfAbsent("processType", "草稿");
                d = s.insert(DOCS, b);
            } else {
                d.putAll(b);
            }
            if (!"".equals(String.valueOf(d.getOrDefault("processId", ""))) && "".equals(d.get("processType"))) {
                d.put("processType", "审核中");
            }
            return with("resultMsg", "保存成功");
        });
        // Comm.FwDeleteDispatch {id}.
        s.onSignedIn("/gwgldispatchMobile/deleteDispatch", r ->
                s.list(DOCS).remove(s.find(DOCS, r.param("id"))) ? with("resultMsg", "删除成功") : fail("500", "发文不存在"));
        // Comm.ChFw {ids}: withdraws a submitted document back to a draft, ending its order.
        s.onSignedIn("/gwgldispatchMobile/chFw", r -> {
            Map<String, Object> d = s.find(DOCS, r.param("ids"));
            if (d == null) return fail("500", "发文不存在");
            s.list(TASKS).removeAll(s.where(TASKS, "orderId", d.get("processId")));
            d.put("processId", "");
            d.put("processType", "已撤回");
            Map<String, Object> m = ok(null);
            m.put("msg", "成功");
            return m;
        });
        // Comm.CbFw / GwgldispatchMobileCB {ids}: urges the current handler.
        s.onSignedIn("/gwgldispatchMobile/cb", r -> {
            Map<String, Object> d = s.find(DOCS, r.param("ids"));
            if (d == null) return fail("500", "发文不存在");
            d.put("cbCount", Integer.parseInt(String.valueOf(d.getOrDefault("cbCount", "0"))) + 1 + "");
            return with("sendResult", "催办成功");
        });
        // Comm.GetHisByEntityId {id}: histList of the document's reviews.
        s.onSignedIn("/gwgldispatchMobile/getHisByEntityId", r -> with("histList", s.where(HIST, "entityId", r.param("id"))));
        // Comm.GetcategoryByOrgId {orgId}: the document types of the department (categoryList). Shared with referendum.
        s.onSignedIn("/gwglcategory/getcategoryByOrgId", r ->
                s.find("depts", r.param("orgId")) == null ? null : with("categoryList", s.where("fwDocTypes", "orgId", r.param("orgId"))));
        // Comm.GetcategoryByOrgId2 {orgId, flId}: the workflow branch of the department and type.
        s.onSignedIn("/gwgldispatchMobile/getcategoryByOrgId", r -> {
            Object dept = s.find("depts", r.param("orgId"));
            if (dept == null || s.find("fwDocTypes", r.param("flId")) == null) return fail("500", "没有流程分支");
            return with("resultX", ((Map<?, ?>) dept).get("branch"));
        });
        // Comm.StartProcessByName {processName}: the process id only (the app then starts it by id).
        s.onSignedIn("/snaker/flow/startProcessByName", r -> {
            if (!PROCESS.equals(r.param("processName"))) return null;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", "");
            d.put("processId", PROCESS);
            return ok(d);
        });
        // Comm.StartProcessById {processId, operator, args}: a new order (a new id) at the first step, held by S_bmld.
        s.onSignedIn("/snaker/flow/startProcessById", r -> {
            if (!PROCESS.equals(r.param("processId"))) return null;
            Map<String, Object> args = map(r.body().get("args"));
            if (args.get("S_bmld") == null || args.get("S_result") == null) return fail("500", "缺少流程参数");
            Map<String, Object> t = task("ORD" + UUID.randomUUID().toString().replace("-", ""), 0, String.valueOf(args.get("S_bmld")));
            t.put("args", args);
            addTask(t);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", t.get("orderId"));
            return ok(d);
        });
        // Comm.GetOrderActiveTask ?orderId.
        s.onSignedIn("/snaker/flow/getOrderActiveTask", r ->
                myOrder(r.param("orderId")) ? ok(s.where(TASKS, "orderId", r.param("orderId"))) : null);
        // Comm.OrderIsComplete ?orderId: data.orderState "0" when the order has ended (no active task).
        s.onSignedIn("/snaker/flow/orderIsComplete", r -> {
            if (!myOrder(r.param("orderId"))) return null;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderState", s.where(TASKS, "orderId", r.param("orderId")).isEmpty() ? "0" : "1");
            return ok(d);
        });
        // Comm.DeleteIncoming {orderId}: ends the order.
        s.onSignedIn("/snaker/flow/orderTerminate", r -> {
            if (!myOrder(r.param("orderId"))) return null;
            s.list(TASKS).removeAll(s.where(TASKS, "orderId", r.param("orderId")));
            return ok(null);
        });
        // Comm.SNAKERtaprocess (form): the handler's decision; agreeing moves to the next step or ends the order
        // (the step after rect7 goes to the issuer S_qfr chosen there).
        s.onSignedIn("/snaker/flow/process", r -> {
            Map<String, Object> t = s.find(TASKS, r.param("taskId"));
            if (t == null) return null;
            Map<String, Object> doc = s.where(DOCS, "processId", t.get("orderId")).stream().findFirst().orElse(null);
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("entityId", doc == null ? null : doc.get("id"));
            h.put("taskName", t.get("taskName"));
            h.put("checkState", r.param("S_checkState"));
            h.put("checkOpinion", r.param("S_checkOpinion"));
            h.put("sign", "");
            h.put("updateTime", now());
            h.put("handlerId", me(r));
            h.put("sysUser", userName(r));
            s.insert(HIST, h);
            s.list(TASKS).remove(t);
            int step = STEPS.indexOf(String.valueOf(t.get("taskKey")));
            if ("0".equals(r.param("S_checkState")) && step + 1 < STEPS.size()) {
                String next = step == 1 && r.param("S_qfr") != null ? r.param("S_qfr") : String.valueOf(t.get("operator"));
                addTask(task(String.valueOf(t.get("orderId")), step + 1, next));
            }
            return ok(null);
        });
        // Comm.ListWcldb {}: documents whose order has a task waiting for this user.
        s.onSignedIn("/gwgldispatchMobile/read/listWcldb", r -> with("data", docsOf(mine(r))));
        // Comm.GetOrderActiveTaskActive {processType "gwfw", orderIds, pageNum}: this user's active tasks among those orders.
        s.onSignedIn("/snaker/task/active", r -> TYPE.equals(r.param("processType")) ? tasks(r, mine(r)) : null);
        // Comm.GetEntityByOrderIdBLZ {}: documents this user handled whose order is still running.
        s.onSignedIn("/gwgldispatchMobile/getEntityByOrderIdBLZ", r -> with("entityList", docsOf(running(r))));
        // Comm.GetActivtyOrdersActTaskInfoByOrderIds {processType "gwfw", orderIds, pageNum}: the active tasks of those orders.
        s.onSignedIn("/snaker/flow/getActivtyOrdersActTaskInfoByOrderIds", r ->
                TYPE.equals(r.param("processType")) ? tasks(r, running(r)) : null);
        // Comm.GetYclList {pageNum}: documents this user has handled (gwglDispatchPage.records, pages).
        s.onSignedIn("/gwgldispatchMobile/getYclList", r -> {
            List<Map<String, Object>> done = new ArrayList<>();
            for (Map<String, Object> h : s.where(HIST, "handlerId", me(r))) {
                Map<String, Object> d = s.find(DOCS, h.get("entityId"));
                if (d != null && !done.contains(d)) done.add(d);
            }
            return with("gwglDispatchPage", page(r, done));
        });
        // Comm.AddSign {img, targetId, ...}: keeps the signature (every module's: nothing tells them apart).
        s.onSignedIn("/Sign/addSign", r -> {
            s.insert("fwSigns", new LinkedHashMap<>(r.body()));
            return ok(null);
        });
        // Comm.AddQsRelation {userId, orgId, jobId (comma lists), orderId, id | parentId + target}: circulates.
        s.onSignedIn("/gwglrelationMobile/addQsRelation", r -> {
            if (!FLAG.equals(r.param("flag"))) return null;
            String target = r.param("target") != null ? r.param("target") : r.param("id");
            if (r.param("userId") == null || r.param("userId").isEmpty() || s.find(DOCS, target) == null) {
                return fail("500", "传阅失败");
            }
            String[] users = r.param("userId").split(",");
            String[] orgs = String.valueOf(r.param("orgId")).split(",");
            for (int i = 0; i < users.length; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("target", target);
                c.put("userId", users[i]);
                c.put("orgId", i < orgs.length ? orgs[i] : "");
                c.put("parentId", r.param("parentId"));
                c.put("createBy", me(r));
                c.put("ypType", r.param("parentId") == null ? "领导阅批" : "部门阅批");
                c.put("state", "0");
                s.insert(CY, c);
            }
            return with("resultMsg", "传阅成功");
        });
        // Comm.GetbjType {target}: "是" when every circulation of the document has been read.
        s.onSignedIn("/gwglrelationMobile/getbjType", r -> with("resultMsg", allRead(s.where(CY, "target", r.param("target")))));
        // Comm.GetbjTypeMoreCy {id}: "是" when the circulations passed on from this one have been read.
        s.onSignedIn("/gwglrelationMobile/getbjTypeMoreCy", r -> with("resultMsg", allRead(s.where(CY, "parentId", r.param("id")))));
        // Comm.GetYpType {id}: resultmsg, the kind of reading of the circulation.
        s.onSignedIn("/gwglrelationMobile/getYpType", r -> {
            Map<String, Object> c = s.find(CY, r.param("id"));
            return c == null ? null : with("resultmsg", c.get("ypType"));
        });
        // Comm.UpdateGwglRelation {id, img, base64, remark}: the reader's opinion; the circulation is read.
        s.onSignedIn("/gwglrelationMobile/updateGwglRelation", r -> {
            Map<String, Object> c = s.find(CY, r.param("id"));
            if (c == null) return null;
            c.put("state", "1");
            c.put("remark", r.param("remark"));
            c.put("img", r.param("img"));
            c.put("updateTime", now());
            Map<String, Object> m = ok(null);
            m.put("msg", "阅批成功");
            return m;
        });
        // Comm.FwZs {id, userIds, orgIds} / FwCs {id, peopleId}: main and copy recipients of the archived document.
        s.onSignedIn("/gwgldispatchMobile/fwZs", r -> change(r.param("id"), "zsUserIds", r.param("userIds")));
        s.onSignedIn("/gwgldispatchMobile/fwCs", r -> change(r.param("id"), "csUserIds", r.param("peopleId")));
        // Comm.FwGetCyToMy / FwGetCyHis {userId, pageNum}: circulations to this user, unread / read.
        s.onSignedIn("/gwgldispatchMobile/getCyToMy", r -> cyPage(r, "userId", "0"));
        s.onSignedIn("/gwgldispatchMobile/getCyHis", r -> cyPage(r, "userId", "1"));
        // Comm.FwGetMyCy {userId, pageNum}: circulations this user sent.
        s.onSignedIn("/gwgldispatchMobile/getMyCy", r -> cyPage(r, "createBy", null));
        // Comm.GetCyYcy {target, pageNum}: the document's recipients (userInfoPage.records).
        s.onSignedIn("/gwglrelationMobile/getCyYcy", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.where(CY, "target", r.param("target"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", c.get("id"));
                row.put("userName", PeopleRoutes.user(s, "userId", c.get("userId")).get("userName"));
                row.put("orgName", map(s.find("depts", c.get("orgId"))).get("name"));
                rows.add(row);
            }
            return with("userInfoPage", page(r, rows));
        });
        // Comm.Cxcy {id}: revokes one recipient.
        s.onSignedIn("/gwglrelationMobile/cxcy", r ->
                s.list(CY).remove(s.find(CY, r.param("id"))) ? with("resultmsg", "成功") : fail("500", "传阅不存在"));
        // Comm.GetScGroup {}: favourite groups; Comm.Addscgl: adds a favourite (every module's: nothing tells them apart).
        s.onSignedIn("/scglCollectionMobile/getScGroup", r -> with("resultList", s.list("fwFavGroups")));
        s.onSignedIn("/scglCollectionMobile/addscgl", r -> {
            if (s.find("fwFavGroups", r.param("groupId")) == null) return fail("500", "收藏分组不存在");
            s.insert("fwFavorites", new LinkedHashMap<>(r.body()));
            return with("resultMsg", "收藏成功");
        });
        // The to-do lists (LeaveRoutes.TODO): my tasks, circulations to me and from me still unread, and the
        // documents of the 办理中 tab.
        s.onList(LeaveRoutes.TODO, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : mine(r)) {
                for (Map<String, Object> d : s.where(DOCS, "processId", t.get("orderId"))) {
                    out.add(LeaveRoutes.task(LeaveRoutes.todo("公文发文", "待办", d, d.get("disTitle"), t.get("orderId")), t.get("processId"), t.get("taskId"), t.get("taskKey")));
                }
            }
            for (Map<String, Object> d : docsOf(running(r))) out.add(LeaveRoutes.todo("公文发文", "办理中", d, d.get("disTitle"), d.get("processId")));
            for (Map<String, Object> c : s.where(CY, "state", "0")) {
                Map<String, Object> d = s.find(DOCS, c.get("target"));
                if (d != null && me(r).equals(c.get("userId"))) out.add(LeaveRoutes.cy(LeaveRoutes.todo("公文发文", "传阅", d, d.get("disTitle"), d.get("processId")), c.get("id")));
                if (d != null && me(r).equals(c.get("createBy"))) out.add(LeaveRoutes.todo("公文发文传阅", "办理中", d, d.get("disTitle"), d.get("processId")));
            }
            return ok(out);
        });
        // The seeded documents' files (filedId ...) are served at their path; the seed holds no file bytes,
        // a download gets the document's record. Uploaded files are Affairs' (fileInfoList, bytes kept).
        for (Map<String, Object> d : s.list(DOCS)) {
            for (String k : new String[]{"filedId", "realFiledId", "pdfFiledId"}) {
                if (String.valueOf(d.get(k)).startsWith("/")) s.on((String) d.get(k), r -> ok(d));
            }
        }
    }

    // ---- helpers

    private static Map<String, Object> with(String key, Object value) {
        Map<String, Object> m = ok(null);
        m.remove("data");
        m.put(key, value);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Object me(Request r) {
        return r.user.get("id");
    }

    private static Map<String, Object> userName(Request r) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userName", r.user.get("userName"));
        return u;
    }

    /** True when the order is one of this module's: a task of it is active, or a document holds it. */
    private boolean myOrder(Object orderId) {
        return !s.where(TASKS, "orderId", orderId).isEmpty() || !s.where(DOCS, "processId", orderId).isEmpty();
    }

    private static Map<String, Object> task(String orderId, int step, String operator) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("orderId", orderId);
        t.put("processId", PROCESS);
        t.put("taskKey", STEPS.get(step));
        t.put("taskName", STEP_NAMES.get(step));
        t.put("operator", operator);
        return t;
    }

    /** Adds an active task; its taskId is its record id. */
    private void addTask(Map<String, Object> t) {
        s.insert(TASKS, t).put("taskId", t.get("id"));
    }

    /** The active tasks waiting for the signed-in user's account. */
    private List<Map<String, Object>> mine(Request r) {
        return s.where(TASKS, "operator", r.user.get("account"));
    }

    /** The active tasks of orders whose documents this user has already handled. */
    private List<Map<String, Object>> running(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : s.where(HIST, "handlerId", me(r))) {
            Map<String, Object> d = s.find(DOCS, h.get("entityId"));
            if (d == null) continue;
            for (Map<String, Object> t : s.where(TASKS, "orderId", d.get("processId"))) {
                if (!out.contains(t)) out.add(t);
            }
        }
        return out;
    }

    private List<Map<String, Object>> docsOf(List<Map<String, Object>> tasks) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : tasks) {
            for (Map<String, Object> d : s.where(DOCS, "processId", t.get("orderId"))) {
                if (!out.contains(d)) out.add(d);
            }
        }
        return out;
    }

    /** data.page {totalPages, result}: those tasks whose order is among the request's orderIds, paged. */
    private Map<String, Object> tasks(Request r, List<Map<String, Object>> tasks) {
        Object ids = r.body().get("orderIds");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> t : tasks) {
            if (ids instanceof List && ((List<?>) ids).contains(t.get("orderId"))) hits.add(t);
        }
        Map<String, Object> p = page(r, hits);
        Map<String, Object> pg = new LinkedHashMap<>();
        pg.put("totalPages", String.valueOf(p.get("pages")));
        pg.put("result", p.get("records"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("page", pg);
        return ok(d);
    }

    private Map<String, Object> change(String id, String key, String value) {
        Map<String, Object> d = s.find(DOCS, id);
        if (d == null || value == null) return fail("500", "发文不存在");
        d.put(key, value);
        return ok(null);
    }

    private static String allRead(List<Map<String, Object>> cys) {
        for (Map<String, Object> c : cys) {
            if (!"1".equals(c.get("state"))) return "否";
        }
        return "是";
    }

    /** resultPage.records: the circulations of the user (by key), of one state when given, as document rows with cyId. */
    private Map<String, Object> cyPage(Request r, String key, String state) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : s.where(CY, key, r.param("userId"))) {
            Map<String, Object> d = s.find(DOCS, c.get("target"));
            if (d == null || state != null && !state.equals(c.get("state"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(d);
            row.put("cyId", c.get("id"));
            rows.add(row);
        }
        return with("resultPage", page(r, rows));
    }
}
