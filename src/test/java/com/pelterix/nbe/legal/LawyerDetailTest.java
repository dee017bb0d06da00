/*
 * Checks a lawyer's profile page and its links to chat and to all evaluations. open starts the
 * detail page for a lawyer id and waits for the name to show; BookConsultationTest reuses it as
 * its entry point. The test then checks the page text, the voice intro, the comment count and
 * rows. It also checks that the chat and comment entries start the expected screens with the
 * lawyer's chat account and user id.
 */
package com.pelterix.nbe.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.home.widget.AllEvaluateActivity;
import com.pelterix.nbe.ui.home.widget.ChatActivity;
import com.pelterix.nbe.ui.home.widget.LawyerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lawyer's profile (photo, stats, voice intro, prices, latest comments) and all evaluations. */
@RunWith(RobolectricTestRunner.class)
public class LawyerDetailTest extends LegalTestBase {

    static LawyerDetailActivity open(String lawyerId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LawyerDetailActivity.class).putExtra("lawyerId", lawyerId);
        LawyerDetailActivity d = start(LawyerDetailActivity.class, i);
        // The name is filled only after the profile loads, so it marks the page as ready.
        TestServer.waitUntil(() -> ((TextView) d.findViewById(R.id.tv_lawyer_name)).getText().length() > 0);
        idle(10);
        return d;
    }

    @Test
    public void profileShowsStatsVoicePricesAndComments() {
        LawyerDetailActivity d = open("1");
        String page = texts(d.findViewById(android.R.id.content));
        // Read from all texts concatenated, so name, rating and both prices can be checked without
        // knowing their views.
        assertTrue(page, page.contains("王明远|") && page.contains("100%") && page.contains("￥299/") && page.contains("￥99/"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_play_voice).getVisibility());
        assertEquals("00:15", ((TextView) d.findViewById(R.id.tv_audio_time)).getText().toString());
        assertEquals("服务评价（2）", ((TextView) d.findViewById(R.id.tv_evaluate_number)).getText().toString());
        assertEquals(2, count(d.findViewById(R.id.mRecyclerView)));

        tap(d.findViewById(R.id.ll_chat));
        Intent chat = next(d);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Lawyer id "1" chats as account "lawyer_101".
        assertEquals("lawyer_101", chat.getStringExtra("miChatName"));
        tap(d.findViewById(R.id.rl_comment));
        Intent all = next(d);
        // All evaluations are looked up by user id "101", not by the lawyer id "1" the page was
        // opened with.
        assertEquals("101", all.getStringExtra("sysUserId"));

        AllEvaluateActivity e = start(AllEvaluateActivity.class, all);
        View list = e.findViewById(R.id.mRecyclerView);
        TestServer.waitUntil(() -> count(list) == 2);
        idle(10);
        assertTrue(texts(list).contains("感谢您的信任"));
    }
}
