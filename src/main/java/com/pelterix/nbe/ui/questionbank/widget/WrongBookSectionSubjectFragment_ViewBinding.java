/*
 * Attaches the fragment's list, bottom bar and two button fields to views in its inflated layout,
 * and sends clicks on the select-all and delete buttons to onViewClicked. unbind undoes this by
 * clearing the fields and removing both listeners.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class WrongBookSectionSubjectFragment_ViewBinding implements Unbinder {
  private WrongBookSectionSubjectFragment target;

  private View viewCheckAll;

  private View viewDelete;

  public WrongBookSectionSubjectFragment_ViewBinding(final WrongBookSectionSubjectFragment target,
                                                     View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has the
    // wrong type, so a layout change fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llButtomDelete = Utils.findRequiredViewAsType(source, R.id.ll_buttom_delete, "field 'llButtomDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_checkAll, "field 'bt_checkAll' and method 'onViewClicked'");
    target.bt_checkAll = Utils.castView(view, R.id.bt_checkAll, "field 'bt_checkAll'", TextView.class);
    viewCheckAll = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'bt_delete' and method 'onViewClicked'");
    target.bt_delete = Utils.castView(view, R.id.bt_delete, "field 'bt_delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WrongBookSectionSubjectFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llButtomDelete = null;
    target.bt_checkAll = null;
    target.bt_delete = null;

    // Removing the listeners stops these views from holding a reference to the fragment after
    // unbinding.
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
