package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Manager area (党员管理): duties, organisation structure and details, party fees, the WeChat prepay order and the
 * payment switch. Data: seed.json "manager" (duties, orgInfo: committee introductions and group leaders, orgNames:
 * other names an organisation is known by, fees, feeRecords with monthsAgo instead of a date, switches, orders made)
 * plus the shared users and orgs of "core". Party members are whetherPartier 1 (正式) and 2 (预备); 3 is 积极分子.
 */
public final class ManagerApi {
    public static void register(StubServer s) {
        s.post("/ggfj/news/getMyDuty.do", r -> duty(s, r));
        s.post("/ggfj/org/queryStructureByRole.do", r -> structure(s, r));
        s.post("/ggfj/org/queryOrgInfoByIdNew.do", r -> orgInfo(s, r));
        s.post("/ggfj/org/queryOrgByName.do", r -> orgByName(s, r));
        s.post("/ggfj/partyfee/queryPartyfee.do", r -> fee(s, r));
        s.post("/ggfj/partyfee/queryRecord.do", r -> records(s, r));
        s.post("/ggfj/api/weixin/topayPartyFee.do", r -> prepay(s, r));
        s.post("/ggfj/functionSwitch/queryByName.do", r -> paySwitch(s, r));
    }

    static Object duty(StubServer s, Req r) {
        if (s.user(r.p("userId")) == null) return fail("用户不存在");
        JsonObject d = find(s.list("manager", "duties"), "userId", r.p("userId"));
        return ok(d == null ? null : obj("content", str(d, "content")));
    }

    /** The organisation and every one below it. */
    static Set<String> subtree(StubServer s, String orgId) {
        Set<String> ids = new HashSet<>(Collections.singleton(orgId));
        for (int n = 0; n != ids.size(); ) {
            n = ids.size();
            for (JsonObject o : objects(s.list("core", "orgs"))) if (ids.contains(str(o, "parentId"))) ids.add(str(o, "id"));
        }
        return ids;
    }

