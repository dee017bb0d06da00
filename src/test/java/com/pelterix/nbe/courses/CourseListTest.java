/*
 * Robolectric tests that drive the courses tab against the in-process backend. Each test logs in
 * its own user, hosts CurriculumFragment in a bare FragmentActivity, then polls with
 * TestServer.waitUntil until the network-loaded views are filled before asserting. The static
 * record helper writes a play record and then a learned-time submission through the app's own
 * model, so a test can seed server state before a screen opens; HistoryFavoritesTest reuses it.
 * Navigation is checked by reading the next started Intent and then starting that activity by
 * hand, since Robolectric only records the start.
 */
package com.pelterix.nbe.courses;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.app.App;
import com.pelterix.nbe.testutil.Screen;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.curriculum.CurriculumFragment;
import com.pelterix.nbe.ui.curriculum.adapter.CurriculumCatalogAdapter;
import com.pelterix.nbe.ui.curriculum.adapter.FreeCurriculumCatalogAdapter;
import com.pelterix.nbe.ui.curriculum.model.CurriculumVideoDetailsModel;
import com.pelterix.nbe.ui.curriculum.model.CurriculumVideoDetailsModelImpl;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumSubjectListActivity;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumVideoDetailsActivity;
import com.pelterix.nbe.ui.main.adapter.TabAdapter;
import com.pelterix.nbe.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Courses tab down to a lesson, the free list when nothing is bought, 继续播放 after watching, learned time. */
public class CourseListTest extends CoursesTestBase {

    /** Saves a play record and learning time through the app's model, as the player does. */
    static void record(int lesson, int position, int listened) {
        // The two requests run in sequence on one shared flag: the position record must succeed
        // before the duration is submitted. A failure callback throws instead of setting the flag.
        CurriculumVideoDetailsModelImpl m = new CurriculumVideoDetailsModelImpl();
        AtomicBoolean done = new AtomicBoolean();
        m.loadCreateVideoRecords(App.getInstance(), PROJECT, lesson, position, new CurriculumVideoDetailsModel.OnLoadCreateVideoRecordsCallback() {
            public void onLoadCreateVideoRecordsSuccess(Object o) { done.set(true); }
            public void onLoadCreateVideoRecordsFailure(String c, String msg) { throw new AssertionError(msg); }
        });
        TestServer.waitUntil(done::get);
        // Cleared so the second wait passes only on the duration call's success, not on the record
        // call's earlier one.
        done.set(false);
        // listened is in seconds: the continue-playing test seeds 1800, the tab then shows 0.5
        // hours, and 20 more seconds watched make 1820.
        m.submitCouseDuration(App.getInstance(), PROJECT, lesson, "2026-01-01 10:00:00", "", listened, new CurriculumVideoDetailsModel.OnSubmitCouseDurationCallback() {
            public void onSubmitCouseDurationSuccess(Object o) { done.set(true); }
            public void onSubmitCouseDurationFailure(String c, String msg) { throw new AssertionError(msg); }
        });
        TestServer.waitUntil(done::get);
    }

    /**
     * Null until the fragment has inflated its layout, which is why the waits below test for null
     * first.
     */
    static ExpandableListView list(FragmentActivity a) {
        return a.findViewById(R.id.exlistview_curriculum_subject);
    }

