package com.pelterix.nbe.qbank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelterix.nbe.R;
import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.utils.PreferencesUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the question-bank tests: a fresh logged-in user, the cached project, server calls. */
final class Qb {
    static String token;

    /** A new user (own attempts and wrong book), logged in; the project tab cached; no guide. */
    static void login() {
        TestServer.start();
        token = TestServer.login(String.format("139%08d", new java.util.Random().nextInt(100000000)), "pw123456");
        ProjectDataBean.ItemsBean p = new ProjectDataBean.ItemsBean();
        p.setId(10000000);
        p.setName("法律职业考试");
        PreferencesUtil.setDataList("project_list_fk", Collections.singletonList(p));
        PreferencesUtil.put("is_first_exam_guide_fk", false);
    }

    /** POST v1/<method> as the logged-in user; returns "data" (fails on a non-200 code). */
    static JsonElement post(String method, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.start().url() + "v1/" + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("X-App-Token", token);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject env = JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        if (env.get("code").getAsInt() != 200) {
            throw new AssertionError(env.toString());
        }
        return env.get("data");
    }

    static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** Waits for a list's rows and taps row i. */
    static void tapRow(RecyclerView rv, int i) {
        waitRows(rv, i + 1);
        rv.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets frames pass (layout of newly filled lists) until the list shows at least n rows. */
    static void waitRows(RecyclerView rv, int n) {
        TestServer.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return rv.getChildCount() >= n;
        });
    }

    /** The question page i of an exam screen, once its view exists. */
    static Fragment page(Activity a, int i) {
        ViewPager vp = a.findViewById(R.id.exam_question_vp);
        vp.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = ((android.support.v4.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(i);
        TestServer.waitUntil(() -> f.getView() != null);
        return f;
    }

    /** Taps the button of the latest CommonAlertDialog ("结束答题"/"取消" = negative). */
    static void alert(boolean positive) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(positive ? R.id.tv_alert_positive : R.id.tv_alert_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started next (fails when none). */
    static Intent next(Activity a) {
        TestServer.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(org.robolectric.RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    private Qb() {
    }
}
