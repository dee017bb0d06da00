/*
 * Robolectric tests of the live tab, the courseware download screen and the playback list. Each
 * test starts the test backend in setUp, logs a user in and builds an activity with Robolectric.
 * It then waits through the Views helpers for server-fed text to appear. Finally it clicks rows
 * and checks toasts, started intents, the download record and the saved bytes. The field b holds
 * the backend for the whole test, so a downloaded file can be compared with the bytes the server
 * holds.
 */
package com.pelterix.nbe.homelive;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.CourseWareFileDbBean;
import com.pelterix.nbe.bean.LivePlayBackBean;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.live.activity.CourseWareDownloadActivity;
import com.pelterix.nbe.ui.live.activity.LivePlayActivity;
import com.pelterix.nbe.ui.live.activity.LivePlayBackListActivity;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.utils.CourseWareFileDbUtil;
import com.pelterix.nbe.widget.DownLoadButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;

import static com.pelterix.nbe.homelive.Views.click;
import static com.pelterix.nbe.homelive.Views.intent;
import static com.pelterix.nbe.homelive.Views.row;
import static com.pelterix.nbe.homelive.Views.text;
import static com.pelterix.nbe.homelive.Views.waitStarted;
import static com.pelterix.nbe.homelive.Views.waitText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Live tab: today's lives and the live room, courseware downloads, playbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LiveTest {
    /**
     * Set in setUp and read only by downloadCourseWare, to fetch the served courseware bytes for
     * comparison.
     */
    private Backend b;

    @Before
    public void setUp() {
        b = TestServer.start();
        // Storage permissions are granted to the application up front, so screens that check them,
        // such as the courseware download, do not stop at a permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A live in progress logs into the room; upcoming and ended lives only say so. */
    @Test
    public void joinLive() {
        // The login comes before MainActivity is built, so the lives are fetched as this user; the
        // room intent later carries the same number as its username extra.
        TestServer.login("13800000251", "pass1234");
        // MainActivity is built only after the project cache is seeded.
        Views.cacheProject();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = a.findViewById(R.id.liveRadioViewPager);
        // Only the first lookup waits for the list to load; the other rows are read at once with
        // text, relying on them arriving in the same fill.
        View ended = row(waitText(tab, "行政诉讼程序"));
        View upcoming = row(text(tab, "民法物权专题"));
        View live = row(text(tab, "刑法重点罪名精讲"));
        // The state badge is both the label checked here and the tap target that decides what
        // happens.
        TextView badge = live.findViewById(R.id.tv_live_state);
        assertEquals("正在直播", badge.getText().toString());

        click(ended.findViewById(R.id.tv_live_state));
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
        click(upcoming.findViewById(R.id.tv_live_state));
        assertEquals("直播未开始，请耐心等待...", ShadowToast.getTextOfLatestToast());
        // Neither the ended nor the upcoming live started anything; they only toasted, so the next
        // started intent is still empty.
        assertNull(shadowOf(a).peekNextStartedActivity());

        click(badge);
        // waitStarted consumes the room intent, which matters below: it only peeks at the head of
        // the started queue, so an unconsumed room intent would block the courseware wait.
        Intent room = waitStarted(a, LivePlayActivity.class);
        assertEquals("101", room.getStringExtra("live_id"));
        assertEquals("13800000251", room.getStringExtra("username"));
        // The room is built from exactly the extras the tab sent, so the title and marquee below
        // reflect that intent.
        LivePlayActivity p = Robolectric.buildActivity(LivePlayActivity.class, room).setup().get();
        assertEquals("直播间：101", ((TextView) p.findViewById(R.id.tv_live_room_name)).getText().toString());
        assertEquals("13800000251", ((TextView) p.findViewById(R.id.tv_live_marquee)).getText().toString());

        // "课件下载" of the row opens the live's courseware
        click(live.findViewById(R.id.tvCourseWareDownload));
        assertEquals("101", waitStarted(a, CourseWareDownloadActivity.class).getStringExtra("id"));
    }

    /** A courseware file downloads from the server, is recorded, and the button turns into "查看", which opens it. */
    @Test
    public void downloadCourseWare() throws Exception {
        TestServer.login("13800000261", "pass1234");
        // Built directly with the same id extra the live row sends for its courseware.
        CourseWareDownloadActivity a = Robolectric.buildActivity(CourseWareDownloadActivity.class,
                intent(CourseWareDownloadActivity.class).putExtra("id", "101")).setup().get();
        View item = row(waitText(a, "文件：刑法重点罪名讲义.pdf"));
        DownLoadButton button = item.findViewById(R.id.downLoadButton);
        // No download record exists yet for this file, so the button offers "下载".
        assertEquals("下载", button.getText().toString());

        click(button);
        // The download runs asynchronously; polling until the label reads "查看" marks that it
        // finished and was recorded.
        TestServer.waitUntil(() -> "查看".contentEquals(button.getText()));
        // The record is keyed by this server-relative download URL, whose query names the stored
        // file path.
        String url = "/v1/file/image?url=courseware/101/lecture-notes.pdf";
        List<CourseWareFileDbBean> records = CourseWareFileDbUtil.getInstance().queryFileByUrl(url);
        // Exactly one record, so the download was recorded once and not duplicated.
        assertEquals(1, records.size());
        // getFileData holds the local path the file was written to; its bytes must match the
        // server's copy byte for byte.
        File file = new File(records.get(0).getFileData());
        assertArrayEquals(b.file("courseware/101/lecture-notes.pdf"), Files.readAllBytes(file.toPath()));

        // With the label now "查看", the same button opens the file as a PDF view intent instead of
        // downloading again.
        click(button);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // the record makes a new list show "查看" at once; other files still offer "下载"
        CourseWareDownloadActivity again = Robolectric.buildActivity(CourseWareDownloadActivity.class,
                intent(CourseWareDownloadActivity.class).putExtra("id", "101")).setup().get();
        // A fresh activity reads the stored record while binding, so the first row shows "查看"
        // without any click.
        View first = row(waitText(again, "文件：刑法重点罪名讲义.pdf"));
        assertEquals("查看", ((DownLoadButton) first.findViewById(R.id.downLoadButton)).getText().toString());
        // Looked up without waiting, since the second file arrives in the same list fill as the
        // first.
        View second = row(text(again.getWindow().getDecorView(), "文件：刑法课后练习.txt"));
        assertEquals("下载", ((DownLoadButton) second.findViewById(R.id.downLoadButton)).getText().toString());
    }

    /** Playback tabs (subjects) list the recorded lives of their catalog. */
    @Test
    public void playbacks() {
        TestServer.login("13800000271", "pass1234");
        // The subject list a caller would pass is built from JSON: two subjects, each with one
        // catalog, under the project id that Views.cacheProject seeds.
        List<LivePlayBackBean.ProjectItemsBean> items = new Gson().fromJson("["
                + "{\"name\":\"刑法\",\"courseCatalogList\":[{\"id\":601,\"name\":\"刑法总则\",\"projectId\":10000000,\"projectItemId\":11}]},"
                + "{\"name\":\"民法\",\"courseCatalogList\":[{\"id\":611,\"name\":\"民法总则\",\"projectId\":10000000,\"projectItemId\":12}]}]",
                new TypeToken<List<LivePlayBackBean.ProjectItemsBean>>() { }.getType());
        // The cast makes putExtra take the Serializable overload, since a List reference alone
        // matches no Intent extra type.
        LivePlayBackListActivity a = Robolectric.buildActivity(LivePlayBackListActivity.class,
                intent(LivePlayBackListActivity.class).putExtra("isException", true)
                        .putExtra("projectItemList", (Serializable) items)).setup().get();
        // The first tab is selected on start, so only its catalog's playbacks load.
        waitText(a, "刑法总则回放（一）");
        assertNotNull(text(a.getWindow().getDecorView(), "刑法总则回放（二）"));
        // text matches only shown views, so the other subject's playbacks count as absent while
        // their tab is unselected.
        assertNull(text(a.getWindow().getDecorView(), "民法总则回放"));

        // The tab label's parent is the clickable tab view; clicking the TextView itself would not
        // switch the tab.
        click((View) text(a.findViewById(R.id.mTabLayout), "民法").getParent());   // the tab
        waitText(a, "民法总则回放");
        // After the switch the first subject's playbacks are no longer shown.
        assertNull(text(a.getWindow().getDecorView(), "刑法总则回放（一）"));
    }
}
