/*
 * Walks the question-bank tab through to an exam, starting from a logged-in user with one
 * handed-in paper. The tab's fragment is hosted in a minimal activity. The test waits for the
 * stats and subject list, then expands the first subject and clicks its second child. It follows
 * the started intent to the catalog list and waits for the exam rows in the matching catalog tab.
 * Finally it taps the first row and checks the intent that opens the exam.
 */
package com.pelterix.nbe.qbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.questionbank.QuestionBankFragment;
import com.pelterix.nbe.ui.questionbank.widget.QuestionBankExamActivity;
import com.pelterix.nbe.ui.questionbank.widget.QuestionBankSubjectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The question-bank tab (stats, subject -> catalog list) -> subject tabs -> catalog tabs -> exam list -> exam. */
@RunWith(RobolectricTestRunner.class)
public class BrowseQuestionBankTest {

    /** The tab's host (MainActivity holds QuestionBankFragment the same way). */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle b) {
            // The theme is set before super.onCreate so the fragment's views inflate with the
            // app's theme attributes.
            setTheme(R.style.AppTheme);
            super.onCreate(b);
            FrameLayout f = new FrameLayout(this);
            f.setId(R.id.questionbank_vp + 1);
            setContentView(f);
            // commitNow builds the fragment's view at once, so the lookups right after setup()
            // find its views in the host.
            getSupportFragmentManager().beginTransaction().add(f.getId(), QuestionBankFragment.newInstance()).commitNow();
        }
    }

    @Test
    public void browseToAnExam() throws Exception {
        Qb.login();
        // one handed-in paper: 1 of 2 answered right
        Qb.post("submitExamOption", "{\"examId\":20002,\"over\":\"0\",\"userExamQuestionHistoryList\":"
                + "[{\"questionId\":300011,\"answer\":\"C\"},{\"questionId\":300012,\"answer\":\"B\"}]}");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TextView done = host.findViewById(R.id.tv_top1);
        TextView accuracy = host.findViewById(R.id.tv_top3);
        ExpandableListView subjects = host.findViewById(R.id.exlistview_question_bank_subject);
        // Both the adapter and the count must be ready; the count is 2 because the posted paper
        // answered two questions.
        TestServer.waitUntil(() -> subjects.getExpandableListAdapter() != null && "2".contentEquals(done.getText()));
        // One right answer out of two gives 1 / 2 = 50.00%.
        assertEquals("50.00%", accuracy.getText().toString());
        assertEquals(3, subjects.getExpandableListAdapter().getGroupCount());

        // 民法 -> 物权
        subjects.expandGroup(0);
        // With group 0 expanded at the top, its header is at flat position 0, child 0 is at 1, and
        // child 1 (the target) is at 2.
        int flat = subjects.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        subjects.performItemClick(null, flat, 0);
        Intent toList = Qb.next(host);
        assertEquals(QuestionBankSubjectListActivity.class.getName(), toList.getComponent().getClassName());

        QuestionBankSubjectListActivity list = Qb.open(QuestionBankSubjectListActivity.class, toList);
        Fragment section = list.getSupportFragmentManager().getFragments().get(0);
        RecyclerView exams = null;
        // The section holds one child fragment per catalog; the one whose "name" argument matches
        // supplies the list, and exams stays null if none matches.
        for (Fragment f : section.getChildFragmentManager().getFragments()) {
            if ("物权".equals(f.getArguments().getString("name"))) {
                exams = f.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView rows = exams;
        Qb.waitRows(rows, 1);
        assertEquals("物权章节练习", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("4", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_point2)).getText().toString());
        Qb.tapRow(rows, 0);
        Intent toExam = Qb.next(list);
        assertEquals(QuestionBankExamActivity.class.getName(), toExam.getComponent().getClassName());
        // The exam is opened with the same exam id 20002 that the posted paper used.
        assertEquals(20002, toExam.getIntExtra("projectId", 0));
    }
}
