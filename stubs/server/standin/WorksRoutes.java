// Stand-in for the school's server (not the real one): paths of work-study posts, star dormitories and electives.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/** works/** (posts, applications), stardorm/** (plans, applications, approval), electives/** (courses, students). */
public class WorksRoutes implements Routes {

    @Override
    public void register(StandInServer s) {
        // Comm.All: {type, levelType}; data = the dictionary entries {code, codeText} of that type. Only the
        // post's types (postType, postObj, salaryType: "postDics"); other types go to the other modules.
        s.onSignedIn("/dicMobile/read/dic/all", r -> {
            List<Map<String, Object>> dics = s.where("postDics", "type", r.param("type"));
            return dics.isEmpty() ? null : ok(dics);
        });
        // Comm.QueryGrade: data = the grades {id, name}.
        s.onSignedIn("/classInfoMobile/read/queryGrade", r -> ok(s.list("grades")));

        // Comm.QueryPost: {pageNum, status?, createBy?}; data = posts as QueryPostListBean.DataBean, with its counts.
        s.onSignedIn("/postMobile/read/queryPost", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.list("posts")) {
                if (matches(r, p, "status") && matches(r, p, "createBy")) out.add(p);
            }
            return paged(r, newestFirst(out));
        });
        // Comm.UpdatePostInfo: without id a new post (status "0" 未发布) by the user; with id its changes
        // (status "1" 已发布 / "2" 不通过). The *Text fields come from the dictionary.
        s.onSignedIn("/postMobile/read/updatePostInfo", r -> {
            Map<String, Object> b = new LinkedHashMap<>(r.body());
            if (b.get("id") == null && (blank(b.get("postName")) || blank(b.get("postType")))) {
                return fail("403", "请填写完善信息");
            }
            for (String k : new String[]{"postType", "postObj", "salaryType"}) {
                if (b.get(k) != null) b.put(k + "Text", dicText(s, k, b.get(k)));
            }
            if (b.get("status") != null) {
                b.put("statusText", Arrays.asList("未发布", "已发布", "不通过").get(Integer.parseInt(String.valueOf(b.get("status")))));
            }
            if (b.get("gradeId") != null) {
                Map<String, Object> g = s.find("grades", b.get("gradeId"));
                b.put("gradeName", g == null ? "" : g.get("name"));
            }
            if (b.get("id") != null) {
                Map<String, Object> p = s.update("posts", b.get("id"), b);
                return p == null ? fail("403", "岗位不存在") : ok(p);
            }
            b.put("status", "0");
            b.put("statusText", "未发布");
            b.put("createBy", r.user.get("id"));
            b.put("createTime", now());
            return ok(s.insert("posts", b));
        });

        // Comm.QueryPostApply: {userId?}; data = the user's applications {id, result, beause, createTime, postInfo}.
        s.onSignedIn("/postMobile/read/queryPostApply", r -> {
            Object userId = r.param("userId") != null ? r.param("userId") : r.user.get("id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : s.where("postApplies", "userId", userId)) out.add(apply(s, a));
            return ok(newestFirst(out));
        });
        // Comm.UpdatePostApply: {postId} the student applies (once a post); {id, result} the teacher decides
        // ("0" 通过, "-1" 不通过).
        s.onSignedIn("/postMobile/read/updatePostApply", r -> {
            if (r.param("id") != null) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("result", r.param("result"));
                c.put("beause", r.param("beause") == null ? "" : r.param("beause"));
                Map<String, Object> a = s.update("postApplies", r.param("id"), c);
                return a == null ? fail("403", "申请不存在") : ok(apply(s, a));
            }
            Map<String, Object> post = s.find("posts", r.param("postId"));
            if (post == null || !"1".equals(post.get("status"))) return fail("403", "岗位未发布");
            for (Map<String, Object> a : s.where("postApplies", "postId", r.param("postId"))) {
                if (String.valueOf(r.user.get("id")).equals(String.valueOf(a.get("userId")))) {
                    return fail("403", "您已申请过该岗位");
                }
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("postId", r.param("postId"));
            a.put("userId", r.user.get("id"));
            a.put("result", "1");
            a.put("beause", "");
            a.put("createTime", now());
            return ok(apply(s, s.insert("postApplies", a)));
        });
        // Comm.QueryTeaPostApply: {type 0 未处理 / 1 已处理, or result}; data = applications to the user's posts,
        // with sysUser {userName, avatar} and postInfo.
        s.onSignedIn("/postMobile/read/queryTeaPostApply", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : s.list("postApplies")) {
                Map<String, Object> post = s.find("posts", a.get("postId"));
                if (post == null || !String.valueOf(r.user.get("id")).equals(String.valueOf(post.get("createBy")))) continue;
                boolean done = "0".equals(a.get("result")) || "-1".equals(a.get("result"));
                if (r.param("type") != null && done != "1".equals(r.param("type"))) continue;
                if (r.param("type") == null && !matches(r, a, "result")) continue;
                out.add(apply(s, a));
            }
            return ok(newestFirst(out));
        });

        // Comm.DormgradePlanPAGE: {pageNum}; data = the plans {id, name}, newest first.
        s.onSignedIn("/dormGradeMobile/dormgradePlan/page", r -> paged(r, sortById(s.list("dormPlans"))));
        // Comm.DormGradeMobileUpdate: {planId, pictures}; the user's application for the plan's level, status "1".
        s.onSignedIn("/dormGradeMobile/read/update", r -> {
            Map<String, Object> plan = s.find("dormPlans", r.param("planId"));
            if (plan == null) return fail("403", "申报计划不存在");
            for (Map<String, Object> a : s.where("dormApplies", "planId", plan.get("id"))) {
                if (String.valueOf(r.user.get("id")).equals(String.valueOf(a.get("userId")))) {
                    return fail("403", "该计划您已申报");
                }
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("planId", plan.get("id"));
            a.put("userId", r.user.get("id"));
            a.put("status", "1");
            a.put("createTime", now());
            a.put("pictures", r.body().get("pictures") == null ? new ArrayList<>() : r.body().get("pictures"));
            return ok(dormApply(s, s.insert("dormApplies", a)));
        });
        // Comm.QueryDormgradeApply: {pageNum}; data = applications as DormDetailBean (schoolRoom, dormgradeLevel, sysUser).
        s.onSignedIn("/dormGradeMobile/read/queryDormgradeApply", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : s.list("dormApplies")) out.add(dormApply(s, a));
            return paged(r, newestFirst(out));
        });
        // Comm.QueryApply: {userId, pageNum}; data = that student's own applications, as above.
        s.onSignedIn("/dormGradeMobile/read/queryApply", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : s.where("dormApplies", "userId", r.param("userId"))) out.add(dormApply(s, a));
            return paged(r, newestFirst(out));
        });
        // Comm.Checkupdate: {id, status "2" 通过 / "3" 未通过}.
        s.onSignedIn("/dormGradeMobile/check/update", r -> {
            if (!"2".equals(r.param("status")) && !"3".equals(r.param("status"))) return fail("403", "审核结果有误");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("status", r.param("status"));
            Map<String, Object> a = s.update("dormApplies", r.param("id"), c);
            return a == null ? fail("403", "申报不存在") : ok(dormApply(s, a));
        });

        // Comm.ALLELECTIVES: {pageNum, teacherId?}; data = courses as ElectiveBean.
        s.onSignedIn("/v1/electiveMobile/electiveInfo/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : s.list("electiveInfos")) {
                if (matches(r, e, "teacherId")) out.add(elective(e));
            }
            return paged(r, out);
        });
        // Comm.GETMYELECTIVES: {userId} the student's courses, or {electiveInfoId} a course's students
        // {id, sysUser {userName, className, avatar}, score}; each with the course as ElectiveBean has it.
        s.onSignedIn("/v1/electiveMobile/electiveStudent/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> st : s.list("electiveStudents")) {
                if (r.param("userId") == null && r.param("electiveInfoId") == null) continue;
                if (!matches(r, st, "userId") || !matches(r, st, "electiveInfoId")) continue;
                Map<String, Object> m = elective(s.find("electiveInfos", st.get("electiveInfoId")));
                m.put("id", st.get("id"));
                Map<String, Object> u = new LinkedHashMap<>();
                for (String k : new String[]{"userName", "className", "avatar"}) u.put(k, st.get(k));
                m.put("sysUser", u);
                m.put("score", st.get("score"));
                out.add(m);
            }
            return paged(r, out);
        });
    }

    /** True when the request does not send key, or sends the record's value. */
    private static boolean matches(Request r, Map<String, Object> rec, String key) {
        return r.param(key) == null || r.param(key).equals(String.valueOf(rec.get(key)));
    }

    private static boolean blank(Object v) {
        return v == null || String.valueOf(v).trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Object dicText(StandInServer s, String type, Object code) {
        for (Map<String, Object> d : s.where("postDics", "type", type)) {
            if (String.valueOf(code).equals(String.valueOf(d.get("code")))) return d.get("codeText");
        }
        return "";
    }

    /** A list page from pageNum / pageSize (defaults 1, 10) in the envelope QueryPostListBean reads. */
    private static Map<String, Object> paged(Request r, List<Map<String, Object>> items) {
        Map<String, Object> p = StandInServer.page(r, items);
        Map<String, Object> m = ok(p.get("records"));
        m.put("iTotalRecords", String.valueOf(items.size()));
        m.put("iTotalDisplayRecords", String.valueOf(items.size()));
        return m;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>(items);
        out.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return out;
    }

    private static List<Map<String, Object>> sortById(List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>(items);
        out.sort((a, b) -> Long.compare(Long.parseLong(String.valueOf(b.get("id"))), Long.parseLong(String.valueOf(a.get("id")))));
        return out;
    }

    private static Map<String, Object> apply(StandInServer s, Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        m.put("postInfo", s.find("posts", a.get("postId")));
        Map<String, Object> u = s.find("users", a.get("userId"));
        Map<String, Object> su = new LinkedHashMap<>();
        su.put("userName", u == null ? "" : u.get("userName"));
        su.put("avatar", u == null ? "" : u.get("avatar"));
        m.put("sysUser", su);
        return m;
    }

    private static Map<String, Object> dormApply(StandInServer s, Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        Map<String, Object> plan = s.find("dormPlans", a.get("planId"));
        m.put("dormgradeLevel", plan == null ? null : s.find("dormLevels", plan.get("levelId")));
        List<Map<String, Object>> rooms = s.where("dormRooms", "userId", a.get("userId"));
        m.put("schoolRoom", rooms.isEmpty() ? null : rooms.get(0));
        Map<String, Object> u = s.find("users", a.get("userId"));
        Map<String, Object> su = new LinkedHashMap<>();
        su.put("avatar", u == null ? "" : u.get("avatar"));
        m.put("sysUser", su);
        return m;
    }

    private static Map<String, Object> elective(Map<String, Object> e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("electiveInfoId", e.get("id"));
        m.put("statusText", e.get("statusText"));
        m.put("electiveCourse", one("courseName", e.get("courseName")));
        m.put("schoolYear", one("name", e.get("schoolYear")));
        m.put("electiveRound", one("roundName", e.get("roundName")));
        return m;
    }

    private static Map<String, Object> one(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }
}
