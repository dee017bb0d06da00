/*
 * Exercises the Mine tab and the screens it opens under Robolectric against the test backend.
 * setUp starts the server, logs in a new phone number for each test, grants camera and storage
 * permissions and resets the click debounce. Tests then drive views directly and check both the
 * screen and the records MineRoutes keeps. mineTab opens MainActivity on its fifth tab and drains
 * what the tabs started on their own, so later started-activity checks see only the test's clicks;
 * ask is shared by the question tests and leaves the pager on 我的问题.
 */
package com.pelterix.nbe.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.QuestionListDataBean;
import com.pelterix.nbe.ui.login.LoginStatusUtils;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.ui.mine.MineFragment;
import com.pelterix.nbe.ui.mine.adapter.QuestionsAdapter;
import com.pelterix.nbe.ui.mine.widget.FeedbackActivity;
import com.pelterix.nbe.ui.mine.widget.MessageDetailsActivity;
import com.pelterix.nbe.ui.mine.widget.MyMessageActivity;
import com.pelterix.nbe.ui.mine.widget.MyQuestionFragment;
import com.pelterix.nbe.ui.mine.widget.OtherAskingFragment;
import com.pelterix.nbe.ui.mine.widget.PutQuestionsFragment;
import com.pelterix.nbe.ui.mine.widget.MyTeacherActivity;
import com.pelterix.nbe.ui.mine.widget.OnlineAnswerActivity;
import com.pelterix.nbe.ui.mine.widget.QuestionsDetailActivity;
import com.pelterix.nbe.ui.mine.widget.SettingActivity;
import com.pelterix.nbe.ui.mine.widget.SignInActivity;
import com.pelterix.nbe.testutil.Screen;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.MineRoutes;
import backend.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Shared across the run so each test gets a phone number no earlier test used.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    private Backend b;
    private MineRoutes m;
    private Users.User me;

    @Before
    public void setUp() {
        b = TestServer.start();
        m = MineRoutes.of(b);
        // Counter value 1 gives 13977000001: five fixed digits, then the count padded to six.
        String phone = "13977" + String.format("%06d", PHONES.incrementAndGet());
        TestServer.login(phone, "123456");
        // The backend's record of the logged-in user, checked against what the screens sent.
        me = b.users.byPhone(phone);
        // Granted up front, so the avatar picker's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A debounce left by an earlier test would swallow the first click here.
        TestServer.resetClickDebounce();
    }


    /**
     * Builds the activity and runs it through setup with the intent as given; MineRulesTest uses
     * this too.
     */
    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * The default intent names just the activity class.
     */
    static <T extends Activity> T start(Class<T> c) {
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /**
     * Runs every task due now on the main looper, without moving its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Set by mineTab; tests read the activities it started from here.
     */
    private MainActivity main;

    /** The view of a fragment of the given class in the activity. */
    static View frag(FragmentActivity a, Class<?> c) {
        // Only fragments the support manager holds directly are searched, and the first instance
        // of c wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** Tab 5 of MainActivity, as the user reaches it. */
    private View mineTab() {
        main = start(MainActivity.class);
        // A plain performClick, then idle, runs the tab switch.
        main.findViewById(R.id.ll_tab5).performClick();
        idle();
        // Each started activity is taken off the queue until it is empty, so the first one read
        // afterwards comes from the test.
        while (shadowOf(main).getNextStartedActivity() != null) {
            idle();   // drop what the tabs opened on their own
        }
        return frag(main, MineFragment.class);
    }

    /** Picks a PNG in the album for the picker the activity just started. */
    static void pickImage(Activity a) throws Exception {
        // A 40 × 30 RGB image written as PNG to a temp file serves as the picked album photo.
        File f = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        // The picker must have been started for a result with ACTION_GET_CONTENT, the album path.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        // Hands the file URI back as a successful result, as the album would.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void profileAndGrid() {
        // 5400 is read as seconds: 5400 / 3600 = 1.5 hours, as the label below shows.
        me.profile.addProperty("totalLearnCount", 5400);
        View v = mineTab();
        TestServer.waitUntil(() -> text(v, R.id.tv_mine_user_studyTime).length() > 0);
        assertEquals(me.phone, text(v, R.id.tv_mine_user_phone_code));
        assertEquals("已学习1.5小时", text(v, R.id.tv_mine_user_studyTime));
        RecyclerView grid = v.findViewById(R.id.mine_bt_recycleview);
        // The grid has seven entries.
        assertEquals(7, grid.getAdapter().getItemCount());
        // The sign-in row starts SignInActivity directly.
        v.findViewById(R.id.ll_sign_in).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedOutGetsLoginPrompt() {
        // Logged out before the tab is built, so the header shows the login prompt.
        LoginStatusUtils.logout(true);
        View v = mineTab();
        assertEquals("登录", text(v, R.id.tv_mine_user_phone_code));
        v.findViewById(R.id.rl_mine_setting).performClick();
        // The settings row asks for login in a dialog instead of opening a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void changeAvatarInSettings() throws Exception {
        // An empty userAvatar extra: no current avatar.
        SettingActivity a = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("userAvatar", ""));
        a.findViewById(R.id.rl_user_avatar).performClick();
        // tv_select_center picks the album option; pickImage then answers the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_center).performClick();
        pickImage(a);
        TestServer.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The upload is stored on the server under an upload/ path that b.file resolves.
        assertTrue(me.avatar.startsWith("upload/"));
        assertNotNull(b.file(me.avatar));
        assertTrue(PreferencesUtil.get("isSettingUpdataImageFk", false));
    }

    @Test
    public void signInTodayThenRefusedAgain() {
        // serverTime is now, so today's sign-in is due.
        SignInActivity a = start(SignInActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)
                .putExtra("serverTime", System.currentTimeMillis()));
        TextView bt = a.findViewById(R.id.bt_to_sign_in);
        assertEquals("我要签到", bt.getText().toString());
        bt.performClick();
        // The month count reaching 1 shows the records reloaded after the sign-in.
        TestServer.waitUntil(() -> "1".equals(text(a.getWindow().getDecorView(), R.id.tv_month_total_days)));
        assertEquals(1, m.signIns.get(me.id).size());
        // the success dialog stays up behind the loading dialog of the records' reload
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.bt_close) != null));
        assertEquals("已签到", bt.getText().toString());
        String today = com.pelterix.nbe.utils.DateUtils.signInTimeToFormatDate(System.currentTimeMillis());
        // The calendar cell tagged with today's formatted date is selected.
        assertTrue(a.findViewById(R.id.calendarView).findViewWithTag(today).isSelected());
        // a new screen without the server's date: the server refuses the second sign-in of the day
        SignInActivity again = start(SignInActivity.class);
        again.findViewById(R.id.bt_to_sign_in).performClick();
        TestServer.waitUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button shows the signed-in text, and the server still holds one
        // sign-in.
        assertEquals("已签到", text(again.getWindow().getDecorView(), R.id.bt_to_sign_in));
        assertEquals(1, m.signIns.get(me.id).size());
    }

    @Test
    public void shareAnswersThroughStandIn() {
        View v = mineTab();
        // The share row opens a dialog with the sharing targets.
        v.findViewById(R.id.rl_mine_share).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_wx).performClick();
        idle();
        // Tapping tv_wx closes the dialog and ends in the 分享失败 toast.
        assertFalse(d.isShowing());
        assertTrue(ShadowToast.showedToast("分享失败"));
    }

    @Test
    public void feedback() {
        FeedbackActivity a = start(FeedbackActivity.class);
        a.findViewById(R.id.bt_feed_sure).performClick();
        // Submitting an empty form only shows the validation toast.
        assertEquals("反馈意见不能为空！", ShadowToast.getTextOfLatestToast());
        idle();   // the bindings' click debounce re-enables on the next loop
        ((TextView) a.findViewById(R.id.et_feed_back)).setText("视频偶尔卡顿");
        ((TextView) a.findViewById(R.id.et_feed_email)).setText("me@example.com");
        // Six characters typed out of a 200 limit.
        assertEquals("6 / 200", text(a.getWindow().getDecorView(), R.id.tv_length));
        a.findViewById(R.id.bt_feed_sure).performClick();
        // The activity finishes itself once the server accepts the feedback.
        TestServer.waitUntil(a::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The newest feedback record holds this user's id, text and email.
        MineRoutes.Feedback f = m.feedbacks.get(m.feedbacks.size() - 1);
        assertEquals(me.id, f.userId);
        assertEquals("视频偶尔卡顿", f.comment);
        assertEquals("me@example.com", f.email);
    }

    @Test
    public void teacherAndEvaluation() {
        MyTeacherActivity a = start(MyTeacherActivity.class);
        // Waits for the teacher's name to load from the server.
        TestServer.waitUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_teacher_name).length() > 0);
        RecyclerView steps = a.findViewById(R.id.stepRecyclerView);
        // Five steps in the step list.
        assertEquals(5, steps.getAdapter().getItemCount());
        // The title bar's right button opens the evaluation dialog, which repeats the teacher's
        // name.
        a.getmRightView().performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(text(a.getWindow().getDecorView(), R.id.tv_teacher_name), text(d.getWindow().getDecorView(), R.id.tv_teacher_name));
        // Tapping the fourth star of the first row selects stars up to four only, as checked
        // below.
        d.findViewById(R.id.ll_service_attitude_star4).performClick();
        idle();
        // Third star of the second row; the third row is left unrated.
        d.findViewById(R.id.iv_notification_study_star3).performClick();
        idle();
        assertTrue(d.findViewById(R.id.iv_service_attitude_star4).isSelected());
        assertFalse(d.findViewById(R.id.iv_service_attitude_star5).isSelected());
        ((TextView) d.findViewById(R.id.et_feed_back)).setText("很耐心");
        d.findViewById(R.id.bt_submit).performClick();
        TestServer.waitUntil(() -> !m.evaluations.isEmpty() && m.evaluations.get(m.evaluations.size() - 1).userId == me.id);
        MineRoutes.Evaluation e = m.evaluations.get(m.evaluations.size() - 1);
        // Each row is written as label：rating, comma-joined: four stars became 很满意, three 好评, none
        // 未评价.
        assertEquals("服务态度：很满意,及时通知学习考试信息：好评,问题处理及时到位：未评价", e.evaluate);
        assertEquals("很耐心", e.comment);
        // The evaluation names the teacher MineRoutes assigns to this user.
        assertEquals(m.teacherIdOf(me), e.teacherId);
        // The dialog shows its success image after the submit.
        TestServer.waitUntil(() -> d.findViewById(R.id.iv_evaluate_success).getVisibility() == View.VISIBLE);
    }

    /** 我要提问: picks 法律职业考试-民法, fills the form and submits; the pager then shows 我的问题. */
    private MineRoutes.Question ask(OnlineAnswerActivity a, String title) {
        View put = frag(a, PutQuestionsFragment.class);
        // the categories have loaded once every loading dialog is hidden again
        TestServer.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        TestServer.resetClickDebounce();// the first question's taps, moments ago
        put.findViewById(R.id.tv_please_select).performClick();
        Dialog sorts = ShadowDialog.getLatestDialog();
        // The category dialog shows an ExpandableListView.
        ExpandableListView list = sorts.findViewById(R.id.exlistview_classify);
        list.expandGroup(0);
        View child = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        // Flat position 2 is group 0's header at 0, its first child at 1 and the second child at
        // 2.
        list.performItemClick(child, 2, 0);
        assertEquals("法律职业考试-民法", text(put, R.id.tv_please_select));
        ((TextView) put.findViewById(R.id.et_questions_title)).setText(title);
        ((TextView) put.findViewById(R.id.et_questions_describe)).setText("从什么时候开始计算？");
        idle();
        // Clears older toasts so the wait below needs this submit's own toast.
        ShadowToast.reset();
        put.findViewById(R.id.bt_submit).performClick();
        TestServer.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The pager moves to page 1 after the submit.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.online_answer_vp)).getCurrentItem());
        return m.questions.get(m.questions.size() - 1);
    }

    @Test
    public void askQuestionThenFollowUp() throws Exception {
        OnlineAnswerActivity a = start(OnlineAnswerActivity.class);
        // Screen.shownHeight above zero means the tab strip is actually on screen, as is the
        // category picker.
        assertTrue(Screen.shownHeight(a, a.findViewById(R.id.tl_mid)) > 0);// the three tabs
        assertTrue(Screen.shownHeight(a, frag(a, PutQuestionsFragment.class).findViewById(R.id.tv_please_select)) > 0);
        MineRoutes.Question q = ask(a, "诉讼时效怎么算");
        assertEquals(me.id, q.userId);
        // The category picked in ask is stored as project item 10010002.
        assertEquals(10010002, q.projectItemId);
        RecyclerView mine = frag(a, MyQuestionFragment.class).findViewById(R.id.recyclerView);
        // The asker's list holds this one question.
        TestServer.waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        // A second of looper time lets the pager finish scrolling to 我的问题.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));// the pager's scroll to it
        assertTrue(Screen.shownHeight(a, mine) > 0);

        // back to 我要提问 and ask again: 大家在问's view is made anew and lists each question once
        ViewPager pages = a.findViewById(R.id.online_answer_vp);
        // Jumps back without animation.
        pages.setCurrentItem(0, false);
        idle();
        ask(a, "诉讼时效中断");
        pages.setCurrentItem(2, false);
        RecyclerView everyone = frag(a, OtherAskingFragment.class).findViewById(R.id.recyclerView);
        // A list page holds at most 20; with fewer questions, all are shown.
        int shown = Math.min(20, m.questions.size());
        TestServer.waitUntil(() -> everyone.getAdapter() != null && everyone.getAdapter().getItemCount() == shown);
        assertTrue(Screen.shownHeight(a, everyone) > 0);
        Set<Integer> ids = new HashSet<>();
        for (QuestionListDataBean.ItemsBean item : ((QuestionsAdapter) everyone.getAdapter()).getData()) {
            ids.add(item.getId());
        }
        // As many distinct ids as items: no question is listed twice.
        assertEquals(shown, ids.size());

        // a teacher answers; the detail offers "追问" to the asker, whose follow-up joins the thread
        m.reply(q.id, 501, "自知道权利受损之日起三年。");
        QuestionsDetailActivity d = start(QuestionsDetailActivity.class,
                new Intent(a, QuestionsDetailActivity.class).putExtra("question_id", q.id));
        RecyclerView replies = d.findViewById(R.id.reply_recyclerView);
        // One child row: the teacher's answer.
        TestServer.waitUntil(() -> replies.getAdapter() != null && replies.getChildCount() == 1);
        assertEquals("诉讼时效怎么算", text(d.getWindow().getDecorView(), R.id.tv_questions_title));
        View askAgain = replies.getChildAt(0).findViewById(R.id.tv_ask_again);
        // The follow-up link is shown because the logged-in user asked the question.
        assertEquals(View.VISIBLE, askAgain.getVisibility());
        askAgain.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.et_questions_describe)).setText("中断后呢？");
        again.findViewById(R.id.bt_submit).performClick();
        TestServer.waitUntil(() -> "追问提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 of the thread is the answer, index 1 the follow-up.
        assertEquals("中断后呢？", q.thread.get(1).content);
        // The detail reloads to show both rows.
        TestServer.waitUntil(() -> replies.getChildCount() == 2);
    }

    /** A closed 在线答疑's 我的问题 takes no part in a later question: nothing fails when the list reloads. */
    @Test
    public void askAgainAfterReopening() {
        // A first activity goes through its whole lifecycle and is destroyed, leaving its 我的问题
        // page closed.
        Robolectric.buildActivity(OnlineAnswerActivity.class).setup().pause().stop().destroy();
        java.util.concurrent.atomic.AtomicReference<Throwable> crash = new java.util.concurrent.atomic.AtomicReference<>();
        // Errors RxJava cannot deliver go into crash instead of the default handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crash::set);// on a device: an uncaught crash
        try {
            OnlineAnswerActivity a = start(OnlineAnswerActivity.class);
            ask(a, "合同何时成立");
            RecyclerView mine = frag(a, MyQuestionFragment.class).findViewById(R.id.recyclerView);
            TestServer.waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
            long settled = System.currentTimeMillis() + 500;// every reload sent with it has answered
            // Ends early on a captured error, otherwise after the half second.
            TestServer.waitUntil(() -> crash.get() != null || System.currentTimeMillis() > settled);
            assertEquals(null, crash.get());
        } finally {
            // null restores RxJava's default handling for later tests.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void messages() {
        MyMessageActivity a = start(MyMessageActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Three messages, the first titled 系统通知.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("系统通知", text(list.getChildAt(0), R.id.tv_message_title));
        // Opened without extras, the detail screen still sets its title.
        MessageDetailsActivity d = start(MessageDetailsActivity.class);
        assertEquals("消息详情", d.getmTitleView().getText().toString());
    }

    @Test
    public void settings() throws Exception {
        SettingActivity a = start(SettingActivity.class);
        // The storage line is filled when the screen starts.
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_storage_space).startsWith("手机存储：总空间"));
        a.findViewById(R.id.rl_UserAgreement).performClick();
        // The user agreement opens in a WebViewActivity.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertTrue(web.getComponent().getClassName().endsWith("WebViewActivity"));
        // idle lets the debounce re-enable clicks before the next row.
        idle();
        a.findViewById(R.id.rl_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick();
        // Confirming the clear sets the shown cache size to 0.00M.
        assertEquals("0.00M", text(a.getWindow().getDecorView(), R.id.tv_cache_size));
        idle();
        Thread.sleep(1000);   // the rows' double-tap guard (900 ms, wall clock) lets the next row through
        a.findViewById(R.id.rl_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick();
        // Confirming logout clears the login state and starts LoginActivity.
        assertFalse(LoginStatusUtils.isLogin());
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }
}
