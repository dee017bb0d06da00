package com.pelterix.nbe.courses;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.app.App;
import com.pelterix.nbe.testutil.OnScreen;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.curriculum.CurriculumFragment;
import com.pelterix.nbe.ui.curriculum.adapter.CurriculumCatalogAdapter;
import com.pelterix.nbe.ui.curriculum.adapter.FreeCurriculumCatalogAdapter;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.VideoPosition;
import com.pelterix.nbe.ui.curriculum.model.CurriculumVideoDetailsModel;
import com.pelterix.nbe.ui.curriculum.model.CurriculumVideoDetailsModelImpl;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumSubjectListActivity;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumVideoDetailsActivity;

import org.junit.Test;

import backend.Backend;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17 (courses tab down to a lesson), the free list when nothing is bought, J18 (继续播放), learned time. */
public class CourseListTest extends CoursesTestBase {

    /** Saves a play record and learning time through the app's model, as the player does. */
    static void record(int lesson, int position, int listened) {
        CurriculumVideoDetailsModelImpl m = new CurriculumVideoDetailsModelImpl();
        AtomicBoolean done = new AtomicBoolean();
        m.loadCreateVideoRecords(App.getInstance(), PROJECT, lesson, position, new CurriculumVideoDetailsModel.OnLoadCreateVideoRecordsCallback() {
            public void onLoadCreateVideoRecordsSuccess(Object o) { done.set(true); }
            public void onLoadCreateVideoRecordsFailure(String c, String msg) { throw new AssertionError(msg); }
        });
        TestServer.waitUntil(done::get);
        done.set(false);
        m.submitCouseDuration(App.getInstance(), PROJECT, lesson, "2026-01-01 10:00:00", "", listened, new CurriculumVideoDetailsModel.OnSubmitCouseDurationCallback() {
            public void onSubmitCouseDurationSuccess(Object o) { done.set(true); }
            public void onSubmitCouseDurationFailure(String c, String msg) { throw new AssertionError(msg); }
        });
        TestServer.waitUntil(done::get);
    }

    static ExpandableListView list(FragmentActivity a) {
        return a.findViewById(R.id.exlistview_curriculum_subject);
    }

    @Test
    public void boughtSubjectsCatalogueAndLessons() {
        login("13700000017");
        FragmentActivity a = host(CurriculumFragment.newInstance());
        TestServer.waitUntil(() -> list(a) != null && list(a).getExpandableListAdapter() instanceof CurriculumCatalogAdapter);
        ExpandableListView list = list(a);
        OnScreen.assertShown(a, list);
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_top2).startsWith("距离考试仅剩"));
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());// 刑法, 民法 of the bought course
        list.expandGroup(0);
        list.performItemClick(null, 1, 0);// 第一章 刑法总论
        Intent subjects = next(a);
        assertEquals(CurriculumSubjectListActivity.class.getName(), subjects.getComponent().getClassName());

        CurriculumSubjectListActivity s = start(CurriculumSubjectListActivity.class, subjects);
        RecyclerView lessons = s.findViewById(R.id.mRecyclerView);
        TestServer.waitUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 3);
        OnScreen.assertShown(s, lessons);
        View first = row(lessons, 0);
        assertEquals("刑法的基本原则", text(first, R.id.tv_play_section_title));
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
        assertEquals(View.GONE, a.findViewById(R.id.rl_play_content).getVisibility());
    }

    @Test
    public void continuePlayingResumesTheLastLessonAndLearnedTimeAddsUp() {
        login("13700000018");
        record(7001, 20, 1800);
        record(7002, 40, 3600);
        FragmentActivity a = host(CurriculumFragment.newInstance());
        View decor = a.getWindow().getDecorView();
        TestServer.waitUntil(() -> a.findViewById(R.id.tv_play_title) != null && "犯罪构成要件".equals(text(decor, R.id.tv_play_title)));
        assertEquals(5400, courses.learnedSeconds(user));
        assertEquals("1.5小时", text(decor, R.id.tv_top4));
        a.findViewById(R.id.tv_play_right).performClick();
        Intent play = next(a);
        assertEquals(7002, play.getIntExtra("courseId", 0));
        assertEquals(40000, play.getIntExtra("item_video_position_fk", 0));
        VideoPosition saved = App.getVideoDBHelper().getVideoPosition("C7A1B2C3D4E5F002");
        assertEquals(40000, saved.getPosition());
    }
}
