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
 * "2" rejected, "3" ended), the leave types of the dictionary ("leaveDics") and the user's departments
 * ("userDepts"). To-do: the user's active workflow tasks ("snakerTasks") and the office items of
 * their orders ("oaTodos": orderType 待办 / 传阅 / 办理中).
 */
public class LeaveRoutes implements Routes {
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
        // Comm.QueryUserBm: PUT {userId}; data is [{sysDept: {id, name}}]. Shared: joined with the others' departments.
        s.onSignedInList("/sysUserMobile/read/queryUserBm", r -> ok(s.where("userDepts", "userId", r.param("userId"))));

        // Comm.GetOrderActiveTaskActive: PUT {pageNum, pageSize}; the user's active tasks as data.page
        // {pageNo, pageSize, totalCount, totalPages, result}. Shared: the to-do screens send no processType;
        // the module lists (发文 gwfw, 收文 gwsw, 请示 qsbg) send theirs, and those are left to their modules.
        s.onSignedIn("/snaker/task/active", r -> {
            if (r.param("processType") != null) return null;
            Map<String, Object> p = StandInServer.page(r, s.where("snakerTasks", "actorId", r.user.get("id")));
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
            data.put("relaList", circulations(s, r));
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
            for (Map<String, Object> t : circulations(s, r)) counts.merge(size(t) + "ypSize", 1, (a, b) -> (Integer) a + 1);
            Map<String, Object> m = ok(null);
            m.put("resultList", counts);
            return m;
        });
        // Comm.GetAllDataBLZList: PUT {}; data = the items the user started that are still in progress.
        s.onSignedIn("/OAMainMobile/getAllDataBLZList", r -> ok(inProgress(s, r)));
        // Comm.GetBlzNum: PUT {userId}; resultList = [{type "1".."8", num}] (4 kinds, then their circulations).
        s.onSignedIn("/OAMainMobile/getBlzNum", r -> {
            int[] num = new int[8];
            for (Map<String, Object> t : inProgress(s, r)) {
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

    private static List<Map<String, Object>> audits(StandInServer s, Request r) {
        List<String> ids = Arrays.asList(String.valueOf(r.param("orderIdList")).split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.where("oaTodos", "orderType", "待办")) {
            if (ids.contains(String.valueOf(t.get("orderId")))) out.add(t);
        }
        return out;
    }

    private static List<Map<String, Object>> circulations(StandInServer s, Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.where("oaTodos", "orderType", "传阅")) {
            if (String.valueOf(r.user.get("id")).equals(String.valueOf(t.get("actorId")))) out.add(t);
        }
        return out;
    }

    private static List<Map<String, Object>> inProgress(StandInServer s, Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.where("oaTodos", "orderType", "办理中")) {
            if (String.valueOf(r.user.get("id")).equals(String.valueOf(t.get("actorId")))) out.add(t);
        }
        return out;
    }

    /** fw, sw, qs for 发文, 收文, 请示 (and their 传阅); wjsp for the approvals (合同会签, 通用审批, 意见采集 ...). */
    private static String size(Map<String, Object> t) {
        String type = String.valueOf(t.get("processType")).replace("传阅", "");
        int i = PENDING.indexOf(type);
        return i < 0 ? "wjsp" : SIZES[i];
    }
}
