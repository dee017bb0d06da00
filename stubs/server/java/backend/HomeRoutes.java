// Backend stand-in (stubs/server, stands in for the app's server): home, course details, free trial, orders and payment routes.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Home routes of the backend stand-in: the project's home page (getHomeInfo), a course's
 * introduction (getCourseDetails), the free trial lessons (getFreeList) and the course orders with
 * their payment (getOrderList, getPayInfo, getPaySign, getPayResult). Seed: home.json.
 * Every user gets the seeded orders (as the back office creates them; the app creates none). No
 * payment channel exists here: a transaction stays pending ("A004") and its order unpaid unless a
 * payment is recorded with {@link #recordPayment(String)} (only tests do that).
 */
public final class HomeRoutes {
    private static final Map<Backend, HomeRoutes> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());

    /** A course order of a user. */
    static final class Order {
        String orderId;
        String orderNo;
        int courseId;
        String name;
        String amount;
        long createTime;
        boolean paid;
        long payTime;
        String payChannel;
    }

    /** A payment transaction created by getPaySign. */
    static final class Trade {
        String mhtOrderNo;
        Order order;
        String channel;
    }

    private final Backend b;
    private final Map<Integer, List<Order>> ordersByUser = new HashMap<>();
    private final Map<String, Trade> trades = new HashMap<>();
    private int nextOrder = 1;
    private int nextTrade = 1;

    HomeRoutes(Backend b) {
        this.b = b;
        BY_BACKEND.put(b, this);
        b.route("getHomeInfo", this::homeInfo);
        b.route("getCourseDetails", this::courseDetails);
        b.route("getFreeList", this::freeList);
        b.route("getOrderList", this::orderList);
        b.route("getPayInfo", this::payInfo);
        b.route("getPaySign", this::paySign);
        b.route("getPayResult", this::payResult);
        // placeholder art (solid colours) for the seeded banners, teachers and course intros
        for (String list : new String[]{"banners", "teachers", "courses"}) {
            for (JsonElement e : seed().getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                String path = o.has("photo") ? o.get("photo").getAsString()
                        : o.has("avatar") ? o.get("avatar").getAsString() : o.get("comment").getAsString();
                if (!path.isEmpty() && o.has("color") && b.file(path) == null) {
                    boolean tall = "courses".equals(list);
                    b.files.put(path, Backend.solidPng(tall ? 375 : 200, tall ? 900 : 100, o.get("color").getAsString()));
                }
            }
        }
    }

    /** The home routes of a backend (tests record payments through it). */
    public static HomeRoutes of(Backend b) {
        return BY_BACKEND.get(b);
    }

    private JsonObject seed() {
        return b.seed("home");
    }

    // ------------------------------------------------------------------ home and courses

    /** {id: projectId}: project header, banners, public lives, recommended courses. Public. */
    private synchronized Object homeInfo(Call c) throws ApiError {
        String projectId = c.str("id");
        JsonObject project = null;
        for (JsonElement e : seed().getAsJsonArray("projects")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(projectId)) {
                project = e.getAsJsonObject();
            }
        }
        if (project == null) {
            throw new ApiError(404, "项目不存在");
        }
        JsonObject data = new JsonObject();
        JsonObject p = new JsonObject();
        p.addProperty("name", project.get("name").getAsString());
        p.addProperty("shortName", project.get("shortName").getAsString());
        p.addProperty("restOfDay", restOfDay(project.get("examDate").getAsString()));
        p.addProperty("currentDateAndWeek", new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(new Date()));
        data.add("project", p);

        JsonArray banners = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("projectId").getAsString().equals(projectId)) {
                JsonObject banner = new JsonObject();
                banner.addProperty("photo", o.get("photo").getAsString());
                banner.addProperty("type", o.get("type").getAsString());
                banners.add(banner);
            }
        }
        data.add("bannerList", banners);

        // the public lives (type "0") of the project, with the live tab's stages
        Users.User u = c.userOrNull();
        JsonArray lives = new JsonArray();
        LiveRoutes live = LiveRoutes.of(b);
        if (live != null) {
            for (JsonObject l : live.lives(projectId, null, true, u != null ? u.userName : "游客")) {
                lives.add(l);
            }
        }
        data.add("liveList", lives);

        JsonArray courses = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray("courses")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("projectId").getAsString().equals(projectId) && o.get("recommended").getAsBoolean()) {
                JsonObject course = new JsonObject();
                course.addProperty("id", o.get("id").getAsInt());
                course.addProperty("projectId", o.get("projectId").getAsInt());
                course.addProperty("name", o.get("name").getAsString());
                course.addProperty("hot", o.get("hot").getAsString());
                course.addProperty("length", o.get("length").getAsInt());
                course.addProperty("number", buyers(o));
                course.add("courseAuthorList", authors(o));
                courses.add(course);
            }
        }
        data.add("productCourseList", courses);
        return data;
    }

    /** Whole days from today to the exam date (0 once it has passed). */
    static int restOfDay(String examDate) throws ApiError {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            Date exam = f.parse(examDate);
            Date today = f.parse(f.format(new Date()));
            long days = TimeUnit.MILLISECONDS.toDays(exam.getTime() - today.getTime());
            return (int) Math.max(0, days);
        } catch (java.text.ParseException e) {
            throw new ApiError(500, "考试日期错误");
        }
    }

    /** {id: courseId}: name, intro image, price, lessons, buyers, teachers. Public. */
    private synchronized Object courseDetails(Call c) throws ApiError {
        JsonObject o = course(c.num("id"));
        if (o == null) {
            throw new ApiError(404, "课程不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", o.get("name").getAsString());
        data.addProperty("comment", o.get("comment").getAsString());
        data.addProperty("price", o.get("price").getAsString());
        data.addProperty("number", buyers(o));
        data.addProperty("length", o.get("length").getAsDouble());
        data.add("courseAuthorList", authors(o));
        return data;
    }

    private JsonObject course(int id) {
        for (JsonElement e : seed().getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seeded buyers plus the users whose order of the course is paid. */
    private int buyers(JsonObject course) {
        int n = course.get("buyers").getAsInt();
        for (List<Order> orders : ordersByUser.values()) {
            for (Order o : orders) {
                if (o.paid && o.courseId == course.get("id").getAsInt()) {
                    n++;
                }
            }
        }
        return n;
    }

    private JsonArray authors(JsonObject course) {
        JsonArray list = new JsonArray();
        for (JsonElement id : course.getAsJsonArray("teachers")) {
            JsonObject t = teacher(id.getAsInt());
            if (t != null) {
                JsonObject a = new JsonObject();
                a.addProperty("name", t.get("name").getAsString());
                a.addProperty("avatar", t.get("avatar").getAsString());
                list.add(a);
            }
        }
        return list;
    }

    private JsonObject teacher(int id) {
        for (JsonElement e : seed().getAsJsonArray("teachers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {projectId}: the project's subjects with their free lessons. Public. */
    private Object freeList(Call c) throws ApiError {
        String projectId = c.str("projectId");
        if (projectId == null || projectId.isEmpty()) {
            throw new ApiError(400, "缺少参数projectId");
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray("freeSubjects")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("projectId").getAsString().equals(projectId)) {
                continue;
            }
            JsonArray courseList = new JsonArray();
            for (JsonElement le : s.getAsJsonArray("lessons")) {
                JsonObject l = le.getAsJsonObject();
                JsonObject t = teacher(l.get("teacher").getAsInt());
                JsonObject course = new JsonObject();
                course.addProperty("id", l.get("id").getAsInt());
                course.addProperty("catalogId", l.get("catalogId").getAsInt());
                course.addProperty("name", l.get("name").getAsString());
                course.addProperty("vid", l.get("vid").getAsString());
                course.addProperty("cover", l.get("cover").getAsString());
                course.addProperty("authorName", t == null ? "" : t.get("name").getAsString());
                course.addProperty("length", l.get("length").getAsInt());
                course.addProperty("lastLength", 0);
                course.addProperty("free", 1);
                course.addProperty("favoriteId", 0);
                course.addProperty("favoriteFlag", false);
                courseList.add(course);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", s.get("id").getAsInt());
            item.addProperty("name", s.get("name").getAsString());
            item.add("courseList", courseList);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("projectItemList", items);
        return data;
    }

    // ------------------------------------------------------------------ orders and payment

    /** The user's course orders, created from the seed on first use. */
    private List<Order> orders(Users.User u) {
        List<Order> list = ordersByUser.get(u.id);
        if (list == null) {
            list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JsonElement e : seed().getAsJsonArray("orders")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject course = course(s.get("courseId").getAsInt());
                Order o = new Order();
                int seq = nextOrder++;
                o.orderId = String.valueOf(70000 + seq);
                o.createTime = now - s.get("daysAgo").getAsLong() * TimeUnit.DAYS.toMillis(1);
                o.orderNo = "KC" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(o.createTime))
                        + String.format(Locale.ROOT, "%06d", seq);
                o.courseId = course.get("id").getAsInt();
                o.name = course.get("name").getAsString();
                o.amount = s.get("amount").getAsString();
                o.paid = s.get("paid").getAsBoolean();
                o.payTime = o.paid ? o.createTime + 600000L : 0;
                list.add(o);
            }
            ordersByUser.put(u.id, list);
        }
        return list;
    }

    private Order order(Users.User u, String orderId) throws ApiError {
        for (Order o : orders(u)) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(t));
    }

    /** {}: the user's orders, newest first; orderStage "0" paid, "1" unpaid. */
    private synchronized Object orderList(Call c) throws ApiError {
        List<Order> list = new ArrayList<>(orders(c.user()));
        list.sort((x, y) -> Long.compare(y.createTime, x.createTime));
        JsonArray data = new JsonArray();
        for (Order o : list) {
            JsonObject j = new JsonObject();
            j.addProperty("orderId", o.orderId);
            j.addProperty("orderNo", o.orderNo);
            j.addProperty("name", o.name);
            j.addProperty("orderStage", o.paid ? "0" : "1");
            j.addProperty("orderCreateTime", o.createTime);
            data.add(j);
        }
        return data;
    }

    /** {id: orderId}: amount, course name, order number and time for the pay page. */
    private synchronized Object payInfo(Call c) throws ApiError {
        Order o = order(c.user(), c.str("id"));
        JsonObject data = new JsonObject();
        data.addProperty("amount", o.amount);
        data.addProperty("productNameStr", o.name);
        data.addProperty("code", o.orderNo);
        data.addProperty("createTime", time(o.createTime));
        return data;
    }

    /** {payChannelType "13"|"12", id}: a new transaction and the signed string for the payment plugin. */
    private synchronized Object paySign(Call c) throws ApiError {
        Users.User u = c.user();
        Order o = order(u, c.str("id"));
        String channel = c.str("payChannelType");
        if (!"13".equals(channel) && !"12".equals(channel)) {
            throw new ApiError(400, "不支持的支付方式");
        }
        if (o.paid) {
            throw new ApiError(409, "订单已支付");
        }
        Trade t = new Trade();
        t.mhtOrderNo = "MHT" + o.orderNo + String.format(Locale.ROOT, "%03d", nextTrade++);
        t.order = o;
        t.channel = channel;
        trades.put(t.mhtOrderNo, t);
        String amountFen = String.valueOf(Math.round(Double.parseDouble(o.amount) * 100));
        String fields = "appId=nbe&mhtOrderNo=" + t.mhtOrderNo + "&mhtOrderAmt=" + amountFen
                + "&payChannelType=" + channel + "&mhtOrderName=" + o.orderNo;
        JsonObject data = new JsonObject();
        data.addProperty("needCheckMsg", fields + "&mhtSignature=" + Backend.sha256(fields));
        data.addProperty("mhtOrderNo", t.mhtOrderNo);
        b.log("pay sign " + t.mhtOrderNo + " for order " + o.orderId + " (" + o.amount + ")");
        return data;
    }

    /** {mhtOrderNo}: "A001" when the order is paid, else "A004" (pending; nothing pays here). */
    private synchronized Object payResult(Call c) throws ApiError {
        Users.User u = c.user();
        Trade t = trades.get(c.str("mhtOrderNo"));
        if (t == null || !orders(u).contains(t.order)) {
            throw new ApiError(404, "交易不存在");
        }
        return t.order.paid ? "A001" : "A004";
    }

    /**
     * Records a payment of a course order (standing in for the payment channel's notification;
     * only tests call it): the order becomes paid.
     */
    public synchronized void recordPayment(String orderId) {
        for (List<Order> list : ordersByUser.values()) {
            for (Order o : list) {
                if (o.orderId.equals(orderId)) {
                    o.paid = true;
                    o.payTime = System.currentTimeMillis();
                    b.log("payment recorded for order " + orderId);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no order " + orderId);
    }

    /** The user's orders as {orderId: "0"|"1"} (orderStage), for tests. */
    public synchronized Map<String, String> orderStages(Users.User u) {
        Map<String, String> m = new HashMap<>();
        for (Order o : orders(u)) {
            m.put(o.orderId, o.paid ? "0" : "1");
        }
        return m;
    }
}
