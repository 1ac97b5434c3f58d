/*
 * Serves the monthly-evaluation endpoints from the in-memory "monthceping" and "core" lists, and
 * the handlers depend on one another through those lists. records() creates a user's report rows
 * the first time a month is read, and both report() and saveReport() rely on those rows.
 * evaluation() sums the answers that saveAnswers() has stored. The month in grade() is matched
 * against attendances added by attend() and activities added by addActivity(), with the
 * activities' dates computed from offsets against the current clock.
 */
package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * 月测评: four-qualifieds grades, activities with check-in QR codes and attendances, monthly reports (self and
 * organisation scores), quarterly questionnaires. Data: seed.json "monthceping". Dates stay current: seed activities
 * carry daysAgo (+ start/end time of day), grades, contents and reports monthsAgo (or grades/contents "month" MM of
 * the current year), answers quartersAgo. Grades count the stored attendances and the organisation's activities of
 * the month beside the seeded fields; a question's count is the sum of the options given for the member this quarter.
 */
public final class MonthcepingApi {
    private static final String M = "monthceping";

    public static void register(StubServer s) {
        s.post("/ggfj/gradeByMonth/queryUserGrade.do", r -> grade(s, r));
        s.post("/ggfj/gradeByMonth/addAttendence.do", r -> attend(s, r));
        s.post("/ggfj/gradeByMonth/selectActivity.do", r -> {
            List<JsonObject> types = new ArrayList<>();
            for (com.google.gson.JsonElement t : s.list(M, "activityTypes")) types.add(obj("activity", t.getAsString()));
            return ok(types);
        });
        s.post("/ggfj/gradeByMonth/addActivity.do", r -> addActivity(s, r));
        s.post("/ggfj/gradeByMonth/selectActivityByDay.do", r -> activitiesOfDay(s, r));
        s.post("/ggfj/activityReport/showActivityReport.do", r -> report(s, r));
        s.post("/ggfj/activityReport/addActivityReport.do", r -> saveReport(s, r));
        s.post("/ggfj/evaluation/queryUserByOrg.do", r -> members(s, r));
        s.post("/ggfj/evaluation/showEvaluationCount.do", r -> evaluation(s, r));
        s.post("/ggfj/evaluation/saveAllEvaluationAns.do", r -> saveAnswers(s, r));
    }

