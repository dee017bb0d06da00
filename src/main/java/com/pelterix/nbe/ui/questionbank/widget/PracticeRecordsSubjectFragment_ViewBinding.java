/*
 * Assigns the fragment's recyclerView from the given root view and later resets it to null. The
 * target reference is dropped on unbind, which marks the binding as spent.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

/**
 * Binds the list of the shared item_recyclerview page. unbind() nulls it and throws if it is called
 * twice.
 */
public class PracticeRecordsSubjectFragment_ViewBinding implements Unbinder {
    private PracticeRecordsSubjectFragment target;

    @UiThread
    public PracticeRecordsSubjectFragment_ViewBinding(PracticeRecordsSubjectFragment target, View source) {
        this.target = target;

        // The lookup is required: a missing recyclerView id, or a view of another type, ends in an
        // exception that names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PracticeRecordsSubjectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
