/*
 * Drives a save-and-quit and a resume of exam 20002. A fresh user answers the first question with
 * option C, quits through back and the alert's positive button, then opens the practice records
 * screen. Its first row starts an intent, and the exam screen is reopened from that intent. The
 * intent carries no answer, so the C shown at the end comes from the server's saved attempt.
 */
package com.pelterix.nbe.qbank;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.questionbank.widget.PracticeRecordsActivity;
import com.pelterix.nbe.ui.questionbank.widget.QuestionBankExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "保存退出" keeps the attempt; 练习记录 shows "去做题" and resumes it where it stopped. */
@RunWith(RobolectricTestRunner.class)
public class PracticeRecordsTest {

    @Test
    public void saveQuitAndResume() throws Exception {
        Qb.login();
        QuestionBankExamActivity exam = Qb.open(QuestionBankExamActivity.class,
                new Intent().putExtra("title", "物权章节练习").putExtra("comment", "章节练习").putExtra("projectId", 20002));
        // Waits for the counter to read "/2", the two questions of exam 20002, so the pager's
        // pages exist before page 0 is looked up.
        TestServer.waitUntil(() -> "/2".contentEquals(((TextView) exam.findViewById(R.id.tv_question_sum)).getText()));
        // Row index 2 is the third option, letter C; the resumed page is checked for this letter
        // at the end.
        Qb.tapRow(Qb.list(Qb.page(exam, 0).getView(), R.id.question_option_recyclerView), 2); // C
        // Back is sent as a key press, so the screen's own back handling runs and raises the alert
        // answered next.
        exam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Qb.alert(true); // 保存退出
        // Waits for the exam screen to close, so the records list below loads after the save.
        TestServer.waitUntil(exam::isFinishing);

        PracticeRecordsActivity records = Robolectric.buildActivity(PracticeRecordsActivity.class,
                new Intent().putExtra("currentIndex", 0)).setup().get();
        Fragment page = records.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = page.getView().findViewById(R.id.recyclerView);
        // The fresh user has a single attempt, so one row is enough.
        Qb.waitRows(rows, 1);
        Qb.tapRow(rows, 0);
        Intent resume = Qb.next(records);
        // recordsFlag marks the intent as a resume, and projectId carries the exam id 20002.
        assertTrue(resume.getBooleanExtra("recordsFlag", false));
        assertEquals(20002, resume.getIntExtra("projectId", 0));

        QuestionBankExamActivity again = Qb.open(QuestionBankExamActivity.class, resume);
        TestServer.waitUntil(() -> "/2".contentEquals(((TextView) again.findViewById(R.id.tv_question_sum)).getText()));
        assertEquals("C", ((TextView) Qb.page(again, 0).getView().findViewById(R.id.tv_questions_wrong_answer)).getText().toString());
    }
}
