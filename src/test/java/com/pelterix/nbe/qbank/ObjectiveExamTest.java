/*
 * Drives an objective exam end to end: it opens the exam for id 20001 and answers Q1 right and Q2
 * wrong, leaving Q3 open. It hands the paper in and checks the result screen's numbers, then
 * checks the records and wrong book the server now holds. Last, it reopens the paper from the
 * result screen in review mode and checks the answer given and the analysis.
 */
package com.pelterix.nbe.qbank;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.questionbank.widget.QuestionBankExamActivity;
import com.pelterix.nbe.ui.questionbank.widget.QuestionBankExamResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An objective exam: answer, "查看解析", hand in, the result, and the result's review mode. */
@RunWith(RobolectricTestRunner.class)
public class ObjectiveExamTest {

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void answerHandInAndReview() throws Exception {
        Qb.login();
        // These extras are what the exam screen is opened with; projectId picks the paper.
        Intent in = new Intent().putExtra("title", "民法总则章节练习").putExtra("comment", "章节练习").putExtra("projectId", 20001);
        QuestionBankExamActivity exam = Qb.open(QuestionBankExamActivity.class, in);
        // "/3" appears only once the paper's three questions have loaded.
        TestServer.waitUntil(() -> "/3".contentEquals(text(exam.getWindow().getDecorView(), R.id.tv_question_sum).getText()));
        assertEquals("单选题", text(exam.getWindow().getDecorView(), R.id.tv_question_type).getText().toString());

        // Q1 single choice: A (right); "查看解析" shows key and analysis
        Fragment q1 = Qb.page(exam, 0);
        // Row 0 is option A.
        Qb.tapRow(Qb.list(q1.getView(), R.id.question_option_recyclerView), 0);
        exam.findViewById(R.id.toggle_button_look_parse).performClick();
        assertEquals(View.VISIBLE, q1.getView().findViewById(R.id.ll_parse_layout).getVisibility());
        assertEquals("A", text(q1.getView(), R.id.tv_questions_correct_answer).getText().toString());

        // Q2 multiple choice: only A (wrong, the key is AC); Q3 left open
        Fragment q2 = Qb.page(exam, 1);
        assertEquals("多选题", text(exam.getWindow().getDecorView(), R.id.tv_question_type).getText().toString());
        Qb.tapRow(Qb.list(q2.getView(), R.id.question_option_recyclerView), 0);

        exam.findViewById(R.id.ll_submit_answer).performClick();
        Qb.alert(true);
        Intent toResult = Qb.next(exam);
        assertEquals(QuestionBankExamResultActivity.class.getName(), toResult.getComponent().getClassName());
        QuestionBankExamResultActivity result = Qb.open(QuestionBankExamResultActivity.class, toResult);
        View r = result.getWindow().getDecorView();
        // The score is 2 of a total of 8; only Q1 counted.
        assertEquals("2", text(r, R.id.tv_exam_result_score).getText().toString());
        assertEquals("8", text(r, R.id.tv_exam_result_total).getText().toString());
        assertEquals("3", text(r, R.id.tv_questions_sum).getText().toString());
        assertEquals("6", text(r, R.id.tv_questions_passing_score).getText().toString());
        // One right answer of three is 33.33…%, and the prefix check holds whatever digits follow.
        assertTrue(text(r, R.id.tv_questions_correct_rate).getText().toString().startsWith("33.33"));
        assertEquals(3, Qb.list(r, R.id.questions_type_recyclerView).getAdapter().getItemCount());

        // the server holds the handed-in attempt and the wrong answer
        JsonArray records = Qb.post("getPracticeRecordsList", "{\"projectId\":\"10000000\"}").getAsJsonArray();
        // "0" in userOver matches the "over" value used for a handed-in paper.
        assertEquals("0", records.get(0).getAsJsonObject().get("userOver").getAsString());
        // Only Q2 was answered wrongly; the unanswered Q3 does not raise the count above 1.
        assertEquals(1, Qb.post("getWrongBookList", "{\"projectId\":\"10000000\"}").getAsJsonArray()
                .get(0).getAsJsonObject().get("errorNumber").getAsInt());

        // "查看解析" reopens the exam in review mode with the answers given
        result.findViewById(R.id.bt_exam_result_look_parse).performClick();
        Intent review = Qb.next(result);
        // This extra opens the exam screen in review mode rather than as a new attempt.
        assertTrue(review.getBooleanExtra("recordsFlagCompleted", false));
        QuestionBankExamActivity again = Qb.open(QuestionBankExamActivity.class, review);
        TestServer.waitUntil(() -> "/3".contentEquals(text(again.getWindow().getDecorView(), R.id.tv_question_sum).getText()));
        Fragment r2 = Qb.page(again, 1);
        // The wrong answer shown is the A given in the attempt, and the analysis is visible
        // without pressing the toggle.
        assertEquals("A", text(r2.getView(), R.id.tv_questions_wrong_answer).getText().toString());
        assertEquals(View.VISIBLE, r2.getView().findViewById(R.id.ll_parse_layout).getVisibility());
    }
}
