package com.pelterix.nbe.legal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelterix.nbe.testutil.TestServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.Scanner;

import backend.Backend;
import backend.LegalRoutes;
import backend.Users;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A fresh user logged in against the backend stand-in, and the few helpers the legal tests share. */
public abstract class LegalTestBase {
    Backend backend;
    LegalRoutes legal;
    Users.User user;
    String token;

    @Before
    public void logIn() {
        backend = TestServer.start();
        legal = LegalRoutes.of(backend);
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        token = TestServer.login(phone, "pw123456");
        user = backend.users.byPhone(phone);
        // voice intros: every URL is a 15 s clip for the media player
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        // ButterKnife's click debounce re-enables through a posted task a finished test may have dropped
        TestServer.resetClickDebounce();
    }

    /** a tap, then the main looper runs what it posted (the bindings' debounced clicks need that) */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i).setup().get();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int count(View rv) {
        RecyclerView.Adapter<?> a = ((RecyclerView) rv).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    static void click(View rv, int position) {
        tap(((RecyclerView) rv).findViewHolderForAdapterPosition(position).itemView);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** every text under a view, "|" between */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** a call as the app makes it, for setting up and reading server state */
    JsonObject post(String method, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "v1/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("X-App-Token", token);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }
}
