package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * Study area: the study page, 党纪法规 / 规章制度 / 党务知识 articles, video lessons, points for a watched video or a
 * read 党务知识 article (once per user and item), the study record, study notes and the exam list page.
 * Data: seed.json "study". Seeded notes and points records carry "daysAgo" instead of a date, so they stay current.
 */
public final class StudyApi {
    static final List<String> MODULES = Arrays.asList("党纪法规", "规章制度", "党务知识");

    public static void register(StubServer s) {
        s.post("/ggfj/news/getStudyPage.do", r -> ok(obj("videoUrl", s.area("study").get("studyVideo"),
                "djfg", latest(s, "党纪法规"), "gzzd", latest(s, "规章制度"), "dwzz", latest(s, "党务知识"))));
        s.post("/ggfj/news/getNewsByModule.do", r -> !MODULES.contains(r.p("moduleName", "")) ? null
                : ok(obj("newsList", page(news(s, r.p("moduleName"), ""), r.i("offset", 1), r.i("pageSize", 10)))));
        s.post("/ggfj/news/likeNewsByMoudle.do", r -> ok(obj("newsList", news(s, r.p("moudleName", ""), r.p("search", "")))));
        s.post("/ggfj/news/getNewsDetail.do", r -> detail(s, r));
        s.post("/ggfj/video/getVideo.do", r -> ok(page(objects(s.list("study", "videos")), r.i("offset", 1), r.i("pageSize", 10))));
        s.post("/ggfj/video/getVideoById.do", r -> watched(s, r));
        s.post("/ggfj/integral/queryIntegralByUser.do", r -> s.user(r.p("userId")) == null ? fail("用户不存在")
                : ok(page(records(s, r.p("userId")), r.i("offset", 1), r.i("pageSize", 15))));
        s.post("/ggfj/studyNotes/queryStudyNotesByUser.do", r -> ok(page(notes(s, r.p("userId", ""), r.p("publishDate", "")),
                r.i("offset", 1), r.i("pageSize", 10))));
        s.post("/ggfj/studyNotes/addStudyNotes.do", r -> addNote(s, r));
        s.post("/ggfj/studyNotes/updateStudyNotes.do", r -> updateNote(s, r));
        s.post("/ggfj/studyNotes/deleteStudyNotes.do", r -> s.list("study", "notes").remove(find(s.list("study", "notes"), "id", r.p("sid")))
                ? ok(null, "删除成功") : fail("笔记不存在"));
        s.post("/gaoganght/exam/examlist.php", r -> examPage(s, r));
    }

