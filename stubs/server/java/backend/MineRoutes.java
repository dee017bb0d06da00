// Backend stand-in (stubs/server, stands in for the app's server): Mine-tab routes.
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.LongSupplier;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Mine area of the backend stand-in: profile and avatar, daily sign-in (one a day by the server's clock),
 * feedback, the study-manager teacher and evaluations, and online questions with teacher replies and the
 * asker's follow-ups (shared between users for "大家在问"). Teachers, categories and the questions of
 * other students with their replies come from seed/mine.json.
 */
public final class MineRoutes {

    /** One feedback as the server holds it. */
    public static final class Feedback {
        public final int userId;
        public final String comment;
        public final String email;
        public final long time;

        Feedback(int userId, String comment, String email, long time) {
            this.userId = userId;
            this.comment = comment;
            this.email = email;
            this.time = time;
        }
    }

    /** One evaluation of a teacher. */
    public static final class Evaluation {
        public final int userId;
        public final int teacherId;
        public final String comment;
        public final String evaluate;
        public final List<String> photos;
        public final long time;

        Evaluation(int userId, int teacherId, String comment, String evaluate, List<String> photos, long time) {
            this.userId = userId;
            this.teacherId = teacherId;
            this.comment = comment;
            this.evaluate = evaluate;
            this.photos = photos;
            this.time = time;
        }
    }

    /** One entry of a question's thread: a teacher reply (replyType) or the asker's follow-up. */
    public static final class Entry {
        public final boolean replyType;
        /** the teacher replying, or the teacher a follow-up is addressed to */
        public final int sysUserId;
        public final String content;
        public final String photo;
        public final long createTime;

        Entry(boolean replyType, int sysUserId, String content, String photo, long createTime) {
            this.replyType = replyType;
            this.sysUserId = sysUserId;
            this.content = content;
            this.photo = photo;
            this.createTime = createTime;
        }
    }

    /** One question with its thread; userId 0 = a seeded student without an account. */
    public static final class Question {
        public final int id;
        public final int userId;
        final String seedUserName;
        public final int projectId;
        public final int projectItemId;
        public final String title;
        public final String content;
        public final String photo;
        public final long createTime;
        public final List<Entry> thread = new ArrayList<>();

        Question(int id, int userId, String seedUserName, int projectId, int projectItemId, String title,
                 String content, String photo, long createTime) {
            this.id = id;
            this.userId = userId;
            this.seedUserName = seedUserName;
            this.projectId = projectId;
            this.projectItemId = projectItemId;
            this.title = title;
            this.content = content;
            this.photo = photo;
            this.createTime = createTime;
        }
    }

    private final Backend b;
    /** the server's clock (ms); tests may move it */
    public LongSupplier clock = System::currentTimeMillis;
    public ZoneId zone = ZoneId.systemDefault();
    /** sign-in instants per user id */
    public final Map<Integer, List<Long>> signIns = new HashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Evaluation> evaluations = new ArrayList<>();
    /** teacher id per user id (else the default assignment) */
    public final Map<Integer, Integer> teacherOf = new HashMap<>();
    /** questions, oldest first */
    public final List<Question> questions = new ArrayList<>();
    private final Map<Integer, JsonObject> teachers = new HashMap<>();
    private final List<Integer> teacherIds = new ArrayList<>();
    private int nextQuestionId = 1;
    private static final Map<Backend, MineRoutes> OF = new java.util.WeakHashMap<>();

    /** The mine routes of a backend (for tests reading what the server holds). */
    public static synchronized MineRoutes of(Backend b) {
        return OF.get(b);
    }

    MineRoutes(Backend b) {
        this.b = b;
        synchronized (MineRoutes.class) {
            OF.put(b, this);
        }
        JsonObject seed = b.seed("mine");
        for (JsonElement e : seed.getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            teachers.put(t.get("id").getAsInt(), t);
            teacherIds.add(t.get("id").getAsInt());
        }
        long now = clock.getAsLong();
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            JsonObject o = e.getAsJsonObject();
            long at = now - o.get("daysAgo").getAsLong() * 24 * 3600 * 1000L;
            Question q = new Question(nextQuestionId++, 0, o.get("userName").getAsString(), o.get("projectId").getAsInt(),
                    o.get("projectItemId").getAsInt(), o.get("title").getAsString(), o.get("content").getAsString(), "", at);
            for (JsonElement r : o.getAsJsonArray("replies")) {
                at += 3600 * 1000L;
                q.thread.add(new Entry(true, r.getAsJsonObject().get("teacherId").getAsInt(),
                        r.getAsJsonObject().get("content").getAsString(), "", at));
            }
            questions.add(q);
        }
        b.route("getUserInfo", this::userInfo);
        b.route("updataUserAvatar", this::updateAvatar);
        b.route("getUserSigninRecords", this::signInRecords);
        b.route("toSignin", this::signIn);
        b.route("submitFeedBack", this::feedback);
        b.route("getTeacherInfo", this::teacherInfo);
        b.route("submitTeacherEvaluate", this::teacherEvaluate);
        b.route("getClassCategory", this::classCategory);
        b.route("commitMyQuestion", this::commitQuestion);
        b.route("getMyQuestionData", this::myQuestions);
        b.route("getOtherAskData", this::otherQuestions);
        b.route("getQuestionDetail", this::questionDetail);
        b.route("doAskAgain", this::askAgain);
    }

    // ------------------------------------------------------------------ profile

    /** {id, mobile, userName, avatar, totalLearnCount (seconds, kept in the profile by the courses routes)} */
    private Object userInfo(Call c) throws ApiError {
        Users.User u = c.user();
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id);
        data.addProperty("mobile", u.phone);
        data.addProperty("userName", u.userName);
        data.addProperty("avatar", u.avatar == null ? "" : u.avatar);
        JsonElement learn = u.profile.get("totalLearnCount");
        data.addProperty("totalLearnCount", learn == null ? 0 : learn.getAsInt());
        return data;
    }

    /** The avatar must be a file this server holds (an upload) or an absolute URL. */
    private Object updateAvatar(Call c) throws ApiError {
        Users.User u = c.user();
        String avatar = c.str("avatar");
        if (avatar == null || avatar.trim().isEmpty()) {
            throw new ApiError(400, "请选择头像");
        }
        if (!avatar.startsWith("http://") && !avatar.startsWith("https://") && b.file(avatar) == null) {
            throw new ApiError(400, "头像文件不存在");
        }
        u.avatar = avatar;
        return avatar;
    }

    // ------------------------------------------------------------------ sign-in

    private LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(zone).toLocalDate();
    }

    /** "yyyy-M-d" (as the app sends it) or null. */
    private static LocalDate parseDay(String s) throws ApiError {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String[] p = s.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new ApiError(400, "日期格式错误");
        }
    }

    /**
     * The user's sign-ins from checkinTimeStart to checkinTimeEnd (days, inclusive); without bounds the
     * current month by the server's clock. {items:[{datetime}]}, oldest first.
     */
    private Object signInRecords(Call c) throws ApiError {
        Users.User u = c.user();
        LocalDate today = day(clock.getAsLong());
        LocalDate from = parseDay(c.str("checkinTimeStart"));
        LocalDate to = parseDay(c.str("checkinTimeEnd"));
        if (from == null) {
            from = to == null ? today.withDayOfMonth(1) : to.withDayOfMonth(1);
        }
        if (to == null) {
            to = from.withDayOfMonth(from.lengthOfMonth());
        }
        JsonArray items = new JsonArray();
        for (long t : new TreeSet<>(signIns.getOrDefault(u.id, new ArrayList<>()))) {
            LocalDate d = day(t);
            if (!d.isBefore(from) && !d.isAfter(to)) {
                JsonObject o = new JsonObject();
                o.addProperty("datetime", t);
                items.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    /** Records today's sign-in; a second one the same day is refused with "今日已签到". */
    private Object signIn(Call c) throws ApiError {
        Users.User u = c.user();
        long now = clock.getAsLong();
        List<Long> mine = signIns.computeIfAbsent(u.id, k -> new ArrayList<>());
        for (long t : mine) {
            if (day(t).equals(day(now))) {
                throw new ApiError(400, "今日已签到");
            }
        }
        mine.add(now);
        JsonObject data = new JsonObject();
        data.addProperty("datetime", now);
        return data;
    }

    // ------------------------------------------------------------------ feedback, teacher

    private Object feedback(Call c) throws ApiError {
        Users.User u = c.user();
        String comment = c.str("comment");
        if (comment == null || comment.trim().isEmpty()) {
            throw new ApiError(400, "反馈意见不能为空！");
        }
        String email = c.str("email") == null ? "" : c.str("email").trim();
        feedbacks.add(new Feedback(u.id, comment.trim(), email, clock.getAsLong()));
        return "反馈成功";
    }

    /** The user's assigned teacher (by default by user id over the seeded teachers). */
    public int teacherIdOf(Users.User u) {
        Integer id = teacherOf.get(u.id);
        return id != null ? id : teacherIds.get(Math.floorMod(u.id, teacherIds.size()));
    }

    private Object teacherInfo(Call c) throws ApiError {
        Users.User u = c.user();
        return teachers.get(teacherIdOf(u)).deepCopy();
    }

    private Object teacherEvaluate(Call c) throws ApiError {
        Users.User u = c.user();
        int teacherId = c.num("sysUserId");
        if (teacherId != teacherIdOf(u)) {
            throw new ApiError(400, "只能评价您的专属学管师");
        }
        String evaluate = c.str("evaluate") == null ? "" : c.str("evaluate");
        String comment = c.str("comment") == null ? "" : c.str("comment").trim();
        List<String> photos = photos(c.str("photo"));
        evaluations.add(new Evaluation(u.id, teacherId, comment, evaluate, photos, clock.getAsLong()));
        return "评价成功";
    }

    /** A comma list of served paths; each must be a file this server holds. */
    private List<String> photos(String photo) throws ApiError {
        List<String> list = new ArrayList<>();
        if (photo == null || photo.trim().isEmpty()) {
            return list;
        }
        for (String p : Arrays.asList(photo.split(","))) {
            if (b.file(p.trim()) == null) {
                throw new ApiError(400, "图片不存在，请重新上传");
            }
            list.add(p.trim());
        }
        return list;
    }

    // ------------------------------------------------------------------ questions

    private Object classCategory(Call c) throws ApiError {
        c.user();
        JsonObject data = new JsonObject();
        data.add("items", b.seed("mine").getAsJsonArray("classCategory").deepCopy());
        return data;
    }

    /** {project name, item name} of a category pair, or null when the pair does not exist. */
    private String[] categoryNames(int projectId, int itemId) {
        for (JsonElement e : b.seed("mine").getAsJsonArray("classCategory")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsInt() != projectId) {
                continue;
            }
            for (JsonElement i : p.getAsJsonArray("itemsDataList")) {
                if (i.getAsJsonObject().get("id").getAsInt() == itemId) {
                    return new String[]{p.get("name").getAsString(), i.getAsJsonObject().get("name").getAsString()};
                }
            }
        }
        return null;
    }

    private Object commitQuestion(Call c) throws ApiError {
        Users.User u = c.user();
        int projectId = c.num("projectId", 0);
        int itemId = c.num("projectItemId", 0);
        if (categoryNames(projectId, itemId) == null) {
            throw new ApiError(400, "请选择课程分类");
        }
        String title = c.str("title");
        String content = c.str("content");
        if (title == null || title.trim().isEmpty()) {
            throw new ApiError(400, "请输入问题标题");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "请输入问题描述");
        }
        String photo = String.join(",", photos(c.str("photo")));
        Question q = new Question(nextQuestionId++, u.id, null, projectId, itemId, title.trim(), content.trim(), photo,
                clock.getAsLong());
        questions.add(q);
        JsonObject data = new JsonObject();
        data.addProperty("id", q.id);
        return data;
    }

    private Object myQuestions(Call c) throws ApiError {
        Users.User u = c.user();
        List<Question> mine = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            if (questions.get(i).userId == u.id) {
                mine.add(questions.get(i));
            }
        }
        return list(mine, mine.size());
    }

    /** Everyone's questions, newest first, paged by page (1-based) and limit. */
    private Object otherQuestions(Call c) throws ApiError {
        c.user();
        int page = Math.max(1, c.num("page", 1));
        int limit = Math.max(1, c.num("limit", 20));
        List<Question> all = new ArrayList<>(questions);
        java.util.Collections.reverse(all);
        int from = Math.min(all.size(), (page - 1) * limit);
        return list(all.subList(from, Math.min(all.size(), from + limit)), all.size());
    }

    private Object list(List<Question> qs, int total) {
        JsonArray items = new JsonArray();
        for (Question q : qs) {
            String[] names = categoryNames(q.projectId, q.projectItemId);
            JsonObject o = new JsonObject();
            o.addProperty("id", q.id);
            o.addProperty("title", q.title);
            o.addProperty("content", q.content);
            o.addProperty("photo", q.photo);
            o.addProperty("avatar", askerAvatar(q));
            o.addProperty("userName", askerName(q));
            o.addProperty("createTime", q.createTime);
            o.addProperty("projectName", names == null ? "" : names[0]);
            o.addProperty("projectItemName", names == null ? "" : names[1]);
            o.addProperty("existReply", q.thread.stream().anyMatch(en -> en.replyType));
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("items", items);
        return data;
    }

    private String askerName(Question q) {
        Users.User u = q.userId == 0 ? null : b.users.byId(q.userId);
        return u == null ? (q.seedUserName == null ? "" : q.seedUserName) : u.userName;
    }

    private String askerAvatar(Question q) {
        Users.User u = q.userId == 0 ? null : b.users.byId(q.userId);
        return u == null || u.avatar == null ? "" : u.avatar;
    }

    private Question question(String id) throws ApiError {
        if (id != null) {
            for (Question q : questions) {
                if (String.valueOf(q.id).equals(id.trim())) {
                    return q;
                }
            }
        }
        throw new ApiError(404, "问题不存在");
    }

    /** The question and its thread; "追问" (questioning) is offered to the asker on teacher replies. */
    private Object questionDetail(Call c) throws ApiError {
        Users.User u = c.user();
        Question q = question(c.str("id"));
        JsonObject ask = new JsonObject();
        ask.addProperty("avatar", askerAvatar(q));
        ask.addProperty("userName", askerName(q));
        ask.addProperty("createTime", q.createTime);
        ask.addProperty("title", q.title);
        ask.addProperty("content", q.content);
        ask.addProperty("photo", q.photo);
        JsonArray replies = new JsonArray();
        for (Entry en : q.thread) {
            JsonObject teacher = teachers.get(en.sysUserId);
            JsonObject o = new JsonObject();
            o.addProperty("askId", q.id);
            o.addProperty("sysUserId", en.sysUserId);
            o.addProperty("sysUserName", teacher == null ? "" : teacher.get("name").getAsString());
            o.addProperty("userName", en.replyType ? "" : askerName(q));
            o.addProperty("avatar", en.replyType ? "" : askerAvatar(q));
            o.addProperty("content", en.content);
            o.addProperty("createTime", en.createTime);
            o.addProperty("photo", en.photo);
            o.addProperty("questioning", en.replyType && q.userId == u.id);
            o.addProperty("replyType", en.replyType);
            replies.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("currentAskInfo", ask);
        data.add("replyList", replies);
        return data;
    }

    /** A follow-up by the asker to a teacher who replied in the thread. */
    private Object askAgain(Call c) throws ApiError {
        Users.User u = c.user();
        Question q = question(c.str("askId"));
        if (q.userId != u.id) {
            throw new ApiError(403, "只能追问自己的问题");
        }
        int teacherId = c.num("sysUserId");
        if (q.thread.stream().noneMatch(en -> en.replyType && en.sysUserId == teacherId)) {
            throw new ApiError(400, "该老师尚未回复，不能追问");
        }
        String content = c.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "请输入问题描述");
        }
        String photo = String.join(",", photos(c.str("photo")));
        q.thread.add(new Entry(false, teacherId, content.trim(), photo, clock.getAsLong()));
        return "追问成功";
    }

    /** A teacher's reply (the staff side, which has no route in the app): appended to the thread. */
    public void reply(int questionId, int teacherId, String content) {
        for (Question q : questions) {
            if (q.id == questionId) {
                q.thread.add(new Entry(true, teacherId, content, "", clock.getAsLong()));
                return;
            }
        }
        throw new IllegalArgumentException("no question " + questionId);
    }
}
