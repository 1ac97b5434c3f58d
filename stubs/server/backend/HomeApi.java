package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.*;

/**
 * Home area: the home page, news by module (of every area's "news" array, so other areas' modules are served too),
 * news detail, comments, likes, collections, 党员心语 posts, notices and the organisation picker.
 * Data: seed.json "home": news {id, moduleName, typeName, topic, content, keyword, publisherName, clicks,
 * publishTime, files[{fileUrl}], banner, status (0 = awaiting review, hidden from lists), comments[]}, notices
 * {id, topic, content, typeName, isPublic, lookOrgId "2,4", lookOrgName, clicks, createTime, readers[]}, likes,
 * collections. Comments are stored awaiting review (checked false) and only checked ones are listed.
 */
public final class HomeApi {
    public static void register(StubServer s) {
        s.post("/ggfj/news/getHomePage.do", r -> homePage(s, r));
        s.post("/ggfj/news/getNewsByModule.do", r -> ok(obj("newsList", page(news(s, r.p("moduleName"), null), r.i("offset", 1), r.i("pageSize", 10)))));
        s.post("/ggfj/news/queryNewsByMoudleAndType.do", r -> ok(page(news(s, r.p("moduleName"), r.p("typeName")), r.i("offset", 1), r.i("pageSize", 10))));
        s.post("/ggfj/news/getNewsDetail.do", r -> detail(s, r));
        s.post("/ggfj/news/commentNews.do", r -> comment(s, r));
        s.post("/ggfj/news/updateLiked.do", r -> like(s, r));
        s.post("/ggfj/news/addNews.do", r -> addNews(s, r));
        s.post("/ggfj/collection/addCollection.do", r -> collect(s, r));
        s.post("/ggfj/collection/deleteCollection.do", r -> uncollect(s, r));
        s.post("/ggfj/notice/getNoticeByOrg.do", r -> notices(s, r));
        s.post("/ggfj/notice/getNoticeInfo.do", r -> notice(s, r));
        s.post("/ggfj/notice/saveNoticeInfo.do", r -> saveNotice(s, r));
        s.post("/ggfj/org/querySelfAndSon.do", r -> orgs(s, r));
    }

    /** Every area's news items, newest first. */
    static List<JsonObject> allNews(StubServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (String area : s.data().keySet()) {
            if (s.area(area).has("news")) all.addAll(objects(s.list(area, "news")));
        }
        all.sort((a, b) -> str(b, "publishTime").compareTo(str(a, "publishTime")));
        return all;
    }

