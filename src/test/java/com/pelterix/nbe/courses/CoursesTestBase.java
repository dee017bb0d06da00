package com.pelterix.nbe.courses;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.constant.ZxApi;
import com.pelterix.nbe.testutil.Screen;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.ObjectBox;
import com.pelterix.nbe.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import io.objectbox.BoxStore;

import backend.Backend;
import backend.CurriculumRoutes;
import backend.Users;

import static org.robolectric.Shadows.shadowOf;

/**
 * Courses tests: in-process backend, a logged-in user with the cached project; positions and downloads go to
 * ObjectBox where its native library loads (x86_64), to SharedPreferences elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CoursesTestBase {
    static final int PROJECT = 10000000;
    Backend backend;
    CurriculumRoutes courses;
    Users.User user;

    /** A phone of its own per test (the backend lives for the whole JVM). */
    void login(String phone) {
        backend = TestServer.start();
        courses = CurriculumRoutes.of(backend);
        TestServer.login(phone, "pass1234");
        user = backend.users.byPhone(phone);
    }

    @Before
    public void cacheProject() {
        ProjectDataBean.ItemsBean item = new com.google.gson.Gson().fromJson(
                "{\"id\":10000000,\"name\":\"法律职业考试\",\"catalog\":\"1000\"}", ProjectDataBean.ItemsBean.class);
        PreferencesUtil.setDataList("project_list_fk", Collections.singletonList(item));
        // a fresh device per test: the ObjectBox store, where it loads, stays open for the whole JVM
        BoxStore store = ObjectBox.get();
        if (store != null) store.removeAllObjects();
        // the previous test's taps, moments ago in this JVM, would swallow this test's first one
        TestServer.resetClickDebounce();
    }

    /** Where ObjectBox's native library is served (x86_64), the app's rows are in its store, not in the fallback. */
    static void inStore(Class<?> entity) {
        if (System.getProperty("os.arch").matches("amd64|x86_64")) {
            org.junit.Assert.assertTrue(ObjectBox.get().boxFor(entity).count() > 0);
        }
    }

    /** The platform player gets the backend's media (Robolectric's MediaPlayer needs its length). */
    static void media(String vid) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ZxApi.getImageHost("video/" + vid + ".wav")),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row views of a RecyclerView after the whole screen's layout (a second later: taps within 900 ms count as one). */
    static View row(RecyclerView rv, int i) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Screen.layOut(rv.getRootView());
        return rv.getLayoutManager().findViewByPosition(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
