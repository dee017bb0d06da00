/*
 * Drives the lawyer search flow in Robolectric against the test backend, using the helpers of
 * LegalTestBase. The search screen is started first, and once its twelve tags have loaded, a typed
 * keyword or a tapped tag yields an intent that Robolectric only records. The test then starts the
 * result screen with that intent by hand and checks its list and the click through to the detail
 * intent. A keyword with no match shows the no-data view instead.
 */
package com.pelterix.nbe.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.home.widget.LawyerDetailActivity;
import com.pelterix.nbe.ui.home.widget.LawyerSearchActivity;
import com.pelterix.nbe.ui.home.widget.LawyerSearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hot fields or a typed keyword -> the matching lawyers -> a lawyer. */
@RunWith(RobolectricTestRunner.class)
public class LawyerSearchTest extends LegalTestBase {

    @Test
    public void typedKeywordFindsTheLawyer() {
        LawyerSearchActivity a = start(LawyerSearchActivity.class, null);
        View tags = a.findViewById(R.id.mRecyclerView);
        // Waits for the twelve tags the backend serves, so the screen has finished its first load
        // before a keyword is typed.
        TestServer.waitUntil(() -> count(tags) == 12);
        ((EditText) a.findViewById(R.id.et_search_keyword)).setText("离婚");
        tap(a.findViewById(R.id.tv_do_search));
        // Robolectric records the intent instead of launching it, so the result screen is started
        // from it below.
        Intent i = next(a);
        assertEquals("离婚", i.getStringExtra("keyword"));

        LawyerSearchResultActivity r = start(LawyerSearchResultActivity.class, i);
        View list = r.findViewById(R.id.mRecyclerView);
        // count is -1 while no adapter is set, so this waits only for the adapter to appear; the
        // exact count is asserted next.
        TestServer.waitUntil(() -> count(list) >= 0);
        assertEquals(1, count(list));
        // Runs 10 ms of posted main-looper work so the rows are laid out before their text is read
        // and position 0 is clicked.
        idle(10);
        // texts ends each TextView's text with '|', so this matches a text that ends with the
        // name.
        assertTrue(texts(list).contains("王明远|"));
        click(list, 0);
        Intent detail = next(r);
        assertEquals(LawyerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("lawyerId"));
    }

    @Test
    public void fieldSearchListsOnlyThatFieldAndNoHitShowsEmpty() {
        LawyerSearchActivity a = start(LawyerSearchActivity.class, null);
        View tags = a.findViewById(R.id.mRecyclerView);
        TestServer.waitUntil(() -> count(tags) == 12);
        idle(10);
        click(tags, 6); // 刑事辩护
        LawyerSearchResultActivity r = start(LawyerSearchResultActivity.class, next(a));
        View list = r.findViewById(R.id.mRecyclerView);
        TestServer.waitUntil(() -> count(list) >= 0);
        idle(10);
        assertEquals(1, count(list));
        assertTrue(texts(list).contains("刘建国|"));

        // A keyword the backend has no lawyer for, and no categoryId extra.
        Intent none = new Intent(r, LawyerSearchResultActivity.class).putExtra("keyword", "海事");
        LawyerSearchResultActivity empty = start(LawyerSearchResultActivity.class, none);
        // The no-data view turning visible marks the finished load; the list itself is then
        // hidden.
        TestServer.waitUntil(() -> empty.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.mRecyclerView).getVisibility());
    }
}