    /** "yyyy-MM" of a record: its month (MM of this year) or monthsAgo. */
    static String yearMonth(JsonObject o) {
        Calendar c = Calendar.getInstance();
        if (o.has("month")) return c.get(Calendar.YEAR) + "-" + str(o, "month");
        c.add(Calendar.MONTH, -num(o, "monthsAgo", 0));
        return String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    static String start(JsonObject a) {
        return a.has("daysAgo") ? date(-num(a, "daysAgo", 0)) + " " + str(a, "start") + ":00" : str(a, "act_start_time");
    }

    static String end(JsonObject a) {
        return a.has("daysAgo") ? date(-num(a, "daysAgo", 0)) + " " + str(a, "end") + ":00" : str(a, "act_end_time");
    }

    /** month "yy-MM": counts of the user's month, then the contents. */
    static Object grade(StubServer s, Req r) {
        JsonObject u = s.user(r.p("userId"));
        String month = r.p("month", "");
        if (u == null) return fail("用户不存在");
        if (!month.matches("\\d{2}-(0[1-9]|1[0-2])")) return fail("月份格式错误");
        // A "yy-MM" month becomes "20yy-MM", for example "24-03" becomes "2024-03". It is then
        // compared as a prefix with attendance times and activity start times.
        String ym = "20" + month;
        int attended = 0, held = 0;
        for (JsonObject a : objects(s.list(M, "attendances"))) {
            if (str(a, "userId").equals(str(u, "id")) && str(a, "time").startsWith(ym)) attended++;
        }
        for (JsonObject a : objects(s.list(M, "activities"))) {
            if (str(a, "orgId").equals(str(u, "orgId")) && start(a).startsWith(ym)) held++;
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("参加活动", attended);
        counts.put("组织活动", held);
        counts.put("按时缴纳党费", 0);
        counts.put("学习教育", 0);
        for (JsonObject g : objects(s.list(M, "grades"))) {
            if (!str(g, "userId").equals(str(u, "id")) || !yearMonth(g).equals(ym)) continue;
            for (String k : g.keySet()) if (!Arrays.asList("userId", "month", "monthsAgo").contains(k)) counts.put(k, num(g, k, 0));
        }
        List<JsonObject> count = new ArrayList<>(), content = new ArrayList<>();
        counts.forEach((k, v) -> count.add(obj("field", k, "count", v)));
        for (JsonObject c : objects(s.list(M, "contents"))) {
            if (str(c, "userId").equals(str(u, "id")) && yearMonth(c).equals(ym)) content.add(obj("field", str(c, "field"), "content", str(c, "content")));
        }
        return ok(obj("count", count, "content", content));
    }

    static Object attend(StubServer s, Req r) {
        String uid = r.p("userId", ""), aid = r.p("activityId", "").trim();
        if (s.user(uid) == null) return fail("用户不存在");
        if (find(s.list(M, "activities"), "id", aid) == null) return fail("活动不存在");
        for (JsonObject a : objects(s.list(M, "attendances"))) {
            if (str(a, "userId").equals(uid) && str(a, "activityId").equals(aid)) return fail("已签到");
        }
        s.list(M, "attendances").add(obj("userId", uid, "activityId", aid, "time", now()));
        return ok(null, "签到成功");
    }

    static Object addActivity(StubServer s, Req r) {
        JsonObject u = s.user(r.p("userId"));
        String st = r.p("startTime", ""), en = r.p("endTime", ""), fmt = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";
        if (u == null || num(u, "isSecretary", 0) != 1) return fail("只有书记可以发布活动");
        if (r.p("activity", "").isEmpty()) return fail("请选择活动类型");
        if (!st.matches(fmt) || !en.matches(fmt)) return fail("时间格式错误");
        JsonArray all = s.list(M, "activities");
        all.add(obj("id", nextId(all), "userId", str(u, "id"), "orgId", str(u, "orgId"), "act_type", r.p("act_type", ""),
                "activity", r.p("activity"), "act_start_time", st, "act_end_time", en));
        return ok(null, "发布成功");
    }

    /** The activities of the user's organisation starting on the day ("yyyy-MM-dd"), each with its QR image. */
    static Object activitiesOfDay(StubServer s, Req r) {
        JsonObject u = s.user(r.p("userId"));
        String day = r.p("time", "");
        if (u == null) return fail("用户不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : objects(s.list(M, "activities"))) {
            if (!str(a, "orgId").equals(str(u, "orgId")) || !start(a).startsWith(day + " ")) continue;
            String id = str(a, "id");
            out.add(obj("id", id, "activity", str(a, "activity"), "act_start_time", start(a), "act_end_time", end(a),
                    "QRCodeURL", s.saveFile(QrCode.png(id), "qr_activity_" + id + ".png")));
        }
        return out.isEmpty() ? fail("当天没有活动") : ok(out);
    }

    /** The report records of a user and month ("yyyyM"), one per item of the template, made when first shown. */
    static List<JsonObject> records(StubServer s, String uid, String month) {
        JsonArray all = s.list(M, "reports");
        List<JsonObject> items = items(s), out = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JsonObject rec = null;
            for (JsonObject o : objects(all)) {
                if (str(o, "userId").equals(uid) && num(o, "sort", 0) == i + 1 && reportMonth(o).equals(month)) rec = o;
            }
            if (rec == null) {
                rec = obj("id", nextId(all), "userId", uid, "month", month, "sort", i + 1, "selfScore", "", "content", "", "orgScore", "", "orgContent", "");
                all.add(rec);
            }
            out.add(rec);
        }
        return out;
    }

    static String reportMonth(JsonObject o) {
        if (o.has("month")) return str(o, "month");
        String ym = yearMonth(o);
        return ym.substring(0, 4) + Integer.parseInt(ym.substring(5));
    }

    static List<JsonObject> items(StubServer s) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : objects(s.list(M, "reportItems"))) items.addAll(objects(g.getAsJsonArray("scores")));
        return items;
    }

    static Object report(StubServer s, Req r) {
        String uid = r.p("userId", "");
        if (s.user(uid) == null) return fail("用户不存在");
        Iterator<JsonObject> recs = records(s, uid, r.p("month", "")).iterator();
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : objects(s.list(M, "reportItems"))) {
            List<JsonObject> scores = new ArrayList<>();
            for (JsonObject item : objects(g.getAsJsonArray("scores"))) {
                JsonObject rec = recs.next();
                scores.add(obj("id", str(rec, "id"), "description", str(item, "description"), "totalScore", str(item, "totalScore"),
                        "selfScore", str(rec, "selfScore"), "content", str(rec, "content"), "orgScore", str(rec, "orgScore"),
                        "orgContent", str(rec, "orgContent")));
            }
            groups.add(obj("scores", scores));
        }
        return ok(groups);
    }

    /** scoreType 0: the user's own score of item sort for the month; 1: the organisation's score of record scoreId. */
    static Object saveReport(StubServer s, Req r) {
        JsonObject rec;
        String score;
        if ("1".equals(r.p("scoreType"))) {
            rec = find(s.list(M, "reports"), "id", r.p("scoreId"));
            score = r.p("orgScore", "");
            if (rec == null) return fail("评价项不存在");
        } else {
            if (s.user(r.p("userId")) == null) return fail("用户不存在");
            int sort = r.i("sort", 0);
            if (sort < 1 || sort > items(s).size()) return fail("评价项不存在");
            rec = records(s, r.p("userId"), r.p("month", "")).get(sort - 1);
            score = r.p("selfScore", "");
        }
        int total = num(items(s).get(num(rec, "sort", 1) - 1), "totalScore", 0);
        if (!score.matches("\\d+")) return fail("请输入分数");
        if (Integer.parseInt(score) > total) return fail("评价分数不能高于总分");
        if ("1".equals(r.p("scoreType"))) {
            rec.addProperty("orgScore", score);
            rec.addProperty("orgContent", r.p("orgContent", ""));
        } else {
            rec.addProperty("selfScore", score);
            rec.addProperty("content", r.p("content", ""));
        }
        return ok(null, "保存成功");
    }

    static Object members(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : objects(s.list("core", "users"))) {
            if (!str(u, "orgName").equals(r.p("partOrgName", ""))) continue;
            out.add(obj("id", str(u, "id"), "name", str(u, "name"), "sex", num(u, "sex", 0), "headUrl", str(u, "headUrl"),
                    "orgName", str(u, "orgName"), "partyMembership", str(u, "partyMembership")));
        }
        return ok(page(out, r.i("offset", 1), r.i("pagesize", 10)));
    }

    static String quarter(int quartersAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -3 * quartersAgo);
        return "" + c.get(Calendar.YEAR) + (c.get(Calendar.MONTH) / 3 + 1);
    }

    /** month "yyyyQ": the questions with the sum of the options given for bcpId in that quarter. */
    static Object evaluation(StubServer s, Req r) {
        String bcp = r.p("bcpId", ""), q = r.p("month", "");
        if (s.user(bcp) == null) return fail("被测评人不存在");
        JsonObject qs = s.area(M).getAsJsonObject("questions");
        JsonObject out = new JsonObject();
        for (String kind : new String[]{"positive", "reverse", "comprehensive"}) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : objects(qs.getAsJsonArray(kind))) {
                int sum = 0;
                for (JsonObject a : objects(s.list(M, "answers"))) {
                    if (str(a, "bcpId").equals(bcp) && str(a, "questionId").equals(str(x, "questionId"))
                            && (a.has("quarter") ? str(a, "quarter") : quarter(num(a, "quartersAgo", 0))).equals(q)
                            && !str(a, "option").equals("-1")) sum += num(a, "option", 0);
                }
                list.add(obj("questionId", str(x, "questionId"), "count", String.valueOf(sum),
                        "evaluationQue", obj("name", str(x, "name"), "formId", str(x, "formId"))));
            }
            out.add(kind + "Question", s.gson().toJsonTree(list));
        }
        return ok(out);
    }

    /** One evaluator's answers for a member this quarter; a new answer to a question replaces the earlier one. */
    static Object saveAnswers(StubServer s, Req r) {
        String uid = r.p("userId", ""), bcp = r.p("bcpId", ""), q = quarter(0);
        String[] ids = r.p("questionId", "").split(","), opts = r.p("option", "").split(",");
        if (s.user(uid) == null || s.user(bcp) == null) return fail("用户不存在");
        if (ids.length != opts.length || r.p("questionId", "").isEmpty()) return fail("答案不完整");
        JsonArray all = s.list(M, "answers");
        for (int i = 0; i < ids.length; i++) {
            if (opts[i].equals("-1")) continue; // a question of the other questionnaire: left as it was
            for (Iterator<com.google.gson.JsonElement> it = all.iterator(); it.hasNext(); ) {
                JsonObject a = it.next().getAsJsonObject();
                if (str(a, "userId").equals(uid) && str(a, "bcpId").equals(bcp) && str(a, "questionId").equals(ids[i])
                        && (a.has("quarter") ? str(a, "quarter") : quarter(num(a, "quartersAgo", 0))).equals(q)) it.remove();
            }
            all.add(obj("userId", uid, "userName", r.p("userName", ""), "bcpId", bcp, "bcpName", r.p("bcpName", ""),
                    "formId", r.p("formId", ""), "quarter", q, "questionId", ids[i], "option", opts[i]));
        }
        return ok(null, "测评成功");
    }
}
