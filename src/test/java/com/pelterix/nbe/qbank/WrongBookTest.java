/*
 * Walks the wrong-book screens. Wrong answers are first filed through Qb.post, so the user has
 * something in the book. The wrong-book activity lists subjects, and a tapped subject opens the
 * section activity with one tab per catalog. A catalog's exam row starts a redo. The tests cover
 * the redo, the "管理" delete mode across tab changes, and reloading after the backend stops and
 * restarts on its port. Lists fill from network answers on other threads, so each step waits by
 * running the main looper.
 */
package com.pelterix.nbe.qbank;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.Screen;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.ui.questionbank.widget.QuestionBankExamActivity;
import com.pelterix.nbe.ui.questionbank.widget.WrongBookActivity;
import com.pelterix.nbe.ui.questionbank.widget.WrongBookSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 错题本 -> subject -> catalog tabs (swiped to the second): redo the wrong questions, then "管理" and delete. */
@RunWith(RobolectricTestRunner.class)
public class WrongBookTest {

    @Test
    public void redoAndDelete() throws Exception {
        Qb.login();
        // Files three wrong answers: 300001 B in exam 20001 and both answers of exam 20002. That
        // is why the first subject shows 3.
        Qb.post("submitExamOption", "{\"examId\":20001,\"over\":\"0\",\"userExamQuestionHistoryList\":"
                + "[{\"questionId\":300001,\"answer\":\"B\"}]}");
        Qb.post("submitExamOption", "{\"examId\":20002,\"over\":\"0\",\"userExamQuestionHistoryList\":"
                + "[{\"questionId\":300011,\"answer\":\"A\"},{\"questionId\":300012,\"answer\":\"B\"}]}");
        WrongBookActivity book = Robolectric.buildActivity(WrongBookActivity.class, new Intent().putExtra("currentIndex", 0)).setup().get();
        RecyclerView subjects = book.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        Qb.tapRow(subjects, 0); // 民法, 3 wrong
        Intent toSection = Qb.next(book);
        // projectItemId 101 is the subject id that the rules test also uses for catalog lists.
        assertEquals(101, toSection.getIntExtra("projectItemId", 0));

        WrongBookSectionActivity section = Qb.open(WrongBookSectionActivity.class, toSection);
        // tabs 民法总则 and 物权: a swipe to 物权 lists its exam on screen
        ViewPager catalogs = section.findViewById(R.id.wrong_book_section_vp);
        // Moves to page 1 without animation, so that page becomes current at once.
        catalogs.setCurrentItem(1, false);
        Fragment page = ((TabAdapter) catalogs.getAdapter()).getItem(1);
        RecyclerView exams = page.getView().findViewById(R.id.recyclerView);
        Qb.waitRows(exams, 1);
        // shownHeight lays out and draws the whole window, so a list left outside the visible page
        // gives 0 here.
        assertTrue(Screen.shownHeight(section, exams) > 0);
        assertEquals("物权章节练习", ((TextView) exams.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        Qb.tapRow(exams, 0);
        Intent redo = Qb.next(section);
        // wrongBankFlag marks the intent as a redo of wrong questions.
        assertTrue(redo.getBooleanExtra("wrongBankFlag", false));

        // the redo holds only the wrong questions; answering one right takes it out
        QuestionBankExamActivity exam = Qb.open(QuestionBankExamActivity.class, redo);
        // The counter reads "/2" because both questions of 20002 were answered wrong.
        TestServer.waitUntil(() -> "/2".contentEquals(((TextView) exam.findViewById(R.id.tv_question_sum)).getText()));
        Qb.tapRow(Qb.list(Qb.page(exam, 0).getView(), R.id.question_option_recyclerView), 2); // C
        exam.findViewById(R.id.ll_submit_answer).performClick();
        Qb.alert(true);
        TestServer.waitUntil(exam::isFinishing);
        // One entry is left: 300012, answered B, is still wrong.
        assertEquals(1, Qb.post("requestAllWrongBookAgain", "{\"id\":20002}").getAsJsonArray().size());

        // "管理": select the exam and delete it
        section.getmRightView().performClick();
        Qb.waitRows(exams, 1);
        // In delete mode, a tap on the row selects the exam rather than starting a redo.
        exams.getChildAt(0).performClick();
        page.getView().findViewById(R.id.bt_delete).performClick();
        // Polls the server because the delete request is asynchronous. BooleanSupplier can't throw
        // checked exceptions, so failures of post are rethrown unchecked.
        TestServer.waitUntil(() -> {
            try {
                return Qb.post("requestAllWrongBookAgain", "{\"id\":20002}").getAsJsonArray().size() == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        TestServer.waitUntil(() -> "管理".equals(section.getmRightView().getText().toString()));// once the app has the answer
    }

    /** Three catalog tabs (the pager keeps only the neighbours attached): "管理" still enters delete mode; another page leaves it. */
    @Test
    public void manageWithThreeCatalogs() throws Exception {
        Qb.login();
        // Files one wrong answer in each of 20001, 20002 and 20005, which gives subject 民法 three
        // catalog tabs.
        Qb.post("submitExamOption", "{\"examId\":20001,\"over\":\"0\",\"userExamQuestionHistoryList\":[{\"questionId\":300001,\"answer\":\"B\"}]}");
        Qb.post("submitExamOption", "{\"examId\":20002,\"over\":\"0\",\"userExamQuestionHistoryList\":[{\"questionId\":300011,\"answer\":\"A\"}]}");
        Qb.post("submitExamOption", "{\"examId\":20005,\"over\":\"0\",\"userExamQuestionHistoryList\":[{\"questionId\":300041,\"answer\":\"B\"}]}");
        WrongBookActivity book = Robolectric.buildActivity(WrongBookActivity.class, new Intent().putExtra("currentIndex", 0)).setup().get();
        Qb.tapRow(book.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView), 0); // 民法
        WrongBookSectionActivity section = Qb.open(WrongBookSectionActivity.class, Qb.next(book));
        ViewPager catalogs = section.findViewById(R.id.wrong_book_section_vp);
        assertEquals(3, catalogs.getAdapter().getCount());
        Fragment first = ((TabAdapter) catalogs.getAdapter()).getItem(0);
        // The first page's list must have a row before "管理" is used.
        Qb.waitRows(first.getView().findViewById(R.id.recyclerView), 1);

        section.getmRightView().performClick();
        // Delete mode relabels the toggle "取消" and shows the delete bar on the current page.
        assertEquals("取消", section.getmRightView().getText().toString());
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.ll_buttom_delete).getVisibility());
        catalogs.setCurrentItem(1, false);
        // Moving to another page leaves delete mode, and the label returns to "管理".
        assertEquals("管理", section.getmRightView().getText().toString());
    }

    /** Subjects and a catalog's exams can't load while the server is down; once it is back, a tap on the empty view lists them. */
    @Test
    public void reloadAfterTheServerIsBack() throws Exception {
        Qb.login();
        Qb.post("submitExamOption", "{\"examId\":20001,\"over\":\"0\",\"userExamQuestionHistoryList\":[{\"questionId\":300001,\"answer\":\"B\"}]}");
        Backend server = TestServer.start();
        // The port is kept so the backend comes back at the same url that TestServer.start put in
        // the app's host setting.
        int port = new java.net.URL(server.url()).getPort();
        server.stop();
        WrongBookActivity book = Robolectric.buildActivity(WrongBookActivity.class, new Intent().putExtra("currentIndex", 0)).setup().get();
        View subjectPage = book.getSupportFragmentManager().getFragments().get(0).getView();
        View noSubjects = subjectPage.findViewById(R.id.activity_base_load_empty_layout);
        // The empty layout is what the page shows when its load failed.
        TestServer.waitUntil(() -> noSubjects.getVisibility() == View.VISIBLE);
        server.start(port);
        // With the server back, tapping the empty view asks for the subjects again.
        noSubjects.performClick();
        Qb.waitRows(subjectPage.findViewById(R.id.recyclerView), 1);
        Qb.tapRow(subjectPage.findViewById(R.id.recyclerView), 0); // 民法
        Intent toSection = Qb.next(book);

        // Stops the server before the section opens, so the first catalog's load fails too.
        server.stop();
        WrongBookSectionActivity section = Qb.open(WrongBookSectionActivity.class, toSection);
        ViewPager catalogs = section.findViewById(R.id.wrong_book_section_vp);
        Fragment first = ((TabAdapter) catalogs.getAdapter()).getItem(0);
        View empty = first.getView().findViewById(R.id.activity_base_load_empty_layout);
        TestServer.waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        server.start(port);
        empty.performClick();
        Qb.waitRows(first.getView().findViewById(R.id.recyclerView), 1);
        // Once rows appear, the empty view is hidden with GONE.
        assertEquals(View.GONE, empty.getVisibility());
    }
}