    @Test
    public void boughtSubjectsCatalogueAndLessons() {
        login("13700000017");
        FragmentActivity a = host(CurriculumFragment.newInstance());
        // The adapter type shows which catalogue loaded: CurriculumCatalogAdapter for a user with
        // bought courses, FreeCurriculumCatalogAdapter for one without, as the next test checks.
        TestServer.waitUntil(() -> list(a) != null && list(a).getExpandableListAdapter() instanceof CurriculumCatalogAdapter);
        ExpandableListView list = list(a);
        // A positive shown height proves the list takes up screen space, not merely that it has an
        // adapter.
        assertTrue(Screen.shownHeight(a, list) > 0);
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_top2).startsWith("距离考试仅剩"));
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());// 刑法, 民法 of the bought course
        list.expandGroup(0);
        // With group 0 expanded, flat position 0 is the group header and 1 its first child, so
        // this taps the first chapter.
        list.performItemClick(null, 1, 0);// 第一章 刑法总论
        Intent subjects = next(a);
        assertEquals(CurriculumSubjectListActivity.class.getName(), subjects.getComponent().getClassName());

        CurriculumSubjectListActivity s = start(CurriculumSubjectListActivity.class, subjects);
        RecyclerView lessons = s.findViewById(R.id.mRecyclerView);
        // The first chapter of the seeded course has three lessons.
        TestServer.waitUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 3);
        assertTrue(Screen.shownHeight(s, lessons) > 0);
        View first = row(lessons, 0);
        assertEquals("刑法的基本原则", text(first, R.id.tv_play_section_title));
        // a swipe to 第二章 lists its lessons on screen
        ViewPager subjectPages = s.findViewById(R.id.curriculum_subject_list_vp);
        // The subject page is the fragment at the outer pager's current tab; it holds its own
        // inner pager with one page per chapter.
        Fragment subject = ((TabAdapter) subjectPages.getAdapter()).getItem(subjectPages.getCurrentItem());
        ViewPager chapters = subject.getView().findViewById(R.id.free_trail_subject_vp);
        // Passing false switches pages at once, with no scroll animation left for the looper to
        // run.
        chapters.setCurrentItem(1, false);
        // The second chapter's page is read only after the switch, once its view exists.
        RecyclerView second = ((TabAdapter) chapters.getAdapter()).getItem(1).getView().findViewById(R.id.mRecyclerView);
        TestServer.waitUntil(() -> second.getAdapter() != null && second.getAdapter().getItemCount() == 1);
        assertTrue(Screen.shownHeight(s, second) > 0);
        assertEquals("侵犯财产罪", text(second.getLayoutManager().findViewByPosition(0), R.id.tv_play_section_title));
        // The first row, fetched before the swipe, is still the one tapped; its lesson id reaches
        // the player as the courseId extra.
        first.performClick();
        Intent play = next(s);
        assertEquals(CurriculumVideoDetailsActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(7001, play.getIntExtra("courseId", 0));
    }

    @Test
    public void nothingBoughtShowsTheFreeList() {
        // getFreeList is the home area's route (home.json); it answers once that area is in
        org.junit.Assume.assumeTrue(new java.io.File(Backend.seedDir(), "home.json").exists());
        login("13900000009");
        FragmentActivity a = host(CurriculumFragment.newInstance());
        TestServer.waitUntil(() -> list(a) != null && list(a).getExpandableListAdapter() instanceof FreeCurriculumCatalogAdapter);
        // rl_play_content, the continue-playing bar, stays hidden when nothing is bought.
        assertEquals(View.GONE, a.findViewById(R.id.rl_play_content).getVisibility());
    }

    @Test
    public void continuePlayingNamesTheLessonJustWatchedAndResumesIt() {
        login("13700000018");
        // Lesson 7001 at 20 s with 1800 s listened, so the tab opens on that lesson and shows 1800
        // / 3600 = 0.5 hours.
        record(7001, 20, 1800);
        FragmentActivity a = host(CurriculumFragment.newInstance());
        View decor = a.getWindow().getDecorView();
        TestServer.waitUntil(() -> a.findViewById(R.id.tv_play_title) != null && "刑法的基本原则".equals(text(decor, R.id.tv_play_title)));
        assertEquals("0.5小时", text(decor, R.id.tv_top4));

        // watch 犯罪构成要件 for 20 s, then Back
        media("C7A1B2C3D4E5F002");
        // The project id is set on the activity class before the player is built, since newIntent
        // does not carry it.
        CurriculumVideoDetailsActivity.setProjectId("" + PROJECT);
        ActivityController<CurriculumVideoDetailsActivity> player = Robolectric.buildActivity(CurriculumVideoDetailsActivity.class,
                CurriculumVideoDetailsActivity.newIntent(App.getInstance(), "犯罪构成要件", 601, 7002, "", "C7A1B2C3D4E5F002", "", false, false)).setup();
        // The loading layout is hidden once the player has prepared the media.
        TestServer.waitUntil(() -> player.get().findViewById(R.id.ll_load_video).getVisibility() == View.GONE);
        // Advances the main looper's clock by 20 s, which the shadow MediaPlayer counts as
        // playback.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        player.get().onBackPressed();
        // The full pause, stop, destroy sequence lets the player's exit handling save the position
        // and the time listened.
        player.pause().stop().destroy();
        // The tab, still alive behind the player, refreshes to name the lesson just watched.
        TestServer.waitUntil(() -> "犯罪构成要件".equals(text(decor, R.id.tv_play_title)));
        // The cached audio position in preferences is cleared once the player has exited.
        assertEquals("", PreferencesUtil.get("sp_audio_currentPosition_record_parms_fk", ""));
        // 1800 seeded plus 20 watched gives 1820.
        assertEquals(1820, courses.learnedSeconds(user));

        a.findViewById(R.id.tv_play_right).performClick();
        Intent play = next(a);
        assertEquals(7002, play.getIntExtra("courseId", 0));
        // The resume extra is in milliseconds: 20 s saved becomes 20000.
        assertEquals(20000, play.getIntExtra("item_video_position_fk", 0));
        CurriculumVideoDetailsActivity resumed = start(CurriculumVideoDetailsActivity.class, play);
        TestServer.waitUntil(() -> resumed.findViewById(R.id.ll_load_video).getVisibility() == View.GONE);
        // The resumed player shows the saved 20 s as its current time.
        assertEquals("00:20", text(resumed.getWindow().getDecorView(), R.id.tv_portrait_current_time));
    }
}
