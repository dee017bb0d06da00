// Backend stand-in (stubs/server, stands in for the app's server): courses and videos routes.
package backend;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Courses and videos of the backend stand-in (api.md section 4): the bought subjects and catalogues
 * (getCourseList, getCourseItemList), opening a lesson (go2Class), play records (createCourseRecords,
 * updataCourseRecords, getCourseRecords), learning time (submitCouseDuration) and favourites
 * (getVideoFavoriteRecordsList, create/updata/deleteVideoFavoriteRecords). Seed: curriculum.json
 * (subjects -> catalogues -> lessons, courses -> subjects, which courses a phone has bought); the free
 * lessons of home.json (freeSubjects) can be opened too. Each lesson's media is served at
 * files/video/&lt;vid&gt;.wav: a tone of the lesson's length (capped), generated here, as the video cloud
 * can't be had. Per user it keeps the play records (last position, newest first), the seconds learned
 * (also written to the user's profile as totalLearnCount) and the favourites (one per lesson).
 */
public final class CurriculumRoutes {
    private static final Map<Backend, CurriculumRoutes> BY_BACKEND =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static final class Lesson {
        int id, catalogId, subjectId, projectId, length;
        String name, vid, cover, author;
        boolean free;
    }

    static final class Record {
        int id, courseId, projectId, length;
        long time;
    }

    static final class Favorite {
        int id, courseId, projectId, length;
        long modifyTime;
    }

    private final Backend b;
    private final JsonObject seed;
    private final String format;
    private final Map<Integer, Lesson> lessons = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, Record>> records = new HashMap<>();
    private final Map<Integer, List<Favorite>> favorites = new HashMap<>();
    private final Map<Integer, Integer> learned = new HashMap<>();
    private int nextRecord = 1;
    private int nextFavorite = 1;

    CurriculumRoutes(Backend b) {
        this.b = b;
        BY_BACKEND.put(b, this);
        this.seed = b.seed("curriculum");
        JsonObject media = seed.getAsJsonObject("media");
        this.format = media.get("format").getAsString();
        loadLessons();
        int rate = media.get("sampleRate").getAsInt();
        int max = media.get("maxSeconds").getAsInt();
        for (Lesson l : lessons.values()) {
            b.files.put("video/" + l.vid + format, wav(Math.max(1, Math.min(l.length, max)), rate, l.id));
        }
        b.route("getCourseList", this::courseList);
        b.route("getCourseItemList", this::courseItemList);
        b.route("go2Class", this::go2Class);
        b.route("createCourseRecords", this::createRecord);
        b.route("updataCourseRecords", this::updateRecord);
        b.route("getCourseRecords", this::courseRecords);
        b.route("submitCouseDuration", this::submitDuration);
        b.route("getVideoFavoriteRecordsList", this::favoriteList);
        b.route("createVideoFavoriteRecords", this::createFavorite);
        b.route("updataVideoFavoriteRecords", this::updateFavorite);
        b.route("deleteVideoFavoriteRecords", this::deleteFavorite);
    }

    /** The curriculum state of a running backend (tests read what the server holds). */
    public static CurriculumRoutes of(Backend b) {
        return BY_BACKEND.get(b);
    }

    private void loadLessons() {
        JsonObject teachers = seed.getAsJsonObject("teachers");
        for (JsonElement se : seed.getAsJsonArray("subjects")) {
            JsonObject s = se.getAsJsonObject();
            for (JsonElement ce : s.getAsJsonArray("catalogs")) {
                JsonObject c = ce.getAsJsonObject();
                for (JsonElement le : c.getAsJsonArray("lessons")) {
                    Lesson l = lesson(le.getAsJsonObject(), c.get("id").getAsInt(), s.get("id").getAsInt(),
                            s.get("projectId").getAsInt(), teachers);
                    lessons.put(l.id, l);
                }
            }
        }
        // the free trial lessons of the home area's seed, when it is there
        JsonObject home;
        try {
            home = b.seed("home");
        } catch (RuntimeException e) {
            return;
        }
        if (!home.has("freeSubjects")) {
            return;
        }
        for (JsonElement se : home.getAsJsonArray("freeSubjects")) {
            JsonObject s = se.getAsJsonObject();
            for (JsonElement le : s.getAsJsonArray("lessons")) {
                JsonObject o = le.getAsJsonObject();
                Lesson l = lesson(o, o.get("catalogId").getAsInt(), s.get("id").getAsInt(), s.get("projectId").getAsInt(), teachers);
                l.free = true;
                lessons.putIfAbsent(l.id, l);
            }
        }
    }

    private static Lesson lesson(JsonObject o, int catalogId, int subjectId, int projectId, JsonObject teachers) {
        Lesson l = new Lesson();
        l.id = o.get("id").getAsInt();
        l.catalogId = catalogId;
        l.subjectId = subjectId;
        l.projectId = projectId;
        l.name = o.get("name").getAsString();
        l.vid = o.get("vid").getAsString();
        l.cover = o.has("cover") ? o.get("cover").getAsString() : "";
        l.length = o.get("length").getAsInt();
        String t = o.has("teacher") ? o.get("teacher").getAsString() : "";
        l.author = teachers.has(t) ? teachers.get(t).getAsString() : "";
        return l;
    }

    // ------------------------------------------------------------------ purchases

    /** The course ids the user's phone has bought (the first matching "purchases" entry; "*" = anyone). */
    private List<Integer> boughtCourses(Users.User u) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("purchases")) {
            JsonObject p = e.getAsJsonObject();
            String phone = p.get("phone").getAsString();
            if (phone.equals("*") || phone.equals(u.phone)) {
                for (JsonElement c : p.getAsJsonArray("courses")) {
                    ids.add(c.getAsInt());
                }
                return ids;
            }
        }
        return ids;
    }

    private List<Integer> boughtSubjects(Users.User u, int projectId) {
        List<Integer> bought = boughtCourses(u);
        List<Integer> subjects = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (bought.contains(c.get("id").getAsInt()) && c.get("projectId").getAsInt() == projectId) {
                for (JsonElement s : c.getAsJsonArray("subjects")) {
                    if (!subjects.contains(s.getAsInt())) {
                        subjects.add(s.getAsInt());
                    }
                }
            }
        }
        return subjects;
    }

    private boolean canPlay(Users.User u, Lesson l) {
        return l.free || boughtSubjects(u, l.projectId).contains(l.subjectId);
    }

    private Lesson lesson(int id) throws ApiError {
        Lesson l = lessons.get(id);
        if (l == null) {
            throw new ApiError(404, "课程不存在");
        }
        return l;
    }

    // ------------------------------------------------------------------ catalogue

    /** {projectId}: header (days to the exam, seconds learned), the last played lesson, the bought subjects. */
    private synchronized Object courseList(Call c) throws ApiError {
        Users.User u = c.user();
        int projectId = c.num("projectId");
        JsonObject project = project(projectId);
        JsonObject data = new JsonObject();
        JsonObject p = new JsonObject();
        p.addProperty("restOfDay", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(),
                LocalDate.parse(project.get("examDate").getAsString()))));
        p.addProperty("totalLearnCount", learned.getOrDefault(u.id, 0));
        p.addProperty("day", LocalDate.now().toString());
        data.add("project", p);
        Record last = null;
        for (Record r : records(u).values()) {
            if (r.projectId == projectId && (last == null || r.time >= last.time)) {
                last = r;
            }
        }
        if (last != null) {
            Lesson l = lesson(last.courseId);
            JsonObject h = new JsonObject();
            h.addProperty("id", last.id);
            h.addProperty("courseId", l.id);
            h.addProperty("courseName", l.name);
            h.addProperty("cover", l.cover);
            h.addProperty("vid", l.vid);
            h.addProperty("length", last.length);
            h.addProperty("courseLength", l.length);
            h.addProperty("projectId", projectId);
            data.add("lastCourseHistory", h);
        }
        JsonArray items = new JsonArray();
        List<Integer> bought = boughtSubjects(u, projectId);
        for (JsonElement se : seed.getAsJsonArray("subjects")) {
            JsonObject s = se.getAsJsonObject();
            if (!bought.contains(s.get("id").getAsInt())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", s.get("id").getAsInt());
            item.addProperty("name", s.get("name").getAsString());
            item.addProperty("projectId", projectId);
            JsonArray catalogs = new JsonArray();
            for (JsonElement ce : s.getAsJsonArray("catalogs")) {
                JsonObject cat = new JsonObject();
                cat.addProperty("id", ce.getAsJsonObject().get("id").getAsInt());
                cat.addProperty("name", ce.getAsJsonObject().get("name").getAsString());
                cat.addProperty("projectId", String.valueOf(projectId));
                cat.addProperty("projectItemId", String.valueOf(s.get("id").getAsInt()));
                catalogs.add(cat);
            }
            item.add("courseCatalogList", catalogs);
            items.add(item);
        }
        data.add("projectItems", items);
        return data;
    }

    /** {page, limit, projectId, projectItemId, catalogId}: the catalogue's lessons with the user's last positions. */
    private synchronized Object courseItemList(Call c) throws ApiError {
        Users.User u = c.user();
        int projectId = c.num("projectId");
        int subjectId = c.num("projectItemId");
        int catalogId = c.num("catalogId");
        if (!boughtSubjects(u, projectId).contains(subjectId)) {
            throw new ApiError(403, "您还未购买该课程");
        }
        int page = Math.max(1, c.num("page", 1));
        int limit = Math.max(1, c.num("limit", 20));
        List<Lesson> list = new ArrayList<>();
        for (Lesson l : lessons.values()) {
            if (!l.free && l.catalogId == catalogId && l.subjectId == subjectId) {
                list.add(l);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            Lesson l = list.get(i);
            JsonObject o = course(u, l);
            o.addProperty("projectId", l.projectId);
            o.addProperty("projectItemId", l.subjectId);
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.add("items", items);
        return data;
    }

    /** A lesson as CourseListBean: id, catalogId, name, vid, cover, authorName, length, lastLength, free, favourite. */
    private JsonObject course(Users.User u, Lesson l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("catalogId", l.catalogId);
        o.addProperty("name", l.name);
        o.addProperty("vid", l.vid);
        o.addProperty("cover", l.cover);
        o.addProperty("authorName", l.author);
        o.addProperty("length", l.length);
        Record r = records(u).get(l.id);
        o.addProperty("lastLength", r != null ? r.length : 0);
        o.addProperty("free", l.free ? "1" : "0");
        Favorite f = favorite(u, l.id);
        o.addProperty("favoriteId", f != null ? f.id : 0);
        o.addProperty("favoriteFlag", f != null);
        return o;
    }

    /** {id: lesson, free}: the lesson to play (media path and format), its favourite and the lessons of its catalogue. */
    private synchronized Object go2Class(Call c) throws ApiError {
        Users.User u = c.user();
        Lesson l = lesson(c.num("id"));
        if (!canPlay(u, l)) {
            throw new ApiError(403, "您还未购买该课程");
        }
        JsonObject data = course(u, l);
        data.addProperty("videoUrl", "video/" + l.vid + format);
        data.addProperty("format", format);
        JsonArray list = new JsonArray();
        for (Lesson o : lessons.values()) {
            if (o.catalogId == l.catalogId && o.free == l.free) {
                list.add(course(u, o));
            }
        }
        data.add("courseList", list);
        return data;
    }

    // ------------------------------------------------------------------ records and learning time

    private Map<Integer, Record> records(Users.User u) {
        return records.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** {projectId, courseId, length}: the user's position in the lesson (seconds); it becomes the last history. */
    private synchronized Object createRecord(Call c) throws ApiError {
        Users.User u = c.user();
        Lesson l = lesson(c.num("courseId"));
        Record r = saveRecord(u, l, c.num("length"));
        JsonObject data = new JsonObject();
        data.addProperty("id", r.id);
        return data;
    }

    private Record saveRecord(Users.User u, Lesson l, int length) throws ApiError {
        if (length < 0) {
            throw new ApiError(400, "参数错误");
        }
        Record r = records(u).get(l.id);
        if (r == null) {
            r = new Record();
            r.id = nextRecord++;
            r.courseId = l.id;
            r.projectId = l.projectId;
            records(u).put(l.id, r);
        }
        r.length = Math.min(length, l.length);
        r.time = System.nanoTime();
        return r;
    }

    /** {id, userId, projectId, courseId, length, status} (deprecated in the app): same as createCourseRecords. */
    private synchronized Object updateRecord(Call c) throws ApiError {
        Users.User u = c.user();
        Record r = saveRecord(u, lesson(c.num("courseId")), c.num("length"));
        JsonObject data = new JsonObject();
        data.addProperty("id", r.id);
        return data;
    }

    /** {projectId}: the user's play records of the project, newest first. */
    private synchronized Object courseRecords(Call c) throws ApiError {
        Users.User u = c.user();
        int projectId = c.num("projectId");
        List<Record> list = new ArrayList<>();
        for (Record r : records(u).values()) {
            if (r.projectId == projectId) {
                list.add(r);
            }
        }
        list.sort((x, y) -> Long.compare(y.time, x.time));
        JsonArray history = new JsonArray();
        for (Record r : list) {
            Lesson l = lesson(r.courseId);
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty("courseId", l.id);
            o.addProperty("courseName", l.name);
            o.addProperty("cover", l.cover);
            o.addProperty("vid", l.vid);
            o.addProperty("length", r.length);
            history.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", projectId);
        data.addProperty("name", project(projectId).get("name").getAsString());
        data.add("historyList", history);
        return data;
    }

    /** {projectId, courseId, startTimeStr, length}: adds the seconds listened to the user's learning time. */
    private synchronized Object submitDuration(Call c) throws ApiError {
        Users.User u = c.user();
        lesson(c.num("courseId"));
        int length = c.num("length");
        if (length < 0 || length > 24 * 3600) {
            throw new ApiError(400, "听课时长不正确");
        }
        int total = learned.getOrDefault(u.id, 0) + length;
        learned.put(u.id, total);
        u.profile.addProperty("totalLearnCount", total);
        JsonObject data = new JsonObject();
        data.addProperty("totalLearnCount", total);
        return data;
    }

    /** Seconds the user has learned (read by other areas, e.g. the profile). */
    public synchronized int learnedSeconds(Users.User u) {
        return learned.getOrDefault(u.id, 0);
    }

    // ------------------------------------------------------------------ favourites

    private List<Favorite> favorites(Users.User u) {
        return favorites.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private Favorite favorite(Users.User u, int courseId) {
        for (Favorite f : favorites(u)) {
            if (f.courseId == courseId) {
                return f;
            }
        }
        return null;
    }

    private Favorite favoriteById(Users.User u, int id) throws ApiError {
        for (Favorite f : favorites(u)) {
            if (f.id == id) {
                return f;
            }
        }
        throw new ApiError(404, "收藏记录不存在");
    }

    private JsonObject favoriteJson(Users.User u, Favorite f) throws ApiError {
        Lesson l = lesson(f.courseId);
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("projectId", f.projectId);
        o.addProperty("userId", u.id);
        o.addProperty("courseId", l.id);
        o.addProperty("courseName", l.name);
        o.addProperty("cover", l.cover);
        o.addProperty("vid", l.vid);
        o.addProperty("length", f.length);
        o.addProperty("courseLength", l.length);
        o.addProperty("authorName", l.author);
        o.addProperty("modifyTime", f.modifyTime);
        o.addProperty("status", 1);
        return o;
    }

    /** {page, limit, projectId}: the user's favourites of the project, newest first; "操作成功" when there are none. */
    private synchronized Object favoriteList(Call c) throws ApiError {
        Users.User u = c.user();
        int projectId = c.num("projectId");
        int page = Math.max(1, c.num("page", 1));
        int limit = Math.max(1, c.num("limit", 10));
        List<Favorite> list = new ArrayList<>();
        for (Favorite f : favorites(u)) {
            if (f.projectId == projectId) {
                list.add(f);
            }
        }
        if (list.isEmpty()) {
            return "操作成功";
        }
        list.sort((x, y) -> Long.compare(y.modifyTime, x.modifyTime) != 0 ? Long.compare(y.modifyTime, x.modifyTime) : y.id - x.id);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            items.add(favoriteJson(u, list.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", list.size());
        data.add("items", items);
        return data;
    }

    /** {courseId, length, projectId}: favourites the lesson at the position; a lesson is kept once (the same favourite is answered). */
    private synchronized Object createFavorite(Call c) throws ApiError {
        Users.User u = c.user();
        Lesson l = lesson(c.num("courseId"));
        Favorite f = favorite(u, l.id);
        if (f == null) {
            f = new Favorite();
            f.id = nextFavorite++;
            f.courseId = l.id;
            f.projectId = l.projectId;
            favorites(u).add(f);
        }
        f.length = Math.max(0, Math.min(c.num("length", 0), l.length));
        f.modifyTime = System.currentTimeMillis();
        return favoriteJson(u, f);
    }

    /** {id, courseId, length, projectId}: the favourite's position. */
    private synchronized Object updateFavorite(Call c) throws ApiError {
        Users.User u = c.user();
        Favorite f = favoriteById(u, c.num("id"));
        Lesson l = lesson(f.courseId);
        f.length = Math.max(0, Math.min(c.num("length", 0), l.length));
        f.modifyTime = System.currentTimeMillis();
        return favoriteJson(u, f);
    }

    /** {id}: removes the user's favourite. */
    private synchronized Object deleteFavorite(Call c) throws ApiError {
        Users.User u = c.user();
        Favorite f = favoriteById(u, c.num("id"));
        favorites(u).remove(f);
        return "取消收藏成功";
    }

    /** The user's favourite lesson ids (tests and other areas). */
    public synchronized List<Integer> favoriteLessons(Users.User u) {
        List<Integer> ids = new ArrayList<>();
        for (Favorite f : favorites(u)) {
            ids.add(f.courseId);
        }
        return ids;
    }

    /** The user's saved position (seconds) in a lesson, or -1. */
    public synchronized int position(Users.User u, int lessonId) {
        Record r = records(u).get(lessonId);
        return r != null ? r.length : -1;
    }

    private JsonObject project(int projectId) throws ApiError {
        for (JsonElement e : seed.getAsJsonArray("projects")) {
            if (e.getAsJsonObject().get("id").getAsInt() == projectId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, "项目不存在");
    }

    // ------------------------------------------------------------------ media

    /** A mono 8-bit WAV of the given seconds: a tone whose pitch depends on the lesson. */
    static byte[] wav(int seconds, int rate, int seedId) {
        int n = seconds * rate;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + n);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, n);
        double freq = 220 + (seedId % 12) * 20;
        for (int i = 0; i < n; i++) {
            out.write(128 + (int) (40 * Math.sin(2 * Math.PI * freq * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (char ch : s.toCharArray()) {
            out.write(ch);
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xffff);
        writeShort(out, (v >>> 16) & 0xffff);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }
}
