/*
 * Binds CourseSortsDialog's title, expandable list and list container fields by id and later
 * clears them. Each lookup throws if the view is missing or has the wrong type.
 */
package com.pelterix.nbe.ui.mine.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class CourseSortsDialog_ViewBinding implements Unbinder {
    private CourseSortsDialog target;

    @UiThread
    public CourseSortsDialog_ViewBinding(CourseSortsDialog target) {
        // Uses the window's decor view as the lookup root, so the content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseSortsDialog_ViewBinding(CourseSortsDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The field is bound from the id exlistview_classify, which differs from its name.
        target.exlistviewClassify1 = Utils.findRequiredViewAsType(source, R.id.exlistview_classify, "field 'exlistviewClassify1'", ExpandableListView.class);
        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", LinearLayout.class);
    }

    /**
     * Nulls the three fields; a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        CourseSortsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.exlistviewClassify1 = null;
        target.rlList = null;
    }
}
