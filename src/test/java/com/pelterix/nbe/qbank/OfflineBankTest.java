/*
 * Opens the offline subject screen with no intent and no server, and taps its second row. It
 * checks that the tap starts the section screen, carrying the row's title. It then opens that
 * screen with the same intent; the test passes as long as that screen starts without throwing.
 */
package com.pelterix.nbe.qbank;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.ui.questionbank.widget.OfferlineQuestionBankSectionActivity;
import com.pelterix.nbe.ui.questionbank.widget.OfferlineQuestionBankSubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The offline bank screens open with what their models give (placeholder rows, no request). */
@RunWith(RobolectricTestRunner.class)
public class OfflineBankTest {

    @Test
    public void subjectRowOpensItsSection() {
        OfferlineQuestionBankSubjectActivity subjects = Robolectric.buildActivity(OfferlineQuestionBankSubjectActivity.class).setup().get();
        // The rows live in the activity's first fragment, not in the activity's own layout.
        RecyclerView rows = subjects.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        Qb.tapRow(rows, 1);
        Intent next = Qb.next(subjects);
        assertEquals(OfferlineQuestionBankSectionActivity.class.getName(), next.getComponent().getClassName());
        // The title extra carries the tapped row's text, here "1".
        assertEquals("1", next.getStringExtra("title"));
        Qb.open(OfferlineQuestionBankSectionActivity.class, next);
    }
}
