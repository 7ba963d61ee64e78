// Stand-in for the school's server (not the real one): the school's departments, staff and groups, which
// every module's pickers and workflow checkers read.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.okWith;
import static standin.StandInServer.with;

/**
 * One set of departments ("depts": id, name, parentId of a sub-department, and the accounts the modules'
 * workflows ask for: bmld the leader, bgszr the office head, cywy / shwy the office's circulation and review
 * clerks, clerks the office staff, bgsMsg, branch the 发文 workflow branch), of staff ("people": one row a
 * post, {userId, account, userName, orgId, jobId, jobName}) and of groups ("fwGroups", "fwGroupUsers").
 * Every module's records name these ids and accounts.
 */
public class PeopleRoutes implements Routes {

    @Override
    public void register(StandInServer s) {
        // Comm.QueryUserBm {userId}: data[].sysDept {id, name}, each department the user holds a post in, once.
        s.onSignedIn("/sysUserMobile/read/queryUserBm", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : s.list("depts")) {
                for (Map<String, Object> p : s.where("people", "orgId", d.get("id"))) {
                    if (String.valueOf(p.get("userId")).equals(r.param("userId"))) {
                        out.add(with("sysDept", with("id", d.get("id"), "name", d.get("name"))));
                        break;
                    }
                }
            }
            return ok(out);
        });
        // Comm.Getbmld / Getbgszr / CheckBGS {orgId}: the department's leader, office head, office flag ("" when unknown).
        for (String k : new String[]{"bmld", "bgszr", "bgsMsg"}) {
            s.onSignedIn(k.equals("bgsMsg") ? "/OAMainMobile/checkBGS" : "/OAMainMobile/get" + k, r -> okWith(k, dept(s, r).getOrDefault(k, "")));
        }
        // Comm.Getfwcywy / Getfwshwy {orgId}: userList [{account}], the office's circulation / review clerk.
        for (String k : new String[]{"cywy", "shwy"}) {
            s.onSignedIn("/OAMainMobile/getfw" + k, r -> okWith("userList",
                    dept(s, r).get(k) == null ? new ArrayList<>() : Arrays.asList(with("account", dept(s, r).get(k)))));
        }
        // Comm.GwtBGSRY {orgId}: userList [{id, account, userName}], the office's staff.
        s.onSignedIn("/gwglreportMobile/gwtBGSRY", r -> {
            List<Object> users = new ArrayList<>();
            for (Object a : (List<?>) dept(s, r).getOrDefault("clerks", new ArrayList<>())) users.add(user(s, "account", a));
            return okWith("userList", users);
        });
        // Comm.GetOrgByOrgId {orgId}: data is the department.
        s.onSignedIn("/orgMobile/read/getOrgByOrgId", r -> {
            Map<String, Object> d = s.find("depts", r.param("orgId"));
            return d == null ? fail("500", "部门不存在") : ok(d);
        });
        // Comm.GetDepTreeNoSchool: data[0].children, the departments {id, dWMC, children} with their sub-departments.
        s.onSignedIn("/sysUserMobile/read/getDepTreeNoSchool", r -> {
            List<Object> top = new ArrayList<>();
            for (Map<String, Object> d : s.where("depts", "parentId", "")) {
                List<Object> subs = new ArrayList<>();
                for (Map<String, Object> c : s.where("depts", "parentId", d.get("id"))) subs.add(with("id", c.get("id"), "dWMC", c.get("name"), "children", new ArrayList<>()));
                top.add(with("id", d.get("id"), "dWMC", d.get("name"), "children", subs));
            }
            return ok(new ArrayList<>(Arrays.asList(with("id", "0", "dWMC", "学校", "children", top))));
        });
        // Comm.QuerySysUserJobPage {orgId (all when none), pageNum}: data[] {userId, jobId, orgId, sysUser, sysDept, sysJob} and pages.
        s.onSignedIn("/sysUserMobile/read/querySysUserJobPage", r -> {
            Map<String, Object> p = StandInServer.page(r, r.param("orgId") == null ? s.list("people") : s.where("people", "orgId", r.param("orgId")));
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) p.get("records")) {
                Map<?, ?> u = (Map<?, ?>) o;
                out.add(with("userId", u.get("userId"), "jobId", u.get("jobId"), "orgId", u.get("orgId"),
                        "sysUser", with("userName", u.get("userName"), "account", u.get("account")),
                        "sysDept", with("dWMC", map(s.find("depts", u.get("orgId"))).get("name")), "sysJob", with("jobName", u.get("jobName"))));
            }
            Map<String, Object> m = ok(out);
            m.put("pages", p.get("pages"));
            return m;
        });
        // Comm.GetOrgUser {orgId, userOrgPage}: userOrgPage {records [{sysUser {id, account, userName}, sysDept {id, name}}], pages}.
        s.onSignedIn("/gwglincomingMobile/getOrgUser", r -> {
            Map<String, Object> d = dept(s, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.where("people", "orgId", d.get("id"))) {
                rows.add(with("sysUser", user(s, "userId", p.get("userId")), "sysDept", with("id", d.get("id"), "name", d.get("name"))));
            }
            Map<String, Object> page = StandInServer.page(r.param("userOrgPage"), null, rows);
            return okWith("userOrgPage", with("records", page.get("records"), "pages", page.get("pages")));
        });
        // Comm.GetOrgUserByOA: resultList [{orgName, userId, orgId}], each department's leader, to pass a document on to.
        s.onSignedIn("/gwglincomingMobile/getOrgUserByOA", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : s.where("depts", "parentId", "")) {
                Map<String, Object> u = user(s, "account", d.get("bmld"));
                if (u.get("id") != null) out.add(with("orgName", d.get("name"), "userId", u.get("id"), "orgId", d.get("id")));
            }
            return okWith("resultList", out);
        });
        // Comm.GetGroup: resultGroup; Comm.GetGroupUser {groupId}: result.records, the group's people
        // {userId, account, userName, jobId, orgId, orgName, jobName}.
        s.onSignedIn("/gwglgroupUser/getGroup", r -> okWith("resultGroup", s.list("fwGroups")));
        s.onSignedIn("/gwglgroupUser/getGroupUser", r -> {
            if (s.find("fwGroups", r.param("groupId")) == null) return fail("500", "小组不存在");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : s.where("fwGroupUsers", "groupId", r.param("groupId"))) {
                List<Map<String, Object>> posts = s.where("people", "userId", g.get("userId"));
                if (posts.isEmpty()) continue;
                Map<String, Object> p = posts.get(0);
                rows.add(with("userId", p.get("userId"), "account", p.get("account"), "userName", p.get("userName"), "jobId", p.get("jobId"),
                        "orgId", p.get("orgId"), "orgName", map(s.find("depts", p.get("orgId"))).get("name"), "jobName", p.get("jobName")));
            }
            return okWith("result", StandInServer.page(r, rows));
        });
    }

    /** The department the request's orgId names (empty when none). */
    private static Map<String, Object> dept(StandInServer s, Request r) {
        return map(s.find("depts", r.param("orgId")));
    }

    /** {id, account, userName} of the person whose key (account or userId) has the value (signed-in users first). */
    static Map<String, Object> user(StandInServer s, String key, Object value) {
        List<Map<String, Object>> u = s.where("users", key.equals("userId") ? "id" : key, value);
        if (u.isEmpty()) u = s.where("people", key, value);
        Map<String, Object> p = u.isEmpty() ? with(key, value) : u.get(0);
        return with("id", p.getOrDefault("userId", p.get("id")), "account", p.get("account"), "userName", p.get("userName"));
    }

    /** ok(null) with one key beside httpCode, as the callers read it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }
}
