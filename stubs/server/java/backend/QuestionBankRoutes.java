// Backend stand-in (stubs/server, stands in for the app's server): question-bank routes.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Question-bank routes of the backend stand-in: the catalogue (subjects, catalogs, exams with their
 * questions, keys and analyses from seed questionbank.json), attempts (saved "1" or handed in "0")
 * per user and exam, grading by exact match of the option letters, the wrong book (a wrong answer
 * files the question, a right one or a delete takes it out) and the per-project stats.
 */
public final class QuestionBankRoutes {
    /** result-table row names per question type (as the result screen labels them) */
    private static final String[][] TYPE_ROWS = {
            {"0", "单选题", "singleChoice"}, {"1", "多选题", "multipleChoice"}, {"2", "不定项", "disorientation"},
            {"4", "配伍选择题", "compatibility"}, {"5", "综合选择题", "comprehensive"}};

    /** one saved or handed-in attempt of an exam */
    static final class Attempt {
        final Map<Integer, String> answers = new LinkedHashMap<>();
        String over;
        int userScore;
        long seq;
    }

    private final Backend b;
    /** exam id -> exam (seed object), with its subject and catalog */
    private final Map<Integer, JsonObject> exams = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> examSubject = new HashMap<>();
    private final Map<Integer, JsonObject> examCatalog = new HashMap<>();
    /** user id -> exam id -> latest attempt */
    final Map<Integer, Map<Integer, Attempt>> attempts = new HashMap<>();
    /** user id -> exam id -> ids of the questions answered wrong */
    final Map<Integer, Map<Integer, Set<Integer>>> wrongBook = new HashMap<>();
    private long seq;

    QuestionBankRoutes(Backend b) {
        this.b = b;
        for (JsonElement s : subjects()) {
            for (JsonElement cat : s.getAsJsonObject().getAsJsonArray("catalogs")) {
                for (JsonElement e : cat.getAsJsonObject().getAsJsonArray("exams")) {
                    int id = e.getAsJsonObject().get("id").getAsInt();
                    exams.put(id, e.getAsJsonObject());
                    examSubject.put(id, s.getAsJsonObject());
                    examCatalog.put(id, cat.getAsJsonObject());
                }
            }
        }
        int i = 0;
        for (JsonElement img : b.seed("questionbank").getAsJsonArray("images")) {
            b.files.put(img.getAsString(), png(i++));
        }
        b.route("getExamQuestionList", this::examQuestionList);
        b.route("getExamQuestionRecords", this::examQuestionRecords);
        b.route("getAllExamList", this::allExamList);
        b.route("getAllExamQuestionRecords", this::allExamQuestionRecords);
        b.route("requestAllWrongBookAgain", this::wrongBookAgain);
        b.route("submitExamQuestionRecors", c -> submit(c, "1", true));
        b.route("submitExamOption", c -> submit(c, "0", true));
        b.route("examSubjectivSubmitOrRecors", c -> submit(c, c.str("over"), false));
        b.route("getPracticeRecordsList", this::practiceRecords);
        b.route("getWrongBookList", this::wrongBookList);
        b.route("getWrongBookExamList", this::wrongBookExamList);
        b.route("deleteWrongBookExam", this::deleteWrongBookExam);
    }

    private JsonArray subjects() {
        return b.seed("questionbank").getAsJsonArray("subjects");
    }

    // ---------------------------------------------------------------- catalogue and stats