    static List<JsonObject> users(StubServer s, Set<String> orgIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : objects(s.list("core", "users"))) if (orgIds.contains(str(u, "orgId"))) out.add(u);
        return out;
    }

    static boolean member(JsonObject u) { int w = num(u, "whetherPartier", 0); return w == 1 || w == 2; }

    /** Counts of the organisation's people: 正式, 积极分子, 预备, and the women and men among its party members. */
    static Object structure(StubServer s, Req r) {
        if (s.org(r.p("orgId")) == null) return fail("组织不存在");
        int[] n = new int[4];
        int female = 0, male = 0;
        for (JsonObject u : users(s, subtree(s, r.p("orgId")))) {
            n[Math.min(3, Math.max(0, num(u, "whetherPartier", 0)))]++;
            if (member(u) && num(u, "sex", 1) == 0) female++;
            else if (member(u)) male++;
        }
        return ok(obj("zhengshiNum", n[1], "yubeiNum", n[2], "jijifenziNum", n[3], "femaleNum", female, "maleNum", male));
    }

    /** Type, date, parent, company, party member count, members with posts, groups below with leader and members. */
    static Object orgInfo(StubServer s, Req r) {
        JsonObject org = s.org(r.p("orgId"));
        if (org == null) return fail("组织不存在");
        String id = str(org, "id");
        JsonObject parent = s.org(str(org, "parentId")), info = find(s.list("manager", "orgInfo"), "orgId", id);
        int members = 0;
        for (JsonObject u : users(s, subtree(s, id))) if (member(u)) members++;
        JsonArray posts = new JsonArray(), sons = new JsonArray();
        for (JsonObject u : users(s, Collections.singleton(id))) {
            if (member(u)) posts.add(obj("name", str(u, "name"), "partyPost", str(u, "partyPost")));
        }
        for (JsonObject son : objects(s.list("core", "orgs"))) {
            if (!str(son, "parentId").equals(id)) continue;
            JsonObject sonInfo = find(s.list("manager", "orgInfo"), "orgId", str(son, "id"));
            JsonObject leader = sonInfo == null ? null : s.user(str(sonInfo, "leaderId"));
            JsonArray names = new JsonArray();
            for (JsonObject u : objects(s.list("core", "users"))) {
                if (str(u, "groupId").equals(str(son, "id"))) names.add(obj("name", str(u, "name")));
            }
            sons.add(obj("sonOrgName", str(son, "orgName"), "pepoleNum", names.size(),
                    "groupLeader", leader == null ? null : str(leader, "name"), "userName", names));
        }
        return ok(obj("id", id, "orgName", str(org, "orgName"), "orgType", str(org, "orgType"), "company", str(org, "company"),
                "setupTime", str(org, "setupTime"), "parentOrgName", parent == null ? "" : str(parent, "orgName"),
                "dangyuanNum", members, "memberInfo", info == null ? "" : str(info, "memberInfo"),
                "otherUserList", posts, "sonList", sons));
    }

    static Object orgByName(StubServer s, Req r) {
        JsonObject org = find(s.list("core", "orgs"), "orgName", r.p("orgName"));
        JsonObject alias = find(s.list("manager", "orgNames"), "orgName", r.p("orgName"));
        if (org == null && alias != null) org = s.org(str(alias, "orgId"));
        if (org == null) return fail("组织不存在");
        return ok(obj("id", str(org, "id"), "setupTime", str(org, "setupTime"), "company", str(org, "company")));
    }

    /** The user's payments, newest first; createTime from monthsAgo (the 10th of that month). */
    static List<JsonObject> paid(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objects(s.list("manager", "feeRecords"))) {
            if (!str(p, "userId").equals(userId)) continue;
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -num(p, "monthsAgo", 0));
            c.set(Calendar.DAY_OF_MONTH, 10);
            out.add(obj("createTime", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 09:30:00",
                    "collectionOrg", str(p, "collectionOrg"), "money", str(p, "money"), "payway", str(p, "payway")));
        }
        out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return out;
    }

    /** The member's fee; state is the date of the last payment ("" before the first). No fee set: no obj. */
    static Object fee(StubServer s, Req r) {
        JsonObject u = s.user(r.p("userId")), fee = find(s.list("manager", "fees"), "userId", r.p("userId"));
        if (u == null || fee == null) return ok(null);
        List<JsonObject> paid = paid(s, str(u, "id"));
        return ok(obj("idCard", str(u, "idCard"), "userName", str(u, "name"), "orgName", str(u, "orgName"),
                "money", str(fee, "money"), "state", paid.isEmpty() ? "" : str(paid.get(0), "createTime").substring(0, 10)));
    }

    static Object records(StubServer s, Req r) {
        return ok(page(paid(s, r.p("userId", "")), r.i("offset", 1), r.i("pageSize", 10)));
    }

    /** Flat answer: a new unpaid prepay order for the member's fee (kept in manager.orders); {} without a fee. */
    static Object prepay(StubServer s, Req r) throws Exception {
        JsonObject fee = find(s.list("manager", "fees"), "userId", r.p("userId"));
        if (fee == null) return new JsonObject();
        JsonArray orders = s.list("manager", "orders");
        String prepayId = "wx" + System.currentTimeMillis() + orders.size(), nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        orders.add(obj("prepayid", prepayId, "userId", r.p("userId"), "money", str(fee, "money"), "status", "unpaid", "createTime", now()));
        String signed = "appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                + prepayId + "&timestamp=" + time + "&key=stand-in";
        String sign = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))));
        return obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", prepayId, "noncestr", nonce,
                "timestamp", time, "package", "Sign=WXPay", "sign", sign);
    }

    /** A module this area does not hold goes to the other area's handler, if any. */
    /** The switch of this area's module (党费缴纳); null passes other modules to the areas that own them. */
    static Object paySwitch(StubServer s, Req r) {
        JsonObject sw = find(s.list("manager", "switches"), "moudleName", r.p("moudleName"));
        return sw == null ? null : num(sw, "open", 0) == 1 ? ok(null) : fail("功能未开启");
    }
}
