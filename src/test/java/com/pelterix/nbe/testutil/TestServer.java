package com.pelterix.nbe.testutil;

import android.os.Looper;

import com.pelterix.nbe.ui.login.LoginStatusUtils;

import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-process backend stand-in for tests (one per JVM) and the waits that asynchronous calls need.
 */
public final class TestServer {

    private static Backend backend;

    private TestServer() {
    }

    /** Starts the backend once on a free port and points the app's host setting at it. */
    public static synchronized Backend start() {
        if (backend == null) {
            backend = new Backend().start(0);
        }
        System.setProperty("nbe.host", backend.url());
        return backend;
    }

    /** Registers a user on the server and stores the login the way the login screens do. */
    public static String login(String phone, String password) {
        String token = start().users.loginToken(phone, password);
        LoginStatusUtils.setToken(token);
        LoginStatusUtils.setIsLogin(true);
        return token;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in 10 s");
    }

    /**
     * ButterKnife's click debounce re-enables through a posted task that an earlier test may have dropped; the
     * app's repeat-tap guard (MyStrUtils, 900 ms of wall-clock time) is static: a tap moments ago would swallow the next.
     */
    public static void resetClickDebounce() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            f = com.pelterix.nbe.utils.MyStrUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
