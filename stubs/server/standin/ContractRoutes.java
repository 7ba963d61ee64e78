// Stand-in for the school's server (not the real one): paths of contracts and approvals (oa_contract).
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

/**
 * 合同会签 / 通用审批 / 意见采集 records ("wjsps"), their review history ("wjspHists"), circulation
 * ("wjspCys"), approvers ("wjspApplyPeople"), and a small process engine for the /snaker paths
 * ("oaFlowProcesses" steps, "oaFlowOrders", "oaFlowTasks"). Lists answer 10 records a page.
 * Paths other modules serve too are claimed only for this module's records (processType "wjsp", its
 * processes, orders, tasks, circulation rows, departments, flags); the rest returns null and passes on.
 * Orders, tasks and circulation rows get ids of their own ("WO", "WT", "WC" + number) so they never
 * match another module's. File uploads belong to Affairs, favourite groups to Dispatch, departments and
 * people to PeopleRoutes.
 */
public class ContractRoutes implements Routes {

    @Override
    public void register(StandInServer s) {
        // ---- lists (envelope keys are the ones each screen's bean reads)
        // Comm.Wjsppage (我的文件审批): the user's own records -> wjsppage.records.
        s.onSignedIn("/wjspMobile/read/wjsppage", r -> {
            Map<String, Object> m = ok(null);
            m.put("wjsppage", StandInServer.page(r, newestFirst(s.where("wjsps", "createBy", userId(r)))));
            return m;
        });
        // Comm.Wjspglpage (审批管理): every record -> wjsppage.records.
        s.onSignedIn("/wjspMobile/read/wjspglpage", r -> {
            Map<String, Object> m = ok(null);
            m.put("wjsppage", StandInServer.page(r, newestFirst(s.list("wjsps"))));
            return m;
        });
        // Comm.Gdlistwjsp (审批归档): finished records the user started or handled -> data (one page).
        s.onSignedIn("/wjspMobile/read/gdlist", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : s.list("wjsps")) {
                if (isFinished(w) && (mine(w, r) || handledBy(s, w, account(r)))) out.add(w);
            }
            return ok(StandInServer.page(r, newestFirst(out)).get("records"));
        });
        // Comm.ListWcldbHT (待办, step 1): records whose process is running -> data.
        s.onSignedIn("/wjspMobile/read/listWcldb", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : s.list("wjsps")) {
                Map<String, Object> o = s.find("oaFlowOrders", w.get("orderId"));
                if (o != null && "1".equals(o.get("state"))) out.add(w);
            }
            return ok(StandInServer.page(r, newestFirst(out)).get("records"));
        });
        // Comm.GetEntityByOrderIdBLZWcldb (办理中, step 1): records in a process the user started or took part in.
        s.onSignedIn("/wjspMobile/getEntityByOrderIdBLZ", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : s.list("wjsps")) {
                if (!empty(w.get("orderId")) && (mine(w, r) || handledBy(s, w, account(r)))) out.add(w);
            }
            Map<String, Object> m = ok(null);
            m.put("entityList", StandInServer.page(r, newestFirst(out)).get("records"));
            return m;
        });
        // Comm.GetYclListWcldb (已办, step 1): records in a process the user started or handled.
        s.onSignedIn("/wjspMobile/getYclList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : s.list("wjsps")) {
                if (!empty(w.get("orderId")) && (mine(w, r) || handledBy(s, w, account(r)))) out.add(w);
            }
            Map<String, Object> m = ok(null);
            m.put("wjspApprovalPage", StandInServer.page(r, newestFirst(out)));
            return m;
        });
        // Comm.LC_DaiBan (待办, step 2): the user's active tasks among orderIds -> data.page.result.
        s.onSignedIn("/snaker/task/user", r -> wjsp(r) ? taskPage(s, r, "active") : null);
        // Comm.LC_YiBan (已办, step 2): the user's finished tasks among orderIds.
        s.onSignedIn("/snaker/task/userHist", r -> taskPage(s, r, "done"));
        // Comm.LC_BanLing (办理中, step 2): the running orders among orderIds with their active task.
        s.onSignedIn("/snaker/flow/getActivtyOrdersActTaskInfoByOrderIds", r -> {
            if (!wjsp(r)) return null;
            List<Object> ids = ids(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.where("oaFlowTasks", "state", "active")) {
                if (ids.contains(t.get("orderId"))) out.add(taskRow(t));
            }
            return resultPage(out);
        });
        // Circulation: Comm.GetCyToMywjsp (to read), GetCyYyDatawjsp (read), GetMyCywjsp (sent by me).
        s.onSignedIn("/wjspMobile/getCyToMy", r -> cyPage(s, r, "userId", "0"));
        s.onSignedIn("/wjspMobile/getCyHis", r -> cyPage(s, r, "userId", "1"));
        s.onSignedIn("/wjspMobile/getMyCy", r -> cyPage(s, r, "createBy", null));

        // ---- one record
        // Comm.Wjspdetail: {id} -> wjspdetail with fileList, fileList1 and sysuerList (approvers).
        s.onSignedIn("/wjspMobile/read/wjspdetail", r -> {
            Map<String, Object> w = s.find("wjsps", r.param("id"));
            if (w == null) return fail("500", "记录不存在");
            Map<String, Object> d = new LinkedHashMap<>(w);
            d.put("fileList", files(s, w.get("fileId")));
            d.put("fileList1", files(s, w.get("flfileId")));
            d.put("sysuerList", s.where("wjspApplyPeople", "targetId", w.get("id")));
            Map<String, Object> m = ok(null);
            m.put("wjspdetail", d);
            return m;
        });
        // Comm.UpdateWjspApproval: JSON form fields; with id it updates, else creates -> entityId.
        s.onSignedIn("/wjspMobile/updateWjspApproval", r -> {
            Map<String, Object> rec = new LinkedHashMap<>(r.body());
            rec.put("updateTime", now());
            Map<String, Object> saved;
            if (!empty(rec.get("id")) && s.find("wjsps", rec.get("id")) != null) {
                saved = s.update("wjsps", rec.get("id"), rec);
            } else {
                rec.remove("id");
                rec.putIfAbsent("orderId", "");
                rec.putIfAbsent("orderType", "");
                rec.put("createBy", userId(r));
                rec.put("createTime", rec.get("updateTime"));
                saved = s.insert("wjsps", rec);
            }
            Map<String, Object> m = ok(null);
            m.put("entityId", saved.get("id"));
            return m;
        });
        // Comm.DeleteWjsp {id}; Comm.Chwjsp {ids} (withdraw: leaves the process); Comm.CBWjsp {ids} (remind).
        s.onSignedIn("/wjspMobile/deleteWjsp", r -> {
            s.list("wjsps").remove(s.find("wjsps", r.param("id")));
            return ok(null);
        });
        s.onSignedIn("/wjspMobile/chwjsp", r -> {
            Map<String, Object> w = s.find("wjsps", r.param("ids"));
            if (w == null) return fail("500", "记录不存在");
            endOrder(s, w.get("orderId"));
            Map<String, Object> ch = new LinkedHashMap<>();
            ch.put("orderId", "");
            ch.put("orderType", "");
            s.update("wjsps", w.get("id"), ch);
            Map<String, Object> m = ok(null);
            m.put("msg", "成功");
            return m;
        });
        s.onSignedIn("/wjspMobile/cb", r -> {
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("targetId", r.param("ids"));
            rec.put("createBy", userId(r));
            rec.put("createTime", now());
            s.insert("wjspReminders", rec);
            return ok(null);
        });
        // Comm.GetHisByEntityIdwjsp {id} -> histList, oldest first.
        s.onSignedIn("/wjspMobile/getHisByEntityId", r -> {
            Map<String, Object> m = ok(null);
            m.put("histList", s.where("wjspHists", "entityId", r.param("id")));
            return m;
        });

        // ---- people
        // Comm.Geththq -> userAccount {fddb {account}, flgw [{account}], flgwlxr {account}, zjl [{account}]}.
        s.onSignedIn("/OAMainMobile/geththq", r -> {
            Map<String, Object> ua = new LinkedHashMap<>();
            for (Map<String, Object> role : s.list("oaContractRoles")) {
                Map<String, Object> acc = new LinkedHashMap<>();
                acc.put("account", role.get("account"));
                String k = (String) role.get("role");
                ua.put(k, "flgw".equals(k) || "zjl".equals(k) ? Collections.singletonList(acc) : acc);
            }
            Map<String, Object> m = ok(null);
            m.put("userAccount", ua);
            return m;
        });
        // Comm.WjspApplyList {targetId} -> wjspList [{id, userName, account}].
        s.onSignedIn("/wjspApplyPeopleMobile/read/wjspApplyList", r -> {
            Map<String, Object> m = ok(null);
            m.put("wjspList", s.where("wjspApplyPeople", "targetId", r.param("targetId")));
            return m;
        });
        // Comm.DeleteByTarget {targetId}: drops the record's approvers.
        s.onSignedIn("/wjspApplyPeopleMobile/deleteByTarget", r -> {
            s.list("wjspApplyPeople").removeAll(s.where("wjspApplyPeople", "targetId", r.param("targetId")));
            return ok(null);
        });
        // Comm.UpdateWjspApplypeople {targetId, userId "a,b", account "x,y"}: the approvers in order.
        s.onSignedIn("/wjspApplyPeopleMobile/updateWjspApplypeople", r -> {
            String[] ids = r.param("userId").split(",");
            String[] accounts = r.param("account").split(",");
            for (int i = 0; i < accounts.length; i++) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("targetId", r.param("targetId"));
                p.put("userId", i < ids.length ? ids[i] : "");
                p.put("account", accounts[i]);
                p.put("userName", userName(s, accounts[i]));
                p.put("sort", (long) i);
                s.insert("wjspApplyPeople", p);
            }
            return ok(null);
        });
        // Comm.UpdateWjspApplypeopleById {id, ...}: changes one approver (transfer).
        s.onSignedIn("/wjspApplyPeopleMobile/updateWjspApplypeopleById", r -> {
            Map<String, Object> ch = new LinkedHashMap<>(r.body());
            if (ch.get("account") != null) ch.put("userName", userName(s, String.valueOf(ch.get("account"))));
            return s.update("wjspApplyPeople", r.param("id"), ch) == null ? fail("500", "审核人不存在") : ok(null);
        });
        // Comm.CheckTheEnd {targetId, account}: resultMsg "是" when the account is the record's last approver.
        s.onSignedIn("/wjspApplyPeopleMobile/checkTheEnd", r -> {
            List<Map<String, Object>> ps = s.where("wjspApplyPeople", "targetId", r.param("targetId"));
            String acc = r.param("account") == null ? account(r) : r.param("account");
            Map<String, Object> m = ok(null);
            m.put("resultMsg", !ps.isEmpty() && acc.equals(ps.get(ps.size() - 1).get("account")) ? "是" : "否");
            return m;
        });
        // Comm.GetnextAccount {targetId, account}: nextAccount = the approver after the given one.
        s.onSignedIn("/wjspApplyPeopleMobile/getnextAccount", r -> {
            List<Map<String, Object>> ps = s.where("wjspApplyPeople", "targetId", r.param("targetId"));
            String acc = r.param("account") == null ? account(r) : r.param("account");
            Object next = "";
            for (int i = 0; i + 1 < ps.size(); i++) {
                if (acc.equals(ps.get(i).get("account"))) next = ps.get(i + 1).get("account");
            }
            Map<String, Object> m = ok(null);
            m.put("nextAccount", next);
            return m;
        });

        // ---- circulation, signatures, favourites
        // Comm.AddQsRelation {userId "a,b", orderId, flag, createBy, id}: one circulation row per reader.
        s.onSignedIn("/gwglrelationMobile/addQsRelation", r -> {
            if (!"文件审批".equals(r.param("flag"))) return null;
            for (String u : r.param("userId").split(",")) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("targetId", r.param("id"));
                c.put("userId", u);
                c.put("createBy", r.param("createBy"));
                c.put("flag", r.param("flag"));
                c.put("state", "0");
                c.put("createTime", now());
                insert(s, "wjspCys", "WC", c);
            }
            return ok(null);
        });
        // Comm.UpdateGwglRelation {id (cyId), img, base64, remark}: the reader's opinion; marks it read.
        s.onSignedIn("/gwglrelationMobile/updateGwglRelation", r -> {
            Map<String, Object> ch = new LinkedHashMap<>();
            ch.put("state", "1");
            ch.put("remark", r.param("remark"));
            ch.put("img", r.param("img"));
            ch.put("updateTime", now());
            return s.update("wjspCys", r.param("id"), ch) == null ? null : ok(null);
        });
        // Comm.AddSign {img, targetId (task), type (合同会签 / 通用审批), userId ...}.
        s.onSignedIn("/Sign/addSign", r -> {
            if (s.find("oaFlowTasks", r.param("targetId")) == null) return null;
            s.insert("oaSigns", new LinkedHashMap<>(r.body()));
            return ok(null);
        });
        // Comm.FileInfo (uploads) and Comm.GetScGroup (favourite groups) carry nothing of this module's:
        // Affairs stores the files ("fileInfos"), Dispatch answers the groups.
        // Comm.Addscgl {targetId, flag, detailUrl "oa.wjsp...", groupId, title} adds a favourite.
        s.onSignedIn("/scglCollectionMobile/addscgl", r -> {
            if (!String.valueOf(r.param("detailUrl")).startsWith("oa.wjsp")) return null;
            s.insert("oaFavourites", new LinkedHashMap<>(r.body()));
            return ok(null);
        });

        // The to-do lists (LeaveRoutes.TODO): my open tasks, circulations to me and from me still unread, and
        // the records in a running process that I started or handled.
        s.onList(LeaveRoutes.TODO, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : s.list("wjsps")) {
                String type = String.valueOf(w.get("processType"));
                for (Map<String, Object> t : s.where("oaFlowTasks", "orderId", w.get("orderId"))) {
                    if ("active".equals(t.get("state")) && actorIs(t, account(r))) out.add(LeaveRoutes.task(
                            LeaveRoutes.todo(type, "待办", w, w.get("name"), t.get("orderId")), t.get("processId"), t.get("id"), null));
                }
                Map<String, Object> o = s.find("oaFlowOrders", w.get("orderId"));
                if (o != null && "1".equals(o.get("state")) && (mine(w, r) || handledBy(s, w, account(r)))) {
                    out.add(LeaveRoutes.todo(type, "办理中", w, w.get("name"), w.get("orderId")));
                }
            }
            for (Map<String, Object> c : s.where("wjspCys", "state", "0")) {
                Map<String, Object> w = s.find("wjsps", c.get("targetId"));
                if (w != null && userId(r).equals(c.get("userId"))) out.add(LeaveRoutes.cy(LeaveRoutes.todo(String.valueOf(w.get("processType")), "传阅", w, w.get("name"), w.get("orderId")), c.get("id")));
                if (w != null && userId(r).equals(c.get("createBy"))) out.add(LeaveRoutes.todo(w.get("processType") + "传阅", "办理中", w, w.get("name"), w.get("orderId")));
            }
            return ok(out);
        });

        // ---- the process engine (Comm.StartProcessByName/ById, SNAKERtaprocess, ...)
        s.onSignedIn("/snaker/flow/startProcessByName", r -> {
            List<Map<String, Object>> ps = s.where("oaFlowProcesses", "name", r.param("processName"));
            if (ps.isEmpty()) return null;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", "");
            d.put("processId", ps.get(0).get("id"));
            return ok(d);
        });
        s.onSignedIn("/snaker/flow/startProcessById", r -> {
            Map<String, Object> p = s.find("oaFlowProcesses", r.param("processId"));
            if (p == null) return null;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("processId", p.get("id"));
            o.put("creator", r.param("operator"));
            o.put("state", "1");
            Object args = r.body().get("args");
            o.put("vars", args instanceof Map ? new LinkedHashMap<>((Map<?, ?>) args) : new LinkedHashMap<>());
            insert(s, "oaFlowOrders", "WO", o);
            newTask(s, o, 0);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", o.get("id"));
            return ok(d);
        });
        // GET ?orderId -> data {id (task id), displayName} of the order's active task.
        s.onSignedIn("/snaker/flow/getOrderActiveTask", r -> {
            if (s.find("oaFlowOrders", r.param("orderId")) == null) return null;
            for (Map<String, Object> t : s.where("oaFlowTasks", "orderId", r.param("orderId"))) {
                if ("active".equals(t.get("state"))) return ok(taskRow(t));
            }
            return fail("500", "流程没有待办任务");
        });
        // GET ?orderId -> data.orderState ("0" finished, "1" running).
        s.onSignedIn("/snaker/flow/orderIsComplete", r -> {
            Map<String, Object> o = s.find("oaFlowOrders", r.param("orderId"));
            if (o == null) return null;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderState", o.get("state"));
            return ok(d);
        });
        s.onSignedIn("/snaker/flow/orderTerminate", r -> {
            if (s.find("oaFlowOrders", r.param("orderId")) == null) return null;
            endOrder(s, r.param("orderId"));
            return ok(null);
        });
        s.onSignedIn("/snaker/flow/setOrderVarible", r -> {
            Map<String, Object> o = s.find("oaFlowOrders", r.param("orderId"));
            if (o == null) return fail("500", "流程不存在");
            Object args = r.body().get("args");
            if (args instanceof Map) vars(o).putAll((Map<String, Object>) args);
            return ok(null);
        });
        s.onSignedIn("/snaker/task/updateActor", r -> {
            Map<String, Object> ch = new LinkedHashMap<>();
            ch.put("actor", r.param("operator"));
            return s.update("oaFlowTasks", r.param("taskId"), ch) == null ? fail("500", "任务不存在") : ok(null);
        });
        // Form {orderId, taskId, I_result, S_checkState, S_checkOpinion, S_operator}: completes the task.
        s.onSignedIn("/snaker/flow/process", r -> {
            Map<String, Object> t = s.find("oaFlowTasks", r.param("taskId"));
            if (t == null) return null;
            if (!"active".equals(t.get("state"))) return fail("500", "任务已办理");
            Map<String, Object> o = s.find("oaFlowOrders", t.get("orderId"));
            t.put("state", "done");
            t.put("operator", r.param("S_operator"));
            vars(o).put("I_result", r.param("I_result"));
            Map<String, Object> w = null;
            for (Map<String, Object> x : s.where("wjsps", "orderId", o.get("id"))) w = x;
            if (w != null) {
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("entityId", w.get("id"));
                h.put("taskName", t.get("displayName"));
                h.put("checkState", r.param("S_checkState"));
                h.put("checkOpinion", r.param("S_checkOpinion"));
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("userName", userName(s, r.param("S_operator")));
                h.put("sysUser", u);
                h.put("updateTime", now());
                s.insert("wjspHists", h);
            }
            Map<String, Object> p = s.find("oaFlowProcesses", o.get("processId"));
            List<?> steps = (List<?>) p.get("steps");
            int at = ((Number) t.get("step")).intValue();
            if ("-1".equals(r.param("S_checkState"))) {
                o.put("state", "0");
            } else if (p.get("loopVar") != null) {
                // 通用审批: I_result "-1" hands the task on to the next approver in the variable.
                if ("-1".equals(r.param("I_result"))) newTask(s, o, at, String.valueOf(vars(o).get(p.get("loopVar"))));
                else o.put("state", "0");
            } else if (at + 1 < steps.size()) {
                newTask(s, o, at + 1);
            } else {
                o.put("state", "0");
            }
            return ok(null);
        });
    }

    // ---- helpers

    private static Object userId(Request r) {
        return r.user.get("id");
    }

    private static String account(Request r) {
        return String.valueOf(r.user.get("account"));
    }

    /** This module's process type, which its task lists send. */
    private static boolean wjsp(Request r) {
        return "wjsp".equals(r.param("processType"));
    }

    /** Adds the record with the next id of this module's own kind (prefix + number). */
    private static Map<String, Object> insert(StandInServer s, String collection, String prefix, Map<String, Object> rec) {
        long max = 0;
        for (Map<String, Object> o : s.list(collection)) {
            String id = String.valueOf(o.get("id"));
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Long.parseLong(id.substring(prefix.length())));
            }
        }
        rec.put("id", prefix + (max + 1));
        return s.insert(collection, rec);
    }

    private static boolean empty(Object o) {
        return o == null || "".equals(o);
    }

    private static boolean mine(Map<String, Object> w, Request r) {
        return String.valueOf(userId(r)).equals(String.valueOf(w.get("createBy")));
    }

    private static boolean isFinished(Map<String, Object> w) {
        return "流程已通过".equals(w.get("orderType")) || "流程未通过".equals(w.get("orderType"));
    }

    private static boolean handledBy(StandInServer s, Map<String, Object> w, String account) {
        if (empty(w.get("orderId"))) return false;
        for (Map<String, Object> t : s.where("oaFlowTasks", "orderId", w.get("orderId"))) {
            if ("done".equals(t.get("state")) && account.equals(t.get("operator"))) return true;
        }
        return false;
    }

    private static boolean actorIs(Map<String, Object> t, String account) {
        return Arrays.asList(String.valueOf(t.get("actor")).split(",")).contains(account);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> in) {
        List<Map<String, Object>> out = new ArrayList<>(in);
        out.sort((a, b) -> String.valueOf(b.get("updateTime")).compareTo(String.valueOf(a.get("updateTime"))));
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> ids(Request r) {
        Object v = r.body().get("orderIds");
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    private static Map<String, Object> taskRow(Map<String, Object> t) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", t.get("id"));
        row.put("taskId", t.get("id"));
        row.put("orderId", t.get("orderId"));
        row.put("processId", t.get("processId"));
        row.put("displayName", t.get("displayName"));
        return row;
    }

    private static Map<String, Object> resultPage(List<Map<String, Object>> result) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("result", result);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("page", page);
        return ok(d);
    }

    /** The user's tasks in the given state whose order is among orderIds. */
    private static Map<String, Object> taskPage(StandInServer s, Request r, String state) {
        List<Object> ids = ids(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.where("oaFlowTasks", "state", state)) {
            boolean who = "active".equals(state) ? actorIs(t, account(r)) : account(r).equals(t.get("operator"));
            if (who && ids.contains(t.get("orderId"))) out.add(taskRow(t));
        }
        return resultPage(out);
    }

    /** resultPage.records: the circulated records (with cyId) whose row has key = the user (and state). */
    private static Map<String, Object> cyPage(StandInServer s, Request r, String key, String state) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.where("wjspCys", key, userId(r))) {
            if (state != null && !state.equals(c.get("state"))) continue;
            Map<String, Object> w = s.find("wjsps", c.get("targetId"));
            if (w == null) continue;
            Map<String, Object> row = new LinkedHashMap<>(w);
            row.put("cyId", c.get("id"));
            out.add(row);
        }
        Map<String, Object> m = ok(null);
        m.put("resultPage", StandInServer.page(r, out));
        return m;
    }

    private static List<Map<String, Object>> files(StandInServer s, Object ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (empty(ids)) return out;
        for (String id : String.valueOf(ids).split(",")) {
            Map<String, Object> f = s.find("oaFiles", id.trim());
            if (f == null) f = s.find("fileInfos", id.trim());
            if (f != null) out.add(f);
        }
        return out;
    }

    private static String userName(StandInServer s, String account) {
        Object name = PeopleRoutes.user(s, "account", account).get("userName");
        return name == null ? account : String.valueOf(name);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> vars(Map<String, Object> order) {
        return (Map<String, Object>) order.computeIfAbsent("vars", k -> new LinkedHashMap<String, Object>());
    }

    private static void newTask(StandInServer s, Map<String, Object> order, int step) {
        Map<String, Object> p = s.find("oaFlowProcesses", order.get("processId"));
        Map<?, ?> st = (Map<?, ?>) ((List<?>) p.get("steps")).get(step);
        newTask(s, order, step, String.valueOf(vars(order).get(st.get("actorVar"))));
    }

    private static void newTask(StandInServer s, Map<String, Object> order, int step, String actor) {
        Map<String, Object> p = s.find("oaFlowProcesses", order.get("processId"));
        Map<?, ?> st = (Map<?, ?>) ((List<?>) p.get("steps")).get(step);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("orderId", order.get("id"));
        t.put("processId", order.get("processId"));
        t.put("displayName", st.get("displayName"));
        t.put("step", (long) step);
        t.put("actor", actor);
        t.put("state", "active");
        insert(s, "oaFlowTasks", "WT", t);
    }

    private static void endOrder(StandInServer s, Object orderId) {
        Map<String, Object> o = s.find("oaFlowOrders", orderId);
        if (o == null) return;
        o.put("state", "0");
        for (Map<String, Object> t : s.where("oaFlowTasks", "orderId", orderId)) {
            if ("active".equals(t.get("state"))) t.put("state", "cancelled");
        }
    }
}
