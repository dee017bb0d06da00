/*
 * Walks the quick lawyer match: a category from the consult grid, the match screen with its
 * countdown and lawyer card, the match records, and the daily limit of free matches. The match
 * helper starts MatchLawyerActivity and waits for the remaining-count label, so each call has
 * spent one match on the server before it returns. Server state is read back directly through post
 * from LegalTestBase.
 */
package com.pelterix.nbe.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.home.widget.ConsultActivity;
import com.pelterix.nbe.ui.home.widget.LawyerDetailActivity;
import com.pelterix.nbe.ui.home.widget.MatchLawyerActivity;
import com.pelterix.nbe.ui.home.widget.MatchLawyerRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A category -> a quick match with its countdown -> the lawyer; records; the daily free matches. */
@RunWith(RobolectricTestRunner.class)
public class MatchLawyerTest extends LegalTestBase {

    /**
     * Starts a match screen with the given intent and returns once the label shows the server's
     * answer on the free count.
     */
    private MatchLawyerActivity match(Intent i) {
        MatchLawyerActivity m = start(MatchLawyerActivity.class, i);
        TextView rest = m.findViewById(R.id.tv_match_remain_time);
        TestServer.waitUntil(() -> rest.getText().length() > 0);
        return m;
    }

    @Test
    public void categoryMatchShowsTheLawyerCardAfterTheCountdown() throws Exception {
        ConsultActivity c = start(ConsultActivity.class, null);
        View grid = c.findViewById(R.id.mRecyclerView);
        TestServer.waitUntil(() -> count(grid) == 9);
        idle(10);
        click(grid, 0); // 婚姻家庭
        Intent i = next(c);
        assertEquals("1", i.getStringExtra("categoryId"));

        MatchLawyerActivity m = match(i);
        // The day allows three free matches, as the second test shows; this first match leaves
        // two.
        assertEquals("今日还能免费匹配2次", ((TextView) m.findViewById(R.id.tv_match_remain_time)).getText().toString());
        // Advances the main looper's clock 5.2 s, past the countdown, after which the lawyer card
        // is shown as a dialog.
        idle(5200);
        String card = texts(dialog().getWindow().getDecorView());
        // The card's 00:15 is the 15000 ms duration LegalTestBase gives every voice clip.
        assertTrue(card, card.contains("王明远") && card.contains("100%") && card.contains("00:15"));
        tap(dialog().findViewById(R.id.tv_ask_now));
        assertEquals("1", next(m).getStringExtra("lawyerId"));
        // The match is also stored as one record on the server.
        assertEquals(1, post("getMatchRecordList", "{\"page\":\"1\",\"limit\":\"20\"}").getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void freeMatchesRunOutForTheDayAndRecordsCanBeCleared() throws Exception {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MatchLawyerActivity.class).putExtra("categoryId", "4");
        // Three matches spend the day's free count; the fourth below finds none left.
        for (int n = 0; n < 3; n++) {
            match(i);
        }
        MatchLawyerActivity m = match(i);
        assertEquals("今日匹配次数用完了", ((TextView) m.findViewById(R.id.tv_match_remain_time)).getText().toString());
        assertEquals("今日免费匹配次数已用完", ShadowToast.getTextOfLatestToast());
        // With no free match left, the match button leads to the records screen.
        tap(m.findViewById(R.id.tv_match_now));
        Intent records = next(m);
        assertEquals(MatchLawyerRecordActivity.class.getName(), records.getComponent().getClassName());

        MatchLawyerRecordActivity r = start(MatchLawyerRecordActivity.class, records);
        View list = r.findViewById(R.id.mRecyclerView);
        // One record per match made above.
        TestServer.waitUntil(() -> count(list) == 3);
        tap(r.getmRightView()); // 清空
        TestServer.waitUntil(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, post("getMatchRecordList", "{\"page\":\"1\"}").getAsJsonObject("data").get("total").getAsInt());
        // Asked directly, the server answers a further match with code 403.
        assertEquals(403, post("doLawyerMatch", "{\"id\":\"4\"}").get("code").getAsInt()); // clearing keeps the day's count
    }
}
