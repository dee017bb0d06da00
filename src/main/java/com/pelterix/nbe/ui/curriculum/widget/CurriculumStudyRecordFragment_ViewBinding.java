/*
 * Assigns the study-record fragment's required RecyclerView (id recyclerView) from the source view
 * at construction time. unbind is one-shot: it nulls the fragment's field and the stored target,
 * and a repeat call throws IllegalStateException.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class CurriculumStudyRecordFragment_ViewBinding implements Unbinder {
  private CurriculumStudyRecordFragment target;

  public CurriculumStudyRecordFragment_ViewBinding(CurriculumStudyRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CurriculumStudyRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
