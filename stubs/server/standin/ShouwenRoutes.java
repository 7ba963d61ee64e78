// Stand-in for the school's server (not the real one): paths of incoming documents (收文, shouwen/**).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.okWith;
import static standin.StandInServer.with;

/**
 * Incoming documents (swIncomings), their workflow orders and tasks (swOrders, swTasks, swHistory),
 * circulation (swRelations) and favourites (swFavorites). Workflow: rect1 the drafter's own review, rect3
 * the department leader (S_bmld), rect6 filing (办结); approving rect6 or rejecting any task ends the order
 * (state "0"). Paths other modules serve too answer only requests that name a 收文 record, process
 * ("incoming"), process type ("gwsw"), flag or type ("收文"), and return null for the rest. Not answered
 * here (their owner answers for everyone): file uploads (Affairs); document types and sending units of
 * the shared picker (Referendum); favourite groups (Dispatch); departments, their checkers and people
 * (PeopleRoutes).
 */
public class ShouwenRoutes implements Routes {
    private static final List<String> STEPS = Arrays.asList("rect1", "rect3", "rect6");
    private static final List<String> STEP_NAMES = Arrays.asList("收文登记", "拟办", "办结");
    /** The 收文 process (processName / processId), its processType in task lists, and its flag / sign type. */
    private static final String PROCESS = "incoming";
    private static final String TYPE = "gwsw";
    private static final String FLAG = "收文";

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static <T> List<T> newestFirst(List<T> l) {
        List<T> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }

    /** The page pageNum (10 a page) of items. */
    private static List<Map<String, Object>> slice(Request r, List<Map<String, Object>> items) {
        return (List<Map<String, Object>>) StandInServer.page(r, items).get("records");
    }

    /** True when the collection has a record whose key has the value (a request names one of ours). */
    private static boolean ours(StandInServer s, String collection, String key, Object value) {
        return !s.where(collection, key, value).isEmpty();
    }

    /** Orders ids sent as a JSON array. */
    @SuppressWarnings("unchecked")
    private static List<String> ids(Request r, String key) {
        List<String> out = new ArrayList<>();
        Object v = r.body().get(key);
        if (v instanceof List) for (Object o : (List<Object>) v) out.add(String.valueOf(o));
        return out;
    }

