/*
 * Binds the four views StudentAgreementListActivity uses, looking each one up by resource ID and
 * type, and clears them again on unbind.
 */
package com.pelterix.nbe.ui.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class StudentAgreementListActivity_ViewBinding implements Unbinder {
    private StudentAgreementListActivity target;

    /**
     * With no root given, the lookup starts from the window's decor view, which contains the
     * activity's whole content.
     */
    @UiThread
    public StudentAgreementListActivity_ViewBinding(StudentAgreementListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentAgreementListActivity_ViewBinding(StudentAgreementListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from the layout or the view has
        // another type, so a layout change fails on binding rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
        target.tv_sign_hint1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint1, "field 'tv_sign_hint1'", TextView.class);
        target.tv_sign_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint2, "field 'tv_sign_hint2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentAgreementListActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tv_null = null;
        target.tv_sign_hint1 = null;
        target.tv_sign_hint2 = null;
    }
}
