package com.pelterix.nbe.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Small UI steps shared by the account and launch tests. */
final class Ui {
    private Ui() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks (then idles, so ButterKnife's debounce lets the next click through). */
    static void click(android.view.View v) {
        v.performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The newest showing dialog that holds the view id, or null. */
    static Dialog dialogWith(int id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The next activity the given one started, checked by class. */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /**
     * The captcha dialog once its image is shown: the server issues the id before the app has it,
     * so an answer typed earlier would go out without the id.
     */
    static Dialog captchaDialog(Backend b) {
        TestServer.waitUntil(() -> {
            Dialog d = dialogWith(R.id.et_number);
            return d != null && !b.captchas.isEmpty()
                    && ((android.widget.ImageView) d.findViewById(R.id.iv_number_verify)).getDrawable() != null;
        });
        return dialogWith(R.id.et_number);
    }

    /**
     * Types the phone, taps "获取验证码", solves the image captcha (its text is in the server's
     * state) and returns the SMS code the server issued.
     */
    static String smsCode(Backend b, Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_code);
        Dialog d = captchaDialog(b);
        ((TextView) d.findViewById(R.id.et_number)).setText(b.captchas.values().iterator().next());
        d.findViewById(R.id.fl_confirm).performClick();
        TestServer.waitUntil(() -> b.users.smsCodes.containsKey(phone));
        TestServer.waitUntil(() -> !d.isShowing());
        return b.users.smsCodes.get(phone).code;
    }
}
