// Stand-in for the school's server (not the real one): paths of login, the start screens and student enrolment.
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/** The start: WelcomeActivity, LoginActivity and welcome/student (notices, countdown, loans, report steps). */
public class StartRoutes implements Routes {

    @Override
    public void register(StandInServer s) {
        // Comm.LOGIN: JSON {account, password}; the caller reads httpCode, __vt_param__, msg.
        s.on("/app/login", r -> {
            for (Map<String, Object> u : s.where("users", "account", r.param("account"))) {
                if (String.valueOf(u.get("password")).equals(r.param("password"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("httpCode", "200");
                    m.put("msg", "登录成功");
                    m.put(Request.TOKEN, StandInServer.token(u));
                    return m;
                }
            }
            return fail("303", "用户名或密码错误");
        });
        // Comm.GetCurrUserDetail: data is the user as SysUserBean reads it (no password).
        s.onSignedIn("/sysUserMobile/read/getCurrUserDetail", r -> {
            Map<String, Object> u = new LinkedHashMap<>(r.user);
            u.remove("password");
            return ok(u);
        });
        // Comm.SaveDeviceId: PUT {userId, userType, deviceId, appId, platType}; kept per user.
        s.onSignedIn("/mobileAppid/save/saveDeviceId", r -> {
            Map<String, Object> d = new LinkedHashMap<>(r.body());
            d.put("userId", r.user.get("id"));
            List<Map<String, Object>> old = s.where("devices", "userId", r.user.get("id"));
            if (old.isEmpty()) s.insert("devices", d);
            else s.update("devices", old.get(0).get("id"), d);
            return ok(null);
        });
        // Comm.QueryUserNewstuinfoext: data.isFinshInfo ("1" = profile complete).
        s.onSignedIn("/sysUserMobile/read/queryUserNewstuinfoext", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isFinshInfo", r.user.get("isFinshInfo") == null ? "0" : r.user.get("isFinshInfo"));
            return ok(m);
        });
        // Comm.QueryVersionList: data is the list of app versions {bbh, gxnr, force, url}.
        s.onSignedIn("/mobileVersionMobile/read/queryVersionList", r -> ok(s.list("versions")));
        // Comm.QueryReportContentDetail: the enrolment notices, of one txtTypeCode when given.
        s.onSignedIn("/reportMobile/newStu/queryReportContentDetail", r -> ok(r.param("txtTypeCode") == null
                ? s.list("reportContents") : s.where("reportContents", "txtTypeCode", r.param("txtTypeCode"))));
        // Comm.QueryTs: data.ts (days until the start) and data.date.starTime ("yyyy-MM-dd HH:mm:ss").
        s.onSignedIn("/reportMobile/read/queryTs", r -> {
            Map<String, Object> plan = s.list("reportPlans").get(0);
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) plan.get("starTime")).getTime();
            long left = start - System.currentTimeMillis();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ts", left <= 0 ? 0 : (left + 86399999L) / 86400000L);
            m.put("date", plan);
            return ok(m);
        });
        // Comm.QueryStuLoan: the whole body is StuDKBean, data = the user's loans {id, loanStatus}.
        s.onSignedIn("/reportMobile/read/queryStuLoan", r -> ok(s.where("stuLoans", "userId", r.user.get("id"))));
        // Comm.QueryReportLink: data.zsReport = the report steps with this student's state; timestamp = now.
        s.onSignedIn("/reportMobile/stu/queryReportLinkUser", r -> {
            Map<String, Object> res = ok(reportSteps(s, r.user.get("id")));
            res.put("timestamp", String.valueOf(System.currentTimeMillis()));
            return res;
        });
    }

    /** {zsReport: [{id, step, reportPlace, isStuSign, remark, isEnd, reportLink, reportPlanObject, reportStuReport}]}. */
    private static Map<String, Object> reportSteps(StandInServer s, Object userId) throws ParseException {
        List<Map<String, Object>> steps = new ArrayList<>();
        for (Map<String, Object> link : s.list("reportLinks")) {
            Map<String, Object> step = new LinkedHashMap<>();
            for (String k : new String[]{"id", "step", "reportPlace", "isStuSign", "remark", "isEnd"}) step.put(k, link.get(k));
            Map<String, Object> shown = new LinkedHashMap<>();
            for (String k : new String[]{"linkForShort", "explain", "linkUrl"}) shown.put(k, link.get(k));
            step.put("reportLink", shown);
            step.put("reportPlanObject", s.find("reportPlans", link.get("planId")));
            Map<String, Object> mine = null;
            for (Map<String, Object> sr : s.where("stuReports", "linkId", link.get("id"))) {
                if (String.valueOf(userId).equals(String.valueOf(sr.get("userId")))) mine = sr;
            }
            if (mine == null) {
                mine = new LinkedHashMap<>();
                mine.put("linkId", link.get("id"));
                mine.put("userId", userId);
                mine.put("stuIsConfirm", "0");
                s.insert("stuReports", mine);
            }
            step.put("reportStuReport", mine);
            steps.add(step);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("zsReport", steps);
        return data;
    }
}
