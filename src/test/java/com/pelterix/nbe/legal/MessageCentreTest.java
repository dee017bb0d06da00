/*
 * Covers the message tab and the consult orders of the legal section. The first test stores the
 * MiMC account name built from the user's id, opens the second tab, and checks the conversation
 * list, the chat intent and the system notices. The second creates an order through the API, moves
 * it through payment and service with the LegalRoutes helpers, then evaluates it from the order
 * screen and reads the lawyer's comments back from the server.
 */
package com.pelterix.nbe.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.home.widget.ChatActivity;
import com.pelterix.nbe.ui.home.widget.LegalMainActivity;
import com.pelterix.nbe.ui.home.widget.LegalOrderEvaluateActivity;
import com.pelterix.nbe.ui.home.widget.LegalOrderManageActivity;
import com.pelterix.nbe.ui.home.widget.SystemNoticeActivity;
import com.pelterix.nbe.ui.main.adapter.HomeTabAdapter;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The message tab (notices, conversations) and the consult orders: pay states and evaluation. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends LegalTestBase {

    @Test
    public void messageTabListsConversationsAndOpensNotices() {
        // Saved before the activity starts; the account is "nbe_" followed by this user's id.
        PreferencesUtil.putMiMcAppAccount("nbe_" + user.id);
        LegalMainActivity a = start(LegalMainActivity.class, null);
        // The tab is switched before item 1 of the adapter, the message fragment, is read.
        tap(a.findViewById(R.id.ll_tab2));
        View msg = ((HomeTabAdapter) ((ViewPager) a.findViewById(R.id.mViewPager)).getAdapter()).getItem(1).getView();
        View list = msg.findViewById(R.id.mRecyclerView);
        // Waits for the two conversations the backend holds for this account.
        TestServer.waitUntil(() -> count(list) == 2);
        idle(10);
        assertTrue(texts(list).startsWith("张海涛-律师|")); // the newest conversation first
        // Position 1, the older conversation, opens ChatActivity with the other party's chat name.
        click(list, 1);
        Intent chat = next(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("lawyer_101", chat.getStringExtra("miChatName"));

        tap(msg.findViewById(R.id.ll_system_notice));
        SystemNoticeActivity n = start(SystemNoticeActivity.class, next(a));
        View notices = n.findViewById(R.id.mRecyclerView);
        // The notice screen is started from the intent the tap recorded; it lists five notices.
        TestServer.waitUntil(() -> count(notices) == 5);
    }

    @Test
    public void servedOrderIsEvaluatedAndTheEvaluationShowsOnTheLawyer() throws Exception {
        JsonObject created = post("createConsultLawyerOrder", "{\"amount\":\"0.1\",\"serviceType\":\"1000\",\"sysUserId\":\"103\"}");
        String code = created.getAsJsonObject("data").get("code").getAsString();
        // Evaluating before payment is refused with code 400.
        assertEquals(400, post("doOrderEvaluate", "{\"sysUserId\":\"103\",\"stars\":\"5\",\"content\":\"x\",\"orderId\":\"" +
                created.getAsJsonObject("data").get("id").getAsString() + "\"}").get("code").getAsInt()); // unpaid
        legal.recordPayment(code);
        // Stage "0" right after payment; after the evaluation below it becomes "3".
        assertEquals("0", legal.orderStage(code));
        legal.recordServiceDone(code);

        // currentIndex 2 selects the order tab that lists this order as waiting for evaluation.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LegalOrderManageActivity.class).putExtra("currentIndex", 2);
        LegalOrderManageActivity m = start(LegalOrderManageActivity.class, i);
        View tab = null;
        // Each order tab is a fragment whose arguments carry tab_index; the loop keeps the view of
        // the one with index 2.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("tab_index") == 2) {
                tab = f.getView();
            }
        }
        View list = tab.findViewById(R.id.mRecyclerView);
        TestServer.waitUntil(() -> count(list) == 1);
        idle(10);
        assertTrue(texts(list).contains("待评价|"));
        // On an order waiting for evaluation, the tv_to_pay button evaluates it.
        tap(list.findViewById(R.id.tv_to_pay)); // 评价
        Intent evaluate = next(m);
        assertEquals(LegalOrderEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());

        LegalOrderEvaluateActivity e = start(LegalOrderEvaluateActivity.class, evaluate);
        BaseRatingBar stars = e.findViewById(R.id.mRatingBar);
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP at 70% of the bar's width, one pixel down, sets the rating.
        stars.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0)); // 4 stars
        ((EditText) e.findViewById(R.id.et_evaluate)).setText("张律师讲解清楚，很有帮助");
        tap(e.findViewById(R.id.tv_do_evaluate));
        TestServer.waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast, the screen starts the order manager again on tab 2.
        assertEquals(2, next(e).getIntExtra("currentIndex", 0));
        assertEquals("3", legal.orderStage(code));

        JsonObject lawyer = post("getLawyerDetail", "{\"id\":\"3\"}").getAsJsonObject("data");
        assertEquals(5, lawyer.get("commentCount").getAsInt()); // 4 seeded + this one
        // Comments are listed newest first, so the new one is at index 0.
        assertEquals("张律师讲解清楚，很有帮助",
                lawyer.getAsJsonArray("consultCommentList").get(0).getAsJsonObject().get("content").getAsString());
    }
}
