/*
 * Static helpers that let the tests find and drive what is on screen. Searches walk the view tree
 * depth-first and match only shown TextViews, by exact text or by prefix. The waiting variants
 * poll through TestServer.waitUntil and, on timeout, fail with a dump of the whole tree. Clicks
 * drain the main looper afterwards, so their effects are visible at once. Started activities are
 * read from the activity's shadow. Intent building and project-cache seeding prepare input in the
 * form the screens expect.
 */
package com.pelterix.nbe.homelive;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelterix.nbe.bean.ProjectDataBean;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.utils.PreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** Finding what the user sees, for the home and live tests. */
final class Views {
    /**
     * Holds only static helpers; never instantiated.
     */
    private Views() {
    }

    /** The first shown TextView whose text equals (or, with a trailing "*", starts with) the text. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown()) {
            String t = ((TextView) root).getText().toString();
            // The trailing "*" is cut off with substring, leaving the prefix to compare.
            if (text.endsWith("*") ? t.startsWith(text.substring(0, text.length() - 1)) : t.equals(text)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView v = text(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static TextView waitText(Activity a, String text) {
        return waitText(a.getWindow().getDecorView(), text);
    }

    /**
     * A timeout surfaces as an AssertionError from waitUntil; it is rethrown with the current tree
     * so a failure shows what was on screen. The tree is searched again after the wait to return
     * the match itself.
     */
    static TextView waitText(View root, String text) {
        try {
            TestServer.waitUntil(() -> text(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + dump(root, ""), e);
        }
        return text(root, text);
    }

    /** The view tree with texts, for failure messages. */
    static String dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // Only positive ids are named. getResourceEntryName throws a RuntimeException for ids
        // without a resource entry; those views are printed without a name.
        if (v.getId() > 0) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        sb.append(v.isShown() ? "" : " (hidden)").append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append("\"");
        }
        sb.append("\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(dump(((ViewGroup) v).getChildAt(i), indent + "  "));
            }
        }
        return sb.toString();
    }

    /** The list row (RecyclerView child) holding the view. */
    static View row(View v) {
        // Climbs parents until the parent is a RecyclerView. The view must lie inside one:
        // otherwise the climb runs past the tree and the cast or getParent call fails.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void click(View v) {
        v.performClick();
        // Runs the tasks the click posted to the main looper, so toasts, started activities and
        // text changes are in place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent waitStarted(Activity a, Class<?> c) {
        // Only the head of the started queue is peeked at. Any earlier started intent for another
        // class keeps this waiting until it times out.
        TestServer.waitUntil(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(c.getName());
        });
        // Consumes the matched intent, so the next call sees the one after it.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The project cache HomeFragment writes after getProjectList (the tabs of the other screens read it). */
    static void cacheProject() {
        // Project id 10000000 is the projectId the playback catalogs in LiveTest refer to.
        ProjectDataBean.ItemsBean p = new ProjectDataBean.ItemsBean();
        p.setId(10000000);
        p.setCatalog("1000");
        p.setName("法律职业考试");
        PreferencesUtil.setDataList("project_list_fk", Collections.singletonList(p));
    }

    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }
}
