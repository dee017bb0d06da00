// Backend stand-in (stubs/server, stands in for the app's server): live routes.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Live routes of the backend stand-in: today's lives (getTodayLive), a live's courseware
 * (getCourseWareDownloadList; the files themselves are served by GET v1/file/image?url=, see
 * CoreRoutes) and the live playbacks (getLivePlayVideoList). Seed: live.json.
 * A live's start time is relative to the moment this stand-in started (startOffsetMinutes), so
 * its stage ("0" upcoming, "1" live, "2" ended) follows the server's clock.
 */
public final class LiveRoutes {
    private static final Map<Backend, LiveRoutes> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());

    private final Backend b;
    /** the clock origin of the seeded lives (minute precision) */
    private final long base = System.currentTimeMillis() / 60000L * 60000L;

    LiveRoutes(Backend b) {
        this.b = b;
        BY_BACKEND.put(b, this);
        b.route("getTodayLive", this::todayLive);
        b.route("getCourseWareDownloadList", this::courseWareList);
        b.route("getLivePlayVideoList", this::playVideoList);
        // the courseware files, served through /files/<url> and v1/file/image?url=<url>
        for (JsonElement e : seed().getAsJsonArray("courseware")) {
            JsonObject w = e.getAsJsonObject();
            String url = w.get("url").getAsString();
            if (b.file(url) == null) {
                b.files.put(url, courseWareBytes(w.get("name").getAsString(), w.get("liveId").getAsInt()));
            }
        }
    }

    /** The live routes of a backend (HomeRoutes shows the public lives on the home page). */
    static LiveRoutes of(Backend b) {
        return BY_BACKEND.get(b);
    }

    private JsonObject seed() {
        return b.seed("live");
    }

    /** Start time (epoch ms) of a seeded live. */
    long startTime(JsonObject live) {
        return base + live.get("startOffsetMinutes").getAsLong() * 60000L;
    }

    /** "0" not started, "1" live now, "2" ended, by the server clock. */
    String stage(JsonObject live, long now) {
        long start = startTime(live);
        long end = start + live.get("durationMinutes").getAsLong() * 60000L;
        return now < start ? "0" : now < end ? "1" : "2";
    }

    /**
     * The lives of a project (all projects when projectId is null) as the app reads them, sorted by
     * start time; day = the seed's day (0 today), null = every day; publicOnly = type "0" only.
     * userName is the viewer name given to the live room.
     */
    List<JsonObject> lives(String projectId, Integer day, boolean publicOnly, String userName) {
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("lives")) {
            JsonObject l = e.getAsJsonObject();
            if (projectId != null && !projectId.equals(l.get("projectId").getAsString())) continue;
            if (day != null && l.get("day").getAsInt() != day) continue;
            if (publicOnly && !"0".equals(l.get("type").getAsString())) continue;
            JsonObject teacher = teacher(l.get("teacher").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("id", l.get("id").getAsInt());
            o.addProperty("name", l.get("name").getAsString());
            o.addProperty("comment", l.get("comment").getAsString());
            o.addProperty("authorName", teacher.get("name").getAsString());
            o.addProperty("authorAvatar", teacher.get("avatar").getAsString());
            o.addProperty("projectItemName", l.get("projectItemName").getAsString());
            o.addProperty("length", l.get("length").getAsString());
            o.addProperty("type", l.get("type").getAsString());
            o.addProperty("stage", stage(l, now));
            o.addProperty("startTime", startTime(l));
            o.addProperty("liveUserId", seed().get("liveUserId").getAsString());
            o.addProperty("roomId", l.get("roomId").getAsString());
            o.addProperty("userName", userName);
            out.add(o);
        }
        out.sort((x, y) -> Long.compare(x.get("startTime").getAsLong(), y.get("startTime").getAsLong()));
        return out;
    }

    private JsonObject teacher(int id) {
        for (JsonElement e : seed().getAsJsonArray("teachers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("name", "");
        none.addProperty("avatar", "");
        return none;
    }

    /** {total, items} of one page (page from 1, limit rows). */
    private static JsonObject page(List<JsonObject> all, Call c) throws ApiError {
        int page = Math.max(1, c.num("page", 1));
        int limit = Math.max(1, c.num("limit", 20));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("items", items);
        return data;
    }

    /** {projectId?, page, limit, day}: the user's lives of that day (all projects without projectId). */
    private Object todayLive(Call c) throws ApiError {
        Users.User u = c.user();
        String projectId = c.str("projectId");
        if (projectId != null && projectId.isEmpty()) {
            projectId = null;
        }
        return page(lives(projectId, c.num("day", 0), false, u.userName), c);
    }

    /** {liveId, page, limit}: the live's courseware {name, url}. */
    private Object courseWareList(Call c) throws ApiError {
        c.user();
        int liveId = c.num("liveId");
        boolean known = false;
        for (JsonElement e : seed().getAsJsonArray("lives")) {
            known |= e.getAsJsonObject().get("id").getAsInt() == liveId;
        }
        if (!known) {
            throw new ApiError(404, "直播不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("courseware")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("liveId").getAsInt() == liveId) {
                JsonObject o = new JsonObject();
                o.addProperty("name", w.get("name").getAsString());
                o.addProperty("url", w.get("url").getAsString());
                all.add(o);
            }
        }
        return page(all, c);
    }

    /** {page, limit, projectId, projectItemId, catalogId}: recorded lives of that catalog. */
    private Object playVideoList(Call c) throws ApiError {
        c.user();
        String projectId = c.str("projectId");
        String itemId = c.str("projectItemId");
        String catalogId = c.str("catalogId");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("playbacks")) {
            JsonObject p = e.getAsJsonObject();
            if (!matches(projectId, p, "projectId") || !matches(itemId, p, "projectItemId")
                    || !matches(catalogId, p, "catalogId")) {
                continue;
            }
            JsonObject teacher = teacher(p.get("teacher").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("videoId", p.get("videoId").getAsString());
            o.addProperty("courseName", p.get("courseName").getAsString());
            o.addProperty("authorName", teacher.get("name").getAsString());
            o.addProperty("authorAvatar", teacher.get("avatar").getAsString());
            o.addProperty("projectItemId", p.get("projectItemId").getAsInt());
            o.addProperty("recordLength", p.get("recordLength").getAsInt());
            all.add(o);
        }
        return page(all, c);
    }

    /** An absent filter matches everything. */
    private static boolean matches(String want, JsonObject o, String key) {
        return want == null || want.isEmpty() || want.equals(o.get(key).getAsString());
    }

    /** A small file standing in for an uploaded courseware document (a one-page PDF or plain text). */
    private static byte[] courseWareBytes(String name, int liveId) {
        String text = "courseware " + liveId + ": " + name;
        if (!name.toLowerCase().endsWith(".pdf")) {
            return (name + "\n直播 " + liveId + " 的课件\n").getBytes(StandardCharsets.UTF_8);
        }
        String stream = "BT /F1 12 Tf 50 750 Td (" + text.replaceAll("[^\\x20-\\x7E]", "?") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
