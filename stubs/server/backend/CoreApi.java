package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * Core area: splash link pages, login, integral total, update check, QR web login, daily question.
 * Data: seed.json "core" (its users and orgs are shared by every area). Daily questions carry "daysAgo" instead of a
 * date: 0 is today's question, n the one of n days ago, so the data stays current whatever the day.
 */
public final class CoreApi {
    public static void register(StubServer s) {
        s.post("/ggfj/linkPage/getPage.do", r -> linkPages(s));
        s.post("/ggfj/user/userLogin.do", r -> login(s, r));
        s.post("/ggfj/integral/queryDetaiByUser.do", r -> integral(s, r));
        s.post("/ggfj/versions/getNewVersions.do", r -> newestVersion(s, r));
        s.post("/gaoganght/html/er/qrcodelogin/upuser.php", r -> qrLogin(s, r));
        s.post("/ggfj/dayQuestion/dayQuestionHomePage.do", r -> dayQuestions(s, r));
        s.post("/ggfj/dayQuestion/saveRecord.do", r -> saveAnswer(s, r));
    }

    static Object linkPages(StubServer s) {
        List<JsonObject> pages = objects(s.list("core", "linkPages"));
        pages.removeIf(p -> num(p, "isDeleted", 0) == 1);
        pages.sort(Comparator.comparingInt(p -> num(p, "sort", 0)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : pages) out.add(obj("id", str(p, "id"), "imgUrl", str(p, "imgUrl")));
        return ok(out);
    }

    /** The first login of a day earns the login points; the app reads "获取过登录积分" in msg as "not the first". */
    static Object login(StubServer s, Req r) {
        JsonObject u = s.userByAccount(r.p("account", "").trim());
        if (u == null || !str(u, "password").equals(r.p("password"))) return fail("用户名或密码错误");
        String id = str(u, "id");
        JsonObject core = s.area("core");
        if (!core.has("lastLogin")) core.add("lastLogin", new JsonObject());
        String msg = "今日已经获取过登录积分";
        if (!today().equals(str(core.getAsJsonObject("lastLogin"), id))) {
            core.getAsJsonObject("lastLogin").addProperty(id, today());
            s.addPoints(id, num(core, "loginPoints", 5), "每日登录");
            msg = "登录成功";
        }
        JsonObject user = u.deepCopy();
        user.remove("password");
        return ok(user, msg);
    }

    static Object integral(StubServer s, Req r) {
        String id = r.p("userId");
        if (s.user(id) == null) return fail("用户不存在");
        JsonArray mine = new JsonArray();
        for (JsonObject rec : objects(s.list("core", "integralRecords"))) if (id.equals(str(rec, "userId"))) mine.add(rec);
        return ok(obj("total", s.points(id), "list", mine));
    }

    /** Flat answer (no envelope): the newest version; isEnforced 1 when it is newer than the app's versionsCode. */
    static Object newestVersion(StubServer s, Req r) {
        JsonObject newest = new JsonObject();
        for (JsonObject v : objects(s.list("core", "versions"))) {
            if (num(v, "isDeleted", 0) != 1 && num(v, "versionsCode", 0) > num(newest, "versionsCode", 0)) newest = v;
        }
        JsonObject out = newest.deepCopy();
        out.addProperty("isEnforced", num(out, "versionsCode", 0) > r.i("versionsCode", 0) ? 1 : 0);
        return out;
    }

    /** Plain form, plain JSON: a QR code (randnumber) logs a known account in on the web, once. */
    static Object qrLogin(StubServer s, Req r) {
        String rand = r.p("randnumber", "");
        JsonObject u = s.userByAccount(r.p("username"));
        JsonArray used = s.list("core", "qrLogins");
        if (u == null) return Plain.json(obj("code", 0, "data", "用户不存在").toString());
        if (rand.isEmpty() || find(used, "randnumber", rand) != null) return Plain.json(obj("code", 0, "data", "二维码无效").toString());
        used.add(obj("randnumber", rand, "username", str(u, "cellphone"), "createTime", now()));
        return Plain.json(obj("code", 1, "data", str(u, "name")).toString());
    }

    /** Today's question (left out when there is none) and a page (offset, pageSize) of earlier ones, newest first. */
    static Object dayQuestions(StubServer s, Req r) {
        JsonObject todays = null;
        List<JsonObject> old = new ArrayList<>();
        for (JsonObject q : objects(s.list("core", "dayQuestions"))) {
            int ago = num(q, "daysAgo", 0);
            if (ago == 0 && todays == null) todays = q;
            else if (ago > 0) old.add(q);
        }
        old.sort(Comparator.comparingInt(q -> num(q, "daysAgo", 0)));
        JsonArray oldList = new JsonArray();
        for (JsonObject q : page(old, r.i("offset", 1), r.i("pageSize", 10))) oldList.add(question(s, q));
        return ok(obj("dayQuestionEty", todays == null ? null : question(s, todays), "oldList", oldList));
    }

    /** A question with its date and stats: finishNum people answered, correctness the fraction right (0..1). */
    static JsonObject question(StubServer s, JsonObject q) {
        int finished = 0, right = 0;
        for (JsonObject rec : objects(s.list("core", "dayQuestionRecords"))) {
            if (!str(rec, "qId").equals(str(q, "id"))) continue;
            finished++;
            if ("1".equals(str(rec, "flag"))) right++;
        }
        JsonObject out = q.deepCopy();
        out.remove("daysAgo");
        out.addProperty("updateTime", date(-num(q, "daysAgo", 0)) + " 08:00:00");
        out.addProperty("finishNum", finished);
        out.addProperty("correctness", finished == 0 ? 0.0 : Math.round(right * 1000.0 / finished) / 1000.0);
        return out;
    }

    /**
     * Keeps one answer per user and question: the screens count people ("已答 N 人"), so a second answer is not stored;
     * it still succeeds, because the screens show the right/wrong dialog only on success. The flag is computed here.
     */
    static Object saveAnswer(StubServer s, Req r) {
        JsonObject u = s.user(r.p("userId"));
        JsonObject q = find(s.list("core", "dayQuestions"), "id", r.p("qId"));
        String answer = r.p("answer", "");
        if (u == null) return fail("请先登录");
        if (q == null) return fail("题目不存在");
        if (!answer.equals("A") && !answer.equals("B")) return fail("请选择答案");
        JsonArray records = s.list("core", "dayQuestionRecords");
        for (JsonObject rec : objects(records)) {
            if (str(rec, "userId").equals(str(u, "id")) && str(rec, "qId").equals(str(q, "id"))) {
                return ok(null, "您已答过此题，本次不计入统计");
            }
        }
        String flag = answer.equals(str(q, "answer")) ? "1" : "0";
        records.add(obj("id", nextId(records), "userId", str(u, "id"), "userName", r.p("userName", str(u, "name")),
                "orgId", r.p("orgId", str(u, "orgId")), "orgName", r.p("orgName", str(u, "orgName")), "qId", str(q, "id"),
                "trueAnswer", str(q, "answer"), "answer", answer, "flag", flag, "createTime", now()));
        return ok(null, flag.equals("1") ? "回答正确" : "回答错误");
    }
}
