/*
 * Connects LawyerSearchActivity's keyword field and category list to its views. It also sends taps
 * on the back and search views to onViewClicked through DebouncingOnClickListener. unbind undoes
 * all of this and may run only once per binding.
 */
package com.pelterix.nbe.ui.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.IconEditText;

public class LawyerSearchActivity_ViewBinding implements Unbinder {
  private LawyerSearchActivity target;

  private View view2131296696;

  private View view2131297526;

  @UiThread
  public LawyerSearchActivity_ViewBinding(LawyerSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawyerSearchActivity_ViewBinding(final LawyerSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is absent or has a different type, and the field
    // string names the binding in that error.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", IconEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept here so that unbind can remove its listener later.
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_search, "method 'onViewClicked'");
    view2131297526 = view;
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
    LawyerSearchActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view fields so that the check above catches any repeat call.
    this.target = null;

    target.etSearchKeyword = null;
    target.mRecyclerView = null;

    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
  }
}
