package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * Check area (绩效考核): branch and member rankings of a month, a branch's rank in each month of a year, the rules
 * text, and the organisations under a parent. Data: seed.json "check". Scores are kept per month as arrays indexed
 * by months ago (0 = this month, null = not examined), so the data stays current whatever the day:
 * branches[].lifeTotal[n] is a branch's 组织生活 score, members[].scores[n] a member's four scores
 * (study, duty, effect, evaluation). Ids found in core take their names from there; others carry their own.
 * A branch's 党员积分 is the mean of its members' totals in that month, its total score 组织生活 + 党员积分.
 */
public final class CheckApi {
    public static void register(StubServer s) {
        s.post(r -> branchRanking(s, r), "/ggfj/examine/queryOrgRanking.do");
        s.post(r -> memberRanking(s, r), "/ggfj/examine/queryUserRanking.do", "/app/examine/queryUserRanking.do");
        s.post("/ggfj/examine/getYearRanking.do", r -> yearRanking(s, r));
        s.post("/ggfj/linkPage/getInfoByContent.do", r -> infoByContent(s, r));
        s.post(r -> orgsByParent(s, r), "/app/org/queryOrgByParent.do", "/ggfj/org/queryOrgByParent.do");
    }

    /** Months between "yyyy-MM" and this month; -1 for a future or unreadable month. */
    static int monthsAgo(String yearMonth) {
        try {
            String[] p = yearMonth.trim().split("-");
            Calendar now = Calendar.getInstance();
            int n = (now.get(Calendar.YEAR) - Integer.parseInt(p[0])) * 12 + now.get(Calendar.MONTH) + 1 - Integer.parseInt(p[1]);
            return n < 0 ? -1 : n;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Element n of an array, or null when missing or null. */
    private static JsonElement at(JsonObject o, String key, int n) {
        JsonArray a = o.getAsJsonArray(key);
        return a == null || n < 0 || n >= a.size() || a.get(n).isJsonNull() ? null : a.get(n);
    }

    /** The members examined n months ago: userName, orgId and the four scores. */
    static List<JsonObject> members(StubServer s, int n) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : objects(s.list("check", "members"))) {
            JsonElement sc = at(m, "scores", n);
            if (sc == null) continue;
            JsonArray v = sc.getAsJsonArray();
            JsonObject user = s.user(str(m, "userId"));
            out.add(obj("userName", user == null ? str(m, "userName") : str(user, "name"),
                    "orgId", str(m, "orgId"), "studyTotal", v.get(0).getAsInt(), "dutyTotal", v.get(1).getAsInt(),
                    "effectTotal", v.get(2).getAsInt(), "evaluationTotal", v.get(3).getAsInt()));
        }
        return out;
    }

    private static int total(JsonObject member) {
        return num(member, "studyTotal", 0) + num(member, "dutyTotal", 0) + num(member, "effectTotal", 0) + num(member, "evaluationTotal", 0);
    }

    /** The branches examined n months ago with their scores, best total first, each with its rank. */
    static List<JsonObject> branches(StubServer s, int n, boolean byAverage) {
        List<JsonObject> members = members(s, n), out = new ArrayList<>();
        for (JsonObject b : objects(s.list("check", "branches"))) {
            JsonElement life = at(b, "lifeTotal", n);
            if (life == null) continue;
            double sum = 0;
            int count = 0;
            for (JsonObject m : members) {
                if (str(m, "orgId").equals(str(b, "orgId"))) { sum += total(m); count++; }
            }
            double avg = count == 0 ? 0 : Math.round(sum * 10 / count) / 10.0;
            JsonObject org = s.org(str(b, "orgId"));
            out.add(obj("orgId", str(b, "orgId"), "orgName", str(org == null ? b : org, "orgName"), "lifeTotal", life.getAsInt(),
                    "partyMemberAvgPoint", avg, "totalPoint", Math.round((life.getAsInt() + avg) * 10) / 10.0));
        }
        String key = byAverage ? "partyMemberAvgPoint" : "totalPoint";
        out.sort((a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        for (int i = 0; i < out.size(); i++) out.get(i).addProperty("rank", i + 1);
        return out;
    }

    /** getDate "yyyy-MM", flag 1 best first / 0 worst first, orderBy 0 total / 1 average, pageSize + offset (page). */
    static Object branchRanking(StubServer s, Req r) {
        List<JsonObject> all = branches(s, monthsAgo(r.p("getDate", "")), r.i("orderBy", 0) == 1);
        if (r.i("flag", 1) == 0) Collections.reverse(all);
        return ok(page(all, r.i("offset", 1), r.i("pageSize", 10)));
    }

    /** getDate, orgId ("" = all), flag 1 highest total first / 0 lowest first, pageSize + offset (page). */
    static Object memberRanking(StubServer s, Req r) {
        String orgId = r.p("orgId", "");
        List<JsonObject> all = members(s, monthsAgo(r.p("getDate", "")));
        all.removeIf(m -> !orgId.isEmpty() && !orgId.equals(str(m, "orgId")));
        all.sort((a, b) -> total(b) - total(a));
        if (r.i("flag", 1) == 0) Collections.reverse(all);
        return ok(page(all, r.i("offset", 1), r.i("pageSize", 10)));
    }

    /** orgId, yearTime "yyyy": the branch's total-score rank in each month, 0 where it was not examined. */
    static Object yearRanking(StubServer s, Req r) {
        String[] keys = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve"};
        JsonObject ranks = new JsonObject();
        for (int m = 1; m <= 12; m++) {
            int rank = 0;
            int n = monthsAgo(r.p("yearTime", "") + "-" + m);
            if (n >= 0) {
                for (JsonObject b : branches(s, n, false)) if (str(b, "orgId").equals(r.p("orgId"))) rank = num(b, "rank", 0);
            }
            ranks.addProperty(keys[m - 1] + "Rank", rank);
        }
        return ok(ranks);
    }

    /** remark: the pages filed under it, e.g. "绩效考核" for the rules text. */
    static Object infoByContent(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objects(s.list("check", "infoPages"))) {
            if (str(p, "remark").equals(r.p("remark"))) out.add(obj("content", str(p, "content")));
        }
        return ok(out);
    }

    /** orgId: the organisations right under it (id, orgName), pageSize + offset (page). */
    static Object orgsByParent(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(s.list("core", "orgs"))) {
            if (str(o, "parentId").equals(r.p("orgId"))) out.add(obj("id", str(o, "id"), "orgName", str(o, "orgName")));
        }
        return ok(page(out, r.i("offset", 1), r.i("pageSize", 100)));
    }
}