    /** Published (reviewed) news of a module, and of a type when given. */
    static List<JsonObject> news(StubServer s, String module, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : allNews(s)) {
            if (str(n, "moduleName").equals(module) && (type == null || str(n, "typeName").equals(type))
                    && num(n, "status", 1) == 1) out.add(item(n));
        }
        return out;
    }

    /** A news item as the lists show it (without its comments). */
    static JsonObject item(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("comments");
        if (!o.has("files")) o.add("files", new JsonArray());
        return o;
    }

    static JsonObject newsById(StubServer s, String id) {
        for (JsonObject n : allNews(s)) if (str(n, "id").equals(id)) return n;
        return null;
    }

    static Object homePage(StubServer s, Req r) {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject n : allNews(s)) if (n.has("banner") && n.get("banner").getAsBoolean()) banners.add(item(n));
        List<JsonObject> dzdt = news(s, "党建动态", null);
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject n : visibleNotices(s, subtree(s, r.p("orgId", "1")))) notices.add(obj("id", num(n, "id", 0), "topic", str(n, "topic")));
        return ok(obj("lunboList", page(banners, 1, 5), "noticeList", page(notices, 1, 6),
                "dzdt", dzdt.isEmpty() ? null : dzdt.get(0),
                "dyxfImg", obj("imgUrl", imageUrl("dyxf.png")), "dyxyImg", obj("imgUrl", imageUrl("dyxy.png"))));
    }

    /** Counts the read; answers the item and its reviewed comments. */
    static Object detail(StubServer s, Req r) {
        JsonObject n = newsById(s, r.p("newsId"));
        if (n == null) return fail("新闻不存在");
        n.addProperty("clicks", num(n, "clicks", 0) + 1);
        JsonArray comments = new JsonArray();
        if (n.has("comments")) for (JsonObject c : objects(n.getAsJsonArray("comments"))) if (c.has("checked") && c.get("checked").getAsBoolean()) comments.add(c);
        return ok(obj("newsEty", item(n), "commentList", comments));
    }

    static Object comment(StubServer s, Req r) {
        JsonObject n = newsById(s, r.p("newsId"));
        if (n == null || s.user(r.p("userId")) == null || r.p("content", "").trim().isEmpty()) return fail("评论失败");
        if (!n.has("comments")) n.add("comments", new JsonArray());
        n.getAsJsonArray("comments").add(obj("comtName", r.p("userName"), "userId", r.p("userId"), "content", r.p("content"),
                "headUrl", r.p("headUrl", ""), "createTime", now(), "checked", false));
        return ok(null);
    }

    /** One like per user and item. */
    static Object like(StubServer s, Req r) {
        JsonObject n = newsById(s, r.p("newsId"));
        if (n == null || s.user(r.p("userId")) == null) return fail("点赞失败");
        JsonArray likes = s.list("home", "likes");
        for (JsonObject l : objects(likes)) if (str(l, "newsId").equals(r.p("newsId")) && str(l, "userId").equals(r.p("userId"))) return fail("您已经点过赞了");
        likes.add(obj("newsId", r.p("newsId"), "userId", r.p("userId"), "createTime", now()));
        return ok(null);
    }

    /** A 党员心语 post with its photos: stored awaiting review; answered by HTTP status alone. */
    static Object addNews(StubServer s, Req r) {
        if (r.p("topic", "").isEmpty() || r.p("content", "").isEmpty() || s.user(r.p("userId")) == null) return new Status(500);
        JsonArray files = new JsonArray();
        for (Upload u : r.files) files.add(obj("fileUrl", s.saveFile(u.bytes, u.filename)));
        JsonArray news = s.list("home", "news");
        news.add(obj("id", Math.max(nextId(news), 1001), "moduleName", r.p("moudleName"), "typeName", r.p("typeName"),
                "topic", r.p("topic"), "content", r.p("content"), "keyword", r.p("userName"), "publisherName", r.p("userName"),
                "userId", r.p("userId"), "orgId", r.p("orgId"), "clicks", 0, "publishTime", now(), "files", files, "status", 0));
        return new Status(200);
    }

    static Object collect(StubServer s, Req r) {
        JsonObject n = newsById(s, r.p("infoId", ""));
        if (n == null || s.user(r.p("userId")) == null) return fail("收藏失败");
        JsonArray list = s.list("home", "collections");
        for (JsonObject c : objects(list)) if (str(c, "userId").equals(r.p("userId")) && str(c, "infoId").equals(r.p("infoId"))) return fail("已收藏");
        list.add(obj("id", nextId(list), "userId", r.p("userId"), "infoId", r.p("infoId"), "infoType", r.p("infoType"),
                "infoTopic", r.p("infoTopic"), "createTime", now()));
        return ok(null);
    }

    /** Removes the user's collection of item "id" (flag 0: a news item). */
    static Object uncollect(StubServer s, Req r) {
        JsonArray list = s.list("home", "collections");
        for (int i = 0; i < list.size(); i++) {
            JsonObject c = list.get(i).getAsJsonObject();
            if (str(c, "userId").equals(r.p("userId")) && str(c, "infoId").equals(r.p("id"))) {
                list.remove(i);
                return ok(null);
            }
        }
        return fail("未收藏");
    }

    /** The ids of an organisation and of every organisation under it. */
    static Set<String> subtree(StubServer s, String orgId) {
        Set<String> ids = new HashSet<>(Collections.singleton(orgId));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject o : objects(s.list("core", "orgs"))) if (ids.contains(str(o, "parentId")) && ids.add(str(o, "id"))) grew = true;
        }
        return ids;
    }

    /** Notices sent to any of these organisations, newest first. */
    static List<JsonObject> visibleNotices(StubServer s, Set<String> orgIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : objects(s.list("home", "notices"))) {
            if (!Collections.disjoint(orgIds, Arrays.asList(str(n, "lookOrgId").split(",")))) out.add(n);
        }
        out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")) != 0 ? str(b, "createTime").compareTo(str(a, "createTime"))
                : num(b, "id", 0) - num(a, "id", 0));
        return out;
    }

    /** A page of the notices sent to the organisation; isLook tells whether this user has opened each. */
    static Object notices(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : page(visibleNotices(s, Collections.singleton(r.p("orgId", ""))), r.i("offset", 1), r.i("pageSize", 10))) {
            JsonObject o = n.deepCopy();
            o.remove("readers");
            o.addProperty("isLook", n.has("readers") && n.getAsJsonArray("readers").toString().contains("\"" + r.p("userId") + "\"") ? 1 : 0);
            out.add(o);
        }
        return ok(out);
    }

    /** Opens a notice: counts the read and marks it read for the user. */
    static Object notice(StubServer s, Req r) {
        JsonObject n = find(s.list("home", "notices"), "id", r.p("noticeId"));
        if (n == null) return fail("通知不存在");
        n.addProperty("clicks", num(n, "clicks", 0) + 1);
        if (!n.has("readers")) n.add("readers", new JsonArray());
        if (!n.getAsJsonArray("readers").toString().contains("\"" + r.p("userId") + "\"")) n.getAsJsonArray("readers").add(r.p("userId", ""));
        JsonObject o = n.deepCopy();
        o.remove("readers");
        return ok(o);
    }

    static Object saveNotice(StubServer s, Req r) {
        JsonObject u = s.user(r.p("createId"));
        if (u == null || num(u, "isSecretary", 0) != 1) return fail("无权发布");
        if (r.p("topic", "").isEmpty() || r.p("content", "").isEmpty() || r.p("lookOrgId", "").isEmpty()) return fail("发布失败");
        JsonArray list = s.list("home", "notices");
        list.add(obj("id", nextId(list), "topic", r.p("topic"), "content", r.p("content"), "typeName", r.p("typeName"),
                "isPublic", r.p("isPublic"), "lookOrgId", r.p("lookOrgId"), "lookOrgName", r.p("lookOrgName"),
                "createId", r.p("createId"), "createName", r.p("createName"), "clicks", 0, "createTime", now(), "readers", new JsonArray()));
        return ok(null);
    }

    /** The organisation and those directly under it. */
    static Object orgs(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(s.list("core", "orgs"))) {
            if (str(o, "id").equals(r.p("orgId")) || str(o, "parentId").equals(r.p("orgId"))) out.add(obj("id", str(o, "id"), "orgName", str(o, "orgName")));
        }
        return ok(page(out, 1, r.i("pageSize", 500)));
    }
}
