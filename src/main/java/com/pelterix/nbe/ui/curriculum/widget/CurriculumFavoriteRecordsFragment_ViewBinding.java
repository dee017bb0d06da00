/*
 * Binds the favourite-records fragment's list. The constructor finds the required RecyclerView
 * under the lowercase id recyclerview in the source view and stores it on the fragment. unbind
 * clears both the fragment field and the target, and throws IllegalStateException if it is called
 * a second time.
 */
package com.pelterix.nbe.ui.curriculum.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class CurriculumFavoriteRecordsFragment_ViewBinding implements Unbinder {
  private CurriculumFavoriteRecordsFragment target;

  public CurriculumFavoriteRecordsFragment_ViewBinding(CurriculumFavoriteRecordsFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CurriculumFavoriteRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
