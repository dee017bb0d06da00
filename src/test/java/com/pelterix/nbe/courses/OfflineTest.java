/*
 * Tests for offline lessons. The first test queues two lessons from the player's download mode and
 * waits until DownloadController's static downloadedList holds both. It then brings back an
 * offline-courses screen that was stopped earlier, checks the 已完成 tab, plays the file offline and
 * deletes it with a long press. The second test drives DownloadController directly through
 * waiting, pausing, resuming, finishing and deleting.
 */
package com.pelterix.nbe.courses;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelterix.nbe.R;
import com.pelterix.nbe.app.App;
import com.pelterix.nbe.testutil.Screen;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.DataSet;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.DownloadInfo;
import com.pelterix.nbe.ui.curriculum.ccsdk.download.DownloadController;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumOfferlineActivity;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumOfferlineSuccessFragment;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumVideoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Lessons downloaded from the player, listed under 已完成 when swiped to, played offline, deleted; a download's statuses. */
public class OfflineTest extends CoursesTestBase {

    @Test
    public void downloadFromThePlayerThenPlayAndDeleteOffline() {
        login("13700000025");
        // 离线课程 seen empty first; it stays behind the player
        ActivityController<CurriculumOfferlineActivity> offlineScreen = Robolectric.buildActivity(CurriculumOfferlineActivity.class, new Intent())
                .setup().pause().stop();
        // The shadow player needs a registered 60 s length for this lesson's URL before it can
        // prepare.
        media("C7A1B2C3D4E5F001");
        CurriculumVideoDetailsActivity.setProjectId("" + PROJECT);
        CurriculumVideoDetailsActivity p = start(CurriculumVideoDetailsActivity.class, CurriculumVideoDetailsActivity.newIntent(
                App.getInstance(), "刑法的基本原则", 601, 7001, "", "C7A1B2C3D4E5F001", "", false, false));
        RecyclerView list = p.findViewById(R.id.recomendation_recyclerView);
        // The player lists the chapter's three lessons under the video.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Download mode makes the rows selectable; rows 0 and 2 are picked, then confirmed.
        p.findViewById(R.id.btn_download).performClick();
        // row idles the looper a second first, so each tap is more than 900 ms after the last and
        // is not swallowed.
        row(list, 0).performClick();
        row(list, 2).performClick();
        p.findViewById(R.id.bt_check_download).performClick();
        assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());
        // Both selected lessons must finish before the offline screen is checked.
        TestServer.waitUntil(() -> DownloadController.downloadedList.size() == 2);
        DownloadInfo done = DownloadController.downloadedList.get(0).getDownloadInfo();
        File file = DownloadController.getFile(done);
        assertTrue(file.length() > 0);
        // An end offset equal to the file's length means the whole file was written.
        assertEquals(file.length(), done.getEnd());
        // Checked only where ObjectBox's native library loads (x86_64).
        inStore(DownloadInfo.class);

        // restart and resume bring the stopped screen back so it reloads the finished list.
        CurriculumOfferlineActivity o = offlineScreen.restart().resume().get();
        Fragment success = null;
        // The finished-list fragment is found by type, since the manager's list also holds the
        // other tab's fragment.
        for (Fragment f : o.getSupportFragmentManager().getFragments()) {
            if (f instanceof CurriculumOfferlineSuccessFragment) success = f;
        }
        RecyclerView rv = success.getView().findViewById(R.id.recyclerView);
        ((ViewPager) o.findViewById(R.id.free_trail_subject_vp)).setCurrentItem(1, false);// swipe to 已完成
        assertTrue(Screen.shownHeight(o, rv) > 0);
        View first = row(rv, 0);
        assertEquals("刑法的基本原则", text(first, R.id.downloaded_title));
        first.performClick();
        Intent offline = next(o);
        assertTrue(offline.getBooleanExtra("isOffline", false));
        assertEquals(7001, offline.getIntExtra("courseId", 0));
        // Offline playback reads the local file, so the shadow player needs that path's length
        // registered too.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                DownloadController.getFile(done).getAbsolutePath()), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        CurriculumVideoDetailsActivity player = start(CurriculumVideoDetailsActivity.class, offline);
        TestServer.waitUntil(() -> player.findViewById(R.id.ll_load_video).getVisibility() == View.GONE);
        assertEquals(View.GONE, player.findViewById(R.id.ll_play_error).getVisibility());

        // The long press on the finished row opens the delete dialog; confirming removes one of
        // the two entries and the file.
        first.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_confirm).performClick();
        assertEquals(1, DownloadController.downloadedList.size());
        assertFalse(file.exists());
    }

    @Test
    public void aDownloadWaitsPausesResumesFinishesAndIsDeleted() {
        login("13700000026");
        TestServer.start();
        // Two lessons are queued; a third insert with a lesson id already queued returns false.
        DownloadInfo a = new DownloadInfo("C7A1B2C3D4E5F101", "民事法律关系", ".wav", "", PROJECT, 7101, false);
        DownloadInfo b = new DownloadInfo("C7A1B2C3D4E5F102", "民事法律行为", ".wav", "", PROJECT, 7102, false);
        assertTrue(DownloadController.insertDownload(a));
        assertTrue(DownloadController.insertDownload(b));
        assertFalse(DownloadController.insertDownload(new DownloadInfo("C7A1B2C3D4E5F102", "民事法律行为", ".wav", "", PROJECT, 7102, false)));
        assertEquals(DownloadController.DOWNLOADING, a.getStatus());
        // One download runs at a time: a starts, b waits.
        assertEquals(DownloadController.WAIT, b.getStatus());// one download at a time
        // A click on index 1 pauses the waiting b.
        DownloadController.parseItemClick(1);
        assertEquals(DownloadController.PAUSE, b.getStatus());
        TestServer.waitUntil(() -> a.getStatus() == DownloadController.FINISH);
        // A paused download is not started when the one ahead finishes.
        assertEquals(DownloadController.PAUSE, b.getStatus());// a paused one stays paused
        // Index 0 now resumes b, which the test expects to finish.
        DownloadController.parseItemClick(0);
        TestServer.waitUntil(() -> b.getStatus() == DownloadController.FINISH);
        assertEquals(2, DownloadController.downloadedList.size());
        // Deleting finished entry 0 drops it from downloadedList and from DataSet's stored infos.
        DownloadController.deleteDownloadedInfo(0);
        assertEquals(1, DownloadController.downloadedList.size());
        assertEquals(1, DataSet.getDownloadInfos().size());
    }
}
