/*
 * Drives the app from its launcher activity to MainActivity under Robolectric, one screen at a
 * time, and saves a PNG of every screen it reaches. start() first accepts the agreement dialog if
 * one is showing. It then loops: it idles the main looper until the current activity starts
 * another one by class name, builds that activity from the started intent, captures any further
 * guide pages, and taps the guide's start button. Both show overloads write through the shared
 * counter shot, which numbers the saved files in call order.
 */
package com.pelterix.nbe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelterix.nbe.testutil.Screen;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.main.widget.MainActivity;
import com.pelterix.nbe.ui.main.widget.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: launches SplashActivity as the launcher does and follows the app's own flow
 * (agreement dialog, guide, main screen), printing each screen and saving a picture of it in target/screens/.
 * Uses the backend named by -Dnbe.host (the start script runs it as a process), or an in-process one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Incremented before use, so the first saved file is 01-… and the numbers follow the order of
     * the show calls.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // With nbe.host unset, an in-process TestServer is started; with it set, the app talks to
        // that host instead.
        if (System.getProperty("nbe.host") == null) {
            TestServer.start();
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        // The latest dialog may be null or already dismissed, so both are checked before the
        // positive button is clicked.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            show(agreement.getWindow().getDecorView(), "SplashActivity: agreement dialog");
            agreement.findViewById(R.id.btn_pos).performClick();
        }
        while (!(screen instanceof MainActivity)) {
            Intent next = null;
            // Each pass advances the looper clock by 100 ms, so 300 passes give the screen about
            // 30 seconds of simulated time to start its successor. Intents without a component are
            // system requests rather than app screens: they are printed and dropped so the wait
            // goes on.
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(screen).getNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    System.out.println("  (system request: " + next.getAction() + ")");
                    next = null;
                }
            }
            if (next == null) {
                throw new AssertionError("no next screen after " + screen.getClass().getSimpleName());
            }
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(cls, next).setup().get();
            show(screen);
            ViewPager pages = screen.findViewById(R.id.guide_vp);
            // Starts at index 1 because page 0 was already captured by show(screen). A screen
            // without the guide pager skips the loop. Example: an adapter with 3 pages adds shots
            // named "... page 2" and "... page 3".
            for (int i = 1; pages != null && i < pages.getAdapter().getCount(); i++) {
                pages.setCurrentItem(i, false);
                show(screen.getWindow().getDecorView(), screen.getClass().getSimpleName() + " page " + (i + 1));
            }
            // Tapping the guide's start button triggers the startActivity call that the next pass
            // of the outer loop waits for.
            View start = screen.findViewById(R.id.guide_first_start);
            if (start != null) {
                start.performClick();
            }
        }
        assertEquals(MainActivity.class, screen.getClass());
    }

    private void show(Activity activity) throws Exception {
        // Runs the work already posted to the main looper so the screen is drawn in its settled
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void show(View view, String name) throws Exception {
        Screen.layOut(view);
        // The canvas is a fixed 1080x1920 ARGB bitmap whatever size the view lays itself out at.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The directory comes from nbe.screens and defaults to a relative "screens"; mkdirs is
        // harmless when the directory exists.
        File dir = new File(System.getProperty("nbe.screens", "screens"));
        dir.mkdirs();
        // Each run of non-alphanumeric characters becomes one underscore: "SplashActivity:
        // agreement dialog" saved as shot 2 becomes 02-SplashActivity_agreement_dialog.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name.replaceAll("[^A-Za-z0-9]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + shot + ": " + name + " -> " + file.getAbsolutePath());
    }
}
