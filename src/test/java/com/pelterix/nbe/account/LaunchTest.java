/*
 * Tests launch, the main shell, app updates and web pages, each against a fresh backend whose
 * seeded core data announces one app version. setUp sets both first-use flags as on a fresh
 * install and seeds a non-forced 1.6.0. Tests call version() before building MainActivity, because
 * building it triggers the version check that the tests then wait on. Update tests take the
 * download-service intent with apkDownload and run ApkDownloadService by hand through Robolectric,
 * since a started service is only recorded there, not run.
 */
package com.pelterix.nbe.account;

import static com.pelterix.nbe.account.Ui.click;
import static com.pelterix.nbe.account.Ui.next;
import static com.pelterix.nbe.account.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.UpdateApkDownloadEvent;
import com.pelterix.nbe.service.ApkDownloadService;
import com.pelterix.nbe.testutil.Screen;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.home.widget.WebViewActivity;
import com.pelterix.nbe.ui.main.widget.GuideActivity;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.ui.main.widget.SplashActivity;
import com.pelterix.nbe.utils.PreferencesUtil;
import com.pelterix.nbe.widget.AppDownloadServiceDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import backend.Backend;

/** Splash agreement, guide, the main shell, app update, web pages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend().start(0);
        System.setProperty("nbe.host", b.url());
        Ui.grantStorage();
        TestServer.resetClickDebounce();
        // Both first-use flags start true, so the splash shows the agreement dialog and then leads
        // to the guide.
        PreferencesUtil.putIsFirstUserAgreementUseApp(true);
        PreferencesUtil.putIsFirstUseApp(true);
        // In the tests below, force "0" is the forced case (no close icon, not cancelable) and "1"
        // the optional one.
        version("1.6.0", "1");
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /** the latest release the server announces (1.6.0 = the installed one) */
    private void version(String v, String force) {
        // Edits the seeded JSON in place, on the first appVersions entry, so the next version
        // check sees the new values.
        JsonObject r = b.seed("core").getAsJsonArray("appVersions").get(0).getAsJsonObject();
        r.addProperty("version", v);
        r.addProperty("force", force);
    }

    /** The started ApkDownloadService intent, or null: the activity's other started services are skipped. */
    private static Intent apkDownload(MainActivity m) {
        Intent service;
        // Drains started services one at a time and drops any that are not ApkDownloadService; it
        // returns null once the queue is empty. Skipped intents are consumed, so a later call
        // cannot see them.
        do {
            service = shadowOf(m).getNextStartedService();
        } while (service != null && !ApkDownloadService.class.getName().equals(service.getComponent().getClassName()));
        return service;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchAgreeThenGuide_laterStraightToMain() {
        // Accepting the agreement clears its flag; 600 ms of looper time is enough for the splash
        // to start the guide and finish.
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog d = Ui.dialog();
        assertEquals("温馨提示", text(d, R.id.txt_title));
        assertTrue(text(d, R.id.txt_msg).contains("用户协议"));
        click(d.findViewById(R.id.btn_pos));
        assertFalse(PreferencesUtil.getIsFirstUserAgreeementUseApp());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        next(s, GuideActivity.class);
        assertTrue(s.isFinishing());

        // The second launch, with the agreement already accepted, goes straight to MainActivity.
        s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        next(s, MainActivity.class);
    }

    @Test
    public void declineOffersRereadOrClose() {
        // Declining opens a different alert. Its positive button reopens the tips, and declining
        // those again brings the alert back, whose negative button closes the app. The flag stays
        // true and no screen is started.
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog tips = Ui.dialog();
        click(tips.findViewById(R.id.btn_neg));
        Dialog alert = Ui.dialog();
        assertNotSame(tips, alert);
        assertEquals("关闭应用", text(alert, R.id.btn_neg));
        click(alert.findViewById(R.id.btn_pos)); // 查看协议
        assertEquals("温馨提示", text(Ui.dialog(), R.id.txt_title));
        click(Ui.dialog().findViewById(R.id.btn_neg));
        click(Ui.dialog().findViewById(R.id.btn_neg)); // 关闭应用
        assertTrue(s.isFinishing());
        assertTrue(PreferencesUtil.getIsFirstUserAgreeementUseApp());
        assertEquals(null, shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void guideButtonOpensMain() {
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager vp = g.findViewById(R.id.guide_vp);
        // The guide has three pages; the start button is tapped on the last one, index 2.
        assertEquals(3, vp.getAdapter().getCount());
        vp.setCurrentItem(2, false);
        Ui.idle();
        click(g, R.id.guide_first_start);
        assertFalse(PreferencesUtil.getIsFirstUseApp());
        next(g, MainActivity.class);
    }

    @Test
    public void tabsSwitchByTapAndIntent_backTwiceQuits() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        ViewPager vp = m.findViewById(R.id.vp_container);
        assertEquals(5, vp.getAdapter().getCount());
        // Tabs are tapped in the order 2, 3, 4, 5, 1 and pages[i] is the page expected after
        // tabs[i]. The run ends on tab 1, whose label must then use the primary colour.
        int[] tabs = {R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5, R.id.ll_tab1};
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            click(m, tabs[i]);
            assertEquals(pages[i], vp.getCurrentItem());
        }
        assertEquals(m.getResources().getColor(R.color.colorPrimary), ((TextView) m.findViewById(R.id.tv_tab1)).getCurrentTextColor());
        // In the new intent, main_activity_fk 3 selects page 3 even though currentPageIndex 0 is
        // also passed.
        c.newIntent(new Intent(m, MainActivity.class).putExtra("main_activity_fk", 3).putExtra("currentPageIndex", 0));
        Ui.idle();
        assertEquals(3, vp.getCurrentItem());

        // The first back press only shows the toast; a second press straight after finishes the
        // activity.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(m.isFinishing());
    }

    @Test
    public void noNewerVersionShowsNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The condition is never true, so this just runs 1.5 s; a null result means no update
        // dialog appeared.
        runFor(1500, () -> false);
        assertEquals(null, Ui.dialogWith(R.id.tv_update_now));
    }

    /** Versions compare part by part: 1.5.10 is older than the installed 1.6.0, 1.7.0-beta newer. */
    @Test
    public void versionsCompareByPart() {
        // 1.5.10 loses on the second part, 5 < 6, so no dialog appears. 1.7.0-beta wins on 7 > 6,
        // and the second activity built in this test shows the dialog.
        version("1.5.10", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        runFor(1500, () -> false);
        assertEquals(null, Ui.dialogWith(R.id.tv_update_now));
        version("1.7.0-beta", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitUntil(() -> Ui.dialogWith(R.id.tv_update_now) != null);
    }

    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        // A forced release hides the close icon and the dialog cannot be cancelled.
        version("1.7.0", "0");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitUntil(() -> Ui.dialogWith(R.id.tv_update_now) != null);
        Dialog d = Ui.dialogWith(R.id.tv_update_now);
        assertTrue(text(d, R.id.tv_update_message).contains("修复已知问题"));
        assertEquals(View.GONE, d.findViewById(R.id.iv_dialog_close).getVisibility());
        assertFalse(shadowOf(d).isCancelable());
        click(d.findViewById(R.id.tv_update_now));

        Intent service = apkDownload(m); // MainActivity's video-download service comes first
        // The download URL is the backend URL followed by files/apk/nbe-<version>.apk.
        assertEquals(b.url() + "files/apk/nbe-1.7.0.apk", service.getStringExtra("download_url"));
        Dialog progress = Ui.dialogWith(R.id.tv_download_progress);
        assertTrue(progress instanceof AppDownloadServiceDialog);
        // A progress event of 40 updates the dialog text to "40%" through EventBus, while the
        // background-download button stays hidden.
        EventBus.getDefault().post(new UpdateApkDownloadEvent(40));
        assertEquals("40%", text(progress, R.id.tv_download_progress));
        assertEquals(View.GONE, progress.findViewById(R.id.tv_download_background).getVisibility());

        // as on a device, the public Download folder lies inside external storage (the FileProvider root)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Runs the service from the captured intent, with start flags 0 and start id 1.
        Robolectric.buildService(ApkDownloadService.class, service).create().startCommand(0, 1);
        // Waits up to 10 s for an activity start; that start is the install intent with the APK
        // MIME type, and the progress dialog has closed by then.
        runFor(10000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(progress.isShowing());
    }

    /** A forced update whose download fails (no network) closes its progress dialog and the app, as forced updates do, for the next start to try again. */
    @Test
    public void failedForcedDownloadClosesTheApp() {
        version("1.8.0", "0");// no earlier test has downloaded it
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitUntil(() -> Ui.dialogWith(R.id.tv_update_now) != null);
        click(Ui.dialogWith(R.id.tv_update_now).findViewById(R.id.tv_update_now));
        Dialog progress = Ui.dialogWith(R.id.tv_download_progress);
        // Stopping the backend before the service runs makes the download fail.
        b.stop();// the network is gone
        Robolectric.buildService(ApkDownloadService.class, apkDownload(m)).create().startCommand(0, 1);
        // Waits up to 5 s for the failed download to finish the activity.
        runFor(5000, m::isFinishing);
        assertFalse(progress.isShowing());
        assertTrue(m.isFinishing());
    }

    /** A release without a note still offers the update, with an empty note, and "立即更新" downloads it. */
    @Test
    public void updateWithoutNoteIsOffered() {
        version("1.7.0", "1");
        // Without a comment in the seed, the dialog shows an empty message and the update is still
        // offered.
        b.seed("core").getAsJsonArray("appVersions").get(0).getAsJsonObject().remove("comment");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitUntil(() -> Ui.dialogWith(R.id.tv_update_now) != null);
        Dialog d = Ui.dialogWith(R.id.tv_update_now);
        assertEquals("", text(d, R.id.tv_update_message));
        click(d.findViewById(R.id.tv_update_now));
        assertNotNull(apkDownload(m));
    }

    @Test
    public void webViewShowsTitleAndLoadsUrl() {
        // newIntent carries the title and the URL; the WebView is found by a search under
        // ll_web_content and must have loaded exactly that URL.
        String url = b.url() + "agreement?productId=3001";
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "用户协议", url)).setup().get();
        assertEquals("用户协议", ((TextView) w.findViewById(R.id.tv_title)).getText().toString());
        LinearLayout content = w.findViewById(R.id.ll_web_content);
        WebView web = findWebView(content);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // a finger on the title bar's back arrow closes the page
        Screen.tap(w, w.findViewById(R.id.iv_left_back));
        assertTrue(w.isFinishing());
    }

    /** Advances the main looper's clock (the download polls with delays) until done or timeout. */
    private static void runFor(long ms, java.util.function.BooleanSupplier done) {
        // The deadline is wall-clock time. Each pass advances the looper by 100 ms and sleeps 10
        // ms of real time so background threads such as the download can progress. With
        // runFor(1500, ...) and a false condition there are at most about 150 passes, and an
        // interrupt ends the wait early.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static WebView findWebView(View v) {
        // Depth-first search that returns the first WebView in child order, or null when there is
        // none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
