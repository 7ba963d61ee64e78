// Stand-in for the school's server (not the real one): paths of the main screen's tabs (home, app menu, messages).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/** fragment/** and news/**: menus, the OA sign-in, CMS articles, unread mail and the teacher's approval queues. */
public class HomeRoutes implements Routes {

    @Override
    public void register(StandInServer s) {
        // Comm.LOGIN_INFO (AppMainFragment): top-level "menus" = the sections of the user's type
        // {menuName, enable ("1" shown), menuBeans: [{menuName, frontIconcls}]}.
        s.onSignedIn("/promission", r -> {
            Map<String, Object> m = ok(null);
            m.remove("data");
            m.put("menus", s.where("menus", "userType", r.user.get("userType")));
            return m;
        });
        // AppMainFragment's OA sign-in, form {screenname}: top-level {userid, username} of that account.
        s.on("/collegestuinfo/app/main/getOAByScreename", r -> {
            List<Map<String, Object>> acc = s.where("oaAccounts", "screenname", r.param("screenname"));
            if (acc.isEmpty()) return fail("404", "无此OA账号");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", acc.get(0).get("userid"));
            m.put("username", acc.get(0).get("username"));
            return m;
        });
        // then form {uid, un}: top-level {authId} of the OA account with that user id and name.
        s.on("/campus_oa/authtoken.jsp", r -> {
            for (Map<String, Object> a : s.where("oaAccounts", "userid", r.param("uid"))) {
                if (String.valueOf(a.get("username")).equals(r.param("un"))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("authId", a.get("authId"));
                    return m;
                }
            }
            return fail("403", "OA认证失败");
        });
        // Comm.GetCmsContent {channelId?, pageNum?, pageSize?}: data = one page of the channel's articles
        // (all channels without channelId), newest first; top-level pages and total.
        s.onSignedIn("/cmsMobile/read/getCmsContent", r -> {
            List<Map<String, Object>> items = r.param("channelId") == null
                    ? new ArrayList<>(s.list("cmsContents")) : s.where("cmsContents", "channelId", r.param("channelId"));
            items.sort((a, b) -> String.valueOf(b.get("releaseDate")).compareTo(String.valueOf(a.get("releaseDate"))));
            Map<String, Object> page = StandInServer.page(r, items);
            Map<String, Object> m = ok(page.get("records"));
            m.put("pages", page.get("pages"));
            m.put("total", page.get("total"));
            return m;
        });
        // Comm.GetInboxPage {userId, type ("未读")}: data = that user's mail in that state {id, title, createTime},
        // newest first.
        s.onSignedIn("/OAMainMobile/getInboxPage", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> mail : s.where("inbox", "userId", r.param("userId"))) {
                if (r.param("type") == null || r.param("type").equals(mail.get("type"))) out.add(mail);
            }
            out.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
            return ok(out);
        });
        // Comm.SNAKERtaskuser {processType, pageNum, pageSize}: the signed-in user's open tasks of that
        // process, data.page = {result: [{orderId, ...}], totalPages, totalCount}. Only the home tab's
        // queues (aid, work-study, awards, leave); other process types are other modules'.
        s.onSignedIn("/snaker/task/user", r -> {
            if (!Arrays.asList("xszz", "qgzx", "pjpy", "xsqj").contains(r.param("processType"))) return null;
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> t : s.where("todoTasks", "processType", r.param("processType"))) {
                if (String.valueOf(r.user.get("id")).equals(String.valueOf(t.get("actorId")))) mine.add(t);
            }
            Map<String, Object> p = StandInServer.page(r, mine);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("result", p.get("records"));
            page.put("totalPages", p.get("pages"));
            page.put("totalCount", p.get("total"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("page", page);
            return ok(data);
        });
        // The queues' details, by the order ids of their tasks: aid applications (orderIds list),
        // award applications (orderIds "a,b"), leave requests (orderIds list).
        s.onSignedIn("/aidMobile/read/aidApplyList", r -> ok(byOrder(s, "todoAidApplies", r.body().get("orderIds"))));
        s.onSignedIn("/awardMobile/read/awardApplicationDetail", r -> ok(byOrder(s, "todoAwards", r.param("orderIds"))));
        s.onSignedIn("/dailyMobile/read/detailByOrderIds", r -> ok(byOrder(s, "todoLeaves", r.body().get("orderIds"))));
        // Comm.QueryReplaceStu: the body is {"": state} ("0" waiting); data = the replacement requests in
        // that state {dailyIdtype: {name, createTime}}.
        s.onSignedIn("/dailyMobile/read/queryReplaceStu", r -> ok(s.where("todoReplaces", "state", r.param(""))));
    }

    /** The records whose orderId is among ids (a JSON list or a comma-joined text), in that order. */
    private static List<Map<String, Object>> byOrder(StandInServer s, String collection, Object ids) {
        List<?> wanted = ids instanceof List ? (List<?>) ids
                : ids == null || ids.toString().isEmpty() ? new ArrayList<>() : Arrays.asList(ids.toString().split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : wanted) out.addAll(s.where(collection, "orderId", id));
        return out;
    }
}
