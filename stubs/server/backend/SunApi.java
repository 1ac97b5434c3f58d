package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Sun area, 三会一课: meeting records (statistics per organisation, records, detail, content, publishing), their
 * evaluations, the virtual meeting rooms (booking, attendees, sign-in) and the member picker.
 * Data: seed.json "sun". Dates stay current: a seeded meeting or evaluation carries "daysAgo", a room
 * "minutesFromNow" (its start) and "duration" in minutes, a sign-in "minutesAgo"; stored ones carry the dates.
 * Meeting types: 0 党员大会, 1 党小组会, 2 支部委员会, 3 党课.
 */
public final class SunApi {
    private static final String[] COUNTS = {"branchConventionNum", "groupMeetingNum", "branchCommitteeNum", "partyClassNum"};

    public static void register(StubServer s) {
        s.post("/ggfj/meeting/getStatGardenNumByParent.do", r -> stats(s, orgTree(s, r.p("orgName"), null), r));
        s.post("/ggfj/meeting/queryByOrgName.do", r -> stats(s, orgTree(s, null, r.p("orgId")), r));
        s.post("/ggfj/meeting/getMeetingInfo.do", r -> records(s, r));
        s.post("/ggfj/meeting/queryInfoById.do", r -> {
            JsonObject m = find(s.list("sun", "meetings"), "id", r.p("id"));
            return m == null ? fail("会议不存在") : ok(obj("content", str(m, "content")));
        });
        s.post("/ggfj/meeting/updateContent.do", r -> {
            JsonObject m = find(s.list("sun", "meetings"), "id", r.p("id"));
            if (m == null || r.p("content", "").trim().isEmpty()) return fail("会议不存在或内容为空");
            m.addProperty("content", r.p("content"));
            return ok(null);
        });
        s.post("/ggfj/meeting/addMeeting.do", r -> publish(s, r));
        s.post("/ggfj/venue/getAllVenue.do", r -> venues(s, r));
        s.post("/ggfj/venue/getAttendees.do", r -> attendees(s, r));
        s.post("/ggfj/venue/addNewMeeting.do", r -> book(s, r));
        s.post("/ggfj/venue/queryEvaluateByVenue.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : objects(s.list("sun", "evaluations"))) {
                if (str(e, "meetingId").equals(r.p("venueId"))) out.add(0, obj("userName", str(e, "userName"),
                        "content", str(e, "content"), "createTime", e.has("createTime") ? str(e, "createTime") : date(-num(e, "daysAgo", 0)) + " 10:00:00"));
            }
            return ok(out);
        });
        s.post("/ggfj/venue/saveEvaluate.do", r -> {
            JsonArray all = s.list("sun", "evaluations");
            if (s.user(r.p("userId")) == null || r.p("content", "").isEmpty()) return fail("请先登录并填写评价");
            for (JsonObject e : objects(all)) {
                if (str(e, "meetingId").equals(r.p("venueId")) && str(e, "userId").equals(r.p("userId"))) return fail("已评价过");
            }
            all.add(obj("id", nextId(all), "meetingId", r.p("venueId"), "userId", r.p("userId"), "userName", r.p("userName"),
                    "content", r.p("content"), "createTime", now()));
            return ok(null);
        });
        s.post("/ggfj/venue/querySignByVenue.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : objects(s.list("sun", "signs"))) {
                if (str(g, "venueId").equals(r.p("venueId"))) out.add(obj("userName", str(g, "userName"), "createTime",
                        g.has("createTime") ? str(g, "createTime") : fmt("yyyy-MM-dd HH:mm:ss", -num(g, "minutesAgo", 0))));
            }
            return ok(out);
        });
        s.post("/ggfj/venue/saveSign.do", r -> {
            JsonArray signs = s.list("sun", "signs");
            if (find(s.list("sun", "venues"), "id", r.p("venueId")) == null) return fail("会议不存在");
            if (s.user(r.p("userId")) == null) return fail("请先登录");
            for (JsonObject g : objects(signs)) {
                if (str(g, "venueId").equals(r.p("venueId")) && str(g, "userId").equals(r.p("userId"))) return fail("您已签到，请勿重复签到");
            }
            signs.add(obj("venueId", r.p("venueId"), "userId", r.p("userId"), "userName", r.p("userName"), "createTime", now()));
            return ok(null, "签到成功");
        });
        s.post("/ggfj/user/queryUserByPage.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : objects(s.list("core", "users"))) {
                if (str(u, "orgName").equals(r.p("partOrgName")) && !str(u, "id").equals(r.p("userId"))) {
                    out.add(obj("id", str(u, "id"), "name", str(u, "name"), "sex", num(u, "sex", 0), "headUrl", str(u, "headUrl"),
                            "orgName", str(u, "orgName"), "partyMembership", str(u, "partyMembership")));
                }
            }
            return ok(page(out, r.i("offset", 1), r.i("pageSize", 10)));
        });
    }

    /** The organisation (by name, or by id) and all below it, parents first. */
    static List<JsonObject> orgTree(StubServer s, String name, String id) {
        JsonObject root = name != null ? find(s.list("core", "orgs"), "orgName", name) : s.org(id);
        List<JsonObject> out = new ArrayList<>();
        if (root != null) out.add(root);
        for (int i = 0; i < out.size(); i++) {
            for (JsonObject o : objects(s.list("core", "orgs"))) if (str(o, "parentId").equals(str(out.get(i), "id"))) out.add(o);
        }
        return out;
    }

    /** Month counts (time..time2) and year counts (the year of time) per organisation; a search keeps names containing orgName. */
    static Object stats(StubServer s, List<JsonObject> orgs, Req r) {
        String from = r.p("time", today()), to = r.p("time2", today()), year = from.substring(0, 4);
        boolean search = r.path.endsWith("queryByOrgName.do");
        List<JsonObject> month = new ArrayList<>(), yearly = new ArrayList<>();
        for (JsonObject o : orgs) {
            if (search && !str(o, "orgName").contains(r.p("orgName", ""))) continue;
            month.add(counts(s, str(o, "orgName"), from, to));
            yearly.add(counts(s, str(o, "orgName"), year + "-01-01", year + "-12-31"));
        }
        int pageNo = r.i("offset", 1), size = r.i("pageSize", 10);
        return ok(obj("statGardenNumListMonth", page(month, pageNo, size), "statGardenNumListYear", page(yearly, pageNo, size)));
    }

    static JsonObject counts(StubServer s, String orgName, String from, String to) {
        int[] n = new int[4];
        for (JsonObject m : meetings(s, orgName, from, to)) n[Math.min(3, Math.max(0, num(m, "type", 3)))]++;
        return obj("orgName", orgName, COUNTS[0], n[0], COUNTS[1], n[1], COUNTS[2], n[2], COUNTS[3], n[3]);
    }

    /** An organisation's meetings whose day lies in from..to (compared as "yyyy-MM-dd" text), newest first. */
    static List<JsonObject> meetings(StubServer s, String orgName, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : objects(s.list("sun", "meetings"))) {
            String day = day(m);
            if (str(m, "orgName").equals(orgName) && day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0
                    && day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0) out.add(0, m);
        }
        out.sort((a, b) -> day(b).compareTo(day(a)));
        return out;
    }

    static String day(JsonObject m) {
        return m.has("startTime") ? str(m, "startTime").substring(0, 10) : date(-num(m, "daysAgo", 0));
    }

    static Object records(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : meetings(s, r.p("orgName", ""), r.p("time", "2017-01-01"), r.p("time2", today()))) {
            JsonObject o = m.deepCopy();
            o.remove("daysAgo");
            o.addProperty("startTime", day(m));
            out.add(o);
        }
        return ok(page(out, r.i("offset", 1), r.i("pageSize", 10)));
    }

    /** Multipart, answered by status: 200 stored, 500 when the user is unknown or a field is missing. */
    static Object publish(StubServer s, Req r) {
        JsonObject u = s.user(r.p("userId"));
        for (String k : new String[]{"topic", "compere", "time", "personNum", "trueNum", "content", "type", "orgName"}) {
            if (r.p(k, "").isEmpty()) return new Status(500);
        }
        if (u == null || !r.p("time").matches("\\d{4}-\\d{2}-\\d{2}.*")) return new Status(500);
        String img = r.files.isEmpty() ? "" : s.saveFile(r.files.get(0).bytes, r.files.get(0).filename);
        JsonArray all = s.list("sun", "meetings");
        all.add(obj("id", nextId(all), "orgId", r.p("orgId", ""), "orgName", r.p("orgName"), "type", r.i("type", 3),
                "topic", r.p("topic"), "compere", r.p("compere"), "personNum", r.p("personNum"), "trueNum", r.p("trueNum"),
                "content", r.p("content"), "imgUrl", img, "venueId", "", "startTime", r.p("time").substring(0, 10),
                "userId", str(u, "id"), "userName", str(u, "name")));
        return new Status(200);
    }

    /** The rooms of the user's organisation or naming the user; isUsed 0 not started, 1 running, 2 ended. */
    static Object venues(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject v : objects(s.list("sun", "venues"))) {
            if (!str(v, "orgId").equals(r.p("orgId")) && !str(v, "receiver").contains(r.p("userName", "\u0000"))) continue;
            long begin = begin(v), end = begin + num(v, "duration", 60) * 60000L;
            out.add(obj("id", str(v, "id"), "topic", str(v, "topic"), "orgName", str(v, "orgName"),
                    "beginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(begin)), "venueType", str(v, "venueType"),
                    "isUsed", now < begin ? 0 : now < end ? 1 : 2, "isClosed", num(v, "isClosed", 0), "receiver", str(v, "receiver"),
                    "groupId", str(v, "groupId")));
        }
        Map<String, Object> answer = new LinkedHashMap<>(ok(null));
        answer.put("meetingLists", out);
        return answer;
    }

    static long begin(JsonObject v) {
        if (!v.has("beginTime")) return System.currentTimeMillis() / 60000 * 60000 + num(v, "minutesFromNow", 0) * 60000L;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str(v, "beginTime")).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String fmt(String pattern, int minutes) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /** Receivers of a room (by meetingId, else by groupId): the names chosen, or every member of the organisation named. */
    static Object attendees(StubServer s, Req r) {
        JsonObject v = r.p("meetingId") != null ? find(s.list("sun", "venues"), "id", r.p("meetingId"))
                : find(s.list("sun", "venues"), "groupId", r.p("groupId"));
        List<JsonObject> out = new ArrayList<>();
        if (v != null && "1".equals(str(v, "receiverType"))) {
            for (String name : str(v, "receiver").split(",")) if (!name.trim().isEmpty()) out.add(obj("attendeeName", name.trim()));
        } else if (v != null) {
            for (JsonObject u : objects(s.list("core", "users"))) {
                if (str(u, "orgName").equals(str(v, "receiver"))) out.add(obj("attendeeName", str(u, "name")));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>(ok(null));
        answer.put("attendees", out);
        return answer;
    }

    /** result "0" booked (clash = the new room's id); "1" a field missing or bad; "2" the organisation has a room then (clash = its topic). */
    static Object book(StubServer s, Req r) {
        JsonArray all = s.list("sun", "venues");
        JsonObject v = obj("id", nextId(all), "orgId", r.p("orgId", ""), "orgName", r.p("orgName", ""), "topic", r.p("topic", ""),
                "content", r.p("content", ""), "venueType", r.p("venueType", ""), "beginTime", r.p("beginTime", ""),
                "duration", r.i("duration", 0), "isClosed", 0, "receiver", r.p("receiver", ""),
                "receiverType", r.p("receiverType", "0"), "groupId", r.p("groupId", ""));
        if (str(v, "topic").isEmpty() || !str(v, "venueType").matches("[0-3]") || num(v, "duration", 0) <= 0
                || str(v, "groupId").isEmpty() || begin(v) == 0) return obj("result", "1", "clash", "");
        long from = begin(v), to = from + num(v, "duration", 0) * 60000L;
        for (JsonObject o : objects(all)) {
            long b = begin(o);
            if (str(o, "orgId").equals(str(v, "orgId")) && num(o, "isClosed", 0) == 0 && b < to && from < b + num(o, "duration", 60) * 60000L) {
                return obj("result", "2", "clash", str(o, "topic"));
            }
        }
        all.add(v);
        return obj("result", "0", "clash", str(v, "id"));
    }
}