    /** Subjects of the project with their catalogs and exams (pass mark score, full marks total). */
    private Object examQuestionList(Call c) throws ApiError {
        c.user();
        String projectId = c.str("projectId");
        JsonArray out = new JsonArray();
        for (JsonElement se : subjects()) {
            JsonObject s = se.getAsJsonObject();
            if (!s.get("projectId").getAsString().equals(projectId)) {
                continue;
            }
            JsonArray cats = new JsonArray();
            for (JsonElement ce : s.getAsJsonArray("catalogs")) {
                JsonObject cat = ce.getAsJsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement ee : cat.getAsJsonArray("exams")) {
                    JsonObject e = ee.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.add("id", e.get("id"));
                    o.add("name", e.get("name"));
                    o.add("comment", e.get("comment"));
                    o.add("score", e.get("score"));
                    o.addProperty("total", total(e));
                    list.add(o);
                }
                JsonObject co = new JsonObject();
                co.add("id", cat.get("id"));
                co.add("name", cat.get("name"));
                co.addProperty("examNumber", list.size());
                co.add("examList", list);
                cats.add(co);
            }
            JsonObject so = new JsonObject();
            so.add("id", s.get("id"));
            so.add("name", s.get("name"));
            so.add("projectId", s.get("projectId"));
            so.add("examCatalogList", cats);
            out.add(so);
        }
        return out;
    }

    /**
     * Questions done and accuracy (percent) of the project: the answered objective questions of
     * the user's latest attempt at each exam, and the share of them answered right.
     */
    private Object examQuestionRecords(Call c) throws ApiError {
        Users.User u = c.user();
        String projectId = c.str("projectId");
        int done = 0;
        int right = 0;
        for (Map.Entry<Integer, Attempt> a : userAttempts(u).entrySet()) {
            if (!examSubject.get(a.getKey()).get("projectId").getAsString().equals(projectId)) {
                continue;
            }
            for (JsonElement qe : exams.get(a.getKey()).getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject();
                String answer = a.getValue().answers.get(q.get("id").getAsInt());
                if (isSubjective(q) || answer == null || answer.isEmpty()) {
                    continue;
                }
                done++;
                if (answer.equals(q.get("answer").getAsString())) {
                    right++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("questionNumber", done);
        data.addProperty("accuracy", done == 0 ? 0.0 : right * 100.0 / done);
        return data;
    }

    // ---------------------------------------------------------------- questions

    /** A fresh exam: its questions without user answers. */
    private Object allExamList(Call c) throws ApiError {
        c.user();
        JsonObject exam = exam(c.num("examId"));
        return questions(exam, null, null);
    }

    /** Resume or review: the questions with the answers of the user's latest attempt. */
    private Object allExamQuestionRecords(Call c) throws ApiError {
        Users.User u = c.user();
        JsonObject exam = exam(c.num("id"));
        Attempt a = userAttempts(u).get(exam.get("id").getAsInt());
        if (a == null) {
            throw new ApiError(404, "暂无答题记录");
        }
        return questions(exam, a.answers, null);
    }

    /** Redo the wrong questions of an exam: only those in the user's wrong book. */
    private Object wrongBookAgain(Call c) throws ApiError {
        Users.User u = c.user();
        JsonObject exam = exam(c.num("id"));
        Set<Integer> wrong = userWrongBook(u).get(exam.get("id").getAsInt());
        if (wrong == null || wrong.isEmpty()) {
            return new JsonArray();
        }
        return questions(exam, null, wrong);
    }

    private JsonArray questions(JsonObject exam, Map<Integer, String> answers, Set<Integer> only) {
        JsonArray out = new JsonArray();
        for (JsonElement qe : exam.getAsJsonArray("questions")) {
            JsonObject q = qe.getAsJsonObject();
            int id = q.get("id").getAsInt();
            if (only != null && !only.contains(id)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("type", q.get("type"));
            o.add("question", q.get("question"));
            if (q.has("questionStem")) {
                o.add("questionStem", q.get("questionStem"));
            }
            JsonArray options = new JsonArray();
            if (q.has("options")) {
                for (JsonElement op : q.getAsJsonArray("options")) {
                    options.add(op.deepCopy());
                }
            }
            o.add("optionList", options);
            o.add("answer", q.get("answer"));
            o.add("comment", q.get("comment"));
            if (answers != null) {
                o.addProperty("userAnswer", answers.getOrDefault(id, ""));
            }
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- submit

    /**
     * Save ("1") or hand in ("0") an exam. An objective hand-in is graded: exact match with the key,
     * the points of the right questions make the user's score; wrong answers go into the wrong book,
     * right ones leave it. A list with every question of the exam is the user's attempt (practice
     * record); a partial one is a wrong-book redo and only updates the wrong book.
     */
    private Object submit(Call c, String over, boolean objective) throws ApiError {
        Users.User u = c.user();
        JsonObject exam = exam(c.num("examId"));
        int examId = exam.get("id").getAsInt();
        if (!"0".equals(over) && !"1".equals(over)) {
            throw new ApiError(400, "参数错误over");
        }
        if (objective == "主观题".equals(exam.get("comment").getAsString())) {
            throw new ApiError(400, objective ? "主观题请使用主观题提交" : "该试卷不是主观题");
        }
        Map<Integer, JsonObject> byId = new LinkedHashMap<>();
        for (JsonElement qe : exam.getAsJsonArray("questions")) {
            byId.put(qe.getAsJsonObject().get("id").getAsInt(), qe.getAsJsonObject());
        }
        Map<Integer, String> answers = new LinkedHashMap<>();
        JsonElement list = c.body().get("userExamQuestionHistoryList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement he : list.getAsJsonArray()) {
                JsonObject h = he.getAsJsonObject();
                int qid = h.get("questionId").getAsInt();
                if (!byId.containsKey(qid)) {
                    throw new ApiError(400, "试题不属于该试卷");
                }
                answers.put(qid, h.has("answer") && !h.get("answer").isJsonNull() ? h.get("answer").getAsString() : "");
            }
        }
        Result r = grade(exam, answers);
        boolean fullPaper = answers.keySet().containsAll(byId.keySet());
        if (fullPaper || !objective || "1".equals(over)) {
            Attempt a = new Attempt();
            a.answers.putAll(answers);
            a.over = over;
            a.userScore = r.userScore;
            a.seq = ++seq;
            userAttempts(u).put(examId, a);
        }
        if (objective && "0".equals(over)) {
            Set<Integer> wrong = userWrongBook(u).computeIfAbsent(examId, k -> new LinkedHashSet<>());
            for (Map.Entry<Integer, String> e : answers.entrySet()) {
                if (e.getValue().isEmpty()) {
                    continue;
                }
                if (e.getValue().equals(byId.get(e.getKey()).get("answer").getAsString())) {
                    wrong.remove(e.getKey());
                } else {
                    wrong.add(e.getKey());
                }
            }
            if (wrong.isEmpty()) {
                userWrongBook(u).remove(examId);
            }
            b.log("exam " + examId + " handed in by user " + u.id + ": " + r.userScore + "/" + total(exam));
            return r.json;
        }
        JsonObject data = new JsonObject();
        data.addProperty("examId", examId);
        data.addProperty("userOver", over);
        return data;
    }

    static final class Result {
        int userScore;
        JsonObject json;
    }

    /** Grades the answers against the exam's key (exact string match of the option letters). */
    Result grade(JsonObject exam, Map<Integer, String> answers) {
        int userScore = 0;
        int right = 0;
        int count = 0;
        Map<String, int[]> perType = new LinkedHashMap<>();
        for (JsonElement qe : exam.getAsJsonArray("questions")) {
            JsonObject q = qe.getAsJsonObject();
            if (isSubjective(q)) {
                continue;
            }
            count++;
            String type = q.get("type").getAsString();
            int[] t = perType.computeIfAbsent(type, k -> new int[2]);
            t[1]++;
            String answer = answers.get(q.get("id").getAsInt());
            if (answer != null && answer.equals(q.get("answer").getAsString())) {
                right++;
                t[0]++;
                userScore += q.get("points").getAsInt();
            }
        }
        JsonArray rows = new JsonArray();
        for (String[] row : TYPE_ROWS) {
            int[] t = perType.get(row[0]);
            if (t == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", row[1]);
            o.addProperty(row[2], t[0]);
            o.addProperty(row[2] + "Total", t[1]);
            rows.add(o);
        }
        Result r = new Result();
        r.userScore = userScore;
        r.json = new JsonObject();
        r.json.addProperty("accuracy", count == 0 ? 0.0 : right * 100.0 / count);
        r.json.add("score", exam.get("score"));
        r.json.addProperty("userScore", userScore);
        r.json.addProperty("totalQuestion", count);
        r.json.addProperty("totalScore", total(exam));
        r.json.add("arrayList", rows);
        return r;
    }

    // ---------------------------------------------------------------- records and wrong book

    /** The exams of the project the user has attempted, latest first, with userOver "0"/"1". */
    private Object practiceRecords(Call c) throws ApiError {
        Users.User u = c.user();
        String projectId = c.str("projectId");
        List<Map.Entry<Integer, Attempt>> list = new ArrayList<>(userAttempts(u).entrySet());
        list.sort((x, y) -> Long.compare(y.getValue().seq, x.getValue().seq));
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Attempt> a : list) {
            if (!examSubject.get(a.getKey()).get("projectId").getAsString().equals(projectId)) {
                continue;
            }
            JsonObject e = exams.get(a.getKey());
            JsonObject o = new JsonObject();
            o.add("id", e.get("id"));
            o.add("name", e.get("name"));
            o.add("comment", e.get("comment"));
            o.addProperty("score", a.getValue().userScore);
            o.addProperty("total", total(e));
            o.addProperty("userOver", a.getValue().over);
            out.add(o);
        }
        return out;
    }

    /** Subjects of the project with their wrong-question count and the catalogs holding wrong exams. */
    private Object wrongBookList(Call c) throws ApiError {
        Users.User u = c.user();
        String projectId = c.str("projectId");
        Map<Integer, Set<Integer>> wb = userWrongBook(u);
        JsonArray out = new JsonArray();
        for (JsonElement se : subjects()) {
            JsonObject s = se.getAsJsonObject();
            if (!s.get("projectId").getAsString().equals(projectId)) {
                continue;
            }
            int errors = 0;
            JsonArray cats = new JsonArray();
            for (JsonElement ce : s.getAsJsonArray("catalogs")) {
                int examNumber = 0;
                for (JsonElement ee : ce.getAsJsonObject().getAsJsonArray("exams")) {
                    Set<Integer> w = wb.get(ee.getAsJsonObject().get("id").getAsInt());
                    if (w != null && !w.isEmpty()) {
                        examNumber++;
                        errors += w.size();
                    }
                }
                if (examNumber > 0) {
                    JsonObject co = new JsonObject();
                    co.add("id", ce.getAsJsonObject().get("id"));
                    co.add("name", ce.getAsJsonObject().get("name"));
                    co.addProperty("examNumber", examNumber);
                    cats.add(co);
                }
            }
            JsonObject so = new JsonObject();
            so.add("id", s.get("id"));
            so.add("name", s.get("name"));
            so.addProperty("errorNumber", errors);
            so.add("examCatalogList", cats);
            out.add(so);
        }
        return out;
    }

    /** The exams of one catalog (of subject projectItemId) that hold wrong questions. */
    private Object wrongBookExamList(Call c) throws ApiError {
        Users.User u = c.user();
        int subjectId = c.num("projectItemId");
        int catalogId = c.num("catalogId");
        Map<Integer, Set<Integer>> wb = userWrongBook(u);
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : exams.entrySet()) {
            if (examSubject.get(e.getKey()).get("id").getAsInt() != subjectId
                    || examCatalog.get(e.getKey()).get("id").getAsInt() != catalogId) {
                continue;
            }
            Set<Integer> w = wb.get(e.getKey());
            if (w == null || w.isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", e.getValue().get("id"));
            o.add("name", e.getValue().get("name"));
            o.add("comment", e.getValue().get("comment"));
            o.addProperty("examQuestionWrongNumber", w.size());
            o.addProperty("checked", 0);
            o.addProperty("editSelected", false);
            out.add(o);
        }
        return out;
    }

    /** Removes the given exams from the user's wrong book. */
    private Object deleteWrongBookExam(Call c) throws ApiError {
        Users.User u = c.user();
        JsonElement ids = c.body().get("examIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "请选择要删除的试卷");
        }
        int n = 0;
        for (JsonElement id : ids.getAsJsonArray()) {
            if (userWrongBook(u).remove(id.getAsInt()) != null) {
                n++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("deleted", n);
        return data;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject exam(int id) throws ApiError {
        JsonObject e = exams.get(id);
        if (e == null) {
            throw new ApiError(404, "试卷不存在");
        }
        return e;
    }

    /** Full marks: the sum of the questions' points. */
    private static int total(JsonObject exam) {
        int t = 0;
        for (JsonElement q : exam.getAsJsonArray("questions")) {
            t += q.getAsJsonObject().get("points").getAsInt();
        }
        return t;
    }

    private static boolean isSubjective(JsonObject q) {
        return "3".equals(q.get("type").getAsString());
    }

    Map<Integer, Attempt> userAttempts(Users.User u) {
        return attempts.computeIfAbsent(u.id, k -> new HashMap<>());
    }

    Map<Integer, Set<Integer>> userWrongBook(Users.User u) {
        return wrongBook.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** A small solid-colour PNG standing in for an exam picture. */
    private static byte[] png(int i) {
        return Backend.solidPng(80, 50, new String[]{"#197BFF", "#E85B4A", "#3CB371"}[i % 3]);
    }
}
