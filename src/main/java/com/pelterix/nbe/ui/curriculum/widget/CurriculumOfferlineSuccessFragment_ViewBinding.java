/*
 * Wires the downloaded-lessons fragment's RecyclerView (id recyclerView) into its recyclerView
 * field when constructed from the inflated view. unbind nulls that field and forgets the fragment.
 * Once cleared, a further unbind throws IllegalStateException rather than acting twice.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class CurriculumOfferlineSuccessFragment_ViewBinding implements Unbinder {
  private CurriculumOfferlineSuccessFragment target;

  public CurriculumOfferlineSuccessFragment_ViewBinding(CurriculumOfferlineSuccessFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first so the field can be cleared before the fragment's view is
    // released.
    CurriculumOfferlineSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