    @Override
    public void register(StandInServer s) {
        // ---- the documents

        // Comm.Swpage {userId, pageNum}: swpage.records, the user's documents, newest first.
        s.onSignedIn("/gwglincomingMobile/read/swpage", r -> okWith("swpage",
                StandInServer.page(r, newestFirst(s.where("swIncomings", "createBy", r.param("userId"))))));
        // Comm.Swglpage {pageNum}: every document (收文管理), as swpage.records (ShouWenMessageActivity reads MyShouWenBean).
        s.onSignedIn("/gwglincomingMobile/read/swglpage", r -> okWith("swpage",
                StandInServer.page(r, newestFirst(s.list("swIncomings")))));
        // Comm.SWGdlist {userId, pageNum}: data is the page of filed (已归档) documents.
        s.onSignedIn("/gwglincomingMobile/read/gdlist", r -> ok(slice(r,
                newestFirst(s.where("swIncomings", "gdType", "已归档")))));
        // Comm.Swdetail {id}: swdetail is the document.
        s.onSignedIn("/gwglincomingMobile/read/swdetail", r -> {
            Map<String, Object> d = s.find("swIncomings", r.param("id"));
            return d == null ? fail("500", "收文不存在") : okWith("swdetail", d);
        });
        // Comm.GetMaxNum: maxNum, the next free number (收文编号).
        s.onSignedIn("/gwglincomingMobile/getMaxNum", r -> {
            long max = 0;
            for (Map<String, Object> d : s.list("swIncomings")) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(d.get("gwNum")).replaceAll("\\D", "")));
                } catch (NumberFormatException ignored) {
                    // a number without digits does not count
                }
            }
            return okWith("maxNum", String.valueOf(max + 1));
        });
        // Comm.UpdateGwglIncoming: JSON; with an id it changes that document, without one it adds it.
        s.onSignedIn("/gwglincomingMobile/updateGwglIncoming", r -> {
            Map<String, Object> d = new LinkedHashMap<>(r.body());
            d.put("updateTime", now());
            Map<String, Object> rec;
            if (d.get("id") != null) {
                rec = s.update("swIncomings", d.get("id"), d);
                if (rec == null) return fail("500", "收文不存在");
            } else {
                d.put("createBy", r.user.get("id"));
                d.put("createTime", d.get("updateTime"));
                d.putIfAbsent("processId", "");
                d.putIfAbsent("processType", "");
                Map<String, Object> org = s.find("depts", d.get("orgId"));
                if (org != null) d.put("orgName", org.get("name"));
                rec = s.insert("swIncomings", d);
            }
            return okWith("entityId", rec.get("id"), "msg", "保存成功");
        });
        // Comm.UpdateGwglIncomingLZ: the document passed on (流转) to another department: a new
        // document with parentId, owned by that department's user.
        s.onSignedIn("/gwglincomingMobile/updateGwglIncomingLZ", r -> {
            Map<String, Object> d = new LinkedHashMap<>(r.body());
            Map<String, Object> parent = s.find("swIncomings", d.remove("id"));
            if (parent == null) return fail("500", "收文不存在");
            Map<String, Object> copy = new LinkedHashMap<>(parent);
            copy.remove("id");
            copy.putAll(d);
            copy.put("parentId", parent.get("id"));
            copy.put("processId", "");
            copy.put("processType", "");
            copy.put("gdType", "");
            copy.put("updateTime", now());
            s.insert("swIncomings", copy);
            return okWith("msg", "流转成功");
        });
        // Comm.SwDeleteDispatch {id}.
        s.onSignedIn("/gwglincomingMobile/deleteIncoming", r -> {
            Map<String, Object> d = s.find("swIncomings", r.param("id"));
            if (d == null) return fail("500", "收文不存在");
            s.list("swIncomings").remove(d);
            return okWith("msg", "删除成功");
        });
        // Comm.ChSw {ids}: revoke: the order ends and the document is back to a draft.
        s.onSignedIn("/gwglincomingMobile/chSw", r -> {
            Map<String, Object> d = s.find("swIncomings", r.param("ids"));
            if (d == null) return fail("500", "收文不存在");
            endOrder(s, d.get("processId"));
            s.update("swIncomings", d.get("id"), with("processId", "", "processType", "已撤回"));
            return okWith("msg", "成功");
        });
        // Comm.CbSw {ids}: urging is kept; resultMsg is what the caller shows.
        s.onSignedIn("/gwglincomingMobile/cb", r -> {
            if (s.find("swIncomings", r.param("ids")) == null) return fail("500", "收文不存在");
            s.insert("swUrges", with("target", r.param("ids"), "createBy", r.user.get("id"), "createTime", now()));
            return okWith("resultMsg", "催办成功");
        });
        // Comm.GetHisByEntityIdINCOMEING {id}: histList, the reviews of the document's order.
        s.onSignedIn("/gwglincomingMobile/getHisByEntityId", r -> {
            Map<String, Object> d = s.find("swIncomings", r.param("id"));
            if (d == null) return fail("500", "收文不存在");
            return okWith("histList", s.where("swHistory", "orderId", d.get("processId")));
        });

        // ---- workflow (snaker)

        // {processName "incoming"}: the 收文 process, its id only; {processId "incoming", operator, args}: a new order.
        s.onSignedIn("/snaker/flow/startProcessByName", r -> PROCESS.equals(r.param("processName")) ? ok(with("id", "", "processId", PROCESS)) : null);
        s.onSignedIn("/snaker/flow/startProcessById", r -> PROCESS.equals(r.param("processId")) ? ok(startOrder(s, r, PROCESS)) : null);
        // GET orderId: data is the order's active task {id, displayName}.
        s.onSignedIn("/snaker/flow/getOrderActiveTask", r -> {
            if (s.find("swOrders", r.param("orderId")) == null) return null;
            for (Map<String, Object> t : s.where("swTasks", "orderId", r.param("orderId"))) {
                if ("active".equals(t.get("state"))) return ok(with("id", t.get("id"), "displayName", t.get("taskName")));
            }
            return fail("500", "流程没有待办任务");
        });
        // GET orderId: data.orderState, "0" when the order ended, "1" while it runs.
        s.onSignedIn("/snaker/flow/orderIsComplete", r -> {
            Map<String, Object> o = s.find("swOrders", r.param("orderId"));
            return o == null ? null : ok(with("orderState", o.get("state")));
        });
        // Comm.DeleteIncoming {orderId}: the order is ended.
        s.onSignedIn("/snaker/flow/orderTerminate", r -> {
            if (s.find("swOrders", r.param("orderId")) == null) return null;
            endOrder(s, r.param("orderId"));
            return okWith("msg", "流程已终止");
        });
        // Comm.SNAKERtaprocess, form {processId, orderId, taskId, I_result, S_checkState, S_checkOpinion,
        // S_operator}: the task is done, its review goes to the history and the next step starts.
        s.onSignedIn("/snaker/flow/process", r -> {
            Map<String, Object> t = s.find("swTasks", r.param("taskId"));
            if (t == null) return null;
            if (!"active".equals(t.get("state"))) return fail("500", "任务已处理");
            Map<String, Object> order = s.find("swOrders", t.get("orderId"));
            t.put("state", "done");
            s.insert("swHistory", with("orderId", t.get("orderId"), "taskName", t.get("taskName"),
                    "checkState", r.param("S_checkState"), "checkOpinion", r.param("S_checkOpinion"), "sign", "",
                    "operatorId", r.user.get("id"), "sysUser", with("userName", r.user.get("userName")), "updateTime", now()));
            int next = STEPS.indexOf(String.valueOf(t.get("taskKey"))) + 1;
            if ("-1".equals(r.param("S_checkState")) || next >= STEPS.size()) {
                order.put("state", "0");
            } else {
                @SuppressWarnings("unchecked")
                Map<String, Object> args = (Map<String, Object>) order.get("args");
                addTask(s, order, next, String.valueOf(args.get("S_bmld")));
            }
            return okWith("msg", "提交成功");
        });
        // 未处理: every document in a workflow; the task list below keeps the user's own tasks.
        s.onSignedIn("/gwglincomingMobile/read/listWcldb", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : newestFirst(s.list("swIncomings"))) {
                if (!"".equals(String.valueOf(d.get("processId"))) && d.get("processId") != null) out.add(d);
            }
            return ok(out);
        });
        // {processType, orderIds, pageNum}: data.page {totalPages, result}, the user's active tasks of those orders.
        s.onSignedIn("/snaker/task/active", r -> TYPE.equals(r.param("processType")) ? ok(with("page", taskPage(s, r, r.user.get("account")))) : null);
        // 办理中: entityList, documents whose order still runs and that the user already reviewed.
        s.onSignedIn("/gwglincomingMobile/getEntityByOrderIdBLZ", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : newestFirst(s.list("swIncomings"))) if (inProgress(s, d, r.user)) out.add(d);
            return okWith("entityList", out);
        });
        // {processType, orderIds, pageNum}: the active tasks of those orders, whoever holds them.
        s.onSignedIn("/snaker/flow/getActivtyOrdersActTaskInfoByOrderIds", r -> TYPE.equals(r.param("processType")) ? ok(with("page", taskPage(s, r, null))) : null);
        // 已处理 {pageNum}: gwglIncomingPage {records, pages}, documents the user reviewed.
        s.onSignedIn("/gwglincomingMobile/getYclList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : newestFirst(s.list("swIncomings"))) if (reviewedBy(s, d, r.user)) out.add(d);
            return okWith("gwglIncomingPage", StandInServer.page(r, out));
        });
        // Comm.AddSign {img, targetId, type "收文", ...}.
        s.onSignedIn("/Sign/addSign", r -> {
            if (!FLAG.equals(r.param("type"))) return null;
            s.insert("swSigns", new LinkedHashMap<>(r.body()));
            return okWith("msg", "签字成功");
        });

        // The to-do lists (LeaveRoutes.TODO): my open tasks, circulations to me and from me still unread, and
        // the documents of the 办理中 tab.
        s.onList(LeaveRoutes.TODO, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : s.list("swIncomings")) {
                for (Map<String, Object> t : s.where("swTasks", "orderId", d.get("processId"))) {
                    if ("active".equals(t.get("state")) && r.user.get("account").equals(t.get("actor"))) out.add(LeaveRoutes.task(
                            LeaveRoutes.todo("公文收文", "待办", d, d.get("disTitle"), t.get("orderId")), t.get("processId"), t.get("id"), t.get("taskKey")));
                }
                if (inProgress(s, d, r.user)) out.add(LeaveRoutes.todo("公文收文", "办理中", d, d.get("disTitle"), d.get("processId")));
            }
            for (Map<String, Object> c : s.where("swRelations", "state", "0")) {
                Map<String, Object> d = s.find("swIncomings", c.get("target"));
                if (d != null && r.user.get("id").equals(c.get("userId"))) out.add(LeaveRoutes.cy(LeaveRoutes.todo("公文收文", "传阅", d, d.get("disTitle"), d.get("processId")), c.get("id")));
                if (d != null && r.user.get("id").equals(c.get("createBy"))) out.add(LeaveRoutes.todo("公文收文传阅", "办理中", d, d.get("disTitle"), d.get("processId")));
            }
            return ok(out);
        });

        // ---- circulation (传阅)

        // Comm.AddQsRelation {userId, orgId, jobId (comma lists), orderId, flag, createBy, id | parentId+target}.
        s.onSignedIn("/gwglrelationMobile/addQsRelation", r -> {
            if (!FLAG.equals(r.param("flag"))) return null;
            String target = r.param("id") != null ? r.param("id") : r.param("target");
            if (s.find("swIncomings", target) == null) return fail("500", "收文不存在");
            String[] users = String.valueOf(r.param("userId")).split(",");
            String[] orgs = String.valueOf(r.param("orgId")).split(",");
            for (int i = 0; i < users.length; i++) {
                s.insert("swRelations", with("target", target, "userId", users[i], "orgId", i < orgs.length ? orgs[i] : "",
                        "orderId", r.param("orderId"), "flag", r.param("flag"), "parentId", r.param("parentId"),
                        "createBy", r.user.get("id"), "ypType", "个人阅批", "state", "0", "remark", "", "createTime", now()));
            }
            return okWith("resultMsg", "添加成功");
        });
        // Comm.GetYpType {id: cyId}: resultmsg, the kind of reading asked for.
        s.onSignedIn("/gwglrelationMobile/getYpType", r -> {
            Map<String, Object> c = s.find("swRelations", r.param("id"));
            return c == null ? null : okWith("resultmsg", c.get("ypType"));
        });
        // Comm.UpdateGwglRelation {id: cyId, img, base64, remark, blremark}: read, with the opinion.
        s.onSignedIn("/gwglrelationMobile/updateGwglRelation", r -> {
            Map<String, Object> c = s.find("swRelations", r.param("id"));
            if (c == null) return null;
            c.putAll(with("state", "1", "remark", r.param("remark"), "blremark", r.param("blremark"), "img", r.param("img"), "updateTime", now()));
            return okWith("msg", "阅批成功");
        });
        // Comm.GetCywcByEntityId {id}: resultMsg "是" when every reader of the document has read it.
        s.onSignedIn("/OAMainMobile/getCywcByEntityId", r -> {
            if (!ours(s, "swIncomings", "id", r.param("id"))) return null;
            for (Map<String, Object> c : s.where("swRelations", "target", r.param("id"))) {
                if ("0".equals(c.get("state"))) return okWith("resultMsg", "否");
            }
            return okWith("resultMsg", "是");
        });
        s.onSignedIn("/gwglincomingMobile/getCyToMy", r -> okWith("resultPage", circulation(s, r, "userId", "0")));
        s.onSignedIn("/gwglincomingMobile/getCyHis", r -> okWith("resultPage", circulation(s, r, "userId", "1")));
        s.onSignedIn("/gwglincomingMobile/getMyCy", r -> okWith("resultPage", circulation(s, r, "createBy", null)));

        // ---- favourites (the groups are the ones getScGroup lists)

        // Comm.Addscgl {userId, targetId, flag "收文", detailUrl, groupId, title}.
        s.onSignedIn("/scglCollectionMobile/addscgl", r -> {
            if (!FLAG.equals(r.param("flag"))) return null;
            s.insert("swFavorites", new LinkedHashMap<>(r.body()));
            return okWith("resultMsg", "收藏成功");
        });
    }

    /** Starts an order of the process with its first task (rect1) held by the operator. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> startOrder(StandInServer s, Request r, String processId) {
        Object args = r.body().get("args");
        Map<String, Object> order = s.insert("swOrders", with("processId", processId, "operator", r.param("operator"),
                "args", args instanceof Map ? args : new LinkedHashMap<>(), "state", "1", "createTime", now()));
        addTask(s, order, 0, r.param("operator"));
        return with("id", order.get("id"), "processId", processId);
    }

    private static void addTask(StandInServer s, Map<String, Object> order, int step, String actor) {
        s.insert("swTasks", with("orderId", order.get("id"), "processId", order.get("processId"), "taskKey", STEPS.get(step),
                "taskName", STEP_NAMES.get(step), "actor", actor, "state", "active"));
    }

    private static void endOrder(StandInServer s, Object orderId) {
        Map<String, Object> o = s.find("swOrders", orderId);
        if (o != null) o.put("state", "0");
        for (Map<String, Object> t : s.where("swTasks", "orderId", orderId)) t.put("state", "done");
    }

    /** In the 办理中 tab: the document's order runs and the user reviewed a step of it. */
    private static boolean inProgress(StandInServer s, Map<String, Object> d, Map<String, Object> user) {
        Map<String, Object> o = s.find("swOrders", d.get("processId"));
        return o != null && "1".equals(o.get("state")) && reviewedBy(s, d, user);
    }

    private static boolean reviewedBy(StandInServer s, Map<String, Object> d, Map<String, Object> user) {
        for (Map<String, Object> h : s.where("swHistory", "orderId", d.get("processId"))) {
            if (String.valueOf(user.get("id")).equals(String.valueOf(h.get("operatorId")))) return true;
        }
        return false;
    }

    /** {totalPages, result}: the active tasks of the sent orderIds (of one actor when given), 10 a page. */
    private static Map<String, Object> taskPage(StandInServer s, Request r, Object actor) {
        List<String> orderIds = ids(r, "orderIds");
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map<String, Object> t : s.list("swTasks")) {
            if ("active".equals(t.get("state")) && orderIds.contains(String.valueOf(t.get("orderId")))
                    && (actor == null || String.valueOf(actor).equals(t.get("actor")))) {
                tasks.add(with("orderId", t.get("orderId"), "processId", t.get("processId"), "taskId", t.get("id"), "taskKey", t.get("taskKey")));
            }
        }
        Map<String, Object> p = StandInServer.page(r, tasks);
        return with("totalPages", String.valueOf(p.get("pages")), "result", p.get("records"));
    }

    /** resultPage.records: the circulations of the user (by key), of one state when given, with their documents. */
    private static Map<String, Object> circulation(StandInServer s, Request r, String key, String state) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(s.where("swRelations", key, r.user.get("id")))) {
            Map<String, Object> d = s.find("swIncomings", c.get("target"));
            if (d == null || (state != null && !state.equals(c.get("state")))) continue;
            rows.add(with("id", d.get("id"), "cyId", c.get("id"), "disTitle", d.get("disTitle"), "disFront", d.get("disFront"),
                    "disFronts", d.get("disFront"), "processType", d.get("processType"), "updateTime", c.get("createTime")));
        }
        return StandInServer.page(r, rows);
    }
}
