/*
 * Checks server rules over HTTP with no screen. The @Before method logs in a new user, so one
 * test's attempts stay out of another's counts. Each test posts answer sheets built by submit and
 * a, then reads back scores, records and wrong-book lists. Qb.post throws AssertionError on a
 * non-200 code, and the last test catches that error.
 */
package com.pelterix.nbe.qbank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The server rules the exam screens rest on: scoring, pass mark, resume of a saved attempt, the wrong book. */
@RunWith(RobolectricTestRunner.class)
public class ScoringAndWrongBookRulesTest {

    @Before
    public void user() {
        Qb.login();
    }

    /**
     * The body is built by concatenation, so answers must hold no quote characters; over "1" saves
     * an unfinished attempt, as userOver shows in the second test.
     */
    private static JsonObject submit(String method, int exam, String over, String answers) throws Exception {
        return Qb.post(method, "{\"examId\":" + exam + ",\"over\":\"" + over + "\",\"userExamQuestionHistoryList\":[" + answers + "]}")
                .getAsJsonObject();
    }

    /**
     * One answer entry; the option letters form one string, and an empty string leaves the
     * question blank.
     */
    private static String a(int q, String answer) {
        return "{\"questionId\":" + q + ",\"answer\":\"" + answer + "\"}";
    }

    @Test
    public void multipleChoiceNeedsTheExactLettersInOptionOrder() throws Exception {
        // With A scoring 2, CA scoring 0 and AC scoring 3, the total of 8 puts question 300002 at
        // 3 points (2 + 3 + 3).
        JsonObject r = submit("submitExamOption", 20001, "0", a(300001, "A") + "," + a(300002, "CA") + "," + a(300003, "AC"));
        assertEquals(5, r.get("userScore").getAsInt()); // 2 + 0 ("CA" is not "AC") + 3
        assertEquals(8, r.get("totalScore").getAsInt());
        assertEquals(6, r.get("score").getAsInt());     // the pass mark is the exam's, not computed
        JsonArray rows = r.getAsJsonArray("arrayList");
        assertEquals("多选题", rows.get(1).getAsJsonObject().get("name").getAsString());
        // Row 1 (CA, scored 0) reports multipleChoice 0; row 2 (AC, scored 3) reports
        // disorientation 1.
        assertEquals(0, rows.get(1).getAsJsonObject().get("multipleChoice").getAsInt());
        assertEquals(1, rows.get(2).getAsJsonObject().get("disorientation").getAsInt());
        JsonObject stats = Qb.post("getExamQuestionRecords", "{\"projectId\":\"10000000\"}").getAsJsonObject();
        // questionNumber counts the three questions answered in project 10000000.
        assertEquals(3, stats.get("questionNumber").getAsInt());
    }

    @Test
    public void savedAttemptResumesWithItsAnswers() throws Exception {
        // The blank second answer must come back as an empty userAnswer rather than be dropped.
        submit("submitExamQuestionRecors", 20002, "1", a(300011, "B") + "," + a(300012, ""));
        JsonObject rec = Qb.post("getPracticeRecordsList", "{\"projectId\":\"10000000\"}").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1", rec.get("userOver").getAsString());
        JsonArray qs = Qb.post("getAllExamQuestionRecords", "{\"id\":20002,\"comment\":\"章节练习\"}").getAsJsonArray();
        assertEquals("B", qs.get(0).getAsJsonObject().get("userAnswer").getAsString());
        assertEquals("", qs.get(1).getAsJsonObject().get("userAnswer").getAsString());
        // saving files nothing in the wrong book
        assertEquals(0, Qb.post("getWrongBookList", "{\"projectId\":\"10000000\"}").getAsJsonArray().get(0).getAsJsonObject().get("errorNumber").getAsInt());
    }

    @Test
    public void wrongAnswersAreFiledAndLeaveOnARightRedoOrADelete() throws Exception {
        submit("submitExamOption", 20002, "0", a(300011, "B") + "," + a(300012, "B"));
        submit("submitExamOption", 20001, "0", a(300001, "B") + "," + a(300002, "AC") + "," + a(300003, ""));
        // Two entries: both questions of 20002 answered B are wrong.
        assertEquals(2, Qb.post("requestAllWrongBookAgain", "{\"id\":20002}").getAsJsonArray().size());
        // wrong-book redo: only the wrong questions are sent; a right answer takes one out
        submit("submitExamOption", 20002, "0", a(300011, "C") + "," + a(300012, "B"));
        // 300011 answered C is now right and leaves the book, so only 300012 remains.
        JsonArray left = Qb.post("requestAllWrongBookAgain", "{\"id\":20002}").getAsJsonArray();
        assertEquals(1, left.size());
        assertEquals(300012, left.get(0).getAsJsonObject().get("id").getAsInt());
        // a partial paper (wrong-book redo) keeps the practice record of the full one
        submit("submitExamOption", 20002, "0", a(300012, "A"));
        // After the one-question redo the book is empty, yet the record still holds the full
        // paper's B for 300012 at index 1.
        assertEquals(0, Qb.post("requestAllWrongBookAgain", "{\"id\":20002}").getAsJsonArray().size());
        assertEquals("B", Qb.post("getAllExamQuestionRecords", "{\"id\":20002}").getAsJsonArray().get(1).getAsJsonObject().get("userAnswer").getAsString());
        // delete: 20001 leaves the catalog's wrong list
        assertEquals(1, Qb.post("getWrongBookExamList", "{\"projectId\":\"10000000\",\"projectItemId\":101,\"catalogId\":1011}").getAsJsonArray().size());
        Qb.post("deleteWrongBookExam", "{\"examIds\":[20001]}");
        assertEquals(0, Qb.post("getWrongBookExamList", "{\"projectId\":\"10000000\",\"projectItemId\":101,\"catalogId\":1011}").getAsJsonArray().size());
        try {
            // Question 300011 belongs to exam 20002, not 20001.
            submit("submitExamOption", 20001, "0", a(300011, "A"));
            fail("a question of another exam is refused");
        } catch (AssertionError expected) {
            // {"code":400,"msg":"试题不属于该试卷"}
        }
    }
}
