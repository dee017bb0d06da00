/*
 * Covers the image-rich paper: its stem splits into a text row and a picture row, and tapping the
 * picture opens a gallery dialog. Answering and handing in reaches a result screen flagged for
 * this paper type. A second test opens the paper while its server is stopped, restarts the server
 * on the same port, and reloads the paper by tapping the empty view.
 */
package com.pelterix.nbe.qbank;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.questionbank.widget.QuestionBankExamPharmacistActivity;
import com.pelterix.nbe.ui.questionbank.widget.QuestionBankExamResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The image-rich paper: "~" pieces as text and thumbnails, a thumbnail opens the gallery, hand in. */
@RunWith(RobolectricTestRunner.class)
public class PharmacistExamTest {

    @Test
    public void imagePiecesAndHandIn() throws Exception {
        Qb.login();
        QuestionBankExamPharmacistActivity exam = Qb.open(QuestionBankExamPharmacistActivity.class,
                new Intent().putExtra("title", "药事管理真题（一）").putExtra("comment", "药师真题").putExtra("projectId", 20003));
        // "/3" shows once the paper's three questions have loaded.
        TestServer.waitUntil(() -> "/3".contentEquals(((TextView) exam.findViewById(R.id.tv_question_sum)).getText()));

        Fragment q1 = Qb.page(exam, 0);
        RecyclerView stem = Qb.list(q1.getView(), R.id.question_name_recyclerView);
        Qb.waitRows(stem, 2); // "处方药…是？" and the picture
        assertEquals("处方药的标签应当印有的专有标识是？", ((TextView) stem.getChildAt(0).findViewById(R.id.tv_question_content)).getText().toString());
        stem.getChildAt(1).findViewById(R.id.iv_question_image).performClick();
        Dialog gallery = ShadowDialog.getLatestDialog();
        assertTrue(gallery.isShowing());
        // The gallery is closed so that the taps that follow reach the exam screen.
        gallery.dismiss();

        Qb.tapRow(Qb.list(q1.getView(), R.id.question_option_recyclerView), 2); // C (right, 2 points)
        Fragment q2 = Qb.page(exam, 1);
        assertEquals("配伍选择题", ((TextView) exam.findViewById(R.id.tv_question_type)).getText().toString());
        Qb.tapRow(Qb.list(q2.getView(), R.id.question_option_recyclerView), 0); // A (wrong)

        exam.findViewById(R.id.ll_submit_answer).performClick();
        Qb.alert(true);
        Intent toResult = Qb.next(exam);
        // This flag tells the result screen it is showing this paper type.
        assertTrue(toResult.getBooleanExtra("pharmacistFlag", false));
        QuestionBankExamResultActivity result = Qb.open(QuestionBankExamResultActivity.class, toResult);
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_exam_result_score)).getText().toString());
        // Only Q1's 2 points were earned, out of a total of 4.
        assertEquals("4", ((TextView) result.findViewById(R.id.tv_exam_result_total)).getText().toString());
    }

    /** The paper can't load while the server is down; once it is back, a tap on the empty view loads it. */
    @Test
    public void reloadAfterTheServerIsBack() throws Exception {
        Qb.login();
        Backend server = TestServer.start();
        // The port is recorded before stopping, so the server can come back at the same address.
        int port = new java.net.URL(server.url()).getPort();
        server.stop();
        QuestionBankExamPharmacistActivity exam = Qb.open(QuestionBankExamPharmacistActivity.class,
                new Intent().putExtra("title", "药事管理真题（一）").putExtra("comment", "药师真题").putExtra("projectId", 20003));
        View empty = exam.findViewById(R.id.activity_base_load_empty_layout);
        // With the server down the load fails, and the empty view becomes visible.
        TestServer.waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        server.start(port);
        // The tap on the empty view starts a new load from the restarted server.
        empty.performClick();
        TestServer.waitUntil(() -> "/3".contentEquals(((TextView) exam.findViewById(R.id.tv_question_sum)).getText()));
        assertEquals(View.GONE, empty.getVisibility());
    }
}
