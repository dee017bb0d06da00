// Backend stand-in (stubs/server, stands in for the app's server): legal-advice routes.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Legal advice (api.md section 7, and legalAdvicePay): provinces, categories, lawyers with their
 * evaluations, quick matches with a daily free number, consult orders (stage "1" unpaid -> "0" paid
 * -> "2" service done -> "3" evaluated), lawsuit entrustments, system notices and the chat
 * contacts/history the IM cloud would hold. Catalogue from stubs/server/seed/legal.json.
 * A consult order becomes paid only when a payment is recorded (recordPayment: the payment
 * aggregator's notification, which only tests send); the service is done at the end of the
 * meeting day (face to face) or an hour after payment (online/phone), or when the back office
 * says so (recordServiceDone).
 */
public final class LegalRoutes {
    private static final Map<Backend, LegalRoutes> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());
    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    /** A lawyer of the seed; evaluations grow with doOrderEvaluate. */
    static final class Lawyer {
        JsonObject seed;
        int id;
        int sysUserId;
        String name;
        final List<JsonObject> evaluations = new ArrayList<>();
    }

    /** A consult order. */
    static final class Order {
        int id;
        String code;
        int userId;
        int sysUserId;
        String serviceType;
        String amount;
        long meetTime;
        long createTime;
        long payTime;
        String stage = "1";
        String mhtOrderNo;
    }

    private final Backend b;
    private final List<Lawyer> lawyers = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Order> trades = new HashMap<>();
    /** user id -> match records, oldest first: {consultResponderId, catalogName, time} */
    private final Map<Integer, List<JsonObject>> matches = new HashMap<>();
    /** "userId|yyyy-MM-dd" -> matches made that day (clearing the records keeps the count) */
    private final Map<String, Integer> matchCounts = new HashMap<>();
    /** user id -> entrustments, oldest first */
    private final Map<Integer, List<JsonObject>> commissions = new HashMap<>();
    /** user id -> (lawyer IM account -> messages, oldest first) */
    private final Map<Integer, Map<String, List<JsonObject>>> chats = new HashMap<>();
    private int nextOrderId = 1;
    private int nextCommissionId = 1;

    LegalRoutes(Backend b) {
        this.b = b;
        BY_BACKEND.put(b, this);
        long now = System.currentTimeMillis();
        for (JsonElement e : seed().getAsJsonArray("lawyers")) {
            JsonObject o = e.getAsJsonObject();
            Lawyer l = new Lawyer();
            l.seed = o;
            l.id = o.get("id").getAsInt();
            l.sysUserId = o.get("sysUserId").getAsInt();
            l.name = o.get("sysUserName").getAsString();
            for (JsonElement ev : o.getAsJsonArray("evaluations")) {
                JsonObject s = ev.getAsJsonObject();
                JsonObject v = new JsonObject();
                v.addProperty("userName", s.get("userName").getAsString());
                v.addProperty("userAvatar", "");
                v.addProperty("content", s.get("content").getAsString());
                v.addProperty("stars", s.get("stars").getAsInt());
                v.addProperty("createTime", now - s.get("daysAgo").getAsLong() * DAY);
                v.addProperty("reply", s.get("reply").getAsString());
                l.evaluations.add(v);
            }
            lawyers.add(l);
            art(o.get("avatar").getAsString(), 120, 120, o.get("color").getAsString());
            art(o.get("photo").getAsString(), 375, 200, o.get("color").getAsString());
        }
        for (JsonElement e : seed().getAsJsonArray("catalogs")) {
            JsonObject o = e.getAsJsonObject();
            art(o.get("icon").getAsString(), 72, 72, o.get("color").getAsString());
        }
        art("legal/chat_case.png", 240, 160, "#68A9FF");

        b.route("searchProvince", this::searchProvince);
        b.route("getAllProvince", this::allProvince);
        b.route("getLegalHomeData", this::homeData);
        b.route("getAllCategory", this::allCategory);
        b.route("getSearchResult", this::searchResult);
        b.route("getLawyerDetail", this::lawyerDetail);
        b.route("getLawyerEvaluateList", this::evaluateList);
        b.route("doLawyerMatch", this::doMatch);
        b.route("getMatchRecordList", this::matchRecords);
        b.route("clearMatchRecord", this::clearMatches);
        b.route("createConsultLawyerOrder", this::createOrder);
        b.route("getLegalAdviceOrderInfo", this::orderInfo);
        b.route("legalAdvicePay", this::pay);
        b.route("getLegalAdviceOrderList", this::orderList);
        b.route("doOrderEvaluate", this::evaluate);
        b.route("lawyerCommission", this::commission);
        b.route("commissionRecord", this::commissionRecords);
        b.route("getEntrustState", c -> seed().getAsJsonArray("entrustStages").deepCopy());
        b.route("commissionRecordDetail", this::commissionDetail);
        b.route("getMiMcContactsList", this::contacts);
        b.route("getChatRecord", this::chatRecord);
        b.route("getSystemNotice", this::notices);
    }

    /** The legal routes of a backend (tests record payments through it). */
    public static LegalRoutes of(Backend b) {
        return BY_BACKEND.get(b);
    }

    private JsonObject seed() {
        return b.seed("legal");
    }

    // ------------------------------------------------------------------ provinces and categories

    /** {name}: provinces whose name contains it (the exact name first, then names starting with it). */
    private Object searchProvince(Call c) {
        String name = c.str("name") == null ? "" : c.str("name").trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("provinces")) {
            if (!name.isEmpty() && e.getAsJsonObject().get("name").getAsString().contains(name)) {
                hits.add(e.getAsJsonObject().deepCopy());
            }
        }
        hits.sort(Comparator.comparingInt((JsonObject o) -> {
            String n = o.get("name").getAsString();
            return n.equals(name) ? 0 : n.startsWith(name) ? 1 : 2;
        }));
        JsonArray items = new JsonArray();
        hits.forEach(items::add);
        return items(items);
    }

    private Object allProvince(Call c) {
        JsonArray items = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray("provinces")) {
            JsonObject o = new JsonObject();
            o.add("name", e.getAsJsonObject().get("name"));
            items.add(o);
        }
        return items(items);
    }

    /** {page, limit} */
    private Object allCategory(Call c) throws ApiError {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("catalogs")) {
            all.add(catalog(e.getAsJsonObject()));
        }
        return items(page(all, c));
    }

    private static JsonObject catalog(JsonObject s) {
        JsonObject o = new JsonObject();
        o.add("id", s.get("id"));
        o.add("name", s.get("name"));
        o.add("icon", s.get("icon"));
        return o;
    }

    private String catalogName(int id) {
        for (JsonElement e : seed().getAsJsonArray("catalogs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /**
     * {provinceId}: the first categories and the province's lawyers, best rated first (lawyers of
     * all provinces when it has none).
     */
    private Object homeData(Call c) {
        JsonArray catalogList = new JsonArray();
        int n = seed().get("homeCatalogCount").getAsInt();
        for (JsonElement e : seed().getAsJsonArray("catalogs")) {
            if (catalogList.size() < n) {
                catalogList.add(catalog(e.getAsJsonObject()));
            }
        }
        String pid = c.str("provinceId");
        List<Lawyer> list = new ArrayList<>();
        for (Lawyer l : lawyers) {
            if (pid != null && pid.equals(l.seed.get("provinceId").getAsString())) {
                list.add(l);
            }
        }
        if (list.isEmpty()) {
            list.addAll(lawyers);
        }
        list.sort(Comparator.comparingInt((Lawyer l) -> -likes(l)).thenComparingInt(l -> l.id));
        JsonArray responders = new JsonArray();
        for (Lawyer l : list) {
            responders.add(responder(l));
        }
        JsonObject data = new JsonObject();
        data.add("catalogList", catalogList);
        data.add("responderList", responders);
        return data;
    }

    // ------------------------------------------------------------------ lawyers

    /** {catalogId} (a category's lawyers) or {catalogName} (a typed keyword: field, name, intro or practice). */
    private Object searchResult(Call c) {
        String catalogId = c.str("catalogId");
        String keyword = c.str("catalogName") == null ? "" : c.str("catalogName").trim();
        JsonArray items = new JsonArray();
        for (Lawyer l : lawyers) {
            boolean hit;
            if (catalogId != null && !catalogId.isEmpty()) {
                hit = catalogIds(l).contains(catalogId);
            } else {
                hit = !keyword.isEmpty() && (l.name.contains(keyword) || l.seed.get("comment").getAsString().contains(keyword)
                        || l.seed.get("summary").getAsString().contains(keyword));
                for (String id : catalogIds(l)) {
                    String name = catalogName(Integer.parseInt(id));
                    hit |= !keyword.isEmpty() && name != null && (name.contains(keyword) || keyword.contains(name));
                }
            }
            if (hit) {
                JsonObject item = new JsonObject();
                item.add("consultResponder", responder(l));
                items.add(item);
            }
        }
        return items(items);
    }

    /** {id: lawyer id} */
    private Object lawyerDetail(Call c) throws ApiError {
        Lawyer l = lawyer(c.num("id"));
        JsonObject s = l.seed;
        JsonObject o = new JsonObject();
        o.addProperty("sysUserId", l.sysUserId);
        o.addProperty("sysUserName", l.name);
        for (String k : new String[]{"avatar", "photo", "address", "michatName", "mobile", "onlinePrice", "offlinePrice",
                "comment", "summary", "summaryVoice"}) {
            o.add(k, s.get(k));
        }
        o.addProperty("likesPercent", likesPercent(l));
        o.addProperty("serves", serves(l));
        o.addProperty("commentCount", l.evaluations.size());
        JsonArray latest = new JsonArray();
        for (JsonObject v : newestFirst(l.evaluations)) {
            if (latest.size() < 3) {
                latest.add(comment(l, v));
            }
        }
        o.add("consultCommentList", latest);
        return o;
    }

    /** {page, limit, sysUserId}; total is text. */
    private Object evaluateList(Call c) throws ApiError {
        Lawyer l = lawyerBySysUser(c.num("sysUserId"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : newestFirst(l.evaluations)) {
            all.add(comment(l, v));
        }
        JsonObject data = items(page(all, c));
        data.addProperty("total", String.valueOf(all.size()));
        return data;
    }

    private JsonObject responder(Lawyer l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("sysUserId", l.sysUserId);
        o.addProperty("sysUserName", l.name);
        o.add("avatar", l.seed.get("avatar"));
        o.add("comment", l.seed.get("comment"));
        o.addProperty("likes", likes(l));
        o.addProperty("serves", serves(l));
        JsonArray cats = new JsonArray();
        for (String id : catalogIds(l)) {
            JsonObject cat = new JsonObject();
            cat.addProperty("catalogName", catalogName(Integer.parseInt(id)));
            cats.add(cat);
        }
        o.add("responderCatalogList", cats);
        return o;
    }

    private JsonObject comment(Lawyer l, JsonObject v) {
        JsonObject o = new JsonObject();
        o.add("userName", v.get("userName"));
        o.add("userAvatar", v.get("userAvatar"));
        o.add("content", v.get("content"));
        o.add("createTime", v.get("createTime"));
        JsonArray replies = new JsonArray();
        if (!v.get("reply").getAsString().isEmpty()) {
            JsonObject r = new JsonObject();
            r.addProperty("sysUserName", l.name);
            r.add("sysUserAvatar", l.seed.get("avatar"));
            r.add("content", v.get("reply"));
            replies.add(r);
        }
        o.add("replyResponseList", replies);
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>(list);
        l.sort(Comparator.comparingLong((JsonObject v) -> -v.get("createTime").getAsLong()));
        return l;
    }

    /** evaluations of 4 or 5 stars */
    private static int likes(Lawyer l) {
        int n = 0;
        for (JsonObject v : l.evaluations) {
            if (v.get("stars").getAsInt() >= 4) {
                n++;
            }
        }
        return n;
    }

    private static int likesPercent(Lawyer l) {
        return l.evaluations.isEmpty() ? 100 : Math.round(likes(l) * 100f / l.evaluations.size());
    }

    /** the seeded number of people served plus the paid orders */
    private int serves(Lawyer l) {
        int n = l.seed.get("serves").getAsInt();
        for (Order o : orders) {
            if (o.sysUserId == l.sysUserId && !"1".equals(o.stage)) {
                n++;
            }
        }
        return n;
    }

    private static List<String> catalogIds(Lawyer l) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : l.seed.getAsJsonArray("catalogIds")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private Lawyer lawyer(int id) throws ApiError {
        for (Lawyer l : lawyers) {
            if (l.id == id) {
                return l;
            }
        }
        throw new ApiError(404, "律师不存在");
    }

    private Lawyer lawyerBySysUser(int sysUserId) throws ApiError {
        for (Lawyer l : lawyers) {
            if (l.sysUserId == sysUserId) {
                return l;
            }
        }
        throw new ApiError(404, "律师不存在");
    }

    // ------------------------------------------------------------------ quick match

    /** {id: category id}: the category's lawyer this user was matched with least often. */
    private Object doMatch(Call c) throws ApiError {
        Users.User u = c.user();
        int catalogId = c.num("id");
        String catalog = catalogName(catalogId);
        if (catalog == null) {
            throw new ApiError(404, "分类不存在");
        }
        String key = u.id + "|" + new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(System.currentTimeMillis());
        int free = seed().get("dailyFreeMatches").getAsInt();
        int used = matchCounts.getOrDefault(key, 0);
        if (used >= free) {
            throw new ApiError(403, "今日免费匹配次数已用完");
        }
        List<JsonObject> records = matches.computeIfAbsent(u.id, k -> new ArrayList<>());
        Lawyer best = null;
        int bestCount = Integer.MAX_VALUE;
        for (Lawyer l : lawyers) {
            if (!catalogIds(l).contains(String.valueOf(catalogId))) {
                continue;
            }
            int n = 0;
            for (JsonObject r : records) {
                if (r.get("consultResponderId").getAsString().equals(String.valueOf(l.id))) {
                    n++;
                }
            }
            if (n < bestCount) {
                best = l;
                bestCount = n;
            }
        }
        if (best == null) {
            throw new ApiError(404, "该分类暂无律师");
        }
        matchCounts.put(key, used + 1);
        JsonObject r = new JsonObject();
        r.addProperty("consultResponderId", String.valueOf(best.id));
        r.addProperty("catalogName", catalog);
        r.addProperty("time", System.currentTimeMillis());
        records.add(r);
        JsonObject o = responder(best);
        o.addProperty("likesPercent", likesPercent(best));
        o.add("summaryVoice", best.seed.get("summaryVoice"));
        o.addProperty("restMatchCount", String.valueOf(free - used - 1));
        return o;
    }

    /** {page, limit}: newest first */
    private Object matchRecords(Call c) throws ApiError {
        Users.User u = c.user();
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> records = new ArrayList<>(matches.getOrDefault(u.id, new ArrayList<>()));
        Collections.reverse(records);
        for (JsonObject r : records) {
            Lawyer l = lawyer(r.get("consultResponderId").getAsInt());
            JsonObject o = new JsonObject();
            o.add("consultResponderId", r.get("consultResponderId"));
            o.add("avatar", l.seed.get("avatar"));
            o.addProperty("sysUserName", l.name);
            o.add("catalogName", r.get("catalogName"));
            o.addProperty("likes", likes(l));
            o.addProperty("serves", serves(l));
            all.add(o);
        }
        JsonObject data = items(page(all, c));
        data.addProperty("total", all.size());
        return data;
    }

    private Object clearMatches(Call c) throws ApiError {
        matches.remove(c.user().id);
        return null;
    }

    // ------------------------------------------------------------------ consult orders

    /** {amount, serviceType 1000 IM | 1001 face to face | 1002 phone, sysUserId, meetTimeStr yyyy-MM-dd (1001)} */
    private Object createOrder(Call c) throws ApiError {
        Users.User u = c.user();
        Lawyer l = lawyerBySysUser(c.num("sysUserId"));
        String type = c.str("serviceType");
        if (!"1000".equals(type) && !"1001".equals(type) && !"1002".equals(type)) {
            throw new ApiError(400, "服务类型错误");
        }
        String amount = c.str("amount");
        try {
            if (amount == null || Double.parseDouble(amount) <= 0) {
                throw new ApiError(400, "订单金额错误");
            }
        } catch (NumberFormatException e) {
            throw new ApiError(400, "订单金额错误");
        }
        long now = System.currentTimeMillis();
        long meet = now;
        if ("1001".equals(type)) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
                f.setLenient(false);
                meet = f.parse(String.valueOf(c.str("meetTimeStr"))).getTime();
            } catch (ParseException e) {
                throw new ApiError(400, "请选择面谈日期");
            }
            if (meet + DAY <= now) {
                throw new ApiError(400, "面谈日期不能早于今天");
            }
        }
        Order o = new Order();
        o.id = nextOrderId++;
        o.code = "LA" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(now) + String.format("%04d", o.id);
        o.userId = u.id;
        o.sysUserId = l.sysUserId;
        o.serviceType = type;
        o.amount = amount;
        o.meetTime = meet;
        o.createTime = now;
        orders.add(o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", o.id);
        data.put("code", o.code);
        data.put("sysUserId", o.sysUserId);
        data.put("sysUserName", l.name);
        data.put("amount", o.amount);
        data.put("serviceType", o.serviceType);
        data.put("stage", o.stage);
        data.put("meetTime", o.meetTime);
        data.put("createTime", o.createTime);
        return data;
    }

    /** {code} */
    private Object orderInfo(Call c) throws ApiError {
        Order o = order(c.user(), c.str("code"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", o.id);
        data.put("code", o.code);
        data.put("amount", o.amount);
        data.put("serviceType", o.serviceType);
        data.put("meetTime", o.meetTime);
        data.put("createTime", o.createTime);
        data.put("mhtOrderNo", o.mhtOrderNo == null ? "" : o.mhtOrderNo);
        data.put("stage", stage(o));
        return data;
    }

    /** {payChannelType 13|12, id: order id}: a payment transaction and its signed string for the plugin. */
    private Object pay(Call c) throws ApiError {
        Users.User u = c.user();
        String channel = c.str("payChannelType");
        if (!"12".equals(channel) && !"13".equals(channel)) {
            throw new ApiError(400, "支付方式错误");
        }
        int id = c.num("id");
        Order o = null;
        for (Order x : orders) {
            if (x.id == id && x.userId == u.id) {
                o = x;
            }
        }
        if (o == null) {
            throw new ApiError(404, "订单不存在");
        }
        if (!"1".equals(o.stage)) {
            throw new ApiError(400, "订单已支付");
        }
        o.mhtOrderNo = "MHT" + o.code + (trades.size() + 1);
        trades.put(o.mhtOrderNo, o);
        String fields = "appId=legal&mhtOrderNo=" + o.mhtOrderNo + "&mhtOrderAmt=" + o.amount + "&payChannelType=" + channel;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("needCheckMsg", fields + "&mhtSignature=" + Backend.sha256(fields));
        data.put("mhtOrderNo", o.mhtOrderNo);
        return data;
    }

    /** {stage, page, limit}: newest first */
    private Object orderList(Call c) throws ApiError {
        Users.User u = c.user();
        String stage = c.str("stage");
        List<JsonObject> all = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId != u.id || (stage != null && !stage.equals(stage(o)))) {
                continue;
            }
            JsonObject j = new JsonObject();
            j.addProperty("id", o.id);
            j.addProperty("code", o.code);
            j.addProperty("stage", stage(o));
            j.addProperty("serviceType", o.serviceType);
            j.addProperty("orderTime", o.createTime);
            j.addProperty("sysUserId", String.valueOf(o.sysUserId));
            all.add(j);
        }
        JsonObject data = items(page(all, c));
        data.addProperty("total", all.size());
        return data;
    }

    /** {sysUserId, stars 1..5, content, orderId}: the evaluation goes to the lawyer, the order to "3". */
    private Object evaluate(Call c) throws ApiError {
        Users.User u = c.user();
        int orderId = c.num("orderId");
        Order o = null;
        for (Order x : orders) {
            if (x.id == orderId && x.userId == u.id) {
                o = x;
            }
        }
        if (o == null) {
            throw new ApiError(404, "订单不存在");
        }
        if (!"2".equals(stage(o))) {
            throw new ApiError(400, "3".equals(o.stage) ? "该订单已评价" : "服务完成后才能评价");
        }
        if (c.num("sysUserId") != o.sysUserId) {
            throw new ApiError(400, "律师与订单不符");
        }
        int stars = c.num("stars");
        if (stars < 1 || stars > 5) {
            throw new ApiError(400, "请选择评分");
        }
        String content = c.str("content") == null ? "" : c.str("content").trim();
        if (content.isEmpty()) {
            throw new ApiError(400, "请输入您的评论内容");
        }
        JsonObject v = new JsonObject();
        v.addProperty("userName", displayName(u));
        v.addProperty("userAvatar", u.avatar == null ? "" : u.avatar);
        v.addProperty("content", content);
        v.addProperty("stars", stars);
        v.addProperty("createTime", System.currentTimeMillis());
        v.addProperty("reply", "");
        v.addProperty("orderId", o.id);
        lawyerBySysUser(o.sysUserId).evaluations.add(v);
        o.stage = "3";
        return null;
    }

    private Order order(Users.User u, String code) throws ApiError {
        for (Order o : orders) {
            if (o.code.equals(code) && o.userId == u.id) {
                return o;
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    /** The stage now: a paid order whose service time is over is done ("2"). */
    private static String stage(Order o) {
        if ("0".equals(o.stage)) {
            long end = "1001".equals(o.serviceType) ? o.meetTime + DAY : o.payTime + HOUR;
            if (System.currentTimeMillis() >= end) {
                o.stage = "2";
            }
        }
        return o.stage;
    }

    /** The payment aggregator's notification: the order with this code (or its transaction) is paid. */
    public synchronized void recordPayment(String code) {
        for (Order o : orders) {
            if ((o.code.equals(code) || code.equals(o.mhtOrderNo)) && "1".equals(o.stage)) {
                o.stage = "0";
                o.payTime = System.currentTimeMillis();
                b.log("consult order " + o.code + " paid");
            }
        }
    }

    /** The back office marks a paid order's service done. */
    public synchronized void recordServiceDone(String code) {
        for (Order o : orders) {
            if (o.code.equals(code) && "0".equals(o.stage)) {
                o.stage = "2";
            }
        }
    }

    /** The stage of an order ("1" unpaid, "0" paid, "2" to evaluate, "3" done), null if unknown. */
    public synchronized String orderStage(String code) {
        for (Order o : orders) {
            if (o.code.equals(code)) {
                return stage(o);
            }
        }
        return null;
    }

    /**
     * The state of a consult order's payment transaction for getPayResult: "A001" paid, "A004"
     * still pending; null when the transaction is not a consult order's.
     */
    public synchronized String payState(String mhtOrderNo) {
        Order o = trades.get(mhtOrderNo);
        return o == null ? null : "1".equals(o.stage) ? "A004" : "A001";
    }

    // ------------------------------------------------------------------ lawsuits

    /** {name, gender 0|1, content, mobile} */
    private Object commission(Call c) throws ApiError {
        Users.User u = c.user();
        String name = trim(c.str("name"));
        String mobile = trim(c.str("mobile"));
        String content = trim(c.str("content"));
        String gender = c.str("gender");
        if (name.isEmpty()) {
            throw new ApiError(400, "请填写真实姓名");
        }
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiError(400, "请输入正确的手机号码");
        }
        if (content.isEmpty()) {
            throw new ApiError(400, "请输入案情描述");
        }
        if (!"0".equals(gender) && !"1".equals(gender)) {
            throw new ApiError(400, "请选择性别");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", nextCommissionId++);
        o.addProperty("name", name);
        o.addProperty("gender", gender);
        o.addProperty("mobile", mobile);
        o.addProperty("content", content);
        o.add("stage", seed().getAsJsonArray("entrustStages").get(0).getAsJsonObject().get("code"));
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("userAvatar", u.avatar == null ? "" : u.avatar);
        commissions.computeIfAbsent(u.id, k -> new ArrayList<>()).add(o);
        return null;
    }

    /** {page, limit}: newest first; total is text */
    private Object commissionRecords(Call c) throws ApiError {
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>(commissions.getOrDefault(c.user().id, new ArrayList<>()));
        Collections.reverse(mine);
        for (JsonObject o : mine) {
            JsonObject j = new JsonObject();
            for (String k : new String[]{"id", "name", "stage", "createTime", "userAvatar"}) {
                j.add(k, o.get(k));
            }
            all.add(j);
        }
        JsonObject data = items(page(all, c));
        data.addProperty("total", String.valueOf(all.size()));
        return data;
    }

    /** {id} */
    private Object commissionDetail(Call c) throws ApiError {
        int id = c.num("id");
        for (JsonObject o : commissions.getOrDefault(c.user().id, new ArrayList<>())) {
            if (o.get("id").getAsInt() == id) {
                JsonObject j = new JsonObject();
                for (String k : new String[]{"name", "mobile", "gender", "content"}) {
                    j.add(k, o.get(k));
                }
                return j;
            }
        }
        throw new ApiError(404, "委托记录不存在");
    }

    // ------------------------------------------------------------------ chat and notices

    /** The user's IM account, as getMiMcInfo gives it. */
    static String imAccount(Users.User u) {
        return "nbe_" + u.id;
    }

    /** The user's conversations (the IM cloud's, seeded), newest first. */
    private Object contacts(Call c) throws ApiError {
        Users.User u = c.user();
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : conversations(u).entrySet()) {
            List<JsonObject> msgs = e.getValue();
            if (msgs.isEmpty()) {
                continue;
            }
            JsonObject last = msgs.get(msgs.size() - 1);
            Lawyer l = lawyerByAccount(e.getKey());
            JsonObject o = new JsonObject();
            o.add("avatar", l.seed.get("avatar"));
            o.addProperty("consultResponderName", l.name);
            o.addProperty("timestamp", last.get("ts").getAsString());
            JsonObject lm = new JsonObject();
            for (String k : new String[]{"bizType", "fromAccount", "toAccount", "payload"}) {
                lm.add(k, last.get(k));
            }
            o.add("lastMessage", lm);
            list.add(o);
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> -Long.parseLong(o.get("timestamp").getAsString())));
        JsonArray arr = new JsonArray();
        list.forEach(arr::add);
        JsonObject data = new JsonObject();
        data.add("contacts", arr);
        return data;
    }

    /**
     * {toAccount, utcToTime?, count}: the latest count messages before utcToTime, oldest first;
     * timestamp = the oldest one's time (the next page's cursor), row = older messages left.
     */
    private Object chatRecord(Call c) throws ApiError {
        Users.User u = c.user();
        List<JsonObject> msgs = conversations(u).getOrDefault(String.valueOf(c.str("toAccount")), new ArrayList<>());
        String before = c.str("utcToTime");
        long to = before == null || before.isEmpty() ? Long.MAX_VALUE : Long.parseLong(before.trim());
        int count = c.num("count", 20);
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject m : msgs) {
            if (m.get("ts").getAsLong() < to) {
                older.add(m);
            }
        }
        int from = Math.max(0, older.size() - count);
        JsonArray page = new JsonArray();
        for (JsonObject m : older.subList(from, older.size())) {
            page.add(m.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("messages", page);
        data.addProperty("timestamp", page.size() > 0 ? page.get(0).getAsJsonObject().get("ts").getAsLong()
                : (to == Long.MAX_VALUE ? System.currentTimeMillis() : to));
        data.addProperty("row", from);
        data.addProperty("appAccount", imAccount(u));
        return data;
    }

    private Map<String, List<JsonObject>> conversations(Users.User u) {
        Map<String, List<JsonObject>> mine = chats.get(u.id);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            int seq = 1;
            for (JsonElement e : seed().getAsJsonArray("chats")) {
                JsonObject chat = e.getAsJsonObject();
                Lawyer l;
                try {
                    l = lawyer(chat.get("lawyerId").getAsInt());
                } catch (ApiError err) {
                    continue;
                }
                String lawyerAccount = l.seed.get("michatName").getAsString();
                List<JsonObject> msgs = new ArrayList<>();
                for (JsonElement me : chat.getAsJsonArray("messages")) {
                    JsonObject s = me.getAsJsonObject();
                    boolean fromUser = "user".equals(s.get("from").getAsString());
                    JsonObject m = new JsonObject();
                    m.add("bizType", s.get("bizType"));
                    m.add("payload", s.get("payload"));
                    m.addProperty("fromAccount", fromUser ? imAccount(u) : lawyerAccount);
                    m.addProperty("toAccount", fromUser ? lawyerAccount : imAccount(u));
                    m.addProperty("fromUserAvatar", fromUser ? u.avatar : l.seed.get("avatar").getAsString());
                    m.addProperty("toUserAvatar", fromUser ? l.seed.get("avatar").getAsString() : u.avatar);
                    m.addProperty("ts", now - s.get("minutesAgo").getAsLong() * 60_000L);
                    m.addProperty("sequence", String.valueOf(seq++));
                    msgs.add(m);
                }
                mine.put(lawyerAccount, msgs);
            }
            chats.put(u.id, mine);
        }
        return mine;
    }

    private Lawyer lawyerByAccount(String account) {
        for (Lawyer l : lawyers) {
            if (l.seed.get("michatName").getAsString().equals(account)) {
                return l;
            }
        }
        throw new IllegalStateException("no lawyer " + account);
    }

    /** {page, limit}: newest first */
    private Object notices(Call c) throws ApiError {
        c.user();
        List<JsonObject> all = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed().getAsJsonArray("notices")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("content", s.get("content"));
            o.addProperty("createTime", now - s.get("daysAgo").getAsLong() * DAY);
            all.add(o);
        }
        all.sort(Comparator.comparingLong((JsonObject o) -> -o.get("createTime").getAsLong()));
        JsonObject data = items(page(all, c));
        data.addProperty("total", all.size());
        return data;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject items(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    /** The request's page (page from 1, limit 20 by default). */
    private static JsonArray page(List<JsonObject> all, Call c) throws ApiError {
        int page = Math.max(1, c.num("page", 1));
        int limit = Math.max(1, c.num("limit", 20));
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            arr.add(all.get(i));
        }
        return arr;
    }

    private static String displayName(Users.User u) {
        if (u.userName != null && !u.userName.isEmpty()) {
            return u.userName;
        }
        String p = u.phone == null ? "" : u.phone;
        return p.length() == 11 ? p.substring(0, 3) + "****" + p.substring(7) : p;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private void art(String path, int w, int h, String color) {
        if (path == null || path.isEmpty() || b.file(path) != null) {
            return;
        }
        b.files.put(path, Backend.solidPng(w, h, color));
    }

}
