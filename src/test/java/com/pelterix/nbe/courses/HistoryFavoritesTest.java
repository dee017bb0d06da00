/*
 * Tests for the listening history and favourites screens. Server state is seeded through the app's
 * models, CourseListTest.record for history and favorite for favourites, then the screen is
 * started and polled until its RecyclerView shows exactly one row. Row taps are checked through
 * the next started Intent, whose position extra is in milliseconds. One test stops the backend and
 * restarts it on the same port to check that a tap on the empty view reloads both screens.
 */
package com.pelterix.nbe.courses;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelterix.nbe.R;
import com.pelterix.nbe.app.App;
import com.pelterix.nbe.bean.CreateVideoFavoriteRecordsDataBean;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.curriculum.model.CurriculumVideoDetailsModel;
import com.pelterix.nbe.ui.curriculum.model.CurriculumVideoDetailsModelImpl;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumFavoriteRecordsActivity;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumStudyRecordActivity;
import com.pelterix.nbe.ui.curriculum.widget.CurriculumVideoDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Listening history, favourites (play, 取消收藏), and a lesson is favourited once. */
public class HistoryFavoritesTest extends CoursesTestBase {

    /**
     * Returns the favourite's id from the success callback. The wait ends only on a positive id,
     * so it needs the server to hand out ids above zero.
     */
    static int favorite(int lesson, int position) {
        AtomicInteger id = new AtomicInteger();
        new CurriculumVideoDetailsModelImpl().loadCreateVideoFavoriteRecords(App.getInstance(), PROJECT, lesson, position,
                new CurriculumVideoDetailsModel.OnLoadCreateVideoFavoriteRecordsCallback() {
                    public void onLoadCreateVideoFavoriteRecordsSuccess(CreateVideoFavoriteRecordsDataBean o) { id.set(o.getId()); }
                    public void onLoadCreateVideoFavoriteRecordsFailure(String c, String msg) { throw new AssertionError(msg); }
                });
        TestServer.waitUntil(() -> id.get() > 0);
        return id.get();
    }

    @Test
    public void historyOpensThePlayerAtTheSavedPosition() {
        login("13700000022");
        // Lesson 7101 at 33 s, with 10 s listened.
        CourseListTest.record(7101, 33, 10);
        CurriculumStudyRecordActivity a = start(CurriculumStudyRecordActivity.class, new Intent());
        TestServer.waitUntil(() -> {
            RecyclerView rv = a.findViewById(R.id.recyclerView);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1;
        });
        View first = row(a.findViewById(R.id.recyclerView), 0);
        assertEquals("民事法律关系", text(first, R.id.tv_play_section_title));
        first.performClick();
        Intent play = next(a);
        assertEquals(CurriculumVideoDetailsActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(7101, play.getIntExtra("courseId", 0));
        // The 33 s record comes back as 33000 ms.
        assertEquals(33000, play.getIntExtra("item_video_position_fk", 0));
    }

    @Test
    public void favouritesPlayAndCancel() {
        login("13700000023");
        favorite(7002, 25);
        CurriculumFavoriteRecordsActivity a = start(CurriculumFavoriteRecordsActivity.class, new Intent());
        TestServer.waitUntil(() -> {
            RecyclerView rv = a.findViewById(R.id.recyclerview);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1;
        });
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        View first = row(rv, 0);
        assertEquals("犯罪构成要件", text(first, R.id.tv_play_section_title));
        first.performClick();
        Intent play = next(a);
        assertEquals(7002, play.getIntExtra("courseId", 0));
        assertEquals(25000, play.getIntExtra("item_video_position_fk", 0));

        // The tv_go_playing view in this row cancels the favourite: the wait below expects the
        // server's list to be empty and the cancel toast to appear.
        first.findViewById(R.id.tv_go_playing).performClick();
        // Both conditions are needed because the server drops the favourite before the app shows
        // its answer.
        TestServer.waitUntil(() -> courses.favoriteLessons(user).isEmpty() && "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** History and favourites can't load while the server is down; once it is back, a tap on the empty view lists them. */
    @Test
    public void reloadAfterTheServerIsBack() throws Exception {
        login("13700000025");
        CourseListTest.record(7101, 33, 10);
        favorite(7002, 25);
        // The port is kept so the backend comes back at the same URL the app already uses.
        int port = new java.net.URL(backend.url()).getPort();
        backend.stop();
        CurriculumStudyRecordActivity history = start(CurriculumStudyRecordActivity.class, new Intent());
        CurriculumFavoriteRecordsActivity favourites = start(CurriculumFavoriteRecordsActivity.class, new Intent());
        // Captured once; these same view instances are tapped after the restart.
        View noHistory = emptyView(history), noFavourites = emptyView(favourites);
        TestServer.waitUntil(() -> noHistory.getVisibility() == View.VISIBLE && noFavourites.getVisibility() == View.VISIBLE);

        backend.start(port);
        noHistory.performClick();
        noFavourites.performClick();
        // rows counts 0 while the list or its adapter is still missing, so the wait can run before
        // either screen has reloaded.
        TestServer.waitUntil(() -> rows(history, R.id.recyclerView) == 1 && rows(favourites, R.id.recyclerview) == 1);
    }

    /** The project page's own empty view (the activity has one too, under the same id). */
    private static View emptyView(FragmentActivity a) {
        // Takes the first fragment as the project page; the activity's own empty view shares this
        // id, so a lookup on the activity could return the wrong one.
        return a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.activity_base_load_empty_layout);
    }

    private static int rows(FragmentActivity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void aLessonIsFavouritedOnce() {
        login("13700000024");
        // The same lesson favourited twice at different positions gets the same id back, and the
        // server lists it once.
        int first = favorite(7003, 10);
        int again = favorite(7003, 50);
        assertEquals(first, again);
        assertEquals(Collections.singletonList(7003), courses.favoriteLessons(user));
    }
}