    /** A module's articles whose topic contains the text, newest first. */
    static List<JsonObject> news(StubServer s, String module, String text) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : objects(s.list("study", "news"))) {
            if (module.equals(str(n, "moduleName")) && str(n, "topic").contains(text)) out.add(n);
        }
        out.sort((a, b) -> str(b, "publishTime").compareTo(str(a, "publishTime")));
        return out;
    }

    static JsonObject latest(StubServer s, String module) {
        List<JsonObject> all = news(s, module, "");
        return all.isEmpty() ? null : obj("id", num(all.get(0), "id", 0), "topic", str(all.get(0), "topic"));
    }

    /** A study article read: its clicks grow; a 党务知识 article earns its points once per user. Others: null. */
    static Object detail(StubServer s, Req r) {
        JsonObject n = find(s.list("study", "news"), "id", r.p("newsId"));
        if (n == null) return null;
        n.addProperty("clicks", num(n, "clicks", 0) + 1);
        if ("党务知识".equals(str(n, "moduleName"))) credit(s, r.p("userId", ""), "news" + str(n, "id"),
                num(s.area("study"), "articlePoints", 2), "阅读党务知识：" + str(n, "topic"));
        JsonObject ety = n.deepCopy();
        ety.addProperty("clicks", str(n, "clicks"));
        ety.add("files", new JsonArray());
        return ok(obj("newsEty", ety, "commentList", new JsonArray()));
    }

    /** Points for a watched video, once per user and video. */
    static Object watched(StubServer s, Req r) {
        JsonObject v = find(s.list("study", "videos"), "id", r.p("videoId"));
        if (v == null) v = find(s.area("study").getAsJsonObject("studyVideo").getAsJsonArray("files"), "id", r.p("videoId"));
        if (s.user(r.p("userId")) == null) return fail("请先登录");
        if (v == null) return fail("视频不存在");
        v.addProperty("clicks", num(v, "clicks", 0) + 1);
        int points = num(s.area("study"), "videoPoints", 5);
        return credit(s, r.p("userId"), "video" + str(v, "id"), points, "观看视频：" + str(v, "topic"))
                ? ok(null, "获得" + points + "积分") : ok(null, "已获得过该视频积分");
    }

    /** Adds points for an item unless this user already had them; answers whether it did. */
    static boolean credit(StubServer s, String userId, String item, int points, String reason) {
        JsonArray credits = s.list("study", "credits");
        if (s.user(userId) == null) return false;
        for (JsonObject c : objects(credits)) if (str(c, "userId").equals(userId) && str(c, "item").equals(item)) return false;
        credits.add(obj("userId", userId, "item", item));
        s.addPoints(userId, points, reason);
        return true;
    }

    /** The user's points records, newest first: the seeded history and every record added since. */
    static List<JsonObject> records(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : objects(s.list("study", "integralRecords"))) {
            if (!userId.equals(str(h, "userId"))) continue;
            JsonObject rec = h.deepCopy();
            rec.remove("daysAgo");
            rec.addProperty("createTime", date(-num(h, "daysAgo", 0)) + " 09:00:00");
            out.add(rec);
        }
        for (JsonObject rec : objects(s.list("core", "integralRecords"))) if (userId.equals(str(rec, "userId"))) out.add(rec);
        out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return out;
    }

    static List<JsonObject> notes(StubServer s, String userId, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : objects(s.list("study", "notes"))) {
            String day = n.has("daysAgo") ? date(-num(n, "daysAgo", 0)) : str(n, "publishDate");
            if (!userId.equals(str(n, "userId")) || !day.equals(date)) continue;
            JsonObject note = n.deepCopy();
            note.remove("daysAgo");
            note.addProperty("publishDate", day);
            out.add(note);
        }
        return out;
    }

    static String noteError(String topic, String content) {
        if (topic.trim().isEmpty()) return "请输入标题";
        if (content.trim().length() < 20 || content.trim().length() > 100) return "笔记内容须为20至100字";
        return null;
    }

    static Object addNote(StubServer s, Req r) {
        if (s.user(r.p("userId")) == null) return fail("请先登录");
        String error = noteError(r.p("topic", ""), r.p("content", ""));
        if (error != null) return fail(error);
        JsonArray notes = s.list("study", "notes");
        notes.add(obj("id", nextId(notes), "userId", r.p("userId"), "topic", r.p("topic"), "content", r.p("content"),
                "publishDate", r.p("publishDate", today())));
        return ok(null, "添加成功");
    }

    static Object updateNote(StubServer s, Req r) {
        JsonObject n = find(s.list("study", "notes"), "id", r.p("sid"));
        if (n == null) return fail("笔记不存在");
        String error = noteError(r.p("topic", ""), r.p("content", ""));
        if (error != null) return fail(error);
        n.addProperty("topic", r.p("topic"));
        n.addProperty("content", r.p("content"));
        return ok(null, "修改成功");
    }

    /** The exam list page for the user (plain HTML on port 80). */
    static Object examPage(StubServer s, Req r) {
        JsonObject u = s.user(r.p("userId", ""));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>在线考试</title></head><body>");
        if (u == null) return Plain.html(html.append("<p>请先登录</p></body></html>").toString());
        html.append("<h3>").append(str(u, "name")).append("（").append(str(u, "orgName")).append("）的考试</h3><ul>");
        for (JsonObject e : objects(s.list("study", "exams"))) {
            html.append("<li>").append(str(e, "title")).append(" · ").append(str(e, "questions")).append("题 · ")
                    .append(str(e, "minutes")).append("分钟</li>");
        }
        return Plain.html(html.append("</ul></body></html>").toString());
    }
}
