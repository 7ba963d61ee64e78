// Stand-in for the school's server (not the real one): paths of staff leave (oa_leave) and the to-do screens.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.ok;

/**
 * Staff leave: the approval and 销假 lists (records "staffLeaves", status "0" waiting, "1" passed,
 * "2" rejected, "3" ended) and the leave types of the dictionary ("leaveDics"). To-do: the rows that
 * the office modules (发文, 收文, 请示, 审批) list under TODO from their own records for the signed-in
 * user: orderType 待办 (an open task of theirs), 传阅 (a circulation to them still unread) and 办理中.
 */
public class LeaveRoutes implements Routes {
    /** The name under which each office module lists its to-do rows (joined: StandInServer.onList); no request carries it. */
    static final String TODO = "todo";
    private static final List<String> PENDING = Arrays.asList("公文发文", "公文收文", "请示报告");
    private static final String[] SIZES = {"fw", "sw", "qs", "wjsp"};

    @Override
    public void register(StandInServer s) {
        // Comm.DailyMobileleavelist: PUT {typeId, pageNum, pageSize}; the leave requests this user
        // approves, "0" still waiting, "1" handled; data is a page of records.
        s.onSignedIn("/dailyMobile/leave/list", r ->
                ok(StandInServer.page(r, leaves(s, r, "0".equals(r.param("typeId")) ? "0" : "123"))));
        // Comm.GetDailyLeaveDetails (销假): the passed requests, "0" not yet ended, "1" ended.
        s.onSignedIn("/dailyMobile/read/getDailyLeaveDetails", r ->
                ok(StandInServer.page(r, leaves(s, r, "0".equals(r.param("typeId")) ? "1" : "3"))));
        // Comm.All: PUT {type, levelType}; data is the dictionary entries {code, codeText} of the type.
        // Shared: only the types of this module's dictionary (QJLX) are answered here.
        s.onSignedIn("/dicMobile/read/dic/all", r -> {
            List<Map<String, Object>> dic = s.where("leaveDics", "type", r.param("type"));
            return dic.isEmpty() ? null : ok(dic);
        });
        // Comm.GetOrderActiveTaskActive: PUT {pageNum, pageSize}; the user's open tasks of every module as data.page
        // {pageNo, pageSize, totalCount, totalPages, result}. Shared: the to-do screens send no processType;
        // the module lists (发文 gwfw, 收文 gwsw, 请示 qsbg) send theirs, and those are left to their modules.
        s.onSignedIn("/snaker/task/active", r -> {
            if (r.param("processType") != null) return null;
            Map<String, Object> p = StandInServer.page(r, todos(s, r, "待办"));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNo", p.get("current"));
            page.put("pageSize", p.get("size"));
            page.put("totalCount", p.get("total"));
            page.put("totalPages", String.valueOf(p.get("pages")));
            page.put("result", p.get("records"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("page", page);
            return ok(data);
        });
        // Comm.GetAllDBList: PUT {orderIdList: "a,b"}; data.auditList = the items of those orders,
        // data.relaList = the user's unread circulations.
        s.onSignedIn("/OAMainMobile/getAllDBList", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("auditList", audits(s, r));
            data.put("relaList", todos(s, r, "传阅"));
            return ok(data);
        });
        // Comm.GetDbNum: the same request; resultList holds the counts {fwSize ... wjspypSize}.
        s.onSignedIn("/OAMainMobile/getDbNum", r -> {
            Map<String, Object> counts = new LinkedHashMap<>();
            for (String k : SIZES) {
                counts.put(k + "Size", 0);
                counts.put(k + "ypSize", 0);
            }
            for (Map<String, Object> t : audits(s, r)) counts.merge(size(t) + "Size", 1, (a, b) -> (Integer) a + 1);
            for (Map<String, Object> t : todos(s, r, "传阅")) counts.merge(size(t) + "ypSize", 1, (a, b) -> (Integer) a + 1);
            Map<String, Object> m = ok(null);
            m.put("resultList", counts);
            return m;
        });
        // Comm.GetAllDataBLZList: PUT {}; data = the user's items in progress (the modules' 办理中, their circulations unread).
        s.onSignedIn("/OAMainMobile/getAllDataBLZList", r -> ok(todos(s, r, "办理中")));
        // Comm.GetBlzNum: PUT {userId}; resultList = [{type "1".."8", num}] (4 kinds, then their circulations).
        s.onSignedIn("/OAMainMobile/getBlzNum", r -> {
            int[] num = new int[8];
            for (Map<String, Object> t : todos(s, r, "办理中")) {
                String type = String.valueOf(t.get("processType"));
                boolean cy = type.endsWith("传阅");
                num[Arrays.asList(SIZES).indexOf(size(t)) + (cy ? 4 : 0)]++;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("type", String.valueOf(i + 1));
                e.put("num", String.valueOf(num[i]));
                list.add(e);
            }
            Map<String, Object> m = ok(null);
            m.put("resultList", list);
            return m;
        });
    }

    /** The leave requests the signed-in user approves whose status is one of the characters of states, newest first. */
    private static List<Map<String, Object>> leaves(StandInServer s, Request r, String states) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : s.where("staffLeaves", "approverId", r.user.get("id"))) {
            if (states.contains(String.valueOf(l.get("status")))) out.add(l);
        }
        out.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return out;
    }

    /** The open-task rows whose order is one of orderIdList. */
    private static List<Map<String, Object>> audits(StandInServer s, Request r) throws Exception {
        List<String> ids = Arrays.asList(String.valueOf(r.param("orderIdList")).split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : todos(s, r, "待办")) {
            if (ids.contains(String.valueOf(t.get("orderId")))) out.add(t);
        }
        return out;
    }

    /** The modules' to-do rows of that orderType for the signed-in user. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> todos(StandInServer s, Request r, String orderType) throws Exception {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) s.ask(TODO, r).get("data")) {
            if (orderType.equals(((Map<?, ?>) o).get("orderType"))) out.add((Map<String, Object>) o);
        }
        return out;
    }

    /** A to-do row (OAHomeBean) of a module's record: its id, title and time, and the kind, order and state given. */
    static Map<String, Object> todo(String processType, String orderType, Map<String, Object> rec, Object name, Object orderId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("processType", processType);
        m.put("orderType", orderType);
        m.put("id", rec.get("id"));
        m.put("name", name);
        m.put("orderId", orderId);
        m.put("createTime", rec.get("updateTime"));
        return m;
    }

    /** The row with its open task as the processing screens read it (ReportOrderId: processId, taskId, taskKey). */
    static Map<String, Object> task(Map<String, Object> row, Object processId, Object taskId, Object taskKey) {
        row.put("processId", processId);
        row.put("taskId", taskId);
        row.put("taskKey", taskKey);
        return row;
    }

    /** The row of a circulation, with its cyId. */
    static Map<String, Object> cy(Map<String, Object> row, Object cyId) {
        row.put("cyId", cyId);
        return row;
    }

    /** fw, sw, qs for 发文, 收文, 请示 (and their 传阅); wjsp for the approvals (合同会签, 通用审批, 意见采集 ...). */
    private static String size(Map<String, Object> t) {
        String type = String.valueOf(t.get("processType")).replace("传阅", "");
        int i = PENDING.indexOf(type);
        return i < 0 ? "wjsp" : SIZES[i];
    }
}
