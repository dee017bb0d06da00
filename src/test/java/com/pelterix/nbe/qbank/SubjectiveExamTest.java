/*
 * Runs a subjective paper end to end. Exam 20004 loads two questions, and the first page gets a
 * typed answer. The submit button and the alert's positive button hand the paper in. The success
 * dialog's review button then starts an intent, and the screen is reopened from it. Between those
 * steps the test reads the server's record; at the end it checks the typed text and the reference
 * answer.
 */
package com.pelterix.nbe.qbank;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.questionbank.widget.QuestionBankExamSubjectiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A subjective paper: type an answer, hand in, ExamSubmitSuccessDialog, review with the reference answer. */
@RunWith(RobolectricTestRunner.class)
public class SubjectiveExamTest {

    @Test
    public void typeHandInAndReview() throws Exception {
        Qb.login();
        QuestionBankExamSubjectiveActivity exam = Qb.open(QuestionBankExamSubjectiveActivity.class,
                new Intent().putExtra("title", "案例分析（一）").putExtra("comment", "主观题").putExtra("projectId", 20004));
        TestServer.waitUntil(() -> "/2".contentEquals(((TextView) exam.findViewById(R.id.tv_question_sum)).getText()));
        ((EditText) Qb.page(exam, 0).getView().findViewById(R.id.et_comment)).setText("起诉要求还款");

        // Handing in goes through the confirm alert; its positive button sends the paper.
        exam.findViewById(R.id.ll_submit_answer).performClick();
        Qb.alert(true);
        // The alert stays the latest dialog until the success dialog appears, so that dialog is
        // recognised by its bt_look_parse button.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_look_parse) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        // userOver "0" marks the paper as handed in, unlike the "1" of a saved attempt.
        assertEquals("0", Qb.post("getPracticeRecordsList", "{\"projectId\":\"10000000\"}").getAsJsonArray()
                .get(0).getAsJsonObject().get("userOver").getAsString());
        done.findViewById(R.id.bt_look_parse).performClick();
        Intent review = Qb.next(exam);
        // recordsFlagCompleted asks for the review of a finished attempt rather than a resume.
        assertTrue(review.getBooleanExtra("recordsFlagCompleted", false));

        QuestionBankExamSubjectiveActivity again = Qb.open(QuestionBankExamSubjectiveActivity.class, review);
        TestServer.waitUntil(() -> "/2".contentEquals(((TextView) again.findViewById(R.id.tv_question_sum)).getText()));
        android.view.View page = Qb.page(again, 0).getView();
        // The typed text returns from the server into the same field, next to the reference
        // answer.
        assertEquals("起诉要求还款", ((EditText) page.findViewById(R.id.et_comment)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_answer)).getText().toString().startsWith("参考答案：乙可以向人民法院提起诉讼"));
    }
}
