/*
 * Connects a FreeTrailSubjectSectionFragment's header text and course list to its fields by id
 * under the given root view, and nulls them on unbind. Both lookups are required and type-checked,
 * so the section layout must contain a TextView and a RecyclerView with these ids.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class FreeTrailSubjectSectionFragment_ViewBinding implements Unbinder {
  private FreeTrailSubjectSectionFragment target;

  public FreeTrailSubjectSectionFragment_ViewBinding(FreeTrailSubjectSectionFragment target,
      View source) {
    this.target = target;

    target.tvSectionNam = Utils.findRequiredViewAsType(source, R.id.tv_section_nam, "field 'tvSectionNam'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FreeTrailSubjectSectionFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvSectionNam = null;
    target.mRecyclerView = null;
  }
}
