/*
 * Player tests for the courses tab. The first test plays a bought lesson for 12 s on the looper
 * clock, pauses, and checks that the position and time listened reached the server and match the
 * app's local position store, then favourites the lesson. The second test opens a lesson for a
 * user who bought nothing and expects the error layout and no saved position.
 */
package com.pelterix.nbe.courses;

import android.content.Intent;
import android.view.View;

import com.pelterix.nbe.R;
import com.pelterix.nbe.app.App;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumVideoDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The player plays a lesson, records the position and the time listened, keeps a favourite. */
public class PlayerTest extends CoursesTestBase {

    @Test
    public void playPauseRecordsPositionLearnedTimeAndFavourite() {
        login("13700000021");
        media("C7A1B2C3D4E5F001");
        CurriculumVideoDetailsActivity.setProjectId("" + PROJECT);
        Intent i = CurriculumVideoDetailsActivity.newIntent(App.getInstance(), "刑法的基本原则", 601, 7001, "", "C7A1B2C3D4E5F001", "", false, false);
        CurriculumVideoDetailsActivity a = start(CurriculumVideoDetailsActivity.class, i);
        View loading = a.findViewById(R.id.ll_load_video);
        TestServer.waitUntil(() -> loading.getVisibility() == View.GONE);
        // the catalogue's lessons are listed under the player
        TestServer.waitUntil(() -> ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recomendation_recyclerView)).getAdapter().getItemCount() == 3);

        // 12 s of simulated playback before the pause.
        ShadowLooper.idleMainLooper(12, java.util.concurrent.TimeUnit.SECONDS);
        a.findViewById(R.id.iv_play_pause).performClick();
        // At least 11 allows for the position being rounded down to whole seconds.
        TestServer.waitUntil(() -> courses.position(user, 7001) >= 11 && courses.learnedSeconds(user) >= 11);
        // The local store keeps milliseconds and the server keeps seconds, so 12 s is stored
        // locally as 12000.
        assertEquals(App.getVideoDBHelper().getVideoPosition("C7A1B2C3D4E5F001").getPosition(), courses.position(user, 7001) * 1000);
        inStore(com.pelterix.nbe.ui.curriculum.ccsdk.data.VideoPosition.class);

        // The wait below also checks the toast because the server records the favourite before its
        // answer reaches the app.
        a.findViewById(R.id.iv_collect).performClick();
        // the server holds the favourite before its answer reaches the app: wait for the toast too
        TestServer.waitUntil(() -> courses.favoriteLessons(user).contains(7001)
                && "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unboughtLessonIsRefused() {
        // A user with nothing bought.
        login("13900000009");
        CurriculumVideoDetailsActivity.setProjectId("" + PROJECT);
        Intent i = CurriculumVideoDetailsActivity.newIntent(App.getInstance(), "行政许可", 621, 7201, "", "C7A1B2C3D4E5F201", "", false, false);
        CurriculumVideoDetailsActivity a = start(CurriculumVideoDetailsActivity.class, i);
        View error = a.findViewById(R.id.ll_play_error);
        TestServer.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("您还未购买该课程", text(a.getWindow().getDecorView(), R.id.tv_error_info));
        // A negative position means the server holds no record for this lesson.
        assertTrue(courses.position(user, 7201) < 0);
    }
}
