package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * Sun tab, 寓教于乐 / 关爱服务 / 心愿众筹: activity news by type (HomeApi lists news by module and gives details for
 * every area's news), birthday members (from the users' birth dates), the birthday
 * posts of a member and month (0 书记寄语, 1 党员祝福, 2 个人体会, 3 voice-and-photo records), crowdfunding projects,
 * function switches. Data: seed.json "entertainment". A seed post without birthdayTime belongs to its member's
 * birthday month of the current year, so it stays current.
 */
public final class EntertainmentApi {
    public static void register(StubServer s) {
        s.post("/ggfj/news/getActHomePage.do", r -> ok(obj("gudingList", page(news(s, "typeName", "固定活动"), 1, 4))));
        s.post("/ggfj/news/getNewsByType.do", r -> ok(page(news(s, "typeName", r.p("typeName", "")), r.i("offset", 1), r.i("pageSize", 10))));
        s.post("/ggfj/birthday/queryBirthdayMan.do", r -> birthdayMembers(s, r.p("birthdayTime", "")));
        s.post("/ggfj/birthday/queryBirthdayByType.do", r -> posts(s, r));
        s.post("/ggfj/birthday/saveBirthday.do", r -> save(s, r));
        s.post("/ggfj/birthday/saveDYSC.do", r -> saveRecord(s, r));
        s.post("/ggfj/crowdfunding/queryCrowdfunding.do", r -> ok(page(objects(s.list("entertainment", "crowdfunding")), r.i("offset", 1), r.i("pageSize", 20))));
        s.post("/ggfj/functionSwitch/queryByName.do", r -> {
            JsonObject sw = find(s.list("entertainment", "switches"), "moudleName", r.p("moudleName"));
            return sw == null ? null : num(sw, "state", 0) == 1 ? ok(null, "已开启") : fail("功能未开启");
        });
    }

    /** News whose key has the value, newest first. */
    static List<JsonObject> news(StubServer s, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : objects(s.list("entertainment", "news"))) if (value.equals(str(n, key))) out.add(n);
        out.sort((a, b) -> str(b, "publishTime").compareTo(str(a, "publishTime")));
        return out;
    }

    /** Party members (正式 and 预备) born in the month "MM". */
    static Object birthdayMembers(StubServer s, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : objects(s.list("core", "users"))) {
            int partier = num(u, "whetherPartier", 0);
            if ((partier == 1 || partier == 2) && str(u, "birth").length() >= 7 && str(u, "birth").substring(5, 7).equals(month)) {
                out.add(obj("id", str(u, "id"), "name", str(u, "name"), "sex", num(u, "sex", 0)));
            }
        }
        return ok(out);
    }

    static String month(StubServer s, JsonObject post) {
        if (!str(post, "birthdayTime").isEmpty()) return str(post, "birthdayTime");
        JsonObject u = s.user(str(post, "forUserId"));
        return Calendar.getInstance().get(Calendar.YEAR) + "-" + (u == null ? "" : str(u, "birth").substring(5, 7));
    }

    /** The posts of one type for a member and month, newest first. */
    static Object posts(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objects(s.list("entertainment", "birthdays"))) {
            if (str(p, "dataType").equals(r.p("dataType")) && str(p, "forUserId").equals(r.p("forUserId"))
                    && month(s, p).equals(r.p("birthdayTime"))) {
                JsonObject row = p.deepCopy();
                row.addProperty("birthdayTime", month(s, p));
                out.add(row);
            }
        }
        Collections.reverse(out);
        return ok(page(out, r.i("offset", 1), r.i("pageSize", 10)));
    }

    /** 书记寄语 only from a secretary, 个人体会 only from the member; blessings from anyone. */
    static Object save(StubServer s, Req r) {
        JsonObject u = s.user(r.p("userId"));
        String type = r.p("dataType", "");
        if (u == null || s.user(r.p("forUserId")) == null) return fail("用户不存在");
        if (r.p("content", "").isEmpty()) return fail("内容不能为空");
        if ("0".equals(type) && num(u, "isSecretary", 0) != 1) return fail("无权限发布书记寄语");
        if ("2".equals(type) && !r.p("userId").equals(r.p("forUserId"))) return fail("只能发布本人的体会");
        JsonArray posts = s.list("entertainment", "birthdays");
        posts.add(obj("id", nextId(posts), "dataType", type, "userId", r.p("userId"), "userName", str(u, "name"),
                "forUserId", r.p("forUserId"), "forUserName", r.p("forUserName", ""), "content", r.p("content"),
                "birthdayTime", r.p("birthdayTime", ""), "createTime", now()));
        return ok(null, "保存成功");
    }

    /** Multipart: the voice clip and the photo (.JPEG) of a member's record; 500 unless both come. */
    static Object saveRecord(StubServer s, Req r) {
        String voice = null, img = null;
        for (Upload f : r.files) {
            if (f.filename.toLowerCase().matches(".*\\.(jpe?g|png)")) img = s.saveFile(f.bytes, f.filename);
            else voice = s.saveFile(f.bytes, f.filename);
        }
        JsonObject u = s.user(r.p("userId"));
        if (voice == null || img == null || u == null) return new Status(500);
        JsonArray posts = s.list("entertainment", "birthdays");
        posts.add(obj("id", nextId(posts), "dataType", "3", "userId", r.p("userId"), "userName", str(u, "name"),
                "forUserId", r.p("userId"), "voiceUrl", voice, "imgUrl", img, "vioceLength", r.p("vioceLength", "0"),
                "birthdayTime", r.p("birthdayTime", ""), "createTime", now()));
        return new Status(200);
    }
}
