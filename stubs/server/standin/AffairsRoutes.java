// Stand-in for the school's server (not the real one): paths of student affairs (enrolment statistics, aid, classes, duty).
package standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/** welcome/teacher statistics, fund (aid plans, applications, family survey), classers, duty and the dictionary. */
public class AffairsRoutes implements Routes {

    @Override
    public void register(StandInServer s) {
        // Report statistics: {qb|ybd|wbd, teaId, reportLinkId, departmentId|buildingId|floorId}; data holds
        // qbdata (all), ybddata (reported), wbddata (not reported), each row {<level>Name, <level>Num, <level>Id}.
        s.onSignedIn("/reportMobile/read/getDeptReportList", r -> ok(counts(s, r, null, "dept")));
        s.onSignedIn("/reportMobile/read/getBuildReportList", r -> ok(counts(s, r, null, "build")));
        s.onSignedIn("/reportMobile/read/getClaReportList", r -> ok(counts(s, r, "deptId:departmentId", "cla")));
        s.onSignedIn("/reportMobile/read/getFloorReportList", r -> ok(counts(s, r, "buildId:buildingId", "floor")));
        s.onSignedIn("/reportMobile/read/getRoomReportList", r -> ok(counts(s, r, "floorId:floorId", "room")));

        // Comm.GETTEAREPORTPOINT {userId}: the report links that teacher handles (reportLinkTeas), each {id (the
        // link's), planId, objTypeText (院系 / 宿舍), isSkip, isCheckPay, remark, reportLink {linkName, remark}}.
        s.onSignedIn("/reportMobile/teacher/queryLinkListForTea", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : s.where("reportLinkTeas", "teaId", r.param("userId"))) {
                Map<String, Object> link = s.find("reportLinks", t.get("linkId"));
                Map<String, Object> m = new LinkedHashMap<>(t);
                m.put("id", link.get("id"));
                m.put("planId", link.get("planId"));
                m.put("remark", link.get("remark"));
                Map<String, Object> named = new LinkedHashMap<>();
                named.put("linkName", link.get("linkForShort"));
                named.put("remark", link.get("remark"));
                m.put("reportLink", named);
                out.add(m);
            }
            return ok(out);
        });

        // Comm.QueryStuReportList {teaId, type}: the students of one list (绿色通道, 延缓缴费, 保留入学资格, 应征入伍)
        // {id, type, userName, reasonText}.
        s.onSignedIn("/reportMobile/read/queryStuReportList", r -> ok(s.where("specialStudents", "type", r.param("type"))));

        // Comm.AidPlan: the aid plans open for application {id, name, processId}.
        s.onSignedIn("/aidMobile/read/aidPlan", r -> ok(s.where("aidPlans", "state", "1")));
        // Comm.QueryAidApplyIsApply {userId, planId}: data "1" when that student applied to the plan, else "0".
        s.onSignedIn("/aidMobile/read/queryAidApplyIsApply", r -> ok(applied(s, r.param("userId"), r.param("planId")) ? "1" : "0"));
        // Comm.GetPhraseUserId {userId}: the approvers of the student's application.
        s.onSignedIn("/sysUserMobile/read/getPhraseUserAccount", r -> {
            List<Map<String, Object>> found = s.where("phraseUsers", "userId", r.param("userId"));
            return found.isEmpty() ? fail("500", "未找到审批人") : ok(found.get(0));
        });
        // Comm.GET_FGLD: the accounts of the leaders in charge (role 分管领导).
        s.onSignedIn("/sysUserMobile/read/queryUserRole", r -> {
            List<Object> accounts = new ArrayList<>();
            for (Map<String, Object> u : s.where("userRoles", "role", "分管领导")) accounts.add(u.get("account"));
            return ok(accounts);
        });
        // Comm.StartProcessById {processId, operator, args}: a new workflow order; data.id is its id.
        // Shared path: claimed only for the process of an aid plan.
        s.onSignedIn("/snaker/flow/startProcessById", r -> {
            if (s.where("aidPlans", "processId", r.param("processId")).isEmpty()) return null;
            return ok(s.insert("processOrders", new LinkedHashMap<>(r.body())));
        });
        // Comm.AidApply (JSON {userId, planId, orderId, attachmentId, instruction, surveyId}): the application; msg is shown.
        s.onSignedIn("/aidMobile/read/aidApply", r -> {
            if (applied(s, r.param("userId"), r.param("planId"))) return fail("403", "不能重复申请");
            Map<String, Object> a = new LinkedHashMap<>(r.body());
            a.put("state", "1");
            s.insert("aidApplies", a);
            Map<String, Object> m = ok(null);
            m.put("msg", "申请成功");
            return m;
        });
        // Comm.FileInfo (multipart "file"): {fileLists: [{id, fileName, filePath}]}; each file's bytes are kept
        // in memory and answered at filePath.
        // Shared path: an upload names no module, every module's uploads are kept here (fileInfos).
        s.onSignedIn("/fileInfoMobile/fileInfoList", r -> {
            if (r.files.isEmpty()) return fail("500", "没有文件");
            List<Object> lists = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("fileName", file.getKey());
                Map<String, Object> rec = s.insert("fileInfos", f);
                rec.put("filePath", "files/" + rec.get("id") + "/" + file.getKey());
                s.on("/" + rec.get("filePath"), d -> Collections.singletonMap("file", file.getValue()));
                lists.add(rec);
            }
            Map<String, Object> m = ok(null);
            m.put("fileLists", lists);
            return m;
        });
        // Comm.AidSurveyList {userId}: that student's family survey (at most one).
        s.onSignedIn("/aidMobile/read/aidSurveyList", r -> ok(s.where("aidSurveys", "userId", r.param("userId"))));
        // Comm.AidSurvey (JSON survey, with id when it exists): saved, so the next AidSurveyList shows it.
        s.onSignedIn("/aidMobile/read/aidSurvey", r -> {
            Map<String, Object> sv = new LinkedHashMap<>(r.body());
            if (sv.get("userId") == null) return fail("500", "缺少学生");
            if (sv.get("id") == null || s.update("aidSurveys", sv.get("id"), sv) == null) s.insert("aidSurveys", sv);
            return ok(null);
        });
        // Comm.All {type, levelType}: the dictionary entries {code, codeText} of that type.
        // Shared path: claimed only for the types in "dicts".
        s.onSignedIn("/dicMobile/read/dic/all", r -> {
            List<Map<String, Object>> found = s.where("dicts", "type", r.param("type"));
            return found.isEmpty() ? null : ok(found);
        });

        // Comm.QueryTeaClass {BZRGH}: the classes whose head teacher is that user {id, name}.
        s.onSignedIn("/classInfoMobile/read/queryTeaClass", r -> ok(s.where("classes", "BZRGH", r.param("BZRGH"))));
        // Comm.TodayZhiBan: today's roster (the row of today's weekday, 1 = Monday).
        s.onSignedIn("/zhiBanMobile/read/todayZhiBan", r -> {
            int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            return ok(s.where("duties", "weekday", String.valueOf(day)));
        });
    }

    private static boolean applied(StandInServer s, String userId, String planId) {
        for (Map<String, Object> a : s.where("aidApplies", "userId", userId)) {
            if (String.valueOf(planId).equals(String.valueOf(a.get("planId")))) return true;
        }
        return false;
    }

    /**
     * Counts the enrolment students of the report link, grouped by level (dept, build, cla, floor, room),
     * within the parent given as "recordKey:requestParam".
     */
    private static Map<String, Object> counts(StandInServer s, Request r, String parent, String level) {
        Map<String, Map<String, Object>> all = new LinkedHashMap<>();
        Map<String, Integer> yes = new LinkedHashMap<>();
        for (Map<String, Object> st : s.where("enrolStudents", "reportLinkId", r.param("reportLinkId"))) {
            if (parent != null) {
                String[] kv = parent.split(":");
                if (!String.valueOf(st.get(kv[0])).equals(r.param(kv[1]))) continue;
            }
            String id = String.valueOf(st.get(level + "Id"));
            Map<String, Object> row = all.get(id);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put(level + "Id", id);
                row.put(level + "Name", st.get(level + "Name"));
                row.put(level + "Num", 0);
                all.put(id, row);
                yes.put(id, 0);
            }
            row.put(level + "Num", (Integer) row.get(level + "Num") + 1);
            if ("1".equals(String.valueOf(st.get("isReport")))) yes.put(id, yes.get(id) + 1);
        }
        List<Object> qb = new ArrayList<>();
        List<Object> ybd = new ArrayList<>();
        List<Object> wbd = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : all.entrySet()) {
            int total = (Integer) e.getValue().get(level + "Num");
            int done = yes.get(e.getKey());
            qb.add(e.getValue());
            if (done > 0) ybd.add(withNum(e.getValue(), level, done));
            if (total - done > 0) wbd.add(withNum(e.getValue(), level, total - done));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qbdata", qb);
        data.put("ybddata", ybd);
        data.put("wbddata", wbd);
        return data;
    }

    private static Map<String, Object> withNum(Map<String, Object> row, String level, int n) {
        Map<String, Object> m = new LinkedHashMap<>(row);
        m.put(level + "Num", n);
        return m;
    }
}
