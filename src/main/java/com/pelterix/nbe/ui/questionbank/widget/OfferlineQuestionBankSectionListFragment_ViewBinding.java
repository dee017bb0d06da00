/*
 * Binds the section list fragment's list, bottom bar and two buttons to views inside the given
 * source view. Both buttons are routed to onViewClicked, and unbind nulls the fields and detaches
 * the listeners.
 */
package com.pelterix.nbe.ui.questionbank.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;

public class OfferlineQuestionBankSectionListFragment_ViewBinding implements Unbinder {
  private OfferlineQuestionBankSectionListFragment target;

  /**
   * Kept so that unbind can remove the click listeners from the same view objects.
   */
  private View checkAllView;
  private View deleteView;

  @UiThread
  public OfferlineQuestionBankSectionListFragment_ViewBinding(final OfferlineQuestionBankSectionListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llButtomDelete = Utils.findRequiredViewAsType(source, R.id.ll_buttom_delete, "field 'llButtomDelete'", LinearLayout.class);
    View view;
    // Looked up as a plain View first, because the same view both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_checkAll, "field 'bt_checkAll' and method 'onViewClicked'");
    target.bt_checkAll = Utils.castView(view, R.id.bt_checkAll, "field 'bt_checkAll'", TextView.class);
    checkAllView = view;
    // DebouncingOnClickListener drops a further click that arrives before its posted reset runs,
    // so a quick double tap does not toggle select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'bt_delete' and method 'onViewClicked'");
    target.bt_delete = Utils.castView(view, R.id.bt_delete, "field 'bt_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferlineQuestionBankSectionListFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llButtomDelete = null;
    target.bt_checkAll = null;
    target.bt_delete = null;

    // Listeners are removed so that the views no longer call back into the fragment after
    // unbinding.
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
