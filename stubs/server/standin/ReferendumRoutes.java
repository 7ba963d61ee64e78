// Stand-in for the school's server (not the real one): paths of the requests (请示) screens, with the small
// workflow (process, order, task) they run on, the pickers they open and the file upload.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/**
 * Records: qsReports (the requests; processId holds the id of their workflow order), qsProcesses (the
 * process "report" and its steps, each step's actor named by an args key), qsOrders, qsTasks (active / done,
 * with the reviewer's checkState, checkOpinion), qsSigns, qsReaders (circulation: state "2" unread, "3" read),
 * qsCategories, qsCompanies, qsDics, qsCollections, qsFiles.
 * On paths other modules serve too, a handler answers only what names these records (an order, task,
 * process, request, dictionary type, the "请示" flag or the "qsbg" process type) and returns null
 * for the rest. Uploads (Affairs), favourite groups and document types by department (Dispatch) are their
 * first-registered module's; departments, their checkers and people are PeopleRoutes'.
 */
public class ReferendumRoutes implements Routes {
    private static final int SIZE = 10;
    /** The process type the requests' task lists send, and the flag / type their circulation and signatures send. */
    private static final String QSBG = "qsbg", FLAG = "请示报告";

    @Override
    public void register(StandInServer s) {
        // ---- my requests, one request, save / submit / delete
        s.onSignedIn("/gwglreportMobile/read/qspage", r -> {
            List<Map<String, Object>> mine = s.where("qsReports", "createBy", r.user.get("id"));
            mine.sort((a, b) -> String.valueOf(b.get("updateTime")).compareTo(String.valueOf(a.get("updateTime"))));
            return ok(slice(mine, r.param("pageNum")));
        });
        s.onSignedIn("/gwglreportMobile/read/getQsDetail", r -> {
            Map<String, Object> rep = s.find("qsReports", r.param("id"));
            if (rep == null) return fail("403", "请示不存在");
            Map<String, Object> m = ok(null);
            m.put("entity", rep);
            return m;
        });
        s.onSignedIn("/gwglreportMobile/updateGwglreport", r -> {
            Map<String, Object> in = new LinkedHashMap<>(r.body());
            String id = r.param("id");
            Map<String, Object> dept = s.find("depts", in.get("orgId"));
            if (dept != null) in.put("orgName", dept.get("name"));
            in.put("updateTime", now());
            in.remove("id");
            Map<String, Object> rep;
            if (id == null || id.isEmpty()) {
                in.put("createBy", r.user.get("id"));
                in.put("createTime", now());
                rep = s.insert("qsReports", in);
            } else if ((rep = s.update("qsReports", id, in)) == null) {
                return fail("403", "请示不存在");
            }
            Map<String, Object> m = ok(null);
            m.put("entityId", rep.get("id"));
            return m;
        });
        s.onSignedIn("/gwglreportMobile/deleteReport", r ->
                s.list("qsReports").removeIf(x -> String.valueOf(x.get("id")).equals(r.param("id")))
                        ? ok(null) : fail("403", "请示不存在"));
        // Withdraw: the order ends and the request is a draft again.
        s.onSignedIn("/gwglreportMobile/chQs", r -> {
            Map<String, Object> rep = s.find("qsReports", r.param("ids"));
            if (rep == null) return fail("403", "请示不存在");
            terminate(s, rep.get("processId"));
            rep.put("processId", "");
            Map<String, Object> m = ok(null);
            m.put("msg", "成功");
            return m;
        });
        // Urge: names the people whose task is open.
        s.onSignedIn("/gwglreportMobile/cb", r -> {
            Map<String, Object> rep = s.find("qsReports", r.param("ids"));
            if (rep == null) return fail("403", "请示不存在");
            List<String> who = new ArrayList<>();
            for (Map<String, Object> t : tasks(s, rep.get("processId"), "active")) who.add(nameOf(s, t.get("actor")));
            Map<String, Object> m = ok(null);
            m.put("sendResult", who.isEmpty() ? "没有待办理的人员" : "已催办：" + String.join("、", who));
            return m;
        });
        // Review history: the finished tasks of the request's order, then its circulation readers.
        s.onSignedIn("/gwglreportMobile/getHisAudit", r -> {
            Map<String, Object> rep = s.find("qsReports", r.param("id"));
            List<Map<String, Object>> his = new ArrayList<>();
            if (rep != null) {
                for (Map<String, Object> t : tasks(s, rep.get("processId"), "done")) {
                    Map<String, Object> h = new LinkedHashMap<>();
                    h.put("taskName", t.get("taskName"));
                    h.put("checkState", t.get("checkState"));
                    h.put("checkOpinion", t.get("checkOpinion"));
                    List<Map<String, Object>> sign = s.where("qsSigns", "targetId", t.get("id"));
                    h.put("sign", sign.isEmpty() ? "" : sign.get(sign.size() - 1).get("img"));
                    h.put("sysUser", user(s, t.get("actor")));
                    h.put("updateTime", t.get("updateTime"));
                    his.add(h);
                }
                for (Map<String, Object> c : s.where("qsReaders", "reportId", rep.get("id"))) {
                    Map<String, Object> h = new LinkedHashMap<>();
                    h.put("taskName", "传阅阅批");
                    h.put("checkState", c.get("state"));
                    h.put("checkOpinion", firstText(c, "remark", "fgremark", "bmremark", "blRemark"));
                    h.put("sign", c.get("img") == null ? "" : c.get("img"));
                    h.put("sysUser", userById(s, c.get("userId")));
                    h.put("updateTime", c.get("updateTime"));
                    his.add(h);
                }
            }
            Map<String, Object> m = ok(null);
            m.put("hisList", his);
            return m;
        });

        // ---- workflow (snaker)
        s.onSignedIn("/snaker/flow/startProcessByName", r -> {
            List<Map<String, Object>> p = s.where("qsProcesses", "name", r.param("processName"));
            if (p.isEmpty()) return null;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", p.get(0).get("id"));
            d.put("processId", p.get(0).get("id"));
            d.put("name", p.get(0).get("name"));
            return ok(d);
        });
        s.onSignedIn("/snaker/flow/startProcessById", r -> {
            Map<String, Object> p = s.find("qsProcesses", r.param("processId"));
            if (p == null) return null;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", nextId(s, "qsOrders", "O"));
            o.put("processId", p.get("id"));
            o.put("state", "1");
            o.put("creator", r.param("operator"));
            o.put("args", r.body().get("args") == null ? new LinkedHashMap<>() : r.body().get("args"));
            s.insert("qsOrders", o);
            openTask(s, o, 0);
            return ok(o);
        });
        s.onSignedIn("/snaker/flow/getOrderActiveTask", r ->
                s.find("qsOrders", r.param("orderId")) == null ? null : ok(tasks(s, r.param("orderId"), "active")));
        s.onSignedIn("/snaker/flow/orderIsComplete", r -> {
            Map<String, Object> o = s.find("qsOrders", r.param("orderId"));
            if (o == null) return null;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderState", o.get("state"));
            return ok(d);
        });
        s.onSignedIn("/snaker/flow/orderTerminate", r -> terminate(s, r.param("orderId")) ? ok(null) : null);
        // Form: taskId, I_result ("1" pass / "0" reject), S_checkState, S_checkOpinion, S_operator.
        s.onSignedIn("/snaker/flow/process", r -> {
            Map<String, Object> t = s.find("qsTasks", r.param("taskId"));
            if (t == null) return null;
            if (!"active".equals(t.get("state"))) return fail("403", "任务不存在或已办理");
            t.put("state", "done");
            t.put("checkState", r.param("S_checkState"));
            t.put("checkOpinion", r.param("S_checkOpinion") == null ? "" : r.param("S_checkOpinion"));
            t.put("updateTime", now());
            Map<String, Object> o = s.find("qsOrders", t.get("orderId"));
            if (!"1".equals(r.param("I_result")) || !openTask(s, o, ((Number) t.get("step")).intValue() + 1)) o.put("state", "0");
            return ok(null);
        });
        // My open tasks among the orders asked for (processType "qsbg"), a page of them.
        s.onSignedIn("/snaker/task/active", r -> QSBG.equals(r.param("processType")) ? taskPage(s, r, true) : null);
        // The open tasks (anyone's) of the orders asked for (processType "qsbg"), a page of them.
        s.onSignedIn("/snaker/flow/getActivtyOrdersActTaskInfoByOrderIds", r ->
                QSBG.equals(r.param("processType")) ? taskPage(s, r, false) : null);
        // A reviewer's signature: type "请示报告".
        s.onSignedIn("/Sign/addSign", r -> {
            if (!FLAG.equals(r.param("type"))) return null;
            s.insert("qsSigns", new LinkedHashMap<>(r.body()));
            return ok(null);
        });

        // ---- requests to handle: pending, in progress, done
        s.onSignedIn("/gwglreportMobile/read/listWcldb", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rep : s.list("qsReports")) if (running(s, rep)) out.add(rep);
            return ok(out);
        });
        s.onSignedIn("/gwglreportMobile/getEntityByOrderIdBLZNew", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rep : s.list("qsReports")) if (inProgress(s, r, rep)) out.add(rep);
            Map<String, Object> m = ok(null);
            m.put("entityList", out);
            return m;
        });
        // 请示归档 {userId, pageNum}: the filed requests (gdType "已归档", written at the last step), a page of them.
        s.onSignedIn("/gwglreportMobile/read/gdlist", r -> paged(r, s.where("qsReports", "gdType", "已归档")));
        s.onSignedIn("/gwglreportMobile/read/yclList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rep : s.list("qsReports")) if (handledBy(s, rep, r.user.get("account"))) out.add(rep);
            return paged(r, out);
        });

        // The to-do lists (LeaveRoutes.TODO): my open tasks, circulations to me and from me still unread, and
        // the requests of the 办理中 tab.
        s.onList(LeaveRoutes.TODO, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rep : s.list("qsReports")) {
                for (Map<String, Object> t : tasks(s, rep.get("processId"), "active")) {
                    if (String.valueOf(r.user.get("account")).equals(t.get("actor"))) out.add(LeaveRoutes.task(
                            LeaveRoutes.todo(FLAG, "待办", rep, rep.get("title"), t.get("orderId")), t.get("processId"), t.get("id"), t.get("taskKey")));
                }
                if (inProgress(s, r, rep)) out.add(LeaveRoutes.todo(FLAG, "办理中", rep, rep.get("title"), rep.get("processId")));
            }
            for (Map<String, Object> c : s.where("qsReaders", "state", "2")) {
                Map<String, Object> rep = s.find("qsReports", c.get("reportId"));
                if (rep != null && r.user.get("id").equals(c.get("userId"))) out.add(LeaveRoutes.cy(LeaveRoutes.todo(FLAG, "传阅", rep, rep.get("title"), rep.get("processId")), c.get("id")));
                if (rep != null && r.user.get("id").equals(c.get("createBy"))) out.add(LeaveRoutes.todo(FLAG + "传阅", "办理中", rep, rep.get("title"), rep.get("processId")));
            }
            return ok(out);
        });

        // ---- circulation: mine (sent by me), to read, read
        s.onSignedIn("/gwglreportMobile/read/mycylist", r -> readers(s, r, "createBy", null));
        s.onSignedIn("/gwglreportMobile/read/cyyplist", r -> readers(s, r, "userId", "2"));
        s.onSignedIn("/gwglreportMobile/read/cyyylist", r -> readers(s, r, "userId", "3"));
        s.onSignedIn("/gwglreportMobile/read/addYp", r -> {
            Map<String, Object> c = s.find("qsReaders", r.param("cyId"));
            if (c == null) return fail("403", "传阅不存在");
            for (String k : new String[]{"remark", "bmremark", "fgremark", "blRemark", "img"}) c.put(k, r.param(k));
            c.put("state", "3");
            c.put("updateTime", now());
            return ok(null);
        });
        // Readers added at the last step (flag "请示报告"): userId, orgId, jobId are comma lists in the same order.
        s.onSignedIn("/gwglrelationMobile/addQsRelation", r -> {
            if (!FLAG.equals(r.param("flag"))) return null;
            String[] users = String.valueOf(r.param("userId")).split(",");
            String[] orgs = String.valueOf(r.param("orgId")).split(",");
            for (int i = 0; i < users.length; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("reportId", r.param("id"));
                c.put("userId", users[i]);
                c.put("orgId", i < orgs.length ? orgs[i] : "");
                c.put("createBy", r.param("createBy"));
                c.put("state", "2");
                c.put("createTime", now());
                s.insert("qsReaders", c);
            }
            Map<String, Object> m = ok(null);
            m.put("resultMsg", "添加成功");
            return m;
        });
        s.onSignedIn("/OAMainMobile/getCywcByEntityId", r -> {
            if (s.find("qsReports", r.param("id")) == null) return null;
            Map<String, Object> m = ok(null);
            m.put("resultMsg", s.where("qsReaders", "reportId", r.param("id")).stream()
                    .anyMatch(c -> "2".equals(c.get("state"))) ? "否" : "是");
            return m;
        });

        // ---- favourites (the groups are Dispatch's getScGroup): a request's favourite has flag "请示"
        s.onSignedIn("/scglCollectionMobile/addscgl", r -> {
            if (!"请示".equals(r.param("flag"))) return null;
            s.insert("qsCollections", new LinkedHashMap<>(r.body()));
            Map<String, Object> m = ok(null);
            m.put("resultMsg", "收藏成功");
            return m;
        });

        // ---- pickers
        // Document types by department (公文类型) are Dispatch's /gwglcategory/getcategoryByOrgId.
        s.onSignedIn("/gwglcategory/getcategory", r -> {
            List<Map<String, Object>> types = s.where("qsCategories", "fltyle", r.param("fltyle"));
            return types.isEmpty() ? null : list("categoryList", types);
        });
        s.onSignedIn("/gwglCompany/getSWCompanyList", r -> list("companyList", s.list("qsCompanies")));
        s.onSignedIn("/dicMobile/read/dic/all", r -> {
            List<Map<String, Object>> dic = s.where("qsDics", "type", r.param("type"));
            return dic.isEmpty() ? null : ok(dic);
        });

        // ---- files: uploads are Affairs' (/fileInfoMobile/fileInfoList, each served at its filePath); the
        // requests' own documents (qsFiles) answer a download at their path.
        for (Map<String, Object> f : s.list("qsFiles")) file(s, "/" + f.get("filePath"));
    }

    /** The seed holds no file bytes: a download of a request's own document gets the file's record. */
    private static void file(StandInServer s, String path) {
        s.on(path, r -> {
            for (Map<String, Object> f : s.list("qsFiles")) if (path.equals("/" + f.get("filePath"))) return ok(f);
            return fail("404", "文件不存在");
        });
    }

    // ---- workflow helpers

    /** Opens the task of the order's step (its actor from the order's args); false when there is no such step. */
    @SuppressWarnings("unchecked")
    private static boolean openTask(StandInServer s, Map<String, Object> order, int step) {
        List<Map<String, Object>> steps = (List<Map<String, Object>>) s.find("qsProcesses", order.get("processId")).get("steps");
        if (step >= steps.size()) return false;
        Map<String, Object> st = steps.get(step);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", nextId(s, "qsTasks", "T"));
        t.put("orderId", order.get("id"));
        t.put("processId", order.get("processId"));
        t.put("step", step);
        t.put("taskKey", st.get("taskKey"));
        t.put("taskName", st.get("taskName"));
        t.put("actor", ((Map<String, Object>) order.get("args")).get(st.get("actor")));
        t.put("state", "active");
        t.put("createTime", now());
        s.insert("qsTasks", t);
        return true;
    }

    /** prefix + the next number after the collection's ids of that prefix (O1, T8 ...): not taken by other modules' numeric ids. */
    private static String nextId(StandInServer s, String collection, String prefix) {
        int max = 0;
        for (Map<String, Object> x : s.list(collection)) {
            String id = String.valueOf(x.get("id"));
            if (id.matches(java.util.regex.Pattern.quote(prefix) + "\\d+")) max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
        }
        return prefix + (max + 1);
    }

    private static boolean terminate(StandInServer s, Object orderId) {
        Map<String, Object> o = s.find("qsOrders", orderId);
        if (o == null) return false;
        o.put("state", "0");
        s.list("qsTasks").removeIf(t -> String.valueOf(orderId).equals(t.get("orderId")) && "active".equals(t.get("state")));
        return true;
    }

    private static List<Map<String, Object>> tasks(StandInServer s, Object orderId, String state) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.where("qsTasks", "orderId", orderId)) if (state.equals(t.get("state"))) out.add(t);
        return out;
    }

    private static boolean running(StandInServer s, Map<String, Object> rep) {
        Map<String, Object> o = s.find("qsOrders", rep.get("processId"));
        return o != null && "1".equals(o.get("state"));
    }

    /** In the 办理中 tab: the order runs and the user started the request or handled a step of it. */
    private static boolean inProgress(StandInServer s, Request r, Map<String, Object> rep) {
        return running(s, rep) && (String.valueOf(r.user.get("id")).equals(rep.get("createBy")) || handledBy(s, rep, r.user.get("account")));
    }

    private static boolean handledBy(StandInServer s, Map<String, Object> rep, Object account) {
        for (Map<String, Object> t : tasks(s, rep.get("processId"), "done")) if (String.valueOf(account).equals(t.get("actor"))) return true;
        return false;
    }

    /** {data: {page: {totalPages, result: [{orderId, processId, taskId, taskKey}]}}} of the orderIds' open tasks. */
    private static Map<String, Object> taskPage(StandInServer s, Request r, boolean mine) {
        Object ids = r.body().get("orderIds");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : s.list("qsTasks")) {
            if ("active".equals(t.get("state")) && ids instanceof List && ((List<?>) ids).contains(t.get("orderId"))
                    && (!mine || String.valueOf(r.user.get("account")).equals(t.get("actor")))) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("orderId", t.get("orderId"));
                x.put("processId", t.get("processId"));
                x.put("taskId", t.get("id"));
                x.put("taskKey", t.get("taskKey"));
                found.add(x);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalPages", String.valueOf((found.size() + SIZE - 1) / SIZE));
        page.put("result", slice(found, r.param("pageNum")));
        return ok(one("page", page));
    }

    // ---- circulation helpers

    /** The requests of my circulation records (key = my id, of the state when given), each with its cyId. */
    private static Map<String, Object> readers(StandInServer s, Request r, String key, String state) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.where("qsReaders", key, r.user.get("id"))) {
            Map<String, Object> rep = s.find("qsReports", c.get("reportId"));
            if (rep == null || (state != null && !state.equals(c.get("state")))) continue;
            Map<String, Object> row = new LinkedHashMap<>(rep);
            row.put("cyId", c.get("id"));
            out.add(row);
        }
        return paged(r, out);
    }

    // ---- small helpers

    /** {httpCode, data: one page, pages}. */
    private static Map<String, Object> paged(Request r, List<Map<String, Object>> all) {
        Map<String, Object> m = ok(slice(all, r.param("pageNum")));
        m.put("pages", (all.size() + SIZE - 1) / SIZE);
        return m;
    }

    private static <T> List<T> slice(List<T> all, String pageNum) {
        int num = Math.max(1, pageNum == null || pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum));
        int from = Math.min(all.size(), (num - 1) * SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + SIZE)));
    }

    private static Map<String, Object> list(String key, List<Map<String, Object>> items) {
        Map<String, Object> m = ok(null);
        m.put(key, items);
        return m;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> user(StandInServer s, Object account) {
        return PeopleRoutes.user(s, "account", account);
    }

    private static Map<String, Object> userById(StandInServer s, Object id) {
        return PeopleRoutes.user(s, "userId", id);
    }

    private static String nameOf(StandInServer s, Object account) {
        return String.valueOf(user(s, account).get("userName"));
    }

    private static Object firstText(Map<String, Object> c, String... keys) {
        for (String k : keys) if (c.get(k) != null && !"".equals(c.get(k))) return c.get(k);
        return "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
